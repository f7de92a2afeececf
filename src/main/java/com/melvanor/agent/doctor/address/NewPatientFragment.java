/*
 * Fragment version of the patient list. It sends the same request and uses the same adapter and
 * detail navigation as the activity, and adds a shimmer placeholder and reloads driven by the
 * event bus. createView inflates the layout into rootView. initView then registers on the
 * EventBus, binds the views to rootView, hides the list behind a running shimmer and sets up the
 * list, whose refresh() starts loadData. Either accept overload dismisses the loading dialog and
 * swaps the shimmer back for the list. The strings "refreshExpertInfo" and "setRemarkRefresh"
 * trigger a reload; the bus registration is dropped in onDestroyView and the bindings in
 * onDestroy.
 */
package com.melvanor.agent.doctor.address;

import com.dou361.dialogui.DialogUIUtils;
import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melvanor.agent.doctor.address.adapter.PatientAdapter3;
import com.melvanor.agent.doctor.address.bean.NewPatientBean;
import com.melvanor.agent.doctor.common.base.BaseFragment;
import com.melvanor.agent.doctor.common.base.BasePresenter;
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

public class NewPatientFragment extends BaseFragment implements Callbacks.TextChecker<NewPatientBean> {

    /**
     * Passed into every PatchProxy.proxy call here; the isSupported flag of the result decides
     * whether a method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.xrlv_new_patient_list)
    XRecyclerView xrlvNewPatientList;
    @BindView(R.id.shimmer_layout)
    ShimmerLayout shimmer;
    /**
     * Set by createView and read by initView for binding, so createView must run first.
     */
    private View rootView;
    private PatientAdapter3 adapter;
    private List<NewPatientBean.RecordsBean> records;
    private Dialog loadingDialog;
    /**
     * Returned by ButterKnife.bind in initView and released in onDestroy.
     */
    private Unbinder unbinder;


    @Override
    public BasePresenter createPresenter() {
        return createDataLoader();
    }

