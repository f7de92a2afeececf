/*
 * Shows the doctor's label screen: a header with a list of system labels and a "new label" entry,
 * above a swipeable list of custom labels. loadLabels shows a loading dialog and sends two
 * requests with the same expert id, one for custom labels and one for system labels. Custom labels
 * come back through acceptAll(GetLabelBean); system labels and delete results both come back
 * through accept(Object). labelList and systemLabelList are shared with the adapters and passed to
 * the edit and create screens, so replies clear and refill them in place. Certain EventBus strings
 * make the screen reload.
 */
package com.melvanor.agent.doctor.address;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dou361.dialogui.DialogUIUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.melvanor.agent.doctor.address.adapter.LabelListAdapter;
import com.melvanor.agent.doctor.address.adapter.SystemLabelAdapter2;
import com.melvanor.agent.doctor.address.bean.DelAssLabelBean;
import com.melvanor.agent.doctor.address.bean.GetLabelBean;
import com.melvanor.agent.doctor.address.bean.GetSystemLabelBean;
import com.melvanor.agent.doctor.common.base.BaseFragment;
import com.melvanor.agent.doctor.common.http.Callbacks;
import com.melvanor.agent.doctor.common.http.DataLoader;
import com.melvanor.agent.doctor.common.utils.SwipeItemLayout;
import com.melvanor.agent.doctor.common.utils.ToastUtils;
import com.melvanor.agent.doctor.common.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PatientLabelFragment extends BaseFragment
        implements View.OnClickListener,
        Callbacks.EventSorter,
        Callbacks.UserLoader<GetLabelBean>,
        Callbacks.UserChecker {
    @BindView(R.id.rlv_label)
    XRecyclerView rlvLabel;

    private View rootView;
    private Unbinder unbinder;

    private View headView;
    private RelativeLayout newLabelLayout;
    private RecyclerView systemLabelRecycler;

    private Dialog loadingDialog;

    private LabelListAdapter labelAdapter;
    private SystemLabelAdapter2 systemLabelAdapter;

    /**
     * Backing list for labelAdapter, also sent whole to CompileLabelActivity and NewLabelActivity.
     * It is only refilled, never reassigned, after initView.
     */
    private ArrayList<GetLabelBean.RecordsBean> labelList;
    private ArrayList<GetSystemLabelBean.RecordsBean> systemLabelList;
    /**
     * Gets a 2 appended for each record of every non-empty custom-label reply, and is handed to
     * LabelListAdapter along with labelList.
     */
    private ArrayList<Integer> labelTypes = new ArrayList<>();

    @Override
    public DataLoader createPresenter() {
        return new DataLoader();
    }

    @Override
    public View createView() {
        rootView = View.inflate(getActivity(), R.layout.activity_label, null);
        return rootView;
    }

    @Override
    public void initView() {
        // Binding must come first because later setup and the reply callbacks use rlvLabel.
        unbinder = ButterKnife.bind(this, rootView);

        // Both lists are created before any adapter is built, because the adapters hold these same
        // references.
        labelList = new ArrayList<>();
        systemLabelList = new ArrayList<>();

        // The subscriber is sticky, so registering can at once deliver the last posted string and
        // start a reload through messageEventBus.
        EventBus.getDefault().register(this);
        loadLabels();
        initRecyclerView();
    }

    @Override
    public void initData() {
    }

    private void loadLabels() {
        // Closes any dialog left open by an earlier load, so repeated reloads from events do not
        // stack dialogs.
        DialogUIUtils.dismiss(loadingDialog);
        loadingDialog = DialogUIUtils.showLoading(getActivity(), "", true, false, false, true).show();
        Map<String, String> parameters = new HashMap<>();
        // When the stored empltype is "0" the stored doctorId is sent as expertId, otherwise the
        // stored expertId. For example, empltype "0" and doctorId 15 send expertId=15. The "" +
        // prefix turns whatever SpUtils returns into a String.
        if (((String) SpUtils.getInstance().get("empltype", "")).equals("0")) {
            parameters.put("expertId", "" + SpUtils.getInstance().get("doctorId", ""));
        } else {
            parameters.put("expertId", "" + SpUtils.getInstance().get("expertId", ""));
        }
        ((DataLoader) presenter).getTagList(this, parameters, GetLabelBean.class);
        ((DataLoader) presenter).getServiceObjectList(this, parameters, GetSystemLabelBean.class);
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false);
        rlvLabel.setLayoutManager(linearLayoutManager);
        rlvLabel.setRefreshProgressStyle(22);
        rlvLabel.setLoadingMoreProgressStyle(22);
        rlvLabel.setArrowImageView(R.mipmap.iconfont_downgrey);
        rlvLabel.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        //添加头部等
        initHeaderView();
        rlvLabel.getDefaultFootView().setLoadingHint("  ");
        rlvLabel.getDefaultFootView().setNoMoreHint(" ");
        // Paging and pull-to-refresh are off, so the list changes only through loadLabels, which
        // events trigger, and through local deletes.
        rlvLabel.setLimitNumberToCallLoadMore(2);
        rlvLabel.setLoadingMoreEnabled(false);
        rlvLabel.setPullRefreshEnabled(false);
        labelAdapter = new LabelListAdapter(getActivity(), labelList, labelTypes, "1");
        labelAdapter.setItemClickListener(new LabelListAdapter.OnLabelItemClickListener() {
            @Override
            public void onItemClick(final View view, final int position) {
                // Custom rows open the editor with the name, id, both full lists and the row
                // position, marked isSystem "1". System rows send only name and id, marked "0".
                Intent intent = new Intent(getActivity(), CompileLabelActivity.class);
                intent.putExtra("tagName", labelList.get(position).getGroupName());
                intent.putExtra("tagId", labelList.get(position).getIdUuid());
                intent.putExtra("lableList", labelList);
                intent.putParcelableArrayListExtra("systemLabelList", systemLabelList);
                intent.putExtra("position", position);
                intent.putExtra("isSystem", "1");
                startActivity(intent);
            }
        });
        labelAdapter.setDeleteListener(new LabelListAdapter.OnLabelDeleteListener() {
            @Override
            public void onDelete(View view, int position) {
                //删除自定义标签
                Map<String, String> parameters = new HashMap<>();
                // The id is read before the row is removed below, so it belongs to the row that
                // was swiped.
                parameters.put("", labelList.get(position).getIdUuid());
                ((DataLoader) presenter).deleteCustomerGroupTag(PatientLabelFragment.this, parameters, DelAssLabelBean.class);
                // The row leaves the list as soon as the request is sent; the reply only leads to
                // a toast in onDeleteLabelSuccess.
                labelList.remove(position);
                labelAdapter.notifyDataSetChanged();
            }
        });
        rlvLabel.setAdapter(labelAdapter);
        // This touch listener drives the swipe-to-reveal row layout that exposes the delete
        // action.
        rlvLabel.addOnItemTouchListener(new SwipeItemLayout.SwipeItemTouchListener(getActivity()));
    }


    public void initHeaderView() {
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.address_label_head, null, false);
        //系统标签与新建标签
        systemLabelRecycler = (RecyclerView) headView.findViewById(R.id.rlv_system_label);
        newLabelLayout = (RelativeLayout) headView.findViewById(R.id.new_label);
        newLabelLayout.setOnClickListener(this);
        // The system-label list inside the header is wired up before the header is attached to
        // rlvLabel.
        initSystemLabelList();
        rlvLabel.addHeaderView(headView);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.new_label) {
            //创建新标签
            Intent intent = new Intent(getActivity(), NewLabelActivity.class);
            intent.putExtra("lableList", labelList);
            intent.putParcelableArrayListExtra("systemLabelList", systemLabelList);
            startActivity(intent);
        }
    }

    public void initSystemLabelList() {
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false);
        systemLabelRecycler.setLayoutManager(linearLayoutManager2);
        systemLabelAdapter = new SystemLabelAdapter2(getActivity(), systemLabelList);
        systemLabelAdapter.setOnItemClickListener(new SystemLabelAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), CompileLabelActivity.class);
                intent.putExtra("tagName", systemLabelList.get(position).getDictName());
                intent.putExtra("tagId", systemLabelList.get(position).getDictValue());
                intent.putExtra("isSystem", "0");
                startActivity(intent);
            }
        });
        systemLabelRecycler.setAdapter(systemLabelAdapter);
    }

    /**
     * 接收eventbus消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void messageEventBus(String message) {
        // Only these three strings reload both lists; any other string is ignored.
        if (message.equals("updateLabel")
                || message.equals("refreshExpertInfo")
                || message.equals("setUserInfoLabel")) {
            loadLabels();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Unregistering here matches the register call in initView, so no events reach the
        // fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void accept(String throwable) {
        // 获取标签失败
        DialogUIUtils.dismiss(loadingDialog);
    }

    @Override
    public void acceptAll(String throwable) {
    }

    public void onGetSystemLabelFailed(String throwable) {
        // 获取标签失败
        DialogUIUtils.dismiss(loadingDialog);
    }

    @Override
    public void accept(Object result) {
        // System-label replies and delete replies share this callback; any result that is not a
        // GetSystemLabelBean is cast to DelAssLabelBean.
        if (result instanceof GetSystemLabelBean) {
            onGetSystemLabelSuccess((GetSystemLabelBean) result);
        } else {
            onDeleteLabelSuccess((DelAssLabelBean) result);
        }
    }

    public void onDeleteLabelSuccess(DelAssLabelBean entity) {
        // A null reply shows nothing. Otherwise a toast is shown, chosen by the value flag.
        if (entity != null) {
            if (entity.isValue() == true) {
                //删除自定义标签成功
                ToastUtils.show(getActivity(), "");
            } else {
                //删除自定义标签失败
                ToastUtils.show(getActivity(), "");
            }
        }
    }

    @Override
    public void acceptAll(GetLabelBean entity) {
        DialogUIUtils.dismiss(loadingDialog);
        if (entity != null) {
            List<GetLabelBean.RecordsBean> list = entity.getRecords();
            // A non-empty reply replaces the whole custom list. A reply with null or empty records
            // clears it and marks the footer as having no more. A null entity leaves the list
            // unchanged.
            if (list != null && list.size() > 0) {
                labelList.clear();
                labelList.addAll(list);
                for (int i = 0; i < list.size(); i++) {
                    labelTypes.add(2);
                }
                if (rlvLabel != null) {
                    rlvLabel.refreshComplete();
                    rlvLabel.setFootViewText("", "");
                }
                labelAdapter.notifyDataSetChanged();
            } else {
                //没有标签
                labelList.clear();
                labelAdapter.notifyDataSetChanged();
                rlvLabel.setFootViewText(" ", " ");
                rlvLabel.setNoMore(true);
            }
        }
    }

    public void onGetSystemLabelSuccess(GetSystemLabelBean entity) {
        DialogUIUtils.dismiss(loadingDialog);
        if (entity != null) {
            List<GetSystemLabelBean.RecordsBean> list = entity.getRecords();
            // Unlike the custom list, an empty or null reply here leaves the system labels shown
            // before.
            if (list != null && list.size() > 0) {
                systemLabelList.clear();
                systemLabelList.addAll(list);
                systemLabelAdapter.notifyDataSetChanged();
            }
        }
    }
}
