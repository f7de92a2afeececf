/*
 * Shows a studio's detail page: a header with the studio image, introduction and QR code entry,
 * above a paged, pull-to-refresh list of the studio's doctors. initView requests the studio info
 * and then builds the list, whose refresh and load-more callbacks send page requests through the
 * DataLoader presenter. Results come back through accept, which sends doctor pages to
 * onDoctorListLoaded and anything else to showStudioInfo. The doctors list is shared by reference
 * with the adapter, so it is changed in place and followed by notifyDataSetChanged, while a scroll
 * listener switches the title bar and status bar between a see-through and an opaque style.
 */
package com.melvanor.agent.doctor.chat;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dou361.dialogui.DialogUIUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melvanor.agent.doctor.chat.adapter.DoctorListAdapter;
import com.melvanor.agent.doctor.chat.bean.DoctorListBean;
import com.melvanor.agent.doctor.chat.bean.StudioInfoBean;
import com.melvanor.agent.doctor.common.base.BaseActivity;
import com.melvanor.agent.doctor.common.base.BasePresenter;
import com.melvanor.agent.doctor.common.http.Callbacks;
import com.melvanor.agent.doctor.common.http.DataLoader;
import com.melvanor.agent.doctor.common.http.DataLoaderTypes;
import com.melvanor.agent.doctor.common.utils.LogUtils;
import com.melvanor.agent.doctor.common.utils.QrCodeDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyStudioDescActivity extends BaseActivity<DataLoaderTypes, DataLoader> implements View.OnClickListener, Callbacks.PageListener, Callbacks.PageHandler {
    /**
     * Static handle passed to every PatchProxy.proxy call in this class's own methods; when the
     * result reports isSupported, the method returns at once (or returns the proxied value)
     * instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
   @BindView(R.id.img_rollback)
   ImageView imgRollback;
    @BindView(R.id.txt_headline)
    TextView txtHeadline;
    @BindView(R.id.rlv_studio_doctor_list)
    XRecyclerView rlvStudioDoctorList;
    /**
     * Built over the same doctors list instance, so a change to that list shows up only after a
     * notify call.
     */
    private DoctorListAdapter adapter;
    /**
     * Rows of all loaded pages in order; created in initView before initDoctorList hands it to the
     * adapter, and emptied in place (clear, then addAll) when page 1 arrives.
     */
    private List<DoctorListBean.RecordsBean> doctors;
    /**
     * Sent as pageNum: reset to 1 on refresh and raised by one on each load-more, which lets
     * onDoctorListLoaded tell a first page (replace) from a later one (append).
     */
    private int pageIndex = 1;
    /**
     * Handle from the latest requestDoctorList call; onDoctorListLoaded and onError dismiss it.
     */
    private Dialog loadingDialog;
    private ImageView studioIcon;
    private TextView introduceText;
    private ImageView qrCodeImage;
    @BindView(R.id.rll_title)
    RelativeLayout rllTitle;
    /**
     * Scroll distance computed in onScrolled; 0 means the title bar takes its top-of-list style.
     */
    private int scrollOffset;
    /**
     * Smallest offset above 500 seen so far; it starts at 10000 so the first offset between 500
     * and 10000 replaces it.
     */
    private int scrollThreshold = 10000;
    private TextView qrCodeText;
    /**
     * QR code address from the studio-info response; null until showStudioInfo has run, and passed
     * as-is to the QR dialog.
     */
    private String qrCodeUrl;

    @Override
    public void accept(Object o) {
        // A DoctorListBean goes to the list handler; anything else, null included, is cast to
        // StudioInfoBean, so a response of another type would throw ClassCastException.
        if (o instanceof DoctorListBean) {
            onDoctorListLoaded((DoctorListBean) o);
        } else {
            onStudioInfo(o);
        }
    }

    public void onStudioInfo(Object o) {
         showStudioInfo((StudioInfoBean)o);
    }

    @Override
    public DataLoader createPresenter() {
        return createDataLoader();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_studio_desc;
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 570, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setStatusBarDarkMode(this, false);
        txtHeadline.setText("");
        // Created before initDoctorList because the adapter is constructed over this same list.
        doctors = new ArrayList<>();
        // Studio info is requested before the list is built; the two responses are told apart by
        // type in accept.
        requestStudioInfo();
        initDoctorList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 571, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Set before super.onCreate so the base class already sees it while the activity is being
        // created.
        translucentStatus = true;
        super.onCreate(savedInstanceState);
    }

    private void initDoctorList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 572, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LinearLayoutManager manager=new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        rlvStudioDoctorList.setLayoutManager(manager);
        rlvStudioDoctorList.setRefreshProgressStyle(22);
        rlvStudioDoctorList.setLoadingMoreProgressStyle(22);
        rlvStudioDoctorList.setArrowImageView(R.mipmap.iconfont_downgrey);
        rlvStudioDoctorList.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        // The header scrolls with the list above the doctor rows and is filled partly from the
        // intent and partly from the studio-info response.
        addHeaderView();
        rlvStudioDoctorList.getDefaultFootView().setLoadingHint("");
        rlvStudioDoctorList.getDefaultFootView().setNoMoreHint("-已全部加载完成-");
        rlvStudioDoctorList.setLimitNumberToCallLoadMore(2);
        rlvStudioDoctorList.setScrollAlphaChangeListener(new XRecyclerView.ScrollAlphaChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int setLimitHeight() {
                return 300;
            }

            @Override
            public void onAlphaChange(int flag) {
                if (PatchProxy.proxy(new Object[]{new Integer(flag)}, this, changeQuickRedirect, false, 584, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The library's flag becomes the title background alpha unless scrollOffset equals
                // scrollThreshold, in which case the background is fully transparent.
                int left = (scrollOffset - scrollThreshold == 0) ? 0 : flag;
                rllTitle.getBackground().setAlpha(left);
            }
        });
        rlvStudioDoctorList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 585, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
                final LinearLayoutManager layoutManager = (LinearLayoutManager) rlvStudioDoctorList.getLayoutManager();
                final int position = layoutManager.findFirstVisibleItemPosition();
                //先从RecyclerView的LayoutManager中获取第一项Item的位置，然后再获取对应位置上的View
                //获取Item的高度
                final int itemHeight = layoutManager.findViewByPosition(position).getHeight();
                //公式：滑动距离=第一项的位置（position）乘以每一项的高度（itemHeight）减去第一项向上滑动出去的距离（view.getTop()）
                final View view = layoutManager.findViewByPosition(position);
                // E.g. first visible position 2, item height 300 and top -50 give 2*300 - (-50) =
                // 650; this treats every row above as having the first visible row's height.
                scrollOffset = position * itemHeight - view.getTop();

                //记录超过500的最小滑动距离作为阈值，等于阈值时视为回到顶部
                if (scrollThreshold > scrollOffset && scrollOffset > 500) {
                    scrollThreshold = scrollOffset;
                }

                if (scrollOffset == scrollThreshold) {
                    scrollOffset = 0;
                }

                LogUtils.log("", scrollOffset + "" + "  flags" + scrollThreshold);

                //判断滚动距离,从而设置渐变背景
                if (scrollOffset > 0) {
                    imgRollback.setImageResource(R.mipmap.jintui);
                    txtHeadline.setTextColor(getResources().getColor(R.color.textTitle));
                    //设置状态栏字体颜色为黑色
                    setStatusBarDarkMode(MyStudioDescActivity.this, true);
                    //浅色状态栏模式，内容延伸到状态栏下方
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

                } else {
                    imgRollback.setImageResource(R.mipmap.back_white);
                    txtHeadline.setTextColor(getResources().getColor(R.color.background_white));
                    //设置状态栏字体颜色为白色
                    setStatusBarDarkMode(MyStudioDescActivity.this, false);
                    //恢复状态栏背景透明
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    // Cleared here too so the bar is see-through at the top whatever alpha the
                    // last callback set.
                    rllTitle.getBackground().setAlpha(0);
                }
            }
        });
        rlvStudioDoctorList.setLoadingListener(new XRecyclerView.LoadingListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRefresh() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 586, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Going back to page 1 makes the next response replace the list instead of
                // appending to it.
                pageIndex=1;
                requestDoctorList();
                if (rlvStudioDoctorList != null) {
                    rlvStudioDoctorList.refreshComplete();
                }

            }

            @Override
            public void onLoadMore() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 587, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The next response is appended; if it carries no rows the footer switches to its
                // no-more state instead.
                pageIndex++;
                requestDoctorList();
            }

        });
        adapter = new DoctorListAdapter(this,doctors);
        rlvStudioDoctorList.setAdapter(adapter);
        // Called last, after the loading listener and adapter are in place, to start the first
        // load.
        rlvStudioDoctorList.refresh();
    }

    private void requestDoctorList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 573, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each page request shows a new loading dialog and its handle replaces the stored one.
        loadingDialog = DialogUIUtils.showLoading(this, "", true, false, false, true).show();
        // Same extra key as in requestStudioInfo, so both requests target the studio the activity
        // was opened for.
        String studioId = getIntent().getStringExtra("");
        Map<String, String> params = new HashMap<>();
        params.put("", studioId);
        // onRefresh sets pageIndex to 1 and onLoadMore raises it before calling here.
        params.put("pageNum", String.valueOf(pageIndex));
        presenter.getRegisterDoctorList(this, params, DoctorListBean.class);
    }

    private void addHeaderView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 574, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflated with no parent; addHeaderView below places it in the list.
        View headView=LayoutInflater.from(this).inflate(R.layout.studio_doctor_head,null,false);
        studioIcon = headView.findViewById(R.id.img_studio_icon);
        introduceText = headView.findViewById(R.id.txt_studio_introduce);
        qrCodeImage = headView.findViewById(R.id.img_studio_qr_code);
        qrCodeText = headView.findViewById(R.id.txt_studio_qr_code);
        // The QR image and its label both route to onClick, which opens the same dialog for
        // either.
        qrCodeImage.setOnClickListener(this);
        qrCodeText.setOnClickListener(this);
        rlvStudioDoctorList.addHeaderView(headView);
        // The introduction is shown right away from the intent, while the studio image and QR
        // address wait for the studio-info response.
        showIntroduce();
    }

    private void showIntroduce() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 575, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String introduce = getIntent().getStringExtra("introduce");
        // A missing extra gives empty text rather than whatever the layout preset.
        if (introduce == null) {
            introduceText.setText("");
        } else {
            introduceText.setText(getIntent().getStringExtra("introduce"));
        }
    }

    private void requestStudioInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 576, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String studioId = getIntent().getStringExtra("");
        Map<String, String> params = new HashMap<>();
        params.put("", studioId);
        // No loading dialog is shown for this request; its result reaches accept as a
        // non-DoctorListBean and goes to showStudioInfo.
        presenter.getAssistantInformation(this, params, StudioInfoBean.class);
    }

    public DataLoader createDataLoader() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 577, new Class[0], DataLoader.class);
        if (proxyResult.isSupported) {
            return (DataLoader) proxyResult.result;
        }
        // Serves as the presenter through createPresenter.
        return new DataLoader();
    }

    @OnClick(R.id.img_rollback)
    public void onViewClicked() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 578, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 579, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        if (id == R.id.img_studio_qr_code) {
            showQrDialog();
        } else if (id == R.id.txt_studio_qr_code) {
            showQrDialog();
        }
    }

    private void showQrDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 580, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // qrCodeUrl is still null if the studio-info response has not arrived yet.
        QrCodeDialog dialog=new QrCodeDialog(this,0,qrCodeUrl,R.mipmap.qr_dialog_studio);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A zero ARGB value gives a transparent window background, so only the dialog's own layout
        // shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x0000000));
        dialog.show();
        dialog.setCancelable(true);
    }

    public void onDoctorListLoaded(DoctorListBean o) {
        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 581, new Class[]{DoctorListBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Dismissed first, so the dialog closes even when the response is null.
        DialogUIUtils.dismiss(loadingDialog);
        if (o!=null) {
            List<DoctorListBean.RecordsBean> doctors=o.getRecords();
            // Non-empty page: page 1 replaces the rows and later pages append, e.g. 10 rows on
            // page 1 then 10 on page 2 leave 20.
            if (doctors!=null&&doctors.size()>0){
                if (pageIndex == 1) {
                    this.doctors.clear();
                }
                this.doctors.addAll(doctors);
                adapter.notifyDataSetChanged();
                if (rlvStudioDoctorList != null) {
                    rlvStudioDoctorList.refreshComplete();
                }
            }else{
                // Empty or missing records end paging: on page 1 the list is also emptied, so a
                // studio with no doctors shows only the header, and the footer shows the no-more
                // hint on any page.
                if (pageIndex == 1) {
                    this.doctors.clear();
                    adapter.notifyDataSetChanged();
                }
                rlvStudioDoctorList.setNoMore(true);
            }

        }
    }

    public void onError(String s) {
        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 582, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the loading dialog is closed; the list and header keep what they show.
        DialogUIUtils.dismiss(loadingDialog);
    }

    public void showStudioInfo(StudioInfoBean o) {
        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 583, new Class[]{StudioInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (o!=null) {
            // Glide caches both the original and the transformed image on disk and draws it with
            // corners rounded by 20 pixels.
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).transform(new RoundedCorners(20));
            Glide.with(this).load(o.getStudioImage()).apply(options).into(studioIcon);
            // Kept for showQrDialog; a null response leaves the previous address in place.
            qrCodeUrl=o.getQrCode();
        }
    }

    @Override
    public void accept(String msg) {
        // The message goes to onError, which only closes the loading dialog.
        onError(msg);
    }
}
