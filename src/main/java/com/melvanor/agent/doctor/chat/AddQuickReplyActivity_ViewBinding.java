/*
 * Binds AddQuickReplyActivity's view fields from the inflated layout and routes clicks on the save
 * button and the rollback view to the activity's onViewClicked. ButterKnife's findRequiredView
 * helpers throw when an id is missing or the view has the wrong type, so the layout must contain
 * all three bound ids. unbind undoes the work and may run only once per binding.
 */
package com.melvanor.agent.doctor.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AddQuickReplyActivity_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;
  private AddQuickReplyActivity target;

  /**
   * Kept only so unbind can detach the listeners set on these views.
   */
  private View btnSaveView;
  private View rollbackView;

  @UiThread
  public AddQuickReplyActivity_ViewBinding(final AddQuickReplyActivity target, View source){
    this.target = target;
    target.txtHeadline = Utils.findRequiredViewAsType(source,R.id.txt_headline,"field 'txtHeadline'",TextView.class);
    View btnSaveClick = Utils.findRequiredView(source,R.id.btn_save,"field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(btnSaveClick,R.id.btn_save,"field 'btnSave'",TextView.class);
    this.btnSaveView = btnSaveClick;
    // ButterKnife's DebouncingOnClickListener ignores further clicks posted in the same frame, so
    // a fast double tap on save does not send two requests.
    btnSaveClick.setOnClickListener(new DebouncingOnClickListener(){
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View view){
        if(PatchProxy.proxy(new Object[]{view},this,changeQuickRedirect,false,522,new Class[]{View.class},Void.TYPE).isSupported)
        {
          return;
        }
        target.onViewClicked(view);
      }
    });
    target.edTxt = Utils.findRequiredViewAsType(source,R.id.ed_txt,"field 'edTxt'",EditText.class);
    // rollback has no field in the activity, only a click handler, so it is looked up as a plain
    // View with no cast.
    View rollbackClick = Utils.findRequiredView(source,R.id.rollback,"method 'onViewClicked'");
    this.rollbackView = rollbackClick;
    rollbackClick.setOnClickListener(new DebouncingOnClickListener(){
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View view){
        if(PatchProxy.proxy(new Object[]{view},this,changeQuickRedirect,false,523,new Class[]{View.class},Void.TYPE).isSupported)
        {
          return;
        }
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind(){
    if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,521,new Class[0],Void.TYPE).isSupported) 
    {
      return;
    }
    AddQuickReplyActivity target = this.target;
    // A null target marks an earlier unbind, so a second call throws instead of passing silently.
    if(target == null)
    {
      throw new IllegalStateException("Bindings already cleared.");
    }
 else     {
      this.target = null;
      target.txtHeadline = null;
      target.btnSave = null;
      target.edTxt = null;
      // Listeners are detached so the views no longer reference the anonymous listeners that hold
      // the activity.
      this.btnSaveView.setOnClickListener(null);
      this.btnSaveView = null;
      this.rollbackView.setOnClickListener(null);
      this.rollbackView = null;
      return;
    }
  }
}
