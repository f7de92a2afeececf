/*
 * Drives the doctor home screen: a pull-to-refresh list of today's patients under a header that
 * holds the doctor's profile, studio statistics and a grid of app shortcuts. initView reads the
 * account settings from SpUtils, builds the list and header, then starts a refresh whose listener
 * requests the unread message count, today's data, doctor info and expert info, and checks the
 * token. The app grid is built only once the signed-organisation request answers, whether it
 * succeeds or fails. DataLoader replies come back through accept(Object), which routes each bean
 * type to a show or save method. String events from EventBus re-run subsets of these requests;
 * homeList and appList back the two adapters and are shared with them.
 */
package com.melvanor.agent.doctor.home;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.melvanor.agent.doctor.common.base.BaseFragment;
import com.melvanor.agent.doctor.common.base.BasePresenter;
import com.melvanor.agent.doctor.common.event.MyAppsBean;
import com.melvanor.agent.doctor.common.http.Callbacks;
import com.melvanor.agent.doctor.common.http.DataLoader;
import com.melvanor.agent.doctor.common.receiver.BadgeIntentService;
import com.melvanor.agent.doctor.common.utils.Base64Utils;
import com.melvanor.agent.doctor.common.utils.MyAppsCache;
import com.melvanor.agent.doctor.common.utils.QrBitmapUtil;
import com.melvanor.agent.doctor.common.utils.SpUtils;
import com.melvanor.agent.doctor.common.utils.ToastUtils;
import com.melvanor.agent.doctor.common.utils.TrackUtils;
import com.melvanor.agent.doctor.home.adapter.HomeListAdapter;
import com.melvanor.agent.doctor.home.adapter.MyAppsAdapter;
import com.melvanor.agent.doctor.home.bean.CheckToken;
import com.melvanor.agent.doctor.home.bean.CheckTokenBean;
import com.melvanor.agent.doctor.home.bean.DoctorInfoBean;
import com.melvanor.agent.doctor.home.bean.GetExpertInfoBean;
import com.melvanor.agent.doctor.home.bean.GetPatientUrlBean;
import com.melvanor.agent.doctor.home.bean.GetSignOrgBean;
import com.melvanor.agent.doctor.home.bean.HomeByToadyBean;
import com.melvanor.agent.doctor.home.bean.HomeListBean;
import com.melvanor.agent.doctor.home.bean.MessageCountBean;
import com.melvanor.agent.doctor.home.bean.UpdataTodayViewStatusBean;
import com.melvanor.agent.doctor.home.dialog.SelectExpertDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

/**
 * Within this class, DataLoader replies are handled through the two accept overloads, and the
 * onXxxResult methods are reached only from accept(Object), which picks one by the runtime type of
 * the reply.
 */
