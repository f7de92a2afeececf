/*
 * Shows one package, chosen by the "packageId" and "type" intent extras. initView builds one page
 * (detail) or two (detail and evaluate) for the ViewPager, links the TabLayout, and requests the
 * detail. accept(bean) keeps the returned value in packageDetail, stamps it with pageType, then
 * fills the name, prices and images and passes the details to the detail fragment. The evaluate
 * fragment gets packageDetail only when tab 1 is selected. The contact button acts only after a
 * detail has arrived.
 */
package com.melvanor.agent.doctor.health;

import android.app.Dialog;
import android.graphics.Paint;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.dou361.dialogui.DialogUIUtils;
import com.melvanor.agent.doctor.common.BaseApplication;
import com.melvanor.agent.doctor.common.base.BaseActivity;
import com.melvanor.agent.doctor.common.http.Callbacks;
import com.melvanor.agent.doctor.common.http.DataLoader;
import com.melvanor.agent.doctor.common.utils.ToastUtils;
import com.melvanor.agent.doctor.common.utils.SpUtils;
import com.melvanor.agent.doctor.health.bean.ProductPackageDetailBean;
import com.melvanor.agent.doctor.health.fragment.EvaluateFragment;
import com.melvanor.agent.doctor.health.fragment.HealthyDetailFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HealthyServiceDetailActivity extends BaseActivity implements Callbacks.ItemSetter<ProductPackageDetailBean> {
    private String packageId;
    /**
     * Parallel to fragments: title i labels page i. DetailPagerAdapter reads both lists by the
     * same position, so they must stay the same length.
     */
    private List<String> pageTitles;
    private List<Fragment> fragments;
    private EvaluateFragment evaluateFragment;
    private HealthyDetailFragment detailFragment;

    @BindView(R.id.img_contact_us)
    ImageView imgContactUs;
    @BindView(R.id.txt_headline)
    TextView txtHeadline;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_packageName)
    TextView tvPackageName;
    @BindView(R.id.tv_ActualPrice)
    TextView tvActualPrice;
    @BindView(R.id.tv_OriginalPrice)
    TextView tvOriginalPrice;
    @BindView(R.id.rl_xl)
    RelativeLayout rlXl;
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    /**
     * Read from the "type" extra, defaulting to 1. The list screen sends 1 or 0.
     */
    private int pageType;

    //loading提示狂
    private Dialog loadingDialog;
    /**
     * Null until the first accept with a non-null value. Click and tab handlers read it.
     */
    private ProductPackageDetailBean.PackageDetailBean packageDetail;

    @Override
    public int getLayoutId() {
        return R.layout.activity_healthy_detail;
    }

    @Override
    public DataLoader createPresenter() {
        return new DataLoader();
    }

    @Override
    public void initView() {
        pageType = getIntent().getIntExtra("type", 1);
        packageId = getIntent().getStringExtra("packageId");
        fragments = new ArrayList<>();
        pageTitles = new ArrayList<>();
        evaluateFragment = new EvaluateFragment();
        detailFragment = new HealthyDetailFragment();

        // With type 1 there is a single detail page, the tab strip is hidden and rlXl is shown.
        // With any other value the detail page is position 0 and the evaluate page is position 1.
        if (pageType == 1) {
            txtHeadline.setText("");
            pageTitles.add("");
            fragments.add(detailFragment);
            tabLayout.setVisibility(View.GONE);
            rlXl.setVisibility(View.VISIBLE);
        } else {
            txtHeadline.setText("");
            pageTitles.add("");
            pageTitles.add("");
            fragments.add(detailFragment);
            fragments.add(evaluateFragment);
        }

        tabLayout.setSelectedTabIndicatorHeight(3);
        // Draws the original price struck through.
        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The adapter is set before setupWithViewPager, so the tabs are created from its page
        // titles.
        viewPager.setAdapter(new DetailPagerAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 1 exists only in the two-page layout. If the detail has not arrived
                // yet, the evaluate fragment receives null.
                if (tab.getPosition() == 1) {
                    evaluateFragment.setPackageDetail(packageDetail);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        loadPackageDetail();
    }


    //请求数据
    private void loadPackageDetail() {
        // When offline nothing is requested and no dialog opens, so the views keep their layout
        // defaults.
        if (BaseApplication.isNetworkAvailable(this)) {
            loadingDialog = DialogUIUtils.showLoading(this, "", true, false, false, true).show();

            Map<String, String> map = new HashMap<>();
            map.put("packageId", packageId);
            map.put("", "" + SpUtils.getInstance().get("", ""));
            ((DataLoader) presenter).getPackageDetail(this, map, ProductPackageDetailBean.class);
        }
    }

    private void showPackageInfo() {
        // Called only from accept, right after packageDetail is assigned, so it is non-null here.
        // The share icon replaces the default only when ewmUrl has text.
        if (!TextUtils.isEmpty(packageDetail.ewmUrl)) {
            imgContactUs.setImageResource(R.mipmap.ic_share);
        }
        tvPackageName.setText(packageDetail.packageName);
        // Prices become text through string concatenation, so they appear in Java's default form
        // for their type.
        tvOriginalPrice.setText(packageDetail.packageOriginalPrice + "");
        tvActualPrice.setText(packageDetail.packageActualPrice + "");

        // Each image is loaded only when its URL is non-null; otherwise the view keeps what the
        // layout gave it.
        if (packageDetail.imgUrl != null) {
            RequestOptions options = new RequestOptions();
            options.centerCrop().priority(Priority.HIGH);
            Glide.with(this).load(packageDetail.imgUrl).into(ivBanner);
        }

        if(packageDetail.kgImgUrl != null){
            RequestOptions options = new RequestOptions();
            options.centerCrop().priority(Priority.HIGH);
            Glide.with(this).load(packageDetail.kgImgUrl).into(imgIcon);
        }

        if (detailFragment != null) {
            detailFragment.loadHtml(packageDetail.details);
        }
    }

    @OnClick({R.id.img_rollback, R.id.img_contact_us})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_rollback:
                finish();
                break;

            case R.id.img_contact_us:
                // Before the detail arrives the button does nothing.
                if (packageDetail != null) {
                    ARouter.getInstance().build("/home/sendMsgPeople").withString("packageId", packageDetail.packageId).navigation();
                }
                break;
        }
    }

    @Override
    public void accept(ProductPackageDetailBean bean) {
        DialogUIUtils.dismiss(loadingDialog);

        // An "Error" type shows the server message, but the bean is still rendered below if it
        // carries a value.
        if (bean != null && "Error".equals(bean.getType())) {
            ToastUtils.show(this, bean.getMsg());
        }
        if (bean != null && bean.value != null) {
            packageDetail = bean.value;
            // The bean records which layout this screen chose, read from the intent.
            packageDetail.type = pageType;

            //展示服务包详情
            showPackageInfo();

        }
    }

    @Override
    public void accept(String throwable) {
        DialogUIUtils.dismiss(loadingDialog);
    }

    /**
     * Serves pages straight from the fragments and pageTitles lists. The count is 1 or 2,
     * depending on pageType.
     */
    class DetailPagerAdapter extends FragmentPagerAdapter {

        public DetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles.get(position);
        }
    }
}
