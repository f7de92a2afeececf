/*
 * Binds the title, switch, organisation text and submit text of a SettingAssPermissionActivity to
 * its fields, and sends clicks on the submit text, the back view and the organisation picker to
 * its onViewClicked. The constructor looks up each required view by id and throws if one is
 * missing. unbind may run once; it nulls the four fields and removes the three listeners.
 */
package com.melvanor.agent.doctor.studio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SettingAssPermissionActivity_ViewBinding implements Unbinder {
  /**
   * Each PatchProxy guard reads this slot; a guard that reports isSupported means the patched code
   * ran and the original body is skipped.
   */
  public static ChangeQuickRedirect patchRedirect;
  private SettingAssPermissionActivity target;

  private View txtView;

  private View rollbackView;

  private View selectAssOrgView;

  @UiThread
  public SettingAssPermissionActivity_ViewBinding(final SettingAssPermissionActivity target,
                                                  View source) {
    this.target = target;

    // One local is reused for each clickable view, so its value is stored in a field before the
    // next lookup overwrites it.
    View view;
    target.txtHeadLine = Utils.findRequiredViewAsType(source, R.id.txt_headline, "field 'txtHeadLine'", TextView.class);
    target.mySwitch = Utils.findRequiredViewAsType(source, R.id.my_switch, "field 'mySwitch'", Switch.class);
    target.rvOrg = Utils.findRequiredViewAsType(source, R.id.tv_org, "field 'rvOrg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt, "field 'txt' and method 'onViewClicked'");
    target.txt = Utils.castView(view, R.id.txt, "field 'txt'", TextView.class);
    txtView = view;
    // The debouncing listener collapses rapid repeat taps into one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 2554, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onViewClicked(p0);
      }
    });

    // The back and picker views are bound for clicks only, so the activity has no field for them.
    // This binding keeps the only reference, which unbind needs to clear the listener.
    view = Utils.findRequiredView(source, R.id.rollback, "method 'onViewClicked'");
    rollbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 2555, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onViewClicked(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.select_ass_org, "method 'onViewClicked'");
    selectAssOrgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 2556, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2553, new Class[0], void.class).isSupported) {
      return;
    }
    SettingAssPermissionActivity target = this.target;
    // this.target is nulled right after this check, so a second call throws rather than clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtHeadLine = null;
    target.mySwitch = null;
    target.rvOrg = null;
    target.txt = null;

    // Detaching the listeners stops these views from calling into the activity after unbinding.
    txtView.setOnClickListener(null);
    txtView = null;
    rollbackView.setOnClickListener(null);
    rollbackView = null;
    selectAssOrgView.setOnClickListener(null);
    selectAssOrgView = null;
  }
}
