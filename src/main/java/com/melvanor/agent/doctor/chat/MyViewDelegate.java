/*
 * Supplies views and fragments by name for IViewDelegate: getView gives null for any name, and
 * getFragment returns a new ChatFragment whatever name is passed, unless PatchProxy supplies the
 * result.
 */
package com.melvanor.agent.doctor.chat;

import android.support.annotation.Keep;
import android.support.v4.app.Fragment;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melvanor.agent.doctor.chat.fragment.ChatFragment;
import com.melvanor.agent.doctor.common.base.IViewDelegate;

@Keep
public class MyViewDelegate implements IViewDelegate {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public View getView(String name) {
        return null;
    }

    @Override
    public Fragment getFragment(String name) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 590, new Class[]{String.class}, Fragment.class);
        if (proxyResult.isSupported) {
            return (Fragment) proxyResult.result;
        }
        return new ChatFragment();
    }
}
