/*
 * Shows a list of pregnant patients, lets the user filter and tick rows, and passes the ticked
 * names and account ids to SendReminderActivity. initView sets up the list, whose refresh calls
 * queryMaternity, and loadCommittees requests the committee options. Both replies come back
 * through accept(Object), which fills the list or builds the filter groups. The filter popup edits
 * the checked flags inside filterGroups, and onConfirm turns them into the filter fields sent with
 * the next query. Selection is held in three places kept in step: checkStates per row, plus the
 * parallel selectedNames and selectedAccountIds lists.
 */
package com.melvanor.agent.doctor.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melvanor.agent.doctor.common.base.BaseActivity;
import com.melvanor.agent.doctor.common.base.BasePresenter;
import com.melvanor.agent.doctor.common.http.Callbacks;
import com.melvanor.agent.doctor.common.http.DataLoader;
import com.melvanor.agent.doctor.common.utils.SpUtils;
import com.melvanor.agent.doctor.common.utils.ToastUtils;
import com.melvanor.agent.doctor.home.adapter.MaternityAdapter;
import com.melvanor.agent.doctor.home.bean.GetCommitteeBean;
import com.melvanor.agent.doctor.home.bean.GetQueryMaternityBean;
import com.melvanor.agent.doctor.home.custom.FilterPopupWindow;
import com.melvanor.agent.doctor.home.custom.bean.PropertyItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 妇检通知
 */
public class ReminderActivity extends BaseActivity implements Callbacks.EventListener, Callbacks.UpdateCallback {

