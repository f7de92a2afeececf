/*
 * Lets the user pick patients as message recipients, either from an alphabetical patient list with
 * a letter side bar or from tag groups shown in an expandable list. Picks are kept in two lists,
 * one of account ids and one of remark names; both the list rows and the group rows write to them.
 * Network requests go through the DataLoader presenter, and results come back through the accept
 * overloads, which hand each result type to its handler. Those handlers rebuild the patients list
 * or the groups and childLists lists, then reapply the current picks. The next button removes
 * repeated picks and joins them with commas. Without a packageId the joined ids and names are
 * returned to the caller; with one, a confirm dialog sends a group message.
 */
package com.melvanor.agent.doctor.home;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.melvanor.agent.doctor.common.http.Callbacks;
import com.melvanor.agent.doctor.common.http.DataLoader;
import com.melvanor.agent.doctor.common.base.BaseActivity;
import com.melvanor.agent.doctor.common.custom.SideBar;
import com.melvanor.agent.doctor.common.utils.ToastUtils;
import com.melvanor.agent.doctor.common.utils.ActionSheetDialog;
import com.melvanor.agent.doctor.common.utils.DialogUtils;
import com.melvanor.agent.doctor.common.utils.PinyinUtils;
import com.melvanor.agent.doctor.common.utils.SpUtils;
import com.melvanor.agent.doctor.home.adapter.ExpandableGroupAdapter;
import com.melvanor.agent.doctor.home.adapter.PatientSortAdapter;
import com.melvanor.agent.doctor.home.bean.ChildBean;
import com.melvanor.agent.doctor.home.bean.GetSystemTagPatientBean;
import com.melvanor.agent.doctor.home.bean.GetTagListAndMemberBean;
import com.melvanor.agent.doctor.home.bean.GetTagListByTagNameBean;
import com.melvanor.agent.doctor.home.bean.GroupBean;
import com.melvanor.agent.doctor.home.bean.MyPantentBean;
import com.melvanor.agent.doctor.home.bean.SendGroupMessageBean;
import com.melvanor.agent.doctor.home.comparator.RemarkNameComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Request results arrive through accept(Object) and errors through accept(String); the per-type
 * handlers below are reached from accept(Object) or from the presenter.
 */
