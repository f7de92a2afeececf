/*
 * Lets the user open, reorder, add and remove the shortcut apps on the home screen, and saves the
 * chosen set for each account. initView stamps the current time and asks DataLoader for the
 * signed-org list. Either callback, a GetSignOrgBean reply through handleSignOrg or the String
 * callback, leads to initApps. initApps filters the cached list, builds the catalogue and sets up
 * two grids whose adapters share the one myApps list, so adds, removes, drags and Cancel change
 * that list in place and then notify the adapters. The Edit/Done button toggles the editing flag
 * that gates item clicks and long-press dragging. Done writes myApps to MyAppsCache and posts a
 * sticky event, while Cancel reloads the list from the cache; tapping an app outside edit mode
 * calls openApp, which routes by display name.
 */
package com.melvanor.agent.doctor.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melvanor.agent.doctor.common.base.BaseActivity;
import com.melvanor.agent.doctor.common.base.BasePresenter;
import com.melvanor.agent.doctor.common.event.MyAppsBean;
import com.melvanor.agent.doctor.common.http.DataLoader;
import com.melvanor.agent.doctor.common.http.DataLoaderTypes;
import com.melvanor.agent.doctor.common.utils.MyAppsCache;
import com.melvanor.agent.doctor.common.utils.QrCodeDialog;
import com.melvanor.agent.doctor.common.utils.SpUtils;
import com.melvanor.agent.doctor.common.utils.ToastUtils;
import com.melvanor.agent.doctor.home.adapter.AllAppsAdapter;
import com.melvanor.agent.doctor.home.adapter.EditableAppsAdapter;
import com.melvanor.agent.doctor.home.bean.GetPatientUrlBean;
import com.melvanor.agent.doctor.home.bean.GetSignOrgBean;
import com.melvanor.agent.doctor.home.dialog.SelectExpertDialog;

import org.greenrobot.eventbus.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives server replies through both callback interfaces: accept(Object) gets parsed beans, and
 * accept(String) gets a method-type string that here leads to initApps.
 */
public class MyAppsActivity extends BaseActivity implements DataLoaderTypes.ItemHandler, DataLoaderTypes.TextListener {
    /**
     * Read by the PatchProxy guards of this class's own methods; when the proxy result reports
     * isSupported, the method returns at once (with result.result for non-void methods) and skips
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.rollback)
    RelativeLayout rollBack;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_compile)
    TextView tvCompile;
    @BindView(R.id.tv_darg)
    TextView tvDarg;
    @BindView(R.id.my_app_list)
    XRecyclerView myAppXrlv;
    @BindView(R.id.my_allapp_list)
    XRecyclerView myAllAppXrlv;

    /**
     * The user's chosen apps in display order, built in initApps and capped at 11 by onAddClick;
     * the same instance is given to both adapters and saved to MyAppsCache on Done.
     */
    private List<MyAppsBean> myApps;
    /**
     * The full catalogue shown in the lower grid; its positions are what the AllAppsAdapter
     * callbacks index into, and it is not changed after initApps.
     */
    private List<MyAppsBean> availableApps;
    /**
     * Per-account storage for myApps, created in initApps with accountId, read again on Cancel and
     * rewritten on Done.
     */
    private MyAppsCache appStore;
    /**
     * Read live by the click handlers of both grids, which ignore clicks while it is true, and by
     * the drag callback's isLongPressDragEnabled.
     */
    private boolean editing = false;//是否正在编辑
    private EditableAppsAdapter myAppsAdapter;
    private AllAppsAdapter allAppsAdapter;
    private String accountId;
    /**
     * Set by recordCurrentTime in initView and passed as the dateTime extra for both serveConfirm
     * routes in openApp.
     */
    private long nowMillis;//当前时间戳
    private long parsedMillis;//时间戳转换
    /**
     * Comma-separated org ids from the sign-org reply; it stays empty until that reply arrives,
     * and getOrgSignState reads an empty value as unsigned (1).
     */
    private String orgIds = "";

    @Override
    public BasePresenter createPresenter() {
        // The (DataLoader) presenter casts in initView and requestPatientUrl rely on this
        // returning a DataLoader.
        return createDataLoader();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_apps;
    }

