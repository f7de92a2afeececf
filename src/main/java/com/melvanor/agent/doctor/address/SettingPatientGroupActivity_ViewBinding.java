/*
 * Binds the views of the SettingPatientGroupActivity layout to the activity's fields, sends clicks
 * on two of them to its onViewClicked method, and undoes all of it in unbind. The constructor
 * looks up each view by id in source and keeps the two clickable views in its own fields so their
 * listeners can be removed later. unbind clears the activity's fields and this object's
 * references, so it may run only once after construction; a second call throws.
 */
package com.melvanor.agent.doctor.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SettingPatientGroupActivity_ViewBinding implements Unbinder {
    /**
     * Passed to every PatchProxy.proxy call in this class. When the proxy result reports
     * isSupported, the local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private SettingPatientGroupActivity target;
    /**
     * Kept only so unbind can detach the click listener set on this view.
     */
    private View tvBackView;
    private View txtView;

    @UiThread
    public SettingPatientGroupActivity_ViewBinding(final SettingPatientGroupActivity target, View source) {
        this.target = target;
        // The Utils lookups fail with an exception naming the quoted field when the id is missing
        // or the view has another type, so a layout change surfaces here rather than as a null
        // later.
        target.rollBack = Utils.findRequiredViewAsType(source, R.id.rollback, "field 'rollBack'", RelativeLayout.class);
        // The description names both the field and the click method so a lookup failure points at
        // both uses of this view.
        View tvBackView2 = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = Utils.castView(tvBackView2, R.id.tv_back, "field 'tvBack'", TextView.class);
        this.tvBackView = tvBackView2;
        // A DebouncingOnClickListener collapses clicks that arrive in quick succession, so
        // onViewClicked is not run twice by a double tap.
        tvBackView2.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p) {
                // The activity's handler runs only when the proxy does not take over the call.
                if (!PatchProxy.proxy(new Object[]{p}, this, changeQuickRedirect, false, 428, new Class[]{View.class}, Void.TYPE).isSupported) {
                    target.onViewClicked(p);
                }
            }
        });
        View txtView2 = Utils.findRequiredView(source, R.id.txt, "field 'txt' and method 'onViewClicked'");
        target.txt = Utils.castView(txtView2, R.id.txt, "field 'txt'", TextView.class);
        this.txtView = txtView2;
        txtView2.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View p) {
                if (!PatchProxy.proxy(new Object[]{p}, this, changeQuickRedirect, false, 429, new Class[]{View.class}, Void.TYPE).isSupported) {
                    target.onViewClicked(p);
                }
            }
        });
        // The remaining views are bound to fields only, with no listeners, so unbind only has to
        // null them.
        target.txtHeadLine = Utils.findRequiredViewAsType(source, R.id.txt_headline, "field 'txtHeadLine'", TextView.class);
        target.etPutSettingLable = Utils.findRequiredViewAsType(source, R.id.et_put_setting_lable, "field 'etPutSettingLable'", EditText.class);
        target.rlvSettingLable = Utils.findRequiredViewAsType(source, R.id.rlv_setting_lable, "field 'rlvSettingLable'", RecyclerView.class);
        target.rlvSystemLabel = Utils.findRequiredViewAsType(source, R.id.rlv_system_lable, "field 'rlvSystemLabel'", RecyclerView.class);
        target.rlvPeopleSettingLable = Utils.findRequiredViewAsType(source, R.id.rlv_people_setting_lable, "field 'rlvPeopleSettingLable'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The clearing below runs only when the proxy reports no redirect.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 427, new Class[0], Void.TYPE).isSupported) {
            SettingPatientGroupActivity target2 = this.target;
            if (target2 != null) {
                // Nulling target first is what makes a second unbind reach the exception below.
                this.target = null;
                target2.rollBack = null;
                target2.tvBack = null;
                target2.txt = null;
                target2.txtHeadLine = null;
                target2.etPutSettingLable = null;
                target2.rlvSettingLable = null;
                target2.rlvSystemLabel = null;
                target2.rlvPeopleSettingLable = null;
                // Removing the listener drops the anonymous class's reference to the activity, so
                // the view no longer keeps the activity reachable.
                this.tvBackView.setOnClickListener(null);
                this.tvBackView = null;
                this.txtView.setOnClickListener(null);
                this.txtView = null;
                return;
            }
            // Reached when target is already null, which means unbind has run before.
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