    @Override
    public View createView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 330, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Inflated without a parent. ButterKnife.bind in initView then reads the list and shimmer
        // views from this tree.
        rootView = View.inflate(getActivity(), R.layout.activity_new_patient, null);
        return rootView;
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 331, new Class[0], void.class).isSupported) {
            return;
        }
        // Registers before anything loads. Because messageEventBus is sticky, a matching string
        // event posted earlier is delivered right away and runs loadData.
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, rootView);
        // The list stays hidden while the shimmer animates, until either accept overload reverses
        // this.
        xrlvNewPatientList.setVisibility(View.GONE);
        shimmer.setVisibility(View.VISIBLE);
        shimmer.startShimmerAnimation();
        // Created before initRecyclerView hands it to the adapter. It is then only refilled or
        // cleared in place.
        records = new ArrayList<>();
        initRecyclerView();
    }

    private void initRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 332, new Class[0], void.class).isSupported) {
            return;
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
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
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 340, new Class[0], void.class).isSupported) {
                    return;
                }
                loadData();
                // The field is nulled by unbind, so the header is only stopped while the view is
                // bound.
                if (xrlvNewPatientList != null) {
                    xrlvNewPatientList.refreshComplete();
                }
            }

            @Override
            public void onLoadMore() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 341, new Class[0], void.class).isSupported) {
                    return;
                }
                // Repeats the full request without a page parameter, so a successful reply
                // replaces the rows.
                loadData();
            }
        });
        adapter = new PatientAdapter3(getActivity(), records);
        adapter.setItemClickListener(new PatientAdapter3.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(View view, int position) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 342,
                        new Class[]{View.class, int.class}, void.class).isSupported) {
                    return;
                }
                Postcard postcard = ARouter.getInstance().build("/webservice/web");
                String info = records.get(position).getAccountId() + "";
                if (!TextUtils.isEmpty(info)) {
                    postcard.withString("accountId", info);
                }
                postcard.withString("userId", records.get(position).getUserId() + "");
                postcard.withString("url", "PatientList/detail");
                // The host activity starts the detail route with request code 1.
                postcard.navigation(getActivity(),1);
            }
        });
        xrlvNewPatientList.setAdapter(adapter);
        // Triggers the first load, which ends the shimmer when the reply arrives.
        xrlvNewPatientList.refresh();
    }

    /**
     * Left empty because the first load already comes from refresh() in initRecyclerView.
     */
    @Override
    public void initData() {

    }

    /**
     * Delivered on the main thread. Both recognised strings cause the same reload, and any other
     * string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void messageEventBus(String content) {
        if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 333, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        if (content.equals("refreshExpertInfo")) {
            loadData();
        } else if (content.equals("setRemarkRefresh")) {
            loadData();
        }
    }

    private void loadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 334, new Class[0], void.class).isSupported) {
            return;
        }
        //展示进度条
        loadingDialog = DialogUIUtils.showLoading(getActivity(), "", true, false, false, true).show();
        Map<String, String> map = new HashMap<>();
        // Same rule as the activity: empltype "0" sends the stored doctorId as expertId. Any other
        // value, or the "" default, sends the stored expertId.
        if (((String) SpUtils.getInstance().get("empltype", "")).equals("0")) {
            map.put("expertId", SpUtils.getInstance().get("doctorId", "") + "");
        } else {
            map.put("expertId", SpUtils.getInstance().get("expertId", "") + "");
        }
        ((DataLoader) presenter).getRegisterList(this, map, NewPatientBean.class);
    }

    public DataLoader createDataLoader() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 335, new Class[0],
                DataLoader.class);
        if (result.isSupported) {
            return (DataLoader) result.result;
        }
        return new DataLoader();
    }

    /**
     * Success path. The shimmer is replaced by the list before the bean is checked, so the
     * placeholder ends even for a null bean. A non-empty records list replaces the rows. A null or
     * empty one clears the rows, so a person with no records sees an empty list instead of results
     * from an earlier load, and then marks the list as having no more data.
     */
    @Override
    public void accept(NewPatientBean concernedPatientBean) {
        if (PatchProxy.proxy(new Object[]{concernedPatientBean}, this, changeQuickRedirect, false, 336, new Class[]{NewPatientBean.class}, void.class).isSupported) {
            return;
        }
        DialogUIUtils.dismiss(loadingDialog);
        xrlvNewPatientList.setVisibility(View.VISIBLE);
        shimmer.setVisibility(View.GONE);
        shimmer.stopShimmerAnimation();
        if (concernedPatientBean != null) {
            List<NewPatientBean.RecordsBean> records = concernedPatientBean.getRecords();
            if (records != null && records.size() > 0) {
                this.records.clear();
                this.records.addAll(records);
                adapter.notifyDataSetChanged();
                if (xrlvNewPatientList != null) {
                    xrlvNewPatientList.refreshComplete();
                }
            } else {
                this.records.clear();
                adapter.notifyDataSetChanged();
                xrlvNewPatientList.setNoMore(true);
            }
        }
    }

    /**
     * Text or failure path: ends the placeholder and shows the list with whatever rows it already
     * had.
     */
    @Override
    public void accept(String s) {
        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 337, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        DialogUIUtils.dismiss(loadingDialog);
        xrlvNewPatientList.setVisibility(View.VISIBLE);
        shimmer.setVisibility(View.GONE);
        shimmer.stopShimmerAnimation();
    }

    /**
     * Releases the view bindings. This runs after onDestroyView in the fragment lifecycle, so the
     * bus registration is already gone by this point.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 338, new Class[0], void.class).isSupported) {
            return;
        }
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Unregistering here stops bus events from reaching loadData once the view has been torn down.
     */
    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 339, new Class[0], void.class).isSupported) {
            return;
        }
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
