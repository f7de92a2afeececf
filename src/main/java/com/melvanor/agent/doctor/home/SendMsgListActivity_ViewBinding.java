/*
 * Binds SendMsgListActivity's back, headline, text and message list views to its fields and sends
 * clicks on the back view to onViewClicked. unbind clears those fields and the listener and may
 * run only once per binding. The click listener and unbind first let a Robust patch behind
 * patchRedirect take over the call, skipping their own body when it does.
 */
package com.melvanor.agent.doctor.home;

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

public class SendMsgListActivity_ViewBinding implements Unbinder {
  /**
   * Static patch hook shared by all instances of this binding.
   */
  public static ChangeQuickRedirect patchRedirect;


  /**
   * Nulled by unbind; a second unbind then throws.
   */
  private SendMsgListActivity target;

  /**
   * Held so unbind can detach the listener without going through the activity field.
   */
  private View rollbackView;


  @UiThread
  public SendMsgListActivity_ViewBinding(final SendMsgListActivity target, View source) {
    this.target = target;


    View view;
    // Looked up once and then cast because the back view is both the rollback field and the click
    // source; a view that is not a RelativeLayout fails here.
    view = Utils.findRequiredView(source, R.id.rollback, "field 'rollback' and method 'onViewClicked'");
    target.rollback = Utils.castView(view, R.id.rollback, "field 'rollback'", RelativeLayout.class);

    rollbackView = view;
    // The debouncing listener ignores extra clicks until the current one is dispatched, so a
    // double tap finishes the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 1892, new
            Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onViewClicked(p0);
      }
    });
    // Throws at bind time, naming the field, if the layout lacks this id or the view has another
    // type.
    target.txtHeadLine = Utils.findRequiredViewAsType(
        source, R.id.txt_headline, "field 'txtHeadLine'", TextView.class);
    target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
    target.xrlvMsgList = Utils.findRequiredViewAsType(
        source, R.id.xrlv_msg_list, "field 'xrlvMsgList'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1891, new Class[0], void
        .class).isSupported) {
      return;
    }

    SendMsgListActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;


    // Drops every view reference the constructor set, so the activity stops holding the layout.
    target.rollback = null;
    target.txtHeadLine = null;
    target.txt = null;
    target.xrlvMsgList = null;

    // The anonymous listener captures target, so removing it keeps the view from holding the
    // activity.
    rollbackView.setOnClickListener(null);
    rollbackView = null;
  }
}
