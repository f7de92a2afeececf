/*
 * Shows one patient's review reminders in a pull-to-refresh list, and lets the user add a reminder
 * or edit one. initView reads patientAccountId from the launching intent and then builds the list.
 * The first refresh, pull-to-refresh, load-more and any return from AddReviewMinderActivity all go
 * through loadReviewMinders. That method opens a loading dialog and asks the DataLoader presenter
 * for the whole list. The two accept callbacks close the dialog, and the success callback refills
 * minderList in place, because the adapter holds that same list.
 */
package com.melvanor.agent.doctor.address;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.melvanor.agent.doctor.address.adapter.ReviewMinderAdapter;
import com.melvanor.agent.doctor.address.bean.ReviewMinderBean;
import com.melvanor.agent.doctor.common.http.DataLoader;
import com.melvanor.agent.doctor.common.http.DataLoaderTypes;
import com.melvanor.agent.doctor.common.base.BaseActivity;
import com.melvanor.agent.doctor.common.base.BasePresenter;
import com.melvanor.agent.doctor.common.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReviewMinderActivity extends BaseActivity implements DataLoaderTypes.ItemMapper<ReviewMinderBean> {


    @BindView(R.id.txt_headline)
    TextView txtHeadLine;
    @BindView(R.id.xrlv_minder_list)
    XRecyclerView xrlvMinderList;
    @BindView(R.id.txt)
    TextView txt;
    /**
     * Patient account passed in by the launching screen; it is sent as accountId in every request
     * and forwarded to AddReviewMinderActivity.
     */
    private String patientAccountId;


    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled rather than
     * replaced, or the adapter would keep showing stale rows.
     */
    private List<ReviewMinderBean.ResBean.DataBean> minderList;
    private LinearLayoutManager layoutManager;
    private ReviewMinderAdapter adapter;

    /**
     * Dialog from the latest loadReviewMinders call; each call overwrites it, and both accept
     * callbacks dismiss it.
     */
    private Dialog loadingDialog;

    /**
     * The presenter made here is cast back to DataLoader in loadReviewMinders, so it must stay a
     * DataLoader.
     */
    @Override
    public BasePresenter createPresenter() {
        return createDataLoader();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_review_minder;
    }

    /**
     * Order matters: minderList must exist before initMinderList wraps it in the adapter, and
     * patientAccountId must be read before initMinderList starts the first refresh that sends it.
     */
    @Override
    public void initView() {
        txtHeadLine.setText("");
        txt.setText("");

        minderList=new ArrayList<>();
        patientAccountId=getIntent().getStringExtra("patientAccountId");
        initMinderList();

    }

    public DataLoader createDataLoader() {
        return new DataLoader();
    }



    @OnClick({R.id.rollback, R.id.txt})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.rollback) {
            finish();
        } else if (id == R.id.txt) {
            // Request code 1 makes onActivityResult reload the list when the add screen closes.
            Intent intent=new Intent(this,AddReviewMinderActivity.class);
            intent.putExtra("patientAccountId",patientAccountId);
            intent.putExtra("","");
            startActivityForResult(intent,1);
        }
    }

    /**
     * Sets up a vertical layout, the refresh and footer hints, and a listener that sends both
     * pull-to-refresh and load-more to the same full reload. It also wires item clicks, then
     * attaches the adapter; the closing refresh() issues the first request.
     */
    private void initMinderList() {
        layoutManager=new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        xrlvMinderList.setLayoutManager(layoutManager);
        xrlvMinderList.setRefreshProgressStyle(22);//设置下拉刷新样式
        xrlvMinderList.setLoadingMoreProgressStyle(22);//设置上拉加载样式
        xrlvMinderList.setArrowImageView(R.mipmap.iconfont_downgrey);
        xrlvMinderList.getDefaultFootView().setLoadingHint("");
        xrlvMinderList.getDefaultFootView().setNoMoreHint("-已全部加载完成-");//可用户自行设置适配器列表无数据时无更多的提示
        xrlvMinderList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadReviewMinders();
                // refreshComplete runs as soon as the request is sent, so the header indicator
                // stops while the loading dialog is still shown.
                if (xrlvMinderList !=null){
                    xrlvMinderList.refreshComplete();
                }
            }

            @Override
            public void onLoadMore() {
                // There is no paging: load-more asks for the same whole list, and accept replaces
                // the rows rather than appending.
                loadReviewMinders();
            }
        });
        adapter = new ReviewMinderAdapter(this, minderList);
        adapter.setOnItemClickListener(new ReviewMinderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Only reminders with status 0 open the editor; clicks on any other status do
                // nothing. The editor gets the reminder id, its month under "day", and the patient
                // account.
                if (minderList.get(position).getStatus() == 0) {
                    Intent intent = new Intent(ReviewMinderActivity.this, AddReviewMinderActivity.class);
                    intent.putExtra("", "" + minderList.get(position).getId());
                    intent.putExtra("day",minderList.get(position).getMonth());
                    intent.putExtra("patientAccountId", patientAccountId);
                    startActivityForResult(intent,1);
                }
            }
        });
        xrlvMinderList.setAdapter(adapter);
        xrlvMinderList.refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, so a cancelled add or edit also triggers a reload.
        if (requestCode==1){
            loadReviewMinders();
        }
    }

    /**
     * Sends accountId from the intent, doctorId from the stored expertId (an empty string if
     * nothing is stored) and type "2". The reply arrives through accept(ReviewMinderBean) or
     * accept(String).
     */
    public void loadReviewMinders() {
        loadingDialog = DialogUIUtils.showLoading(ReviewMinderActivity.this, "", true, false, false, true).show();
        Map<String, String> map = new HashMap<>();
        map.put("accountId", patientAccountId);
        map.put("doctorId", (String) SpUtils.getInstance().get("expertId", ""));
        map.put("type", "2");
        ((DataLoader) presenter).getRemindList(this, map, ReviewMinderBean.class);
    }

    /**
     * On failure only the dialog closes; the rows already shown stay.
     */
    @Override
    public void accept(String errorMsg) {
        DialogUIUtils.dismiss(loadingDialog);
    }

    /**
     * A null response changes nothing beyond closing the dialog. Otherwise the rows are replaced:
     * for example, three rows shown and an empty or null data list returned leaves the list empty
     * with the no-more footer.
     */
    @Override
    public void accept(ReviewMinderBean data) {
        DialogUIUtils.dismiss(loadingDialog);
        if (data!=null){
            List<ReviewMinderBean.ResBean.DataBean> dataBeanList=data.getRes().getData();
            minderList.clear();
            // A non-empty result ends the refresh and blanks the footer text; an empty or missing
            // result switches the footer to its no-more state, which stops further load-more
            // calls.
            if (dataBeanList!=null && dataBeanList.size()>0){
                minderList.addAll(dataBeanList);
                if (xrlvMinderList !=null){
                    xrlvMinderList.refreshComplete();
                    xrlvMinderList.setFootViewText("", "");
                }
            }else {
                xrlvMinderList.setFootViewText(" ", " ");
                xrlvMinderList.setNoMore(true);
            }
            if (adapter!=null){
                adapter.notifyDataSetChanged();
            }
        }
    }
}
