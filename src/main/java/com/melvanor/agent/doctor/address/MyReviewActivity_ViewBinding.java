/*
 * Connects MyReviewActivity's annotated fields and click handler to the inflated layout. The
 * constructor looks up each required view by id in source, casts it to the field's type and stores
 * it on the target. The five clickable views also get a DebouncingOnClickListener that forwards to
 * target.onViewClicked, and they are kept in fields here. unbind reverses this by clearing the
 * target's view fields and detaching those listeners, and it can succeed only once.
 */
package com.melvanor.agent.doctor.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MyReviewActivity_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Cleared by unbind; a null value afterwards marks the bindings as already released.
   */
  private MyReviewActivity target;

  /**
   * Each of these views holds a click listener and is kept here so that unbind can detach the
   * listener after the target's fields are cleared.
   */
  private View imgRollbackView;

  private View tvCompilerView;

  private View tvAddView;

  private View btsaveView;

  private View btnMonthView;

  /**
   * Must run on the UI thread. The description strings passed to Utils name the field and the
   * method, so a missing or mistyped view can be reported by name.
   */
  @UiThread
  public MyReviewActivity_ViewBinding(MyReviewActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_rollback, "field 'imgRollback' and method 'onViewClicked'");
    target.imgRollback = Utils.castView(view, R.id.img_rollback, "field 'imgRollback'", ImageView.class);
    imgRollbackView = view;
    // The debounced listener forwards the click unless the PatchProxy redirect claims it; the same
    // pattern repeats for tv_compiler, tv_add, btn_save and btn_month.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 291, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_compiler, "field 'tvCompiler' and method 'onViewClicked'");
    target.tvCompiler = Utils.castView(view, R.id.tv_compiler, "field 'tvCompiler'", TextView.class);
    tvCompilerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 292, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 293, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step and are not kept here, because
    // unbind has no listener to remove from them.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btsave' and method 'onViewClicked'");
    target.btsave = Utils.castView(view, R.id.btn_save, "field 'btsave'", Button.class);
    btsaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 294, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onViewClicked(p0);
      }
    });
    target.one = Utils.findRequiredViewAsType(source, R.id.one, "field 'one'", TextView.class);
    target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn_1, "field 'btn1'", RadioButton.class);
    target.btn2 = Utils.findRequiredViewAsType(source, R.id.btn_2, "field 'btn2'", RadioButton.class);
    target.btn3 = Utils.findRequiredViewAsType(source, R.id.btn_3, "field 'btn3'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.btn_month, "field 'btnMonth' and method 'onViewClicked'");
    target.btnMonth = Utils.castView(view, R.id.btn_month, "field 'btnMonth'", Button.class);
    btnMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 295, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onViewClicked(p0);
      }
    });
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.monthRemindSec = Utils.findRequiredViewAsType(source, R.id.month_remindSec, "field 'monthRemindSec'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 290, new Class[0], void.class).isSupported) {
      return;
    }
    MyReviewActivity target = this.target;
    // A second call fails here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgRollback = null;
    target.tvCompiler = null;
    target.tvAdd = null;
    target.radioGroup = null;
    target.btsave = null;
    target.one = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.btnMonth = null;
    target.desc = null;
    target.monthRemindSec = null;

    // Detaching the listeners stops late clicks from reaching a target whose view fields are now
    // null.
    imgRollbackView.setOnClickListener(null);
    imgRollbackView = null;
    tvCompilerView.setOnClickListener(null);
    tvCompilerView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    btsaveView.setOnClickListener(null);
    btsaveView = null;
    btnMonthView.setOnClickListener(null);
    btnMonthView = null;
  }
}
