/*
 * ButterKnife binding for FlowRecordActivity: it looks up the title and record list views by id
 * into the activity's fields and sends clicks on the back view to onViewClicked through a
 * debouncing listener. unbind may run only once; it nulls those fields and removes the listener.
 */
package com.melvanor.agent.doctor.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FlowRecordActivity_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect patchRedirect;

  private FlowRecordActivity target;

  private View rollbackView;

  @UiThread
  public FlowRecordActivity_ViewBinding(final FlowRecordActivity target, View source) {
    this.target = target;

    View view;
    target.txtHeadLine = Utils.findRequiredViewAsType(source, R.id.txt_headline, "field 'txtHeadLine'", TextView.class);
    target.xrlvFlowRecord = Utils.findRequiredViewAsType(source, R.id.xrlv_flow_record, "field 'xrlvFlowRecord'", XRecyclerView.class);
    // The back view is bound only for its click and has no target field, so rollbackView is the
    // only reference unbind has to detach its listener.
    view = Utils.findRequiredView(source, R.id.rollback, "method 'onViewClicked'");
    rollbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;

      @Override
      public void doClick(View v) {
        if(PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 208,new Class[]{View.class},Void.TYPE).isSupported){
            return;
        }
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if(PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 207,new Class[]{},Void.TYPE).isSupported){
        return;
    }
    FlowRecordActivity target = this.target;
    // Reading and nulling target first makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtHeadLine = null;
    target.xrlvFlowRecord = null;

    rollbackView.setOnClickListener(null);
    rollbackView = null;
  }
}
