/*
 * Butter Knife binding for AddComPilePeopleActivity. The constructor finds each required view in
 * source, assigns it to the activity's fields, and routes clicks on txt and tv_back through
 * debouncing listeners to onViewClicked. unbind reverses this by nulling the fields and detaching
 * both listeners, and it may run only once.
 */
package com.melvanor.agent.doctor.address;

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
import com.melvanor.agent.doctor.common.custom.SideBar;

public class AddComPilePeopleActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private AddComPilePeopleActivity target;

    /**
     * Kept so unbind can detach the click listener installed on it.
     */
    private View txtView;
    private View backView;

    @UiThread
    public AddComPilePeopleActivity_ViewBinding(final AddComPilePeopleActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an error naming the field when the layout lacks the id
        // or the view has a different type.
        target.xrlvAssistantList = Utils.findRequiredViewAsType(source, R.id.xrlv_assistant_list, "field 'xrlvAssistantList'", XRecyclerView.class);
        target.tvDialog = Utils.findRequiredViewAsType(source, R.id.tv_dialog, "field 'tvDialog'", TextView.class);
        target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", SideBar.class);
        target.etPatientName = Utils.findRequiredViewAsType(source, R.id.et_patient_name, "field 'etPatientName'", EditText.class);
        target.txtHeadLine = Utils.findRequiredViewAsType(source, R.id.txt_headline, "field 'txtHeadLine'", TextView.class);
        View txtView = Utils.findRequiredView(source, R.id.txt, "field 'txt' and method 'onViewClicked'");
        target.txt = Utils.castView(txtView, R.id.txt, "field 'txt'", TextView.class);
        this.txtView = txtView;
        // The debouncing listener ignores clicks that follow one another in quick succession, so a
        // double tap does not confirm or close twice.
        txtView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View tvBackView = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = Utils.castView(tvBackView, R.id.tv_back, "field 'tvBack'", TextView.class);
        this.backView = tvBackView;
        tvBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rollback = Utils.findRequiredViewAsType(source, R.id.rollback, "field 'rollback'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddComPilePeopleActivity target = this.target;
        // A second unbind throws rather than silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Set member null
        this.target = null;

        // unBind the views
        target.xrlvAssistantList = null;
        target.tvDialog = null;
        target.sideBar = null;
        target.etPatientName = null;
        target.txtHeadLine = null;
        // Fields are nulled so the binding no longer points the activity at views after teardown.
        target.txt = null;
        target.tvBack = null;
        target.rollback = null;

        // Detach the click listeners and release the clickable views
        this.txtView.setOnClickListener(null);
        this.txtView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
    }
}
