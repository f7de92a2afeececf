/*
 * Edits a patient's profile and tag selection, submits them, and opens a web page when the update
 * succeeds. initView reads the launching intent, creates the shared lists the adapters are built
 * on, and calls loadUserInfo. The user-info response fills the form and selectedTags, and only
 * then calls loadLabels, so both tag catalogs can be pre-checked against tags the patient already
 * has. Toggling catalog entries, or removing a selected tag, keeps selectedTags, the two
 * checked-flag lists and the addTagIds and deleteTagIds accumulators in step. The next button
 * checks name and age, turns the id lists into arrays and sends everything through the DataLoader
 * presenter.
 */
package com.melvanor.agent.doctor.home;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melvanor.agent.doctor.common.base.BaseActivity;
import com.melvanor.agent.doctor.common.base.BasePresenter;
import com.melvanor.agent.doctor.common.http.Callbacks;
import com.melvanor.agent.doctor.common.http.DataLoader;
import com.melvanor.agent.doctor.common.utils.AutoLineFeedLayoutManager;
import com.melvanor.agent.doctor.common.utils.SpUtils;
import com.melvanor.agent.doctor.common.utils.ToastUtils;
import com.melvanor.agent.doctor.home.adapter.LabelAdapter;
import com.melvanor.agent.doctor.home.adapter.LabelAdapter2;
import com.melvanor.agent.doctor.home.adapter.TagAdapter;
import com.melvanor.agent.doctor.home.bean.GetLabelBean;
import com.melvanor.agent.doctor.home.bean.GetSystemLabelBean;
import com.melvanor.agent.doctor.home.bean.GetUserInfoBean;
import com.melvanor.agent.doctor.home.bean.UpdataUserInfoBean;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the Callbacks interfaces through which DataLoader responses arrive; success objects
 * are routed by runtime type in accept(Object) and acceptAll(Object).
 */
public class PatientDescActivity extends BaseActivity implements Callbacks.EventSorter, Callbacks.PageSorter, Callbacks.UserLoader, Callbacks.PageFilter {
    /**
     * Shared by every PatchProxy.proxy call in this class, including those in the anonymous
     * listeners. When a call is reported as supported, the guarded method returns at once, or
     * returns the proxied result, instead of running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.man)
    RadioButton man;
    @BindView(R.id.woman)
    RadioButton woman;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.ed_age)
    EditText edAge;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_card_number)
    EditText edCardNumber;
    @BindView(R.id.txt_headline)
    TextView txtHeadLine;
    @BindView(R.id.rlv_setting_lable)
    RecyclerView rlvSettingLable;
    @BindView(R.id.rollback)
    RelativeLayout rollBack;
    //标签rv
    @BindView(R.id.rlv_people_setting_lable)
    RecyclerView rlvPeopleSettingLable;
    //系统标签rv
    @BindView(R.id.rlv_system_lable)
    RecyclerView rlvSystemLable;
    /**
     * Tags currently assigned to the patient, shown by selectedLabelAdapter. System tags are
     * stored here too, as TagListBean with dictName as group_name and dictValue as id_uuid.
     * Catalog entries are matched against this list by group name, not by id.
     */
    private List<GetUserInfoBean.TagListBean> selectedTags;
    private LabelAdapter peopleLabelAdapter;
    private TagAdapter selectedLabelAdapter;
    private LabelAdapter2 systemLabelAdapter;
    /**
     * Group-tag and system-tag catalogs. Each is cleared and refilled in place, and
     * notifyDataSetChanged is then called on the adapter built over it.
     */
    private ArrayList<GetLabelBean.RecordsBean> labelRecords;
    private ArrayList<GetSystemLabelBean.RecordsBean> systemLabelRecords;
    /**
     * Starts at 1, follows the radio buttons (man 1, woman 2) and is sent with the form.
     */
    private int gender = 1;//1男2女
    private Intent intent;
    private String userId;
    /**
     * Checked flag per group-tag catalog entry, read by index against labelRecords. handleLabels
     * appends one flag per record and never clears the list first.
     */
    private ArrayList<Boolean> labelChecked = new ArrayList<>();
    private ArrayList<Boolean> systemLabelChecked=new ArrayList<>();//系统标签状态
    /**
     * Ids collected over every toggle since the screen opened, with no deduplication. Checking,
     * unchecking and rechecking one tag leaves its id in both lists.
     */
    private List<String> addTagIds;//增加标签id
    private List<String> deleteTagIds;//删除标签id
    /**
     * Filled from the user-info response. It is null until that response arrives, and it is sent
     * with the update and forwarded to the web page.
     */
    private String accountId;
    private Dialog loadingDialog;
    /**
     * Intent extra with default 1; its only other use is being forwarded to the web page route.
     */
    private int type;

