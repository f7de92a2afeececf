/*
 * Looks up four views by id in the source view and stores them on the target activity. It also
 * forwards debounced clicks on two more views, rollback and btn_save, to target.onViewClicked.
 * unbind clears those field references and listeners. A binding can be unbound only once.
 */
package com.melvanor.agent.doctor.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AddReviewMinderActivity_ViewBinding implements Unbinder {
  /**
   * Robust's PatchProxy reads this static field to decide whether a method body here is replaced
   * at run time.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  private AddReviewMinderActivity target;

  /**
   * Only held so unbind can detach its listener; the view itself is never stored on the activity.
   */
  private View rollbackView;

  private View saveView;

  @UiThread
  public AddReviewMinderActivity_ViewBinding(AddReviewMinderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.txtHeadLine = Utils.findRequiredViewAsType(source, R.id.txt_headline, "field 'txtHeadLine'", TextView.class);
    target.tvReviewDay = Utils.findRequiredViewAsType(source, R.id.tv_review_day, "field 'tvReviewDay'", TextView.class);
    target.edDay = Utils.findRequiredViewAsType(source, R.id.ed_day, "field 'edDay'", EditText.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    rollbackView = Utils.findRequiredView(source, R.id.rollback, "method 'onViewClicked'");
    // The Butter Knife debouncing listener ignores a tap that arrives before its posted re-enable
    // has run, so a fast double tap reaches onViewClicked once.
    rollbackView.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 141, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onViewClicked(v);
      }
    });
    // Both views call the same onViewClicked, so the activity must tell them apart by v.getId().
    saveView = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    saveView.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 142, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140, new Class[0], void.class).isSupported) {
      return;
    }
    AddReviewMinderActivity target = this.target;
    // A second unbind on the same binding fails here instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.txtHeadLine = null;
    target.tvReviewDay = null;
    target.edDay = null;
    target.tvRule = null;

    // The anonymous listeners capture the constructor's target, so removing them drops the views'
    // last path to the activity.
    rollbackView.setOnClickListener(null);
    rollbackView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
