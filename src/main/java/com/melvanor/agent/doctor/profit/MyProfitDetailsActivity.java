/*
 * Shows an agent's earnings: a header with today's, balance, total and withdrawable amounts, and
 * below it a paged list of earning records for a chosen year and month. initView sends one balance
 * request, whose reply arrives in onData2, and sets up the list, whose refresh starts the first
 * page request. Pages come back through onData and showEarnings merges them into the list. The
 * fields year, month and pageNum are shared by every path into loadEarnings: pull-to-refresh,
 * load-more, the date picker and the reload button each set them first. Each method first offers
 * itself to the Robust hot-fix dispatcher and returns early when a patch has handled the call.
 */
package com.melvanor.agent.doctor.profit;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melvanor.agent.doctor.common.BaseApplication;
import com.melvanor.agent.doctor.common.base.BaseActivity;
import com.melvanor.agent.doctor.common.base.BasePresenter;
import com.melvanor.agent.doctor.common.utils.ActionSheetDialog;
import com.melvanor.agent.doctor.common.utils.SpUtils;
import com.melvanor.agent.doctor.common.wheelView.WheelDataFactory;
import com.melvanor.agent.doctor.common.wheelView.WheelView;
import com.melvanor.agent.doctor.profit.adapter.EarningsAdapter;
import com.melvanor.agent.doctor.profit.bean.BalanceBean;
import com.melvanor.agent.doctor.profit.bean.EarningBean;
import com.melvanor.agent.doctor.profit.contract.ProfitCallbacks;
import com.melvanor.agent.doctor.profit.contract.ProfitPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click listener for the header's calendar icon and as the presenter's callback
 * for both the balance reply and the record pages.
 */
