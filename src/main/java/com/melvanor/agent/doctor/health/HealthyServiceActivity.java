/*
 * Shows product packages in a paged pull-to-refresh list. A refresh resets the page to 1 and
 * load-more advances it. requestData sends the page through DataLoader, and the parsed result
 * comes back to accept(bean). That method clears the rows when on page 1, appends new ones and
 * updates the footer. Row clicks are dispatched by a type code to a message screen, the detail
 * activity or a QR dialog. A loading dialog opened per request is closed by either accept
 * overload.
 */
package com.melvanor.agent.doctor.health;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dou361.dialogui.DialogUIUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.melvanor.agent.doctor.common.BaseApplication;
import com.melvanor.agent.doctor.common.base.BaseActivity;
import com.melvanor.agent.doctor.common.http.Callbacks;
import com.melvanor.agent.doctor.common.http.DataLoader;
import com.melvanor.agent.doctor.common.utils.QrBitmapUtil;
import com.melvanor.agent.doctor.common.utils.QrCodeDialog;
import com.melvanor.agent.doctor.common.utils.SpUtils;
import com.melvanor.agent.doctor.common.weight.SjkgXRecyclerView;
import com.melvanor.agent.doctor.health.adapter.ProductPackageAdapter;
import com.melvanor.agent.doctor.health.bean.ProductPackageListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HealthyServiceActivity extends BaseActivity implements Callbacks.ItemSetter<ProductPackageListBean> {
    private ProductPackageAdapter adapter;
    /**
     * Filled only in place with clear and addAll, never reassigned after initView. Row positions
     * from item clicks index straight into it.
     */
    private List<ProductPackageListBean.ResBean> packages;
    /**
     * The QR dialog currently shown. It is closed before a new one is built and again in onPause.
     */
    private QrCodeDialog qrCodeDialog;
    /**
     * One-based page number sent with each request. accept treats page == 1 as a fresh load that
     * drops earlier rows.
     */
    private int page = 1;

    @BindView(R.id.txt_headline)
    TextView txtHeadLine;
    @BindView(R.id.mSjkgXRecyclerView)
    SjkgXRecyclerView mXRecyclerView;
    //loading提示狂
    private Dialog loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.healthy_service_list;
    }

    @Override
    public DataLoader createPresenter() {
        return new DataLoader();
    }

    @Override
    public void initView() {
        txtHeadLine.setText("");
        // Must exist before initPackageList, because the adapter is built over this list.
        packages = new ArrayList<>();
        initPackageList();
    }


    //请求数据
    private void initPackageList() {

        adapter = new ProductPackageAdapter(this, packages);

        //initXrecyclerView
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Back to the first page, so the coming accept clears the old rows instead of
                // appending.
                page = 1;
                requestData();
                adapter.notifyDataSetChanged();

                if (mXRecyclerView != null) {
                    mXRecyclerView.refreshComplete();//刷新数据
                }
            }

            @Override
            public void onLoadMore() {
                // Advanced before the request so requestData sends the next page; for example,
                // after page 2 it asks for "3".
                page++;
                requestData();
            }
        });
        mXRecyclerView.setAdapter(adapter);
        adapter.setListener(new ProductPackageAdapter.ProductItemListener() {
            @Override
            public void onItemClick(int type, int position) {
                handleItemAction(type, position);
            }
        });
        // Runs last, once the listener and adapter are attached.
        mXRecyclerView.refresh();
    }

    private void handleItemAction(int type, int position) {
        // Type 1 opens the message route with the row's packageId. Type 3 opens the detail screen
        // and type 2 shows the row's QR dialog. Any other code does nothing.
        switch (type) {
            case 1:
                ARouter.getInstance().build("/home/sendMsgPeople").withString("packageId", packages.get(position).packageId).navigation();
                break;
            case 3:
                Intent intent = new Intent(this, HealthyServiceDetailActivity.class);
                if (packages != null) {
                    intent.putExtra("packageId", packages.get(position).packageId);
                    // The detail screen gets type 1 (one page, no tabs) when packageType is "2",
                    // otherwise 0 (detail and evaluate tabs).
                    intent.putExtra("type", packages.get(position).packageType.equals("2") ? 1 : 0);
                    startActivity(intent);
                }
                break;
            case 2:
                // Closes any earlier QR dialog before its reference is overwritten.
                DialogUIUtils.dismiss(qrCodeDialog);

                qrCodeDialog = QrBitmapUtil.createQrCodeDialog(HealthyServiceActivity.this, packages.get(position).ewmUrl);
                qrCodeDialog.show();
                break;
        }
    }

    private void requestData() {
        // When offline no request is sent and the adapter just redraws the rows it already has.
        if (BaseApplication.isNetworkAvailable(this)) {
            // Kept in a field so whichever accept overload runs can close it.
            loadingDialog = DialogUIUtils.showLoading(this, "", true, false, false, true).show();

            Map<String, String> map = new HashMap<>();
            map.put("page", "" + page);
            map.put("", "" + SpUtils.getInstance().get("", ""));
            ((DataLoader) presenter).getPackageList(this, map, ProductPackageListBean.class);
        } else {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

    }

    @OnClick(R.id.rollback)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rollback:
                finish();
                break;
        }
    }

    @Override
    public void accept(ProductPackageListBean bean) {
        DialogUIUtils.dismiss(loadingDialog);

        if (bean != null) {
            if (page == 1) {
                packages.clear();
            }
            List<ProductPackageListBean.ResBean> res = bean.res;
            if (res != null && res.size() > 0) {
                packages.addAll(res);
                mXRecyclerView.refreshComplete();
                mXRecyclerView.setFootViewText("", "");
            } else {
                mXRecyclerView.setFootViewText(" ", "");
                mXRecyclerView.setNoMore(true);
            }

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void accept(String throwable) {

        DialogUIUtils.dismiss(loadingDialog);
    }

    @Override
    public void onPause() {
        super.onPause();

        DialogUIUtils.dismiss(qrCodeDialog);
    }
}