    /**
     * Static hook passed to every PatchProxy.proxy call in this class. Each anonymous listener
     * below declares its own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.tv_all_check)
    TextView tvAllCheck;
    @BindView(R.id.rollback)
    TextView txtHeadLine;

    /**
     * Rows currently shown. The adapter receives this list when it is built, so this class only
     * clears and refills it, then calls notifyDataSetChanged.
     */
    private List<GetQueryMaternityBean.ResBean.DataBean> maternityList;
    private MaternityAdapter adapter;
    /**
     * Row state, indexed like maternityList and shared with the adapter. 1 marks a row whose name
     * and account id are in the selected lists; 2 marks one that isn't.
     */
    private ArrayList<Integer> checkStates = new ArrayList<>();

    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.pop_view)
    View popView;
    /**
     * Rebuilt on every filter click. Its checked choices are read back from the PropertyValue
     * objects in filterGroups.
     */
    private FilterPopupWindow filterPopup;

    /**
     * Built by setFilterGroups: the committee group first, then three fixed groups. onConfirm
     * walks it to rebuild the query fields.
     */
    private List<PropertyItem> filterGroups;
    // 小区村民委员会
    private String selectedGroupIds = "0";
    // 最小最大孕周数
    private int weekDiffStart = 0;
    /**
     * A zero in either week bound means queryMaternity leaves that bound out of the request.
     */
    private int weekDiffEnd = 0;
    // 风险等级
    private String riskLevels = "0";
    // 结案状态
    private int closingStatus = 0;

    /**
     * Kept parallel to selectedAccountIds: entries are added and removed together, so index i in
     * both describes the same patient.
     */
    private List<String> selectedNames;
    private List<String> selectedAccountIds;
    private String[] nameArray;
    private String[] accountIdArray;

    /**
     * Read from preferences in initView. "0" selects the doctor keys, and any other value selects
     * the expert keys, in both requests.
     */
    private String userType;
    @BindView(R.id.et_patient_name)
    EditText edPatientName;

    @BindView(R.id.xrlv_maternity_list)
    XRecyclerView xrlvMaternityList;

    /**
     * Replaced on each queryMaternity call and dismissed by every reply or error handler.
     */
    private Dialog loadingDialog;

    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reminder;
    }

    @Override
    public void initView() {
        // PatchProxy.proxy runs first in each method. When it reports isSupported, the method
        // returns early, or returns the proxied result, and skips its own body.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1846, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        txtHeadLine.setText("");

        filterGroups = new ArrayList<>();
        maternityList = new ArrayList<>();
        selectedNames = new ArrayList<>();
        selectedAccountIds = new ArrayList<>();

        // Must be set before initMaternityList and loadCommittees, because both lead to code that
        // calls userType.equals without a null check.
        userType = (String) SpUtils.getInstance().get("empltype", "");

        initMaternityList();
        loadCommittees();

        // The send, next and done IME actions, or an Enter key-down, rerun the query with the
        // typed name and the current filter fields. Returning true consumes the event.
        edPatientName.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v, new Integer(actionId), event}, this, changeQuickRedirect, false, 1858, new Class[]{TextView.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        actionId == EditorInfo.IME_ACTION_NEXT ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() &&
                                KeyEvent.ACTION_DOWN == event.getAction())) {
                    queryMaternity(edPatientName.getText().toString(), selectedGroupIds, weekDiffStart, weekDiffEnd, riskLevels, closingStatus);

                    return true;
                }
                return false;
            }
        });

        Log.i("TAG--", getLocalClassName());

    }

    /**
     * Configures the XRecyclerView and wires its refresh and check callbacks, then calls refresh()
     * so the first query goes out with the default filters.
     */
    public void initMaternityList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1847, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        xrlvMaternityList.setLayoutManager(layoutManager);
        xrlvMaternityList.setRefreshProgressStyle(22);
        xrlvMaternityList.setLoadingMoreProgressStyle(22);
        xrlvMaternityList.setArrowImageView(R.mipmap.iconfont_downgrey);

        xrlvMaternityList.getDefaultFootView().setLoadingHint("");
        xrlvMaternityList.getDefaultFootView().setNoMoreHint("-已全部加载完成-");

        // Pull-to-refresh and load-more issue the same query. onMaternityLoaded replaces the list
        // rather than appending to it.
        xrlvMaternityList.setLoadingListener(new XRecyclerView.LoadingListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRefresh() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1859, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                queryMaternity(edPatientName.getText().toString(), selectedGroupIds, weekDiffStart, weekDiffEnd, riskLevels, closingStatus);
                // The refresh spinner is stopped as soon as the request is sent, not when the
                // reply arrives. onMaternityLoaded calls refreshComplete again on success.
                if (xrlvMaternityList != null)
                    xrlvMaternityList.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1860, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                queryMaternity(edPatientName.getText().toString(), selectedGroupIds, weekDiffStart, weekDiffEnd, riskLevels, closingStatus);
            }
        });

        adapter = new MaternityAdapter(this, maternityList, checkStates);
        adapter.setOnItemCheckListener(new MaternityAdapter.OnItemCheckListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemChecked(View view, int position) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 1861, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Toggles a row. If it was 1, it becomes 2 and its name and account id are removed
                // from the selection. Otherwise it becomes 1 and both are appended.
                if (checkStates.get(position) == 1) {
                    checkStates.set(position, 2);
                    // Matching is by value, so entries are removed by name and by account id
                    // string, not by position in the lists.
                    for (int i = 0; i < selectedNames.size(); i++) {
                        if (selectedNames.get(i).equals(maternityList.get(position).getRemarkName())) {
                            selectedNames.remove(i);
                        }
                    }
                    for (int i = 0; i < selectedAccountIds.size(); i++) {
                        if (selectedAccountIds.get(i).equals(maternityList.get(position).getAccountId() + "")) {
                            selectedAccountIds.remove(i);
                        }
                    }

                } else {
                    checkStates.set(position, 1);
                    selectedNames.add(maternityList.get(position).getRemarkName());
                    selectedAccountIds.add(maternityList.get(position).getAccountId() + "");
                }
                adapter.notifyDataSetChanged();
            }

        });
        xrlvMaternityList.setAdapter(adapter);
        // Starts the first load through the LoadingListener above.
        xrlvMaternityList.refresh();
    }

    /**
     * Builds the request map from the filter values, shows the loading dialog and sends the query
     * through the DataLoader presenter. The reply arrives in accept(Object). grouptIdStr and
     * riskLevelStr must be non-null, and when they are neither "0" nor empty they must end with a
     * comma, because one trailing character is cut off.
     */
    private void queryMaternity(String name, String grouptIdStr, int weekDiffStart, int weekDiffEnd, String riskLevelStr, int closingStatus) {
        if (PatchProxy.proxy(new Object[]{name, grouptIdStr, new Integer(weekDiffStart), new Integer(weekDiffEnd), riskLevelStr, new Integer(closingStatus)}, this, changeQuickRedirect, false, 1848, new Class[]{String.class, String.class, Integer.TYPE, Integer.TYPE, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The dialog is dismissed in onMaternityLoaded, onFailure or accept(String).
        loadingDialog = DialogUIUtils.showLoading(ReminderActivity.this, "", true, false, false, true).show();

        Map<String, String> params = new HashMap<>();
        // Same userType split as loadCommittees: "0" reads the doctorId preference, and anything
        // else reads expertId.
        if (userType.equals("0")) {
            params.put("doctorId", (String) SpUtils.getInstance().get("doctorId", ""));
        } else {
            params.put("doctorId", (String) SpUtils.getInstance().get("expertId", ""));
        }
        if (name != null)
            params.put("name", name);
        // "0" (all) and an empty string send no group filter. Otherwise, for example, "3,7," is
        // sent as "3,7".
        if (!(grouptIdStr.equals("0") || grouptIdStr.equals(""))) {
            // 去掉末尾的逗号
            params.put("", grouptIdStr.substring(0, grouptIdStr.length() - 1));
        }
        // Zero bounds are omitted. The pair 0 and 13 sends only weekDiffEnd=13, and 0 and 0 sends
        // neither bound.
        if (weekDiffStart != 0)
            params.put("weekDiffStart", weekDiffStart + "");
        if (weekDiffEnd != 0)
            params.put("weekDiffEnd", weekDiffEnd + "");
        if (!(riskLevelStr.equals("0")|| riskLevelStr.equals("0") || riskLevelStr.equals(""))) {
            // Trimmed the same way as the group ids: "1,3," becomes "1,3".
            params.put("riskLevel", riskLevelStr.substring(0, riskLevelStr.length() - 1));
        }
        if (closingStatus != 0)
            params.put("closingStatus", closingStatus + "");

        ((DataLoader) presenter).getConditionMaternity(this, params, GetQueryMaternityBean.class);
    }

    /**
     * Requests the committee list for the user's organisation, using orgId or expertOrgId
     * depending on userType. The reply reaches onResult through accept(Object).
     */
    public void loadCommittees() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1849, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        if (userType.equals("0")) {
            params.put("orgId", (String) SpUtils.getInstance().get("orgId", ""));
        } else {
            params.put("orgId", (String) SpUtils.getInstance().get("expertOrgId", ""));
        }
        ((DataLoader) presenter).getTalkList(this, params, GetCommitteeBean.class);
    }

    /**
     * createPresenter returns this DataLoader, and the query methods cast presenter back to
     * DataLoader before using it.
     */
    public DataLoader buildPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1850, new Class[0], DataLoader.class);
        if (result.isSupported) {
            return (DataLoader) result.result;
        }
        return new DataLoader();
    }

    /**
     * 处理点击事件
     */
    @OnClick({R.id.rollback, R.id.tv_filter, R.id.tv_history, R.id.tv_next, R.id.tv_all_check})
    public void onViewClicked(View view) {

        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1851, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each case handles one view id bound in the @OnClick list above.
        switch (view.getId()) {
            case R.id.rollback:
                finish();
                break;
            case R.id.tv_filter:
                // The popup is built from the current filterGroups, so any choices from an earlier
                // confirm still show as checked.
                filterPopup = new FilterPopupWindow(this, filterGroups);
                filterPopup.showAsDropDown(popView);
                filterPopup.setOnConfirmListener(new FilterPopupWindow.OnConfirmListener() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onConfirm() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1862, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // 在确定时才将筛选条件值取出
                        selectedGroupIds = "";
                        // Only the group and risk strings are reset before the loop. The week
                        // bounds and closingStatus keep their previous values unless a checked
                        // value in their group sets them.
                        riskLevels = "";
                        // Each group's name picks which field its checked values update. Within
                        // the committee and risk groups, several checked values accumulate as
                        // "id," entries.
                        for (PropertyItem item : filterGroups) {
                            List<PropertyItem.PropertyValue> values = item.getValues();
                            for (int i = 0; i < values.size(); i ++) {
                                PropertyItem.PropertyValue value = values.get(i);
                                if (value.isChecked()) {
                                    // A checked value in the committee group either sets the
                                    // all-marker "0" or appends its sortIndex, which onResult set
                                    // to the committee id.
                                    if (item.getName().equals("")) {
                                        if (value.getName().equals(""))
                                            selectedGroupIds = "0";
                                        else
                                            selectedGroupIds = selectedGroupIds + value.getSortIndex() + ",";

                                    } else if (item.getName().equals("")) {
                                        // Each week option sets a fixed pair of bounds. The last
                                        // option sets 0 and 0, which drops the week filter.
                                        if (value.getName().equals("")) {
                                            weekDiffStart = 0;
                                            weekDiffEnd = 13;
                                        } else if (value.getName().equals("")) {
                                            weekDiffStart = 16;
                                            weekDiffEnd = 20;
                                        } else if (value.getName().equals("")) {
                                            weekDiffStart = 21;
                                            weekDiffEnd = 24;
                                        } else if (value.getName().equals("")) {
                                            weekDiffStart = 28;
                                            weekDiffEnd = 36;
                                        } else if (value.getName().equals("")) {
                                            weekDiffStart = 37;
                                            weekDiffEnd = 40;
                                        } else if (value.getName().equals("")) {
                                            weekDiffStart = 0;
                                            weekDiffEnd = 0;
                                        }

                                    } else if (item.getName().equals("")) {
                                        // Risk options append 1 to 5, each followed by a comma.
                                        // The last option replaces the whole string with "0", so
                                        // no risk filter is sent.
                                        if (value.getName().equals("")) {
                                            riskLevels = riskLevels +  "1,";
                                        } else if (value.getName().equals("")) {
                                            riskLevels = riskLevels +  "2,";
                                        } else if (value.getName().equals("")) {
                                            riskLevels = riskLevels +  "3,";
                                        } else if (value.getName().equals("")) {
                                            riskLevels = riskLevels +  "4,";
                                        } else if (value.getName().equals("")) {
                                            riskLevels = riskLevels +  "5,";
                                        }  else if (value.getName().equals("")) {
                                            riskLevels = "0";
                                        }

                                    } else if (item.getName().equals("")) {
                                        // Closing status becomes 1, 2 or 0, and 0 is left out of
                                        // the request.
                                        if (value.getName().equals("")) {
                                            closingStatus = 1;
                                        } else if (value.getName().equals("")) {
                                            closingStatus = 2;
                                        } else if (value.getName().equals("")) {
                                            closingStatus = 0;
                                        }

                                    }
                                }
                            }
                        }
                        // The typed name is read again here, so the query combines the current
                        // text with the filters just confirmed.
                        queryMaternity(edPatientName.getText().toString(), selectedGroupIds, weekDiffStart, weekDiffEnd, riskLevels, closingStatus);

                    }
                });
                break;
            case R.id.tv_history:
                startActivity(new Intent(this, ReminderHistoryActivity.class));
                break;
            case R.id.tv_next:

                // The two lists are copied into arrays and passed under the keys "nameArray" and
                // "accountIdArray". With nothing selected, a toast is shown and no screen opens.
                if (selectedAccountIds.size() > 0) {
                    nameArray = selectedNames.toArray(new String[selectedNames.size()]);
                    accountIdArray = selectedAccountIds.toArray(new String[selectedAccountIds.size()]);

                    Intent intent = new Intent(this, SendReminderActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putStringArray("nameArray", nameArray);
                    bundle.putStringArray("accountIdArray", accountIdArray);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    ToastUtils.show(ReminderActivity.this, "");
                }
                break;
            case R.id.tv_all_check:
                // 不管做的什么操作，先清空选中孕妇信息.
                selectedNames.clear();
                selectedAccountIds.clear();
                // Both branches start from emptied selection lists. The label's current text picks
                // the branch, and the branch swaps the label, so the button toggles. Select-all
                // sets every state to 1 and re-adds every row. The other branch sets every state
                // to 2.
                if (tvAllCheck.getText().toString().equals("")) {
                    tvAllCheck.setText("");
                    for (int i = 0; i < maternityList.size(); i ++) {
                        checkStates.set(i, 1);
                        selectedNames.add(maternityList.get(i).getRemarkName());
                        selectedAccountIds.add(maternityList.get(i).getAccountId() + "");
                    }
                } else {
                    tvAllCheck.setText("");
                    for (int i = 0; i < checkStates.size(); i ++) {
                        checkStates.set(i, 2);
                    }
                }
                if (adapter != null)
                    adapter.notifyDataSetChanged();
                break;
        }
    }

    private void setFilterGroups(PropertyItem filterGroup) {
        if (PatchProxy.proxy(new Object[]{filterGroup}, this, changeQuickRedirect, false, 1852, new Class[]{PropertyItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // Rebuilds the groups in a fixed order: the committee group passed in, then groups of 6, 6
        // and 3 fixed options.
        filterGroups.clear();
        String[] levals = new String[]{"", "", "", "", "", ""};
        String[] weeks = new String[]{"", "", "", "", "", ""};
        String[] doctors = new String[]{"", "", ""};

        filterGroups.add(filterGroup);

        filterGroups.add(createFilterGroup("", levals));
        filterGroups.add(createFilterGroup("", weeks));
        filterGroups.add(createFilterGroup("", doctors));
    }

    /**
     * Builds one group whose values all have sortIndex 0, with the first value checked, so each
     * group starts on its first option.
     */
    public PropertyItem createFilterGroup(String groupName, String[] chdNames) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{groupName, chdNames}, this, changeQuickRedirect, false, 1853, new Class[]{String.class, String[].class}, PropertyItem.class);
        if (result.isSupported) {
            return (PropertyItem) result.result;
        }
        PropertyItem filterGroup = new PropertyItem();
        filterGroup.setName(groupName);
        List<PropertyItem.PropertyValue> values = new ArrayList<>();
        PropertyItem.PropertyValue value;
        for (int i = 0; i < chdNames.length; i ++) {
            value = new PropertyItem.PropertyValue();
            value.setName(chdNames[i]);
            value.setSortIndex(0);
            if (i == 0) {
                value.setChecked(true);
            }
            values.add(value);
        }
        filterGroup.setValues(values);
        return filterGroup;
    }

    /**
     * Both requests report here. Committee replies are told apart by type, and every other object
     * is treated as a maternity reply.
     */
    @Override
    public void accept(Object o) {
        if (o instanceof GetCommitteeBean) {
            onResult((GetCommitteeBean) o);
        } else {
            onSuccess(o);
        }
    }

    /**
     * Casts without checking the type, so only a GetQueryMaternityBean, or null, should arrive
     * here.
     */
    public void onSuccess(Object o) {
        onMaternityLoaded((GetQueryMaternityBean) o);
    }

    /**
     * On a non-null reply, the list and states are cleared and refilled with every row set to 2.
     * Rows whose account id is already selected are then set back to 1.
     */
    public void onMaternityLoaded(GetQueryMaternityBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 1854, new Class[]{GetQueryMaternityBean.class}, Void.TYPE).isSupported) {
            return;
        }
        DialogUIUtils.dismiss(loadingDialog);

        List<GetQueryMaternityBean.ResBean.DataBean> subList = null;
        if (bean != null) {
            maternityList.clear();
            checkStates.clear();
            subList = bean.getRes().getData();

            if (subList != null && subList.size() > 0) {

                for (int i = 0; i < subList.size(); i ++) {
                    checkStates.add(2);
                    maternityList.add(subList.get(i));
                }

                if (xrlvMaternityList != null) {
                    xrlvMaternityList.refreshComplete();
                    xrlvMaternityList.setFootViewText("", "");
                }

                // 加载到新数据后保持已选中的孕妇仍为选中
                for (int i = 0; i < selectedAccountIds.size(); i ++) {
                    // Example: selectedAccountIds is ["12"] and the new rows have account ids 5
                    // and 12, so checkStates becomes [2, 1].
                    for (int j = 0; j < maternityList.size(); j ++) {
                        if (selectedAccountIds.get(i).equals(maternityList.get(j).getAccountId() + ""))
                            checkStates.set(j, 1);
                    }
                }
            } else {
                // An empty or null data list leaves the list cleared and turns off further
                // loading.
                xrlvMaternityList.setFootViewText(" ", "");
                xrlvMaternityList.setNoMore(true);
            }

            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
    }

    /**
     * Only closes the loading dialog. The list keeps its previous contents.
     */
    public void onFailure(String error) {
        if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 1855, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        DialogUIUtils.dismiss(loadingDialog);
    }

    /**
     * Turns the committee list into the first filter group. With a null reply or an empty list,
     * the group is added with no name or values.
     */
    public void onResult(GetCommitteeBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 1856, new Class[]{GetCommitteeBean.class}, Void.TYPE).isSupported) {
            return;
        }
        DialogUIUtils.dismiss(loadingDialog);

        PropertyItem plot = new PropertyItem();
        List<GetCommitteeBean.JwhListBean> subList = null;
        if (bean != null) {
            subList = bean.getJwhList();
            if (subList != null && subList.size() > 0) {

                // An entry with id 0 is put in front and checked by default. Its sortIndex of 0
                // matches the "0" all-marker that onConfirm uses.
                GetCommitteeBean.JwhListBean preBean = new GetCommitteeBean.JwhListBean();
                preBean.setVillageName("");
                preBean.setId(0);
                subList.add(0, preBean);

                plot.setName("");
                List<PropertyItem.PropertyValue> values = new ArrayList<>();
                PropertyItem.PropertyValue val;
                for (int i = 0; i < subList.size(); i ++) {
                    val = new PropertyItem.PropertyValue();
                    val.setName(subList.get(i).getVillageName());
                    val.setSortIndex(subList.get(i).getId());
                    if (i == 0)
                        val.setChecked(true);
                    values.add(val);
                }
                plot.setValues(values);
            }
        }
        // Also clears the three fixed groups and rebuilds them, resetting their checked choices.
        setFilterGroups(plot);
    }

    /**
     * Only closes the loading dialog. The string is not shown to the user.
     */
    @Override
    public void accept(String s) {
        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 1857, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        DialogUIUtils.dismiss(loadingDialog);
    }
}
