/*
 * Binds MyAppsActivity's views by resource id and sends clicks on the back, cancel and edit views
 * to its onViewClicked, each through a debouncing listener. The constructor fills the activity's
 * fields and keeps the three clickable views, and unbind clears those fields and listeners,
 * running only once.
 */
package com.melvanor.agent.doctor.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MyAppsActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set to null in unbind; a null value marks the bindings as already released.
     */
    private MyAppsActivity target;

    @UiThread
    public MyAppsActivity_ViewBinding(MyAppsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, with the description string in its message, if the id is
        // missing from the layout, so each id bound here must exist in the inflated view tree.
        view = Utils.findRequiredView(source, R.id.rollback, "field 'rollBack' and method 'onViewClicked'");
        target.rollBack = Utils.castView(view, R.id.rollback, "field 'rollBack'", RelativeLayout.class);
        // Kept so that unbind can remove the click listener set just below.
        rollBackView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 1820, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
        target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
        cancleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 1821, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_compile, "field 'tvCompile' and method 'onViewClicked'");
        target.tvCompile = Utils.castView(view, R.id.tv_compile, "field 'tvCompile'", TextView.class);
        compileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 1822, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                target.onViewClicked(p0);
            }
        });
        // These three views only need their fields set, so they get no listener and are not kept
        // for unbind.
        target.tvDarg = Utils.findRequiredViewAsType(source, R.id.tv_darg, "field 'tvDarg'", TextView.class);
        target.myAppXrlv = Utils.findRequiredViewAsType(source, R.id.my_app_list, "field 'myAppXrlv'", XRecyclerView.class);
        target.myAllAppXrlv = Utils.findRequiredViewAsType(source, R.id.my_allapp_list, "field 'myAllAppXrlv'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1819, new Class[0], void.class).isSupported) {
            return;
        }
        MyAppsActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rollBack = null;
        target.tvCancle = null;
        target.tvCompile = null;
        target.tvDarg = null;
        target.myAppXrlv = null;
        target.myAllAppXrlv = null;

        // Listeners are detached before the stored views are dropped, so those views no longer
        // hold a reference to this activity.
        rollBackView.setOnClickListener(null);
        rollBackView = null;
        cancleView.setOnClickListener(null);
        cancleView = null;
        compileView.setOnClickListener(null);
        compileView = null;
    }
    private View rollBackView;
    private View cancleView;
    private View compileView;
}
