/*
 * Connects the views of a NewsAssLableActivity layout to that activity's fields, and sends clicks
 * on three of them to its onViewClicked. The constructor finds each required view in the source
 * hierarchy, casts it to its declared widget type and stores it on the target. It also keeps the
 * three clickable views in its own fields. unbind may run once after construction: it clears the
 * target's fields, detaches the three listeners and drops the target.
 */
package com.melvanor.agent.doctor.studio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.melvanor.agent.doctor.common.custom.SideBar;

public class NewsAssLableActivity_ViewBinding implements Unbinder {
  /**
   * Each PatchProxy guard below reads this slot; when a guard reports isSupported, the patched
   * code has already run and the original body is skipped.
   */
  public static ChangeQuickRedirect patchRedirect;
  private NewsAssLableActivity target;

  /**
   * This field and the other two View fields are kept only so unbind can remove the listeners from
   * these views.
   */
  private View rollbackView;

  private View addPeopleView;

  private View txtView;

  @UiThread
  public NewsAssLableActivity_ViewBinding(NewsAssLableActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field when the id is absent from
    // source, so a layout missing one of these views fails here rather than later with a null
    // field.
    target.txtHeadLine = Utils.findRequiredViewAsType(source, R.id.txt_headline, "field 'txtHeadLine'", TextView.class);
    // The view is first found untyped because it serves both the field and the click listener;
    // castView then checks that it is a RelativeLayout.
    View view = Utils.findRequiredView(source, R.id.rollback, "field 'rollback' and method 'onViewClicked'");
    target.rollback = Utils.castView(view, R.id.rollback, "field 'rollback'", RelativeLayout.class);
    rollbackView = view;
    // The debouncing listener collapses rapid repeat taps, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
      
      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 2531, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        // All three views share onViewClicked, which must tell them apart by the clicked view's
        // id.
        target.onViewClicked(p0);
      }
    });
    View view2 = Utils.findRequiredView(source, R.id.txt, "field 'txt' and method 'onViewClicked'");
    target.txt = Utils.castView(view2, R.id.txt, "field 'txt'", TextView.class);
    txtView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
      
      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 2532, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onViewClicked(p0);
      }
    });
    target.etLabelName = Utils.findRequiredViewAsType(source, R.id.et_lable_name, "field 'etLabelName'", EditText.class);
    target.txtLabelCount = Utils.findRequiredViewAsType(source, R.id.txt_lable_count, "field 'txtLabelCount'", TextView.class);
    target.xrlvLabelList = Utils.findRequiredViewAsType(source, R.id.xrlv_albelass_list, "field 'xrlvLabelList'", XRecyclerView.class);
    target.tvDialog = Utils.findRequiredViewAsType(source, R.id.tv_dialog, "field 'tvDialog'", TextView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", SideBar.class);
    View view3 = Utils.findRequiredView(source, R.id.add_people, "field 'addPeople' and method 'onViewClicked'");
    target.addPeople = Utils.castView(view3, R.id.add_people, "field 'addPeople'", RelativeLayout.class);
    addPeopleView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;
      
      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 2533, new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2530, new Class[0], void.class).isSupported) {
      return;
    }
    NewsAssLableActivity target = this.target;
    // this.target is nulled right after this check, so a second unbind throws here instead of
    // clearing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtHeadLine = null;
    target.rollback = null;
    target.txt = null;
    target.etLabelName = null;
    target.txtLabelCount = null;
    target.xrlvLabelList = null;
    target.tvDialog = null;
    target.sideBar = null;
    target.addPeople = null;

    // Removing the listeners stops these views from holding a reference back to the unbound
    // activity.
    rollbackView.setOnClickListener(null);
    rollbackView = null;
    txtView.setOnClickListener(null);
    txtView = null;
    addPeopleView.setOnClickListener(null);
    addPeopleView = null;
  }
}