public class HomeFrgment extends BaseFragment implements View.OnClickListener,
        Callbacks.TextCallback, Callbacks.ItemHandler, Callbacks.TokenListener,
        Callbacks.GroupSetter, Callbacks.CodeCallback, Callbacks.TextSetter,
        Callbacks.TextListener, Callbacks.CacheCallback {
    /**
     * Sum of the per-sender unread counts from the last message-count reply. It is reset to zero
     * by the updateMsgCount event and recomputed in showMessageCount.
     */
    private int msgCount = 0;
    //小红点
    private QBadgeView badgeView;
    private RelativeLayout bookingLayout;
    private RelativeLayout patientLayout;
    @BindView(R.id.img_push_count)
    ImageView imgPushCount;
    //下拉刷新组件
    @BindView(R.id.xrlv_home_list)
    XRecyclerView xrlvHomeList;

    /**
     * Inflated from home_xrlv_head in initHeadView; every header field below is looked up in it,
     * so they stay null until initHeadView has run.
     */
    private View headerView;
    private ImageView iconView;
    private ImageView refreshView;
    private ImageView qrCodeView;
    private ImageView expertQrView;
    private TextView sizeView;
    private TextView nameView;
    private TextView emplTypeView;
    private TextView deptView;
    private TextView addressView;
    private TextView moneyView;
    private TextView patientCountView;
    private TextView bookingCountView;
    private TextView integralCountView;
    private RelativeLayout moneyLayout;
    //员工类型
    private String emplType;
    /**
     * Keys the MyAppsCache, so each account keeps its own saved app list.
     */
    private String accountId;
    /**
     * At most one loading dialog is tracked here; requestTodayData dismisses the old one before
     * showing a new one, and showTodayData or the string callback dismiss it.
     */
    private Dialog loadingDialog;
    //今日就诊问诊数据适配器
    private HomeListAdapter homeAdapter;
    /**
     * The same list object is handed to HomeListAdapter, so showTodayData clears and refills it in
     * place rather than replacing it; otherwise the adapter would keep drawing the old list.
     */
    private List<HomeListBean> homeList;
    private MyAppsAdapter appAdapter;
    private RecyclerView appRecyclerView;
    /**
     * Unlike homeList, this reference is replaced by fresh lists from buildAppList, so every
     * rebuild has to be pushed to the adapter through setApps.
     */
    private List<MyAppsBean> appList;
    /**
     * Copied from todayStart in initStartTime and sent as the dateTime extra when opening the
     * serveConfirm web page.
     */
    private long dateTimeMillis;
    private TextView expertNameView;
    private TextView expertEmplTypeView;
    private RelativeLayout expertDescLayout;
    //点击的数据位置
    private int clickedPosition;
    private MyAppsCache myAppsCache;
    private Unbinder unbinder;

    /**
     * Comma-separated organisation ids from the sign-org reply. It starts out empty, so
     * checkExpertOrg returns 1 until the reply arrives.
     */
    private String expertOrgIds = "";
    //当前时间毫秒值（精确到秒）
    private long todayStart;
    private View rootView;
    /**
     * Stays null until showExpertInfo stores the first expert entry's code; showDoctorQr shows a
     * toast instead of the QR image while it is null.
     */
    private String doctorQrCode;
    @BindView(R.id.txt_headline)
    TextView txtHeadLine;
    @BindView(R.id.rll_title)
    RelativeLayout rllTitle;

    /**
     * The bean cast is safe here only because accept(Object) calls this after an instanceof check.
     */
    public void onExpertInfoResult(Object result) {
        showExpertInfo((GetExpertInfoBean) result);
    }

    /**
     * If the organisation list fails to load, the app grid is still built, using whatever
     * expertOrgIds already holds (empty on first load).
     */
    public void onSignOrgError(String result) {
        initAppGrid();
    }

    /**
     * Returns a DataLoader, and every request method in this class casts presenter to DataLoader.
     */
    public BasePresenter newPresenter() {
        return createPresenter();
    }

    public DataLoader createPresenter() {
        return new DataLoader();
    }

    /**
     * Success path of the first request made in initView; saveExpertOrgs then builds the app grid.
     */
    public void onSignOrgResult(Object result) {
        saveExpertOrgs((GetSignOrgBean) result);
    }

    public void onMessageCountError(String result) {

    }

    /**
     * The message count is summed and shown by showMessageCount.
     */
    public void onMessageCountResult(Object result) {
        showMessageCount((MessageCountBean) result);
    }

    public void onViewStatusError(String result) {

    }

    public void onViewStatusResult(Object result) {
        handleViewStatusUpdate((UpdataTodayViewStatusBean) result);
    }

    public void onDoctorInfoError(String result) {

    }

    public void onTokenResult(Object result) {
        saveToken((CheckToken) result);
    }

    public void onDoctorInfoResult(Object result) {
        showDoctorInfo((DoctorInfoBean) result);
    }


    /**
     * Each reply type is checked in turn against the bean classes requested in this class, and the
     * first match is handled.
     */
    @Override
    public void accept(Object result) {
        if (result instanceof GetExpertInfoBean) {
            onExpertInfoResult(result);
        } else if (result instanceof GetSignOrgBean) {
            onSignOrgResult(result);
        } else if (result instanceof MessageCountBean) {
            onMessageCountResult(result);
        } else if (result instanceof UpdataTodayViewStatusBean) {
            onViewStatusResult(result);
        } else if (result instanceof CheckToken) {
            onTokenResult(result);
        } else if (result instanceof DoctorInfoBean) {
            onDoctorInfoResult(result);
        } else if (result instanceof GetPatientUrlBean) {
            onPatientUrlResult(result);
        } else {
            // A reply matching none of the types above is cast to HomeByToadyBean, so any new
            // request type must get its own instanceof branch before this fallback.
            showTodayData((HomeByToadyBean) result);
        }
    }

    /**
     * String replies only dismiss the loading dialog, so a failed today-data request does not
     * leave the spinner showing.
     */
    @Override
    public void accept(String result) {
        DialogUIUtils.dismiss(loadingDialog);
    }

    public void onPatientUrlResult(Object result) {
        handlePatientUrl((GetPatientUrlBean) result);
    }

    public void onPatientUrlError(String result) {

    }

    public void onExpertInfoError(String result) {

    }

    public void onTokenError(String result) {

    }

    @Override
    public View createView() {
        // Kept in a field so that initView can bind ButterKnife to the same inflated root.
        rootView = View.inflate(getActivity(), R.layout.home_fragment, null);
        return rootView;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Must come first, because xrlvHomeList and imgPushCount are injected here and
        // initXRecyclerView uses them straight away.
        unbinder = ButterKnife.bind(this, rootView);
        // Paired with the unregister in onDestroyView. The subscriber is sticky, so the last
        // posted string event is delivered as soon as registration happens.
        EventBus.getDefault().register(this);
        // emplType and accountId must be read before initXRecyclerView, because building the
        // header and the first refresh both depend on them.
        emplType = (String) SpUtils.getInstance().get("empltype", "");
        accountId = (String) SpUtils.getInstance().get("accountId", "");
        // Creates the app cache for this account; it must exist before buildAppList runs.
        myAppsCache = new MyAppsCache(getActivity(), accountId);
        homeList = new ArrayList<>();
        appList = new ArrayList<>();

        badgeView = new QBadgeView(getActivity());
        // Builds the list and header and starts the first refresh.
        initXRecyclerView();

        // The signed-organisation reply or error leads to initAppGrid, so the app grid appears
        // only after this request finishes.
        Map<String, String> params = new HashMap<>();
        ((DataLoader) presenter).getSignOrgList(this, params, GetSignOrgBean.class);
    }

    /**
     * Handles the two title-bar buttons, message centre and QR scanning, each after recording a
     * tracking event.
     */
    @OnClick({R.id.view, R.id.img_rollback})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.view) {
            TrackUtils.onEvent(getActivity(), "FirstPage_MessageCenter");
            ARouter.getInstance().build("/messagecenter/center").navigation();
        } else if (id == R.id.img_rollback) {
            // Scanning needs the camera. If permission is missing, it is requested with request
            // code 2 on API 23 and above, and the method returns without navigating, so the user
            // has to tap again once permission is granted.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= 23) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 2);
                }
                return;
            }
            TrackUtils.onEvent(getActivity(), "FirstPage_SkipAction");
            ARouter.getInstance().build("/verification/scancode").navigation();//扫码
        }
    }

    /**
     * 今日就诊头一栏event bus事件处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void messageEventBus(String event) {
        // Event strings are compared exactly; an unknown string does nothing. Because delivery is
        // sticky, a string posted before this fragment registered is still handled once
        // registration happens.
        if (event.equals("notifyHomeApps")) {
            appList = buildAppList();
            // The "more" tile is appended after buildAppList has filtered and de-duplicated the
            // list, so it always ends up as the last grid cell.
            appList.add(new MyAppsBean("", R.mipmap.home_more));
            appAdapter.setApps(appList);
            //更新推送消息小红点个数
        } else if (event.equals("updateMsgCount")) {
            // Cleared before the request so that the reply's sum starts from zero.
            msgCount = 0;
            requestMessageCount();
            //切换工作室更新今日就诊和总览
        } else if (event.equals("refreshExpertInfo")) {
            // The employee type is read again first, because every request below and
            // updateExpertView branch on emplType.
            emplType = (String) SpUtils.getInstance().get("empltype", "");
            requestMessageCount();
            requestTodayData();
            requestDoctorInfo();
            requestExpertInfo();
            // Runs right after the requests are sent, so the header blocks switch straight away
            // while the new data is still loading.
            updateExpertView();
        } else if (event.equals("refreshImg")) {
            requestExpertInfo();
        } else if (event.equals("refreshMsgCount")) {
            //刷新消息数
            requestMessageCount();
            //更新今日就诊和线上问诊
        } else if (event.equals("refreshTodayData") || event.equals("updateHomeToday") || event.equals("setRemarkRefresh")) {
            requestTodayData();
        } else if (event.equals("homeNewMessage")) {
            if (appAdapter != null) {
                appAdapter.setEditMode(0);
            }
        }
    }

    /**
     * 读取缓存的应用列表并按条件过滤
     */
    public List<MyAppsBean> buildAppList() {
        // Reads a stored flag that defaults to "1" and the studio type. The flag is written back
        // as "0" below, so the extra cache entry is added only once for each stored value.
        String admission = (String) SpUtils.getInstance().get("129", "1");
        String studioType = (String) SpUtils.getInstance().get("studioType", "");
        List<MyAppsBean> cachedApps = myAppsCache.loadList(accountId);
        // The appended item is saved back to the cache, so later calls load it from the cache
        // instead of adding it again.
        if (admission.equals("1")) {
            SpUtils.getInstance().put("129", "0");
            cachedApps.add(new MyAppsBean("", R.mipmap.home_commodity));
            myAppsCache.saveList(accountId, cachedApps);
        }

        // Copies the cached apps into a new list, skipping entries by name, employee type and
        // checkExpertOrg, so the cached list itself is left unfiltered.
        List<MyAppsBean> apps = new ArrayList<>();
        for (int i = 0; i < cachedApps.size(); i++) {
            if (cachedApps.get(i).getName().equals("")) {
                continue;
            }
            if (emplType.equals("1") && cachedApps.get(i).getName().equals("")) {
                continue;
            }
            if (cachedApps.get(i).getName().equals("") && checkExpertOrg() == 1) {
                continue;
            }
            apps.add(cachedApps.get(i));
        }
        // Several cached entries can share a name, for example after the one-time append above, so
        // duplicates are removed by name.
        apps = removeDuplicateApps(apps);
        return apps;
    }

    /**
     * 去除重复对象
     */
    public List<MyAppsBean> removeDuplicateApps(List<MyAppsBean> list) {
        // Keeps the first entry for each name and removes later ones in place. j counts down, so
        // removing index j does not shift any entry still to be compared. Example: A,B,A,C,B
        // becomes A,B,C,B at i=0, then A,B,C at i=1.
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; --j) {
                if (TextUtils.equals(list.get(j).getName(), list.get(i).getName())) {
                    list.remove(j);
                }
            }
        }
        return list;
    }

    /**
     * 检查我的工作室对应的专家点是否在已签名列表里，在则返回0，否则返回1
     */
    public int checkExpertOrg() {
        // Example: expertOrgIds "5,7" with stored expertOrgId "7" returns 0; with "9" it returns
        // 1. A null or empty list also returns 1.
        if (expertOrgIds != null && !expertOrgIds.equals("")) {
            String[] orgs = expertOrgIds.split(",");
            String expertOrgId = (String) SpUtils.getInstance().get("expertOrgId", "");
            for (int i = 0; i < orgs.length; i++) {
                if (orgs[i].equals(expertOrgId)) {
                    return 0;
                }
            }
        }
        return 1;
    }

    /**
     * 设置显示红点个数
     */
    private void setPushBadgeCount(int count) {
        // Re-binds the shared QBadgeView to the push icon each time and sets its number and style.
        badgeView.bindTarget(imgPushCount)  //绑定到的View
                .setBadgeNumber(count)  //消息个数
                .setBadgeTextSize(9, true).setBadgePadding(3, true)
                .setBadgeBackgroundColor(ContextCompat.getColor(getActivity(), R.color.home_badge))
                .setGravityOffset(4, 4, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the badge from the count that showMessageCount stored, so returning to the
        // fragment shows the last known number without a new request.
        setPushBadgeCount((int) SpUtils.getInstance().get("jPushCount", 0));
    }

    /**
     * 初始化下拉刷新组件
     */
    private void initXRecyclerView() {
        //获取当前时间对应的毫秒值
        initStartTime();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        xrlvHomeList.setLayoutManager(layoutManager);
        xrlvHomeList.setRefreshProgressStyle(22);
        xrlvHomeList.setLoadingMoreProgressStyle(22);
        xrlvHomeList.setArrowImageView(R.mipmap.iconfont_downgrey);
        xrlvHomeList.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        //添加头布局
        initHeadView();

        xrlvHomeList.getDefaultFootView().setLoadingHint("  ");
        xrlvHomeList.getDefaultFootView().setNoMoreHint(" ");
        xrlvHomeList.setLimitNumberToCallLoadMore(2);
        xrlvHomeList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // The refresh listener is set before refresh() is called at the end of this method, so the
        // first load also goes through onRefresh.
        xrlvHomeList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //重新获取数据
                requestMessageCount();
                // Reloads every header and list source in parallel; the replies arrive separately
                // through accept(Object).
                requestTodayData();
                requestDoctorInfo();
                requestExpertInfo();
                //提交token
                checkTokenExpiry();
                if (xrlvHomeList != null) {
                    // Stops the pull-down animation right after the requests are sent, without
                    // waiting for replies; showTodayData calls refreshComplete again when the data
                    // arrives.
                    xrlvHomeList.refreshComplete();
                }
            }

            @Override
            public void onLoadMore() {
                // Load-more reloads the whole of today's data, because showTodayData clears
                // homeList and rebuilds it rather than appending pages.
                requestTodayData();
            }
        });
        // Passed the shared homeList, so notifyDataSetChanged in showTodayData is enough to redraw
        // it.
        homeAdapter = new HomeListAdapter(getActivity(), homeList);
        homeAdapter.setItemListener(new HomeListAdapter.OnHomeItemListener() {
            @Override
            public void onButtonClick(View view, int position) {
                clickedPosition = position;
                // The button opens the medical-record page only when the row's viewStatus is "0";
                // other values ignore the tap.
                if (homeList.get(position).getViewStatus().equals("0")) {
                    // Rows built from the todayNew list have statusType 1 and get the
                    // updateMedicalRecord path; rows of types 2 and 3 get upMedicalRecord.
                    Intent intent = new Intent(getActivity(), PatientDescActivity.class);
                    //选择性填写病历
                    if (homeList.get(position).getStatusType() == 1) {
                        intent.putExtra("url", "PatientList/detail/medicalRecord/updateMedicalRecord");
                    } else {
                        intent.putExtra("url", "PatientList/detail/medicalRecord/upMedicalRecord");
                    }
                    // clickedPosition was just set to position, so these extras come from the same
                    // tapped row.
                    intent.putExtra("userId", "" + homeList.get(clickedPosition).getUserId());
                    intent.putExtra("patientName", "" + homeList.get(clickedPosition).getAppointName());
                    intent.putExtra("cardId", "" + homeList.get(clickedPosition).getCardId());
                    intent.putExtra("type", homeList.get(clickedPosition).getStatusType());
                    intent.putExtra("treatmentId", homeList.get(clickedPosition).getTreatmentId());
                    startActivity(intent);
                }
            }

            @Override
            public void onItemClick(View view, int position) {
                // Opens the web page for a row, filling patientName with the first non-empty value
                // of remark name, user name and nickname.
                Postcard postcard = ARouter.getInstance().build("/webservice/web");
                String remarkName = homeList.get(position).getRemarkName();
                String userName = homeList.get(position).getUserName();
                if (!TextUtils.isEmpty(remarkName)) {
                    postcard.withString("patientName", remarkName);
                } else if (!TextUtils.isEmpty(userName)) {
                    postcard.withString("patientName", userName);
                } else {
                    postcard.withString("patientName", homeList.get(position).getNickName());
                }
                postcard.withString("cardId", homeList.get(position).getCardId());
                // Type 1 rows open the patient detail page with accountId and userId. Booking rows
                // open the serveConfirmDetail page and pass bookingType instead.
                if (homeList.get(position).getStatusType() == 1) {
                    String accountId = String.valueOf(homeList.get(position).getAccountId());
                    if (!TextUtils.isEmpty(accountId)) {
                        postcard.withString("accountId", accountId);
                    }
                    postcard.withString("userId", "" + homeList.get(position).getUserId());
                    postcard.withString("url", "PatientList/detail");
                } else {
                    postcard.withString("url", "serveConfirmDetail");
                    postcard.withString("bookingType", "" + homeList.get(position).getBookingType());
                }
                postcard.navigation();
            }

            @Override
            public void onIconClick(View view, int position) {
                // A tap on the avatar opens the patient detail page whatever the row type, with
                // the same name fallback as onItemClick.
                Postcard postcard = ARouter.getInstance().build("/webservice/web");
                String accountId = String.valueOf(homeList.get(position).getAccountId());
                if (!TextUtils.isEmpty(accountId)) {
                    postcard.withString("accountId", accountId);
                }
                String remarkName = homeList.get(position).getRemarkName();
                String userName = homeList.get(position).getUserName();
                if (!TextUtils.isEmpty(remarkName)) {
                    postcard.withString("patientName", remarkName);
                } else if (!TextUtils.isEmpty(userName)) {
                    postcard.withString("patientName", userName);
                } else {
                    postcard.withString("patientName", homeList.get(position).getNickName());
                }
                postcard.withString("userId", "" + homeList.get(position).getUserId());
                postcard.withString("cardId", homeList.get(position).getCardId());
                postcard.withString("url", "PatientList/detail");
                postcard.navigation();
            }
        });
        // The adapter is set after the header was added in initHeadView.
        xrlvHomeList.setAdapter(homeAdapter);
        // Starts the initial load through the loading listener set above.
        xrlvHomeList.refresh();
    }

    /**
     * 获取今日就诊内容
     */
    public void requestTodayData() {
        // Dismissing first keeps repeated calls, such as a refresh followed by load-more, from
        // stacking several loading dialogs.
        DialogUIUtils.dismiss(loadingDialog);
        loadingDialog = DialogUIUtils.showLoading(getActivity(), "", true, false, false, true).show();
        Map<String, String> params = new HashMap<>();
        // The same emplType rule is used in requestExpertInfo and requestPatientUrl: type "0"
        // sends its own doctorId as expertId, and any other type sends the stored expertId.
        if (emplType.equals("0")) {
            params.put("expertId", "" + SpUtils.getInstance().get("doctorId", ""));
        } else {
            params.put("expertId", "" + SpUtils.getInstance().get("expertId", ""));
        }
        ((DataLoader) presenter).getWelcomeAccountToday(this, params, HomeByToadyBean.class);
    }

    /**
     * 获取医生信息
     */
    public void requestDoctorInfo() {
        Map<String, String> params = new HashMap<>();
        // Unlike the studio requests, doctor info is always fetched by the logged-in doctorId,
        // whatever emplType is.
        params.put("doctorId", "" + SpUtils.getInstance().get("doctorId", ""));
        ((DataLoader) presenter).getDoctorInfo(this, params, DoctorInfoBean.class);
    }

    /**
     * 小红点，消息数
     */
    private void requestMessageCount() {
        Map<String, String> params = new HashMap<>();
        // accountId is read again from SpUtils instead of using the field, so the request follows
        // the stored value at call time.
        params.put("receiverId", (String) SpUtils.getInstance().get("accountId", ""));
        ((DataLoader) presenter).countUnreadMessages(this, params, MessageCountBean.class);
    }

    /**
     * 初始化头布局
     */
    private void initHeadView() {
        // Inflated without a parent and attached through addHeaderView below; appRecyclerView,
        // which initAppGrid fills later, lives inside this header.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.home_xrlv_head, null, false);
        appRecyclerView = headerView.findViewById(R.id.rlv_app);
        nameView = headerView.findViewById(R.id.tv_name);
        emplTypeView = headerView.findViewById(R.id.tv_emplType);
        deptView = headerView.findViewById(R.id.tv_dept);
        addressView = headerView.findViewById(R.id.tv_address);
        patientCountView = headerView.findViewById(R.id.patient_count);
        bookingCountView = headerView.findViewById(R.id.booking_count);
        integralCountView = headerView.findViewById(R.id.integral_count);
        moneyView = headerView.findViewById(R.id.money);
        sizeView = headerView.findViewById(R.id.tv_size);
        iconView = headerView.findViewById(R.id.img_icon);
        refreshView = headerView.findViewById(R.id.img_refresh);
        qrCodeView = headerView.findViewById(R.id.img_qr_code);
        expertQrView = headerView.findViewById(R.id.img_expert_qr);
        moneyLayout = headerView.findViewById(R.id.rl_money);
        bookingLayout = headerView.findViewById(R.id.rl_booking);
        patientLayout = headerView.findViewById(R.id.rl_patient);
        expertDescLayout = headerView.findViewById(R.id.rl_expert_desc);
        expertNameView = headerView.findViewById(R.id.expert_name);
        expertEmplTypeView = headerView.findViewById(R.id.expert_emplType);
        // The first layout for type "1"; updateExpertView later sets the same blocks for both
        // types when the studio is switched.
        if (emplType.equals("1")) {
            moneyLayout.setVisibility(View.GONE);
            bookingLayout.setVisibility(View.GONE);
            patientLayout.setVisibility(View.GONE);
            qrCodeView.setVisibility(View.GONE);
            expertDescLayout.setVisibility(View.VISIBLE);
        }

        // All header clicks go to this fragment's onClick, which tells them apart by view id.
        refreshView.setOnClickListener(this);
        qrCodeView.setOnClickListener(this);
        expertQrView.setOnClickListener(this);
        moneyLayout.setOnClickListener(this);
        bookingLayout.setOnClickListener(this);
        patientLayout.setOnClickListener(this);
        xrlvHomeList.addHeaderView(headerView);
    }

    /**
     * 获取专家信息
     */
    public void requestExpertInfo() {
        Map<String, String> params = new HashMap<>();
        // The reply fills the patient, booking and earnings counts, or the expert name, and sets
        // doctorQrCode in showExpertInfo.
        if (emplType.equals("0")) {
            params.put("expertId", "" + SpUtils.getInstance().get("doctorId", ""));
        } else {
            params.put("expertId", "" + SpUtils.getInstance().get("expertId", ""));
        }
        ((DataLoader) presenter).getExpertEarnings(this, params, GetExpertInfoBean.class);
    }

    /**
     * 请求添加患者二维码地址
     */
    public void requestPatientUrl() {
        // The reply goes to handlePatientUrl, which shows the returned link as a patient QR code
        // or shows the server message in a toast.
        TrackUtils.onEvent(getActivity(), "FirstPage_AddPatient");
        Map<String, String> params = new HashMap<>();
        if (emplType.equals("0")) {
            params.put("expertId", "" + SpUtils.getInstance().get("doctorId", ""));
        } else {
            params.put("expertId", "" + SpUtils.getInstance().get("expertId", ""));
        }
        ((DataLoader) presenter).addCustomLinkUrl(this, params, GetPatientUrlBean.class);
    }

    /*提交当前token*/
    private void checkTokenExpiry() {
        // The stored token may carry the "Bearer " prefix added by saveToken. Splitting on dots
        // still puts the JWT payload at index 1: "Bearer aaa.bbb.ccc" gives ["Bearer
        // aaa","bbb","ccc"]. An empty or dot-free token gives a single part, and the check is
        // skipped.
        String token = (String) SpUtils.getInstance().get("token", "");
        String[] strings = token.split("\\.");
        if (strings.length > 1) {
            // The JWT payload is Base64-decoded into JSON, and only its exp claim, in seconds
            // since the epoch, is used.
            String info = Base64Utils.decode(strings[1]);
            CheckTokenBean bean = new Gson().fromJson(info, CheckTokenBean.class);
            long current = System.currentTimeMillis() / 1000;
            // Seconds left before expiry. Example: with exp 50,000 s ahead nothing happens; with
            // 3,600 s ahead, or an already expired token (negative), it is below 72,000 and a new
            // token is requested.
            long time = bean.getExp() - current;
            //小于20小时则更新Token
            if (time < 72000) {
                ((DataLoader) presenter).checkToken(this, CheckToken.class);
            }
        }
    }

    /**
     * 初始化宫格布局
     */
    private void initAppGrid() {
        // Needs expertOrgIds to be loaded for checkExpertOrg, and appRecyclerView from the header,
        // so it runs from the sign-org callbacks after initHeadView.
        appList = buildAppList();
        appList.add(new MyAppsBean("", R.mipmap.home_more));
        // Four columns, vertical, not reversed.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false);
        appRecyclerView.setLayoutManager(gridLayoutManager);
        appAdapter = new MyAppsAdapter(getActivity(), appList);
        appAdapter.setListener(new MyAppsAdapter.OnMyAppClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Dispatches on the tapped tile's display name; each branch records a tracking
                // event where present and opens a route, an activity, a dialog or the patient QR
                // request.
                String name = appList.get(position).getName();
                if (name.equals("")) {
                    TrackUtils.onEvent(getActivity(), "FirstPage_OutAppointment");
                    ARouter.getInstance().build("/webservice/web").withString("url", "serveConfirm")
                            .withString("dateTime", "" + dateTimeMillis).withString("type", "0").navigation();
                } else if (name.equals("")) {
                    requestPatientUrl();
                } else if (name.equals("")) {
                    TrackUtils.onEvent(getActivity(), "FirstPage_GroupMessageSend");
                    ARouter.getInstance().build("/webservice/web").withString("url", "massSend").withString("expertId", (String) SpUtils.getInstance().get("expertId", "")).navigation();
                } else if (name.equals("")) {
                    TrackUtils.onEvent(getActivity(), "FirstPage_MineAssitant");
                    ARouter.getInstance().build("/studio/assistant").navigation();
                } else if (name.equals("")) {
                    ARouter.getInstance().build("/webservice/web").withString("url", "healthTeach").withString("expertId", (String) SpUtils.getInstance().get("expertId", "")).navigation();
                } else if (name.equals("")) {
                    TrackUtils.onEvent(getActivity(), "FirstPage_MineTimeOrder");
                    ARouter.getInstance().build("/webservice/web").withString("url", "orderPlan").withString("expertId", (String) SpUtils.getInstance().get("expertId", "")).navigation();
                } else if (name.equals("")) {
                    Intent intent = new Intent(getActivity(), ExpertClassActivity.class);
                    startActivity(intent);
                } else if (name.equals("")) {
                    ARouter.getInstance().build("/webservice/web").withString("url", "serveConfirm")
                            .withString("dateTime", "" + dateTimeMillis).withString("type", "4")
                            .withString("expertId", (String) SpUtils.getInstance().get("expertId", "")).navigation();
                } else if (name.equals("")) {
                    TrackUtils.onEvent(getActivity(), "FirstPage_MoreService");
                    Intent intent = new Intent(getActivity(), MyAppsActivity.class);
                    startActivity(intent);
                } else if (name.equals("")) {
                    TrackUtils.onEvent(getActivity(), "FirstPage_SwitchSpace");
                    // Opens the studio-switch dialog for the current expertId; setCancelable is
                    // called after show, so the dialog can be dismissed by back or outside taps.
                    SelectExpertDialog dialog = new SelectExpertDialog(getActivity(), (String) SpUtils.getInstance().get("expertId", ""));
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    dialog.show();
                    dialog.setCancelable(true);
                    if (appAdapter != null) {
                        appAdapter.setEditMode(1);
                    }
                } else if (name.equals("")) {
                    TrackUtils.onEvent(getActivity(), "FirstPage_AntenatalCare");
                    Intent intent = new Intent(getActivity(), ReminderActivity.class);
                    startActivity(intent);
                } else if (name.equals("")) {
                    TrackUtils.onEvent(getActivity(), "FirstPage_MineAssitant");
                    ARouter.getInstance().build("/studio/assistant").navigation();
                } else if (name.equals("")) {
                    TrackUtils.onEvent(getActivity(), "FirstPage_HealthyService");
                    ARouter.getInstance().build("/health/service").navigation();
                } else if (name.equals("")) {
                    ARouter.getInstance().build("/webservice/web").withString("url", "voucher/voucherAddressBook")
                            .withString("doctorId", (String) SpUtils.getInstance().get("expertId", "")).navigation();
                }
            }
        });
        appRecyclerView.setAdapter(appAdapter);
    }

    /**
     * 员护切换刷新界面
     */
    public void updateExpertView() {
        // Syncs the header blocks with emplType after a studio switch; a value other than "0" or
        // "1" leaves the visibility as it was.
        if (emplType.equals("0")) {
            moneyLayout.setVisibility(View.VISIBLE);
            bookingLayout.setVisibility(View.VISIBLE);
            patientLayout.setVisibility(View.VISIBLE);
            qrCodeView.setVisibility(View.VISIBLE);
            expertDescLayout.setVisibility(View.GONE);
        } else if (emplType.equals("1")) {
            moneyLayout.setVisibility(View.GONE);
            bookingLayout.setVisibility(View.GONE);
            patientLayout.setVisibility(View.GONE);
            qrCodeView.setVisibility(View.GONE);
            expertDescLayout.setVisibility(View.VISIBLE);
        }
        // For type "1" the current appList is pruned in place; otherwise the list is rebuilt from
        // the cache with the "more" tile added at the end.
        if (emplType.equals("1")) {
            if (appList != null && appList.size() > 0) {
                for (int i = 0; i < appList.size(); i++) {
                    if (appList.get(i).getName().equals("")) {
                        appList.remove(i);
                    }
                }
            }

        } else {
            appList = buildAppList();
            appList.add(new MyAppsBean("", R.mipmap.home_more));
        }

        // The grid may not exist yet if the sign-org reply has not arrived; the list is still
        // prepared for initAppGrid to rebuild later.
        if (appAdapter != null) {
            appAdapter.setApps(appList);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in initView, so each new view registers again without a duplicate
        // subscription.
        EventBus.getDefault().unregister(this);
    }


    /**
     * 获取当前时间（精确到秒）的毫秒值
     */
    private void initStartTime() {
        Date date = new Date();
        // Formatting to whole seconds and parsing back in the same default time zone drops the
        // milliseconds.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String str = format.format(date);
        try {
            // Example: 10:15:30.789 comes back as 10:15:30.000. A ParseException leaves both
            // fields at their previous value, 0 on first use.
            todayStart = format.parse(str).getTime();
            dateTimeMillis = todayStart;
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Clicks from the header views registered in initHeadView; both QR icons show the same
        // doctor code.
        if (id == R.id.img_refresh) {
            requestTodayData();
        } else if (id == R.id.img_qr_code) {
            showDoctorQr();
        } else if (id == R.id.img_expert_qr) {
            showDoctorQr();
        } else if (id == R.id.rl_patient) {//患者
            TrackUtils.onEvent(getActivity(), "FirstPage_PatientNum");
            // Posted as a sticky event, so a subscriber that registers later, such as a patient
            // page, still receives it.
            EventBus.getDefault().postSticky("toPatientFragment");
        } else if (id == R.id.rl_booking) {//预约
            //今日线下问诊
            TrackUtils.onEvent(getActivity(), "FirstPage_AppointNum");
            ARouter.getInstance().build("/webservice/web").withString("url", "serveConfirm")
                    .withString("dateTime", "" + dateTimeMillis).withString("type", "0").navigation();
        } else if (id == R.id.rl_money) {//收益
            TrackUtils.onEvent(getActivity(), "FirstPage_AccountBlance");
            ARouter.getInstance().build("/profit/profitDetails").navigation();
        }
    }

    private void showDoctorQr() {
        TrackUtils.onEvent(getActivity(), "FirstPage_DoctorQR");
        // doctorQrCode is filled only by a successful expert-info reply.
        if (doctorQrCode != null) {
            QrBitmapUtil.showDoctorQrCode(getActivity(), doctorQrCode);
        } else {
            ToastUtils.show(getActivity(), "该医生二维码尚未生成，请联系客服。");
        }
    }

    /**
     * 解绑视图
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Views are unbound in onDestroy rather than onDestroyView, so the bound fields stay set
        // between the two calls.
        unbinder.unbind();
    }

    public void showDoctorInfo(DoctorInfoBean bean) {
        // Nothing changes unless the reply is flagged valid and has a res body.
        if (bean.isValue()) {
            DoctorInfoBean.ResBean info = bean.getRes();
            if (info != null) {
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.patient_icon)
                        .error(R.mipmap.patient_icon)
                        .priority(Priority.HIGH)
                        .transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop());
                // An empty picture URL loads the placeholder drawable through the same circle-crop
                // options, so the avatar keeps the same round style.
                if (!TextUtils.isEmpty(info.getDoctorPictUrl())) {
                    Glide.with(this)
                            .load(info.getDoctorPictUrl())
                            .apply(options)
                            .into(iconView);
                } else {
                    Glide.with(this)
                            .load(Integer.valueOf(R.mipmap.patient_icon))
                            .apply(options)
                            .into(iconView);
                }
                nameView.setText(info.getEmplname());
                emplTypeView.setText(info.getEmplTypeName());
                // A null department name keeps the text that is already shown instead of clearing
                // it.
                if (info.getDeptidName() != null) {
                    deptView.setText(info.getDeptidName());
                }
                addressView.setText(info.getOrgName());
            }
        }
    }

    public void showMessageCount(MessageCountBean bean) {
        if (bean != null) {
            List<MessageCountBean.Data> data = bean.getDatas();
            // Example: two senders with 2 and 3 unread give msgCount 5.
            msgCount = 0;
            if (data != null && data.size() > 0) {
                for (MessageCountBean.Data d : data) {
                    msgCount += d.getMsgCount();
                }
            }
            setPushBadgeCount(msgCount);
            // Stored so that onResume can restore the badge without a new request.
            SpUtils.getInstance().put("jPushCount", msgCount);
            //其他未读消息数
            int others = (Integer) SpUtils.getInstance().get("unreadMsgCount", 0);
            // The launcher icon count adds unread messages kept elsewhere under unreadMsgCount;
            // the device maker chooses between the badge service and ShortcutBadger.
            int badgeCount = msgCount + others;
            if (Build.MANUFACTURER.equalsIgnoreCase("")) {
                getActivity().startService(new Intent(getActivity(), BadgeIntentService.class)
                        .putExtra("badgeCount", badgeCount));
            } else {
                ShortcutBadger.applyCount(getActivity(), badgeCount);
            }
        }
    }

    public void showTodayData(HomeByToadyBean data) {
        // Closes the dialog shown by requestTodayData, whichever request started it.
        DialogUIUtils.dismiss(loadingDialog);
        if (data != null) {
            // The total is written followed by a closing parenthesis.
            sizeView.setText("" + data.getTotalCount() + ")");
            // Rows are rebuilt from scratch in a fixed order: first todayNew, then bookToday, then
            // todayBook.
            homeList.clear();
            List<HomeByToadyBean.TodayNewBean> todayNew = data.getTodayNew();
            List<HomeByToadyBean.BookTodayBean> bookToday = data.getBookToday();
            List<HomeByToadyBean.TodayBookBean> todayBook = data.getTodayBook();
            // todayNew rows get statusType 1, use createTime as the time, and have bookingState
            // "0".
            if (todayNew != null && todayNew.size() > 0) {
                for (int i = 0; i < todayNew.size(); i++) {
                    HomeListBean bean = new HomeListBean();
                    bean.setStatusType(1);
                    bean.setAccountId(todayNew.get(i).getAccountId());
                    bean.setBookingType(todayNew.get(i).getBookingType());
                    bean.setTime(todayNew.get(i).getCreateTime());
                    bean.setNickName(todayNew.get(i).getNickName());
                    bean.setOpenId(todayNew.get(i).getOpenId());
                    bean.setPapersNum(todayNew.get(i).getPapersNum());
                    bean.setPictureUrl(todayNew.get(i).getPictureUrl());
                    bean.setUserBd(todayNew.get(i).getUserBd());
                    bean.setUserName(todayNew.get(i).getUserName());
                    bean.setUserPhone(todayNew.get(i).getUserPhone());
                    bean.setUserSex(todayNew.get(i).getUserSex());
                    bean.setUserId(todayNew.get(i).getUserId());
                    bean.setCardId(todayNew.get(i).getCardId());
                    bean.setRemarkName(todayNew.get(i).getRemarkName());
                    bean.setAppointName(todayNew.get(i).getAppointName());
                    bean.setViewStatus(todayNew.get(i).getViewStatus());
                    bean.setBookingState("0");
                    bean.setMonthAge(todayNew.get(i).getMonthAge());
                    bean.setTreatmentId(todayNew.get(i).getTreatmentId());
                    homeList.add(bean);
                }
            }
            if (bookToday != null && bookToday.size() > 0) {
                for (int i = 0; i < bookToday.size(); i++) {
                    HomeListBean bean = new HomeListBean();
                    // bookToday rows get statusType 2 and use seeDoctorStartTime as the time;
                    // bookingState is set to "0".
                    bean.setStatusType(2);
                    bean.setAccountId(bookToday.get(i).getAccountId());
                    bean.setBookingType(bookToday.get(i).getBookingType());
                    bean.setTime(bookToday.get(i).getSeeDoctorStartTime());
                    bean.setNickName(bookToday.get(i).getNickName());
                    bean.setOpenId(bookToday.get(i).getOpenId());
                    bean.setPapersNum(bookToday.get(i).getPapersNum());
                    bean.setPictureUrl(bookToday.get(i).getPictureUrl());
                    bean.setUserBd(bookToday.get(i).getUserBd());
                    bean.setUserName(bookToday.get(i).getUserName());
                    bean.setUserPhone(bookToday.get(i).getUserPhone());
                    bean.setUserSex(bookToday.get(i).getUserSex());
                    bean.setUserId(bookToday.get(i).getUserId());
                    bean.setCardId(bookToday.get(i).getCardId());
                    bean.setRemarkName(bookToday.get(i).getRemarkName());
                    bean.setAppointName(bookToday.get(i).getAppointName());
                    bean.setViewStatus(bookToday.get(i).getViewStatus());
                    bean.setBookingState("0");
                    bean.setMonthAge(bookToday.get(i).getMonthAge());
                    bean.setTreatmentId(bookToday.get(i).getTreatmentId());
                    homeList.add(bean);
                }
            }
            if (todayBook != null && todayBook.size() > 0) {
                for (int i = 0; i < todayBook.size(); i++) {
                    HomeListBean bean = new HomeListBean();
                    // todayBook rows get statusType 3 and use bookingDatetime as the time.
                    bean.setStatusType(3);
                    bean.setAccountId(todayBook.get(i).getAccountId());
                    bean.setBookingType(todayBook.get(i).getBookingType());
                    bean.setTime(todayBook.get(i).getBookingDatetime());
                    bean.setNickName(todayBook.get(i).getNickName());
                    bean.setOpenId(todayBook.get(i).getOpenId());
                    bean.setPapersNum(todayBook.get(i).getPapersNum());
                    bean.setPictureUrl(todayBook.get(i).getPictureUrl());
                    bean.setUserBd(todayBook.get(i).getUserBd());
                    bean.setUserName(todayBook.get(i).getUserName());
                    bean.setUserPhone(todayBook.get(i).getUserPhone());
                    bean.setUserSex(todayBook.get(i).getUserSex());
                    bean.setUserId(todayBook.get(i).getUserId());
                    bean.setCardId(todayBook.get(i).getCardId());
                    bean.setRemarkName(todayBook.get(i).getRemarkName());
                    bean.setAppointName(todayBook.get(i).getAppointName());
                    bean.setViewStatus(todayBook.get(i).getViewStatus());
                    // Only this group copies its booking state from the server; the other two
                    // groups set "0".
                    bean.setBookingState(todayBook.get(i).getBookingState());
                    bean.setMonthAge(todayBook.get(i).getMonthAge());
                    bean.setTreatmentId(todayBook.get(i).getTreatmentId());
                    homeList.add(bean);
                }
            }
            // Replaces any refresh spinner and footer text once the list is filled.
            if (homeAdapter != null) {
                homeAdapter.notifyDataSetChanged();
            }
            if (xrlvHomeList != null) {
                xrlvHomeList.refreshComplete();
                xrlvHomeList.setFootViewText("", "");
            }
        } else {
            // A null reply marks the list as having no more data, so load-more stops firing.
            xrlvHomeList.setFootViewText(" ", " ");
            xrlvHomeList.setNoMore(true);
        }
    }

    public void handlePatientUrl(GetPatientUrlBean bean) {
        if (bean != null) {
            // The code is compared as the string "200"; any other code shows the server's message
            // instead of a QR code.
            if (bean.getCode().equals("200")) {
                QrBitmapUtil.showPatientQrCode(getActivity(), bean.getCodeUrl());
            } else {
                ToastUtils.show(getActivity(), bean.getMsg().toString());
            }
        }
    }

    public void showExpertInfo(GetExpertInfoBean bean) {
        if (bean != null) {
            List<GetExpertInfoBean.ResBean> list = bean.getRes();
            if (list != null && list.size() > 0) {

                // Only the first entry is used; an empty or null list leaves the header and
                // doctorQrCode unchanged.
                GetExpertInfoBean.ResBean info = list.get(0);
                SpUtils.getInstance().put("", info.getSdId());
                doctorQrCode = info.getDoctorQrCode();
                // Type "0" fills the statistics blocks, and any other type fills the expert name
                // block.
                if (emplType.equals("0")) {
                    patientCountView.setText("" + info.getTotalPatients());
                    bookingCountView.setText("" + info.getAllBooking());
                    moneyView.setText(info.getEarningsMoney());
                } else {
                    expertNameView.setText("" + info.getExpertName());
                    expertEmplTypeView.setText(info.getEmplTypeName());
                }
            }
        }
    }

    public void saveToken(CheckToken result) {
        if (result != null && result.isValue()) {
            CheckToken.ResBean.DataBean dataBean = result.getRes().getData();
            if (dataBean != null) {
                // Saved with the "Bearer " prefix; checkTokenExpiry still finds the payload, as
                // shown there.
                SpUtils.getInstance().put("token", "Bearer " + dataBean.getToken());
            }
        }
    }

    public void handleViewStatusUpdate(UpdataTodayViewStatusBean bean) {
        // A successful view-status update reloads today's data so the row reflects the new status.
        if (bean != null && bean.getCode() == 200) {
            requestTodayData();
        }
    }

    public void saveExpertOrgs(GetSignOrgBean result) {
        if (result != null) {
            // A null reply keeps the previous expertOrgIds.
            expertOrgIds = result.getOrgList();
        }
        // The grid is built whether or not the reply was null.
        initAppGrid();
    }
}