public class SendMsgPeopleActivity extends BaseActivity implements Callbacks.ItemSorter,
        Callbacks.GroupChecker, Callbacks.GroupListener,
        Callbacks.UserSaver, Callbacks.UpdateListener {

    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.rollback)
    RelativeLayout rollback;
    @BindView(R.id.txt_headline)
    TextView txtHeadLine;
    @BindView(R.id.txt)
    TextView txt;
    @BindView(R.id.tv_dialog)
    TextView tvDialog;
    @BindView(R.id.et_patient_name)
    EditText etPatientName;
    @BindView(R.id.xrlv_assistant_list)
    XRecyclerView xrlvAssistantList;
    @BindView(R.id.expand_list)
    ExpandableListView expandableListView;
    @BindView(R.id.not_label)
    ImageView imgNotLabel;
    @BindView(R.id.side_bar)
    SideBar sideBar;
    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * Account ids picked so far, stored as strings. Checking a row appends without looking for an
     * existing entry, so repeats are normal here until btn_next removes them.
     */
    private List<String> checkedAccountIds = new ArrayList<>();
    /**
     * Remark names picked so far, added and removed alongside checkedAccountIds but matched by
     * value on their own. Removing a name removes every equal name, even one belonging to a
     * different patient.
     */
    private List<String> checkedRemarkNames = new ArrayList<>();
    private Dialog loadingDialog;
    /**
     * Set to the same incoming intent as activityIntent, so extras such as requestCode are read
     * back from it when the result is returned.
     */
    private Intent resultIntent;
    private String selectedNames = "";
    private String selectedIds = "";
    /**
     * Rows behind PatientSortAdapter. Each record's type is its sort letter; check marks the
     * single row and itemCheck marks that its whole letter section is checked.
     */
    private List<MyPantentBean.RecordsBean> patients;
    private PatientSortAdapter patientListAdapter;
    private RemarkNameComparator dataHelper;
    private LinearLayoutManager layoutManager;
    private ActionSheetDialog selectDialog;
    /**
     * Parallel to childLists by index: group i's children are childLists.get(i). Each GroupBean
     * also carries a member list of account id and remark name, which onGroupCheck reads when a
     * whole group is checked.
     */
    private List<GroupBean> groups;
    private List<List<ChildBean>> childLists;
    private ExpandableGroupAdapter groupAdapter;
    /**
     * Number of groups at the front of groups that came from system tags. It is passed to
     * ExpandableGroupAdapter only when that adapter is built, so it must be set before
     * initGroupList runs.
     */
    private int systemTagCount;
    private Dialog tagDialog;
    private Intent activityIntent;
    /**
     * Read from the launch intent. When it is empty the selection is returned to the caller;
     * otherwise it is sent with the group message request.
     */
    private String packageId;
    /**
     * Comma-joined ids and names without a trailing comma, built on btn_next.
     */
    private String tagIds;
    private String tagNames;
    /**
     * Records whose letter section was fully checked before a patient reload. The list only grows
     * in this class, and it is used to restore both check flags after new data arrives.
     */
    private List<MyPantentBean.RecordsBean> previouslyChecked = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_msg_people;
    }

    @Override
    public void initView() {
        activityIntent = getIntent();
        packageId = activityIntent.getStringExtra("packageId");
        txtHeadLine.setText("");
        //packageId为空时选择结果返回上一页,不为空时直接群发消息
        if (!TextUtils.isEmpty(packageId)) {
            btnNext.setText("");
            btnCancel.setVisibility(View.VISIBLE);
        }
        txt.setTextColor(getResources().getColor(R.color.themeColor));
        txt.setText("");
        // Reusing the launch intent keeps its extras, including requestCode, which btn_next later
        // uses as the result code.
        resultIntent = getIntent();
        dataHelper = new RemarkNameComparator();
        groups = new ArrayList<>();
        childLists = new ArrayList<>();

        patients = new ArrayList<>();

        sideBar.setTextView(tvDialog);

        // The first load uses whatever text the search box holds. The adapter and layout manager
        // it depends on are created by initPatientList further down, so the result handlers must
        // not run before initView finishes.
        loadPatients(etPatientName.getText().toString(), null);
        //设置右侧字母栏的触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //获取当前字母的首次出现位置
                int position = patientListAdapter.getPositionForLetter(s.charAt(0));
                // getPositionForLetter gives -1 when no section starts with that letter. The +1
                // skips the XRecyclerView refresh header that occupies adapter position 0.
                if (position != -1) {
                    layoutManager.scrollToPositionWithOffset(position + 1, 0);
                }
            }
        });
        initPatientList();
        //设置输入框按下回车键的监听
        etPatientName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Send, Next and Done IME actions, or a hardware Enter key-down, rerun the search
                // with the current text. Returning true consumes the event so the keyboard action
                // is not handled again.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_NEXT
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    loadPatients(etPatientName.getText().toString(), null);
                    return true;
                }
                return false;
            }
        });
    }
    /**
     * 填充布局
     */
    private void initPatientList() {
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        xrlvAssistantList.setLayoutManager(layoutManager);
        xrlvAssistantList.setRefreshProgressStyle(22);//设置头部加载样式
        xrlvAssistantList.setLoadingMoreProgressStyle(22);//设置加载更多样式
        xrlvAssistantList.setArrowImageView(R.mipmap.iconfont_downgrey);
        xrlvAssistantList.getDefaultFootView().setLoadingHint("");
        xrlvAssistantList.getDefaultFootView().setNoMoreHint("-已全部加载完成-");
        // Pull-to-refresh only ends the refresh animation, and load-more is empty, so there is no
        // paging. New data comes only from loadPatients.
        xrlvAssistantList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                if (xrlvAssistantList != null) {
                    xrlvAssistantList.refreshComplete();
                }
            }
            @Override
            public void onLoadMore() {
            }
        });

        // The adapter holds the patients list instance itself, so the in-place edits below show up
        // after notifyDataSetChanged.
        patientListAdapter = new PatientSortAdapter(SendMsgPeopleActivity.this, patients);
        patientListAdapter.setListener(new PatientSortAdapter.PatientSortListener() {
            @Override
            public void onItemClicked(View view, int position, String type, boolean isChecked) {
                if (!isChecked) {
                    for (int i = 0; i < patients.size(); i++) {
                        if (patients.get(i).getType().equals(type)) {
                            MyPantentBean.RecordsBean myPantentBean = patients.get(i);
                            myPantentBean.setCheck(false);
                            myPantentBean.setItemCheck(false);
                            patients.set(i, myPantentBean);
                            // Removes every occurrence of this patient's id. Decrementing j after
                            // a removal makes the element that shifted into slot j get tested too.
                            for (int j = 0; j < checkedAccountIds.size(); j++) {
                                if (checkedAccountIds.size() > 0) {
                                    if (checkedAccountIds.get(j).equals(myPantentBean.getAccountId() + "")) {
                                        checkedAccountIds.remove(j);
                                        j--;
                                    }
                                }
                            }
                            for (int j = 0; j < checkedRemarkNames.size(); j++) {
                                if (checkedRemarkNames.size() > 0) {
                                    if (checkedRemarkNames.get(j).equals(myPantentBean.getRemarkName())) {
                                        checkedRemarkNames.remove(j);
                                        j--;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    for (int i = 0; i < patients.size(); i++) {
                        if (patients.get(i).getType().equals(type)) {
                            MyPantentBean.RecordsBean myPantentBean = patients.get(i);
                            myPantentBean.setCheck(true);
                            myPantentBean.setItemCheck(true);
                            patients.set(i, myPantentBean);
                            // Appended even if already present, for example when some rows of the
                            // section were checked one by one. btn_next removes the repeats.
                            checkedAccountIds.add(myPantentBean.getAccountId() + "");

                            checkedRemarkNames.add(myPantentBean.getRemarkName());
                        }
                    }
                }
                patientListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPeopleClicked(View view, int position, String type, boolean isChecked) {
                if (!isChecked) {
                    for (int i = 0; i < patients.size(); i++) {
                        if (patients.get(i).getType().equals(type)) {
                            MyPantentBean.RecordsBean myPantentBean = patients.get(i);
                            myPantentBean.setItemCheck(false);
                            patients.set(i, myPantentBean);
                        }
                    }
                    MyPantentBean.RecordsBean myPantentBean = patients.get(position);
                    myPantentBean.setCheck(false);
                    patients.set(position, myPantentBean);

                    for (int j = 0; j < checkedAccountIds.size(); j++) {
                        if (checkedAccountIds.size() > 0) {
                            if (checkedAccountIds.get(j).equals(patients.get(position).getAccountId() + "")) {
                                checkedAccountIds.remove(j);
                                j--;
                            }
                        }
                    }
                    for (int j = 0; j < checkedRemarkNames.size(); j++) {
                        if (checkedRemarkNames.size() > 0) {
                            if (checkedRemarkNames.get(j).equals(patients.get(position).getRemarkName())) {
                                checkedRemarkNames.remove(j);
                                j--;
                            }
                        }
                    }
                } else {
                    MyPantentBean.RecordsBean myPantentBean = patients.get(position);
                    myPantentBean.setCheck(true);
                    patients.set(position, myPantentBean);
                    checkedAccountIds.add(patients.get(position).getAccountId() + "");
                    checkedRemarkNames.add(patients.get(position).getRemarkName());

                    // Counts the rows of this letter (types) and how many of them are checked
                    // (check). Example: section B has 3 rows; after the third is checked, types=3
                    // and check=3, so the header's itemCheck is set. With 2 of 3 checked nothing
                    // changes.
                    int types = 0;
                    int check = 0;

                    for (int i = 0; i < patients.size(); i++) {
                        if (patients.get(i).getType().equals(type)) {
                            if (patients.get(i).isCheck()) {
                                check++;
                            }
                            types++;
                        }
                    }
                    for (int i = 0; i < patients.size(); i++) {
                        if (patients.get(i).getType().equals(type)) {
                            MyPantentBean.RecordsBean myPantentBean1 = patients.get(i);
                            if (types == check) {
                                myPantentBean1.setItemCheck(true);
                                patients.set(i, myPantentBean1);
                            }
                        }
                    }
                }
                patientListAdapter.notifyDataSetChanged();
            }
        });
        xrlvAssistantList.setAdapter(patientListAdapter);
        xrlvAssistantList.refresh();
        initGroupList();
    }

    /**
     * Builds a new adapter over the current groups, childLists and systemTagCount each time it is
     * called. The lists are cleared and refilled in place rather than replaced, so the listener
     * closures keep working on the same data.
     */
    public void initGroupList() {
        groupAdapter = new ExpandableGroupAdapter(this, groups, childLists, systemTagCount);
        groupAdapter.setListener(new ExpandableGroupAdapter.OnGroupItemClickListener() {
            @Override
            public void onGroupCheck(View view, int groupPosition, boolean isChecked) {
                groups.get(groupPosition).setCheck(isChecked);
                for (int j = 0; j < childLists.get(groupPosition).size(); j++) {
                    childLists.get(groupPosition).get(j).setCheck(isChecked);
                }
                // Unchecking first removes each picked entry that matches any child of this group
                // (the break limits it to one removal per entry). It then re-adds every child
                // still checked in any group, so a patient who also belongs to another checked
                // group stays picked. Example: a patient in checked groups A and B loses the entry
                // when A is unchecked and gets it back from B.
                if (!isChecked) {
                    List<ChildBean> childBeans = childLists.get(groupPosition);
                    for (int i = 0; i < checkedAccountIds.size(); i++) {
                        for (int j = 0; j < childBeans.size(); j++) {
                            if (checkedAccountIds.get(i).equals(childBeans.get(j).getAccountId() + "")) {
                                checkedAccountIds.remove(i);
                                i--;
                                break;
                            }
                        }
                    }
                    for (int i = 0; i < checkedRemarkNames.size(); i++) {
                        for (int j = 0; j < childBeans.size(); j++) {
                            if (checkedRemarkNames.get(i).equals(childBeans.get(j).getRemarkName())) {
                                checkedRemarkNames.remove(i);
                                i--;
                                break;
                            }
                        }
                    }
                    for (int i = 0; i < childLists.size(); i++) {
                        for (int j = 0; j < childLists.get(i).size(); j++) {
                            if (childLists.get(i).get(j).isCheck()) {
                                checkedAccountIds.add(childLists.get(i).get(j).getAccountId() + "");
                                checkedRemarkNames.add(childLists.get(i).get(j).getRemarkName());
                            }
                        }
                    }
                } else {
                    // Checking reads the group's own member list, which the tag handlers fill from
                    // the same members as the children.
                    List<GroupBean.MemberListBean> memberBeans = groups.get(groupPosition).getMemberList();
                    for (int i = 0; i < memberBeans.size(); i++) {
                        checkedAccountIds.add(memberBeans.get(i).getAccountId() + "");

                        checkedRemarkNames.add(memberBeans.get(i).getRemarkName());
                    }
                }
                groupAdapter.notifyDataSetChanged();
            }

            @Override
            public void onChildCheck(View view, int groupPosition, int childPosition, boolean isChecked) {
                childLists.get(groupPosition).get(childPosition).setCheck(isChecked);
                // Recomputes each group's flag: the first unchecked child sets it false and stops
                // the scan; otherwise it ends true. A group with no children keeps its old flag
                // because the inner loop never runs.
                for (int i = 0; i < childLists.size(); i++) {
                    for (int j = 0; j < childLists.get(i).size(); j++) {
                        if (!childLists.get(i).get(j).isCheck()) {
                            groups.get(i).setCheck(false);
                            break;
                        }
                        groups.get(i).setCheck(true);
                    }
                }
                for (int i = 0; i < groups.size(); i++) {
                    if (!groups.get(i).isCheck()) {
                        groups.get(i).setCheck(false);
                        break;
                    }
                    groups.get(i).setCheck(true);
                }
                // Unchecking removes every occurrence of this child's id and remark name from the
                // picked lists. Checking appends them.
                if (!isChecked) {
                    for (int i = 0; i < checkedAccountIds.size(); i++) {
                        if (checkedAccountIds.size() > 0) {
                            if (checkedAccountIds.get(i).equals(childLists.get(groupPosition).get(childPosition).getAccountId() + "")) {
                                checkedAccountIds.remove(i);
                                i--;
                            }
                        }
                    }
                    for (int i = 0; i < checkedRemarkNames.size(); i++) {
                        if (checkedRemarkNames.size() > 0) {
                            if (checkedRemarkNames.get(i).equals(childLists.get(groupPosition).get(childPosition).getRemarkName())) {
                                checkedRemarkNames.remove(i);
                                i--;
                            }
                        }
                    }
                } else {
                    checkedAccountIds.add(childLists.get(groupPosition).get(childPosition).getAccountId() + "");

                    checkedRemarkNames.add(childLists.get(groupPosition).get(childPosition).getRemarkName());
                }
                groupAdapter.notifyDataSetChanged();
            }

            @Override
            public void onGroupArrowClick(View view, int groupPosition) {
                // Toggles expansion and stores the new open state on the GroupBean so the adapter
                // can draw the row to match.
                boolean isOpen = expandableListView.isGroupExpanded(groupPosition);
                if (isOpen) {
                    expandableListView.collapseGroup(groupPosition);
                } else {
                    expandableListView.expandGroup(groupPosition);
                }
                GroupBean groupBean = groups.get(groupPosition);
                groupBean.setOpen(!isOpen);
                groups.set(groupPosition, groupBean);
                groupAdapter.notifyDataSetChanged();
            }
        });
        expandableListView.setAdapter(groupAdapter);
    }

    /**
     * 按患者姓名加载患者列表及标签分组
     *
     * @param newContext  搜索的患者姓名
     * @param deleteFiles 随患者列表请求传递的参数
     */
    private void loadPatients(String newContext, String[] deleteFiles) {
        // Two loading dialogs are shown. loadingDialog is closed by the patient list result or by
        // accept(String); tagDialog is closed by the tag handlers.
        loadingDialog = DialogUIUtils.showLoading(SendMsgPeopleActivity.this, "", true, false, false, true).show();
        tagDialog = DialogUIUtils.showLoading(SendMsgPeopleActivity.this, "", true, true, true, true).show();
        Map<String, String> map = new HashMap<>();
        // patientName is included only for a non-empty search, which decides the map size checked
        // below.
        if (!TextUtils.isEmpty(newContext)) {
            map.put("patientName", newContext);
        }
        // An empltype of "0" sends the stored doctorId as expertId; any other value sends the
        // stored expertId. loadTagMembers uses the same rule.
        String empltype = (String) SpUtils.getInstance().get("empltype", "");
        if (empltype.equals("0")) {
            map.put("expertId", "" + SpUtils.getInstance().get("doctorId", ""));
        } else {
            map.put("expertId", "" + SpUtils.getInstance().get("expertId", ""));
        }
        ((DataLoader) presenter).getPatientListByTags(this, map, MyPantentBean.class, deleteFiles);
        // Size 1 means only expertId, so there was no search text: system tags are fetched, and
        // their handler then chains to loadTagMembers. Otherwise the same map, patientName
        // included, asks for tags filtered by name. Example: searching "Li" gives {patientName,
        // expertId}, size 2, so getTagListByTagName is called.
        if (map.size() == 1) {
            //获取系统标签
            ((DataLoader) presenter).getSystemTagPatient(this, map, GetSystemTagPatientBean.class);
        } else {
            //获取现有标签信息
            ((DataLoader) presenter).getTagListByTagName(this, map, GetTagListByTagNameBean.class);
        }
    }

    /**
     * 获取标签及其成员列表
     */
    public void loadTagMembers() {
        // Its result reaches onTagMembersLoaded, which appends user tag groups after any system
        // groups already in groups.
        Map<String, String> map = new HashMap<>();
        String empltype = (String) SpUtils.getInstance().get("empltype", "");
        if (empltype.equals("0")) {
            map.put("expertId", "" + SpUtils.getInstance().get("doctorId", ""));
        } else {
            map.put("expertId", "" + SpUtils.getInstance().get("expertId", ""));
        }
        ((DataLoader) presenter).getTagListAndMemberList(this, map, GetTagListAndMemberBean.class);
    }

    @Override
    public DataLoader createPresenter() {
        return new DataLoader();
    }

    /**
     * 重置拼接好的已选ID和名称
     */
    private void clearChecks() {
        // selectedIds and selectedNames are built with +=, so they must be emptied before each
        // rebuild.
        selectedIds = "";
        tagIds = "";
        selectedNames = "";
        tagNames = "";
    }

    /**
     * 点击事件
     *
     * @param view 视图
     */
    @OnClick({R.id.rollback, R.id.btn_cancel, R.id.txt, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rollback:
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.txt:
                // A new sheet view is inflated on every tap. The group row switches to the tag
                // group list and the abc row to the alphabetical list. Both call uncheckAll, so
                // picks never carry over from one mode to the other.
                View bottomView = LayoutInflater.from(this).inflate(R.layout.dialog_select_people, null);
                RelativeLayout layFromPhone = (RelativeLayout) bottomView.findViewById(R.id.group);
                RelativeLayout layFromHand = (RelativeLayout) bottomView.findViewById(R.id.abc);
                RelativeLayout cancel = (RelativeLayout) bottomView.findViewById(R.id.cancel);
                layFromPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (groups.size() > 0) {
                            imgNotLabel.setVisibility(View.GONE);
                        } else {
                            imgNotLabel.setVisibility(View.VISIBLE);
                        }
                        expandableListView.setVisibility(View.VISIBLE);
                        xrlvAssistantList.setVisibility(View.GONE);
                        sideBar.setVisibility(View.GONE);
                        selectDialog.dismiss();
                        uncheckAll();
                    }
                });
                layFromHand.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        imgNotLabel.setVisibility(View.GONE);
                        expandableListView.setVisibility(View.GONE);
                        xrlvAssistantList.setVisibility(View.VISIBLE);
                        sideBar.setVisibility(View.VISIBLE);
                        selectDialog.dismiss();
                        uncheckAll();
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectDialog.dismiss();
                    }
                });
                // If a sheet is already showing, the view just inflated is dropped and the open
                // sheet stays.
                if (selectDialog != null && selectDialog.isShowing()) {
                    return;
                }
                selectDialog = new ActionSheetDialog(SendMsgPeopleActivity.this, R.style.ActionSheetDialogStyle);
                selectDialog.setContentView(bottomView);
                WindowManager.LayoutParams layoutParams = selectDialog.getWindow().getAttributes();
                // Replaces the window flags with FLAG_DIM_BEHIND alone and dims what lies behind
                // the sheet to half.
                layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                layoutParams.dimAmount = 0.5f;
                selectDialog.getWindow().setAttributes(layoutParams);
                selectDialog.show();
                break;
            case R.id.btn_next:
                clearChecks();
                // Both lists must be non-empty. This also guarantees the strings below end with a
                // comma, so removing the last character is valid.
                if (checkedAccountIds.size() > 0 && checkedRemarkNames.size() > 0) {
                    //去除重复的选择
                    for (int i = 0; i < checkedAccountIds.size() - 1; i++) {
                        for (int j = checkedAccountIds.size() - 1; j > i; j--) {
                            if (checkedAccountIds.get(j).equals(checkedAccountIds.get(i))) {
                                checkedAccountIds.remove(j);
                            }
                        }
                    }
                    // Names are deduplicated on their own, so two patients with the same remark
                    // name give two ids but one name.
                    for (int i = 0; i < checkedRemarkNames.size() - 1; i++) {
                        for (int j = checkedRemarkNames.size() - 1; j > i; j--) {
                            if (checkedRemarkNames.get(j).equals(checkedRemarkNames.get(i))) {
                                checkedRemarkNames.remove(j);
                            }
                        }
                    }

                    for (int i = 0; i < checkedAccountIds.size(); i++) {
                        selectedIds += (checkedAccountIds.get(i) + ",");
                    }
                    for (int i = 0; i < checkedRemarkNames.size(); i++) {
                        selectedNames += (checkedRemarkNames.get(i) + ",");
                    }
                    // Strips the trailing comma. Example: ids [7,3] become "7,3," and then "7,3".
                    tagIds = selectedIds.substring(0, selectedIds.length() - 1);
                    tagNames = selectedNames.substring(0, selectedNames.length() - 1);
                    // Return mode: the joined values go back as tagId and tagName extras, with the
                    // requestCode extra (default 0) used as the result code.
                    if (TextUtils.isEmpty(packageId)) {
                        resultIntent.putExtra("tagId", tagIds);
                        resultIntent.putExtra("tagName", tagNames);
                        setResult(resultIntent.getIntExtra("requestCode", 0), resultIntent);
                        finish();
                    } else {
                        // Send mode: shows the joined names for confirmation. Only the positive
                        // button sends; the other one does nothing.
                        DialogUtils.showDialog(SendMsgPeopleActivity.this, "", tagNames, "", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        sendGroupMessage(tagIds);
                                    }
                                }, "", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }
                        );
                    }

                } else {
                    ToastUtils.show(SendMsgPeopleActivity.this, "请至少选择一个患者");
                }
                break;
        }
    }

    /**
     * 清空所有已选患者及勾选状态
     */
    public void uncheckAll() {
        // Clears both picked lists and every check flag on patients, groups and children, then
        // redraws both adapters.
        checkedAccountIds.clear();
        checkedRemarkNames.clear();
        for (int i = 0; i < patients.size(); i++) {
            MyPantentBean.RecordsBean patient = patients.get(i);
            patient.setCheck(false);
            patient.setItemCheck(false);
            patients.set(i, patient);
        }
        for (int i = 0; i < groups.size(); i++) {
            GroupBean groupBean = groups.get(i);
            groupBean.setCheck(false);
            groups.set(i, groupBean);
        }
        for (int i = 0; i < childLists.size(); i++) {
            List<ChildBean> childBeans = childLists.get(i);
            for (int j = 0; j < childBeans.size(); j++) {
                ChildBean childBean = childBeans.get(j);
                childBean.setCheck(false);
                childBeans.set(j, childBean);
            }
            childLists.set(i, childBeans);
        }
        patientListAdapter.notifyDataSetChanged();
        groupAdapter.notifyDataSetChanged();
    }

    @Override
    public void accept(Object result) {
        if (result instanceof MyPantentBean) {
            onPatientListLoaded((MyPantentBean) result);
        } else if (result instanceof GetSystemTagPatientBean) {
            onSystemTagsLoaded((GetSystemTagPatientBean) result);
        } else if (result instanceof GetTagListAndMemberBean) {
            onTagMembersLoaded((GetTagListAndMemberBean) result);
        } else if (result instanceof GetTagListByTagNameBean) {
            onTagsByNameLoaded((GetTagListByTagNameBean) result);
        } else {
            onGroupMessageSent((SendGroupMessageBean) result);
        }
    }

    /**
     * 患者列表加载完成
     *
     * @param userBean 填充数据
     */
    public void onPatientListLoaded(MyPantentBean userBean) {
        // Closes only loadingDialog. A null bean leaves the list unchanged.
        DialogUIUtils.dismiss(loadingDialog);
        if (userBean != null) {
            List<MyPantentBean.RecordsBean> records = userBean.getRecords();
            if (records != null && records.size() > 0) {
                // Before the list is replaced, rows whose letter section was fully checked are
                // kept in previouslyChecked so their section state can be restored.
                for (int i = 0; i < patients.size(); i++) {
                    if (patients.get(i).isItemCheck()) {
                        previouslyChecked.add(patients.get(i));
                    }
                }
                patients.clear();
                for (int i = 0; i < records.size(); i++) {
                    // Each record is copied into a new bean with both check flags cleared. Its
                    // type, the sort letter, comes from PinyinUtils.getSortLetter on the remark
                    // name.
                    MyPantentBean.RecordsBean allPatients = new MyPantentBean.RecordsBean();
                    allPatients.setAccountId(records.get(i).getAccountId());//设置列表数据
                    allPatients.setAccountName(records.get(i).getAccountName());
                    allPatients.setExpertId(records.get(i).getExpertId());
                    allPatients.setFileUUid(records.get(i).getFileUUid());
                    allPatients.setFirstZm(records.get(i).getFirstZm());
                    allPatients.setIsRecent(records.get(i).getIsRecent());
                    allPatients.setJoinTime(records.get(i).getJoinTime());
                    allPatients.setPictureUrl(records.get(i).getPictureUrl());
                    allPatients.setRemarkName(records.get(i).getRemarkName());
                    allPatients.setUserId(records.get(i).getUserId());
                    allPatients.setType(PinyinUtils.getSortLetter(records.get(i).getRemarkName()));
                    allPatients.setCheck(false);
                    allPatients.setItemCheck(false);
                    patients.add(allPatients);
                }
                //恢复之前已选中的患者
                if (checkedAccountIds != null && checkedAccountIds.size() > 0) {
                    for (int j = 0; j < checkedAccountIds.size(); j++) {
                        for (int k = 0; k < patients.size(); k++) {
                            if (checkedAccountIds.get(j).equals(patients.get(k).getAccountId() + "")) {
                                MyPantentBean.RecordsBean patient = patients.get(k);
                                patient.setCheck(true);
                                patients.set(k, patient);
                            }
                        }
                    }
                    for (int j = 0; j < previouslyChecked.size(); j++) {
                        for (int k = 0; k < patients.size(); k++) {
                            if (previouslyChecked.get(j).getAccountId() == patients.get(k).getAccountId()) {
                                MyPantentBean.RecordsBean patient = patients.get(k);
                                patient.setCheck(true);
                                patient.setItemCheck(true);
                                patients.set(k, patient);
                            }
                        }
                    }
                }
                //排序数据
                Collections.sort(patients, dataHelper);
                //设置数据
                patientListAdapter.setRecords(patients);
                if (xrlvAssistantList != null) {
                    xrlvAssistantList.refreshComplete();
                    xrlvAssistantList.setFootViewText("", "");//刷新时提示内容
                }
            } else {
                // An empty or missing record list clears the rows and shows the no-more footer.
                // The picked lists are left as they are.
                patients.clear();
                patientListAdapter.notifyDataSetChanged();
                xrlvAssistantList.setFootViewText(" ", " ");//刷新时提示内容
                xrlvAssistantList.setNoMore(true);
            }
        }
    }

    @Override
    public void accept(String error) {
        DialogUIUtils.dismiss(loadingDialog);
    }

    /**
     * Appends one group per tag record without clearing, so groups already added by
     * onSystemTagsLoaded stay first, in line with systemTagCount. The result is then passed to
     * refreshGroupState.
     */
    public void onTagMembersLoaded(GetTagListAndMemberBean getTagListAndMemberBean) {
        DialogUIUtils.dismiss(tagDialog);
        if (getTagListAndMemberBean != null) {
            List<GetTagListAndMemberBean.RecordsBean> records = getTagListAndMemberBean.getRecords();
            if (records != null && records.size() > 0) {
                imgNotLabel.setVisibility(View.GONE);
                for (int i = 0; i < records.size(); i++) {
                    List<GetTagListAndMemberBean.RecordsBean.MemberListBean> memberList = records.get(i).getMemberList();
                    List<GroupBean.MemberListBean> memberBeans = new ArrayList<>();
                    List<ChildBean> childBeans = new ArrayList<>();
                    for (int j = 0; j < memberList.size(); j++) {
                        childBeans.add(new ChildBean(memberList.get(j).getAccountId(), memberList.get(j).getDoctorId(), memberList.get(j).getGroupId(),
                                memberList.get(j).getIduuId(), memberList.get(j).getPictureUrl(), memberList.get(j).getRemarkName(),
                                memberList.get(j).getUserId(), false));
                        GroupBean.MemberListBean memberListBean = new GroupBean.MemberListBean();
                        memberListBean.setAccountId(memberList.get(j).getAccountId());
                        memberListBean.setRemarkName(memberList.get(j).getRemarkName());
                        memberBeans.add(memberListBean);
                    }
                    groups.add(new GroupBean(records.get(i).getGroupName(), false, false, memberBeans));
                    childLists.add(childBeans);
                }
            }
            refreshGroupState();
        }
    }

    /**
     * Failure path for the tag member request; it closes tagDialog.
     */
    public void onTagMembersFailed(String error) {
        DialogUIUtils.dismiss(tagDialog);
    }

    /**
     * Rebuilds groups from scratch: system tags first, then user tags. systemTagCount is set to
     * the number of system tags so the adapter can tell the two apart.
     */
    public void onTagsByNameLoaded(GetTagListByTagNameBean getTagListByTagNameBean) {
        DialogUIUtils.dismiss(tagDialog);
        if (getTagListByTagNameBean != null) {
            List<GetTagListByTagNameBean.TagListBean> tagList = getTagListByTagNameBean.getTagList();
            List<GetTagListByTagNameBean.SystemTagListBean> systemTagList = getTagListByTagNameBean.getSystemTagList();
            groups.clear();
            childLists.clear();
            if (systemTagList != null && systemTagList.size() > 0) {
                for (int i = 0; i < systemTagList.size(); i++) {
                    List<GetTagListByTagNameBean.SystemTagListBean.TagInfoBeanX.MemberListBeanX> memberList = systemTagList.get(i).getTagInfo().getMemberList();
                    List<GroupBean.MemberListBean> memberBeans = new ArrayList<>();
                    List<ChildBean> childBeans = new ArrayList<>();
                    for (int j = 0; j < memberList.size(); j++) {
                        // The doctor id is turned into a string here before it is given to
                        // ChildBean.
                        childBeans.add(new ChildBean(memberList.get(j).getAccountId(), memberList.get(j).getDoctorId() + "", memberList.get(j).getGroupId(),
                                memberList.get(j).getIduuId(), memberList.get(j).getPictureUrl(), memberList.get(j).getRemarkName(),
                                memberList.get(j).getUserId(), false));
                        GroupBean.MemberListBean memberListBean = new GroupBean.MemberListBean();
                        memberListBean.setAccountId(memberList.get(j).getAccountId());
                        memberListBean.setRemarkName(memberList.get(j).getRemarkName());
                        memberBeans.add(memberListBean);
                    }
                    groups.add(new GroupBean(systemTagList.get(i).getTagInfo().getGroupName(), false, false, memberBeans));
                    childLists.add(childBeans);
                }
            }
            if (tagList != null && tagList.size() > 0) {
                for (int i = 0; i < tagList.size(); i++) {
                    List<GetTagListByTagNameBean.TagListBean.TagInfoBean.MemberListBean> memberList = tagList.get(i).getTagInfo().getMemberList();
                    List<GroupBean.MemberListBean> memberBeans = new ArrayList<>();
                    List<ChildBean> childBeans = new ArrayList<>();
                    for (int j = 0; j < memberList.size(); j++) {
                        childBeans.add(new ChildBean(memberList.get(j).getAccountId(), memberList.get(j).getDoctorId() + "", memberList.get(j).getGroupId(),
                                memberList.get(j).getIduuId(), memberList.get(j).getPictureUrl(), memberList.get(j).getRemarkName(),
                                memberList.get(j).getUserId(), false));
                        GroupBean.MemberListBean memberListBean = new GroupBean.MemberListBean();
                        memberListBean.setAccountId(memberList.get(j).getAccountId());
                        memberListBean.setRemarkName(memberList.get(j).getRemarkName());
                        memberBeans.add(memberListBean);
                    }
                    groups.add(new GroupBean(tagList.get(i).getTagInfo().getGroupName(), false, false, memberBeans));
                    childLists.add(childBeans);
                }
            }
            // Set after the lists are filled and before refreshGroupState builds the adapter that
            // reads it.
            systemTagCount = systemTagList != null ? systemTagList.size() : 0;
            refreshGroupState();
        }
    }

    /**
     * Failure path for the name-filtered tag request; it closes tagDialog.
     */
    public void onTagsByNameFailed(String error) {
        DialogUIUtils.dismiss(tagDialog);
    }

    /**
     * Marks every child whose account id is picked, then sets each group's flag to whether all of
     * its children are checked. Both steps are skipped when nothing is picked. Finally it
     * collapses the groups and rebuilds the adapter so the latest systemTagCount takes effect.
     */
    public void refreshGroupState() {
        if (checkedAccountIds != null && checkedAccountIds.size() > 0) {
            for (int i = 0; i < checkedAccountIds.size(); i++) {
                for (int j = 0; j < childLists.size(); j++) {
                    List<ChildBean> childBeans = childLists.get(j);
                    for (int k = 0; k < childBeans.size(); k++) {
                        if (checkedAccountIds.get(i).equals(childBeans.get(k).getAccountId() + "")) {
                            ChildBean childBean = childBeans.get(k);
                            childBean.setCheck(true);
                            childBeans.set(k, childBean);
                        }
                    }
                }
            }
            for (int i = 0; i < childLists.size(); i++) {
                for (int j = 0; j < childLists.get(i).size(); j++) {
                    if (!childLists.get(i).get(j).isCheck()) {
                        groups.get(i).setCheck(false);
                        break;
                    }
                    groups.get(i).setCheck(true);
                }
            }
        }
        // getCount counts the list's visible rows. Each index in that range is collapsed so the
        // rebuilt adapter starts with every group closed.
        int groupCount = expandableListView.getCount();
        for (int i = 0; i < groupCount; i++) {
            expandableListView.collapseGroup(i);
        }
        initGroupList();
    }

    /**
     * Replaces groups with system tag groups only when records are present; otherwise the old
     * groups stay. It does not close tagDialog itself: it always calls loadTagMembers, whose
     * handler does.
     */
    public void onSystemTagsLoaded(GetSystemTagPatientBean getSystemTagPatientBean) {
        if (getSystemTagPatientBean != null) {
            List<GetSystemTagPatientBean.RecordsBean> records = getSystemTagPatientBean.getRecords();
            if (records != null && records.size() > 0) {
                imgNotLabel.setVisibility(View.GONE);
                groups.clear();
                childLists.clear();
                for (int i = 0; i < records.size(); i++) {
                    List<GetSystemTagPatientBean.RecordsBean.MemberListBean> memberList = records.get(i).getMemberList();
                    List<GroupBean.MemberListBean> memberBeans = new ArrayList<>();
                    List<ChildBean> childBeans = new ArrayList<>();
                    for (int j = 0; j < memberList.size(); j++) {
                        childBeans.add(new ChildBean(memberList.get(j).getAccountId(), memberList.get(j).getDoctorId(), memberList.get(j).getGroupId(),
                                memberList.get(j).getIduuId(), memberList.get(j).getPictureUrl(), memberList.get(j).getRemarkName(),
                                memberList.get(j).getUserId(), false));
                        GroupBean.MemberListBean memberListBean = new GroupBean.MemberListBean();
                        memberListBean.setAccountId(memberList.get(j).getAccountId());
                        memberListBean.setRemarkName(memberList.get(j).getRemarkName());
                        memberBeans.add(memberListBean);
                    }
                    groups.add(new GroupBean(records.get(i).getGroupName(), false, false, memberBeans));
                    childLists.add(childBeans);
                    // Set on each pass, always to the same total, records.size().
                    systemTagCount = records.size();
                }
            }
        }
        loadTagMembers();
    }

    public void onSystemTagsFailed(String error) {
        DialogUIUtils.dismiss(tagDialog);
    }

    /**
     * Shows loadingDialog and sends packageId together with the joined ids. The response comes
     * back through accept(Object) to onGroupMessageSent.
     */
    public void sendGroupMessage(String tagIds) {
        String empltype = (String) SpUtils.getInstance().get("empltype", "");
        loadingDialog = DialogUIUtils.showLoading(SendMsgPeopleActivity.this, "", true, false, false, true).show();
        Map<String, String> map = new HashMap<>();
        map.put("packageId", packageId);
        map.put("", (String) SpUtils.getInstance().get("", ""));
        map.put("", tagIds);
        ((DataLoader) presenter).shareProductByService(this, map, SendGroupMessageBean.class);
    }

    public void onGroupMessageSent(SendGroupMessageBean sendGroupMessageBean) {
        DialogUIUtils.dismiss(loadingDialog);
        // On success the screen finishes and shows a toast. On failure it stays open with a retry
        // message, so the picks are kept.
        if (sendGroupMessageBean.isValue()) {
            finish();
            ToastUtils.show(SendMsgPeopleActivity.this, "");
        } else {
            ToastUtils.show(SendMsgPeopleActivity.this, "发送失败,请重试");
        }
    }

    /**
     * A failed send request closes the dialog and finishes the screen.
     */
    public void onGroupMessageFailed(String error) {
        DialogUIUtils.dismiss(loadingDialog);
        finish();
    }

}
