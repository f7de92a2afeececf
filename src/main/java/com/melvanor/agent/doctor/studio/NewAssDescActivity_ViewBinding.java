/*
 * Fills eleven view fields of NewAssDescActivity from a source view and sends clicks on rollback
 * and btn_save to onViewClicked, with unbind undoing both. The two clickable views are only looked
 * up for their listeners and are not stored on the activity, so they live solely in this object's
 * fields. Every click handler and unbind first call PatchProxy.proxy and return early when the
 * result reports isSupported.
 */
package com.melvanor.agent.doctor.studio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NewAssDescActivity_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect patchRedirect;

  private NewAssDescActivity target;

  /**
   * Kept only so unbind can remove the listener.
   */
  private View rollbackView;

  private View saveView;

  @UiThread
  public NewAssDescActivity_ViewBinding(final NewAssDescActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has another type, so all
    // eleven views must exist.
    target.txtHeadLine = Utils.findRequiredViewAsType(source, R.id.txt_headline, "field 'txtHeadLine'", TextView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvOrg = Utils.findRequiredViewAsType(source, R.id.tv_org, "field 'tvOrg'", TextView.class);
    target.tvSpecialty = Utils.findRequiredViewAsType(source, R.id.tv_specialty, "field 'tvSpecialty'", TextView.class);
    target.tvEmplType = Utils.findRequiredViewAsType(source, R.id.tv_emplType, "field 'tvEmplType'", TextView.class);
    target.tvEmplTypeName = Utils.findRequiredViewAsType(source, R.id.tv_emplType_name, "field 'tvEmplTypeName'", TextView.class);
    target.cardImg = Utils.findRequiredViewAsType(source, R.id.card_img, "field 'cardImg'", ImageView.class);
    target.dtgcImg = Utils.findRequiredViewAsType(source, R.id.dtgc_img, "field 'dtgcImg'", ImageView.class);
    target.dtqcImg = Utils.findRequiredViewAsType(source, R.id.dtqc_img, "field 'dtqcImg'", ImageView.class);
    target.pcImg = Utils.findRequiredViewAsType(source, R.id.pc_img, "field 'pcImg'", ImageView.class);
    View view;
    // The description names only the method, since no activity field holds this view.
    view = Utils.findRequiredView(source, R.id.rollback, "method 'onViewClicked'");
    rollbackView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;

      @Override
      public void doClick(View p0) {
        // If the proxy reports the call as supported, onViewClicked is skipped.
        if (PatchProxy.proxy(new Object[]{p0},this,patchRedirect,false,2500, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        target.onViewClicked(p0);
      }
    });
    // Tapping save reaches onViewClicked, which calls saveAssistant with the loaded id.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;

      @Override
      public void doClick(View p0) {
        // Same early return as the rollback handler, for the save button.
        if (PatchProxy.proxy(new Object[]{p0},this,patchRedirect,false,2501, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // When the proxy reports support, nothing is cleared and target stays set.
    if (PatchProxy.proxy(new Object[0],this,patchRedirect,false,2499, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    NewAssDescActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbinding; using them
    // afterwards fails with a null reference.
    target.txtHeadLine = null;
    target.imgIcon = null;
    target.tvInfo = null;
    target.tvOrg = null;
    target.tvSpecialty = null;
    target.tvEmplType = null;
    target.tvEmplTypeName = null;
    target.cardImg = null;
    target.dtgcImg = null;
    target.dtqcImg = null;
    target.pcImg = null;

    // Listeners are cleared last so the views no longer call into the activity.
    rollbackView.setOnClickListener(null);
    rollbackView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
