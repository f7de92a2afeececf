/*
 * Lets the user search doctors by name or mobile number, page through the results and make a
 * chosen doctor an assistant. A search starts from the keyboard action, pull-to-refresh or
 * load-more; each one shows a loading dialog and sends a paged request through the DataLoader
 * presenter. Replies arrive in accept(Object), which sends a GetDoctorListBean to the list handler
 * and anything else to onAssistantSetResult. pageIndex is shared by all these paths: 1 means
 * replace the list, higher values append. Tapping a row asks for confirmation, records that
 * doctor's fields, then requests the assignment; on success the row is removed and
 * AssistantDescActivity is opened with those fields.
 */
package com.melvanor.agent.doctor.studio;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.melvanor.agent.doctor.common.base.BaseActivity;
import com.melvanor.agent.doctor.common.custom.ShimmerLayout;
import com.melvanor.agent.doctor.common.http.Callbacks;
import com.melvanor.agent.doctor.common.http.DataLoader;
import com.melvanor.agent.doctor.common.utils.DialogUtils;
import com.melvanor.agent.doctor.common.utils.QrCodeDialog;
import com.melvanor.agent.doctor.common.utils.ToastUtils;
import com.melvanor.agent.doctor.common.utils.ValidateUtils;
import com.melvanor.agent.doctor.studio.adapter.DoctorListAdapter;
import com.melvanor.agent.doctor.studio.bean.GetDoctorListBean;
import com.melvanor.agent.doctor.studio.bean.SetDoctorAssistantBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加助手
 */

public class AddAssistantActivity extends BaseActivity implements Callbacks.MediaCallback, Callbacks.MediaSetter {

    @BindView(R.id.txt_headline)
    TextView txtHeadLine;
    @BindView(R.id.rlv_assistant)
    XRecyclerView rlvAssistant;
    @BindView(R.id.et_doctor_name)
    EditText etDoctorName;
    @BindView(R.id.shimmer_layout)
    ShimmerLayout shimmer;

    /**
     * Rows shown by the adapter; assigned once in initView, then only cleared, appended to or
     * shrunk in place, each change followed by notifyDataSetChanged.
     */
    private List<GetDoctorListBean.ResBean.ListBean> doctorList;
    /**
     * Page number sent as curPage; the value 1 makes the list handler clear the list before adding
     * rows, so every fresh search sets it to 1 first.
     */
    private int pageIndex =1;
    private DoctorListAdapter adapter;
    /**
     * Details of the tapped doctor, recorded when the dialog is confirmed, because
     * onAssistantSetResult needs them after the asynchronous reply to remove the row and fill the
     * Intent extras.
     */
    private int selectedPosition;
    private  String assistantId;
    private String doctorName;
    private String accountId;
    private String doctorPic;
    /**
     * Loading dialog of the latest request; each reply, string reply or error dismisses it.
     */
    private Dialog dialog;

/**
 * Set from each list reply whose res is non-null and shown by the QR dialog; it stays empty until
 * such a reply arrives.
 */
private String qrCodeUrl="";
    @Override
    public int getLayoutId() {
        return R.layout.activity_add_assistant;
    }