    @Override
    public void initView() {
        // Like the other guarded methods, returns early when a patch handles the call.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1796, new Class[0], void.class).isSupported) {
            return;
        }
        // Stamp the time first so openApp can pass it as "dateTime". The app lists are built only
        // after the sign-org reply or error arrives, because getOrgSignState depends on
        // orgIds.
        recordCurrentTime();
        // Sent with no parameters; because this activity is passed as the ItemHandler, a parsed
        // GetSignOrgBean comes back through accept(Object).
        Map<String, String> params = new HashMap<>();
        ((DataLoader) presenter).getSignOrgList((DataLoaderTypes.ItemHandler) this, params, GetSignOrgBean.class);
    }

    /**
     * Called from handleSignOrg or the String callback, after orgIds has had its chance to be set.
     * It reads the role and account from SpUtils, filters and de-duplicates the cached list,
     * builds the catalogue for this role and sign state, and then creates both grids.
     */
    private void initApps() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1797, new Class[0], void.class).isSupported) {
            return;
        }
        // empltype sets the role-dependent entries: 我的协作者 is offered in the catalogue only for "0"
        // and is dropped from the cached list for "1".
        String empltype = (String) SpUtils.getInstance().get("empltype", "");
        String studioType = (String) SpUtils.getInstance().get("studioType", "");
        accountId = (String) SpUtils.getInstance().get("accountId", "");
        // The cache is keyed by accountId, so each account keeps its own set and order of apps.
        appStore = new MyAppsCache(this, accountId);
        myApps = new ArrayList<>();
        List<MyAppsBean> cacheList = appStore.loadList(accountId);
        //判断有没有字段为产检提醒的元素
        for (int i = 0; i < cacheList.size(); i++) {
            // A cached entry is kept only if it passes three filters: it is not 产检提醒, it is not
            // 我的协作者 when empltype is "1", and it is not 全程管理 while the org is unsigned.
            if (!cacheList.get(i).getName().equals("产检提醒")) {
                if (!(empltype.equals("1") && cacheList.get(i).getName().equals("我的协作者"))) {
                    // "全程管理" is kept only when the current org is a signed org (sign state 0), matching
                    // the catalogue rule below.
                    if (!(cacheList.get(i).getName().equals("全程管理") && getOrgSignState() == 1)) {
                        myApps.add(cacheList.get(i));
                    }
                }
            }
        }
        //去除重复应用
        for (int i = 0; i < myApps.size() - 1; i++) {
            // The inner index walks down from the end to just above i, so a removal only shifts
            // entries that were already checked, and the first occurrence of each name is kept.
            // Example: [A,B,A,C,B] loses the A at index 2 when i is 0, giving [A,B,C,B], then the
            // B at index 3 when i is 1, giving [A,B,C].
            for (int j = myApps.size() - 1; j > i; j--) {
                if (myApps.get(j).getName().equals(myApps.get(i).getName())) {
                    myApps.remove(j);
                }
            }
        }
        // Catalogue order is the order of the lower grid; 我的协作者 and 全程管理 are added only under
        // their conditions, so catalogue positions can differ between users.
        availableApps = new ArrayList<>();
        availableApps.add(new MyAppsBean("门诊预约", R.mipmap.home_myapp_mz));
        availableApps.add(new MyAppsBean("添加患者", R.mipmap.home_myapp_add_patient));
        availableApps.add(new MyAppsBean("消息群发", R.mipmap.home_myapp_sendmessage));
        if (empltype.equals("0")) {
            availableApps.add(new MyAppsBean("我的协作者", R.mipmap.home_myapp_myassistant));
        }
        availableApps.add(new MyAppsBean("我的排班", R.mipmap.home_myapp_pb));
        availableApps.add(new MyAppsBean("切换工作室", R.mipmap.home_switch_expert));
        availableApps.add(new MyAppsBean("健康教育", R.mipmap.home_myapp_health));
        if (getOrgSignState() == 0) {
            availableApps.add(new MyAppsBean("全程管理", R.mipmap.home_myapp_qygl));
        }
        availableApps.add(new MyAppsBean("商品推荐", R.mipmap.home_commodity));

        // Both lists must exist before the grids are set up, because each adapter is created over
        // them.
        initMyAppsView();
        initAllAppsView();
    }

    // 当前机构在签约机构列表中返回 0，否则返回 1
    public int getOrgSignState() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1798, new Class[0], int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Compares each comma-separated id with the stored expertOrgId. For example, orgIds
        // "12,34" with expertOrgId "34" returns 0, while a null or empty orgIds skips the loop and
        // returns 1.
        if (orgIds != null && !orgIds.equals("")) {
            String[] split = orgIds.split(",");
            String expertOrgId = (String) SpUtils.getInstance().get("expertOrgId", "");
            for (int i = 0; i < split.length; i++) {
                if (split[i].equals(expertOrgId)) {
                    return 0;
                }
            }
        }
        return 1;
    }

    /**
     * Returns a new DataLoader on each call; createPresenter uses it to supply the presenter.
     */
    public DataLoader createDataLoader() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1799, new Class[0],
                DataLoader.class);
        if (result.isSupported) {
            return (DataLoader) result.result;
        }
        return new DataLoader();
    }

    /**
     * Sets up the upper grid with four columns and no pull-to-refresh or load-more, wires its
     * remove and click callbacks, and attaches the drag helper.
     */
    private void initMyAppsView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1800, new Class[0], void.class).isSupported) {
            return;
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        myAppXrlv.setLayoutManager(gridLayoutManager);
        myAppXrlv.setLoadingMoreEnabled(false);
        myAppXrlv.setPullRefreshEnabled(false);
        // EditableAppsAdapter receives the same myApps instance, so the changes made in these
        // callbacks show after a notify call.
        myAppsAdapter = new EditableAppsAdapter(this, myApps);
        myAppsAdapter.setListener(new EditableAppsAdapter.OnEditableAppsListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRemoveClick(View v, int positon) {
                if (PatchProxy.proxy(new Object[]{v, new Integer(positon)}, this, changeQuickRedirect, false, 1809,
                        new Class[]{View.class, int.class}, void.class).isSupported) {
                    return;
                }
                // The position indexes myApps directly; the lower grid is refreshed as well
                // because AllAppsAdapter also reads myApps.
                myApps.remove(positon);
                myAppsAdapter.notifyDataSetChanged();
                allAppsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemClick(View v, int position) {
                if (PatchProxy.proxy(new Object[]{v, new Integer(position)}, this, changeQuickRedirect, false, 1810,
                        new Class[]{View.class, int.class}, void.class).isSupported) {
                    return;
                }
                // Outside edit mode a tap opens the app; in edit mode the remove control and
                // dragging are the active actions.
                if (!editing) {
                    String name = myApps.get(position).getName();
                    openApp(name);
                }
            }
        });
        myAppXrlv.setAdapter(myAppsAdapter);
        // Only this grid can be reordered by dragging; the lower grid gets no touch helper.
        itemTouchHelper.attachToRecyclerView(myAppXrlv);
    }

    /**
     * Routes by the app's display name, and a name that matches no branch does nothing. Six
     * branches open /webservice/web with a url key naming the page plus the stored expertId value,
     * which is read from SpUtils at the time of the tap.
     */
    public void openApp(String name) {
        if (PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 1801, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        if (name.equals("门诊预约")) {
            // serveConfirm is shared with 复诊预约, and the two differ by type ("0" here, "4" there);
            // dateTime is the stamp from recordCurrentTime, to whole seconds.
            Postcard postcard = ARouter.getInstance()
                    .build("/webservice/web")
                    .withString("url", "serveConfirm")
                    .withString("dateTime", nowMillis + "")
                    .withString("type", "0");
            postcard.withString("expertId", (String) SpUtils.getInstance().get("expertId", ""));
            postcard.navigation();
        } else if (name.equals("添加患者")) {
            // The add-patient link is fetched from the server first, and the QR dialog is shown
            // later in showPatientQrCode.
            requestPatientUrl();
        } else if (name.equals("消息群发")) {
            ARouter.getInstance().build("/webservice/web")
                    .withString("url", "massSend")
                    .withString("expertId", (String) SpUtils.getInstance().get("expertId", ""))
                    .navigation();
        } else if (name.equals("我的协作者")) {
            ARouter.getInstance().build("/studio/assistant").navigation();
        } else if (name.equals("健康教育")) {
            ARouter.getInstance().build("/webservice/web")
                    .withString("url", "healthTeach")
                    .withString("expertId", (String) SpUtils.getInstance().get("expertId", ""))
                    .navigation();
        } else if (name.equals("我的排班")) {
            ARouter.getInstance().build("/webservice/web")
                    .withString("url", "orderPlan")
                    .withString("expertId", (String) SpUtils.getInstance().get("expertId", ""))
                    .navigation();
        } else if (name.equals("专家讲堂")) {
            // 专家讲堂 and 产检提醒 start local activities directly instead of going through a route.
            startActivity(new Intent(this, ExpertClassActivity.class));
        } else if (name.equals("复诊预约")) {
            ARouter.getInstance().build("/webservice/web")
                    .withString("url", "serveConfirm")
                    .withString("dateTime", nowMillis + "")
                    .withString("type", "4")
                    .withString("expertId", (String) SpUtils.getInstance().get("expertId", ""))
                    .navigation();
        } else if (name.equals("切换工作室")) {
            SelectExpertDialog selectExpertDialog = new SelectExpertDialog(this, (String) SpUtils.getInstance().get("expertId", ""));
            // requestWindowFeature is called before show, because a Dialog only accepts window
            // features before its content is set.
            selectExpertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            selectExpertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            selectExpertDialog.show();
            selectExpertDialog.setCancelable(true);
        } else if (name.equals("产检提醒")) {
            startActivity(new Intent(this, ReminderActivity.class));
        } else if (name.equals("全程管理")) {
            // This page receives the expertId value under the key doctorId.
            ARouter.getInstance().build("/webservice/web")
                    .withString("url", "voucher/voucherAddressBook")
                    .withString("doctorId", (String) SpUtils.getInstance().get("expertId", ""))
                    .navigation();
        } else if (name.equals("商品推荐")) {
            ARouter.getInstance().build("/health/service").navigation();
        }
    }

    /**
     * Sets up the lower catalogue grid the same way as the upper one. AllAppsAdapter receives both
     * lists, and its callbacks use the position as an index into availableApps.
     */
    private void initAllAppsView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1802, new Class[0], void.class).isSupported) {
            return;
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        myAllAppXrlv.setLayoutManager(gridLayoutManager);
        myAllAppXrlv.setLoadingMoreEnabled(false);
        myAllAppXrlv.setPullRefreshEnabled(false);
        // Shares the same myApps instance. Cancel refills that list in place, so the shared
        // reference stays current for both adapters.
        allAppsAdapter = new AllAppsAdapter(this, myApps, availableApps);
        allAppsAdapter.setListener(new AllAppsAdapter.OnAllAppsActionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAddClick(View v, int position) {
                if (PatchProxy.proxy(new Object[]{v, new Integer(position)}, this, changeQuickRedirect, false, 1811,
                        new Class[]{View.class, int.class}, void.class).isSupported) {
                    return;
                }
                // The check is size < 11, so a list of 10 grows to 11, and any further add shows
                // the toast instead.
                if (myApps.size() < 11) {//最多11个应用
                    myApps.add(availableApps.get(position));
                    myAppsAdapter.notifyDataSetChanged();
                    allAppsAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show(MyAppsActivity.this, "最多可添加11个应用");
                }
            }

            @Override
            public void onRemoveClick(View v, int position) {
                if (PatchProxy.proxy(new Object[]{v, new Integer(position)}, this, changeQuickRedirect, false, 1812,
                        new Class[]{View.class, int.class}, void.class).isSupported) {
                    return;
                }
                // Matches entries by name rather than by position, because an app's index in
                // myApps differs from its catalogue index, above all after reordering.
                for (int i = 0; i < myApps.size(); i++) {
                    if (availableApps.get(position).getName().equals(myApps.get(i).getName())) {
                        myApps.remove(i);
                    }
                }
                // Both grids are refreshed after the loop because each of them reads myApps.
                myAppsAdapter.notifyDataSetChanged();
                allAppsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemClick(View v, int position) {
                if (PatchProxy.proxy(new Object[]{v, new Integer(position)}, this, changeQuickRedirect, false, 1813,
                        new Class[]{View.class, int.class}, void.class).isSupported) {
                    return;
                }
                // As in the upper grid, taps open apps only outside edit mode.
                if (!editing) {
                    String name = availableApps.get(position).getName();
                    openApp(name);
                }
            }
        });
        myAllAppXrlv.setAdapter(allAppsAdapter);
    }

    /**
     * Picks by empltype which stored id is sent under the expertId key, then asks DataLoader for
     * the add-patient link.
     */
    public void requestPatientUrl() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1803, new Class[0], void.class).isSupported) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        if (((String) SpUtils.getInstance().get("empltype", "")).equals("0")) {
            map.put("expertId", SpUtils.getInstance().get("doctorId", "") + "");//这里是doctorId
        } else {
            map.put("expertId", SpUtils.getInstance().get("expertId", "") + "");
        }
        ((DataLoader) presenter).addCustomLinkUrl((DataLoaderTypes.TextListener) this, map, GetPatientUrlBean.class);
    }

    /**
     * Handles the three header buttons. The Edit/Done button decides its direction from its own
     * label text, so the 编辑 and 完成 strings set here must match the 编辑 check.
     */
    @OnClick({R.id.tv_compile, R.id.rollback, R.id.tv_cancle})
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1804, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_compile) {
                // Taps that come before initApps has built the adapters, while the sign-org
                // request is still pending, are ignored.
                if (myAppsAdapter == null || allAppsAdapter == null) {
                    return;
                }
                if (tvCompile.getText().toString().equals("编辑")) {
                    // Entering edit mode shows the drag hint and Cancel, hides the back button,
                    // and switches both adapters to editing; setApps passes myApps back so the
                    // upper grid redraws in the new mode.
                    editing = true;
                    tvCompile.setText("完成");
                    tvDarg.setVisibility(View.VISIBLE);
                    tvCancle.setVisibility(View.VISIBLE);
                    rollBack.setVisibility(View.GONE);
                    myAppsAdapter.setEditing(true);
                    allAppsAdapter.setEditing(true);
                    myAppsAdapter.setApps(myApps);
                    allAppsAdapter.notifyDataSetChanged();
                } else {
                    editing = false;
                    tvCompile.setText("编辑");
                    tvDarg.setVisibility(View.GONE);
                    tvCancle.setVisibility(View.GONE);
                    rollBack.setVisibility(View.VISIBLE);
                    myAppsAdapter.setEditing(false);
                    allAppsAdapter.setEditing(false);
                    // The cache is cleared before saving so that the stored list matches the
                    // current myApps. The sticky post keeps the "notifyHomeApps" message for
                    // subscribers that register after it is sent.
                    appStore.clear();
                    appStore.saveList(accountId, myApps);
                    myAppsAdapter.setApps(myApps);
                    allAppsAdapter.notifyDataSetChanged();
                    EventBus.getDefault().postSticky("notifyHomeApps");
                }
        } else if (id == R.id.rollback) {
                // The back button is hidden in edit mode, so it closes the screen only when no
                // edit is in progress.
                finish();
        } else if (id == R.id.tv_cancle) {
                editing = false;
                tvCompile.setText("编辑");
                tvDarg.setVisibility(View.GONE);
                tvCancle.setVisibility(View.GONE);
                rollBack.setVisibility(View.VISIBLE);
                myAppsAdapter.setEditing(false);
                allAppsAdapter.setEditing(false);
                // Discards edits by restoring the list saved at the last Done from the cache.
                myApps.clear();
                myApps.addAll(appStore.loadList(accountId));
                myAppsAdapter.setApps(myApps);
                allAppsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Formats the current time to whole seconds and parses it back, which drops the milliseconds:
     * 10:15:30.750 becomes the epoch millis of 10:15:30.000. Formatting and parsing use the same
     * default time zone, so the instant is otherwise unchanged. Both fields get that value; on a
     * ParseException they keep their previous values, which are 0 on the first call.
     */
    private void recordCurrentTime() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1805, new Class[0], void.class).isSupported) {
            return;
        }
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateTime = format.format(date);
        try {
            parsedMillis = format.parse(dateTime).getTime();
            nowMillis = parsedMillis;
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void accept(Object o) {
        // Dispatches on the bean type: a GetSignOrgBean goes to handleSignOrg, and anything else
        // is cast to GetPatientUrlBean, so any other type would fail that cast.
        if (o instanceof GetSignOrgBean) {
            onSignOrgLoaded(o);
        } else {
            onPatientUrlLoaded(o);
        }
    }

    public void onSignOrgLoaded(Object o) {
        handleSignOrg((GetSignOrgBean) o);
    }

    public void onPatientUrlLoaded(Object o) {
        showPatientQrCode((GetPatientUrlBean) o);
    }

    public void onPatientUrlError(String methodType) {

    }

    /**
     * methodType is not inspected; any call rebuilds the lists through initApps with whatever
     * orgIds holds at that moment.
     */
    @Override
    public void accept(String methodType) {
        if (PatchProxy.proxy(new Object[]{methodType}, this, changeQuickRedirect, false, 1808, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // If the sign-org request fails, the lists are still built, with orgIds empty, which gives
        // sign state 1.
        initApps();
    }

    /**
     * 显示添加患者二维码
     */
    public void showPatientQrCode(GetPatientUrlBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 1806, new Class[]{GetPatientUrlBean.class}, void.class).isSupported) {
            return;
        }
        // A null bean does nothing. Code "200" shows the QR dialog with the returned codeUrl, and
        // any other code shows the server's msg as a toast.
        if (bean != null) {
            String code = bean.getCode();
            if (code.equals("200")) {
                QrCodeDialog qrCodeDialog = new QrCodeDialog(this, 0, bean.getCodeUrl(), R.mipmap.qr_dialog_assistant);
                qrCodeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                qrCodeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                qrCodeDialog.show();
                qrCodeDialog.setCancelable(true);
            } else {
                ToastUtils.show(this, bean.getMsg().toString());
            }
        }
    }

    /**
     * 是否签约机构
     */
    public void handleSignOrg(GetSignOrgBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 1807, new Class[]{GetSignOrgBean.class}, void.class).isSupported) {
            return;
        }
        // A null reply leaves orgIds empty, so the org counts as unsigned, but initApps still
        // runs.
        if (bean != null) {
            orgIds = bean.getOrgList();
        }
        initApps();
    }

    /**
     * Created together with the activity and attached to the upper grid in initMyAppsView; its
     * callbacks read editing and myApps live.
     */
    ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
                                                              public static ChangeQuickRedirect changeQuickRedirect;

                                                              // 是否可以被拖拽
                                                              @Override
                                                              public boolean isLongPressDragEnabled() {
                                                                  PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1814, new Class[0], boolean.class);
                                                                  if (result.isSupported) {
                                                                      return (Boolean) result.result;
                                                                  }
                                                                  // Long-press dragging starts only in edit mode.
                                                                  return editing;
                                                              }

                                                              // 是否可以被滑动
                                                              @Override
                                                              public boolean isItemViewSwipeEnabled() {
                                                                  // A user gesture never starts a swipe while this
                                                                  // returns false; only an explicit startSwipe call
                                                                  // could swipe an item.
                                                                  return false;
                                                              }

                                                              // 拖拽方向为上下左右，滑动方向为 START 和 END
                                                              @Override
                                                              public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                                                                  PatchProxyResult result = PatchProxy.proxy(new Object[]{recyclerView, viewHolder}, this, changeQuickRedirect, false, 1815,
                                                                          new Class[]{RecyclerView.class, RecyclerView.ViewHolder.class}, int.class);
                                                                  if (result.isSupported) {
                                                                      return (Integer) result.result;
                                                                  }
                                                                  //拖拽
                                                                  final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                                                                  final int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
                                                                  return makeMovementFlags(dragFlags, swipeFlags);
                                                              }

                                                              @Override
                                                              public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder source, int i, RecyclerView.ViewHolder target, int target1, int x, int y) {
                                                                  if (PatchProxy.proxy(new Object[]{recyclerView, source, new Integer(i), target, new Integer(target1), new Integer(x),
                                                                          new Integer(y)}, this, changeQuickRedirect, false, 1817,
                                                                          new Class[]{RecyclerView.class, RecyclerView.ViewHolder.class, int.class,
                                                                          RecyclerView.ViewHolder.class, int.class, int.class, int.class}, void.class).isSupported) {
                                                                      return;
                                                                  }
                                                                  super.onMoved(recyclerView, source, i, target, target1, x, y);
                                                                  // Moves the views to follow the data move already
                                                                  // done in onMove.
                                                                  myAppsAdapter.notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
                                                              }

                                                              // 拖拽时移动数据，位置减去列表头部
                                                              @Override
                                                              public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                                                                  PatchProxyResult result = PatchProxy.proxy(new Object[]{recyclerView, source, target}, this, changeQuickRedirect, false, 1816,
                                                                          new Class[]{RecyclerView.class, RecyclerView.ViewHolder.class, RecyclerView.ViewHolder.class},
                                                                          boolean.class);
                                                                  if (result.isSupported) {
                                                                      return (Boolean) result.result;
                                                                  }
                                                                  // Adapter positions count XRecyclerView's header
                                                                  // row, so a drag from adapter position 3 to 1
                                                                  // removes myApps[2] and reinserts it at index 0.
                                                                  // Returning true tells ItemTouchHelper that the move
                                                                  // took place, and it then calls onMoved.
                                                                  myApps.add(target.getAdapterPosition() - 1, myApps.remove(source.getAdapterPosition() - 1));
                                                                  return true;
                                                              }

    // 滑动的时候你需要把数据给修改，同时界面刷新
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeFlags) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(swipeFlags)}, this, changeQuickRedirect, false, 1818,
                new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        myApps.remove(viewHolder.getAdapterPosition());
        myAppsAdapter.notifyItemRemoved(viewHolder.getAdapterPosition());
    }

                                                          }

    );
}
