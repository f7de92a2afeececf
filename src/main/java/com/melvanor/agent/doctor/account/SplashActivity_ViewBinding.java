/*
 * Binds a splash screen's views to its activity. The constructor finds the icon, pager, container
 * and two buttons in the given root view, stores them on the activity's fields, and sends clicks
 * on both buttons to the activity's single handler through debouncing listeners. unbind undoes
 * this once by clearing those fields and listeners. Each entry point first asks PatchProxy whether
 * a patch handles the call, and returns early if one does.
 */
package com.melvanor.agent.doctor.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SplashActivity_ViewBinding implements Unbinder {
    /**
     * Passed to PatchProxy so a registered patch can take over unbind; each click listener keeps
     * its own field of the same kind.
     */
    public static ChangeQuickRedirect patchRedirect;
    private SplashActivity activity;
    /**
     * Kept so unbind can detach the click listener after the activity's button fields are cleared.
     */
    private View nextView;
    private View jumpView;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity activity, View view) {
        this.activity = activity;
        // findRequiredViewAsType throws if the id is absent or the view has another type, so a
        // layout lacking these ids fails at bind time.
        activity.imgIcon = Utils.findRequiredViewAsType(view, R.id.img_icon, "field 'imgIcon'", ImageView.class);
        activity.mVp = Utils.findRequiredViewAsType(view, R.id.m_vp, "field 'mVp'", ViewPager.class);
        activity.llIv = Utils.findRequiredViewAsType(view, R.id.ll, "field 'llIv'", LinearLayout.class);
        View view1 = Utils.findRequiredView(view, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        activity.btnNext = Utils.castView(view1, R.id.btn_next, "field 'btnNext'", Button.class);
        nextView = view1;
        // The debouncing listener drops a second click that arrives before the first is handled,
        // so a fast double tap calls onViewClicked once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void doClick(View view3) {
                // If a patch reports that it handled the click, the activity's handler is skipped.
                if (PatchProxy.proxy(new Object[]{view3}, this, patchRedirect, false, 106, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                activity.onViewClicked(view3);
            }
        });
        // Both buttons call the same onViewClicked, so the handler must tell them apart by the
        // view passed in.
        View view2 = Utils.findRequiredView(view, R.id.btn_jump, "field 'btnJump' and method 'onViewClicked'");
        activity.btnJump = Utils.castView(view2, R.id.btn_jump, "field 'btnJump'", Button.class);
        jumpView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void doClick(View view3) {
                if (PatchProxy.proxy(new Object[]{view3}, this, patchRedirect, false, 107, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                activity.onViewClicked(view3);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 105, new Class[0], void.class).isSupported) {
            return;
        }
        SplashActivity target = this.activity;
        // A second call finds activity already null and throws, so callers must unbind exactly
        // once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        target.imgIcon = null;
        target.mVp = null;
        target.llIv = null;
        target.btnNext = null;
        target.btnJump = null;
        // Removing the listeners stops these views holding the anonymous listeners, which
        // reference this binding and the activity.
        nextView.setOnClickListener(null);
        nextView = null;
        jumpView.setOnClickListener(null);
        jumpView = null;
    }
}
