/*
 * Binds HealthyServiceDetailActivity's views. The constructor finds each view in the source by
 * resource id and type-checks it into the matching activity field. It also wires the contact and
 * rollback views to onViewClicked through debouncing listeners, which collapse rapid repeat taps.
 * unbind clears the target first, then nulls every bound field and detaches both listeners, so it
 * works once only.
 */
package com.melvanor.agent.doctor.health;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HealthyServiceDetailActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private HealthyServiceDetailActivity target;

    /**
     * Both clickable views are kept here so unbind can detach their listeners. Rollback has no
     * activity field.
     */
    private View contactUsView;
    private View rollbackView;

    @UiThread
    public HealthyServiceDetailActivity_ViewBinding(HealthyServiceDetailActivity target, View source) {
        this.target = target;
        View view;
        // This lookup serves both as the activity's imgContactUs field and as a click target.
        view = Utils.findRequiredView(source, R.id.img_contact_us, "field 'imgContactUs' and method 'onViewClicked'");
        // castView checks that the found view is an ImageView before storing it.
        target.imgContactUs = Utils.castView(view, R.id.img_contact_us, "field 'imgContactUs'", ImageView.class);
        contactUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                // When the redirect hook reports the call as supported, the click is not forwarded
                // to the activity.
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 1601, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType both looks up the view and type-checks it. The text argument only
        // labels the field in any error.
        target.txtHeadline = Utils.findRequiredViewAsType(source, R.id.txt_headline, "field 'txtHeadline'", TextView.class);
        target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.tvPackageName = Utils.findRequiredViewAsType(source, R.id.tv_packageName, "field 'tvPackageName'", TextView.class);
        target.tvActualPrice = Utils.findRequiredViewAsType(source, R.id.tv_ActualPrice, "field 'tvActualPrice'", TextView.class);
        target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_OriginalPrice, "field 'tvOriginalPrice'", TextView.class);
        target.rlXl = Utils.findRequiredViewAsType(source, R.id.rl_xl, "", RelativeLayout.class);
        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
        // Rollback is used only as a click target and is never stored on the activity.
        view = Utils.findRequiredView(source, R.id.img_rollback, "method 'onViewClicked'");
        rollbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p0) {
                // The same redirect check applies to the rollback click, with its own hook id.
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 1602, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // When the redirect hook reports the call as supported, nothing below is cleared.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1600, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HealthyServiceDetailActivity target = this.target;
        // A second unbind throws, because the target was nulled by the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so a failure part way still blocks a repeat
        // unbind.
        this.target = null;

        target.imgContactUs = null;
        target.txtHeadline = null;
        target.ivBanner = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.tvPackageName = null;
        target.tvActualPrice = null;
        target.tvOriginalPrice = null;
        target.rlXl = null;
        target.imgIcon = null;

        // Removing both listeners drops the anonymous classes' hold on the activity.
        contactUsView.setOnClickListener(null);
        contactUsView = null;
        rollbackView.setOnClickListener(null);
        rollbackView = null;
    }
}
