/*
 * Shows one category of push messages, chosen by the typeNum argument, as a paged pull-to-refresh
 * list, and lets the user open, select and delete them. setupRecyclerView ends by calling refresh,
 * which starts the page-1 load through loadMessages. Presenter results come back through accept,
 * which picks the list, delete or read-ack handler by result type and by whether selectedIds is
 * empty. messageList and selectedStates are kept index-aligned: every loaded message adds state 2,
 * and every removal takes the same index from both. Edit mode is a static flag toggled by an
 * "update" EventBus string.
 */
package com.melvanor.agent.doctor.message.center;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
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

import com.alibaba.android.arouter.launcher.ARouter;
import com.dou361.dialogui.DialogUIUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.melvanor.agent.doctor.common.BaseApplication;
import com.melvanor.agent.doctor.common.base.BaseFragment;
import com.melvanor.agent.doctor.common.http.Callbacks;
import com.melvanor.agent.doctor.common.http.DataLoader;
import com.melvanor.agent.doctor.common.http.DataLoaderTypes;
import com.melvanor.agent.doctor.common.utils.DialogUtils;
import com.melvanor.agent.doctor.common.utils.LogUtils;
import com.melvanor.agent.doctor.common.utils.SpUtils;
import com.melvanor.agent.doctor.common.utils.ToastUtils;
import com.melvanor.agent.doctor.message.center.adapter.MessageListAdapter;
import com.melvanor.agent.doctor.message.center.bean.PushMessageBean;
import com.melvanor.agent.doctor.message.center.bean.SaveBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/*
 *
 * 功能描述：消息列表Fragment
 *
 *
 */
