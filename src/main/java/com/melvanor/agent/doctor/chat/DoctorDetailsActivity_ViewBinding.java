/*
 * Binds DoctorDetailsActivity's views for ButterKnife. The constructor finds each required view in
 * source, casts it, stores it on the target and wires the rollback view to onViewClicked. unbind
 * undoes all of it. The binding keeps the target and the rollback view so that unbind can clear
 * both.
 */
package com.melvanor.agent.doctor.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DoctorDetailsActivity_ViewBinding implements Unbinder {
  private DoctorDetailsActivity target;

  private View rollbackView;

  @UiThread
  public DoctorDetailsActivity_ViewBinding(final DoctorDetailsActivity target, View source){
    this.target = target;
    // findRequiredView throws with the given description when the id is missing, so a layout
    // without R.id.rollback fails here at bind time.
    View rollbackClick = Utils.findRequiredView(source,R.id.rollback,"field 'rollback' and method 'onViewClicked'");
    target.rollback = Utils.castView(rollbackClick,R.id.rollback,"field 'rollback'",RelativeLayout.class);
    this.rollbackView = rollbackClick;
    // DebouncingOnClickListener drops clicks that come in quick succession, so one quick double
    // tap does not run onViewClicked twice.
    rollbackClick.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View view){
        target.onViewClicked(view);
      }
    });
    target.imgIcon = Utils.findRequiredViewAsType(source,R.id.img_icon,"field 'imgIcon'",ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source,R.id.tv_name,"field 'tvName'",TextView.class);
    target.tvEmplType = Utils.findRequiredViewAsType(source,R.id.tv_emplType,"field 'tvEmplType'",TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source,R.id.tv_address,"field 'tvAddress'",TextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source,R.id.tv_details,"field 'tvDetails'",TextView.class);
    target.tvView = Utils.findRequiredViewAsType(source,R.id.tv_view,"field 'tvView'",TextView.class);
  }

  @Override
  @CallSuper
  public void unbind(){
    DoctorDetailsActivity target = this.target;
    // A second unbind call lands here, because the first one sets target to null.
    if(target == null)
    {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.rollback = null;
    target.imgIcon = null;
    target.tvName = null;
    target.tvEmplType = null;
    target.tvAddress = null;
    target.tvDetails = null;
    target.tvView = null;
    // Removing the listener drops the view's reference to the anonymous listener and, through it,
    // to the target.
    this.rollbackView.setOnClickListener(null);
    this.rollbackView = null;
  }
}
