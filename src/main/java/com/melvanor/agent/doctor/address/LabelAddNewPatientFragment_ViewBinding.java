/*
 * Wires LabelAddNewPatientFragment's views: the constructor assigns the list and shimmer fields
 * from the source view, and unbind nulls those fields and the target. A second call to unbind
 * throws IllegalStateException because target is already null.
 */
package com.melvanor.agent.doctor.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.melvanor.agent.doctor.common.custom.ShimmerLayout;

public class LabelAddNewPatientFragment_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect patchRedirect;
    private LabelAddNewPatientFragment target;

    @UiThread
    public LabelAddNewPatientFragment_ViewBinding(LabelAddNewPatientFragment target2, View source) {
        this.target = target2;
        // findRequiredViewAsType fails if the id is missing or the view has another type, and
        // names the field in its message.
        target2.xrlvNewPatientList = Utils.findRequiredViewAsType(source, R.id.xrlv_new_patient_list, "field 'xrlvNewPatientList'", XRecyclerView.class);
        target2.shimmer = Utils.findRequiredViewAsType(source, R.id.shimmer_layout, "field 'shimmer'", ShimmerLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 252, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LabelAddNewPatientFragment target2 = this.target;
        if (target2 == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target2.xrlvNewPatientList = null;
        target2.shimmer = null;
    }
}
