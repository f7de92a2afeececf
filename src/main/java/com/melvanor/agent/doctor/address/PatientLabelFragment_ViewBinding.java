/*
 * Wires PatientLabelFragment's rlvLabel field to the rlv_label view under the given root, and
 * clears it on unbind. findRequiredViewAsType throws if that view is missing or has another type.
 */
package com.melvanor.agent.doctor.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class PatientLabelFragment_ViewBinding implements Unbinder {
    private PatientLabelFragment fragment;

    @UiThread
    public PatientLabelFragment_ViewBinding(PatientLabelFragment fragment, View source) {
        this.fragment = fragment;
        fragment.rlvLabel = Utils.findRequiredViewAsType(source, R.id.rlv_label, "field 'rlvLabel'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PatientLabelFragment fragment = this.fragment;
        // The fragment reference is nulled on the first unbind, so a second call throws instead of
        // clearing again.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;
        fragment.rlvLabel = null;
    }
}
