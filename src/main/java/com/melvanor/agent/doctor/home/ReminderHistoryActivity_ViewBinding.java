/*
 * Binds ReminderHistoryActivity's headline and history list to its fields and sends clicks on the
 * back view to onViewClicked; unbind clears those fields and the listener and may run only once.
 * The click listener and unbind first let a Robust patch behind patchRedirect take over the call,
 * skipping their own body when it does.
 */
package com.melvanor.agent.doctor.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ReminderHistoryActivity_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect patchRedirect;


  /**
   * Nulled by unbind; a second unbind then throws.
   */
  private ReminderHistoryActivity target;

  /**
   * Held only so unbind can detach its click listener.
   */
  private View rollbackView;


  @UiThread
  public ReminderHistoryActivity_ViewBinding(final ReminderHistoryActivity target, View source) {
    this.target = target;


    target.txtHeadLine = Utils.findRequiredViewAsType(
        source, R.id.txt_headline, "field 'txtHeadLine'", TextView.class);
    // Throws at bind time if history_list is missing or is not an XRecyclerView.
    target.xrlvHistoryList = Utils.findRequiredViewAsType(
        source, R.id.history_list, "field 'xrlvHistoryList'", XRecyclerView.class);
    View view;
    // Bound only for clicks, so no activity field receives the back view.
    view = Utils.findRequiredView(source, R.id.rollback, "method 'onViewClicked'");

    rollbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 1880, new
            Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1879, new Class[0], void
        .class).isSupported) {
      return;
    }

    ReminderHistoryActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;


    target.txtHeadLine = null;
    target.xrlvHistoryList = null;

    // Removing the listener drops its captured reference to the activity.
    rollbackView.setOnClickListener(null);
    rollbackView = null;
  }
}
