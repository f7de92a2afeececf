/*
 * Shows a pull-to-refresh list of patient records and opens a web detail page when a row is
 * tapped. initView clears the headline, creates the records list and calls setUpPatientList. That
 * method configures the XRecyclerView, attaches a PatientAdapter3 over the same list and calls
 * refresh(), which leads through the loading listener to loadData. loadData shows a loading dialog
 * and asks the DataLoader presenter for the register list. The reply arrives in one of the two
 * accept overloads, and both dismiss that dialog. Most methods first hand the call to PatchProxy
 * and skip their own body when the proxy reports it as handled.
 */
package com.melvanor.agent.doctor.address;

import com.dou361.dialogui.DialogUIUtils;
import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melvanor.agent.doctor.address.adapter.PatientAdapter3;
import com.melvanor.agent.doctor.address.bean.NewPatientBean;
import com.melvanor.agent.doctor.common.base.BaseActivity;
import com.melvanor.agent.doctor.common.base.BasePresenter;
import com.melvanor.agent.doctor.common.http.Callbacks;
import com.melvanor.agent.doctor.common.http.DataLoader;
import com.melvanor.agent.doctor.common.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implementing Callbacks.TextChecker lets getRegisterList deliver either a parsed NewPatientBean
 * or a String back to this screen.
 */
public class NewPatientActivity extends BaseActivity implements Callbacks.TextChecker<NewPatientBean> {

    /**
     * Passed into every PatchProxy.proxy call in this class, together with that method's arguments
     * and parameter types. The returned isSupported flag decides whether the method's own body
     * runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.rollback)
    RelativeLayout rollback;
    @BindView(R.id.txt_headline)
    TextView txtHeadline;
    @BindView(R.id.xrlv_new_patient_list)
    XRecyclerView xrlvNewPatientList;
    private PatientAdapter3 adapter;
    /**
     * The same instance is handed to the adapter in setUpPatientList. It is refilled in place with
     * clear and addAll and is never reassigned after initView.
     */
    private List<NewPatientBean.RecordsBean> records;
    /**
     * Holds the dialog opened by the latest loadData call so that either accept overload can
     * dismiss it.
     */
    private Dialog loadingDialog;

    @Override
    public BasePresenter createPresenter() {
        // loadData casts the inherited presenter to DataLoader, so this must return a DataLoader.
        return createDataLoader();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_patient;
    }

