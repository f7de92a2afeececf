/*
 * Shows a paged list of records for one account, whose id comes in the "accountId" intent extra.
 * initView stores the id and builds the list, whose pull-to-refresh and load-more callbacks set
 * pageNum and call loadRecords; setUpRecordList ends by triggering a refresh so the first page
 * loads at once. loadRecords opens a loading dialog and asks the DataLoader presenter for ten rows
 * of the current page, with this activity as callback. accept then closes the dialog and either
 * replaces or extends the shared records list that the adapter displays.
 */
package com.melvanor.agent.doctor.address;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melvanor.agent.doctor.address.adapter.FlowRecordAdapter;
import com.melvanor.agent.doctor.address.bean.GetFlowRecordBean;
import com.melvanor.agent.doctor.common.base.BaseActivity;
import com.melvanor.agent.doctor.common.base.BasePresenter;
import com.melvanor.agent.doctor.common.http.Callbacks;
import com.melvanor.agent.doctor.common.http.DataLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlowRecordActivity extends BaseActivity implements Callbacks.EventCallback<GetFlowRecordBean> {
  public static ChangeQuickRedirect patchRedirect;

  @BindView(R.id.txt_headline)
  TextView txtHeadLine;
  @BindView(R.id.xrlv_flow_record)
  XRecyclerView xrlvFlowRecord;

  private String accountId;
  private FlowRecordAdapter adapter;
  /**
   * The same list instance is handed to the adapter, so it is changed in place and not reassigned
   * after initView.
   */
  private List<GetFlowRecordBean.ResBean> records;
  /**
   * One-based page index sent to the server; refresh resets it to 1 and load-more increments it
   * before each request.
   */
  private int pageNum=1;
  /**
   * Replaced on every request, so the callbacks dismiss only the most recent dialog.
   */
  private Dialog loadingDialog;

  @Override
  public BasePresenter createPresenter() {
    // The DataLoader made here is what loadRecords later casts this.presenter to.
    return this.createDataLoader();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_flow_record;
  }

  @Override
  public void initView() {
    if(PatchProxy.proxy(new Object[0], this, patchRedirect, false, 198,new Class[0],Void.TYPE).isSupported){
        return;
    }
    txtHeadLine.setText("");
    accountId=getIntent().getStringExtra("accountId");
    // Must exist before setUpRecordList, which passes it to the adapter.
    records=new ArrayList<>();
    this.setUpRecordList();
  }

  public void setUpRecordList() {
    if(PatchProxy.proxy(new Object[0], this, patchRedirect, false, 199,new Class[0],Void.TYPE).isSupported){
        return;
    }
    LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    xrlvFlowRecord.setLayoutManager(layoutManager);
    xrlvFlowRecord.setRefreshProgressStyle(22);
    xrlvFlowRecord.setLoadingMoreProgressStyle(22);
    xrlvFlowRecord.setArrowImageView(R.mipmap.iconfont_downgrey);
    xrlvFlowRecord.getDefaultFootView().setLoadingHint("");
    xrlvFlowRecord.getDefaultFootView().setNoMoreHint("-\u5df2\u5168\u90e8\u52a0\u8f7d\u5b8c\u6210-");
    xrlvFlowRecord.setLoadingListener((XRecyclerView.LoadingListener)new XRecyclerView.LoadingListener(){
      public static ChangeQuickRedirect patchRedirect;

      @Override
      public void onRefresh() {
        if(PatchProxy.proxy(new Object[0], this, patchRedirect, false, 205,new Class[0],Void.TYPE).isSupported){
            return;
        }
        // Going back to page 1 makes accept clear the list before adding the response, so a
        // refresh replaces rather than duplicates rows.
        pageNum=1;
        FlowRecordActivity.this.loadRecords();
        // refreshComplete runs right after the request is sent, not when the response arrives;
        // accept calls it again when a non-empty page comes back.
        if(FlowRecordActivity.this.xrlvFlowRecord!=null){
          xrlvFlowRecord.refreshComplete();
        }
      }

      @Override
      public void onLoadMore() {
        if(PatchProxy.proxy(new Object[0], this, patchRedirect, false, 206,new Class[0],Void.TYPE).isSupported){
            return;
        }
        // Example: after the first page, the first load-more sends pageNum 2 and accept appends
        // that page to the rows already shown.
        ++pageNum;
        FlowRecordActivity.this.loadRecords();
      }
    });
    adapter = new FlowRecordAdapter(this,records);
    xrlvFlowRecord.setAdapter(adapter);
    // The loading listener is set above, so this refresh runs onRefresh and performs the first
    // load.
    xrlvFlowRecord.refresh();
  }

  private void loadRecords() {
    if(PatchProxy.proxy(new Object[0], this, patchRedirect, false, 200,new Class[0],Void.TYPE).isSupported){
        return;
    }
    loadingDialog = DialogUIUtils.showLoading(this, "", true, false, false, true).show();
    HashMap<String, String> bodyMap = new HashMap<>();
    bodyMap.put("accountId", accountId);
    bodyMap.put("pageNum", pageNum+"");
    // Page size is fixed at ten rows per request.
    bodyMap.put("rows", "10");
    ((DataLoader) this.presenter).getFollowUpRecordList((Callbacks.EventCallback) this, (Map) bodyMap, GetFlowRecordBean.class);
  }

  public DataLoader createDataLoader() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 201,new Class[0],DataLoader.class);
    if (result.isSupported) {
      return (DataLoader) result.result;
    }
    return new DataLoader();
  }

  @OnClick(R.id.rollback)
  public void onViewClicked(View view) {
    if(PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 202,new Class[]{View.class},Void.TYPE).isSupported){
        return;
    }
    // Only the back view is bound to this handler, so any other id does nothing.
    int id = view.getId();
    if(id==R.id.rollback){
      this.finish();
    }
  }

  @Override
  public void accept(GetFlowRecordBean data) {
    if(PatchProxy.proxy(new Object[]{data}, this, patchRedirect, false, 203,new Class[]{GetFlowRecordBean.class},Void.TYPE).isSupported){
        return;
    }
    // The dialog is closed before the null check, so it goes away even when no data arrives.
    DialogUIUtils.dismiss(loadingDialog);
    if (data != null) {
      // the first page replaces the list, later pages are appended
      if (pageNum == 1) {
        records.clear();
      }
      List<GetFlowRecordBean.ResBean> res = data.getRes();
      // A non-empty page is appended; an empty or missing one marks the list as having no more
      // data, which ends further load-more requests.
      if (res != null && res.size() > 0) {
        records.addAll(res);
        if(xrlvFlowRecord!=null){
          xrlvFlowRecord.refreshComplete();
          xrlvFlowRecord.setFootViewText("", "");
        }
      }else{
        xrlvFlowRecord.setFootViewText(" ", "");
        xrlvFlowRecord.setNoMore(true);
      }
      if(adapter!=null){
        adapter.notifyDataSetChanged();
      }
    }
  }

  @Override
  public void accept(String s) {
    if(PatchProxy.proxy(new Object[]{s}, this, patchRedirect, false, 204,new Class[]{String.class},Void.TYPE).isSupported){
        return;
    }
    // Failure callback carrying a message; it only closes the dialog and leaves the list and
    // pageNum as they are.
    DialogUIUtils.dismiss(loadingDialog);
  }
}
