/*
 * Lists the current expert's recent patients in a pull-to-refresh list, with a shimmer placeholder
 * in place of the list until the first reply or error. initRecyclerView ends by calling refresh(),
 * which starts the first load through the loading listener. Pull-to-refresh, load-more and two
 * EventBus strings all call loadMessages, which shows a dialog and requests the patients. Both
 * reply callbacks close the dialog, show the list and stop the shimmer. Tapping a row opens a web
 * route with the patient's account and user ids.
 */
package com.melvanor.agent.doctor.address;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dou361.dialogui.DialogUIUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.melvanor.agent.doctor.address.adapter.RecentMessageAdapter;
import com.melvanor.agent.doctor.address.bean.RecentMessageBean;
import com.melvanor.agent.doctor.common.base.BaseFragment;
import com.melvanor.agent.doctor.common.custom.ShimmerLayout;
import com.melvanor.agent.doctor.common.http.Callbacks;
import com.melvanor.agent.doctor.common.http.DataLoader;
import com.melvanor.agent.doctor.common.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecentMessageFragment extends BaseFragment implements Callbacks.EventChecker<RecentMessageBean> {

    @BindView(R.id.xrlv_recnet_message_list)
    XRecyclerView xrlvRecentMessageList;
    @BindView(R.id.shimmer_layout)
    ShimmerLayout shimmer;

    private Dialog loadingDialog;
    private View rootView;
    private Unbinder unbinder;

    private RecentMessageAdapter messageAdapter;
    private List<RecentMessageBean.RecordsBean> messageList;

    @Override
    public DataLoader createPresenter() {
        return new DataLoader();
    }

    @Override
    public View createView() {
        rootView = View.inflate(getActivity(), R.layout.recent_message_fragment, null);
        return rootView;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);

        unbinder = ButterKnife.bind(this, rootView);
        // The list stays hidden and the shimmer runs until accept(RecentMessageBean) or
        // accept(String) swaps them.
        xrlvRecentMessageList.setVisibility(View.GONE);
        shimmer.startShimmerAnimation();

        messageList = new ArrayList<>();

        initRecyclerView();
    }

    @Override
    public void initData() {
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false);
        xrlvRecentMessageList.setLayoutManager(linearLayoutManager);
        xrlvRecentMessageList.setRefreshProgressStyle(22);
        xrlvRecentMessageList.setLoadingMoreProgressStyle(22);
        xrlvRecentMessageList.setArrowImageView(R.mipmap.iconfont_downgrey);
        xrlvRecentMessageList.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        xrlvRecentMessageList.getDefaultFootView().setLoadingHint("");
        xrlvRecentMessageList.getDefaultFootView().setNoMoreHint("-已全部加载完成-");
        xrlvRecentMessageList.setLimitNumberToCallLoadMore(2);
        xrlvRecentMessageList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Only a loading dialog and a request are started here; the reply arrives later
                // through accept.
                loadMessages();
                if (xrlvRecentMessageList != null) {
                    // The refresh header is closed right after the request is sent, not when the
                    // reply arrives.
                    xrlvRecentMessageList.refreshComplete();
                }
            }

            @Override
            public void onLoadMore() {
                // loadMessages sends no page value, so load-more fetches the same full list again,
                // and the reply replaces messageList.
                loadMessages();
            }
        });
        messageAdapter = new RecentMessageAdapter(getActivity(), messageList);
        messageAdapter.setOnItemClickListener(new RecentMessageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final View view, final int position) {
                String url = "PatientList/detail";
                Postcard postcard = ARouter.getInstance().build("/webservice/web");
                String accountId = String.valueOf(messageList.get(position).getAccountId());
                if (!TextUtils.isEmpty(accountId))
                    postcard.withString("accountId", accountId);
                postcard.withString("userId", "" + messageList.get(position).getUserId());
                postcard.withString("url", url);
                // Request code 1 makes the web screen report its result back to the hosting
                // activity.
                postcard.navigation(getActivity(), 1);
            }
        });
        xrlvRecentMessageList.setAdapter(messageAdapter);
        // Triggers onRefresh on the listener set above, which makes the first call to
        // loadMessages.
        xrlvRecentMessageList.refresh();
    }

    /**
     * 接收eventbus消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void messageEventBus(String message) {
        // Only these two strings reload the list; since the subscriber is sticky, a matching
        // string posted earlier is delivered when registering in initView.
        if (message.equals("refreshExpertInfo") || message.equals("setRemarkRefresh")) {
            loadMessages();
        }
    }

    private void loadMessages() {
        loadingDialog = DialogUIUtils.showLoading(getActivity(), "", true, false, false, true).show();
        Map<String, String> parameters = new HashMap<>();
        // Same expert-id rule as the label screen: stored doctorId when empltype is "0", else
        // stored expertId.
        if (((String) SpUtils.getInstance().get("empltype", "")).equals("0")) {
            parameters.put("expertId", "" + SpUtils.getInstance().get("doctorId", ""));
        } else {
            parameters.put("expertId", "" + SpUtils.getInstance().get("expertId", ""));
        }
        ((DataLoader) presenter).getRecentPatients(this, parameters, RecentMessageBean.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // View bindings are cleared in onDestroy, while EventBus registration ends earlier, in
        // onDestroyView.
        unbinder.unbind();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void accept(RecentMessageBean entity) {
        DialogUIUtils.dismiss(loadingDialog);
        xrlvRecentMessageList.setVisibility(View.VISIBLE);
        shimmer.setVisibility(View.GONE);
        shimmer.stopShimmerAnimation();
        if (entity != null) {
            List<RecentMessageBean.RecordsBean> list = entity.getRecords();
            // A non-empty reply replaces all rows. Null or empty records set the no-more footer
            // and keep the old rows. A null entity only reveals the list.
            if (list != null && list.size() > 0) {
                messageList.clear();
                messageList.addAll(list);
                messageAdapter.notifyDataSetChanged();
                if (xrlvRecentMessageList != null) {
                    xrlvRecentMessageList.refreshComplete();
                }
            } else {
                xrlvRecentMessageList.setNoMore(true);
            }
        }
    }

    @Override
    public void accept(String throwable) {
        DialogUIUtils.dismiss(loadingDialog);
        xrlvRecentMessageList.setVisibility(View.VISIBLE);
        shimmer.setVisibility(View.GONE);
        shimmer.stopShimmerAnimation();
    }
}
