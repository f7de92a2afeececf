/*
 * Connects UpdatePasswordActivity to its layout. The constructor looks up each view by id in the
 * source view, casts it to the field's type and stores it on the target, and it wires the three
 * clickable views to the activity's onViewClicked. References to those three views are kept so
 * unbind can remove their listeners. unbind clears every field it set, and any second call fails.
 */
package com.melvanor.agent.doctor.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UpdatePasswordActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, which marks the binding as
   * cleared.
   */
  private UpdatePasswordActivity target;

  /**
   * Kept only so unbind can detach the click listener from the rollback view.
   */
  private View rollbackView;

  private View codeButtonView;

  private View affirmButtonView;

  @UiThread
  public UpdatePasswordActivity_ViewBinding(UpdatePasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field and method when the id is missing from
    // the layout, so a renamed id shows up at bind time rather than as a null field later.
    view = Utils.findRequiredView(source, R.id.rollback, "field 'rollback' and method 'onViewClicked'");
    target.rollback = Utils.castView(view, R.id.rollback, "field 'rollback'", RelativeLayout.class);
    rollbackView = view;
    // A debouncing listener drops rapid repeat clicks; each clickable view forwards to the same
    // onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p
      ) {
        target.onViewClicked(p);
      }
    });
    // Views with no click handler are looked up and cast in one call.
    target.txtHeadLine = Utils.findRequiredViewAsType(source, R.id.txt_headline, "field 'txtHeadLine'", TextView.class);
    target.etRetrievePasswordUser = Utils.findRequiredViewAsType(source, R.id.et_retrieve_password_user, "field 'etRetrievePasswordUser'", EditText.class);
    target.etRetrievePasswordCode = Utils.findRequiredViewAsType(source, R.id.et_retrieve_password_code, "field 'etRetrievePasswordCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_retrieve_password_code, "field 'btnRetrievePasswordCode' and method 'onViewClicked'");
    target.btnRetrievePasswordCode = Utils.castView(view, R.id.btn_retrieve_password_code, "field 'btnRetrievePasswordCode'", Button.class);
    codeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p
      ) {
        target.onViewClicked(p);
      }
    });
    target.etRetrieveNewPassword = Utils.findRequiredViewAsType(source, R.id.et_retrieve_new_password, "field 'etRetrieveNewPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_retrieve_password_affirm, "field 'btnRetrievePasswordAffirm' and method 'onViewClicked'");
    target.btnRetrievePasswordAffirm = Utils.castView(view, R.id.btn_retrieve_password_affirm, "field 'btnRetrievePasswordAffirm'", Button.class);
    affirmButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p
      ) {
        target.onViewClicked(p);
      }
    });
    target.main = Utils.findRequiredView(source, R.id.main, "field 'main'");
    target.iView = Utils.findRequiredView(source, R.id.i_view, "field 'iView'");
    target.lienName = Utils.findRequiredView(source, R.id.lien_name, "field 'lienName'");
    target.lienCode = Utils.findRequiredView(source, R.id.lien_code, "field 'lienCode'");
    target.lienPassword = Utils.findRequiredView(source, R.id.lien_password, "field 'lienPassword'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePasswordActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rollback = null;
    target.txtHeadLine = null;
    target.etRetrievePasswordUser = null;
    target.etRetrievePasswordCode = null;
    target.btnRetrievePasswordCode = null;
    target.etRetrieveNewPassword = null;
    target.btnRetrievePasswordAffirm = null;
    target.main = null;
    target.iView = null;
    target.lienName = null;
    target.lienCode = null;
    target.lienPassword = null;

    // Listeners are removed from the kept views so the anonymous classes no longer hold the
    // activity.
    rollbackView.setOnClickListener(null);
    rollbackView = null;
    codeButtonView.setOnClickListener(null);
    codeButtonView = null;
    affirmButtonView.setOnClickListener(null);
    affirmButtonView = null;
  }
}
