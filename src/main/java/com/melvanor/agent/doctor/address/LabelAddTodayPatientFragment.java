/*
 * Shows today's patients for the stored expertId and lets the user tick them. initView binds the
 * views and calls setupRecyclerView, which adds a select-all header, wires the adapter and
 * triggers a refresh. Refresh and load-more both call requestData, and the DataLoader result
 * arrives in accept(HomeByToadyBean). That callback flattens three sublists into patientList, with
 * a parallel itemStates list, and ticks the rows whose users are in the selectPeople argument. Row
 * and header clicks keep itemStates, selectedPatients, selectedPeople and deselectedUserIds in
 * step, and getSelectedPatients and getDeselectedUserIds expose the outcome.
 */
package com.melvanor.agent.doctor.address;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dou361.dialogui.DialogUIUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melvanor.agent.doctor.address.adapter.HomeListAdapter;
import com.melvanor.agent.doctor.address.bean.HomeByToadyBean;
import com.melvanor.agent.doctor.address.bean.HomeListBean;
import com.melvanor.agent.doctor.address.bean.SelectAddPatientBean;
import com.melvanor.agent.doctor.address.bean.TagByPatientBean;
import com.melvanor.agent.doctor.common.http.Callbacks;
import com.melvanor.agent.doctor.common.http.DataLoader;
import com.melvanor.agent.doctor.common.base.BaseFragment;
import com.melvanor.agent.doctor.common.base.BasePresenter;
import com.melvanor.agent.doctor.common.custom.ShimmerLayout;
import com.melvanor.agent.doctor.common.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements Callbacks.TextSetter so it can be passed to DataLoader as the callback, which gets
 * either a HomeByToadyBean or a String message.
 */
public class LabelAddTodayPatientFragment extends BaseFragment implements View.OnClickListener, Callbacks.TextSetter<HomeByToadyBean> {
    /**
     * Robust patch hook consulted by every method of this fragment and by its anonymous listeners;
     * when a patch claims a call, the original body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect4;
    private Unbinder unbinder;
    private View rootView;
    /**
     * Created again on each requestData call and dismissed by whichever accept overload runs.
     */
    private Dialog loadingDialog;
    /**
     * Read in initView before any request is made. The value "0" makes requestData send doctorId
     * as expertId; any other value sends the stored expertId.
     */
    private String employeeType;

    @BindView(R.id.xrlv_new_patient_list)
    XRecyclerView xrlvNewPatientList;

    @BindView(R.id.shimmer_layout)
    ShimmerLayout shimmer;

    private HomeListAdapter adapter;
    /**
     * Rows shown by the list. Index i here matches index i in itemStates, and accept clears and
     * refills both in place before notifying the adapter built from them.
     */
    private List<HomeListBean> patientList;
    private RelativeLayout allSelectLayout;
    /**
     * Header checkbox that the code sets to show whether every row is ticked. The header click
     * reads it to choose between selecting all and clearing all.
     */
    private CheckBox selectAllCheck;

    // Item状态列表 1选中 2 未选中
    private ArrayList<Integer> itemStates = new ArrayList<>();
    // 选中的患者
    private List<SelectAddPatientBean> selectedPatients = new ArrayList<>();
    // 取消选中的已有标签用户ID
    private List<Integer> deselectedUserIds = new ArrayList<>();
    // 传入的已选患者集合
    private List<TagByPatientBean.ResBean.ListBean> selectedPeople;

    @Override
    public BasePresenter createPresenter() {
        // Returns a DataLoader, which matches the cast that requestData applies to presenter.
        return newPresenter();
    }

    @Override
    public View createView() {
        // A patched createView may supply the root view instead.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect4, false, 264, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Inflated with no parent. initView binds against this rootView later.
        rootView = View.inflate(getActivity(), R.layout.activity_new_patient, null);
        // getArguments must be set, or this throws NullPointerException. A missing selectPeople
        // key leaves selectedPeople null, and every later use checks for null.
        selectedPeople = (List<TagByPatientBean.ResBean.ListBean>) getArguments().getSerializable("selectPeople");
        return rootView;
    }


    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect4, false, 265, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Must run before any bound view is touched, since xrlvNewPatientList and shimmer are only
        // filled in here.
        unbinder = ButterKnife.bind(this, rootView);
        // The shimmer placeholder stays until one of the accept overloads swaps it for the list.
        xrlvNewPatientList.setVisibility(View.GONE);
        shimmer.setVisibility(View.VISIBLE);
        shimmer.startShimmerAnimation();

