/*
 * Generated ButterKnife binder that assigns the activity's four annotated views from the root view
 * and sends debounced back-button clicks to onViewClicked(). unbind clears those fields and the
 * listener, and throws if called twice.
 */
package com.melvanor.agent.doctor.profit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WithdrawDepositActivity_ViewBinding implements Unbinder {
  //热修复补丁的跳转入口
  public static ChangeQuickRedirect patchRedirect;
  private WithdrawDepositActivity target;

  private View rollbackView;

  @UiThread
  public WithdrawDepositActivity_ViewBinding(WithdrawDepositActivity target, View source) {
    super();
    this.target = target;
    target.txtHeadline = Utils.findRequiredViewAsType(source, R.id.txt_headline, "field \'txtHeadline\'", TextView.class);
    target.imgContactUs = Utils.findRequiredViewAsType(source, R.id.img_contact_us, "field \'imgContactUs\'", ImageView.class);
    target.tabWithdrawTitle = Utils.findRequiredViewAsType(source, R.id.tab_withdraw_title, "field \'tabWithdrawTitle\'", TabLayout.class);
    target.vpWithdrawDeposit = Utils.findRequiredViewAsType(source, R.id.vp_withdraw_deposit, "field \'vpWithdrawDeposit\'", ViewPager.class);
    // The rollback view is kept only in this binder so unbind can remove its listener.
    View rollback = Utils.findRequiredView(source, R.id.rollback, "method \'onViewClicked\'");
    this.rollbackView = rollback;
    rollback.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;

      @Override
      public void doClick(View clicked) {
        if(PatchProxy.proxy(new Object[]{clicked}, this, patchRedirect, false, 2250, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }

        // The no-argument onViewClicked finishes the activity.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if(PatchProxy.proxy(new Object[0], this, WithdrawDepositActivity_ViewBinding.patchRedirect, false, 2249, new Class[0], Void.TYPE).isSupported) {
      return;
    }

    WithdrawDepositActivity target = this.target;
    // target is set to null below, so a second unbind ends here.
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.txtHeadline = null;
    target.imgContactUs = null;
    target.tabWithdrawTitle = null;
    target.vpWithdrawDeposit = null;
    this.rollbackView.setOnClickListener(null);
    this.rollbackView = null;
  }
}
