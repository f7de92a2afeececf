/*
 * Wires a ReminderActivity to its inflated layout: the constructor looks up each required view by
 * id in source, stores it on the activity's fields, and routes clicks on the filter, select-all,
 * back, history and next views to the activity's single onViewClicked handler. unbind reverses
 * that work, clearing the activity fields and detaching every click listener set here, and may run
 * only once per binding. Each click listener and unbind first ask the Robust PatchProxy whether a
 * patch reached through patchRedirect takes over the call, and skip their own body when it does.
 */
package com.melvanor.agent.doctor.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ReminderActivity_ViewBinding implements Unbinder {
  /**
   * Static patch hook passed to every PatchProxy.proxy call in this class, shared by all
   * instances.
   */
  public static ChangeQuickRedirect patchRedirect;


  /**
   * Activity whose fields this binding fills; unbind sets it to null, which is how a second unbind
   * is detected.
   */
  private ReminderActivity target;

  /**
   * Held only so unbind can remove the click listener; the other View fields below follow the same
   * pattern.
   */
  private View tvFilterView;

  private View tvAllCheckView;

  private View rollbackView;

  private View tvHistoryView;

  private View tvNextView;


  @UiThread
  public ReminderActivity_ViewBinding(final ReminderActivity target, View source) {
    this.target = target;


    // Throws at bind time, naming the quoted field, when the layout lacks this id or the view is
    // not a TextView, so a layout change fails here rather than as a later null.
    target.txtHeadLine = Utils.findRequiredViewAsType(
        source, R.id.txt_headline, "field 'txtHeadLine'", TextView.class);
    View view;
    // Looked up once and then cast because the same view serves as a field and as a click source;
    // the description names both uses for the error text.
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onViewClicked'");
    target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);

    tvFilterView = view;
    // The debouncing listener ignores further clicks until the current one has been dispatched and
    // the main loop has run again, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // When a patch reports that it handled the click, the activity's handler is not called.
        if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 1864, new
            Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onViewClicked(p0);
      }
    });
    target.edPatientName = Utils.findRequiredViewAsType(source, R.id.et_patient_name, "field 'edPatientName'", EditText
        .class);
    target.popView = Utils.findRequiredView(source, R.id.pop_view, "field 'popView'");
    target.xrlvMaternityList = Utils.findRequiredViewAsType(
        source, R.id.xrlv_maternity_list, "field 'xrlvMaternityList'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_check, "field 'tvAllCheck' and method 'onViewClicked'");
    target.tvAllCheck = Utils.castView(view, R.id.tv_all_check, "field 'tvAllCheck'", TextView.class);

    tvAllCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 1865, new
            Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onViewClicked(p0);
      }
    });
    // The back view is bound only for clicks, so no activity field receives it and rollbackView is
    // the only reference kept.
    view = Utils.findRequiredView(source, R.id.rollback, "method 'onViewClicked'");

    rollbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 1866, new
            Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history, "method 'onViewClicked'");

    tvHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 1867, new
            Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");

    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 1868, new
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
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1863, new Class[0], void
        .class).isSupported) {
      return;
    }

    // Read into a local so the null check and the clearing below act on the same instance.
    ReminderActivity target = this.target;
    if (target == null) {
      // Reached on a second unbind, because the first one already nulled target.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;


    // Drops every view reference the constructor stored, so the activity stops holding the
    // layout's views.
    target.txtHeadLine = null;
    target.tvFilter = null;
    target.edPatientName = null;
    target.popView = null;
    target.xrlvMaternityList = null;
    target.tvAllCheck = null;

    // Each anonymous listener captures target, so removing it keeps the views from holding the
    // activity after unbind.
    tvFilterView.setOnClickListener(null);
    tvFilterView = null;
    tvAllCheckView.setOnClickListener(null);
    tvAllCheckView = null;
    rollbackView.setOnClickListener(null);
    rollbackView = null;
    tvHistoryView.setOnClickListener(null);
    tvHistoryView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
