/*
 * Generated ButterKnife binder: it looks up the activity's annotated views in the given root,
 * stores them into its fields and routes button clicks to its two onViewClicked handlers. unbind
 * undoes all of this and may run only once. The constructor and unbind can be replaced by a
 * hot-fix patch, like the activity's methods.
 */
package com.melvanor.agent.doctor.profit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MyProfitDetailsActivity_ViewBinding implements Unbinder {
  //热修复补丁的跳转入口
  public static ChangeQuickRedirect patchRedirect;
  private MyProfitDetailsActivity target;

  /**
   * Kept only so unbind can remove the click listeners; rollback has no field on the activity,
   * only a listener.
   */
  private View putForwardView;

  private View reloadView;

  private View rollbackView;

  @UiThread
  public MyProfitDetailsActivity_ViewBinding(MyProfitDetailsActivity target, View source) {
    super();
    this.target = target;
    // findRequiredView throws, quoting the given description, if the id is missing from the
    // layout, so every view listed here must exist.
    View putForward = Utils.findRequiredView(source, R.id.btn_put_forward, "field \'btnPutForward\' and method \'onViewClicked\'");
    target.btnPutForward = Utils.castView(putForward, R.id.btn_put_forward, "field \'btnPutForward\'", Button.class);
    this.putForwardView = putForward;
    // The debouncing listener ignores a click that follows another too quickly, so a double tap
    // opens the withdraw screen once.
    putForward.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;

      @Override
      public void doClick(View clicked) {
        if(PatchProxy.proxy(new Object[]{clicked}, this, patchRedirect, false, 2239, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }

        // The withdraw and rollback buttons both go to onViewClicked(View), which switches on the
        // id; reload goes to the overload with no arguments.
        target.onViewClicked(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field \'recyclerView\'", XRecyclerView.class);
    target.txtHeadline = Utils.findRequiredViewAsType(source, R.id.txt_headline, "field \'txtHeadline\'", TextView.class);
    target.imgNeowork = Utils.findRequiredViewAsType(source, R.id.img_neowork, "field \'imgNeowork\'", ImageView.class);
    View reload = Utils.findRequiredView(source, R.id.btn_reload, "field \'btnReload\' and method \'onViewClicked\'");
    target.btnReload = Utils.castView(reload, R.id.btn_reload, "field \'btnReload\'", Button.class);
    this.reloadView = reload;
    reload.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;

      @Override
      public void doClick(View clicked) {
        if(PatchProxy.proxy(new Object[]{clicked}, this, patchRedirect, false, 2240, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }

        target.onViewClicked();
      }
    });
    target.noNetwork = Utils.findRequiredViewAsType(source, R.id.no_network, "field \'noNetwork\'", RelativeLayout.class);
    View rollback = Utils.findRequiredView(source, R.id.rollback, "method \'onViewClicked\'");
    this.rollbackView = rollback;
    rollback.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;

      @Override
      public void doClick(View clicked) {
        if(PatchProxy.proxy(new Object[]{clicked}, this, patchRedirect, false, 2241, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }

        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if(PatchProxy.proxy(new Object[0], this, MyProfitDetailsActivity_ViewBinding.patchRedirect, false, 2238, new Class[0], Void.TYPE).isSupported) {
      return;
    }

    MyProfitDetailsActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws here.
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.btnPutForward = null;
    target.recyclerView = null;
    target.txtHeadline = null;
    target.imgNeowork = null;
    target.btnReload = null;
    target.noNetwork = null;
    // Listeners are removed and references dropped so the views no longer point at the activity.
    this.putForwardView.setOnClickListener(null);
    this.putForwardView = null;
    this.reloadView.setOnClickListener(null);
    this.reloadView = null;
    this.rollbackView.setOnClickListener(null);
    this.rollbackView = null;
  }
}
