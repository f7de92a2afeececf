/*
 * Connects SelectExpertActivity's annotated fields and click handler to its layout. The
 * constructor looks up the headline text, the list and the back button in the source view, failing
 * if any is missing or has the wrong type. It routes back-button clicks to onViewClicked through a
 * debounced listener. unbind clears those fields and the listener, and may run only once. Both
 * entry points first ask PatchProxy whether a patch handles the call, and return at once if so.
 */
package com.melvanor.agent.doctor.account;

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

public class SelectExpertActivity_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect patchRedirect;
  private SelectExpertActivity target;
  private View rollbackView;

  @UiThread
  public SelectExpertActivity_ViewBinding(final SelectExpertActivity target, View source) {
    this.target = target;

    View view;
    target.txtHeadLine = Utils.findRequiredViewAsType(source, R.id.txt_headline, "field 'txtHeadLine'", TextView.class);
    target.rlvMyExpert = Utils.findRequiredViewAsType(source, R.id.my_expert, "field 'rlvMyExpert'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rollback, "field 'rollback' and method 'onViewClicked'");
    target.rollback = Utils.castView(view, R.id.rollback, "field 'rollback'", RelativeLayout.class);
    // Kept so unbind can detach the listener from the same view it was set on.
    rollbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 81, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 80, new Class[0], void.class).isSupported) {
      return;
    }
    SelectExpertActivity target = this.target;
    // A second unbind throws here, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtHeadLine = null;
    target.rlvMyExpert = null;
    target.rollback = null;

    rollbackView.setOnClickListener(null);
    rollbackView = null;
  }
}
