/*
 * Shows a list of orders, filtered by the status passed in its arguments, in a pull-to-refresh
 * list. initView binds the views, registers for EventBus and sets up the list, whose refresh calls
 * loadData. loadData builds a filter map from the status, the date choice and the name or phone
 * text, then asks the DataLoader from createPresenter for the orders. The reply reaches accept,
 * which replaces the whole list each time, since no page number is sent. MsgEvent posts update the
 * search fields and reload, and tapping a row opens MyOrderDescActivity with that order's id.
 */
package com.melvanor.agent.doctor.health.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dou361.dialogui.DialogUIUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melvanor.agent.doctor.common.base.BaseFragment;
import com.melvanor.agent.doctor.common.http.Callbacks;
import com.melvanor.agent.doctor.common.http.DataLoader;
import com.melvanor.agent.doctor.common.utils.SpUtils;
import com.melvanor.agent.doctor.common.utils.ValidateUtils;
import com.melvanor.agent.doctor.health.MyOrderDescActivity;
import com.melvanor.agent.doctor.health.R;
import com.melvanor.agent.doctor.health.adapter.OrderListAdapter;
import com.melvanor.agent.doctor.health.bean.GetOrderListBean;
import com.melvanor.agent.doctor.health.bean.MsgEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyOrderFragment extends BaseFragment implements Callbacks.ItemFilter<GetOrderListBean> {
    public static ChangeQuickRedirect redirector;
    @BindView(R.id.xrlv_my_order)
    XRecyclerView xrlvMyOrder;
    private Dialog loadingDialog;
    private OrderListAdapter adapter;
    private List<GetOrderListBean.ResBean> orders;
    /**
     * Set by a "timeSearch" MsgEvent and kept until another such event replaces it, so it stays
     * set after a later name search.
     */
    private String dateSearch;
    /**
     * Set by a "nameSearch" MsgEvent and kept across later date searches; loadData sends it only
     * when it is non-empty.
     */
    private String nameSearch;
    private View rootView;
    private Unbinder unbinder;
    private int position;
    /**
     * Order status from the "status" argument; a null or empty value sends no orderStatus filter.
     */
    private String status;
    /**
     * Taken from a time-search event, or set to 99 by a name search.
     */
    private int searchPosition;

    @Override
    public DataLoader createPresenter() {
        // If a patch replaces this method, its result is used; otherwise a new DataLoader is
        // returned, which loadData later casts presenter to.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirector, false, 1694, new Class[0], DataLoader.class);
        if (result.isSupported) {
            return (DataLoader) result.result;
        }
        return new DataLoader();
    }

    @Override
    public View createView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirector, false, 1689, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        this.rootView = View.inflate(getActivity(), R.layout.my_order_fragment, null);
        // The fragment must be created with an arguments Bundle; without one, getArguments returns
        // null and the next line throws.
        Bundle arguments = getArguments();
        this.status = arguments.getString("status");
        this.position = arguments.getInt("position");
        return this.rootView;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // Binding must come before initRecyclerView, which uses xrlvMyOrder, and orders must exist
        // before the adapter is built on it.
        if (!PatchProxy.proxy(new Object[0], this, redirector, false, 1690, new Class[0], Void.TYPE).isSupported) {
            this.unbinder = ButterKnife.bind(this, this.rootView);
            // Because the subscriber is sticky, a MsgEvent posted as sticky before this call is
            // delivered on registration and runs loadData.
            EventBus.getDefault().register(this);
            this.orders = new ArrayList();
            initRecyclerView();
        }
    }

    public void initRecyclerView() {
        if (!PatchProxy.proxy(new Object[0], this, redirector, false, 1691, new Class[0], Void.TYPE).isSupported) {
            // Orientation 1 is LinearLayoutManager.VERTICAL, and the layout is not reversed.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), 1, false);
            this.xrlvMyOrder.setLayoutManager(linearLayoutManager);
            this.xrlvMyOrder.setRefreshProgressStyle(22);
            this.xrlvMyOrder.setLoadingMoreProgressStyle(22);
            this.xrlvMyOrder.setArrowImageView(R.mipmap.iconfont_downgrey);
            this.xrlvMyOrder.getDefaultFootView().setLoadingHint("");
            // This hint appears once accept calls setNoMore(true) on an empty response.
            this.xrlvMyOrder.getDefaultFootView().setNoMoreHint("-已全部加载完成-");
            this.xrlvMyOrder.setLoadingListener(new XRecyclerView.LoadingListener() {
                public static ChangeQuickRedirect redirector;

                // Load-more and refresh both call the same loadData without a page value, so each
                // request uses the same filters and accept replaces the list.
                @Override
                public void onLoadMore() {
                    if (!PatchProxy.proxy(new Object[0], this, redirector, false, 1700, new Class[0], Void.TYPE).isSupported) {
                        MyOrderFragment.this.loadData();
                    }
                }

                @Override
                public void onRefresh() {
                    if (!PatchProxy.proxy(new Object[0], this, redirector, false, 1699, new Class[0], Void.TYPE).isSupported) {
                        MyOrderFragment.this.loadData();
                        if (MyOrderFragment.this.xrlvMyOrder != null) {
                            // This runs right after the request is sent, so the header closes
                            // before the reply arrives; accept calls refreshComplete again on
                            // success.
                            MyOrderFragment.this.xrlvMyOrder.refreshComplete();
                        }
                    }
                }
            });
            this.adapter = new OrderListAdapter(getActivity(), this.orders);
            this.adapter.setListener(new OrderListAdapter.OnItemClickListener() {
                public static ChangeQuickRedirect redirector;

                @Override
                public void onItemClick(View view, int i) {
                    if (!PatchProxy.proxy(new Object[]{view, new Integer(i)}, this, redirector, false, 1701, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        Intent intent = new Intent(MyOrderFragment.this.getActivity(), MyOrderDescActivity.class);
                        // Position i indexes orders directly, and the tapped order's id goes to
                        // MyOrderDescActivity as the "orderId" extra.
                        intent.putExtra("orderId", ((GetOrderListBean.ResBean) MyOrderFragment.this.orders.get(i)).getOrderId());
                        MyOrderFragment.this.startActivity(intent);
                    }
                }
            });
            this.xrlvMyOrder.setAdapter(this.adapter);
            // Starts a refresh, which calls onRefresh and so the first loadData.
            this.xrlvMyOrder.refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void messageEventBus(MsgEvent msgEvent) {
        if (!PatchProxy.proxy(new Object[]{msgEvent}, this, redirector, false, 1692, new Class[]{MsgEvent.class}, Void.TYPE).isSupported) {
            if (msgEvent.getRecode().equals("timeSearch")) {
                this.dateSearch = msgEvent.getMsg();
                this.searchPosition = msgEvent.getPosition();
            } else if (msgEvent.getRecode().equals("nameSearch")) {
                this.nameSearch = msgEvent.getMsg();
                this.searchPosition = 99;
            }
            loadData();
        }
    }

    /**
     * Each call starts from a new map and adds only the filters that are set, so a filter that has
     * become empty is dropped from the next request.
     */
    private void loadData() {
        if (!PatchProxy.proxy(new Object[0], this, redirector, false, 1693, new Class[0], Void.TYPE).isSupported) {
            HashMap hashMap = new HashMap();
            String str = this.status;
            if (str != null && !str.equals("")) {
                hashMap.put("orderStatus", this.status);
            }
            String str2 = this.dateSearch;
            if (str2 != null && !str2.equals("")) {
                if (this.dateSearch.equals("")) {
                    hashMap.put("differenceTime", "");
                } else if (this.dateSearch.equals("")) {
                    hashMap.put("differenceTime", "month");
                } else if (this.dateSearch.equals("")) {
                    hashMap.put("differenceTime", "quarter");
                }
            }
            String str3 = this.nameSearch;
            if (str3 != null && !str3.equals("")) {
                // Text that ValidateUtils accepts as a phone number filters by consignee phone;
                // any other text filters by consignee name.
                if (ValidateUtils.isPhoneValid(this.nameSearch)) {
                    hashMap.put("consigneeTel", this.nameSearch);
                } else {
                    hashMap.put("consigneeName", this.nameSearch);
                }
            }
            hashMap.put("", (String) SpUtils.getInstance().get("", ""));
            ((DataLoader) this.presenter).getOrderList(this, hashMap, GetOrderListBean.class);
        }
    }

    /**
     * Success callback. Each non-null response replaces orders entirely. An empty res shows the
     * no-more footer and stops load-more; otherwise the rows are added and the refresh header
     * ends. A null response changes nothing.
     */
    public void accept(GetOrderListBean getOrderListBean) {
        if (!PatchProxy.proxy(new Object[]{getOrderListBean}, this, redirector, false, 1695, new Class[]{GetOrderListBean.class}, Void.TYPE).isSupported) {
            DialogUIUtils.dismiss(this.loadingDialog);
            if (getOrderListBean != null) {
                this.orders.clear();
                List<GetOrderListBean.ResBean> res = getOrderListBean.getRes();
                if (res == null || res.size() <= 0) {
                    this.xrlvMyOrder.setFootViewText(" ", " ");
                    this.xrlvMyOrder.setNoMore(true);
                } else {
                    this.orders.addAll(res);
                    XRecyclerView xRecyclerView = this.xrlvMyOrder;
                    if (xRecyclerView != null) {
                        xRecyclerView.refreshComplete();
                        this.xrlvMyOrder.setFootViewText("", "");
                    }
                }
                OrderListAdapter orderListAdapter = this.adapter;
                if (orderListAdapter != null) {
                    orderListAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Failure only closes the dialog; orders and the footer keep their previous state.
     */
    @Override
    public void accept(String str) {
        if (!PatchProxy.proxy(new Object[]{str}, this, redirector, false, 1696, new Class[]{String.class}, Void.TYPE).isSupported) {
            DialogUIUtils.dismiss(this.loadingDialog);
        }
    }

    /**
     * Releases the ButterKnife bindings after the superclass has run; unbinding a second time
     * would throw from MyOrderFragment_ViewBinding.
     */
    @Override
    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, redirector, false, 1697, new Class[0], Void.TYPE).isSupported) {
            super.onDestroy();
            this.unbinder.unbind();
        }
    }

    /**
     * Unregistering here pairs with the register in initView, so events posted after the view is
     * gone no longer run loadData; the bindings are released later, in onDestroy.
     */
    @Override
    public void onDestroyView() {
        if (!PatchProxy.proxy(new Object[0], this, redirector, false, 1698, new Class[0], Void.TYPE).isSupported) {
            super.onDestroyView();
            EventBus.getDefault().unregister(this);
        }
    }
}
