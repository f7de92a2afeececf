/*
 * Edits a patient's remark name and phone, and shows the patient's tags. initView parses
 * accountId, remarkName and userId from a JSON extra. onResume then fetches user info every time
 * the screen returns, and showUserInfo merges system and custom tags into tagList and the label
 * line and fills empty fields. Saving validates the inputs and submits them. Both kinds of
 * successful response arrive through accept(Object), which dispatches by type; errors go to
 * accept(String).
 */
package com.melvanor.agent.doctor.address;

import org.greenrobot.eventbus.EventBus;
import android.app.Dialog;
import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.melvanor.agent.doctor.home.bean.GetUserInfoBean;
import com.melvanor.agent.doctor.address.bean.UpdataUserInfoBean;
import com.melvanor.agent.doctor.common.http.DataLoader;
import com.melvanor.agent.doctor.common.http.DataLoaderTypes;
import com.melvanor.agent.doctor.common.base.BaseActivity;
import com.melvanor.agent.doctor.common.base.BasePresenter;
import com.melvanor.agent.doctor.common.utils.ToastUtils;
import com.melvanor.agent.doctor.common.utils.ValidateUtils;
import com.melvanor.agent.doctor.common.utils.SpUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SetLabelRemarkActivity extends BaseActivity implements DataLoaderTypes.PageSorter, DataLoaderTypes.PageFilter {

    @BindView(R.id.rollback)
    RelativeLayout rollback;
    @BindView(R.id.txt_headline)
    TextView txtHeadline;
    @BindView(R.id.txt)
    TextView txt;
    @BindView(R.id.txt_lable)
    TextView txtLable;
    @BindView(R.id.ll_lable)
    RelativeLayout llLable;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_phone)
    EditText edPhone;

    /**
     * Raw JSON from the launching intent; it is read only in initView.
     */
    private String json;
    private String accountId;
    private String remarkName;
    private String userId;

    private String[] fileKeys;
    private String[] fileNames;
    private String[] filePaths;


    private Dialog loadingDialog;

    /**
     * Tags for the label line, system tags first and then custom ones; the list is rebuilt on
     * every user-info response and handed whole to SettingPatientGroupActivity.
     */
    List<GetUserInfoBean.TagListBean> tagList;

    @Override
    public BasePresenter createPresenter() {
        return createDataLoader();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_label_remaer;
    }

    @Override
    public void initView() {
        json = getIntent().getStringExtra("json");
        txtHeadline.setText("设置备注和标签");
        txt.setText("");
        // getString throws on a missing key, so the first missing key leaves it and every later
        // field null, and edName stays unset; the exception is ignored.
        try {
            JSONObject jsonObject = new JSONObject(json);
            accountId = jsonObject.getString("accountId");
            remarkName = jsonObject.getString("remarkName");
            userId = jsonObject.getString("userId");

            edName.setText(remarkName);
        } catch (Exception e) {

        }

        tagList = new ArrayList<>();

        // Drops an inserted chunk only when it is exactly one space, as when a space is typed;
        // pasted text such as " a" passes. Returning null keeps the input unchanged, and ""
        // discards it.
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                if (source.equals(" ")) { // 空格无效
                    return "";
                }
                return null;
            }
        };

        edName.setFilters(new InputFilter[]{inputFilter});

    }

    /**
     * The reload on every resume makes tag changes made in SettingPatientGroupActivity appear when
     * the user comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadUserInfo();
    }

    public DataLoader createDataLoader() {
        return new DataLoader();
    }

    public void loadUserInfo() {
        loadingDialog = DialogUIUtils.showLoading(SetLabelRemarkActivity.this, "", true, false, false, true).show();
        Map<String, String> map = new HashMap<>();
        // When the stored empltype is "0" the stored doctorId is sent as expertId, otherwise the
        // stored expertId; the "" + turns the stored value into a string.
        if (((String) SpUtils.getInstance().get("empltype", "")).equals("0")) {
            map.put("expertId", "" + SpUtils.getInstance().get("doctorId", ""));

        } else {
            map.put("expertId", "" + SpUtils.getInstance().get("expertId", ""));
        }
        map.put("userId", userId);
        ((DataLoader) presenter).getUserInfo(this, map, GetUserInfoBean.class);
    }

    @OnClick({R.id.rollback, R.id.ll_lable, R.id.txt})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.rollback) {
            finish();
        } else if (id == R.id.ll_lable) {
            //设置标签
            Intent intent = new Intent(SetLabelRemarkActivity.this, SettingPatientGroupActivity.class);
            // The list travels as a Serializable extra, so every TagListBean in it must be
            // serializable too.
            intent.putExtra("tagIdList", (Serializable) tagList);
            intent.putExtra("userId", userId);
            intent.putExtra("accountId", accountId);
            startActivity(intent);
        } else if (id == R.id.txt) {
            //保存用户信息
            if (edName.getText().toString().equals("")) {
                ToastUtils.show(this, "备注名不能为空");
            } else {
                // The phone is optional: an empty field submits directly, and a non-empty one must
                // pass ValidateUtils.isPhoneValid.
                if (edPhone.getText().toString().equals("")) {
                    submitUserInfo();
                } else {
                    if (ValidateUtils.isPhoneValid(edPhone.getText().toString())) {
                        submitUserInfo();
                    } else {
                        ToastUtils.show(this, "请输入正确的手机号");
                    }
                }
            }
        }
    }

    /**
     * Uses the same expertId rule as loadUserInfo and sends the two fields' text as typed. The
     * file arrays go to updateWelcomeUserInfo as they are.
     */
    private void submitUserInfo() {
        Map<String, String> map = new HashMap<>();
        if (((String) SpUtils.getInstance().get("empltype", "")).equals("0")) {
            map.put("expertId", "" + SpUtils.getInstance().get("doctorId", ""));

        } else {
            map.put("expertId", "" + SpUtils.getInstance().get("expertId", ""));
        }
        map.put("userId", userId);
        map.put("accountId", accountId);
        map.put("userName", edName.getText().toString());
        map.put("userPhone", edPhone.getText().toString());
        ((DataLoader) presenter).updateWelcomeUserInfo(this, map, fileKeys, fileNames, filePaths, UpdataUserInfoBean.class);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needs both request code and result code 10; it then returns its own launching intent
        // with result 10 and closes.
        if (requestCode == 10 && resultCode == 10) {
            setResult(10, SetLabelRemarkActivity.this.getIntent());
            finish();
        }
    }

    @Override
    public void accept(Object data) {
        // A GetUserInfoBean goes to showUserInfo, and everything else is cast to
        // UpdataUserInfoBean. A null fails instanceof, reaches showUpdateResult and is ignored
        // there.
        if (data instanceof GetUserInfoBean) {
            showUserInfo((GetUserInfoBean) data);
            return;
        }
        showUpdateResult((UpdataUserInfoBean) data);
    }

    public void onUserInfoFailed(String errorMsg) {
        DialogUIUtils.dismiss(loadingDialog);
    }

    public void showUserInfo(GetUserInfoBean data) {

        DialogUIUtils.dismiss(loadingDialog);
        if (data != null) {

            // System tags are converted to TagListBean (dictName as group_name, dictValue as
            // id_uuid), so tagList holds one type. For example, system tags A and B plus custom
            // tag C build "A,B,C,", and the label shows "A,B,C".
            List<GetUserInfoBean.TagListBean> dataBeanList1 = data.getTagList();
            List<GetUserInfoBean.SysTagListBean> dataBeanListSys = data.getSysTagList();
            String tag = "";
            tagList.clear();
            if (dataBeanListSys != null && dataBeanListSys.size() > 0) {


                for (int i = 0; i < dataBeanListSys.size(); i++) {
                    tag = tag + dataBeanListSys.get(i).getDictName() + ",";


                    GetUserInfoBean.TagListBean tagListBean = new GetUserInfoBean.TagListBean();
                    tagListBean.setGroup_name(dataBeanListSys.get(i).getDictName());
                    tagListBean.setId_uuid(dataBeanListSys.get(i).getDictValue());
                    tagList.add(tagListBean);


                }
            }
            if (dataBeanList1 != null && dataBeanList1.size() > 0) {
                for (int i = 0; i < dataBeanList1.size(); i++) {
                    tag = tag + dataBeanList1.get(i).getGroup_name() + ",";
                    tagList.add(dataBeanList1.get(i));
                }
            }

            // When both lists are empty, the label keeps its previous text.
            if (!tag.equals("")) {
                txtLable.setText(tag.substring(0, tag.length() - 1));
            }


            GetUserInfoBean.UserInfoBean userInfoBean = data.getUserInfo();
            if (userInfoBean != null) {
                // Server values fill only empty fields, so the remark name from the intent or
                // typed text survives each reload. The name falls back to nickName when userName
                // is empty.
                if (edName.getText().toString().equals("")) {
                    String name = userInfoBean.getUserName();
                    if (!TextUtils.isEmpty(name)) {
                        edName.setText(name);
                    } else {
                        edName.setText(userInfoBean.getNickName());
                    }
                }

                if (edPhone.getText().toString().equals("")) {
                    edPhone.setText(userInfoBean.getUserPhone());
                }
                // Replaces the accountId parsed from the intent; later saves and the tag screen
                // use this value.
                accountId = "" + userInfoBean.getAccountId();
            }


        }


    }


    public void showUpdateResult(UpdataUserInfoBean data) {
        DialogUIUtils.dismiss(loadingDialog);
        if (data != null) {
            // Only code 200 posts the sticky "setRemarkRefresh" event and closes the screen. The
            // server message is shown for any non-null reply, success or not.
            if (data.getCode() == 200) {
                EventBus.getDefault().postSticky("setRemarkRefresh");
                finish();
            }

            ToastUtils.show(this, data.getMsg());

        }
    }

    /**
     * Errors only close the dialog; fields and tags keep what they showed.
     */
    @Override
    public void accept(String errorMsg) {
        DialogUIUtils.dismiss(loadingDialog);
    }
}
