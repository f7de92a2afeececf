/*
 * Shows a withdrawal form for payee name, card number and amount, lets the user pick a bank from a
 * wheel list, and submits the request through ProfitPresenter. initData requests the bank-list
 * endpoint as BankListBean, and onData3 fills two parallel lists of bank names and ids whose
 * indices match. The bank-row click opens a picker over the names. The save click validates the
 * fields, finds the index of the shown bank name, checks the amount against the stored balance and
 * calls submitWithdrawal. The report result comes back in onData, which shows its message,
 * finishes the activity on success and dismisses the loading dialog.
 */
package com.melvanor.agent.doctor.profit;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dou361.dialogui.DialogUIUtils;
import com.melvanor.agent.doctor.common.base.BaseFragment;
import com.melvanor.agent.doctor.common.base.BasePresenter;
import com.melvanor.agent.doctor.common.utils.ActionSheetDialog;
import com.melvanor.agent.doctor.common.utils.LogUtils;
import com.melvanor.agent.doctor.common.utils.SpUtils;
import com.melvanor.agent.doctor.common.utils.ToastUtils;
import com.melvanor.agent.doctor.common.wheelView.WheelView;
import com.melvanor.agent.doctor.profit.bean.BankListBean;
import com.melvanor.agent.doctor.profit.bean.SaveBean;
import com.melvanor.agent.doctor.profit.contract.ProfitCallbacks;
import com.melvanor.agent.doctor.profit.contract.ProfitPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WithdrawalRecordFragment extends BaseFragment implements Unbinder,ProfitCallbacks.SummaryCallback<BankListBean>,ProfitCallbacks.ReportCallback {
    @BindView(R.id.txt_join_bank_name)
    EditText txtJoinBankName;
    @BindView(R.id.txt_join_bank_code)
    EditText txtJoinBankCode;
    @BindView(R.id.txt_join_family_code)
    EditText txtJoinFamilyCode;
    @BindView(R.id.rl_personal_file_family_code)
    RelativeLayout rlPersonalFileFamilyCode;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.rl_personal_file_id_card)
    RelativeLayout rlPersonalFileIdCard;
    @BindView(R.id.rl_personal_file_name)
    RelativeLayout rlPersonalFileName;
    private View rootView;
    @BindView(R.id.txt_with_bank_name)
    TextView txtWithBankName;
    /**
     * Filled in step with bankIds by onData3, so the same index names a bank in both lists; the
     * picker shows these names and the save step matches against them.
     */
    private ArrayList<String> bankNames;
    private ArrayList<String> bankIds;
    private ActionSheetDialog dialog;
    @BindView(R.id.main)
    View main;
    @BindView(R.id.key)
    View key;
    /**
     * Index into both bankNames and bankIds that submitWithdrawal reads; the wheel selection sets
     * it, and the name match on save sets it again.
     */
    private int selectedBankIndex;
    /**
     * Set true when the shown bank text matches a list entry; submission only proceeds when it is
     * true.
     */
    private boolean bankMatched=false;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    /**
     * Shown while the report request runs; onText and onSaveResult dismiss it.
     */
    private Dialog loadingDialog;
    private WithdrawalRecordFragment target;

    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public View createView() {
        rootView = View.inflate(getActivity(), R.layout.withdraw_record_fragment, null);
        return rootView;
    }

    @Override
    public void initView() {
        bankNames=new ArrayList<>();
        bankIds=new ArrayList<>();
        // The button starts with the inactive background; the watchers below swap only the
        // background, and the fields are checked again on click.
        btnSave.setEnabled(true);
        btnSave.setBackgroundResource(R.drawable.shap_btn_not);
        txtJoinBankName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both the payee name and the amount field must be non-empty for the active
                // background; with a name typed but the amount empty, the inactive one stays.
                if (txtJoinBankName.length() > 0 && txtJoinFamilyCode.length() > 0) {
                    btnSave.setEnabled(true);
                    btnSave.setBackgroundResource(R.drawable.shap_btn_all);
                } else {
                    btnSave.setEnabled(true);
                    btnSave.setBackgroundResource(R.drawable.shap_btn_not);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        txtJoinBankCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (txtJoinBankName.length() > 0 && txtJoinFamilyCode.length() > 0) {
                    btnSave.setEnabled(true);
                    btnSave.setBackgroundResource(R.drawable.shap_btn_all);
                } else {
                    btnSave.setEnabled(true);
                    btnSave.setBackgroundResource(R.drawable.shap_btn_not);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        txtJoinFamilyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (txtJoinBankName.length() > 0 && txtJoinFamilyCode.length() > 0) {
                    btnSave.setEnabled(true);
                    btnSave.setBackgroundResource(R.drawable.shap_btn_all);
                } else {
                    btnSave.setEnabled(true);
                    btnSave.setBackgroundResource(R.drawable.shap_btn_not);
                }
            }
        });
        // Fixed rules text about withdrawal days, available amount and payout, shown under the
        // form.
        tvRule.setText("1、可提现日期：每周三9:00-17:30\n" +
                "2、可提现金额：4天前的收益总金额并扣除了已提现金额\n" +
                "3、到账的流程：平台审核后将于1个工作日后存入您的微信账户");
    }

    @Override
    public void initData() {
        // The bank list request carries no parameters; the response is parsed as BankListBean, the
        // type onData3 consumes.
        HashMap<String, String> params = new HashMap<>();
        ((ProfitPresenter) (presenter)).
                loadSummary(this, "agent/empEarnings/getBankList", params, BankListBean.class);
    }

    /**
     * 初始化p层
     */
    public ProfitPresenter buildPresenter() {
        return new ProfitPresenter();
    }

    /**
     * Appends each entry's name and its id as a string, so a null or empty response leaves both
     * lists unchanged and the picker has no names.
     */
    public void onData3(BankListBean bean){
        if(bean!=null){
            List<BankListBean.ResBean> res = bean.getRes();
            if(res!=null&&res.size()>0){
                for (BankListBean.ResBean resBean : res) {
                    bankNames.add(resBean.getBankName());
                    bankIds.add(String.valueOf(resBean.getId()));
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the view; binding it here fills every @BindView field in this
        // class.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this,rootView);
        return rootView;
    }
    @OnClick({R.id.rl_personal_file_id_card, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_personal_file_id_card:
                // A fresh picker layout and wheel are built on every click, starting at the first
                // name.
                final View bankListSelect = LayoutInflater.from(getActivity()).inflate(R.layout.bank_list_select, null);
                final WheelView wheelView = (WheelView) bankListSelect.findViewById(R.id.wv1);
                wheelView.setItems(bankNames, 0);
                final TextView tvOk = (TextView) bankListSelect.findViewById(R.id.tv_ok);
                TextView tvCancel = (TextView) bankListSelect.findViewById(R.id.tv_cancel);
                tvOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Dismisses whatever dialog the field holds at click time, which is the
                        // one shown below.
                        dialog.dismiss();
                        // Only the name text is written here; on save, the index is taken again
                        // from matching this text against bankNames.
                        String selectedItem = wheelView.getSelectedItem();
                        txtWithBankName.setText(selectedItem);
                    }
                });
                wheelView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int position,String itemName) {
                        selectedBankIndex=position;
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                // If a picker is already open, the layout built above is dropped and no second
                // dialog appears.
                if (dialog != null && dialog.isShowing()) {
                    return;
                }
                dialog = new ActionSheetDialog(getActivity(), R.style.ActionSheetDialogStyle);
                dialog.setContentView(bankListSelect);
                dialog.show();
                break;
            case R.id.btn_save:
                // Checks run in order and stop at the first failure, each showing its own toast.
                if (TextUtils.isEmpty(txtJoinBankName.getText().toString())) {
                    ToastUtils.show(getActivity(), "收款人姓名不能为空");
                } else if(TextUtils.isEmpty(txtJoinBankCode.getText().toString())){
                    ToastUtils.show(getActivity(), "银行卡号不能为空");
                } else if(txtJoinBankCode.getText().toString().length()<16||txtJoinBankCode.getText().toString().length()
                        >19){
                    ToastUtils.show(getActivity(), "银行卡号码输入不正确");
                }else if(TextUtils.isEmpty(txtJoinFamilyCode.getText().toString())){
                    ToastUtils.show(getActivity(),"");
                }
                else {
                    // Scans every name without stopping, so with duplicate names the last match
                    // wins; names [A, B, A] with text A give index 2.
                    for (int i = 0; i < bankNames.size(); i++) {
                        if(bankNames.get(i).toString().equals(txtWithBankName.getText().toString())){
                            bankMatched=true;
                            selectedBankIndex=i;
                        }
                    }
                    if (bankMatched){
                        // The available balance is read as a string stored under "money",
                        // defaulting to "0", so when nothing is stored any positive amount is
                        // refused.
                        float money = Float.parseFloat((String) SpUtils.getInstance().get("money","0"));
                        float txtJoinFamilyCodeMoney;
                        try {
                            txtJoinFamilyCodeMoney = Float.parseFloat(txtJoinFamilyCode.getText().toString());
                        } catch (NumberFormatException e) { // the decimal field takes a lone "."
                            ToastUtils.show(getActivity(),"");
                            break;
                        }

                        // An amount equal to the balance is allowed: with a balance of 120.5,
                        // entering 120.5 submits while 150 shows the over-limit toast.
                        if (money >= txtJoinFamilyCodeMoney){
                            submitWithdrawal();
                        }else {
                            ToastUtils.show(getActivity(), "输入金额大于可提现金额");
                        }

                    }else {
                        ToastUtils.show(getActivity(), "");
                    }
                }

                break;

        }
    }
    private void submitWithdrawal(){
        // The loading dialog is shown before the request so onText or onSaveResult can dismiss it
        // when the request ends.
        loadingDialog = DialogUIUtils.showLoading(getActivity(), "", true, false, false, true).show();
        Map<String, String> map = new HashMap<>();
        map.put("doctorId", (String) SpUtils.getInstance().get("doctorId", ""));
        map.put("cashMoney", txtJoinFamilyCode.getText().toString());//提现金额
        // Because bankIds runs in step with bankNames, this gives the id of the bank whose name
        // matched.
        map.put("bankId",bankIds.get(selectedBankIndex));
        map.put("bankCard", txtJoinBankCode.getText().toString());
        map.put("cashName", txtJoinBankName.getText().toString());
        ((ProfitPresenter) (presenter)).
                loadReport(this, "agent/empEarnings/sendEarningsInfo", map, SaveBean.class);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }

    @Override
    public void onText(String value) {
        // Dismisses the loading dialog without other feedback.
        DialogUIUtils.dismiss(loadingDialog);
    }

    @Override
    public void onText3(String value) {

    }

    @Override
    public void onData(Object result) {
        // The report callback delivers an untyped result; it is cast to SaveBean, the class passed
        // to loadReport.
        onSaveResult((SaveBean) result);
    }

    /**
     * On success shows the server message and finishes the host activity; on failure shows and
     * logs it. A null bean skips both, and the loading dialog is dismissed in every case.
     */
    public void onSaveResult(SaveBean saveBean) {
        if (saveBean!=null){
            if (saveBean.isValue()){
                ToastUtils.show(getActivity(),saveBean.getMsg());
                getActivity().finish();
            }else {
                ToastUtils.show(getActivity(), saveBean.getMsg());
                LogUtils.log("TAG", saveBean.getMsg());
            }
        }
        DialogUIUtils.dismiss(loadingDialog);
    }
}