    @Override
    public void initView() {
        // When the proxy handles the call, all of the setup below is skipped, including creation
        // of the records list.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 318, new Class[0], void.class).isSupported) {
            return;
        }
        txtHeadline.setText("");
        // Must exist before setUpPatientList, which passes it to the adapter and whose refresh()
        // can end in accept writing into it.
        records = new ArrayList<>();
        setUpPatientList();
    }

    private void setUpPatientList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 319, new Class[0], void.class).isSupported) {
            return;
        }

        // Vertical and not reversed, so the first record appears at the top.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        xrlvNewPatientList.setLayoutManager(linearLayoutManager);
        xrlvNewPatientList.setRefreshProgressStyle(22); // 设置下拉刷新Progress的样式
        xrlvNewPatientList.setLoadingMoreProgressStyle(22); // 设置上拉加载Progress的样式
        xrlvNewPatientList.setArrowImageView(R.mipmap.iconfont_downgrey); // 设置下拉刷新箭头图片
        xrlvNewPatientList.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        xrlvNewPatientList.getDefaultFootView().setLoadingHint("");
        xrlvNewPatientList.getDefaultFootView().setNoMoreHint("-已全部加载完成-");
        xrlvNewPatientList.setLimitNumberToCallLoadMore(2);
        xrlvNewPatientList.setLoadingListener(new XRecyclerView.LoadingListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRefresh() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 325, new Class[0], void.class).isSupported) {
                    return;
                }
                loadData();
                // The field is nulled when the binding is cleared, so refreshComplete is only
                // called while the view is still bound.
                if (xrlvNewPatientList != null) {
                    // Stops the refresh header as soon as the request has been sent, without
                    // waiting for the reply.
                    xrlvNewPatientList.refreshComplete();
                }
            }

            @Override
            public void onLoadMore() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 326, new Class[0], void.class).isSupported) {
                    return;
                }
                // Sends the same request as a refresh, with no page parameter, so a successful
                // reply replaces the rows rather than appending to them.
                loadData();
            }
        });
        adapter = new PatientAdapter3(this, records);
        adapter.setItemClickListener(new PatientAdapter3.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(View view, int position) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 327,
                        new Class[]{View.class, int.class}, void.class).isSupported) {
                    return;
                }
                Postcard postcard = ARouter.getInstance().build("/webservice/web");
                // Appending "" turns the account id into a String whatever its declared type.
                String info = records.get(position).getAccountId() + "";
                if (!TextUtils.isEmpty(info)) {
                    postcard.withString("accountId", info);
                }
                postcard.withString("userId", records.get(position).getUserId() + "");
                postcard.withString("url", "PatientList/detail");
                // Starts the detail route from this activity with request code 1.
                postcard.navigation(NewPatientActivity.this,1);
            }
        });
        xrlvNewPatientList.setAdapter(adapter);
        // Starts the first load as soon as the list is ready, so data is fetched without the user
        // pulling down.
        xrlvNewPatientList.refresh();
    }
    private void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 320, new Class[0], void.class).isSupported) {
            return;
        }
        //展示进度条
        loadingDialog = DialogUIUtils.showLoading(this, "", true, false, false, true).show();
        Map<String, String> map = new HashMap<>();
        // Picks the id sent as expertId from stored preferences. With empltype "0" the stored
        // doctorId is sent; any other value, including the "" default when empltype was never
        // stored, sends the stored expertId.
        if (((String) SpUtils.getInstance().get("empltype", "")).equals("0")) {
            map.put("expertId", SpUtils.getInstance().get("doctorId", "") + "");
        } else {
            map.put("expertId", SpUtils.getInstance().get("expertId", "") + "");
        }
        ((DataLoader) presenter).getRegisterList(this, map, NewPatientBean.class);
    }

    /**
     * Returns the proxy's DataLoader when the proxy handles the call, and otherwise a new
     * instance; createPresenter delegates here.
     */
    public DataLoader createDataLoader() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 321, new Class[0],
                DataLoader.class);
        if (result.isSupported) {
            return (DataLoader) result.result;
        }
        return new DataLoader();
    }

    @OnClick(R.id.rollback)
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 322, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        // Only the rollback view closes the screen.
        if (view.getId() == R.id.rollback) {
            finish();
        }
    }

    /**
     * Success path from getRegisterList. A non-empty records list replaces the current rows,
     * redraws them and ends the refresh header. A null bean changes nothing beyond dismissing the
     * dialog.
     */
    @Override
    public void accept(NewPatientBean concernedPatientBean) {
        if (PatchProxy.proxy(new Object[]{concernedPatientBean}, this, changeQuickRedirect, false, 323, new Class[]{NewPatientBean.class}, void.class).isSupported) {
            return;
        }
        DialogUIUtils.dismiss(loadingDialog);
        if (concernedPatientBean != null) {
            List<NewPatientBean.RecordsBean> records = concernedPatientBean.getRecords();
            // When the records are null or empty, the rows from the previous load stay on screen
            // and the list is only marked as having no more data, which shows the no-more footer
            // hint.
            if (records != null && records.size() > 0) {
                this.records.clear();
                this.records.addAll(records);
                adapter.notifyDataSetChanged();
                if (xrlvNewPatientList != null) {
                    xrlvNewPatientList.refreshComplete();
                }
            } else {
                xrlvNewPatientList.setNoMore(true);
            }
        }
    }

    /**
     * Text or failure path: only the loading dialog is dismissed, and the rows and list state stay
     * as they were.
     */
    @Override
    public void accept(String s) {
        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 324, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        DialogUIUtils.dismiss(loadingDialog);
    }
}
