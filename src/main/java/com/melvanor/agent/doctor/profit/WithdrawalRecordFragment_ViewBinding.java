/*
 * Fills WithdrawalRecordFragment's view fields from a source view and fails if any id is missing
 * or has the wrong type. The save button and the bank row also get debounced click listeners that
 * forward to onViewClicked, and their views are kept so unbind can detach them. unbind clears
 * every bound field and both listeners, and throws if it is called again after clearing.
 */
package com.melvanor.agent.doctor.profit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WithdrawalRecordFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private WithdrawalRecordFragment target;
    /**
     * Kept only so unbind can remove the click listener set on the save button.
     */
    private View viewBtnSave;
    /**
     * Kept only so unbind can remove the click listener set on the bank row.
     */
    private View viewIdCard;

    @UiThread
    public WithdrawalRecordFragment_ViewBinding(final WithdrawalRecordFragment target, View source) {
        this.target = target;

        View view;
        target.txtJoinBankName = Utils.findRequiredViewAsType(source, R.id.txt_join_bank_name, "field 'txtJoinBankName'", EditText.class);
        target.txtJoinBankCode = Utils.findRequiredViewAsType(source, R.id.txt_join_bank_code, "field 'txtJoinBankCode'", EditText.class);
        target.txtJoinFamilyCode = Utils.findRequiredViewAsType(source, R.id.txt_join_family_code, "field 'txtJoinFamilyCode'", EditText.class);
        target.rlPersonalFileFamilyCode = Utils.findRequiredViewAsType(source, R.id.rl_personal_file_family_code, "field 'rlPersonalFileFamilyCode'", RelativeLayout.class);
        // Fetched as a plain View first because it needs both the typed field and a click
        // listener; the message names both uses.
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
        viewBtnSave = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a
        // double tap runs onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_personal_file_id_card, "field 'rlPersonalFileIdCard' and method 'onViewClicked'");
        target.rlPersonalFileIdCard = Utils.castView(view, R.id.rl_personal_file_id_card, "field 'rlPersonalFileIdCard'", RelativeLayout.class);
        viewIdCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlPersonalFileName = Utils.findRequiredViewAsType(source, R.id.rl_personal_file_name, "field 'rlPersonalFileName'", RelativeLayout.class);
        target.txtWithBankName = Utils.findRequiredViewAsType(source, R.id.txt_with_bank_name, "field 'txtWithBankName'", TextView.class);
        target.main = Utils.findRequiredView(source, R.id.main, "field 'main'");
        target.key = Utils.findRequiredView(source, R.id.key, "field 'key'");
        target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before the field is nulled, so this call can still clear the fragment
        // while any later call sees null and throws.
        WithdrawalRecordFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtJoinBankName = null;
        target.txtJoinBankCode = null;
        target.txtJoinFamilyCode = null;
        target.rlPersonalFileFamilyCode = null;
        target.btnSave = null;
        target.rlPersonalFileIdCard = null;
        target.rlPersonalFileName = null;
        target.txtWithBankName = null;
        target.main = null;
        target.key = null;
        target.tvRule = null;

        // Listeners are removed before the references are dropped so the views stop calling into
        // the fragment.
        viewBtnSave.setOnClickListener(null);
        viewBtnSave = null;
        viewIdCard.setOnClickListener(null);
        viewIdCard = null;
    }
}
