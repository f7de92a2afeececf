/*
 * Shows the cash withdrawal records for the stored doctorId, filtered to the current year and
 * month, as a paged pull-to-refresh list. initView fixes the filters and configures the list, and
 * its closing refresh() runs the listener's onRefresh and so the first loadData. Later pages come
 * from onLoadMore. Replies arrive in onData, which replaces resList on page 1 and appends
 * otherwise, or in onText on failure. Offline, a no-network panel replaces the list, and its
 * reload button restarts from page 1.
 */
package com.melvanor.agent.doctor.profit;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melvanor.agent.doctor.common.BaseApplication;
import com.melvanor.agent.doctor.common.base.BaseFragment;
import com.melvanor.agent.doctor.common.base.BasePresenter;
import com.melvanor.agent.doctor.common.utils.SpUtils;
import com.melvanor.agent.doctor.profit.adapter.WithDrawAdapter;
import com.melvanor.agent.doctor.profit.bean.WithDrawBean;
import com.melvanor.agent.doctor.profit.contract.ProfitCallbacks;
import com.melvanor.agent.doctor.profit.contract.ProfitPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 已提现申请Fragment
 */
public class ApplicationForWithdrawalFragment extends BaseFragment implements Unbinder, ProfitCallbacks.ListCallback<WithDrawBean> {
    /**
     * Robust patch hook shared by this class: each method passes its own id to PatchProxy.proxy
     * and, when the result reports isSupported, returns the patched result instead of running its
     * body.
     */
    public static ChangeQuickRedirect redirectPatch;

    @BindView(R.id.img_neowork)
    ImageView imgNeowork;
    @BindView(R.id.btn_reload)
    Button btnReload;
    @BindView(R.id.no_network)
    RelativeLayout noNetwork;
    @BindView(R.id.xrlv_with_draw)
    XRecyclerView xrlvWithDraw;

    private ApplicationForWithdrawalFragment binding;
    private View rootView;
    private WithDrawAdapter adapter;
    /**
     * Backing list handed to WithDrawAdapter; onData clears and refills it in place, so the
     * adapter only needs notifyDataSetChanged rather than a new list.
     */
    private List<WithDrawBean.ResBean> resList;
    private Dialog loadingDialog;
    /**
     * 1-based page for the next request: onRefresh and the reload button reset it to 1, onLoadMore
     * increments it, and onData treats 1 as replace rather than append.
     */
    private int pageNum = 1;
    /**
     * Request filters set in initView from the current time, as a four-digit year and a two-digit
     * month such as 03; they keep those values until initView runs again.
     */
    private String year;
    private String month;

    @Override
    public BasePresenter createPresenter() {
        // Delegates to newPresenter, which the patch hook can replace; loadData casts presenter
        // back to ProfitPresenter, so this must return one.
        return newPresenter();
    }