    /**
     * Anything that is neither GetUserInfoBean nor UpdataUserInfoBean is treated as the system-tag
     * response and cast to GetSystemLabelBean, so any other type reaching here throws
     * ClassCastException.
     */
    @Override
    public void accept(Object obj) {
        if (obj instanceof GetUserInfoBean) {
            handleUserInfo((GetUserInfoBean) obj);
        } else if (obj instanceof UpdataUserInfoBean) {
            onUpdateSuccess(obj);
        } else {
            onSystemLabelSuccess(obj);
        }
    }

    public void onUpdateSuccess(Object obj) {
        handleUpdateResult((UpdataUserInfoBean) obj);
    }

    /**
     * Every object received here is cast to GetLabelBean and handled as the group-tag catalog.
     */
    @Override
    public void acceptAll(Object obj) {
        handleLabels((GetLabelBean) obj);
    }

    public void onSystemLabelSuccess(Object obj) {
        handleSystemLabels((GetSystemLabelBean)obj);
    }

    @Override
    public BasePresenter createPresenter() {
        return createDataLoader();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_patient_desc;
    }

    /**
     * treatmentId and url come from the launching intent and are only passed on after a successful
     * update.
     */
    private String treatmentId;
    private String url;
    /**
     * Arrays are taken from addTagIds and deleteTagIds when next is pressed, so toggles made
     * afterwards do not change what that request sends.
     */
    private String[] addTagArray,deleteTagArray,extraTagArray;

