/*
 * Connects AssistantDescActivity's view fields and click handling to a view tree. The constructor
 * finds each required view by id and stores it, cast, in the activity's field. For five clickable
 * views it also keeps the view and attaches a DebouncingOnClickListener that forwards to
 * onViewClicked. unbind clears those fields and listeners, and may run only once.
 */
package com.melvanor.agent.doctor.studio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AssistantDescActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null to detect a second call.
   */
  private AssistantDescActivity target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View viewAssistantGroup;

  private View viewAssistantPermission;

  private View viewBtnChat;

  private View viewRlDesc;

  private View viewRollback;

  @UiThread
  public AssistantDescActivity_ViewBinding(final AssistantDescActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type. The quoted
    // string goes into that error message.
    target.txtHeadLine = Utils.findRequiredViewAsType(source, R.id.txt_headline, "field 'txtHeadLine'", TextView.class);
    // Lookup and cast are separate steps because the same View object also gets a listener and is
    // stored.
    view = Utils.findRequiredView(source, R.id.assistant_permission, "field 'assistantPermission' and method 'onViewClicked'");
    target.assistantPermission = Utils.castView(view, R.id.assistant_permission, "field 'assistantPermission'", RelativeLayout.class);
    viewAssistantPermission = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.assistant_group, "field 'assistantGroup' and method 'onViewClicked'");
    target.assistantGroup = Utils.castView(view, R.id.assistant_group, "field 'assistantGroup'", RelativeLayout.class);
    viewAssistantGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_chat, "field 'btnChat' and method 'onViewClicked'");
    target.btnChat = Utils.castView(view, R.id.btn_chat, "field 'btnChat'", Button.class);
    viewBtnChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // rollback and rl_desc get only a click handler, so no activity field is assigned for them.
    view = Utils.findRequiredView(source, R.id.rollback, "method 'onViewClicked'");
    viewRollback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_desc, "method 'onViewClicked'");
    viewRlDesc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AssistantDescActivity target = this.target;
    if (target == null)  {
      // A second unbind throws here rather than failing later on the already nulled listener
      // views.
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before the fields, so later unbind calls hit the check above.
    this.target = null;

    target.txtHeadLine = null;
    target.assistantPermission = null;
    target.assistantGroup = null;
    target.imgIcon = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvAge = null;
    target.tvGroup = null;
    target.btnChat = null;
    target.tvDesc = null;

    // Removing each listener drops the anonymous class's reference to the activity, which it
    // captured through the final target.
    viewAssistantPermission.setOnClickListener(null);
    viewAssistantPermission = null;
    viewAssistantGroup.setOnClickListener(null);
    viewAssistantGroup = null;
    viewBtnChat.setOnClickListener(null);
    viewBtnChat = null;
    viewRollback.setOnClickListener(null);
    viewRollback = null;
    viewRlDesc.setOnClickListener(null);
    viewRlDesc = null;
  }
}
