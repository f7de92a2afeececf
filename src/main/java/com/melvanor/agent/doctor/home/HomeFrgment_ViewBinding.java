/*
 * Binds HomeFrgment's headline, home list, title bar and push-count image from the given root
 * view, and sends clicks on the views with ids view and img_rollback to the fragment's
 * onViewClicked. The constructor assigns the fragment's fields and keeps both clickable views.
 * unbind may run once: it clears the fragment's fields, removes both listeners and drops the
 * references, and it throws if called again.
 */
package com.melvanor.agent.doctor.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HomeFrgment_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * unbind sets this to null, and that null is how a repeated unbind is detected.
     */
    private HomeFrgment fragment;
    /**
     * Neither clickable view has a field on the fragment, so these references are the only way to
     * remove their listeners.
     */
    private View maskView;
    private View rollbackImageView;

    @UiThread
    public HomeFrgment_ViewBinding(final HomeFrgment fragment, View source) {
        this.fragment = fragment;
        fragment.txtHeadLine = Utils.findRequiredViewAsType(source, R.id.txt_headline, "field 'txtHeadLine'", TextView.class);
        fragment.xrlvHomeList = Utils.findRequiredViewAsType(source, R.id.xrlv_home_list, "field 'xrlvHomeList'", XRecyclerView.class);
        fragment.rllTitle = Utils.findRequiredViewAsType(source, R.id.rll_title, "field 'rllTitle'", RelativeLayout.class);
        fragment.imgPushCount = Utils.findRequiredViewAsType(source, R.id.img_push_count, "field 'imgPushCount'", ImageView.class);
        // The resource id here is literally view. A layout without it makes binding throw, as it
        // does for the required fields above.
        this.maskView = Utils.findRequiredView(source, R.id.view, "method 'onViewClicked'");
        // Both listeners call the same handler, so onViewClicked must tell them apart by the
        // clicked view's id. The debouncing base ignores a tap that follows another too closely.
        this.maskView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void doClick(View p) {
                if (!PatchProxy.proxy(new Object[]{p}, this, patchRedirect, false, 1794, new Class[]{View.class}, Void.TYPE).isSupported) {
                    fragment.onViewClicked(p);
                }
            }
        });
        this.rollbackImageView = Utils.findRequiredView(source, R.id.img_rollback, "method 'onViewClicked'");
        this.rollbackImageView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void doClick(View p) {
                if (!PatchProxy.proxy(new Object[]{p}, this, patchRedirect, false, 1795, new Class[]{View.class}, Void.TYPE).isSupported) {
                    fragment.onViewClicked(p);
                }
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1793, new Class[0], Void.TYPE).isSupported) {
            HomeFrgment fragment = this.fragment;
            // The fragment reference is null only after an earlier unbind, so this rejects a
            // second call.
            if (fragment == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            this.fragment = null;
            fragment.txtHeadLine = null;
            fragment.xrlvHomeList = null;
            fragment.rllTitle = null;
            fragment.imgPushCount = null;
            // Removing each listener before dropping its view stops the view from keeping the
            // fragment reachable through the listener.
            this.maskView.setOnClickListener(null);
            this.maskView = null;
            this.rollbackImageView.setOnClickListener(null);
            this.rollbackImageView = null;
        }
    }
}