        patientList = new ArrayList<>();
        employeeType = (String) SpUtils.getInstance().get("empltype", "");

        // setupRecyclerView ends by calling refresh, which leads to requestData, so employeeType
        // and patientList are set first.
        setupRecyclerView();
    }

    public List<SelectAddPatientBean> getSelectedPatients() {
        if (selectedPatients != null) {
            // Returns the live field, not a copy, so the caller sees later taps and any change the
            // caller makes reaches this fragment.
            return selectedPatients;
        } else {
            return null;
        }
    }

    public List<Integer> getDeselectedUserIds() {
        if (deselectedUserIds != null) {
            // Holds the ids of patients passed in through selectPeople that were later unticked,
            // either by a row tap or by clearing all.
            return deselectedUserIds;
        } else {
            return null;
        }
    }

    private void setupRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect4, false, 266, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 1 is LinearLayoutManager.VERTICAL, not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), 1, false);
        xrlvNewPatientList.setLayoutManager(layoutManager);

        xrlvNewPatientList.setRefreshProgressStyle(22);
        xrlvNewPatientList.setLoadingMoreProgressStyle(22);
        xrlvNewPatientList.setArrowImageView(R.mipmap.iconfont_downgrey);
        xrlvNewPatientList.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        xrlvNewPatientList.getDefaultFootView().setLoadingHint("");
        xrlvNewPatientList.getDefaultFootView().setNoMoreHint("-已全部加载完成-");
        // Load-more is asked for when the last visible row comes within two of the end.
        xrlvNewPatientList.setLimitNumberToCallLoadMore(2);

        xrlvNewPatientList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect4, false, 274, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // refreshComplete is called straight after the request is issued, and accept calls
                // it again when data is delivered.
                requestData();
                if (xrlvNewPatientList != null) {
                    xrlvNewPatientList.refreshComplete();
                }
            }

            @Override
            public void onLoadMore() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect4, false, 275, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Load-more reissues the same request. accept clears patientList before refilling
                // it, so the list is reloaded rather than appended to.
                requestData();
            }
        });
        // 添加header
        addHeaderView();

        // The adapter gets patientList and itemStates, the lists that accept and the click
        // handlers change, so notifyDataSetChanged is enough to redraw the ticks.
        adapter = new HomeListAdapter(getActivity(), patientList, itemStates);
        adapter.setOnItemClickListener(new HomeListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (PatchProxy.proxy(new Object[]{view, Integer.valueOf(position)}, this, changeQuickRedirect4, false, 276, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Tapping a ticked row unticks it and drops its userId from selectedPatients. If
                // the user came in through selectPeople, the id also moves from selectedPeople to
                // deselectedUserIds. Example: a passed-in user 7 tapped off leaves selectedPeople
                // without 7 and adds 7 to deselectedUserIds; tapping again puts 7 back in
                // selectedPeople and removes it from deselectedUserIds.
                if (itemStates.get(position) == 1) {
                    itemStates.set(position, 2);
                    for (int j = 0; j < selectedPatients.size(); j++) {
                        if (selectedPatients.size() > 0 && selectedPatients.get(j).getUserId() == patientList.get(position).getUserId()) {
                            selectedPatients.remove(j);
                        }
                    }
                    if (selectedPeople != null) {
                        for (int x = 0; x < selectedPeople.size(); x++) {
                            if (selectedPeople.size() > 0 && selectedPeople.get(x).getUserId() == patientList.get(position).getUserId()) {
                                deselectedUserIds.add(patientList.get(position).getUserId());
                                selectedPeople.remove(x);
                            }
                        }
                    }

                } else if (itemStates.get(position) == 2) {
                    // Ticking builds a SelectAddPatientBean for the row and records it.
                    itemStates.set(position, 1);

                    // The display name prefers the remark name, then the user name, and otherwise
                    // falls back to the nickname even when that is empty.
                    String selectName = "";
                    if (!TextUtils.isEmpty(patientList.get(position).getRemarkName())) {
                        selectName = patientList.get(position).getRemarkName();
                    } else if (!TextUtils.isEmpty(patientList.get(position).getUserName())) {
                        selectName = patientList.get(position).getUserName();
                    } else {
                        selectName = patientList.get(position).getNickName();
                    }
                    SelectAddPatientBean patientBean = new SelectAddPatientBean(
                            patientList.get(position).getAccountId(),
                            patientList.get(position).getPictureUrl(),
                            selectName,
                            patientList.get(position).getUserId()
                    );
                    selectedPatients.add(patientBean);
                    // The copy added to selectedPeople carries only the picture, the remark name
                    // and the userId.
                    if (selectedPeople != null) {
                        TagByPatientBean.ResBean.ListBean listBean = new TagByPatientBean.ResBean.ListBean();
                        listBean.setPictureUrl(patientList.get(position).getPictureUrl());
                        listBean.setRemarkName(patientList.get(position).getRemarkName());
                        listBean.setUserId(patientList.get(position).getUserId());
                        selectedPeople.add(listBean);
                    }
                    // Re-ticking a user cancels an earlier deselection of that userId.
                    for (int j = 0; j < deselectedUserIds.size(); j++) {
                        if (deselectedUserIds.size() > 0 && deselectedUserIds.get(j) == patientList.get(position).getUserId()) {
                            deselectedUserIds.remove(j);
                        }
                    }
                }
                // Recounts the ticks to sync the header. For example, 3 rows with 3 ticked check
                // the box and any untick clears it. An empty list also checks the box, because 0
                // equals 0.
                int selectedCount = 0;
                //全选按钮切换
                for (int i = 0; i < itemStates.size(); i++) {
                    if (itemStates.get(i) == 1) {
                        selectedCount++;
                    }
                }
                if (selectedCount == patientList.size()) {
                    selectAllCheck.setChecked(true);
                } else {
                    selectAllCheck.setChecked(false);
                }
                adapter.notifyDataSetChanged();
            }
        });
        xrlvNewPatientList.setAdapter(adapter);
        // Starts the first load through onRefresh.
        xrlvNewPatientList.refresh();
    }

    /**
     * 添加头部布局
     */
    public void addHeaderView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect4, false, 267, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflated with no root so the header can be handed to addHeaderView.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.label_add_header, null, false);
        allSelectLayout = (RelativeLayout) header.findViewById(R.id.all_select);
        selectAllCheck = (CheckBox) header.findViewById(R.id.item_ischecks);

        // Only the surrounding layout listens for clicks. onClick reads the checkbox and flips it
        // itself.
        allSelectLayout.setOnClickListener(this);
        xrlvNewPatientList.addHeaderView(header);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect4, false, 268, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        //全选
        if (v.getId() == R.id.all_select) {
            // A checked box means every row is ticked, so this branch clears all ticks and
            // selectedPatients.
            if (selectAllCheck.isChecked()) {
                selectAllCheck.setChecked(false);
                for (int i = 0; i < itemStates.size(); i++) {
                    itemStates.set(i, 2);
                }
                selectedPatients.clear();
                // Each passed-in user found in the current list moves to deselectedUserIds. The
                // i-- makes the loop revisit the same index after a removal, so the next entry is
                // not skipped. Users who are not in the list stay in selectedPeople.
                for (int i = 0; selectedPeople != null && i < selectedPeople.size(); i++) {
                    for (int j = 0; j < patientList.size(); j++) {
                        if (selectedPeople.get(i).getUserId() == patientList.get(j).getUserId()) {
                            deselectedUserIds.add(patientList.get(j).getUserId());
                            selectedPeople.remove(i);
                            i--;
                            break;
                        }
                    }
                }
            } else {
                // Selecting all rebuilds selectedPatients and selectedPeople from patientList
                // alone and empties deselectedUserIds. Passed-in users missing from the current
                // list therefore drop out of selectedPeople.
                selectAllCheck.setChecked(true);
                for (int i = 0; i < itemStates.size(); i++) {
                    itemStates.set(i, 1);
                }
                deselectedUserIds.clear();
                if (selectedPeople != null) {
                    selectedPeople.clear();
                }
                selectedPatients.clear();
                for (int i = 0; i < patientList.size(); i++) {
                    String selectName = "";
                    if (!TextUtils.isEmpty(patientList.get(i).getRemarkName())) {
                        selectName = patientList.get(i).getRemarkName();
                    } else if (!TextUtils.isEmpty(patientList.get(i).getUserName())) {
                        selectName = patientList.get(i).getUserName();
                    } else {
                        selectName = patientList.get(i).getNickName();
                    }
                    SelectAddPatientBean patientBean = new SelectAddPatientBean(
                            patientList.get(i).getAccountId(),
                            patientList.get(i).getPictureUrl(),
                            selectName,
                            patientList.get(i).getUserId()
                    );
                    selectedPatients.add(patientBean);
                    if (selectedPeople != null) {
                        TagByPatientBean.ResBean.ListBean listBean = new TagByPatientBean.ResBean.ListBean();
                        listBean.setPictureUrl(patientList.get(i).getPictureUrl());
                        listBean.setRemarkName(patientList.get(i).getRemarkName());
                        listBean.setUserId(patientList.get(i).getUserId());
                        selectedPeople.add(listBean);
                    }
                }
            }
            // Nothing redraws unless the click came from the all_select layout.
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * 第一次加载和加载更多
     */
    private void requestData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect4, false, 269, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The dialog stays up until one of the accept overloads dismisses it.
        loadingDialog = DialogUIUtils.showLoading(getActivity(), "", true, false, false, true).show();

        Map params = new HashMap<>();
        if (employeeType.equals("0")) {
            // Concatenating with "" turns whatever object is stored into its text, so an Integer 5
            // becomes "5".
            String expertId = "" + SpUtils.getInstance().get("doctorId", "");
            params.put("expertId", expertId);
        } else {
            String expertId = "" + SpUtils.getInstance().get("expertId", "");
            params.put("expertId", expertId);
        }
        ((DataLoader) presenter).getWelcomeAccountToday(this, params, HomeByToadyBean.class);
    }

    public DataLoader newPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect4, false, 270, new Class[0], DataLoader.class);
        if (result.isSupported) {
            return (DataLoader) result.result;
        }
        // A patched version may supply the DataLoader instead.
        return new DataLoader();
    }

    @Override
    public void accept(HomeByToadyBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect4, false, 271, new Class[]{HomeByToadyBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The dialog is dismissed and the list shown whether or not data is null.
        DialogUIUtils.dismiss(loadingDialog);
        xrlvNewPatientList.setVisibility(View.VISIBLE);
        shimmer.setVisibility(View.GONE);
        shimmer.stopShimmerAnimation();

        if (data != null) {
            patientList.clear();
            itemStates.clear();

            List<HomeByToadyBean.TodayNewBean> todayNew = data.getTodayNew();
            List<HomeByToadyBean.BookTodayBean> bookToday = data.getBookToday();
            List<HomeByToadyBean.TodayBookBean> todayBook = data.getTodayBook();

            // Rows are appended in a fixed order: todayNew, then bookToday, then todayBook, tagged
            // bookingType 1, 2 and 3. Each sublist takes its time from a different field, and
            // every row starts unticked. Example: 2 new users and 1 booking give rows 0 and 1 with
            // type 1 and row 2 with type 2.
            if (todayNew != null && todayNew.size() > 0) {
                for (int i = 0; i < todayNew.size(); i++) {
                    HomeListBean homeListBean = new HomeListBean();
                    homeListBean.setBookingType(1);
                    homeListBean.setAccountId(todayNew.get(i).getAccountId());
                    homeListBean.setTime(todayNew.get(i).getCreateTime());
                    homeListBean.setNickName(todayNew.get(i).getNickName());
                    homeListBean.setPictureUrl(todayNew.get(i).getPictureUrl());
                    homeListBean.setUserName(todayNew.get(i).getUserName());
                    homeListBean.setUserId(todayNew.get(i).getUserId());
                    homeListBean.setRemarkName(todayNew.get(i).getRemarkName());
                    homeListBean.setAppointName(todayNew.get(i).getAppointName());
                    patientList.add(homeListBean);
                    itemStates.add(2);
                }
            }
            if (bookToday != null && bookToday.size() > 0) {
                for (int i = 0; i < bookToday.size(); i++) {
                    HomeListBean homeListBean = new HomeListBean();
                    homeListBean.setBookingType(2);
                    homeListBean.setAccountId(bookToday.get(i).getAccountId());
                    homeListBean.setTime(bookToday.get(i).getSeeDoctorStartTime());
                    homeListBean.setNickName(bookToday.get(i).getNickName());
                    homeListBean.setPictureUrl(bookToday.get(i).getPictureUrl());
                    homeListBean.setUserName(bookToday.get(i).getUserName());
                    homeListBean.setUserId(bookToday.get(i).getUserId());
                    homeListBean.setRemarkName(bookToday.get(i).getRemarkName());
                    homeListBean.setAppointName(bookToday.get(i).getAppointName());
                    patientList.add(homeListBean);
                    itemStates.add(2);
                }
            }
            if (todayBook != null && todayBook.size() > 0) {
                for (int i = 0; i < todayBook.size(); i++) {
                    HomeListBean homeListBean = new HomeListBean();
                    homeListBean.setBookingType(3);
                    homeListBean.setAccountId(todayBook.get(i).getAccountId());
                    homeListBean.setTime(todayBook.get(i).getBookingDatetime());
                    homeListBean.setNickName(todayBook.get(i).getNickName());
                    homeListBean.setPictureUrl(todayBook.get(i).getPictureUrl());
                    homeListBean.setUserName(todayBook.get(i).getUserName());
                    homeListBean.setUserId(todayBook.get(i).getUserId());
                    homeListBean.setRemarkName(todayBook.get(i).getRemarkName());
                    homeListBean.setAppointName(todayBook.get(i).getAppointName());
                    patientList.add(homeListBean);
                    itemStates.add(2);
                }
            }

            if (xrlvNewPatientList != null) {
                adapter.notifyDataSetChanged();
            }
            if (xrlvNewPatientList != null) {
                xrlvNewPatientList.refreshComplete();
                // Empty footer texts hide the load-more hint after a successful load.
                xrlvNewPatientList.setFootViewText("", "");
            }
            // The select-all header is shown only when there is at least one row.
            if (patientList.size() > 0) {
                allSelectLayout.setVisibility(View.VISIBLE);
            } else {
                allSelectLayout.setVisibility(View.GONE);
            }
        } else {
            // Null data leaves patientList and itemStates as they were and marks the list as
            // having no more items.
            xrlvNewPatientList.setFootViewText(" ", " ");
            xrlvNewPatientList.setNoMore(true); // 底部提示"已全部加载"
        }
        // 已带标签的患者标为选中
        if (selectedPeople != null && selectedPeople.size() > 0) {
            for (int i = 0; i < selectedPeople.size(); i++) {
                for (int j = 0; j < patientList.size(); j++) {
                    if (selectedPeople.get(i).getUserId() == patientList.get(j).getUserId()) {
                        itemStates.set(j, 1);
                    }
                }
            }
        }
        int selectedCount = 0;
        //全选按钮切换
        for (int i = 0; i < itemStates.size(); i++) {
            if (itemStates.get(i) == 1) {
                selectedCount++;
            }
        }
        // Same rule as after a tap: an empty list checks the box.
        if (selectedCount == patientList.size()) {
            selectAllCheck.setChecked(true);
        } else {
            selectAllCheck.setChecked(false);
        }
    }

    @Override
    public void accept(String msg) {
        // A patched version may handle the message instead.
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect4, false, 272, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A String reply only restores the list view; rows and selection are left unchanged.
        DialogUIUtils.dismiss(loadingDialog);
        xrlvNewPatientList.setVisibility(View.VISIBLE);
        shimmer.setVisibility(View.GONE);
        shimmer.stopShimmerAnimation();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect4, false, 273, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Releases the Butter Knife binding made in initView.
        unbinder.unbind();
    }

    @Override
    public void initData() {

    }

}
