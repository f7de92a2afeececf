/*
 * Connects NewPatientActivity's annotated view fields to views in its layout and sends taps on the
 * rollback view to onViewClicked. The constructor looks up each required view by id and fails with
 * the given field description if a view is missing or has the wrong type. unbind reverses this by
 * clearing the fields and the click listener, and it can succeed only once.
 */
package com.melvanor.agent.doctor.address;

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

public class NewPatientActivity_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  private NewPatientActivity target;

  /**
   * Kept so that unbind can remove the click listener installed in the constructor.
   */
  private View rollbackView;

  @UiThread
  public NewPatientActivity_ViewBinding(final NewPatientActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rollback, "field 'rollback' and method 'onViewClicked'");
    target.rollback = Utils.castView(view, R.id.rollback, "field 'rollback'", RelativeLayout.class);
    rollbackView = view;
    // DebouncingOnClickListener ignores taps that follow too closely on an accepted one before
    // calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 329, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onViewClicked(v);
      }
    });
    target.txtHeadline = Utils.findRequiredViewAsType(source, R.id.txt_headline, "field 'txtHeadline'", TextView.class);
    target.xrlvNewPatientList = Utils.findRequiredViewAsType(source, R.id.xrlv_new_patient_list, "field 'xrlvNewPatientList'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 328, new Class[0], void.class).isSupported) {
        return;
    }
    NewPatientActivity target = this.target;
    // target is nulled by the first unbind, so a second call ends up here and throws.
    if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rollback = null;
    target.txtHeadline = null;
    target.xrlvNewPatientList = null;

    // Removing the listener stops later taps from reaching an activity whose fields are now null.
    rollbackView.setOnClickListener(null);
    rollbackView = null;
  }
}
