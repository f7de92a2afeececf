/*
 * Shows a patient list in which the user ticks patients to add to a label, and keeps track of both
 * newly chosen patients and patients that were already chosen when the screen opened. createView
 * inflates the layout and reads the preselected list from the "selectPeople" argument. initView
 * binds the views, registers for events and builds the list; the list's first refresh calls
 * loadPatients. loadPatients sends a keyword and an expert id to DataLoader, which answers through
 * accept(MyPantentBean) or accept(String). The item click handler flips an entry in checkStates,
 * which runs parallel to patients (1 checked, 2 unchecked), and updates the selection lists that
 * the host reads through the getters.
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

import com.dou361.dialogui.DialogUIUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melvanor.agent.doctor.address.adapter.PatientAdapter2;
import com.melvanor.agent.doctor.address.bean.MessageEvent;
import com.melvanor.agent.doctor.address.bean.MyPantentBean;
import com.melvanor.agent.doctor.address.bean.SelectAddPatientBean;
import com.melvanor.agent.doctor.address.bean.TagByPatientBean;
import com.melvanor.agent.doctor.address.comparator.PatientRemarkComparator;
import com.melvanor.agent.doctor.common.base.BaseFragment;
import com.melvanor.agent.doctor.common.base.BasePresenter;
import com.melvanor.agent.doctor.common.custom.ShimmerLayout;
import com.melvanor.agent.doctor.common.custom.SideBar;
import com.melvanor.agent.doctor.common.http.Callbacks;
import com.melvanor.agent.doctor.common.http.DataLoader;
import com.melvanor.agent.doctor.common.utils.SpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LabelAddAllPatientFragment extends BaseFragment implements Callbacks.UserSaver<MyPantentBean>  {
  public static ChangeQuickRedirect patchRedirect;
  @BindView(R.id.xrlv_assistant_list)
  XRecyclerView xrlvAssistantList;
  @BindView(R.id.tv_dialog)
  TextView tvDialog;
  @BindView(R.id.side_bar)
  SideBar sideBar;
  @BindView(R.id.shimmer_layout)
  ShimmerLayout shimmer;

  private Dialog loadingDialog;

  /**
   * Filled and sorted by accept(); the adapter is given this same list object, so changes made
   * here appear after a notify.
   */
  private List<MyPantentBean.RecordsBean> patients;
  /**
   * Patients ticked on this screen, matched by userId when they are unticked again.
   */
  private List<SelectAddPatientBean> selectedPatients = new ArrayList<>();
  /**
   * User ids of preselected patients that the user has unticked. Ticking such a patient again
   * removes its id from this list.
   */
  private List<Integer> selectedIds = new ArrayList<>();
  /**
   * One entry per element of patients at the same index.
   */
  private ArrayList<Integer> checkStates = new ArrayList<>(); //选择状态
  private PatientAdapter2 adapter;

  private LinearLayoutManager layoutManager;
  private PatientRemarkComparator addressModel;
  /**
   * Preselected patients passed in the arguments; may be null. Unticking removes a matching entry
   * and ticking appends a rebuilt one, so after a reload accept() re-checks whatever this list
   * still holds.
   */
  private List<TagByPatientBean.ResBean.ListBean> selectedPeople;

  /**
   * The last keyword received from a search event, reused by the refresh and load-more calls.
   */
  private String searchKeyword = "";
  private View rootView;
  private Unbinder unbinder;

  /**
   * loadPatients casts presenter to DataLoader, so whatever presenter holds must be one.
   */
  @Override
  public BasePresenter createPresenter() {
      return getPresenter();
  }


  @Override
  public View createView() {
      // When a redirect handles this call, its View is returned instead of inflating the layout.
      PatchProxyResult result = PatchProxy.proxy(new Object[0],this,patchRedirect,false,224,new Class[0],View.class);
      if (result.isSupported){
          return (View) result.result;
      }
    rootView = View.inflate(getActivity(), R.layout.label_add_allpatient, null);

    // Requires that the fragment was given arguments. A missing "selectPeople" entry leaves
    // selectedPeople null, and every later use checks for that.
    selectedPeople = (List<TagByPatientBean.ResBean.ListBean>) getArguments().getSerializable("selectPeople");
    return rootView;
  }

  @Override
  public void initView() {
      if (PatchProxy.proxy(new Object[0],this,patchRedirect,false,225,new Class[0],Void.TYPE).isSupported){
          return;
      }
    // Binding must happen before any bound field is touched below.
    unbinder = ButterKnife.bind(this, rootView);

    //注册
    EventBus.getDefault().register(this);

    // The list stays hidden behind the shimmer placeholder until accept() receives a result or a
    // failure.
    xrlvAssistantList.setVisibility(View.GONE);
    shimmer.setVisibility(View.VISIBLE);
    shimmer.startShimmerAnimation();

    addressModel=new PatientRemarkComparator();
    patients=new ArrayList<>();
    sideBar.setTextView(tvDialog);
    // The listener relies on adapter and layoutManager, which initRecyclerView assigns just below.
    sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

        @Override
        public void onTouchingLetterChanged(String s) {
            if (PatchProxy.proxy(new Object[]{s},this,patchRedirect,false,234,new Class[]{String.class},Void.TYPE).isSupported){
                return;
            }
            // 该字母首次出现的位置
            int position = adapter.getPositionForSection(s.charAt(0));
            // getPositionForSection returns -1 when no row starts with the touched letter; in that
            // case the list does not scroll.
            if (position != -1) {
                // 列表顶部有刷新头，所以这里+1
                layoutManager.scrollToPositionWithOffset(position + 1, 0);
            }
        }
    });
    initRecyclerView();
  }

  /**
   * Returns the live list, not a copy, so callers see later changes. The field is never set to
   * null here, so the result is always non-null; the same holds for getSelectedIds.
   */
  public List<SelectAddPatientBean> getSelectedPatients(){
    if (selectedPatients != null) {
      return selectedPatients;
    }else{
      return null;
    }
  }

  public List<Integer> getSelectedIds(){
      if (selectedIds != null) {
          return selectedIds;
      }else{
          return null;
      }
  }

  /**
   * 接收
   * threadMode：类型
   * MAIN:即在UI主线程中运行。避免在改方法中做耗时操作
   * POSTING:默认类型，执行在发布事件的所在线程
   * MAIN_ORDERED:无论发布线程是否为主线程，都会在消息队列中排队执行，有一定的延迟
   * BACKGROUND:发布的消息如果在UI线程则开启一个线程去发消息，否则直接在发布线程发消息
   * ASYNC:无论发布线程是否为主线程，都会新起一个线程去执行
   *
   *
   * sticky ：Sticky事件   在发送事件之后订阅该事件也能收到 默认是false
   */
  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public void messageEventBus(MessageEvent event) {
      if (PatchProxy.proxy(new Object[]{event},this,patchRedirect,false,226,new Class[]{MessageEvent.class},Void.TYPE).isSupported){
          return;
      }
    // Only the "labelSerach" code is handled. Its message becomes the keyword, and because the
    // subscription is sticky, a search posted before this fragment registered still triggers a
    // load.
    if (event.getRecode().equals("labelSerach")){
      searchKeyword = event.getMsg();
      loadPatients(searchKeyword,null);
    }
  }

  private void initRecyclerView() {
      if (PatchProxy.proxy(new Object[0],this,patchRedirect,false,227,new Class[0],Void.TYPE).isSupported){
          return;
      }
        layoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        xrlvAssistantList.setLayoutManager(layoutManager);

        xrlvAssistantList.setRefreshProgressStyle(22);
        xrlvAssistantList.setLoadingMoreProgressStyle(22);
        xrlvAssistantList.setArrowImageView(R.mipmap.iconfont_downgrey);
        xrlvAssistantList.getDefaultFootView().setLoadingHint("");
        // This footer text appears once setNoMore(true) is called in accept().
        xrlvAssistantList.getDefaultFootView().setNoMoreHint("-已全部加载完成-");

        xrlvAssistantList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                if (PatchProxy.proxy(new Object[0],this,patchRedirect,false,235,new Class[0],Void.TYPE).isSupported){
                    return;
                }
                 // loadPatients only starts the request, so the refresh header is closed here
                 // before any data arrives. accept() closes it again when a non-empty result comes
                 // back.
                 loadPatients(searchKeyword,null);
                if (xrlvAssistantList != null) {
                  xrlvAssistantList.refreshComplete();
                }
            }

            @Override
            public void onLoadMore() {
                if (PatchProxy.proxy(new Object[0],this,patchRedirect,false,236,new Class[0],Void.TYPE).isSupported){
                    return;
                }
              // Load-more sends the same request as refresh, with no page parameter, and accept()
              // replaces patients with the result.
              loadPatients(searchKeyword,null);
            }
        });
        // The adapter is given the same patients and checkStates lists that the click handler and
        // accept() change.
        adapter = new PatientAdapter2(getActivity(), patients,checkStates);

        adapter.setItemClickListener(new PatientAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (PatchProxy.proxy(new Object[]{view,new Integer(position)},this,patchRedirect,false,237,new Class[]{View.class,Integer.TYPE},Void.TYPE).isSupported){
                    return;
                }
                // Unticking (state 1 to 2) drops the patient from selectedPatients. If the patient
                // was preselected, it also records the id in selectedIds and removes the entry
                // from selectedPeople. For example, when preselected user 7 is unticked,
                // selectedIds becomes [7]; ticking user 7 again appends a new entry for 7 to
                // selectedPeople and removes 7 from selectedIds.
                if (checkStates.get(position)==1){
                    checkStates.set(position, 2);

                    for (int i=0;i<selectedPatients.size();i++){
                        if (selectedPatients.size()>0){
                            if (selectedPatients.get(i).getUserId()==patients.get(position).getUserId()){
                                //去除已选中的
                                selectedPatients.remove(i);
                            }
                        }

                    }
                    if(selectedPeople != null){
                        for (int l=0;l<selectedPeople.size();l++){
                            if (selectedPeople.size() > 0){
                                if (selectedPeople.get(l).getUserId() == patients.get(position).getUserId()){
                                    //原始已选中的记录
                                    selectedIds.add(patients.get(position).getUserId());
                                    selectedPeople.remove(l);
                                }
                            }
                        }
                    }


                }else if(checkStates.get(position)==2){
                    checkStates.set(position, 1);
                    // Records a snapshot of the patient's account id, picture, remark name and
                    // user id.
                    SelectAddPatientBean selectAddPatientBean = new SelectAddPatientBean(
                            patients.get(position).getAccountId(),
                            patients.get(position).getPictureUrl(),
                            patients.get(position).getRemarkName(),
                            patients.get(position).getUserId()
                    );
                    selectedPatients.add(selectAddPatientBean);

                    //把原始已选中的记录加入列表
                    if(selectedPeople != null){
                        // The rebuilt entry carries only the picture, remark name and user id.
                        TagByPatientBean.ResBean.ListBean listBean = new TagByPatientBean.ResBean.ListBean();
                        listBean.setPictureUrl(patients.get(position).getPictureUrl());
                        listBean.setRemarkName(patients.get(position).getRemarkName());
                        listBean.setUserId(patients.get(position).getUserId());
                        selectedPeople.add(listBean);
                    }
                    for (int j=0;j<selectedIds.size();j++){
                        if (selectedIds.size()>0){
                            if (selectedIds.get(j)==patients.get(position).getUserId()){
                                //去除已选中的
                                selectedIds.remove(j);
                            }
                        }

                    }

                }

                // Redraws the whole list so the clicked row shows its new state.
                adapter.notifyDataSetChanged();
            }
        });
        xrlvAssistantList.setAdapter(adapter);
        // refresh() shows the header and fires onRefresh, which performs the first load.
        xrlvAssistantList.refresh();
  }

  @Override
  public void initData() {

  }

  /**
   * tags is passed straight through to DataLoader; both callers here pass null.
   */
  private void loadPatients(String patientName, String[] tags) {
      if (PatchProxy.proxy(new Object[]{patientName,tags},this,patchRedirect,false,228,new Class[]{String.class,String[].class},Void.TYPE).isSupported){
          return;
      }
    // The dialog is kept in a field so that either accept callback can dismiss it.
    loadingDialog = DialogUIUtils.showLoading(getActivity(), "", true, false, false, true).show();
    Map<String, String> params = new HashMap<>();
    // A null or empty keyword leaves patientName out of the parameters.
    if (!TextUtils.isEmpty(patientName)) {
      params.put("patientName", patientName);
    }
    // When empltype is "0", the stored doctorId is sent as expertId; otherwise the stored expertId
    // is sent. Prefixing "" turns whatever SpUtils returns into a String.
    if (((String) SpUtils.getInstance().get("empltype", "")).equals("0")) {
         params.put("expertId", ""+SpUtils.getInstance().get("doctorId", ""));
    } else {
      params.put("expertId", ""+SpUtils.getInstance().get("expertId", ""));
    }

    ((DataLoader) presenter).getPatientListByTags(this, params, MyPantentBean.class, tags);
  }
  /**
   * Creates a new DataLoader on each call unless a redirect supplies one.
   */
  public DataLoader getPresenter() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0],this,patchRedirect,false,229,new Class[0],DataLoader.class);
      if (result.isSupported){
          return (DataLoader) result.result;
      }
    return new DataLoader();
  }



  @Override
  public void accept(MyPantentBean myPantentBean) {
      if (PatchProxy.proxy(new Object[]{myPantentBean},this,patchRedirect,false,230,new Class[]{MyPantentBean.class},Void.TYPE).isSupported){
          return;
      }
    DialogUIUtils.dismiss(loadingDialog);

    xrlvAssistantList.setVisibility(View.VISIBLE);
    shimmer.setVisibility(View.GONE);
    shimmer.stopShimmerAnimation();

    // A null result leaves the previous list unchanged but still reveals it.
    if (myPantentBean != null) {
      List<MyPantentBean.RecordsBean> patientDetailList = myPantentBean.getRecords();
      // Both parallel lists are rebuilt with every state set to 2 (unchecked). Sorting afterwards
      // cannot misalign them, because all states are equal at that point.
      if(patientDetailList != null && patientDetailList.size() > 0){
        patients.clear();
          checkStates.clear();

            for (MyPantentBean.RecordsBean item : patientDetailList) {
                checkStates.add(2);
                patients.add(item);
              }
          Collections.sort(patients,addressModel);
        adapter.setRecords(patients);
          if (xrlvAssistantList != null) {
            xrlvAssistantList.refreshComplete();
              xrlvAssistantList.setFootViewText("", "");
          }

      }else{
        // An empty result clears the list and calls setNoMore(true), so the footer stops offering
        // load-more.
        patients.clear();
        adapter.notifyDataSetChanged();
        xrlvAssistantList.setFootViewText(" ", " ");
        xrlvAssistantList.setNoMore(true);
      }
    }

    //选中
    if (selectedPeople != null && selectedPeople.size()>0){
      for (int i=0;i<selectedPeople.size();i++){
        for (int j=0;j<patients.size();j++){
          if (selectedPeople.get(i).getUserId() == (patients.get(j).getUserId())){
            checkStates.set(j,1);
          }
        }
      }
    }
  }

  @Override
  public void accept(String failureMsg) {
    //加载失败时显示空界面
    if (PatchProxy.proxy(new Object[]{failureMsg},this,patchRedirect,false,231,new Class[]{String.class},Void.TYPE).isSupported){
        return;
    }
    // On failure the list is revealed with whatever it already holds, and failureMsg is not shown.
    DialogUIUtils.dismiss(loadingDialog);

    xrlvAssistantList.setVisibility(View.VISIBLE);
    shimmer.setVisibility(View.GONE);
    shimmer.stopShimmerAnimation();
  }


  @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0],this,patchRedirect,false,232,new Class[0],Void.TYPE).isSupported){
            return;
        }
        super.onDestroy();
        // Bound fields are cleared here. onDestroyView runs before this and has already
        // unregistered from EventBus, so no search event reaches the released views.
        unbinder.unbind();
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0],this,patchRedirect,false,233,new Class[0],Void.TYPE).isSupported){
            return;
        }
        super.onDestroyView();
        // Pairs with the registration in initView, so a later initView can register again.
        EventBus.getDefault().unregister(this);
    }
}
