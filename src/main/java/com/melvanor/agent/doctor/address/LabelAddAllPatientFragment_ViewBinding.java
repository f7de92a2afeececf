/*
 * Looks up, inside source, the four views that LabelAddAllPatientFragment marks with @BindView and
 * assigns them to its fields. unbind() sets those fields back to null and may be called only once.
 */
package com.melvanor.agent.doctor.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.melvanor.agent.doctor.common.custom.ShimmerLayout;
import com.melvanor.agent.doctor.common.custom.SideBar;

public class LabelAddAllPatientFragment_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect patchRedirect;
  /**
   * Set to null by unbind(); a second call then finds null and throws.
   */
  private LabelAddAllPatientFragment target;

  @UiThread
  public LabelAddAllPatientFragment_ViewBinding(LabelAddAllPatientFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from source or the view found has a
    // different type.
    target.xrlvAssistantList = Utils.findRequiredViewAsType(source, R.id.xrlv_assistant_list, "field 'xrlvAssistantList'", XRecyclerView.class);
    target.tvDialog = Utils.findRequiredViewAsType(source, R.id.tv_dialog, "field 'tvDialog'", TextView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", SideBar.class);
    target.shimmer = Utils.findRequiredViewAsType(source, R.id.shimmer_layout, "field 'shimmer'", ShimmerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
      // If a redirect registered in patchRedirect handles this call, the clearing below is
      // skipped.
      if (PatchProxy.proxy(new Object[0],this,patchRedirect,false,238,new Class[0],Void.TYPE).isSupported){
          return;
      }
    LabelAddAllPatientFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // No listeners are attached in this binding, so only the field references need clearing.
    target.xrlvAssistantList = null;
    target.tvDialog = null;
    target.sideBar = null;
    target.shimmer = null;
  }
}
