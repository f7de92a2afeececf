/*
 * Shows a pull-to-refresh list: a header with a doctor's photo, name, type, department and
 * organisation, followed by menu rows. The menu depends on the stored empltype value, and a tapped
 * row is matched by its label to a tracked ARouter route. Pulling down, the first refresh after
 * setup and the refreshImg event all call loadDoctorInfo, which asks the DataLoader presenter for
 * a DoctorInfoBean; the result comes back through accept(Object) into showDoctorInfo. createView
 * must run before initView, which binds views to rootView, registers with EventBus and builds the
 * list; onDestroyView unregisters.
 */
package com.melvanor.agent.doctor.my;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melvanor.agent.doctor.common.base.BaseFragment;
import com.melvanor.agent.doctor.common.base.BasePresenter;
import com.melvanor.agent.doctor.common.http.Callbacks;
import com.melvanor.agent.doctor.common.http.DataLoader;
import com.melvanor.agent.doctor.common.utils.SpUtils;
import com.melvanor.agent.doctor.common.utils.TrackUtils;
import com.melvanor.agent.doctor.my.adapter.MyListAdapter;
import com.melvanor.agent.doctor.my.bean.DoctorInfoBean;
import com.melvanor.agent.doctor.my.bean.MyListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the click listener for the header's info area and as the callback that receives the
 * loaded doctor info.
 */
