/*
 * Lists the user's labels and, depending on the "tag" extra, either opens a label for editing or
 * lets the user pick several and return them. initView registers with EventBus, reads tag,
 * requests the labels and builds the adapter over the shared records and checkStates lists. When
 * tag is "1" a row tap starts CompileLabelActivity; otherwise it toggles the row's state and adds
 * to or takes from parallel id and name lists, which the confirm button joins with commas into the
 * result intent. The delete callback sends a delete request and removes the row locally at once,
 * and a sticky "updateLabel" event reloads the list.
 */
package com.melvanor.agent.doctor.address;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melvanor.agent.doctor.address.adapter.LabelListAdapter;
import com.melvanor.agent.doctor.address.bean.DelAssLabelBean;
import com.melvanor.agent.doctor.address.bean.GetLabelBean;
import com.melvanor.agent.doctor.common.base.BaseActivity;
import com.melvanor.agent.doctor.common.base.BasePresenter;
import com.melvanor.agent.doctor.common.http.Callbacks;
import com.melvanor.agent.doctor.common.http.DataLoader;
import com.melvanor.agent.doctor.common.utils.SpUtils;
import com.melvanor.agent.doctor.common.utils.SwipeItemLayout;
import com.melvanor.agent.doctor.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LabelActivity extends BaseActivity implements Callbacks.UserLoader, Callbacks.UserChecker {
  public static ChangeQuickRedirect patchRedirect;

  @BindView(R.id.rollback)
  RelativeLayout rollback;
  @BindView(R.id.txt_headline)
  TextView txtHeadLine;
  @BindView(R.id.rlv_label)
  RecyclerView rlvLabel;
  @BindView(R.id.txt)
  TextView txt;

  private Intent intent;
  private String tag;
  private Dialog loadingDialog;
  private LabelListAdapter adapter;
  /**
   * Index i here matches index i in checkStates; the adapter reads both lists.
   */
  private ArrayList<GetLabelBean.RecordsBean> records;
  // selection state per position: 1 selected, 2 not selected
  private ArrayList<Integer> checkStates=new ArrayList<>();
  private String selectedIds;
  private String selectedNames;
  /**
   * Filled in tap order, with the id at each index belonging to the name at the same index in
   * selectedNameList.
   */
  private List<String> selectedIdList = new ArrayList<>();
  private List<String> selectedNameList = new ArrayList<>();
  private String idsBuilder = "";
  private String namesBuilder = "";

  @Override
  public BasePresenter createPresenter() {
    return this.createDataLoader();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_label;
  }

  @Override
  public void initView() {
    if(PatchProxy.proxy(new Object[0], this, patchRedirect, false, 209,new Class[0],Void.TYPE).isSupported){
        return;
    }
    txtHeadLine.setText("");
    records=new ArrayList<>();
    // Registered here and unregistered in onDestroy; because messageEventBus is sticky, a String
    // event posted earlier as sticky is delivered right after this call.
    EventBus.getDefault().register((Object)this);
    this.intent=this.getIntent();
    tag = this.intent.getStringExtra("tag");
    // The caller must supply the "tag" extra, since equals is called on it here and in the item
    // click handler.
    if(this.tag.equals("3")){
      txt.setText("");
    }
    //load labels
    this.loadLabels();
    setupList();
  }

  private void loadLabels() {
    if(PatchProxy.proxy(new Object[0], this, patchRedirect, false, 210,new Class[0],Void.TYPE).isSupported){
        return;
    }
    // Closes any dialog still open from an earlier load before opening a new one, so a reload from
    // the event bus does not stack dialogs.
    DialogUIUtils.dismiss(loadingDialog);
    loadingDialog = DialogUIUtils.showLoading(this, "", true, false, false, true).show();
    HashMap<String, String> bodyMap = new HashMap<>();
    // When the stored empltype is "0" the stored doctorId is sent as expertId; any other value
    // sends the stored expertId.
    if (SpUtils.getInstance().get("empltype", "").equals("0")) {
      bodyMap.put("expertId", "" + SpUtils.getInstance().get("doctorId",""));
    } else {
      bodyMap.put("expertId", "" + SpUtils.getInstance().get("expertId", ""));
    }
    ((DataLoader) this.presenter).getTagList((Callbacks.UserLoader) this, (Map) bodyMap, GetLabelBean.class);
  }

  private void setupList() {
    if(PatchProxy.proxy(new Object[0], this, patchRedirect, false, 211,new Class[0],Void.TYPE).isSupported){
        return;
    }
    LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    rlvLabel.setLayoutManager(layoutManager);
    // The adapter gets these same list objects, so changes made here appear after
    // notifyDataSetChanged.
    adapter = new LabelListAdapter(this,records,checkStates,tag);
    adapter.setItemClickListener(new LabelListAdapter.OnLabelItemClickListener() {
      public static ChangeQuickRedirect patchRedirect;

      @Override
      public void onItemClick(View view, final int position) {
        if(PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, patchRedirect, false, 219,new Class[]{View.class, int.class},Void.TYPE).isSupported){
            return;
        }
        // In this mode the tap opens the editor; putExtra takes the records ArrayList as
        // Serializable, so its elements must be serializable for the intent to start.
        if(tag.equals("1")){
          Intent intent=new Intent(LabelActivity.this,CompileLabelActivity.class);
          intent.putExtra("tagName",records.get(position).getGroupName());
          intent.putExtra("tagId",records.get(position).getIdUuid());
          intent.putExtra("lableList",records);
          intent.putExtra("position",position);
          startActivity(intent);
        }else{
          // Example: tapping an unselected row (state 2) sets it to 1 and appends its id and name
          // to the selected lists; tapping it again sets it back to 2 and removes them.
          if(checkStates.get(position)==1){
            checkStates.set(position,2);
            for(int i=0;i<selectedIdList.size();i++){
              if(records.get(position).getIdUuid().equals(selectedIdList.get(i))){
                selectedIdList.remove(i);
              }
              if(records.get(position).getGroupName().equals(selectedNameList.get(i))){
                selectedNameList.remove(i);
              }
            }
          }else if(checkStates.get(position)==2){
            checkStates.set(position,1);
            selectedIdList.add(records.get(position).getIdUuid());
            selectedNameList.add(records.get(position).getGroupName());
          }
          // A full refresh so the tapped row redraws with its new state.
          adapter.notifyDataSetChanged();
        }
      }
    });

    //delete the label
    adapter.setDeleteListener(new LabelListAdapter.OnLabelDeleteListener() {
      public static ChangeQuickRedirect patchRedirect;

      @Override
      public void onDelete(View view, int position) {
        if(PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, patchRedirect, false, 220,new Class[]{View.class, int.class},Void.TYPE).isSupported){
            return;
        }
        Map<String, String> bodyMap = new HashMap<>();
        bodyMap.put("", records.get(position).getIdUuid());
        ((DataLoader) presenter).deleteCustomerGroupTag((Callbacks.UserChecker) LabelActivity.this, (Map) bodyMap, DelAssLabelBean.class);

        // Local removal happens right after sending the request, without waiting for onDelResult;
        // the selected lists use remove(Object) to drop the first equal entry, while records and
        // checkStates use remove(int) at the same position so they stay aligned.
        selectedIdList.remove(records.get(position).getIdUuid());
        selectedNameList.remove(records.get(position).getGroupName());
        records.remove(position);
        checkStates.remove(position);
        adapter.notifyDataSetChanged();
      }
    });
    rlvLabel.setAdapter(adapter);
    rlvLabel.addOnItemTouchListener((RecyclerView.OnItemTouchListener) new SwipeItemLayout.SwipeItemTouchListener(this));
  }

  public DataLoader createDataLoader() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 212,new Class[0],DataLoader.class);
    if (result.isSupported) {
      return (DataLoader) result.result;
    }
    return new DataLoader();
  }

  @OnClick({R.id.rollback, R.id.txt})
  public void onViewClicked(View view) {
    if(PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 213,new Class[]{View.class},Void.TYPE).isSupported){
        return;
    }
    int id = view.getId();
    // Confirm needs at least one selected id and one selected name, otherwise a toast is shown and
    // the screen stays open.
    if(id== R.id.rollback){
      this.finish();
    }else if(id==R.id.txt){
      if(selectedIdList.size()>0&&selectedNameList.size()>0){
        if(selectedIdList.size()>0){
          for(int i=0;i<selectedIdList.size();i++){
            // Example: selected ids a and b build "a,b," and the substring below drops the
            // trailing comma, giving "a,b".
            idsBuilder=idsBuilder+selectedIdList.get(i)+",";
          }
          selectedIds = idsBuilder.substring(0,idsBuilder.length()-1);
        }
        if(selectedNameList.size()>0){
          for(int i=0;i<selectedNameList.size();i++){
            namesBuilder=namesBuilder+selectedNameList.get(i)+",";
          }
          selectedNames = namesBuilder.substring(0,namesBuilder.length()-1);
        }
        // The intent that started this activity is reused as the result data, returned with result
        // code 1.
        intent.putExtra("tagId",selectedIds);
        intent.putExtra("tagName",selectedNames);
        this.setResult(1,intent);
        this.finish();
      }else{
        ToastUtils.show(this,"\u8bf7\u81f3\u5c11\u9009\u62e9\u4e00\u4e2a\u6807\u7b7e");
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
  public void messageEventBus(String bus) {
    if(PatchProxy.proxy(new Object[]{bus}, this, patchRedirect, false, 214,new Class[]{String.class},Void.TYPE).isSupported){
        return;
    }
    // Only the "updateLabel" string triggers a reload; any other String event is ignored.
    if(bus.equals("updateLabel")){
      loadLabels();
    }
  }

  @Override
  public void onDestroy() {
    if(PatchProxy.proxy(new Object[0], this, patchRedirect, false, 215,new Class[0],Void.TYPE).isSupported){
        return;
    }
    super.onDestroy();
    EventBus.getDefault().unregister((Object)this);
  }

  @Override
  public void acceptAll(Object response) {
    this.onLabelsLoaded((GetLabelBean) response);
  }

  @Override
  public void accept(Object response) {
    this.onDelResult((DelAssLabelBean)response);
  }

  public void onLabelsLoaded(GetLabelBean response) {
    if(PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 216,new Class[]{GetLabelBean.class},Void.TYPE).isSupported){
        return;
    }
    DialogUIUtils.dismiss(loadingDialog);
    if (response != null) {
      List<GetLabelBean.RecordsBean> respRecords = response.getRecords();
      if (respRecords != null && respRecords.size() > 0) {
        // A non-empty response replaces the records, and each loaded record is given state 2,
        // unselected; an empty or missing list leaves the current rows shown.
        records.clear();
        records.addAll(respRecords);
        for (int i = 0; i < respRecords.size(); i++) {
          checkStates.add(2);
        }
      }
      if (adapter != null) {
        adapter.notifyDataSetChanged();
      }
    }
  }

  @Override
  public void acceptAll(String s) {
    if(PatchProxy.proxy(new Object[]{s}, this, patchRedirect, false, 217,new Class[]{String.class},Void.TYPE).isSupported){
        return;
    }
    // A failed label load only closes the dialog and leaves the list unchanged.
    DialogUIUtils.dismiss(loadingDialog);
  }

  public void onDelResult(DelAssLabelBean response) {
    if(PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 218,new Class[]{DelAssLabelBean.class},Void.TYPE).isSupported){
        return;
    }
    // The row is already gone locally, so the result only picks which toast to show based on
    // isValue.
    if(response!=null){
      if(response.isValue()){
        ToastUtils.show(this,"");
      }else{
        ToastUtils.show(this,"");
      }
    }
  }

  @Override
  public void accept(String s) {}
}
