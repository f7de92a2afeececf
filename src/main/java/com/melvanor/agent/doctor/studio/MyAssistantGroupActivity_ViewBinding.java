/*
 * Fills MyAssistantGroupActivity's view fields from a source view and routes clicks on the
 * rollback and new_label views to onViewClicked, then undoes both in unbind. Every click handler
 * and unbind first call PatchProxy.proxy, and when the result reports isSupported they return
 * without doing their own work. The two clickable views are also kept in this object's fields so
 * unbind can clear their listeners after the target's fields are nulled.
 */
package com.melvanor.agent.doctor.studio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MyAssistantGroupActivity_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect patchRedirect;

  private MyAssistantGroupActivity target;

  private View rollbackView;

  private View newLabelView;

  @UiThread
  public MyAssistantGroupActivity_ViewBinding(final MyAssistantGroupActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change surfaces here.
    target.txtHeadLine = Utils.findRequiredViewAsType(source, R.id.txt_headline, "field 'txtHeadLine'", TextView.class);
    View view;
    // The same view is both stored on the target and given a click listener, hence the longer
    // description string.
    view = Utils.findRequiredView(source, R.id.rollback, "field 'rollback' and method 'onViewClicked'");
    target.rollback = Utils.castView(view, R.id.rollback, "field 'rollback'", RelativeLayout.class);
    rollbackView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so one tap opens at most one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;

      @Override
      public void doClick(View p0) {
        // If the proxy reports the call as supported, onViewClicked is skipped.
        if (PatchProxy.proxy(new Object[]{p0},this,patchRedirect,false,2489, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        target.onViewClicked(p0);
      }
    });
    target.rlvLabel = Utils.findRequiredViewAsType(source, R.id.rlv_label, "field 'rlvLabel'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.new_label, "field 'newLabel' and method 'onViewClicked'");
    target.newLabel = Utils.castView(view, R.id.new_label, "field 'newLabel'", RelativeLayout.class);
    newLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0},this,patchRedirect,false,2490, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0],this,patchRedirect,false,2488, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    MyAssistantGroupActivity target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtHeadLine = null;
    target.rollback = null;
    target.rlvLabel = null;
    target.newLabel = null;

    // Listeners are removed so the views no longer reach back into the activity after unbinding.
    rollbackView.setOnClickListener(null);
    rollbackView = null;
    newLabelView.setOnClickListener(null);
    newLabelView = null;
  }
}
