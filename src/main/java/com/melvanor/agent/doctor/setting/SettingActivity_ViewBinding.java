/*
 * Connects SettingActivity's layout to its fields and click handler. The constructor finds each
 * required view in source, stores six of them in the activity's fields, and gives eight views a
 * debouncing listener that forwards to target.onViewClicked. Each clickable view is also kept here
 * so unbind can remove its listener. unbind may run only once: it nulls the activity's fields and
 * listeners, and a second call throws.
 */
package com.melvanor.agent.doctor.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private SettingActivity target;

  /**
   * Holds a clickable view so unbind can detach its listener; the view fields below serve the same
   * purpose.
   */
  private View view2131230791;

  private View view2131231498;

  private View view2131231684;

  private View view2131230962;

  private View view2131230799;

  private View view2131230969;

  private View view2131230954;

  private View view2131231634;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Fails with a message naming the field if the id is absent or the view has a different type.
    target.txtHeadLine = Utils.findRequiredViewAsType(source, R.id.txt_headline, "field 'txtHeadLine'", TextView.class);
    // Looked up once and then cast, because the same view is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    view2131230791 = view;

    ((View) view).setOnClickListener(new DebouncingOnClickListener() {


      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rollback, "field 'rollBack' and method 'onViewClicked'");
    target.rollBack = Utils.castView(view, R.id.rollback, "field 'rollBack'", RelativeLayout.class);
    view2131231498 = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {


      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // tvCache is only displayed, so it gets a field but no listener.
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rv_clear_cache, "field 'rvClearCache' and method 'onViewClicked'");
    target.rvClearCache = Utils.castView(view, R.id.rv_clear_cache, "field 'rvClearCache'", RelativeLayout.class);
    view2131231684 = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {


      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_help, "field 'userHelp' and method 'onViewClicked'");
    target.userHelp = Utils.castView(view, R.id.user_help, "field 'userHelp'", RelativeLayout.class);
    view2131231634 = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {


      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // This view and the three after it have no activity field and are bound only for clicks.
    view = Utils.findRequiredView(source, R.id.update_password, "method 'onViewClicked'");
    view2131230962 = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {


      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact, "method 'onViewClicked'");
    view2131230799 = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {


      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_text, "method 'onViewClicked'");
    view2131230969 = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {


      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_back, "method 'onViewClicked'");
    view2131230954 = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {


      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });




  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail the check above.
    this.target = null;



    // Releases the activity's references to views of the destroyed layout.
    target.txtHeadLine = null;
    target.btnSave = null;
    target.rollBack = null;
    target.tvCache = null;
    target.rvClearCache = null;
    target.userHelp = null;

    // Removing each listener drops the view's reference to the listener, which captures the
    // activity.
    view2131230791.setOnClickListener(null);
    view2131230791 = null;
    view2131231498.setOnClickListener(null);
    view2131231498 = null;
    view2131231684.setOnClickListener(null);
    view2131231684 = null;
    view2131231634.setOnClickListener(null);
    view2131231634 = null;
    view2131230962.setOnClickListener(null);
    view2131230962 = null;
    view2131230799.setOnClickListener(null);
    view2131230799 = null;
    view2131230969.setOnClickListener(null);
    view2131230969 = null;
    view2131230954.setOnClickListener(null);
    view2131230954 = null;




  }
}