public class MyFragment extends BaseFragment implements View.OnClickListener, Callbacks.CacheCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Filled by ButterKnife in initView through MyFragment_ViewBinding, and set back to null by
     * unbind.
     */
    @BindView(R.id.xrlv_my_list)
    XRecyclerView xrlvMyList;

    private View headerView;
    private TextView nameView;
    private TextView emplTypeView;
    private TextView deptView;
    private TextView addressView;
    private ImageView iconView;
    private RelativeLayout infoLayout;
    private MyListAdapter adapter;
    private List<MyListBean> menuList;
    /**
     * The stored employee type; the value "0" selects the longer menu in buildMenuList.
     */
    private String emplType;
    private View rootView;
    /**
     * Kept from initView so that onDestroy can release the bindings.
     */
    private Unbinder unbinder;

    @Override
    public BasePresenter createPresenter() {
        // Returns a DataLoader, the type that loadDoctorInfo later casts presenter to.
        return newPresenter();
    }

    @Override
    public View createView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2156, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Stored in rootView because initView binds ButterKnife to it, so initView cannot run
        // before this.
        rootView = View.inflate(getActivity(), R.layout.my_fragment, null);
        return rootView;
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2157, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        unbinder = ButterKnife.bind(this, rootView);
        // Paired with the unregister call in onDestroyView.
        EventBus.getDefault().register(this);
        menuList = new ArrayList<>();
        // Read before buildMenuList, which depends on it; a missing key gives the default and so
        // the short menu.
        emplType = (String) SpUtils.getInstance().get("empltype", "");
        buildMenuList();
        setupRecyclerView();
    }

    public void buildMenuList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2158, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Example: "0" gives six rows, the four below plus the two shared ones; any other value
        // gives three rows. The labels must match the strings tested in the row click handler.
        if (emplType.equals("0")) {
            menuList.add(new MyListBean("账户余额", R.mipmap.my_money_icon));
            menuList.add(new MyListBean("我的工作台", R.mipmap.my_more));
            menuList.add(new MyListBean("我的排班", R.mipmap.my_pb_icon));
            menuList.add(new MyListBean("我的协作者", R.mipmap.my_assistant_icon));
        } else {
            menuList.add(new MyListBean("我的工作台", R.mipmap.my_more));
        }
        menuList.add(new MyListBean("订单跟踪", R.mipmap.my_order));
        menuList.add(new MyListBean("设置与帮助", R.mipmap.my_setting_icon));
    }

    private void setupRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2159, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        xrlvMyList.setLayoutManager(manager);
        xrlvMyList.setRefreshProgressStyle(22);
        xrlvMyList.setLoadingMoreProgressStyle(22);
        xrlvMyList.setArrowImageView(R.mipmap.iconfont_downgrey);
        xrlvMyList.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        // The header is added before the adapter is set, so it sits above the menu rows.
        addHeaderView();
        xrlvMyList.getDefaultFootView().setLoadingHint("  ");
        xrlvMyList.getDefaultFootView().setNoMoreHint(" ");
        xrlvMyList.setLimitNumberToCallLoadMore(2);
        // This listener only forwards to the default onScrolled and adds no behaviour.
        xrlvMyList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrolled(RecyclerView recyclerView, int i, int i1) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(i), new Integer(i1)}, this, changeQuickRedirect, false, 2168, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onScrolled(recyclerView, i, i1);
            }
        });
        // Refresh is the only action handled; onLoadMore below is empty.
        xrlvMyList.setLoadingListener(new XRecyclerView.LoadingListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // pull to refresh
            @Override
            public void onRefresh() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2169, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // loadDoctorInfo only starts the request, so refreshComplete below runs before the
                // response comes back.
                loadDoctorInfo();
                // The null check covers the case where unbind has already cleared the bound list.
                if (xrlvMyList != null)
                    xrlvMyList.refreshComplete();
            }


            @Override
            public void onLoadMore() {

            }
        });
        adapter = new MyListAdapter(getActivity(), menuList);
        adapter.setOnItemClickListener(new MyListAdapter.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(View view, int position) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 2170, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Rows are told apart by their label text, not by position, so a label renamed in
                // buildMenuList must be renamed here too; a label with no match does nothing. Most
                // branches log a TrackUtils event before routing.
                if (menuList.get(position).getName().equals("账户余额")) {
                    TrackUtils.onEvent(getActivity(), "Mine_Blance");
                    ARouter.getInstance().build("/profit/profitDetails")
                            .navigation();
                } else if (menuList.get(position).getName().equals("我的排班")) {
                    TrackUtils.onEvent(getActivity(), "Mine_TimeOrder");
                    // The 我的排班 row opens the generic web route and passes "orderPlan" as its url
                    // extra.
                    ARouter.getInstance().build("/webservice/web")
                            .withString("url", "orderPlan")
                            .navigation();
                } else if (menuList.get(position).getName().equals("我的协作者")) {
                    TrackUtils.onEvent(getActivity(), "Mine_Assitant");
                    ARouter.getInstance().build("/studio/assistant")
                            .navigation();
                } else if (menuList.get(position).getName().equals("设置与帮助")) {
                    TrackUtils.onEvent(getActivity(), "Mine_SetAndHelp");
                    ARouter.getInstance().build("/setting/setting")
                            .navigation();
                } else if (menuList.get(position).getName().equals("我的协作")) {
                    ARouter.getInstance().build("/chat/cooperation")
                            .navigation();
                } else if (menuList.get(position).getName().equals("我的角色")) {
                    ARouter.getInstance().build("/account/select")
                            .withBoolean("isBack", true)
                            .navigation();
                } else if (menuList.get(position).getName().equals("我的工作台")) {
                    TrackUtils.onEvent(getActivity(), "Mine_WorkSpace");
                    ARouter.getInstance().build("/home/myspps")
                            .navigation();
                } else if (menuList.get(position).getName().equals("订单跟踪")) {
                    ARouter.getInstance().build("/health/order")
                            .navigation();
                }
            }
        });
        xrlvMyList.setAdapter(adapter);
        // This refreshes the list right after the adapter is set: the refresh callback above
        // requests the doctor info through loadDoctorInfo.
        xrlvMyList.refresh();

    }

    private void addHeaderView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2160, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflated without a parent. Its views are looked up once here and reused later by
        // showDoctorInfo.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.my_xrlv_head, null, false);
        nameView = (TextView) headerView.findViewById(R.id.tv_name);
        emplTypeView = (TextView) headerView.findViewById(R.id.tv_emplType);
        deptView = (TextView) headerView.findViewById(R.id.tv_dept);
        addressView = (TextView) headerView.findViewById(R.id.tv_address);
        iconView = (ImageView) headerView.findViewById(R.id.img_icon);
        infoLayout = (RelativeLayout) headerView.findViewById(R.id.rl_info);
        // Clicks on the info area go to this fragment's onClick, which opens MyInfoActivity.
        infoLayout.setOnClickListener(this);
        xrlvMyList.addHeaderView(headerView);

    }

    /**
     * Any String posted on the default bus arrives here; only refreshImg and refreshExpertInfo
     * trigger any action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)//主线程接收消息，粘性事件
    public void messageEventBus(String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 2161, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (message.equals("refreshImg")) {
            loadDoctorInfo();
        } else if (message.equals("refreshExpertInfo")) {
            // Re-reads empltype, then clears the menu first so that buildMenuList does not append
            // a second copy of the rows.
            emplType = (String) SpUtils.getInstance().get("empltype", "");
            menuList.clear();
            buildMenuList();
            // adapter stays null until setupRecyclerView has run.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2162, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyView();
        // Without this call, EventBus would keep a reference to the fragment and go on delivering
        // events after its view is gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only starts the request; the DoctorInfoBean arrives later through accept(Object).
     */
    public void loadDoctorInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2163, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // Appending "" turns the stored doctorId value into a String for the parameter map.
        params.put("doctorId", SpUtils.getInstance().get("doctorId", "") + "");
        ((DataLoader) presenter).getDoctorInfo(this, params, DoctorInfoBean.class);
    }

    public DataLoader newPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2164, new Class[0], DataLoader.class);
        if (result.isSupported) {
            return (DataLoader) result.result;
        }
        return new DataLoader();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2165, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Releases the ButterKnife bindings and sets xrlvMyList to null; MyFragment_ViewBinding
        // throws if this runs twice.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2166, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the header's info area is wired to this listener.
        if (v.getId() == R.id.rl_info) {
            TrackUtils.onEvent(getActivity(), "Mine");
            startActivity(new Intent(getActivity(), MyInfoActivity.class));
        }
    }

    public void showDoctorInfo(DoctorInfoBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 2167, new Class[]{DoctorInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null bean or a null res leaves the header unchanged.
        if (bean != null) {
            DoctorInfoBean.ResBean res = bean.getRes();
            if (res != null) {
                // Both image branches use these options: circle-cropped, with the local
                // patient_icon as placeholder and as the image shown on load error.
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.patient_icon)
                        .error(R.mipmap.patient_icon)
                        .priority(Priority.HIGH)
                        .transform(new CircleCrop());
                // A null or empty picture URL loads the local patient_icon directly.
                if (!TextUtils.isEmpty(res.getDoctorPictUrl())) {
                    Glide.with(this)
                            .load(res.getDoctorPictUrl())
                            .apply(options)
                            .into(iconView);
                } else {
                    Glide.with(this)
                            .load(R.mipmap.patient_icon)
                            .apply(options)
                            .into(iconView);
                }
                nameView.setText(res.getEmplname());
                emplTypeView.setText(res.getEmplTypeName());
                // A null department keeps the previous text instead of clearing it.
                if (res.getDeptidName() != null) {
                    deptView.setText(res.getDeptidName());
                }
                addressView.setText(res.getOrgName());
            }
        }
    }

    @Override
    public void initData() {
    }

    public void onComplete() {

    }

    /**
     * String responses are ignored; only the object form updates the header.
     */
    @Override
    public void accept(String response) {

    }

    /**
     * The cast matches the DoctorInfoBean class requested in loadDoctorInfo.
     */
    @Override
    public void accept(Object data) {
        showDoctorInfo((DoctorInfoBean) data);
    }
}
