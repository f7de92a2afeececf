/*
 * Connects ZXing's decoder to the scanner overlay: each candidate point the decoder reports
 * through ResultPointCallback goes to the ViewfinderView given at construction, which buffers it
 * until its next draw.
 */
package com.melvanor.agent.doctor.verification.zxing.view;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 把 ZXing 解码时找到的可能结果点交给 ViewfinderView 绘制.
 *
 */
public final class ViewfinderResultPointCallback implements ResultPointCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final ViewfinderView viewfinder;

    public ViewfinderResultPointCallback(ViewfinderView viewfinder) {
        this.viewfinder = viewfinder;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        // Unless a registered patch reports it has handled the call, the point is forwarded
        // unchanged.
        if (PatchProxy.proxy(new Object[]{point}, this, changeQuickRedirect, false, 2740, new Class[]{ResultPoint.class}, Void.TYPE).isSupported) {
            return;
        }
        viewfinder.addPossibleResultPoint(point);
    }

}
