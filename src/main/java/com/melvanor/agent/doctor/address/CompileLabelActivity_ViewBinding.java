/*
 * Binds the label-editing screen's views to fields of the given CompileLabelActivity and routes
 * clicks on three of them to its onViewClicked. The constructor looks each view up by id in the
 * source view, casts it to the field's type, and keeps the three clickable views so their
 * listeners can be detached later. unbind reverses this exactly once: it nulls the target's
 * fields, removes the listeners and throws if called a second time. Each listener and unbind first
 * ask the Robust PatchProxy whether a patch handles the call, and return early if it does.
 */
package com.melvanor.agent.doctor.address;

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
import com.melvanor.agent.doctor.common.custom.ShimmerLayout;
import com.melvanor.agent.doctor.common.custom.SideBar;

public class CompileLabelActivity_ViewBinding implements Unbinder {
  /**
   * Static hook the Robust patch library uses to redirect this class's methods; the normal method
   * body runs unless PatchProxy reports the call as supported.
   */
  public static ChangeQuickRedirect patchRedirect;

  private CompileLabelActivity target;

  /**
   * Kept only so unbind can remove the click listener; the target's rollback field holds the same
   * view cast to RelativeLayout.
   */
  private View rollbackView;

  private View txtView;

  private View addPeopleView;

  @UiThread
  public CompileLabelActivity_ViewBinding(final CompileLabelActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // and the description string goes into that error message.
    target.txtHeadLine = Utils.findRequiredViewAsType(source, R.id.txt_headline, "field 'txtHeadLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rollback, "field 'rollback' and method 'onViewClicked'");
    target.rollback = Utils.castView(view, R.id.rollback, "field 'rollback'", RelativeLayout.class);
    rollbackView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;

      @Override
      public void doClick(View v) {
        if(PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 195,new Class[]{View.class},Void.TYPE).isSupported){
            return;
        }
        // All three clickable views call the same handler, which has to tell them apart by
        // v.getId().
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt, "field 'txt' and method 'onViewClicked'");
    target.txt = Utils.castView(view, R.id.txt, "field 'txt'", TextView.class);
    txtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;

      @Override
      public void doClick(View v) {
        if(PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 196,new Class[]{View.class},Void.TYPE).isSupported){
            return;
        }
        target.onViewClicked(v);
      }
    });
    target.etLabelName = Utils.findRequiredViewAsType(source, R.id.et_lable_name, "field 'etLabelName'", EditText.class);
    target.txtLabelCount = Utils.findRequiredViewAsType(source, R.id.txt_lable_count, "field 'txtLabelCount'", TextView.class);
    target.xrlvLabelList = Utils.findRequiredViewAsType(source, R.id.xrlv_albelass_list, "field 'xrlvLabelList'", XRecyclerView.class);
    target.tvDialog = Utils.findRequiredViewAsType(source, R.id.tv_dialog, "field 'tvDialog'", TextView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", SideBar.class);
    view = Utils.findRequiredView(source, R.id.add_people, "field 'addPeople' and method 'onViewClicked'");
    target.addPeople = Utils.castView(view, R.id.add_people, "field 'addPeople'", RelativeLayout.class);
    addPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;

      @Override
      public void doClick(View v) {
        if(PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 197,new Class[]{View.class},Void.TYPE).isSupported){
            return;
        }
        target.onViewClicked(v);
      }
    });
    target.shimmer = Utils.findRequiredViewAsType(source, R.id.shimmer_layout, "field 'shimmer'", ShimmerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // If a patch handles unbind, none of the clearing below runs and the target keeps its view
    // references.
    if(PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 194,new Class[]{},Void.TYPE).isSupported){
        return;
    }
    CompileLabelActivity target = this.target;
    // The target is read and cleared before anything else, so a second unbind fails here rather
    // than on the already nulled listener views below.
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
    target.shimmer = null;

    // The listeners capture target, so detaching them keeps the views from holding the activity
    // after unbinding.
    rollbackView.setOnClickListener(null);
    rollbackView = null;
    txtView.setOnClickListener(null);
    txtView = null;
    addPeopleView.setOnClickListener(null);
    addPeopleView = null;
  }
}
