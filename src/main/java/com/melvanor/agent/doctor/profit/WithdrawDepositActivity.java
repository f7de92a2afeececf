/*
 * Hosts the withdrawal screen: a tab bar tied to a pager with two pages, withdrawal records and a
 * withdrawal application. initView builds two matching lists, one of titles and one of fragments,
 * and the inner pager adapter reads both by page position. The back button closes the screen.
 */
package com.melvanor.agent.doctor.profit;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melvanor.agent.doctor.common.base.BaseActivity;
import com.melvanor.agent.doctor.common.base.BasePresenter;
import com.melvanor.agent.doctor.profit.contract.ProfitPresenter;

import java.util.ArrayList;
import java.util.List;

public class WithdrawDepositActivity extends BaseActivity {
    //热修复补丁的跳转入口
    public static ChangeQuickRedirect patchRedirect;

    @BindView(R.id.txt_headline)
    TextView txtHeadline;
    @BindView(R.id.tab_withdraw_title)
    TabLayout tabWithdrawTitle;
    @BindView(R.id.vp_withdraw_deposit)
    ViewPager vpWithdrawDeposit;

    /**
     * Matches fragments entry for entry: index i holds the title of page i. getCount uses
     * fragments while getPageTitle indexes this list, so both must keep the same length and order.
     */
    private List<String> tabTitles;
    private List<Fragment> fragments;
    @BindView(R.id.img_contact_us)
    ImageView imgContactUs;

    @Override
    public int getLayoutId() {
        return R.layout.withdraw_deposit_activity;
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
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2242, new Class[0], void.class).isSupported) {
            return;
        }
        initWithdrawTabs();

    }

    /**
     * Supplies the presenter returned by createPresenter; a hot-fix patch may return its own
     * instead.
     */
    public ProfitPresenter createProfitPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2243, new Class[0], ProfitPresenter.class);
        if (result.isSupported) {
            return (ProfitPresenter) result.result;
        }
        return new ProfitPresenter();
    }

    private void initWithdrawTabs() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2244, new Class[0], void.class).isSupported) {
            return;
        }
        txtHeadline.setText("");
        tabTitles = new ArrayList<>();
        fragments = new ArrayList<>();
        tabTitles.add("");
        tabTitles.add("");
        // Links the tabs to the pager so the tabs follow the adapter's page titles and selecting a
        // tab switches page.
        tabWithdrawTitle.setupWithViewPager(vpWithdrawDeposit);//设置TabLayout与ViewPager的关联
        tabWithdrawTitle.setSelectedTabIndicatorHeight(3);//设置tab两个标签之间的下滑动线的高度

        WithdrawalRecordFragment withdrawalRecordFragment = new WithdrawalRecordFragment();
        ApplicationForWithdrawalFragment applicationForWithdrawalFragment = new ApplicationForWithdrawalFragment();

        // Insertion order is page order: records at position 0, application at position 1.
        fragments.add(withdrawalRecordFragment);
        fragments.add(applicationForWithdrawalFragment);

        // The adapter is set last, after both lists are filled, since it reads them on demand.
        vpWithdrawDeposit.setAdapter(new WithdrawPagerAdapter(getSupportFragmentManager()));
    }

    @OnClick(R.id.rollback)
    public void onViewClicked() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2245, new Class[0], void.class).isSupported) {
            return;
        }
        finish();
    }

    /**
     * An inner, non-static class so it can read the activity's fragments and tabTitles lists.
     */
    class WithdrawPagerAdapter extends FragmentPagerAdapter {
        public static ChangeQuickRedirect patchRedirect;

        public WithdrawPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, patchRedirect, false, 2246,
                    new Class[]{int.class}, Fragment.class);
            if (result.isSupported) {
                return (Fragment) result.result;
            }
            // FragmentPagerAdapter asks only for pages the FragmentManager does not already hold;
            // this returns the instance already built for that position.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2247, new Class[0], int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // The page count follows the fragments list, which holds two entries.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, patchRedirect, false, 2248,
                    new Class[]{int.class}, CharSequence.class);
            if (result.isSupported) {
                return (CharSequence) result.result;
            }
            return tabTitles.get(position);
        }
    }
}
