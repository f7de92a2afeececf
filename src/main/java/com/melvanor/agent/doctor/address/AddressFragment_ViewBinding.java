/*
 * Assigns AddressFragment's search field, tab layout, pager and add-patient button from views
 * found by id in the fragment's root. Debounced taps on that button go to onViewClicked, and
 * unbind undoes all of it, throwing if run twice.
 */
package com.melvanor.agent.doctor.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AddressFragment_ViewBinding implements Unbinder {
  /**
   * Read by PatchProxy to decide whether the constructor's listener or unbind is replaced.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  private AddressFragment target;

  private View addPatientView;

  @UiThread
  public AddressFragment_ViewBinding(AddressFragment target, View source) {
    this.target = target;

    target.etPatientName = Utils.findRequiredViewAsType(source, R.id.et_patient_name, "field 'etPatientName'", EditText.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // A single lookup serves both the field and the click binding; the message names both so a
    // missing id is reported for each use.
    View view = Utils.findRequiredView(source, R.id.btn_add_patient, "field 'btnAddPatient' and method 'onViewClicked'");
    // castView checks that the found view is a Button before it is stored on the fragment.
    target.btnAddPatient = Utils.castView(view, R.id.btn_add_patient, "field 'btnAddPatient'", Button.class);
    // Kept apart from target.btnAddPatient because unbind nulls that field but still needs the
    // view to detach its listener.
    addPatientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 158, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 157, new Class[0], void.class).isSupported) {
      return;
    }
    AddressFragment target = this.target;
    // A repeated unbind fails loudly instead of touching already-cleared fields.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.etPatientName = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.btnAddPatient = null;

    // The listener captures target, so clearing it stops the button keeping the fragment
    // reachable.
    addPatientView.setOnClickListener(null);
    addPatientView = null;
  }
}
