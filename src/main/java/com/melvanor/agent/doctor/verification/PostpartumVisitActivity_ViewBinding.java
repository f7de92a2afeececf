/*
 * Connects a PostpartumVisitActivity to its inflated layout. The constructor looks up every view
 * by id, stores each one on a field of the activity, and wires the back and save buttons to the
 * activity's onViewClicked. unbind reverses all of this. The two methods share the target and the
 * two clickable views, and unbind may run only once after construction.
 */
package com.melvanor.agent.doctor.verification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.melvanor.agent.doctor.verification.custom.CustomVisitView;

/**
 * Description :  产后随访
 */

public class PostpartumVisitActivity_ViewBinding implements Unbinder {
    /**
     * Redirect hook read by PatchProxy.proxy. When a call reports isSupported, a redirected
     * implementation has already handled it and the method body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The activity whose fields are filled in. unbind sets it to null, and that null also marks
     * the bindings as cleared.
     */
    private PostpartumVisitActivity target;
    /**
     * Kept so unbind can detach the click listener. The anonymous listener captures target, so
     * leaving it on the view would keep the activity reachable from that view.
     */
    private View rollbackView;
    private View saveButtonView;

    /**
     * Must run on the UI thread because it touches views. Each findRequiredViewAsType throws when
     * the id is missing from source or the view has another class, and its description string
     * names the field in that error. A layout change that drops or retypes any of these views
     * therefore fails here at bind time, not later with a null field.
     */
    @UiThread
    public PostpartumVisitActivity_ViewBinding(final PostpartumVisitActivity target, View source) {
        this.target = target;

        // Reused for the two clickable views, which are looked up without a type cast because they
        // only receive a listener.
        View view;
        target.txtHeadLine = Utils.findRequiredViewAsType(source, R.id.txt_headline, "field 'txtHeadLine'", TextView.class);

        target.customRz = Utils.findRequiredViewAsType(source, R.id.custom_rz, "field 'customRz'", CustomVisitView.class);
        target.customRf = Utils.findRequiredViewAsType(source, R.id.custom_rf, "field 'customRf'", CustomVisitView.class);
        target.customRfhz = Utils.findRequiredViewAsType(source, R.id.custom_rfhz, "field 'customRfhz'", CustomVisitView.class);
        target.customRfpl = Utils.findRequiredViewAsType(source, R.id.custom_rfpl, "field 'customRfpl'", CustomVisitView.class);
        target.customEl = Utils.findRequiredViewAsType(source, R.id.custom_el, "field 'customEl'", CustomVisitView.class);
        target.customEls = Utils.findRequiredViewAsType(source, R.id.custom_els, "field 'customEls'", CustomVisitView.class);
        target.customEll = Utils.findRequiredViewAsType(source, R.id.custom_ell, "field 'customEll'", CustomVisitView.class);
        target.customElw = Utils.findRequiredViewAsType(source, R.id.custom_elw, "field 'customElw'", CustomVisitView.class);

        target.customZg = Utils.findRequiredViewAsType(source, R.id.custom_zg, "field 'customZg'", CustomVisitView.class);
        target.customHy = Utils.findRequiredViewAsType(source, R.id.custom_hy, "field 'customHy'", CustomVisitView.class);
        target.customFb = Utils.findRequiredViewAsType(source, R.id.custom_fb, "field 'customFb'", CustomVisitView.class);
        target.customHight = Utils.findRequiredViewAsType(source, R.id.custom_hight, "field 'customHight'", CustomVisitView.class);
        target.customOther = Utils.findRequiredViewAsType(source, R.id.custom_other, "field 'customOther'", CustomVisitView.class);
        target.customBy = Utils.findRequiredViewAsType(source, R.id.custom_by, "field 'customBy'", CustomVisitView.class);
        target.customPg = Utils.findRequiredViewAsType(source, R.id.custom_pg, "field 'customPg'", CustomVisitView.class);

        //是否转诊
        target.customTurn = Utils.findRequiredViewAsType(source, R.id.custom_turn, "field 'customTurn'", CustomVisitView.class);
        // Bound as a plain RelativeLayout, unlike the CustomVisitView fields around it.
        target.isTurn = Utils.findRequiredViewAsType(source, R.id.is_turn, "field 'isTurn'", RelativeLayout.class);

        // 专家意见
        target.customOpinion = Utils.findRequiredViewAsType(source, R.id.custom_opinion, "field 'customOpinion'", CustomVisitView.class);
        // 下次随访时间
        target.customNextTime = Utils.findRequiredViewAsType(source, R.id.custom_next_time, "field 'customNextTime'", CustomVisitView.class);

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.rlReason = Utils.findRequiredViewAsType(source, R.id.rl_reason, "field 'rlReason'", RelativeLayout.class);
        target.edDepartMent = Utils.findRequiredViewAsType(source, R.id.ed_department, "field 'edDepartMent'", EditText.class);
        target.edReason = Utils.findRequiredViewAsType(source, R.id.ed_reason, "field 'edReason'", EditText.class);
        target.edKzy = Utils.findRequiredViewAsType(source, R.id.ed_kzy, "", EditText.class);
        target.edSsy = Utils.findRequiredViewAsType(source, R.id.ed_ssy, "", EditText.class);
        target.edPulse = Utils.findRequiredViewAsType(source, R.id.ed_pulse, "field 'edPulse'", EditText.class);
        target.edCelsius = Utils.findRequiredViewAsType(source, R.id.ed_celsius, "field 'edCelsius'", EditText.class);
        target.edHealth = Utils.findRequiredViewAsType(source, R.id.ed_health, "field 'edHealth'", EditText.class);
        target.edPsychological = Utils.findRequiredViewAsType(source, R.id.ed_psychological, "field 'edPsychological'", EditText.class);

        // Both listeners forward to the same onViewClicked, so the activity must tell the back and
        // save buttons apart by the clicked view's id. DebouncingOnClickListener drops a click
        // that arrives while an earlier one is still pending, which keeps a double tap from firing
        // twice.
        view = Utils.findRequiredView(source, R.id.rollback, "method 'onViewClicked'");
        rollbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void doClick(View v) {
                // Same redirect check as in unbind, but keyed by this listener's own patchRedirect
                // field and numeric id. When the check is supported, the activity never hears
                // about the click.
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 2651, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
        saveButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 2652, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Must be called exactly once. A second call throws IllegalStateException because target is
     * already null. CallSuper requires any overriding subclass to call this version.
     */
    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2650, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PostpartumVisitActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared before the view fields, so the guard above trips on any later call.
            this.target = null;
            target.txtHeadLine = null;

            target.customRz = null;
            target.customRf = null;
            target.customRfhz = null;
            target.customRfpl = null;
            target.customEl = null;
            target.customEls = null;
            target.customEll = null;
            target.customElw = null;

            target.customZg = null;
            target.customHy = null;
            target.customFb = null;
            target.customHight = null;
            target.customOther = null;
            target.customBy = null;
            target.customPg = null;
            target.customTurn = null;
            target.isTurn = null;
            target.customOpinion = null;
            target.customNextTime = null;
            target.tvName = null;
            target.rlReason = null;
            target.edDepartMent = null;
            target.edReason = null;
            target.edKzy = null;
            target.edSsy = null;
            target.edPulse = null;
            target.edCelsius = null;
            target.edHealth = null;
            target.edPsychological = null;
            // Listeners are removed before the references are dropped, because each anonymous
            // listener holds target and the views may outlive this binder.
            rollbackView.setOnClickListener(null);
            rollbackView = null;
            saveButtonView.setOnClickListener(null);
            saveButtonView = null;
        }
    }
}
