/*
 * Connects the fragment's view fields and reload click to views found inside a given root, and
 * undoes that in unbind. Each lookup fails with a message naming the field when the id is missing
 * or the view has the wrong type.
 */
package com.melvanor.agent.doctor.profit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ApplicationForWithdrawalFragment_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect redirectPatch;

  private ApplicationForWithdrawalFragment target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View reloadView;

  @UiThread
  public ApplicationForWithdrawalFragment_ViewBinding(final ApplicationForWithdrawalFragment target,
      View source) {
    this.target = target;

    target.xrlvWithDraw = Utils.findRequiredViewAsType(source, R.id.xrlv_with_draw, "field 'xrlvWithDraw'", XRecyclerView.class);
    target.imgNeowork = Utils.findRequiredViewAsType(source, R.id.img_neowork, "field 'imgNeowork'", ImageView.class);
    View view;
    // One lookup serves both the field and the click listener, so the error message names both.
    view = Utils.findRequiredView(source, R.id.btn_reload, "field 'btnReload' and method 'onViewClicked'");
    target.btnReload = Utils.castView(view, R.id.btn_reload, "field 'btnReload'", Button.class);
    reloadView = view;
    // DebouncingOnClickListener drops clicks that follow another too quickly, so a fast double tap
    // does not start two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect redirectPatch;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, redirectPatch, false, 2219, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }

        target.onViewClicked();
      }
    });
    target.noNetwork = Utils.findRequiredViewAsType(source, R.id.no_network, "field 'noNetwork'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, redirectPatch, false, 2218, new Class[0], Void.TYPE).isSupported) {
      return;
    }

    ApplicationForWithdrawalFragment target = this.target;
    // The target is read into a local and cleared first, so a second unbind throws instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrlvWithDraw = null;
    target.imgNeowork = null;
    target.btnReload = null;
    target.noNetwork = null;

    reloadView.setOnClickListener(null);
    reloadView = null;
  }
}
