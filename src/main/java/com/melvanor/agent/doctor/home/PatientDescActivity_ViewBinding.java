/*
 * Wires the views of a PatientDescActivity layout into that activity's fields and sends clicks on
 * two of them to its onViewClicked handler, then undoes all of it in unbind. The constructor finds
 * each required view by id under the given root and assigns it. unbind clears those fields and
 * both listeners, and works once per binding. Each entry point first offers the call to Robust's
 * PatchProxy, and when a loaded patch reports that it handled the call, the generated body is
 * skipped.
 */
package com.melvanor.agent.doctor.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PatientDescActivity_ViewBinding implements Unbinder {
    /**
     * Robust redirect slot that PatchProxy consults for this class's own methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private PatientDescActivity target;
    /**
     * Kept only so that unbind can detach the click listener from this view.
     */
    private View rollBackView;
    private View nextButtonView;

    /**
     * Runs on the UI thread with view as the root searched for ids. A missing id or a view of the
     * wrong type throws and names the quoted field, so the layout and the activity's fields must
     * stay in step.
     */
    @UiThread
    public PatientDescActivity_ViewBinding(PatientDescActivity target, View view) {
        this.target = target;

        target.txtHeadLine = Utils.findRequiredViewAsType(view, R.id.txt_headline, "field 'txtHeadLine'", TextView.class);
        // This view backs both a field and a click handler, so it is found once and then cast. Its
        // description names both uses for the error message.
        View rollBackButton = Utils.findRequiredView(view, R.id.rollback, "field 'rollBack' and method 'onViewClicked'");
        target.rollBack = Utils.castView(rollBackButton, R.id.rollback, "field 'rollBack'", RelativeLayout.class);
        this.rollBackView = rollBackButton;
        // Butter Knife's debouncing listener drops a click that arrives while an earlier debounced
        // click is still blocking input.
        rollBackButton.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                // When a patch supports this call, its result stands in for the handler call
                // below.
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1844, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(view);
            }
        });
        target.rlvSettingLable = Utils.findRequiredViewAsType(view, R.id.rlv_setting_lable, "field 'rlvSettingLable'", RecyclerView.class);
        target.rlvPeopleSettingLable = Utils.findRequiredViewAsType(view, R.id.rlv_people_setting_lable, "field 'rlvPeopleSettingLable'", RecyclerView.class);
        target.rlvSystemLable = Utils.findRequiredViewAsType(view, R.id.rlv_system_lable, "field 'rlvSystemLable'", RecyclerView.class);
        target.edName = Utils.findRequiredViewAsType(view, R.id.ed_name, "field 'edName'", EditText.class);
        target.edAge = Utils.findRequiredViewAsType(view, R.id.ed_age, "field 'edAge'", EditText.class);
        target.edPhone = Utils.findRequiredViewAsType(view, R.id.ed_phone, "field 'edPhone'", EditText.class);
        target.edCardNumber = Utils.findRequiredViewAsType(view, R.id.ed_card_number, "field 'edCardNumber'", EditText.class);
        target.radioGroup = Utils.findRequiredViewAsType(view, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        target.man = Utils.findRequiredViewAsType(view, R.id.man, "field 'man'", RadioButton.class);
        target.woman = Utils.findRequiredViewAsType(view, R.id.woman, "field 'woman'", RadioButton.class);
        // The next button has no field on the activity, so only this binding keeps the view, for
        // later unbinding.
        nextButtonView = Utils.findRequiredView(view, R.id.btn_next, "method 'onViewClicked'");
        nextButtonView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1845, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Same patch check as in the click handlers. A patched unbind returns before any clearing.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1843, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PatientDescActivity patientDescActivity = this.target;
        // A null target means unbind already ran, so a second call throws instead of silently
        // passing.
        if (patientDescActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this, the activity's view fields read as null, so code touching them after
        // teardown must check for null.
        patientDescActivity.txtHeadLine = null;
        patientDescActivity.rollBack = null;
        patientDescActivity.rlvSettingLable = null;
        patientDescActivity.rlvPeopleSettingLable = null;
        patientDescActivity.rlvSystemLable = null;
        patientDescActivity.edName = null;
        patientDescActivity.edAge = null;
        patientDescActivity.edPhone = null;
        patientDescActivity.edCardNumber = null;
        patientDescActivity.radioGroup = null;
        patientDescActivity.man = null;
        patientDescActivity.woman = null;

        // The anonymous listeners capture target, so detaching them stops the views from holding
        // the activity.
        this.rollBackView.setOnClickListener(null);
        this.rollBackView = null;
        this.nextButtonView.setOnClickListener(null);
        this.nextButtonView = null;
    }
}
