/*
 * Shows a pull-to-refresh list of patient records fetched through DataLoader and lets the user
 * check or uncheck each one, or all at once through a header row. When data arrives, records whose
 * user id appears in the "selectPeople" argument list (selectedTags) start out checked. Each
 * toggle keeps three lists in step: selectedPatients (records checked here), selectedTags (edited
 * in place) and removedUserIds (tagged users that were unchecked). checkStates runs parallel to
 * records by index and is what PatientAdapter reads. The host activity reads getSelectedPatients
 * and getRemovedUserIds when the user confirms.
 */
package com.melvanor.agent.doctor.address;

import com.dou361.dialogui.DialogUIUtils;
import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melvanor.agent.doctor.address.adapter.PatientAdapter;
import com.melvanor.agent.doctor.address.bean.NewPatientBean;
import com.melvanor.agent.doctor.address.bean.SelectAddPatientBean;
import com.melvanor.agent.doctor.address.bean.TagByPatientBean;
import com.melvanor.agent.doctor.common.base.BaseFragment;
import com.melvanor.agent.doctor.common.base.BasePresenter;
import com.melvanor.agent.doctor.common.custom.ShimmerLayout;
import com.melvanor.agent.doctor.common.http.Callbacks;
import com.melvanor.agent.doctor.common.http.DataLoader;
import com.melvanor.agent.doctor.common.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LabelAddNewPatientFragment extends BaseFragment implements View.OnClickListener, Callbacks.TextChecker<NewPatientBean> {
    /**
     * Consulted by PatchProxy.proxy at the start of each method; when the call is reported as
     * supported, the method returns that result and skips its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    @BindView(R.id.xrlv_new_patient_list)
    XRecyclerView xrlvNewPatientList;
    @BindView(R.id.shimmer_layout)
    ShimmerLayout shimmer;
    private View rootView;
    /**
     * Rows shown by the adapter; replaced as a whole on each successful load and indexed in step
     * with checkStates.
     */
    private List<NewPatientBean.RecordsBean> records;
    private PatientAdapter adapter;
    // per record: 1 = checked, 2 = unchecked
    private ArrayList<Integer> checkStates = new ArrayList<>();

    private Dialog loadingDialog;
    private RelativeLayout allSelectLayout;
    private CheckBox allCheckBox;
    /**
     * May be null, in which case only selectedPatients and removedUserIds are maintained.
     */
    private List<TagByPatientBean.ResBean.ListBean> selectedTags;
    /**
     * Each entry is built from a record's account id, picture url, account name and user id.
     */
    private List<SelectAddPatientBean> selectedPatients = new ArrayList<>();
    /**
     * An id is dropped again if that user is re-checked, and select-all clears the whole list.
     */
    private List<Integer> removedUserIds = new ArrayList<>();

    private String employeeType;
    private Unbinder unbinder;


    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public View createView() {
        // getArguments is dereferenced without a check, so the fragment must be created with
        // arguments that carry "selectPeople".
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 239, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        rootView = View.inflate(getActivity(), R.layout.activity_new_patient, null);
        selectedTags = (List<TagByPatientBean.ResBean.ListBean>) getArguments().getSerializable("selectPeople");
        return rootView;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 240, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Binding needs rootView from createView; the shimmer placeholder stays until accept or
        // the error callback swaps it for the list.
        unbinder = ButterKnife.bind(this, rootView);
        xrlvNewPatientList.setVisibility(View.GONE);
        shimmer.setVisibility(View.VISIBLE);
        shimmer.startShimmerAnimation();
        records = new ArrayList<NewPatientBean.RecordsBean>();
        employeeType = (String) SpUtils.getInstance().get("empltype", "");
        setupList();
    }

    /**
     * Returns the live list rather than a copy, so a caller holding it sees later toggles.
     */
    public List<SelectAddPatientBean> getSelectedPatients() {
        if (selectedPatients != null) {
            return selectedPatients;
        } else {
            return null;
        }
    }

    public List<Integer> getRemovedUserIds() {
        if (removedUserIds != null) {
            return removedUserIds;
        } else {
            return null;
        }
    }

    private void setupList() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 241, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        xrlvNewPatientList.setLayoutManager(gridLayoutManager);
        xrlvNewPatientList.setRefreshProgressStyle(22);
        xrlvNewPatientList.setLoadingMoreProgressStyle(22);
        xrlvNewPatientList.setArrowImageView(R.mipmap.iconfont_downgrey);
        xrlvNewPatientList.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        xrlvNewPatientList.getDefaultFootView().setLoadingHint("");
        xrlvNewPatientList.getDefaultFootView().setNoMoreHint("-已全部加载完成-");
        xrlvNewPatientList.setLimitNumberToCallLoadMore(2);
        // Both refresh and load-more call loadData, which fetches the whole list again and
        // replaces records, so load-more does not append a page.
        xrlvNewPatientList.setLoadingListener(new XRecyclerView.LoadingListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onRefresh() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 249, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                loadData();
                // The refresh header is released as soon as the request is issued; accept calls
                // refreshComplete again when data arrives.
                if (xrlvNewPatientList != null) {
                    xrlvNewPatientList.refreshComplete();
                }

            }

            @Override
            public void onLoadMore() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 250, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                loadData();

            }
        });
        // Must run before any data arrives, because accept and the click handlers use
        // allSelectLayout and allCheckBox, which the header creates.
        addHeaderView();
        // The adapter is given records and checkStates themselves, so changing them and then
        // calling notifyDataSetChanged updates the rows.
        adapter = new PatientAdapter(getActivity(), records, checkStates);
        adapter.setItemClickListener(new PatientAdapter.OnItemClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onItemClick(View view, int position) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, patchRedirect, false, 251, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Checked to unchecked: removes every selectedPatients entry with this record's
                // user id (i-- keeps the index on the element that shifted down), and for a tag
                // with that id records the id in removedUserIds and drops the tag.
                if (checkStates.get(position) == 1) {
                    checkStates.set(position, 2);
                    for (int i = 0; i < selectedPatients.size(); i++) {
                        if (selectedPatients.size() > 0 && selectedPatients.get(i).getUserId() == records.get(position).getUserId()) {
                            selectedPatients.remove(i);
                            i--;
                        }
                    }
                    if (selectedTags != null) {
                        for (int i = 0; i < selectedTags.size(); i++) {
                            if (selectedTags.size() > 0 && selectedTags.get(i).getUserId() == records.get(position).getUserId()) {
                                removedUserIds.add(records.get(position).getUserId());
                                selectedTags.remove(i);
                            }
                        }
                    }
                } else if (checkStates.get(position) == 2) {
                    checkStates.set(position, 1);
                    selectedPatients.add(new SelectAddPatientBean(records.get(position).getAccountId(), records.get(position).getPictureUrl(), records.get(position).getAccountName(), records.get(position).getUserId()));
                    if (selectedTags != null) {
                        TagByPatientBean.ResBean.ListBean listBean = new TagByPatientBean.ResBean.ListBean();
                        listBean.setPictureUrl(records.get(position).getPictureUrl());
                        listBean.setRemarkName(records.get(position).getRemarkName());
                        listBean.setUserId(records.get(position).getUserId());
                        selectedTags.add(listBean);
                    }

                    for (int i = 0; i < removedUserIds.size(); i++) {
                        if (removedUserIds.size() > 0 && removedUserIds.get(i) == records.get(position).getUserId()) {
                            removedUserIds.remove(i);
                        }
                    }

                }
                // Recounts checked rows so the header box is checked only when every record is;
                // for example, 3 of 3 checked sets it and 2 of 3 clears it.
                int checkCount = 0;
                for (int i = 0; i < checkStates.size(); i++) {
                    if (checkStates.get(i) == 1) {
                        checkCount++;
                    }
                }
                if (checkCount == records.size()) {
                    allCheckBox.setChecked(true);
                } else {
                    allCheckBox.setChecked(false);
                }
                adapter.notifyDataSetChanged();

            }

        });
        xrlvNewPatientList.setAdapter(adapter);
        xrlvNewPatientList.refresh();
    }

    public void addHeaderView() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 242, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View view_header = LayoutInflater.from(getActivity()).inflate(R.layout.label_add_header, null, false);
        allSelectLayout = view_header.findViewById(R.id.all_select);
        allCheckBox = view_header.findViewById(R.id.item_ischecks);
        allSelectLayout.setOnClickListener(this);
        xrlvNewPatientList.addHeaderView(view_header);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 243, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The header box's current state picks the direction: checked means deselect all,
        // unchecked means select all.
        if (v.getId() == R.id.all_select) {
            if (allCheckBox.isChecked()) {
                allCheckBox.setChecked(false);
                // Deselect all: every row goes to state 2, selectedPatients is emptied, and each
                // tag whose user id matches a loaded record moves to removedUserIds; i-- revisits
                // the element that shifted into slot i, and break stops the scan for the removed
                // tag. Tags for users not in records are kept.
                for (int i = 0; i < checkStates.size(); i++) {
                    checkStates.set(i, 2);
                }
                selectedPatients.clear();
                for (int i = 0; selectedTags != null && i < selectedTags.size(); i++) {
                    for (int j = 0; j < records.size(); j++) {
                        if (selectedTags.get(i).getUserId() == records.get(j).getUserId()) {
                            removedUserIds.add(records.get(j).getUserId());
                            selectedTags.remove(i);
                            i--;
                            break;
                        }
                    }
                }
            } else {
                // Select all: clears removedUserIds and selectedTags, then rebuilds
                // selectedPatients and, when tags were passed, selectedTags from the loaded
                // records only, so tags for users not in this list are dropped.
                allCheckBox.setChecked(true);
                for (int i = 0; i < checkStates.size(); i++) {
                    checkStates.set(i, 1);
                }
                removedUserIds.clear();
                if (selectedTags != null) {
                    selectedTags.clear();
                }
                selectedPatients.clear();
                for (int i = 0; i < records.size(); i++) {
                    selectedPatients.add(new SelectAddPatientBean(records.get(i).getAccountId(), records.get(i).getPictureUrl(), records.get(i).getAccountName(), records.get(i).getUserId()));
                    if (selectedTags != null) {
                        TagByPatientBean.ResBean.ListBean listBean = new TagByPatientBean.ResBean.ListBean();
                        listBean.setPictureUrl(records.get(i).getPictureUrl());
                        listBean.setRemarkName(records.get(i).getRemarkName());
                        listBean.setUserId(records.get(i).getUserId());
                        selectedTags.add(listBean);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Shows a loading dialog and requests the list. The expert id comes from the "doctorId"
     * preference when "empltype" is "0" and from "expertId" otherwise. Results return through
     * accept(NewPatientBean) or accept(String), and both dismiss the dialog.
     */
    private void loadData() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 244, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        loadingDialog = DialogUIUtils.showLoading(getActivity(), "", true, false, false, true).show();
        Map<String, String> map = new HashMap<>();
        String type = (String) SpUtils.getInstance().get("empltype", "");
        if (type.equals("0")) {  //医生
            map.put("expertId", SpUtils.getInstance().get("doctorId", "") + "");
        } else {
            map.put("expertId", SpUtils.getInstance().get("expertId", "") + "");
        }
        ((DataLoader) presenter).getRegisterList(this, map, NewPatientBean.class);

    }

    /**
     * loadData casts the presenter to DataLoader, so this must keep returning one.
     */
    public DataLoader newPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 245, new Class[0], DataLoader.class);
        if (result.isSupported) {
            return (DataLoader) result.result;
        }
        return new DataLoader();
    }

    @Override
    public void accept(NewPatientBean newPatientBean) {
        if (PatchProxy.proxy(new Object[]{newPatientBean}, this, patchRedirect, false, 246, new Class[]{NewPatientBean.class}, Void.TYPE).isSupported) {
            return;
        }
        DialogUIUtils.dismiss(loadingDialog);
        xrlvNewPatientList.setVisibility(View.VISIBLE);
        shimmer.setVisibility(View.GONE);
        shimmer.stopShimmerAnimation();
        if (newPatientBean != null) {
            records.clear();
            checkStates.clear();
            List<NewPatientBean.RecordsBean> recordsBeanList = newPatientBean.getRecords();
            if (recordsBeanList != null && recordsBeanList.size() > 0) {
                for (int i = 0; i < recordsBeanList.size(); i++) {
                    records.add(recordsBeanList.get(i));
                    checkStates.add(2);
                }
                adapter.notifyDataSetChanged();
                if (xrlvNewPatientList != null) {
                    xrlvNewPatientList.refreshComplete();
                }
                allSelectLayout.setVisibility(View.VISIBLE);
            } else {
                allSelectLayout.setVisibility(View.GONE);
                xrlvNewPatientList.setNoMore(true);
            }
            if (selectedTags != null && selectedTags.size() > 0) {
                for (int i = 0; i < selectedTags.size(); i++) {
                    for (int j = 0; j < records.size(); j++) {
                        if (selectedTags.get(i).getUserId() == records.get(j).getUserId()) {
                            checkStates.set(j, 1);
                        }
                    }
                }
            }


            // With no records the count 0 equals records.size() 0, so the hidden header box ends
            // up checked.
            int checkCount = 0;
            for (int i = 0; i < checkStates.size(); i++) {
                if (checkStates.get(i) == 1) {
                    checkCount++;
                }
            }
            if (checkCount == records.size()) {
                allCheckBox.setChecked(true);
            } else {
                allCheckBox.setChecked(false);
            }

        }

    }

    @Override
    public void accept(String s) {
        if (PatchProxy.proxy(new Object[]{s}, this, patchRedirect, false, 247, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        DialogUIUtils.dismiss(loadingDialog);
        xrlvNewPatientList.setVisibility(View.VISIBLE);
        shimmer.setVisibility(View.GONE);
        shimmer.stopShimmerAnimation();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 248, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // unbinder is assigned in initView, so this relies on initView having run.
        super.onDestroy();
        unbinder.unbind();
    }
}
