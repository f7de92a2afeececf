/*
 * Connects NewAssistantActivity's view fields and click handler to its inflated layout, and
 * detaches them again. The constructor looks up each required view, throwing if one is missing,
 * and stores it in the activity's fields. It also routes clicks on txt, rollback and img_code to
 * onViewClicked. unbind reverses this exactly once, clearing the fields and listeners.
 */
package com.melvanor.agent.doctor.studio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewAssistantActivity_ViewBinding implements Unbinder {
  private NewAssistantActivity target;

  /**
   * The clickable views are held here so unbind can remove their listeners; txt is both a field of
   * the target and a click source.
   */
  private View txtView;

  private View rollbackView;

  private View imgCodeView;

  @UiThread
  public NewAssistantActivity_ViewBinding(final NewAssistantActivity target, View source) {
    this.target = target;

    View view;
    target.txtHeadLine = Utils.findRequiredViewAsType(source, R.id.txt_headline, "field 'txtHeadLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt, "field 'txt' and method 'onViewClicked'");
    target.txt = Utils.castView(view, R.id.txt, "field 'txt'", TextView.class);
    txtView = view;
    // DebouncingOnClickListener ignores further clicks until the previous one has been handled, so
    // a quick double tap starts AddAssistantActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlvNewAssistant = Utils.findRequiredViewAsType(source, R.id.rlv_new_assistant, "field 'rlvNewAssistant'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rollback, "method 'onViewClicked'");
    rollbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_code, "method 'onViewClicked'");
    imgCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewAssistantActivity target = this.target;
    // Because target is nulled by the first call, a second unbind throws instead of touching views
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtHeadLine = null;
    target.txt = null;
    target.rlvNewAssistant = null;

    txtView.setOnClickListener(null);
    txtView = null;
    rollbackView.setOnClickListener(null);
    rollbackView = null;
    imgCodeView.setOnClickListener(null);
    imgCodeView = null;
  }
}
