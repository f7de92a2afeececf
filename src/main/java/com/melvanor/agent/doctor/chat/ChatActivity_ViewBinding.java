/*
 * Binds ChatActivity's four view fields from the inflated layout and sends rollback clicks to the
 * activity's onViewClicked. The required-view helpers throw when an id is missing or a cast fails.
 * unbind nulls the fields, detaches the listener, and is single-use.
 */
package com.melvanor.agent.doctor.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ChatActivity_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;
  private ChatActivity target;

  private View rollbackView;

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source){
    this.target = target;
    // rollback is both a bound field and a click target, so one lookup serves both, and castView
    // checks that it is a RelativeLayout.
    View rollbackClick = Utils.findRequiredView(source,R.id.rollback,"field 'rollback' and method 'onViewClicked'");
    target.rollback = Utils.castView(rollbackClick,R.id.rollback,"field 'rollback'",RelativeLayout.class);
    this.rollbackView = rollbackClick;
    // Debounced, so repeated taps in the same frame call onViewClicked only once.
    rollbackClick.setOnClickListener(new DebouncingOnClickListener(){
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View view){
        if(PatchProxy.proxy(new Object[]{view},this,changeQuickRedirect,false,533,new Class[]{View.class},Void.TYPE).isSupported)
        {
          return;
        }
        target.onViewClicked(view);
      }
    });
    target.txtHeadline = Utils.findRequiredViewAsType(source,R.id.txt_headline,"field 'txtHeadline'",TextView.class);
    target.imgContactUs = Utils.findRequiredViewAsType(source,R.id.img_contact_us,"field 'imgContactUs'",ImageView.class);
    // ChatActivity adds its fragment by container id; this field is only the bound reference to
    // the same view.
    target.container = Utils.findRequiredViewAsType(source,R.id.container,"field 'container'",FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind(){
    if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,532,new Class[0],Void.TYPE).isSupported) 
    {
      return;
    }
    ChatActivity target = this.target;
    // A null target means unbind already ran; ChatActivity.onDestroy calls it once per instance.
    if(target == null)
    {
      throw new IllegalStateException("Bindings already cleared.");
    }
 else     {
      this.target = null;
      target.rollback = null;
      target.txtHeadline = null;
      target.imgContactUs = null;
      target.container = null;
      // Detaching the listener removes the views' reference to the anonymous listener that holds
      // the activity.
      this.rollbackView.setOnClickListener(null);
      this.rollbackView = null;
      return;
    }
  }
}
