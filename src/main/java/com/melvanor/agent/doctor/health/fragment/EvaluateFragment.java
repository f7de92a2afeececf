/*
 * Shows a paged list of evaluations for one package in a pull-to-refresh list. The caller sets the
 * package with setPackageDetail. initData then sets up the list and calls refresh, which runs
 * onRefresh and so loadData for page 1. loadData sends the page number and package id through the
 * DataLoader presenter, and the reply comes back to accept: page 1 replaces evaluateList, later
 * pages are appended, and an empty page ends load-more. The page field is shared by the listener
 * and both callbacks. Each method first asks PatchProxy whether a loaded patch replaces it, and
 * returns at once if so.
 */
package com.melvanor.agent.doctor.health.fragment;

import android.app.Dialog;
import android.content.Context;

import butterknife.BindView;

import com.dou361.dialogui.DialogUIUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.logging.util.LogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.melvanor.agent.doctor.common.BaseApplication;
import com.melvanor.agent.doctor.common.base.BaseFragment2;
import com.melvanor.agent.doctor.common.http.Callbacks;
import com.melvanor.agent.doctor.common.http.DataLoader;
import com.melvanor.agent.doctor.common.utils.SpUtils;
import com.melvanor.agent.doctor.common.weight.SjkgXRecyclerView;
import com.melvanor.agent.doctor.health.R;
import com.melvanor.agent.doctor.health.adapter.EvaluateListAdapter;
import com.melvanor.agent.doctor.health.bean.EvaluateListBean;
import com.melvanor.agent.doctor.health.bean.ProductPackageDetailBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EvaluateFragment extends BaseFragment2 implements Callbacks.ItemListener<EvaluateListBean> {
    /**
     * Patch hook passed to every PatchProxy.proxy call in this class; when the call reports
     * isSupported, the method body is skipped.
     */
    public static ChangeQuickRedirect redirector;

    /**
     * Filled by EvaluateFragment_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.mSjkgXRecyclerView)
    SjkgXRecyclerView mXRecyclerView;
    private Dialog loadingDialog;
    /**
     * Must be set through setPackageDetail before the first refresh runs; while it is null,
     * loadData sends no request and does not redraw.
     */
    private ProductPackageDetailBean.PackageDetailBean packageDetail;
    /**
     * Created once in initRecyclerView and handed to the adapter; accept only clears and appends
     * to it and never replaces the reference.
     */
    private List<EvaluateListBean.ResBean> evaluateList;
    private EvaluateListAdapter adapter;
    /**
     * One-based page number sent with each request. It is reset to 1 on refresh, raised by
     * load-more, and lowered again when a request fails.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.evluate_fragment;
    }

    /**
     * Builds the adapter over a fresh list, attaches the refresh and load-more listener, then
     * calls refresh. The listener must be attached before refresh, because refresh reaches
     * onRefresh through it to fetch the first page.
     */
    private void initRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, redirector, false, 1679, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        evaluateList = new ArrayList<>();
        adapter = new EvaluateListAdapter(getActivity(), evaluateList);
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            public static ChangeQuickRedirect redirector;

            @Override
            public void onRefresh() {
                if (PatchProxy.proxy(new Object[0], this, redirector, false, 1684, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Resetting to 1 makes accept clear the old rows before it adds the new response.
                page = 1;
                loadData();
                // Runs right after the request is sent, so it only redraws the current rows; the
                // new rows are drawn when accept calls notifyDataSetChanged again.
                adapter.notifyDataSetChanged();
                if (mXRecyclerView != null) {
                    mXRecyclerView.refreshComplete();
                }
            }

            @Override
            public void onLoadMore() {
                if (PatchProxy.proxy(new Object[0], this, redirector, false, 1685, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The increment comes before loadData, so the request asks for the next page; for
                // example, page 2 becomes 3. accept(String) steps it back if that request fails.
                page++;
                loadData();
            }
        });
        mXRecyclerView.setAdapter(adapter);
        mXRecyclerView.refresh();
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, redirector, false, 1680, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        initRecyclerView();
    }

    public void setPackageDetail(ProductPackageDetailBean.PackageDetailBean packageDetail) {
        this.packageDetail = packageDetail;
    }

    /**
     * Offline, it only redraws the list. Online, it shows a loading dialog that both accept
     * methods dismiss, then asks the presenter for the current page.
     */
    @Override
    public void loadData() {
        if (PatchProxy.proxy(new Object[0], this, redirector, false, 1681, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LogUtil.log("=====onLazyLoad=====");
        if (packageDetail != null) {
            if (BaseApplication.isNetworkAvailable((Context) getActivity())) {
                loadingDialog = DialogUIUtils.showLoading(getActivity(), "", true, false, false, true).show();
                HashMap hashMap = new HashMap();
                // The page is sent as a string; for example, page 2 goes out as "2".
                hashMap.put("page", "" + page);
                hashMap.put("packageId", packageDetail.packageId);
                hashMap.put("", "" + SpUtils.getInstance().get("", ""));
                ((DataLoader) presenter).getEvaluateList(this, hashMap, EvaluateListBean.class);
            } else if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Success callback. A null bean only closes the dialog and leaves the list as it was.
     */
    @Override
    public void accept(EvaluateListBean evaluateListBean) {
        if (PatchProxy.proxy(new Object[]{evaluateListBean}, this, redirector, false, 1682, new Class[]{EvaluateListBean.class}, Void.TYPE).isSupported) {
            return;
        }
        DialogUIUtils.dismiss(loadingDialog);
        if (evaluateListBean != null) {
            // Only the first page replaces the list; later pages are appended.
            if (page == 1) {
                evaluateList.clear();
            }
            List<EvaluateListBean.ResBean> list = evaluateListBean.res;
            // A missing or empty res marks the end of the data, and setNoMore(true) stops further
            // load-more. On page 1 this leaves the list empty, because it was already cleared.
            if (list == null || list.size() <= 0) {
                mXRecyclerView.setFootViewText(" ", "");
                mXRecyclerView.setNoMore(true);
            } else {
                evaluateList.addAll(list);
                // Ends the refresh header once rows have been added, and clears the footer text.
                mXRecyclerView.refreshComplete();
                mXRecyclerView.setFootViewText("", "");
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Failure callback. It closes the loading dialog, steps the page back and ends the refresh
     * header, leaving rows already loaded in place.
     */
    @Override
    public void accept(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, redirector, false, 1683, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        DialogUIUtils.dismiss(loadingDialog);
        // the page that failed is asked for again by the next load
        if (page > 1) {
            // The guard keeps page at 1 or more, so after a failed refresh the next request still
            // asks for page 1.
            page--;
        }
        mXRecyclerView.refreshComplete();
    }
}
