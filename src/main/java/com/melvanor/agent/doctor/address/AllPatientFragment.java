/*
 * Shows the full patient list in an XRecyclerView with a letter side bar, loading through
 * DataLoader and taking results in accept. Loads start from the initial refresh, pull-to-refresh,
 * load-more, a sticky "patientSearch" MessageEvent that also updates the stored keyword, or a
 * sticky "refreshExpertInfo" or "setRemarkRefresh" String. Each of these calls loadPatients with
 * the current keyword. A non-empty result refills the shared records list in place and sorts it
 * with PatientRemarkComparator. That same list object backs the adapter, row clicks and side-bar
 * positions, and a tapped row opens a web detail page through ARouter.
 */
package com.melvanor.agent.doctor.address;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dou361.dialogui.DialogUIUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melvanor.agent.doctor.address.adapter.AddressSortAdapter;
import com.melvanor.agent.doctor.address.bean.MessageEvent;
import com.melvanor.agent.doctor.address.bean.MyPantentBean;
import com.melvanor.agent.doctor.address.comparator.PatientRemarkComparator;
import com.melvanor.agent.doctor.common.base.BaseFragment;
import com.melvanor.agent.doctor.common.http.Callbacks;
import com.melvanor.agent.doctor.common.http.DataLoader;
import com.melvanor.agent.doctor.common.custom.ShimmerLayout;
import com.melvanor.agent.doctor.common.custom.SideBar;
import com.melvanor.agent.doctor.common.utils.SpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllPatientFragment extends BaseFragment implements Callbacks.UserSaver<MyPantentBean> {
  public static ChangeQuickRedirect changeQuickRedirect;
  @BindView(R.id.xrlv_patient_list)
  XRecyclerView xrlvPatientList;

  @BindView(R.id.shimmer_layout)
  ShimmerLayout shimmer;

  @BindView(R.id.tv_dialog)
  TextView tvDialog;

  private PatientRemarkComparator recordComparator;
  /**
   * The adapter receives this exact list at construction. It is cleared and refilled rather than
   * replaced, so the adapter and the click handler always read the same rows.
   */
  private List<MyPantentBean.RecordsBean> records; //所有数据
  private Unbinder unbinder;
  private AddressSortAdapter patientAdapter;

  /**
   * At most one loading dialog is kept: each new load dismisses the old one, and both accept
   * methods dismiss it.
   */
  private Dialog loadingDialog;

  /**
   * The last search keyword, reused by every reload so refresh and load-more keep the current
   * filter.
   */
  private String searchKeyword = "";

  private LinearLayoutManager layoutManager;
  private View fragmentView;

  @BindView(R.id.side_bar)
  SideBar sideBar;

  @Override
  public View createView() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 159, new Class[0], View.class);
    if (result.isSupported) {
      return (View) result.result;
    } fragmentView = View.inflate(getActivity(), R.layout.all_patient_fragment, null);
    return fragmentView;
  }

  @Override
  public void initView() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 160, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    unbinder = ButterKnife.bind(this, fragmentView);
    // Sticky subscribers receive the latest stored event of each subscribed type when they
    // register. A search posted before this page existed is therefore still applied here.
    EventBus.getDefault().register(this);
    xrlvPatientList.setVisibility(View.GONE);
    shimmer.setVisibility(View.VISIBLE);
    shimmer.startShimmerAnimation();
    recordComparator = new PatientRemarkComparator();
    records = new ArrayList<>();

    sideBar.setTextView(tvDialog);
    sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void onTouchingLetterChanged(String s) {
        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 170, new Class[]{String.class}, Void.TYPE).isSupported) {
          return;
        } //该字母首次出现的位置
        // Position is the first row for that letter, or -1 when no row starts with it. The +1
        // skips the XRecyclerView refresh header ahead of the data rows: a letter whose first row
        // is record 5 scrolls to layout position 6 with offset 0, at the top.
        int position = patientAdapter.getPositionForSection(s.charAt(0));
        if (position != -1) {
          layoutManager.scrollToPositionWithOffset(position + 1, 0);
        }
      }
    });
    initRecyclerView();
  }

  @Override
  public void initData() {

  }


  /**
   * 刷新详情页面备注名更新
   */

  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public void messageEventBus(String refreshData) {
    if (PatchProxy.proxy(new Object[]{refreshData}, this, changeQuickRedirect, false, 161, new Class[]{String.class}, Void.TYPE).isSupported) {
      return;
    } if (refreshData.equals("refreshExpertInfo") || refreshData.equals("setRemarkRefresh")) {
      loadPatients(searchKeyword, null);
    }
  }

  /**
   * 根据患者姓名搜索患者
   */
  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public void messageEventBus(MessageEvent messageEvent) {
    if (PatchProxy.proxy(new Object[]{messageEvent}, this, changeQuickRedirect, false, 162, new Class[]{MessageEvent.class}, Void.TYPE).isSupported) {
      return;
    } if (messageEvent.getRecode().equals("patientSearch")) {
      // Stored before loading so later refresh and load-more repeat this search.
      searchKeyword = messageEvent.getMsg();
      loadPatients(searchKeyword, null);
    }
  }

  /**
   * 初始化RecyclerView
   */
  private void initRecyclerView() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 163, new Class[0], Void.TYPE).isSupported) {
      return;
    } layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
    xrlvPatientList.setLayoutManager(layoutManager);
    xrlvPatientList.setRefreshProgressStyle(22);
    xrlvPatientList.setLoadingMoreProgressStyle(22);
    xrlvPatientList.setArrowImageView(R.mipmap.iconfont_downgrey);//refresh_arrow
    xrlvPatientList.getDefaultFootView().setLoadingHint("");
    // Footer text shown once setNoMore(true) is called.
    xrlvPatientList.getDefaultFootView().setNoMoreHint("-已全部加载完成-");

    xrlvPatientList.setLoadingListener(new XRecyclerView.LoadingListener() {

      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void onRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 171, new Class[0], Void.TYPE).isSupported) {
          return;
        } loadPatients(searchKeyword, null);
        // refreshComplete runs as soon as loadPatients returns, without waiting for accept, so the
        // pull header closes while the loading dialog shows progress. The null check covers a
        // callback after the bound fields were cleared.
        if (xrlvPatientList != null) {
          xrlvPatientList.refreshComplete();
        }
      }
      @Override
      public void onLoadMore() {
        // Load-more sends the same full request as refresh: loadPatients takes no page argument,
        // and accept replaces the list rather than appending to it.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 172, new Class[0], Void.TYPE).isSupported) {
          return;
        } loadPatients(searchKeyword, null);
      }
    });
    // The adapter gets the records list object itself, not a copy made here.
    patientAdapter = new AddressSortAdapter(getActivity(), records);
    patientAdapter.setItemClickListener(new AddressSortAdapter.OnSortItemClickListener() {

      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void onItemClick(View view, int position) {
        if (PatchProxy.proxy(new Object[]{view, Integer.valueOf(position)}, this, changeQuickRedirect, false, 173, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
          return;
        }Postcard postcard = ARouter.getInstance().build("/webservice/web");
        String accountId = String.valueOf(records.get(position).getAccountId());
        if (!TextUtils.isEmpty(accountId)) {
          postcard.withString("accountId", accountId);
        } postcard.withString("userId", "" + records.get(position).getUserId());
        postcard.withString("url", "PatientList/detail");
        // Passing requestCode 1 starts the page for a result, so the reply comes back to the
        // activity with request code 1.
        postcard.navigation(getActivity(), 1);
      }
    });
    xrlvPatientList.setAdapter(patientAdapter);
    // refresh() drives the first load through the onRefresh listener set above, so that listener
    // must be in place before this call.
    xrlvPatientList.refresh();
  }

  @Override
  public DataLoader createPresenter() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 165, new Class[0], DataLoader.class);
    if (result.isSupported) {
      return (DataLoader) result.result;
    } return new DataLoader();
  }

  @Override
  public void accept(MyPantentBean data) {
    if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 166, new Class[]{MyPantentBean.class}, Void.TYPE).isSupported) {
      return;
    } DialogUIUtils.dismiss(loadingDialog);
    xrlvPatientList.setVisibility(View.VISIBLE);
    shimmer.setVisibility(View.GONE);
    shimmer.stopShimmerAnimation();
    // A null body leaves the current rows untouched.
    if (data != null) {
      List<MyPantentBean.RecordsBean> _records = data.getRecords();
      if (_records != null && _records.size() > 0) {
        records.clear();
        records.addAll(_records);
        // Sorting happens before the adapter sees the rows, so the side bar's letter positions
        // match the displayed order.
        Collections.sort(records, recordComparator);
        patientAdapter.setRecords(records);
        if (xrlvPatientList != null) {
          xrlvPatientList.refreshComplete();
          // Clears the footer text that the empty branch sets when the list has rows again.
          xrlvPatientList.setFootViewText("", "");
        }
      } else {
        // An empty result, for example a name search with no matches, empties the rows and shows
        // the no-more footer.
        records.clear();
        patientAdapter.notifyDataSetChanged();
        xrlvPatientList.setFootViewText(" ", " ");
        xrlvPatientList.setNoMore(true);
      }
    }
  }

  @Override
  public void accept(String msg) {
    // On failure only the loading UI is reset; records keep whatever the last successful load put
    // there.
    if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 167, new Class[]{String.class}, Void.TYPE).isSupported) {
      return;
    } DialogUIUtils.dismiss(loadingDialog);
    xrlvPatientList.setVisibility(View.VISIBLE);
    shimmer.setVisibility(View.GONE);
    shimmer.stopShimmerAnimation();
  }

  @Override
  public void onDestroy() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 168, new Class[0], Void.TYPE).isSupported) {
      return;
    } super.onDestroy();
    // Releases the Butter Knife bindings; a second unbind on the same binding throws.
    unbinder.unbind();
  }

  @Override
  public void onDestroyView() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 169, new Class[0], Void.TYPE).isSupported) {
      return;
    } super.onDestroyView();
    // Pairs with the register in initView; after this, no further search or refresh events reach
    // the fragment.
    EventBus.getDefault().unregister(this);
  }

  /**
   * Every caller here passes null for patientList, which is handed on unchanged to
   * getPatientListByTags.
   */
  private void loadPatients(String patientName, String[] patientList) {
    if (PatchProxy.proxy(new Object[]{patientName, patientList}, this, changeQuickRedirect, false, 164, new Class[]{String.class, String[].class}, Void.TYPE).isSupported) {
      return;
    }
    // Closes any previous dialog first, so rapid repeated triggers do not stack loading dialogs.
    DialogUIUtils.dismiss(loadingDialog);
    loadingDialog = DialogUIUtils.showLoading(getActivity(), "", true, false, false, true).show();
    // Holds the request parameters; this fragment is passed as the Callbacks.UserSaver, so the
    // reply arrives in its accept methods.
    Map<String, String> param = new HashMap<>();
    if (!TextUtils.isEmpty(patientName)) {
      param.put("patientName", patientName);
    } if (((String) SpUtils.getInstance().get("empltype", "")).equals("0")) {
      // When the stored empltype is "0", the stored doctorId is sent under the expertId key; any
      // other empltype sends the stored expertId, so the request always carries expertId.
      param.put("expertId", "" + SpUtils.getInstance().get("doctorId", ""));
    } else {
      param.put("expertId", "" + SpUtils.getInstance().get("expertId", ""));
    } ((DataLoader) presenter).getPatientListByTags(this, param, MyPantentBean.class, patientList);
  }
}
