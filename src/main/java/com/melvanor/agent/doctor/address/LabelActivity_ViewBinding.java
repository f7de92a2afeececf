/*
 * Connects a LabelActivity's views to its fields and its click handling. The constructor looks up
 * the headline text, the rollback layout, the label list and the txt view inside source, stores
 * each one on the target, and sends clicks on rollback and on txt to the same
 * target.onViewClicked(v). It keeps both clickable views so that unbind() can detach their
 * listeners. unbind() is valid only once: a second call finds target null and throws.
 */
package com.melvanor.agent.doctor.address;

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

public class LabelActivity_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect patchRedirect;
  /**
   * Set to null by unbind(); a null value marks the binding as already released.
   */
  private LabelActivity target;

  /**
   * Kept only so that unbind() can remove the click listener attached in the constructor.
   */
  private View viewRollback;

  private View viewTxt;

  @UiThread
  public LabelActivity_ViewBinding(final LabelActivity target, View source) {
    this.target = target;

    View view;
    target.txtHeadLine = Utils.findRequiredViewAsType(source, R.id.txt_headline, "field 'txtHeadLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rollback, "field 'rollback' and method 'onViewClicked'");
    target.rollback = Utils.castView(view, R.id.rollback, "field 'rollback'", RelativeLayout.class);
    viewRollback = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          // If a redirect registered in patchRedirect reports that it handles this call, the body
          // below is skipped.
          if (PatchProxy.proxy(new Object[]{v},this,patchRedirect,false,222,new Class[]{View.class},Void.TYPE).isSupported){
              return;
          }
        // Both clickable views share this handler, so onViewClicked has to tell them apart by the
        // View it is given.
        target.onViewClicked(v);
      }
    });
    target.rlvLabel = Utils.findRequiredViewAsType(source, R.id.rlv_label, "field 'rlvLabel'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt, "field 'txt' and method 'onViewClicked'");
    target.txt = Utils.castView(view, R.id.txt, "field 'txt'", TextView.class);
    viewTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          if (PatchProxy.proxy(new Object[]{v},this,patchRedirect,false,223,new Class[]{View.class},Void.TYPE).isSupported){
              return;
          }
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
      if (PatchProxy.proxy(new Object[0],this,patchRedirect,false,221,new Class[0],Void.TYPE).isSupported){
          return;
      }
    LabelActivity target = this.target;
    // Guards against a second unbind(), which would otherwise try to detach listeners from views
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtHeadLine = null;
    target.rollback = null;
    target.rlvLabel = null;
    target.txt = null;

    // The listeners are detached before the view references are dropped, so the views no longer
    // hold callbacks into the activity.
    viewRollback.setOnClickListener(null);
    viewRollback = null;
    viewTxt.setOnClickListener(null);
    viewTxt = null;
  }
}