public class MessageTypeFragment extends BaseFragment<DataLoaderTypes, DataLoader> implements Callbacks.TokenSetter,
        Callbacks.TokenHandler, Callbacks.TokenCallback {
    /**
     * Static, so every instance of this fragment shares it; while true, item taps toggle selection
     * instead of opening the message, and a successful delete resets it.
     */
    public static boolean isEditMode;
    @BindView(R.id.rlv_message_center)
    XRecyclerView rlvMessageCenter;
    @BindView(R.id.img_neowork)
    ImageView imgNeowork;
    @BindView(R.id.btn_reload)
    Button btnReload;
    @BindView(R.id.no_network)
    RelativeLayout noNetwork;
    @BindView(R.id.btn_sign_out)
    Button delete;
    @BindView(R.id.rl_delete)
    RelativeLayout rlDelete;
    private Unbinder unbinder;
    private View rootView;
    private Dialog loadingDialog;
    /**
     * The same list object is handed to the adapter, so it is changed in place and each change is
     * followed by notifyDataSetChanged.
     */
    private List<PushMessageBean.DatasBean> messageList;
    private MessageListAdapter adapter;
    /**
     * Sent as msgType on every list request; the value "6" stops a tap right after the read ack.
     */
    private String typeNum;
    /**
     * Besides holding the ids to delete, its emptiness decides in accept whether a SaveBean
     * answers a delete or a read ack, so it must be cleared once a delete completes.
     */
    private List<Integer> selectedIds = new ArrayList<>();
    //每条消息的选中状态：1 已选中，2 未选中
    private ArrayList<Integer> selectedStates = new ArrayList<>();
    /**
     * One-based; reset to 1 by refresh, reload, returning from the message page and deletion, and
     * raised by load-more; a page-1 response replaces the list instead of appending.
     */
    private int page = 1;
    /**
     * Set to "2" by the delete-button scan for each unselected entry it passes; "2" after a full
     * scan shows the select-first toast.
     */
    String deleteStatus = "1";
    private String selectedIdsText = "";

    @Override
    public DataLoader createPresenter() {
        return new DataLoader();
    }

    @Override
    public View createView() {
        rootView = View.inflate(getActivity(), R.layout.message_type_fragment, null);
        return rootView;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, rootView);
        // Throws unless the fragment was created with arguments, as newInstance does.
        typeNum = getArguments().getString("typeNum");

        messageList = new ArrayList<>();
        // Must follow binding, because setupRecyclerView touches the bound list view and ends with
        // refresh(), which fires the first load.
        setupRecyclerView(messageList);
    }

    @Override
    public void initData() {

    }

    private void setupRecyclerView(final List<PushMessageBean.DatasBean> datas) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rlvMessageCenter.setLayoutManager(linearLayoutManager);
        rlvMessageCenter.setRefreshProgressStyle(22);
        rlvMessageCenter.setLoadingMoreProgressStyle(22);
        rlvMessageCenter.setArrowImageView(R.mipmap.iconfont_downgrey);
        rlvMessageCenter.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        rlvMessageCenter.getDefaultFootView().setLoadingHint("");
        rlvMessageCenter.getDefaultFootView().setNoMoreHint("-已全部加载完成-");
        rlvMessageCenter.setLimitNumberToCallLoadMore(2);
        rlvMessageCenter.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes onMessagesLoaded clear both lists before adding the
                // response.
                page = 1;
                adapter.notifyDataSetChanged();
                loadMessages(typeNum, "" + page);
                if (rlvMessageCenter != null) {
                    // Called right after the request is sent, not when it returns, so the pull
                    // header closes at once and the loading dialog covers the wait.
                    rlvMessageCenter.refreshComplete();
                }
            }

            @Override
            public void onLoadMore() {
                // For example, after page 2 this requests page 3, and its rows are appended
                // because page is no longer 1; an empty reply sets no-more.
                page++;
                loadMessages(typeNum, "" + page);
            }
        });
        // selectedStates is passed by reference, so the adapter reads the same list this fragment
        // toggles.
        adapter = new MessageListAdapter(getActivity(), datas, selectedStates);
        adapter.setOnItemClickListener(new MessageListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {             //点击跳转至健康订单详情页面并调用PUSH点击接口
                // Runs before the mode check, so the bean's state becomes 3 whether the tap
                // selects the message or opens it.
                messageList.get(position).setState(3);
                adapter.notifyDataSetChanged();
                if (datas.size() > 0) {
                    if (isEditMode) {
                        // Toggles the entry: 1 becomes 2 and drops the id from selectedIds, 2
                        // becomes 1 and adds it; tapping a message with id 42 twice first adds 42,
                        // then removes it.
                        if (selectedStates.get(position) == 1) {
                            selectedStates.set(position, 2);
                            for (int i = 0; i < selectedIds.size(); i++) {
                                if (selectedIds.get(i) == datas.get(position).getId()) {
                                    selectedIds.remove(i);
                                }
                            }
                        } else if (selectedStates.get(position) == 2) {
                            selectedStates.set(position, 1);
                            selectedIds.add(datas.get(position).getId());
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        // Outside edit mode the read ack is sent before navigating; its SaveBean
                        // reaches onMessageUpdated only if selectedIds is empty when it arrives.
                        Map<String, String> parameters = new HashMap<>();
                        if (!TextUtils.isEmpty("" + messageList.get(position).getId())) {
                            parameters.put("", "" + messageList.get(position).getId());       //消息id
                        }
                        parameters.put("receiverId", "" + SpUtils.getInstance().get("accountId", ""));   //消息接收者Id
                        presenter.ackJpushMessage(MessageTypeFragment.this, parameters, SaveBean.class);   //调用消息PUSH点击成功接口
                        if (typeNum.equals("6")) {
                            return;
                        }
                        // Keys are read in order and the first missing one throws into the empty
                        // catch, leaving that field and later ones at their initial values; a
                        // non-empty orderId leads to the order branch and returns, skipping the
                        // web page.
                        String extraData = datas.get(position).getExtraData();
                        if (extraData != null) {
                            String orderId = "";
                            String doctorName = "";
                            String studioName = "";
                            try {
                                JSONObject jsonObject = new JSONObject(extraData);
                                orderId = jsonObject.getString("orderId");
                                studioName = jsonObject.getString("studioName");
                                doctorName = jsonObject.getString("");
                            } catch (JSONException e) {
                            }
                            if (orderId != null && !orderId.equals("")) {
                                if (((String) SpUtils.getInstance().get("", "")).equals(doctorName)) {
                                    ARouter.getInstance().build("/health/orderDesc").withString("orderId", orderId).navigation();
                                } else {
                                    new AlertDialog.Builder(getActivity()).setTitle("").setMessage("" + studioName + "才能看到该订单的信息")
                                            .setPositiveButton("", null).show();
                                }
                                return;
                            }
                        }
                        // Fallback when no order id is found: opens the message text in a web
                        // screen with request code 1, which onActivityResult answers by reloading
                        // page 1.
                        ARouter.getInstance().build("/webservice/web").withString("content", datas.get(position).getMsgContent()).withString("name", datas.get(position).getMsgTitle())
                                .withString("time", datas.get(position).getCreateTime()).withString("url", "notification").withString("type", typeNum)
                                .withString("num", "" + page).navigation(getActivity(), 1);
                    }
                }
            }
        });
        adapter.setOnItemLongClickListener(new MessageListAdapter.OnItemLongClickListener() {     //长按弹出删除弹窗
            @Override
            public void onItemLongClick(View view, final int position) {
                DialogUtils.showDialog(getActivity(), "", "是否要删除这条消息?", "",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // In edit mode any ids already selected stay in the list and are
                                // deleted along with this one.
                                selectedIds.add(datas.get(position).getId());
                                deleteSelected();
                            }
                        }, "", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
            }
        });
        // Set before refresh() below, because the refresh callback notifies this adapter.
        rlvMessageCenter.setAdapter(adapter);
        rlvMessageCenter.refresh();
    }

    /**
     * Without a network it only swaps in the no-network panel and sends nothing; otherwise the
     * reply arrives in accept, either as a bean or as an error string.
     */
    private void loadMessages(String types, String num) {
        if (BaseApplication.isNetworkAvailable(getActivity())) {
            // Each call replaces the stored dialog; it is dismissed by onMessagesLoaded or by the
            // error callback.
            loadingDialog = DialogUIUtils.showLoading(getActivity(), "", true, false, false, true).show();
            Map<String, String> parameters = new HashMap<>();
            parameters.put("page", "" + num); 														//第几页
            parameters.put("receiverId", "" + SpUtils.getInstance().get("accountId", ""));      //消息接收者Id
            parameters.put("msgType", types);   												//消息类型编号
            presenter.listJpushMessages(this, parameters, PushMessageBean.class);       //调用消息列表接口
            noNetwork.setVisibility(View.GONE);
            rlvMessageCenter.setVisibility(View.VISIBLE);
        } else {
            //加载无网络时的显示
            noNetwork.setVisibility(View.VISIBLE);
            rlvMessageCenter.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 matches the navigation started from the item click; the type to reload comes from
        // the returned intent's "type" extra.
        switch (requestCode) {
            case 1:
                // the list is read again from its first page, which replaces it
                page = 1;
                loadMessages(data.getStringExtra("type"), "" + page);
                break;
            default:
                break;
        }
    }

    @Override
    public void accept(Object result) {
        // The branch rests on selectedIds, not on which request was sent: any non-list result goes
        // to onMessagesDeleted while ids are selected and to onMessageUpdated otherwise.
        if (result instanceof PushMessageBean) {
            onMessagesLoaded((PushMessageBean) result);
        } else if (!selectedIds.isEmpty()) {
            onMessagesDeleted((SaveBean) result);
        } else {
            onMessageUpdated((SaveBean) result);
        }
    }

    public void onMessagesLoaded(PushMessageBean pushMessageBean) {
        DialogUIUtils.dismiss(loadingDialog);
        if (pushMessageBean != null) {
            List<PushMessageBean.DatasBean> list = pushMessageBean.getDatas();
            if (list != null && list.size() > 0) {
                // Page 1 replaces the contents, so both lists are cleared together to stay
                // aligned.
                if (page == 1) {
                    selectedStates.clear();
                    messageList.clear();
                }
                // Each new message gets state 2, unselected; ten rows on page 1 and ten on page 2
                // give twenty entries in each list.
                for (int i = 0; i < list.size(); i++) {
                    selectedStates.add(2);
                    messageList.add(list.get(i));
                }

                adapter.notifyDataSetChanged();
                if (rlvMessageCenter != null) {
                    rlvMessageCenter.refreshComplete();
                    rlvMessageCenter.setFootViewText("", "");
                }
            } else {
                // A null or empty page ends paging with setNoMore(true); page 1 also sets the
                // footer text.
                if (page == 1) {
                    rlvMessageCenter.setFootViewText(" ", " ");
                }
                rlvMessageCenter.setNoMore(true);
            }
        }
    }

    @Override
    public void accept(String s) {
        // Error path for any request: the message is logged and the dialog closed, leaving the
        // lists unchanged.
        LogUtils.log("TAG", "error" + s);
        DialogUIUtils.dismiss(loadingDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Puts typeNum into the arguments that initView reads.
     */
    public static Fragment newInstance(final String typeNum) {
        Fragment fragment = new MessageTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("typeNum", typeNum);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void onMessageUpdated(SaveBean saveBean) {   //保存消息阅读状态成功
        if (saveBean != null && saveBean.isValue()) {
            // The count-update event is posted only when the server reports success.
            EventBus.getDefault().post("updateMsgCount");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set in initView, so this assumes initView ran.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread; only "update" toggles edit mode, and only once messages are
     * loaded; selection states are kept across the toggle.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(String event) {
        if (event.equals("update")) {
            if (messageList.size() > 0) {
                if (isEditMode) {
                    isEditMode = false;
                    rlDelete.setVisibility(View.GONE);
                } else {
                    isEditMode = true;
                    rlDelete.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    @OnClick({R.id.btn_reload, R.id.btn_sign_out})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_reload) {     //重新加载按钮
            page = 1;
            loadMessages(typeNum, "" + page);
        } else if (id == R.id.btn_sign_out) {  //删除按钮
            // Stops at the first entry whose state is not 2, asks for confirmation and returns;
            // with states [2,1,2], index 0 sets deleteStatus and index 1 shows the dialog.
            for (int i = 0; i < selectedStates.size(); i++) {
                if (selectedStates.get(i) != 2) {
                    DialogUtils.showDialog(getActivity(), "", "是否要删除消息?", "",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    deleteSelected();
                                }
                            }, "", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                    return;
                }
                deleteStatus = "2";
            }
            if (deleteStatus.equals("2")) {
                ToastUtils.show(getActivity(), "请选择要删除的消息");
            }
        }
    }

    /**
     * Joins the ids with commas and drops the trailing one: [5, 8] builds "5,8," and sends "5,8";
     * with no ids no request is sent.
     */
    private void deleteSelected() {
        loadingDialog = DialogUIUtils.showLoading(getActivity(), "", true, false, false, true).show();
        Map<String, String> parameters = new HashMap<>();
        if (selectedIds.size() > 0) {
            selectedIdsText = "";
            for (int i = 0; i < selectedIds.size(); i++) {
                selectedIdsText = selectedIdsText + String.valueOf(selectedIds.get(i)) + ",";
            }
            parameters.put("ids", selectedIdsText.substring(0, selectedIdsText.length() - 1));
            presenter.deleteJpushMessage(this, parameters, SaveBean.class);         //调用消息删除接口
        }
    }

    /**
     * On success, removes the deleted messages from both lists at the same index, then clears
     * selection, leaves edit mode and reloads page 1.
     */
    public void onMessagesDeleted(SaveBean saveBean) {
        DialogUIUtils.dismiss(loadingDialog);
        if (saveBean != null) {
            if (saveBean.isValue()) {
                ToastUtils.show(getActivity(), "");
                for (int i = 0; i < selectedIds.size(); i++) {
                    for (int j = 0; j < messageList.size(); j++) {
                        if (selectedIds.get(i) == messageList.get(j).getId()) {
                            messageList.remove(j);
                            selectedStates.remove(j);
                        }
                    }
                }
                // Clearing the ids makes later SaveBean results go to onMessageUpdated again.
                selectedIds.clear();
                isEditMode = false;
                rlDelete.setVisibility(View.GONE);
                page = 1;
                // The page-1 reply replaces the list, so the local removals above only cover the
                // wait for it.
                loadMessages(typeNum, "" + page);
                // Tells other subscribers to refresh their message counts.
                EventBus.getDefault().post("refreshMsgCount");
                adapter.notifyDataSetChanged();
            } else {
                ToastUtils.show(getActivity(), "");
            }
        }
    }

    /**
     * Only closes the loading dialog; the lists and selectedIds stay as they were.
     */
    public void onMessagesDeleteFailed(String s) {
        DialogUIUtils.dismiss(loadingDialog);
    }

    public void onMessageUpdateFailed(String s) {

    }
}
