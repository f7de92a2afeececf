/*
 * Connects AddAssistantActivity's view fields and click handlers to the views under a given root,
 * and undoes that in unbind. The constructor looks up each view by id, stores it into the
 * activity's field, then sends clicks on the back and QR-code views to onViewClicked through
 * debouncing listeners. unbind clears those fields and listeners and can run only once; a second
 * call throws IllegalStateException.
 */
package com.melvanor.agent.doctor.studio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.melvanor.agent.doctor.common.custom.ShimmerLayout;

/**
 * AddAssistantActivity_ViewBinding
 */

public class AddAssistantActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private AddAssistantActivity target;

    /**
     * Kept so unbind can detach their click listeners.
     */
    private View rollbackView;
    private View imgCodeView;

    @UiThread
    public AddAssistantActivity_ViewBinding(AddAssistantActivity target, View source) {
        this.target = target;

        // Each lookup fails if the id is absent or the view has another type; the string names the
        // field in that error.
        target.txtHeadLine = Utils.findRequiredViewAsType(source, R.id.txt_headline, "field 'txtHeadLine'", TextView.class);
        target.rlvAssistant = Utils.findRequiredViewAsType(source, R.id.rlv_assistant, "field 'rlvAssistant'", XRecyclerView.class);
        target.etDoctorName = Utils.findRequiredViewAsType(source, R.id.et_doctor_name, "field 'etDoctorName'", EditText.class);
        target.shimmer = Utils.findRequiredViewAsType(source, R.id.shimmer_layout, "field 'shimmer'", ShimmerLayout.class);

        rollbackView = Utils.findRequiredView(source, R.id.rollback, "method 'onViewClicked'");
        // The debouncing listener ignores a click that follows another too quickly, so a double
        // tap does not open two QR dialogs or finish twice.
        rollbackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        imgCodeView = Utils.findRequiredView(source, R.id.img_code, "method 'onViewClicked'");
        imgCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddAssistantActivity target = this.target;
        // The target is read into a local and cleared first, so the field assignments below still
        // have the activity to write to.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtHeadLine = null;
        target.rlvAssistant = null;
        target.etDoctorName = null;
        target.shimmer = null;

        rollbackView.setOnClickListener(null);
        rollbackView = null;
        imgCodeView.setOnClickListener(null);
        imgCodeView = null;
    }
}
