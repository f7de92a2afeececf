/*
 * Connects AddAssPeopleActivity's view fields to the views of a given layout and sends clicks on
 * txt and tv_back to its onViewClicked. The constructor finds each required view by id and casts
 * it to the field's type. It keeps the two clickable views so unbind can detach their listeners.
 * unbind nulls every field and throws if it is called a second time.
 */
package com.melvanor.agent.doctor.studio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.melvanor.agent.doctor.common.custom.ShimmerLayout;
import com.melvanor.agent.doctor.common.custom.SideBar;

public class AddAssPeopleActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect quickRedirect;

    private AddAssPeopleActivity activity;
    /**
     * Kept only so unbind can remove the click listener; it is nulled there.
     */
    private View txtClickView;
    private View tvBackClickView;

    @UiThread
    public AddAssPeopleActivity_ViewBinding(AddAssPeopleActivity activity, View view) {
        this.activity = activity;
        // A required lookup throws if the id is missing from the layout or has the wrong type. The
        // quoted text names the field for that error.
        activity.xrlvAssistantList = Utils.findRequiredViewAsType(view, R.id.xrlv_assistant_list, "field 'xrlvAssistantList'", XRecyclerView.class);
        activity.tvDialog = Utils.findRequiredViewAsType(view, R.id.tv_dialog, "field 'tvDialog'", TextView.class);
        activity.sideBar = Utils.findRequiredViewAsType(view, R.id.side_bar, "field 'sideBar'", SideBar.class);
        activity.etPatientName = Utils.findRequiredViewAsType(view, R.id.et_patient_name, "field 'etPatientName'", EditText.class);
        activity.txtHeadLine = Utils.findRequiredViewAsType(view, R.id.txt_headline, "field 'txtHeadLine'", TextView.class);

        //事件Click
        View txtClick = Utils.findRequiredView(view, R.id.txt, "field 'txt' and method 'onViewClicked'");
        activity.txt = Utils.castView(txtClick, R.id.txt, "field 'txt'", TextView.class);
        txtClickView = txtClick;
        // DebouncingOnClickListener filters rapid repeat clicks before doClick runs.
        txtClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 2391, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Both listeners call the same method, and onViewClicked tells them apart by view
                // id.
                activity.onViewClicked(v);
            }
        });


        View tvBackClick = Utils.findRequiredView(view, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        activity.tvBack = Utils.castView(tvBackClick, R.id.tv_back, "field 'tvBack'", TextView.class);
        tvBackClickView = tvBackClick;
        tvBackClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 2392, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                activity.onViewClicked(v);
            }
        });

        activity.rollback = Utils.findRequiredViewAsType(view, R.id.rollback, "field 'rollback'", RelativeLayout.class);
        activity.shimmer = Utils.findRequiredViewAsType(view, R.id.shimmer_layout, "field 'shimmer'", ShimmerLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 2390, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The target is copied and the field nulled first, so a second call takes the else branch
        // and throws.
        AddAssPeopleActivity target = this.activity;
        if (target != null) {
            this.activity = null;
            target.xrlvAssistantList = null;
            target.tvDialog = null;
            target.sideBar = null;
            target.etPatientName = null;
            target.txtHeadLine = null;
            target.txt = null;
            target.tvBack = null;
            target.rollback = null;
            target.shimmer = null;

            //事件Click
            txtClickView.setOnClickListener(null);
            txtClickView = null;

            tvBackClickView.setOnClickListener(null);
            tvBackClickView = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }

    }
}