    @Override
    public void initView() {
        txtHeadLine.setText("");
        doctorList=new ArrayList<>();
        initRecyclerView();

        etDoctorName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Send, next or done actions, or an Enter key-down from a hardware key, start a
                // new search from page 1; returning true consumes the event so the default action
                // does not also run.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    pageIndex = 1;
                    searchDoctors();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Chooses the query field from the text: if ValidateUtils.isPhoneValid accepts it, the text
     * goes as doctorMobile, otherwise as doctorName. For example a name typed and then scrolled
     * once sends doctorName, curPage=2 and pageSize=10. The page size of 10 matches the threshold
     * checked in the list handler.
     */
    public void searchDoctors() {
        dialog = DialogUIUtils.showLoading(this, "", true, false, false, true).show();
        boolean isMobile = ValidateUtils.isPhoneValid(etDoctorName.getText().toString());
        Map<String ,String> map = new HashMap<String,String>();
        if (isMobile){
            map.put("doctorMobile",etDoctorName.getText().toString());
        }else {
            map.put("doctorName",etDoctorName.getText().toString());
        }
        map.put("curPage",pageIndex+"");
        map.put("pageSize","10");
        ((DataLoader) presenter).getDoctorListByOrg(this, map, GetDoctorListBean.class);
    }
    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rlvAssistant.setLayoutManager(linearLayoutManager);
        rlvAssistant.setRefreshProgressStyle(22);
        rlvAssistant.setLoadingMoreProgressStyle(22);
        rlvAssistant.setArrowImageView(R.mipmap.iconfont_downgrey);
        rlvAssistant.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        rlvAssistant.getDefaultFootView().setLoadingHint("  ");
        rlvAssistant.getDefaultFootView().setNoMoreHint(" ");
        rlvAssistant.setLimitNumberToCallLoadMore(2);
        rlvAssistant.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        rlvAssistant.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // refreshComplete runs right after the request is sent, so the header closes
                // before data arrives; the list handler calls it again when a non-empty page comes
                // back.
                pageIndex = 1;
                searchDoctors();
                if (rlvAssistant != null) {
                    rlvAssistant.refreshComplete();
                }
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request, so the reply is appended; an empty page
                // then sets no-more on the list.
                pageIndex++;
                searchDoctors();
            }
        });
        adapter=new DoctorListAdapter(this,doctorList);
        adapter.setItemClickListener(new DoctorListAdapter.OnDoctorClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // The action runs only from the first listener; the second one closes the dialog
                // with no change.
                DialogUtils.showDialog(AddAssistantActivity.this, "", doctorList.get(position).getDoctorName()+"为协作者吗？", "", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Everything the success path needs is taken from doctorList here, while
                        // the position still matches the row that was tapped.
                        selectedPosition = position;
                        assistantId=doctorList.get(position).getDoctorId()+"";
                        doctorName=doctorList.get(position).getDoctorName();
                        accountId=doctorList.get(position).getAccountId();
                        doctorPic=doctorList.get(position).getDoctorPic();
                        setAssistant(doctorList.get(position).getDoctorId()+"");}

                }, "", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
            }
        });
        rlvAssistant.setAdapter(adapter);
    }
    /**
     * Sends only assistantId; the reply reaches accept(Object) and, not being a GetDoctorListBean,
     * goes to onAssistantSetResult.
     */
    public void setAssistant(String doctorId){
        dialog = DialogUIUtils.showLoading(this, "", true, false, false, true).show();
        Map<String ,String> map = new HashMap<String,String>();
        map.put("assistantId",doctorId);
        ((DataLoader) presenter).setDoctorAssistant(this, map, SetDoctorAssistantBean.class);

    }
    @Override
    public DataLoader createPresenter() {
        return new DataLoader();
    }


    @OnClick({R.id.rollback,R.id.img_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rollback:
                finish();
                break;
            case R.id.img_code:
                // Passes the QR URL from the last list reply, which is the empty initial string if
                // none has arrived.
                QrCodeDialog qrCodeDialog=new QrCodeDialog(AddAssistantActivity.this,0,qrCodeUrl, R.mipmap.qr_dialog_assistant);
                qrCodeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                qrCodeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));//Color.TRANSPARENT
                qrCodeDialog.show();
                qrCodeDialog.setCancelable(true);
                break;
        }
    }

    /**
     * Merges one page into the list. A null bean or null res only dismisses the loader, and
     * notifyDataSetChanged runs only when bean is non-null. A non-empty page is appended and
     * clears the footer text; an empty or null page marks no more data.
     */
    public void accept(GetDoctorListBean bean) {
        DialogUIUtils.dismiss(dialog);
        if (bean!=null){
            if(bean.getRes()!=null){
                qrCodeUrl=bean.getRes().getUrl();
          List<GetDoctorListBean.ResBean.ListBean> listBeans=bean.getRes().getList();
        if (pageIndex == 1) {
            doctorList.clear();
        }
        if (listBeans != null && listBeans.size() > 0) {
            doctorList.addAll(listBeans);
            if (rlvAssistant != null) {
                rlvAssistant.refreshComplete();
                rlvAssistant.setFootViewText("", "");
            }
        } else {
            if (rlvAssistant != null) {
                rlvAssistant.setFootViewText(" ", " ");
                rlvAssistant.setNoMore(true);
            }
        }

        // Example: page 1 returns 10 rows that all fit on screen, so canScrollVertically(1) is
        // false and page 2 is requested at once, since the user could not scroll to trigger
        // load-more; with fewer than 10 rows no extra page is fetched.
        if (pageIndex == 1 && doctorList.size() >= 10 && !rlvAssistant.canScrollVertically(1)) {//如果第一页不能充满一屏就直接加载下一页
            pageIndex++;
            searchDoctors();
        }
            }
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void accept(String s) {
        DialogUIUtils.dismiss(dialog);
    }

    @Override
    public void accept(Object object) {
        // Dispatch by runtime type: GetDoctorListBean goes to the list handler, any other object
        // is cast to SetDoctorAssistantBean.
        if (object instanceof GetDoctorListBean) { accept((GetDoctorListBean) object); return; }
        onAssistantSetResult((SetDoctorAssistantBean) object);
    }
    /**
     * On success removes the row at the position recorded at confirmation, refreshes the adapter,
     * shows the server message and opens the detail screen with the recorded fields; on failure
     * only the message is shown, and a null bean only dismisses the loader.
     */
    public void onAssistantSetResult(SetDoctorAssistantBean bean) {

        DialogUIUtils.dismiss(dialog);
        if(bean!=null){
            if(bean.isValue()){
                if (selectedPosition != -1) {
                    doctorList.remove(selectedPosition);
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                ToastUtils.show(AddAssistantActivity.this,bean.getMessage());
                //跳转详情页面
                Intent intent=new Intent(AddAssistantActivity.this,AssistantDescActivity.class);
                intent.putExtra("assistantId",assistantId);
                intent.putExtra("nike",doctorName);
                intent.putExtra("accountId",accountId);
                intent.putExtra("",doctorPic);
                startActivity(intent);
            }else{
                ToastUtils.show(AddAssistantActivity.this,bean.getMessage());
            }
        }
    }


    /**
     * Errors only close the loader; pageIndex is not rolled back, so after a failed load-more the
     * next load-more asks for the page after it.
     */
    public void acceptError(String s) {
        DialogUIUtils.dismiss(dialog);
    }

}