    @Override
    public View createView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirectPatch, false, 2205, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        rootView = View.inflate(getActivity(), R.layout.withdrawal_record_fragment, null);
        return rootView;
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, redirectPatch, false, 2206, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Must exist before initRecyclerView, which passes this same list to the adapter.
        resList = new ArrayList<>();
        year = new SimpleDateFormat("yyyy").format(new Date(System.currentTimeMillis()));
        month = new SimpleDateFormat("MM").format(new Date(System.currentTimeMillis()));
        initRecyclerView();
    }

    /**
     * Left empty: the first page is requested by xrlvWithDraw.refresh() at the end of
     * initRecyclerView.
     */
    @Override
    public void initData() {

    }

    /**
     * Requests page pageNum, ten rows per page, for the stored year and month. The reply comes
     * back asynchronously to onData or onText, and both dismiss loadingDialog. Offline, no request
     * is sent and only the visibility of the two views changes.
     */
    private void loadData() {
        if (PatchProxy.proxy(new Object[0], this, redirectPatch, false, 2207, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (BaseApplication.isNetworkAvailable((Context) getActivity())) {
            loadingDialog = com.dou361.dialogui.DialogUIUtils.showLoading(getActivity(), "", true, false, false, true).show();
            Map<String, String> map = new HashMap<>();
            map.put("doctorId", (String) SpUtils.getInstance().get("doctorId", ""));
            map.put("year", year);
            map.put("month", month);
            map.put("pageNum", String.valueOf(pageNum));
            map.put("pageSize", "10");
            ((ProfitPresenter) presenter).loadList(this, "agent/empEarnings/getCashWithdrawList", map, WithDrawBean.class);
            noNetwork.setVisibility(View.GONE);
            xrlvWithDraw.setVisibility(View.VISIBLE);
        } else {
            noNetwork.setVisibility(View.VISIBLE);
            xrlvWithDraw.setVisibility(View.GONE);
        }
    }

    private void initRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, redirectPatch, false, 2208, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false);
        xrlvWithDraw.setLayoutManager(linearLayoutManager);
        xrlvWithDraw.setRefreshProgressStyle(22);
        xrlvWithDraw.setLoadingMoreProgressStyle(22);
        xrlvWithDraw.setArrowImageView(R.mipmap.iconfont_downgrey);
        xrlvWithDraw.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        xrlvWithDraw.getDefaultFootView().setLoadingHint("");
        xrlvWithDraw.getDefaultFootView().setNoMoreHint("-已全部加载完成-");
        xrlvWithDraw.setLimitNumberToCallLoadMore(2);
        xrlvWithDraw.setLoadingListener(new XRecyclerView.LoadingListener() {
            public static ChangeQuickRedirect redirectPatch;

            // pull to refresh: restart from the first page
            @Override
            public void onRefresh() {
                if (PatchProxy.proxy(new Object[0], this, redirectPatch, false, 2216, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Resetting to 1 makes onData replace the list instead of appending to it.
                pageNum = 1;
                adapter.notifyDataSetChanged();
                loadData();
                if (xrlvWithDraw != null) {
                    xrlvWithDraw.refreshComplete();
                }
            }

            // load more: request the next page
            @Override
            public void onLoadMore() {
                if (PatchProxy.proxy(new Object[0], this, redirectPatch, false, 2217, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Incremented before loadData, so the request and the later onData both see the
                // new page; after page 1 this asks for page 2 and onData appends.
                pageNum++;
                loadData();
            }
        });
        // Must be assigned before refresh() below, because that call reaches onRefresh, which uses
        // adapter.
        adapter = new WithDrawAdapter(getActivity(), resList);
        xrlvWithDraw.setAdapter(adapter);
        xrlvWithDraw.refresh();
    }

    public ProfitPresenter newPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirectPatch, false, 2209, new Class[0], ProfitPresenter.class);
        if (result.isSupported) {
            return (ProfitPresenter) result.result;
        }
        return new ProfitPresenter();
    }

    /**
     * Handles a page of results. With rows, page 1 clears resList first and later pages append:
     * ten rows on page 1 and then four on page 2 leave 14 rows. An empty or null row list marks
     * the list as fully loaded, so the footer shows the no-more hint. A null bean only closes the
     * dialog.
     */
    public void onData(WithDrawBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, redirectPatch, false, 2210, new Class[]{WithDrawBean.class}, Void.TYPE).isSupported) {
            return;
        }
        com.dou361.dialogui.DialogUIUtils.dismiss(loadingDialog);
        if (bean != null) {
            List<WithDrawBean.ResBean> res = bean.getRes();
            if (res != null && res.size() > 0) {
                if (pageNum == 1) {
                    resList.clear();
                }
                resList.addAll(res);
                adapter.notifyDataSetChanged();
                if (xrlvWithDraw != null) {
                    xrlvWithDraw.refreshComplete();
                }
            } else {
                if (xrlvWithDraw != null) {
                    xrlvWithDraw.setNoMore(true);
                }
            }
            if (xrlvWithDraw != null) {
                xrlvWithDraw.refreshComplete();
            }
        }
    }

    @Override
    public void onText(String errorMessage) {
        if (PatchProxy.proxy(new Object[]{errorMessage}, this, redirectPatch, false, 2211, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        com.dou361.dialogui.DialogUIUtils.dismiss(loadingDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, redirectPatch, false, 2212,
                new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // ButterKnife.bind fills the @BindView fields and wires btn_reload to onViewClicked
        // through the generated binding class.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, redirectPatch, false, 2215, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (binding == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        binding = null;
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, redirectPatch, false, 2213, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyView();
    }

    @OnClick(R.id.btn_reload)
    public void onViewClicked() {
        if (PatchProxy.proxy(new Object[0], this, redirectPatch, false, 2214, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        pageNum = 1;
        adapter.notifyDataSetChanged();
        loadData();
    }
}