    /**
     * The lists are created before loadUserInfo and the view setup, so the adapters and the
     * response handlers work on the same instances. The handlers null-check the adapters, so a
     * response that arrives before an adapter exists only skips that refresh.
     */
    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1825, new Class[0], Void.TYPE).isSupported) {
            return;
        }else {
            intent = getIntent();
            userId = intent.getStringExtra("userId");
            type = intent.getIntExtra("type", 1);
            treatmentId = intent.getStringExtra("treatmentId");
            url = intent.getStringExtra("url");
            txtHeadLine.setText("");
            labelRecords = new ArrayList<>();
            systemLabelRecords = new ArrayList<>();
            selectedTags = new ArrayList<>();
            addTagIds = new ArrayList<>();
            deleteTagIds = new ArrayList<>();
            loadUserInfo();
            initLabelViews();
            initSelectedLabelView();
            // Keeps gender in step with the radio buttons; a checked id matching neither button
            // leaves gender unchanged.
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (PatchProxy.proxy(new Object[]{group, new Integer(checkedId)}, this, changeQuickRedirect, false, 1839, new Class[]{RadioGroup.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }else {
                        if (man.getId() == checkedId) {
                            gender = 1;
                        } else if (woman.getId() == checkedId) {
                            gender = 2;
                        }
                    }
                }
            });
        }
    }

    // Shows the loading dialog and requests the patient's info and tags
    public void loadUserInfo() {
       if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,1826,new Class[0],Void.TYPE).isSupported){
           return;
       }else{
           // The dialog is dismissed by handleUserInfo, onUserInfoError, accept(String) and
           // handleUpdateResult.
           loadingDialog = com.dou361.dialogui.DialogUIUtils.showLoading(this, "", true, false, false, true)
                   .show();
           Map<String, String> params = new HashMap<>();
           // The expertId sent is the stored doctorId when empltype is "0", and the stored
           // expertId otherwise. loadLabels and submitUserInfo make the same choice.
           if (SpUtils.getInstance().get("empltype", "").equals("0")) {
               params.put("expertId", "" + SpUtils.getInstance().get("doctorId", ""));
           } else {
               params.put("expertId", "" + SpUtils.getInstance().get("expertId", ""));
           }
           params.put("userId", userId);
           ((DataLoader) presenter).getUserInfo(this, params, GetUserInfoBean.class);
       }
    }

    /**
     * Sets up the selected-tag list. Tapping a tag there removes it and unchecks every catalog
     * entry whose name equals its group name.
     */
    private void initSelectedLabelView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1827, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            AutoLineFeedLayoutManager manager = new AutoLineFeedLayoutManager();
            manager.setAutoMeasureEnabled(true);
            rlvSettingLable.setLayoutManager(manager);
            selectedLabelAdapter = new TagAdapter(this, selectedTags);
            selectedLabelAdapter.setListener(new TagAdapter.TagCheckListener() {
                @Override
                public void onTagChecked(boolean isChecked, int position) {
                    if (PatchProxy.proxy(new Object[]{new Byte(isChecked ? (byte) 1 : (byte) 0), new Integer(position)}, this, changeQuickRedirect, false, 1840, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    } else {
                        // Matching is by name. For example, if group entries A and B are both
                        // named Diet, removing a selected Diet tag clears both flags and adds that
                        // tag's id to deleteTagIds once per match, so twice here.
                        for (int i = 0; i < labelRecords.size(); i++) {
                            if (labelRecords.get(i).getGroupName().equals(selectedTags.get(position).getGroup_name())) {
                                labelChecked.set(i, false);
                                deleteTagIds.add(selectedTags.get(position).getId_uuid() + "");
                            }
                        }
                        for (int i = 0; i < systemLabelRecords.size(); i++) {
                            if (systemLabelRecords.get(i).getDictName().equals(selectedTags.get(position).getGroup_name())) {
                                systemLabelChecked.set(i, false);
                                deleteTagIds.add(selectedTags.get(position).getId_uuid() + "");
                            }
                        }
                        // The tag is removed only after both loops, because they read
                        // selectedTags.get(position).
                        selectedTags.remove(position);
                        // All three adapters are refreshed, because flags in either catalog may
                        // have changed.
                        if (selectedLabelAdapter != null) {
                            selectedLabelAdapter.notifyDataSetChanged();
                        }
                        if(peopleLabelAdapter!=null) {
                            peopleLabelAdapter.notifyDataSetChanged();
                        }
                        if(systemLabelAdapter!=null) {
                            systemLabelAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
            rlvSettingLable.setAdapter(selectedLabelAdapter);
        }
    }

    private void initLabelViews() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,1828,new Class[0],Void.TYPE).isSupported){
            return;
        }else {
            //人群标签rv
            AutoLineFeedLayoutManager manager = new AutoLineFeedLayoutManager();
            manager.setAutoMeasureEnabled(true);
            rlvPeopleSettingLable.setLayoutManager(manager);
            peopleLabelAdapter = new LabelAdapter(this, labelRecords, labelChecked);
            peopleLabelAdapter.setCheckChangeListener(new LabelAdapter.OnCheckChangeListener() {
                @Override
                public void onCheckChanged(boolean isChecked, int position) {
                    if (PatchProxy.proxy(new Object[]{new Byte(isChecked ? (byte) 1 : (byte) 0), new Integer(position)}, this, changeQuickRedirect, false, 1841, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    } else {
                        // Checking marks every group entry sharing the clicked entry's group name.
                        // It then appends one selected tag built from the clicked entry and
                        // records that entry's id for addition.
                        if (isChecked) {
                            for (int i = 0; i < labelRecords.size(); i++) {
                                if (labelRecords.get(i).getGroupName().equals(labelRecords.get(position).getGroupName())) {
                                    labelChecked.set(i, true);
                                }
                            }
                            GetUserInfoBean.TagListBean selectedLabel = new GetUserInfoBean.TagListBean();
                            selectedLabel.setId_uuid(labelRecords.get(position).getIdUuid());
                            selectedLabel.setGroup_name(labelRecords.get(position).getGroupName());
                            selectedTags.add(selectedLabel);
                            addTagIds.add(labelRecords.get(position).getIdUuid());
                        } else {
                            // Unchecking clears the flags of same-named entries and adds the
                            // clicked entry's id to deleteTagIds once per same-named entry. It
                            // also removes selected tags whose group_name equals that name.
                            for (int i = 0; i < labelRecords.size(); i++) {
                                if (labelRecords.get(i).getGroupName().equals(labelRecords.get(position).getGroupName())) {
                                    labelChecked.set(i, false);
                                    deleteTagIds.add(labelRecords.get(position).getIdUuid());
                                }
                                for (int j = 0; j < selectedTags.size(); j++) {
                                    if (labelRecords.get(position).getGroupName().equals(selectedTags.get(j).getGroup_name())) {
                                        selectedTags.remove(j);
                                    }
                                }
                            }
                        }
                        if (selectedLabelAdapter != null) {
                            selectedLabelAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
            rlvPeopleSettingLable.setAdapter(peopleLabelAdapter);

            //系统标签rv
            AutoLineFeedLayoutManager mManager = new AutoLineFeedLayoutManager();
            mManager.setAutoMeasureEnabled(true);
            rlvSystemLable.setLayoutManager(mManager);
            // Same pattern as the group catalog, but system entries are matched by dictName and
            // identified by dictValue.
            systemLabelAdapter = new LabelAdapter2(this, systemLabelRecords, systemLabelChecked);
            systemLabelAdapter.setCheckListener(new LabelAdapter2.OnLabelCheckedListener() {
                @Override
                public void onCheckedChanged(boolean isChecked, int position) {
                    if (PatchProxy.proxy(new Object[]{new Byte(isChecked ? (byte) 1 : (byte) 0), new Integer(position)}, this, changeQuickRedirect, false, 1842, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    } else {
                        if (isChecked) {
                            for (int i = 0; i < systemLabelRecords.size(); i++) {
                                if (systemLabelRecords.get(i).getDictName().equals(systemLabelRecords.get(position).getDictName())) {
                                    systemLabelChecked.set(i, true);
                                }
                            }
                            GetUserInfoBean.TagListBean selectedLabel = new GetUserInfoBean.TagListBean();
                            // For system tags, dictValue stands in as the tag id, both in
                            // selectedTags and in the add and delete id lists.
                            selectedLabel.setId_uuid(systemLabelRecords.get(position).getDictValue());
                            selectedLabel.setGroup_name(systemLabelRecords.get(position).getDictName());
                            selectedTags.add(selectedLabel);
                            addTagIds.add(systemLabelRecords.get(position).getDictValue());
                        } else {
                            for (int i = 0; i < systemLabelRecords.size(); i++) {
                                if (systemLabelRecords.get(i).getDictName().equals(systemLabelRecords.get(position).getDictName())) {
                                    systemLabelChecked.set(i, false);
                                    deleteTagIds.add(systemLabelRecords.get(position).getDictValue());
                                }
                                for (int j = 0; j < selectedTags.size(); j++) {
                                    if (systemLabelRecords.get(position).getDictName().equals(selectedTags.get(j).getGroup_name())) {
                                        selectedTags.remove(j);
                                    }
                                }
                            }
                        }
                        if (selectedLabelAdapter != null) {
                            selectedLabelAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
            rlvSystemLable.setAdapter(systemLabelAdapter);
        }
    }

    /**
     * Called from handleUserInfo once selectedTags is rebuilt, so both catalog handlers can
     * pre-check entries against it. The two catalog requests share one params map.
     */
    private void loadLabels() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1829, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            Map<String, String> params = new HashMap<>();
            if (SpUtils.getInstance().get("empltype", "").equals("0")) {
                params.put("expertId", "" + SpUtils.getInstance().get("doctorId", ""));
            } else {
                params.put("expertId", "" + SpUtils.getInstance().get("expertId", ""));
            }
            ((DataLoader) presenter).getTagList(this, params, GetLabelBean.class);
            ((DataLoader) presenter).getServiceObjectList(this, params, GetSystemLabelBean.class);
        }
    }

    /**
     * Serves as the presenter. Other methods cast presenter back to DataLoader, so createPresenter
     * has to keep returning one.
     */
    public DataLoader createDataLoader() {
        PatchProxyResult proxyResult= PatchProxy.proxy(new Object[]{},this,changeQuickRedirect, false, 1830,new Class[]{},DataLoader.class);
        if(proxyResult.isSupported){
            return (DataLoader) proxyResult.result;
        }else {
            return new DataLoader();
        }
    }

    @OnClick({R.id.rollback, R.id.btn_next})
    public void onViewClicked(View view) {
        if(PatchProxy.proxy(new Object[]{view},this,changeQuickRedirect, false, 1831,new Class[]{View.class},Void.TYPE).isSupported){
           return;
        }else {
            switch (view.getId()) {
                case R.id.rollback:
                    finish();
                    break;
                case R.id.btn_next:
                    // Only name and age are required; phone and card number may be left blank.
                    if (edName.getText().toString().equals("") || edAge.getText().toString().equals("")) {
                        ToastUtils.show(PatientDescActivity.this, "姓名或年龄不能为空");
                    } else {
                        // Text that is not a whole number makes parseInt throw
                        // NumberFormatException. A parsed value above 120, for example 121, shows
                        // a toast and nothing is sent.
                        int age = Integer.parseInt(edAge.getText().toString());
                        if (age > 120) {
                            ToastUtils.show(PatientDescActivity.this, "年龄需在0-120之间");
                        } else {
                            addTagArray = addTagIds.toArray(new String[addTagIds.size()]);
                            deleteTagArray = deleteTagIds.toArray(new String[deleteTagIds.size()]);
                            submitUserInfo();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Sends the form fields together with the add and delete arrays. The age text goes under
     * userBd, and accountId is still null if user info never loaded.
     */
    private void submitUserInfo() {
        if(PatchProxy.proxy(new Object[0],this, changeQuickRedirect, false, 1832,new Class[]{},Void.TYPE).isSupported){
            return;
        }else{
            Map<String, String> maps = new HashMap<>();
            if (SpUtils.getInstance().get("empltype", "").equals("0")) {
                maps.put("expertId", "" + SpUtils.getInstance().get("doctorId", ""));
            } else {
                maps.put("expertId", "" + SpUtils.getInstance().get("expertId", ""));
            }
            maps.put("userId", userId);
            maps.put("accountId", accountId);
            maps.put("userName", edName.getText().toString());
            maps.put("", "" + gender);
            maps.put("userPhone", edPhone.getText().toString());
            maps.put("papersNum", edCardNumber.getText().toString());
            maps.put("userBd", edAge.getText().toString());
            ((DataLoader) presenter).updateWelcomeUserInfo(this,maps,addTagArray,deleteTagArray,extraTagArray,UpdataUserInfoBean.class);
        }
    }

    /**
     * Replaces the group catalog, then pre-checks entries whose group name equals any selected
     * tag's group_name. A null or empty record list leaves the previous catalog and flags as they
     * were.
     */
    public void handleLabels(GetLabelBean beans) {
        if(PatchProxy.proxy(new Object[]{beans},this, changeQuickRedirect, false, 1833,new Class[]{GetLabelBean.class},Void.TYPE).isSupported){
        }else {
            if (beans != null) {
                List<GetLabelBean.RecordsBean> records = beans.getRecords();
                if (records != null && records.size() > 0) {
                    labelRecords.clear();
                    labelRecords.addAll(records);
                    for (int i = 0; i < labelRecords.size(); i++) {
                        // The flag is appended before the inner loop so that set(i, true) has an
                        // element at i. This lines up with record i only while labelChecked
                        // started empty.
                        labelChecked.add(false);
                        if (selectedTags != null && selectedTags.size() > 0) {
                            for (int j = 0; j < selectedTags.size(); j++) {
                                if (labelRecords.get(i).getGroupName().equals(selectedTags.get(j).getGroup_name())) {
                                    labelChecked.set(i, true);
                                }
                            }
                        }
                    }
                    if (peopleLabelAdapter != null) {
                        peopleLabelAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Rebuilds selectedTags with the system tags first, converted to TagListBean, and then the
     * group tags. It then refreshes the selected list, requests the catalogs and fills the form.
     */
    public void handleUserInfo(GetUserInfoBean user) {
        if(PatchProxy.proxy(new Object[]{user},this,changeQuickRedirect,false, 1834,new Class[]{GetUserInfoBean.class},Void.TYPE).isSupported){

        }else {
            com.dou361.dialogui.DialogUIUtils.dismiss(loadingDialog);
            if (user != null) {
                //标签数据
                List<GetUserInfoBean.TagListBean> tagList = user.getTagList();
                List<GetUserInfoBean.SysTagListBean> sysTagList = user.getSysTagList();
                selectedTags.clear();
                if (sysTagList != null && sysTagList.size() > 0) {
                    for (int i = 0; i < sysTagList.size(); i++) {
                        GetUserInfoBean.TagListBean tf = new GetUserInfoBean.TagListBean();
                        tf.setGroup_name(sysTagList.get(i).getDictName());
                        tf.setId_uuid(sysTagList.get(i).getDictValue());
                        selectedTags.add(tf);
                    }
                }
                if (tagList != null && tagList.size() > 0) {
                    selectedTags.addAll(tagList);
                }
                if (selectedLabelAdapter != null) {
                    selectedLabelAdapter.notifyDataSetChanged();
                }
                // Requested only after selectedTags is rebuilt, so the catalog handlers pre-check
                // against the patient's current tags.
                loadLabels();
                //姓名，性别
                GetUserInfoBean.UserInfoBean userInfo = user.getUserInfo();
                if (userInfo != null) {
                    String remarkName = userInfo.getRemarkName();
                    String userName = userInfo.getUserName();
                    // The name field prefers remarkName, then userName, then nickName.
                    if (!TextUtils.isEmpty(remarkName)) {
                        edName.setText(remarkName);
                    } else if (!TextUtils.isEmpty(userName)) {
                        edName.setText(userName);
                    } else {
                        edName.setText(userInfo.getNickName());
                    }
                    // Sex values other than 1 or 2 leave both buttons and gender unchanged.
                    int userSex = userInfo.getUserSex();
                    if (userSex == 1) {
                        man.setChecked(true);
                        gender = 1;
                    } else if (userSex == 2) {
                        woman.setChecked(true);
                        gender = 2;
                    }
                    //年龄
                    if (userInfo.getUserBd() != 0) {
                        // A userBd of 0 leaves the age field as it was.
                        edAge.setText("" + userInfo.getUserBd());
                    }
                    //电话号码
                    if (!userInfo.getUserPhone().equals("")) {
                        edPhone.setText(userInfo.getUserPhone());
                    }
                    //身份证号
                    if (!userInfo.getPapersNum().equals("")) {
                        edCardNumber.setText(userInfo.getPapersNum());
                    }
                    accountId = "" + userInfo.getAccountId();
                }
            }
        }
    }

    /**
     * Dismisses the loading dialog and nothing else; the form keeps whatever it held.
     */
    public void onUserInfoError(String message) {
        if(PatchProxy.proxy(new Object[]{message},this,changeQuickRedirect,false, 1835,new Class[]{String.class},Void.TYPE).isSupported){
            return;
        }else{
            com.dou361.dialogui.DialogUIUtils.dismiss(loadingDialog);
        }
    }

    /**
     * On code 200, posts the setUserInfoLabel event and navigates to the /webservice/web route
     * with url, accountId, type and treatmentId, plus patientName and cardId forwarded from the
     * intent. The response message is shown as a toast whatever the code.
     */
    public void handleUpdateResult(UpdataUserInfoBean dataBeans) {
        if(PatchProxy.proxy(new Object[]{dataBeans},this,changeQuickRedirect,false, 1836,new Class[]{UpdataUserInfoBean.class},Void.TYPE).isSupported){
            return;
        }else{
            com.dou361.dialogui.DialogUIUtils.dismiss(loadingDialog);
            if (dataBeans != null) {
                if (dataBeans.getCode() == 200) {
                    EventBus.getDefault().post("setUserInfoLabel");
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/webservice/web")
                            .withString("url", url)
                            .withString("accountId", accountId)
                            .withInt("type",type)
                            .withString("patientName", getIntent().getStringExtra("patientName") + "")
                            .withString("cardId", getIntent().getStringExtra("cardId") + "")
                            .withString("treatmentId", treatmentId)
                            .navigation();
                }
                ToastUtils.show(PatientDescActivity.this, dataBeans.getMsg());
            }
        }
    }

    /**
     * Error path: dismisses the loading dialog, whichever request failed, and does not show the
     * message.
     */
    @Override
    public void accept(String message) {
        if(PatchProxy.proxy(new Object[]{message},this,changeQuickRedirect,false, 1837,new Class[]{String.class},Void.TYPE).isSupported){
            return;
        }else{
            com.dou361.dialogui.DialogUIUtils.dismiss(loadingDialog);
        }
    }

    /**
     * Mirrors handleLabels for system tags, matching dictName against selected group names. Each
     * record is appended together with its flag, and systemLabelChecked is never cleared first.
     */
    public void handleSystemLabels(GetSystemLabelBean bean) {
        if(PatchProxy.proxy(new Object[]{bean},this,changeQuickRedirect,false, 1838,new Class[]{GetSystemLabelBean.class},Void.TYPE).isSupported){
            return;
        }else{
            if(bean!=null){
                List<GetSystemLabelBean.RecordsBean> records=bean.getRecords();
                if(records!=null&&records.size()>0){
                    systemLabelRecords.clear();
                    // Flag index i lines up with records.get(i) only while systemLabelChecked
                    // started empty.
                    for (int i=0;i<records.size();i++){
                        systemLabelChecked.add(false);
                        systemLabelRecords.add(records.get(i));
                        if (selectedTags != null && selectedTags.size() > 0) {
                            for (int j = 0; j < selectedTags.size(); j++) {
                                if (records.get(i).getDictName().equals(selectedTags.get(j).getGroup_name())) {
                                    systemLabelChecked.set(i, true);
                                }
                            }
                        }
                    }
                    if (systemLabelAdapter != null) {
                        systemLabelAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Leaves all state untouched and does not dismiss the loading dialog.
     */
    @Override
    public void acceptAll(String msg) {

    }

    public void onSystemLabelError(String msg) {

    }
}