public class MyProfitDetailsActivity extends BaseActivity implements View.OnClickListener, ProfitCallbacks.ResultCallback<BalanceBean>, ProfitCallbacks.DetailCallback {
    //热修复补丁的跳转入口
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The header and the text fields below it are inflated in setupHeaderView, not bound by
     * ButterKnife, so they stay null until that method has run.
     */
    private View headerView;//头部局：显示 可提现的---
    private TextView todayProfitText;//今天的收益
    private TextView balanceText;
    private TextView totalMoneyText;//累计收益
    private TextView putForwardMoneyText;//可提现收益
    private ImageView calendarImage;//日历的图标
    private TextView dateText;//日期
    private EarningsAdapter adapter;
    /**
     * Query values sent as they are by loadEarnings; the picker stores them with the wheel item's
     * last character cut off.
     */
    private String year;
    private String month;
    private Dialog loadingDialog;
    /**
     * Handed to EarningsAdapter at construction; showEarnings clears or extends this list and then
     * notifies the adapter.
     */
    private List<EarningBean.ResBean> earningList;
    /**
     * Kept so the picker's buttons can dismiss it, and so a second tap on the calendar does not
     * open another picker while one is showing.
     */
    private ActionSheetDialog dateDialog;
    /**
     * One-based page index sent with each request; reset to 1 whenever the list must start over
     * and incremented by load-more.
     */
    private int pageNum = 1;

    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.txt_headline)
    TextView txtHeadline;
    @BindView(R.id.btn_put_forward)
    Button btnPutForward;//提现的按钮
    @BindView(R.id.img_neowork)
    ImageView imgNeowork;
    @BindView(R.id.btn_reload)
    Button btnReload;
    @BindView(R.id.no_network)
    RelativeLayout noNetwork;

    @Override
    public int getLayoutId() {
        return R.layout.my_profit_details;
    }


    @Override
    public BasePresenter createPresenter() {
        return createProfitPresenter();
    }

    /**
     * 初始化
     */
    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2222, new Class[0], void.class).isSupported) {
            return;
        }
        txtHeadline.setText("");
        earningList = new ArrayList<>();
        // Starts on the current year so the first load asks for the present period.
        year = new SimpleDateFormat("yyyy").format(new Date(System.currentTimeMillis()));
        month = new SimpleDateFormat("").format(new Date(System.currentTimeMillis()));

        // The balance request is independent of the record list; its reply is handled in onData2
        // and only touches the header.
        loadBalanceInfo();
        setupRecyclerView();
        // dateText exists only after setupRecyclerView has inflated the header, so this line must
        // stay after that call.
        dateText.setText("本月收益明细");
    }

    /**
     * 联网请求数据
     */
    private void loadEarnings() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2223, new Class[0], void.class).isSupported) {
            return;
        }
        // Without a connection no request is sent: the list is hidden and the no-network layout is
        // shown instead, whose reload button leads back here.
        if (BaseApplication.isNetworkAvailable(this)) {
            // Kept in a field so showEarnings or onText can dismiss it when the reply or an error
            // comes back.
            loadingDialog = DialogUIUtils.showLoading(this, "", true, false, false, true).show();
            Map<String, String> params = new HashMap();
            // The doctor id is read from the preference store, with the given default when none is
            // saved.
            params.put("doctorId", (String) SpUtils.getInstance().get("doctorId", ""));
            params.put("year", year);
            params.put("month", month);
            params.put("pageNum", String.valueOf(pageNum));
            // Every request asks for a fixed page size of 10 records.
            params.put("pageSize", "10");
            ((ProfitPresenter) presenter).loadDetail(this, "agent/empEarnings/getEarningsList", params, EarningBean.class);
            recyclerView.setVisibility(View.VISIBLE);
            noNetwork.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            noNetwork.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置下拉刷新、上拉加载更多
     */
    private void setupRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2224, new Class[0], void.class).isSupported) {
            return;
        }
        //设置RecyclerView风格模式 LinearLayoutManager.VERTICAL上下滑动风格
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        //设置布局管理器
        recyclerView.setLayoutManager(layoutManager);
        //设置下拉刷新的动画
        recyclerView.setRefreshProgressStyle(22);
        //设置上拉加载的动画
        recyclerView.setLoadingMoreProgressStyle(22);
        //设置下拉箭头图标
        recyclerView.setArrowImageView(R.mipmap.iconfont_downgrey);

        // Shows the last refresh time on the pull-down header.
        recyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        // Creates the header views, including dateText, which initView fills in afterwards.
        setupHeaderView();

        recyclerView.getDefaultFootView().setLoadingHint("");
        recyclerView.getDefaultFootView().setNoMoreHint("-已全部加载完成-");

        recyclerView.setLimitNumberToCallLoadMore(2);

        // Both callbacks only adjust pageNum and then reuse loadEarnings; showEarnings uses
        // pageNum to decide whether to replace the records or append to them.
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onRefresh() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2234, new Class[0], void.class).isSupported) {
                    return;
                }
                // Going back to page 1 makes showEarnings clear the old records before it adds the
                // new page.
                pageNum = 1;
                adapter.notifyDataSetChanged();
                loadEarnings();
                if (null != recyclerView) {
                    // Ends the pull-down animation as soon as the request is sent; showEarnings
                    // calls it again when data arrives.
                    recyclerView.refreshComplete();
                }
            }

            @Override
            public void onLoadMore() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2235, new Class[0], void.class).isSupported) {
                    return;
                }
                // Moves to the next page; showEarnings appends its records, or marks the end of
                // the data when the page is empty.
                pageNum++;
                loadEarnings();

            }
        });


        // The adapter must exist before refresh() below, because onRefresh calls
        // notifyDataSetChanged on it.
        adapter = new EarningsAdapter(this, earningList);
        recyclerView.setAdapter(adapter);
        // Starts a pull-to-refresh from code, which runs onRefresh and so loads the first page.
        recyclerView.refresh();
    }

    /**
     * 初始化RecyclerView头布局
     */
    private void setupHeaderView() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2225, new Class[0], void.class).isSupported) {
            return;
        }

        // Inflated without a parent; the list attaches it through addHeaderView below.
        headerView = LayoutInflater.from(this).inflate(R.layout.profit_hread, null, false);
        todayProfitText = (TextView) headerView.findViewById(R.id.txt_profit_today);//今天的收益
        dateText = (TextView) headerView.findViewById(R.id.txt_date_time);//具体的日期
        totalMoneyText = (TextView) headerView.findViewById(R.id.txt_all_of_money);//累计收益
        balanceText = (TextView) headerView.findViewById(R.id.txt_account_balance);
        putForwardMoneyText = (TextView) headerView.findViewById(R.id.txt_put_forward_money);//可提现的收益
        calendarImage = (ImageView) headerView.findViewById(R.id.img_calendar);//点击选择时间的日历图标

        // Clicks on the calendar icon go to this activity's onClick, which opens the year and
        // month picker.
        calendarImage.setOnClickListener(this);

        recyclerView.addHeaderView(headerView);//头部局

    }


    /**
     * 获取账户信息
     */
    private void loadBalanceInfo() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2226, new Class[0], void.class).isSupported) {
            return;
        }
        Map<String, String> params = new HashMap();
        params.put("doctorId", (String) SpUtils.getInstance().get("doctorId", ""));
        ((ProfitPresenter) presenter).loadResult(this, "agent/empEarnings/getEarningsInfo", params, BalanceBean.class);
    }

    /**
     * createPresenter returns this object, and both request methods cast the presenter field back
     * to ProfitPresenter, so this must keep returning one.
     */
    public ProfitPresenter createProfitPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2227, new Class[0], ProfitPresenter.class);
        if (result.isSupported) {
            return (ProfitPresenter) result.result;
        }
        return new ProfitPresenter();
    }

    @Override
    public void onData(Object dataObject) {
        // The cast assumes the detail callback only ever delivers an EarningBean, the class passed
        // to loadDetail.
        showEarnings((EarningBean) dataObject);
    }


    /**
     * 页面顶部账户信息
     */
    public void onData2(BalanceBean balanceBean) {
        if (PatchProxy.proxy(new Object[]{balanceBean}, this, patchRedirect, false, 2228, new Class[]{BalanceBean.class}, void.class).isSupported) {
            return;
        }
        if (balanceBean == null) {
            return;
        }
        BalanceBean.ResBean res = balanceBean.getRes();

        if (res == null) {
            return;
        }
        BalanceBean.ResBean.DataBean data = res.getData();

        if (data == null) {
            return;
        }
        String todayEarningsMoney = data.getTodayEarningsMoney();

        if (!TextUtils.isEmpty(todayEarningsMoney)) {
            todayProfitText.setText(String.valueOf(todayEarningsMoney));
        }

        String earningsMoney = data.getEarningsMoney();

        if (!TextUtils.isEmpty(earningsMoney)) {
            balanceText.setText(String.valueOf(earningsMoney));
        }

        String sumMoney = data.getSumMoney();

        if (!TextUtils.isEmpty(sumMoney)) {
            totalMoneyText.setText(String.valueOf(sumMoney));
        }

        String mayEarningsMoney = data.getMayEarningsMoney();

        if (!TextUtils.isEmpty(mayEarningsMoney)) {
            putForwardMoneyText.setText(String.valueOf(mayEarningsMoney));

            //保存可提现金额
            SpUtils.getInstance().put("money",mayEarningsMoney);
        }
    }


    /**
     * 滚轮选择器
     */
    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 2229, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        // The id check keeps any other view that shares this listener from opening the picker.
        if (v.getId() == R.id.img_calendar) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_date_time, null);

            final WheelView yearsWheel = (WheelView) view.findViewById(R.id.wv1);
            final WheelView monthWheel = (WheelView) view.findViewById(R.id.wv2);

            final Calendar calendar = Calendar.getInstance();
            // Calendar.MONTH is zero-based, with January as 0, and is used directly as the month
            // wheel's starting index.
            int currentMonth = calendar.get(Calendar.MONTH);

            yearsWheel.setItems(WheelDataFactory.getYears(), 15);
            monthWheel.setItems(WheelDataFactory.getMonths(), currentMonth);

            TextView ok = (TextView) view.findViewById(R.id.tv_ok);
            TextView cancel = (TextView) view.findViewById(R.id.tv_cancel);

            ok.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 2236, new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    dateDialog.dismiss();
                    String year = yearsWheel.getSelectedItem();
                    String month = monthWheel.getSelectedItem();
                    //去掉最后一个字符
                    MyProfitDetailsActivity.this.year = year.substring(0, year.length() - 1);
                    MyProfitDetailsActivity.this.month = month.substring(0, month.length() - 1);

                    // The chosen pair is compared with the current year and month: a match gives
                    // the this-month label, anything else shows the chosen year and month.
                    String year2 = new SimpleDateFormat("yyyy").format(new Date(System.currentTimeMillis()));
                    String month2 = new SimpleDateFormat("").format(new Date(System.currentTimeMillis()));

                    if (year2.equals(MyProfitDetailsActivity.this.year) && month2.equals(MyProfitDetailsActivity.this.month)) {//传过去的年月与系统时间的年月匹配
                        dateText.setText("本月收益明细");
                    } else {
                        dateText.setText(MyProfitDetailsActivity.this.year + "" + MyProfitDetailsActivity.this.month + "");
                    }

                    // A new period starts again from page 1, so the previous period's records are
                    // cleared when the reply arrives.
                    pageNum = 1;
                    loadEarnings();
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 2237, new Class[]{View.class}, void.class).isSupported) {
                        return;
                    }
                    dateDialog.dismiss();
                }
            });

            // If a picker is already open it is left as it is and the freshly inflated view is
            // dropped, so repeated taps show only one dialog.
            if (dateDialog != null && dateDialog.isShowing()) {
                return;
            }


            // Each opening builds a new dialog; the ok and cancel listeners read the dateDialog
            // field at click time, so they dismiss this one.
            dateDialog = new ActionSheetDialog(this, R.style.ActionSheetDialogStyle);
            dateDialog.setContentView(view);
            dateDialog.show();

        }
    }

    @OnClick({R.id.rollback, R.id.btn_put_forward})
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 2230, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        // rollback closes the screen and the withdraw button opens WithdrawDepositActivity; the
        // generated binding wires both here through debouncing listeners.
        switch (view.getId()) {
            case R.id.rollback://返回上一级
                finish();
                break;
            case R.id.btn_put_forward://申请提现
                startActivity(new Intent(this, WithdrawDepositActivity.class));
                break;
        }
    }


    /**
     * 显示具体的记录
     *
     * @param earningBean
     */
    public void showEarnings(EarningBean earningBean) {
        if (PatchProxy.proxy(new Object[]{earningBean}, this, patchRedirect, false, 2231, new Class[]{EarningBean.class}, void.class).isSupported) {
            return;
        }
        // The loading indicator is dismissed before the null check, so it does not stay up when
        // the reply is empty.
        DialogUIUtils.dismiss(loadingDialog);
        if (earningBean == null) {
            return;
        }
        List<EarningBean.ResBean> datas = earningBean.getRes();
        // Page 1 replaces the list and later pages append: three records on page 1 leave exactly
        // three, and ten more on page 2 make thirteen.
        if (pageNum == 1) {//模型清零
            earningList.clear();
        }

        if (datas != null && datas.size() > 0) {
            earningList.addAll(datas);
            if (null != recyclerView) {
                recyclerView.refreshComplete();
            }
            recyclerView.setFootViewText("", "");
        } else {
            if (pageNum == 1) {//模型清零
                earningList.clear();
                recyclerView.setFootViewText(" ", "");
            }
            recyclerView.setNoMore(true);//没有更多
        }

        if (null != recyclerView) {
            recyclerView.refreshComplete();
        }
        // The adapter redraws from earningList after every reply, including empty ones.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onText(String s) {
        if (PatchProxy.proxy(new Object[]{s}, this, patchRedirect, false, 2232, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // On an error only the loading indicator is closed; the list and pageNum stay as they are,
        // so after a failed load-more pageNum remains advanced.
        DialogUIUtils.dismiss(loadingDialog);
    }

    @Override
    public void onText2(String s) {

    }

    @OnClick(R.id.btn_reload)
    public void onViewClicked() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2233, new Class[0], void.class).isSupported) {
            return;
        }
        // Same reset as pull-to-refresh: go back to page 1 and request again, which also checks
        // the connection again.
        pageNum = 1;
        adapter.notifyDataSetChanged();
        loadEarnings();
    }
}
