/*
 * Lists the studios (experts) the user can work under and saves the chosen one in shared
 * preferences. initView reads the isBack extra, sets up the XRecyclerView and asks the DataLoader
 * presenter for the list while a loading dialog shows. The accept(SelectExpertBean) callback
 * replaces the adapter's backing list with the response. Tapping a row writes that expert's id,
 * name, org, picture and type to SpUtils, then either posts a refresh event and closes (isBack) or
 * opens the main screen. The back button either just closes or sends a logout and opens the login
 * screen; the logout reply arrives through acceptAll.
 */
package com.melvanor.agent.doctor.account;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dou361.dialogui.DialogUIUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.melvanor.agent.doctor.account.adapter.ExpertListAdapter;
import com.melvanor.agent.doctor.account.bean.LoginOutBean;
import com.melvanor.agent.doctor.home.bean.SelectExpertBean;
import com.melvanor.agent.doctor.common.base.BaseActivity;
import com.melvanor.agent.doctor.common.base.BasePresenter;
import com.melvanor.agent.doctor.common.http.Callbacks;
import com.melvanor.agent.doctor.common.http.DataLoader;
import com.melvanor.agent.doctor.common.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectExpertActivity extends BaseActivity implements Callbacks.MediaChecker<SelectExpertBean>, Callbacks.CacheLoader {
    @BindView(R.id.txt_headline)
    TextView txtHeadLine;
    @BindView(R.id.my_expert)
    XRecyclerView rlvMyExpert;
    @BindView(R.id.rollback)
    RelativeLayout rollback;
    /**
     * Handed to the adapter when it is built and later cleared and refilled in place, not
     * replaced, so the adapter and the row click handler read the same list.
     */
    private List<SelectExpertBean.ResBean> expertList;
    private ExpertListAdapter expertAdapter;
    private Dialog loadingDialog;
    /**
     * Decides whether back and a row tap simply finish, or instead log out or open the main
     * screen.
     */
    private boolean isBack;

    @Override
    public BasePresenter createPresenter() {
        // The presenter is a DataLoader; the casts in onViewClicked and loadExperts rely on this.
        return createDataLoader();
    }

    public DataLoader createDataLoader() {
        return new DataLoader();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_expert;
    }

    @Override
    public void initView() {
        txtHeadLine.setText("请选择工作室");
        expertList = new ArrayList<>();
        // A missing extra gives false, so by default the back button logs out.
        isBack=getIntent().getBooleanExtra("isBack",false);

        initRecyclerView();
        loadExperts();
    }

    @OnClick(R.id.rollback)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.rollback) {
            if (isBack){
                finish();
            }else {
                //注销请求和跳转到登陆界面
                ((DataLoader) presenter).logout(this, LoginOutBean.class);
                // The login screen starts right after the logout request is sent, without waiting
                // for its reply; the reply later finishes this activity through acceptAll.
                startActivity(new Intent(SelectExpertActivity.this, LoginActivity.class));
            }
        }
    }

    private void loadExperts() {
        //1.获取所有专家信息
        loadingDialog = DialogUIUtils.showLoading(this, "", true, false, false, true).show();
        // Sent empty: the request carries no filter parameters.
        HashMap<String, String> cacheParams = new HashMap<>();
        ((DataLoader) presenter).getExpertList(this, cacheParams, SelectExpertBean.class);
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rlvMyExpert.setLayoutManager(manager);
        rlvMyExpert.setRefreshProgressStyle(22); //设置下拉刷新样式
        rlvMyExpert.setLoadingMoreProgressStyle(22);
        rlvMyExpert.setArrowImageView(R.mipmap.iconfont_downgrey); //自定义箭头样式
        rlvMyExpert.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);//显示下拉刷新时间
        rlvMyExpert.getDefaultFootView().setLoadingHint("  "); //设置加载更多的样式文字
        rlvMyExpert.getDefaultFootView().setNoMoreHint(" ");  //设置没有更多的文字
        rlvMyExpert.setLimitNumberToCallLoadMore(2);

        rlvMyExpert.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        rlvMyExpert.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Both refresh and load-more request the whole list again, since accept replaces
                // the rows instead of appending them.
                loadExperts();
                if (rlvMyExpert != null) {
                    // Closes the header straight away rather than when the response arrives;
                    // accept calls refreshComplete again on success.
                    rlvMyExpert.refreshComplete();      //刷新结束
                }
            }

            @Override
            public void onLoadMore() {
                loadExperts();
            }
        });
        expertAdapter = new ExpertListAdapter(this, expertList);
        expertAdapter.setItemClickListener(new ExpertListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                SpUtils.getInstance().put("isSelectExpert",true);
                // Ids are stored as strings by concatenating them with an empty string; for
                // example, expertId 15 becomes "15".
                SpUtils.getInstance().put("expertId",expertList.get(pos).getExpertId()+"");
                SpUtils.getInstance().put("expertName",expertList.get(pos).getExpertName());
                SpUtils.getInstance().put("expertOrgId",expertList.get(pos).getOrgId()+"");
                SpUtils.getInstance().put("expertPic",expertList.get(pos).getDoctorPic());
                SpUtils.getInstance().put("",expertList.get(pos).getSdId());
                // empltype is "0" when the stored doctorId equals this expert's id as a string
                // (doctorId "15" and expertId 15 give "0"), otherwise "1".
                if (((String)SpUtils.getInstance().get("doctorId","")).equals(expertList.get(pos).getExpertId()+"")){
                    SpUtils.getInstance().put("empltype","0");
                }else {
                    SpUtils.getInstance().put("empltype","1");
                }
                // studioType is written only for types 1 and 2; any other type leaves the value
                // stored earlier unchanged.
                if (expertList.get(pos).getTypeX()==1){
                    SpUtils.getInstance().put("studioType","1");
                }else if (expertList.get(pos).getTypeX()==2){
                    SpUtils.getInstance().put("studioType","2");
                }
                if (isBack){
                    // Subscribers receive the "refreshExpertInfo" string event before this screen
                    // closes.
                    EventBus.getDefault().post("refreshExpertInfo");
                    finish();
                }else {
                    ARouter.getInstance()
                            .build("/main/mainView")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .navigation();
                    // Removes the selection screen, so going back from the main screen does not
                    // return here.
                    finish();
                }
            }
        });
        rlvMyExpert.setAdapter(expertAdapter);
    }


    /**
     * Success callback. It dismisses the dialog first so the dialog closes on every outcome. A
     * non-empty list replaces the rows and clears the footer text. A null or empty list keeps the
     * current rows. A null bean marks that there is no more data.
     */
    public void accept(SelectExpertBean selectExpertBean) {
        DialogUIUtils.dismiss(loadingDialog);
        if (selectExpertBean != null) {
            List<SelectExpertBean.ResBean> dataList = selectExpertBean.getRes();
            if (dataList != null && dataList.size() > 0) {
                expertList.clear();
                expertList.addAll(dataList);
                if (expertAdapter != null) {
                    expertAdapter.notifyDataSetChanged();
                }
                if (rlvMyExpert != null) {
                    rlvMyExpert.refreshComplete();
                    rlvMyExpert.setFootViewText("", "");
                }
            }
        } else {
            rlvMyExpert.setFootViewText(" ", " ");            //没有更多了
            rlvMyExpert.setNoMore(true);
        }
    }

    @Override
    public void accept(String msg) {
        DialogUIUtils.dismiss(loadingDialog);
    }

    public void handleLogout(LoginOutBean loginOutBean) {
        // Closes this screen, leaving the login screen that onViewClicked already started.
        finish();
    }

    @Override
    public void acceptAll(Object result) {
        // Casts the result to LoginOutBean; any other result type would throw ClassCastException.
        handleLogout((LoginOutBean) result);
    }

    @Override
    public void acceptAll(String msg) {
        // Even when the logout request fails, the screen still closes.
        finish();
    }
}
