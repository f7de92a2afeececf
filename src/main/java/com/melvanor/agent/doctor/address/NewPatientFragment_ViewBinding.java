/*
 * Fills NewPatientFragment's list and shimmer fields from the inflated view and clears them again
 * in unbind; unlike the activity binding, it installs no click listener. Each lookup fails with
 * its field description when the view is missing or of another type. unbind throws if it is called
 * a second time.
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

public class NewPatientFragment_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Nulled by unbind, which is how a repeated call is detected.
   */
  private NewPatientFragment target;

  @UiThread
  public NewPatientFragment_ViewBinding(NewPatientFragment target, View source) {
    this.target = target;

    target.xrlvNewPatientList = Utils.findRequiredViewAsType(source, R.id.xrlv_new_patient_list, "field 'xrlvNewPatientList'", XRecyclerView.class);
    target.shimmer = Utils.findRequiredViewAsType(source, R.id.shimmer_layout, "field 'shimmer'", ShimmerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 343, new Class[0], void.class).isSupported) {
        return;
    }
    NewPatientFragment target = this.target;
    if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Only these two fields are cleared, because no listener was attached.
    target.xrlvNewPatientList = null;
    target.shimmer = null;
  }
}
