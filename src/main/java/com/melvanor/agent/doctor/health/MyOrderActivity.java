/*
 * Shows an order-tracking screen with five tabbed order lists and two search inputs, a time-range
 * spinner and a name field, that reach those lists through sticky EventBus posts. initView fills
 * the tab titles and time ranges before building the pager adapter, because the adapter reads the
 * titles for its page count, labels and status codes. Each page is a MyOrderFragment whose
 * arguments carry a status code chosen from the tab's title, plus the tab index. Picking a time
 * range posts a "timeSearch" event tagged with the selected tab, while submitting a name posts a
 * "nameSearch" event tagged 99 and jumps to the last tab.
 */
package com.melvanor.agent.doctor.health;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melvanor.agent.doctor.common.base.BaseActivity;
import com.melvanor.agent.doctor.common.base.BasePresenter;
import com.melvanor.agent.doctor.common.http.DataLoader;
import com.melvanor.agent.doctor.health.bean.MsgEvent;
import com.melvanor.agent.doctor.health.fragment.MyOrderFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseActivity {

    @BindView(R.id.txt_headline)
    TextView txtHeadLine;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.spinner_simple)
    Spinner spinnerSimple;
    @BindView(R.id.et_name)
    EditText etName;

    /**
     * Tab titles in page order; getItem picks each page's status by comparing these strings, so
     * renaming a title changes which status its page receives.
     */
    private List<String> titles;
    /**
     * Spinner labels; the chosen label text itself, not its index, goes into the time search
     * event.
     */
    private List<String> timeRanges;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    public BasePresenter createPresenter() {
        return createDataLoader();
    }

    @Override
    public void initView() {
        txtHeadLine.setText("订单跟踪");
        // Both lists are rebuilt on every initView call and must be filled before the adapter
        // below reads titles.size().
        titles = new ArrayList<>();
        timeRanges = new ArrayList<>();
        titles.add("待支付");
        titles.add("待服务");
        titles.add("进行中");
        titles.add("已完成");
        titles.add("全部");

        timeRanges.add("全部");
        timeRanges.add("一周内");
        timeRanges.add("一个月内");
        timeRanges.add("三个月内");

        OrderPagerAdapter pagerAdapter = new OrderPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // With five pages and a limit of 5, every page lies within the limit of any other, so all
        // five fragments are created up front and none is destroyed when the user swipes away.
        viewPager.setOffscreenPageLimit(5);
        // Tab labels come from getPageTitle, that is, from the titles list.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorHeight(3);
        // The screen opens on index 1, the "待服务" tab, not on the first tab.
        tabLayout.getTabAt(1).select();

        ArrayAdapter<String> arrayAdapter=new ArrayAdapter<>(this,R.layout.spinner_item,timeRanges);
        // 为适配器设置下拉列表下拉时的菜单样式。
        arrayAdapter.setDropDownViewResource(R.layout.spinner_item);
        spinnerSimple.setDropDownHorizontalOffset(100);
        spinnerSimple.setDropDownVerticalOffset(100);
        spinnerSimple.setAdapter(arrayAdapter);
        // Index 0 is "全部", so the spinner starts on the all-time option.
        spinnerSimple.setSelection(0);

        spinnerSimple.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                    @Override
                                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                                        // The event carries the chosen label and the
                                                        // currently selected tab, e.g. picking "一周内" while
                                                        // on tab 2 sends ("timeSearch", "一周内", 2);
                                                        // postSticky keeps the latest MsgEvent on the bus so
                                                        // a subscriber that registers later still receives
                                                        // it.
                                                        MsgEvent event = new MsgEvent("timeSearch", timeRanges.get(position),tabLayout.getSelectedTabPosition());
                                                        //发起时间查询
                                                        org.greenrobot.eventbus.EventBus.getDefault().postSticky(event);
                                                    }

                                                    @Override
                                                    public void onNothingSelected(AdapterView<?> parent) {

                                                    }
                                                }
        );

        etName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Send, Next and Done keyboard actions all run the name search; returning true
                // consumes the action, so the editor does no default handling such as moving
                // focus.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_NEXT 
                        || actionId == EditorInfo.IME_ACTION_DONE) {
                    // Name searches use tab value 99, which matches none of the page positions 0
                    // to 4, and then switch the pager to index 4, the "全部" tab.
                    MsgEvent event2 = new MsgEvent("nameSearch", etName.getText().toString(),99);
                    //发起姓名查询
                    org.greenrobot.eventbus.EventBus.getDefault().postSticky(event2);
                    viewPager.setCurrentItem(4);
                    // Hides the soft keyboard using the decor view's window token.
                    InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
                    manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    return true;
                }
                // Handles an Enter key that arrives with some other action id; only key-down runs
                // the search, so the matching key-up falls through to false and does not search
                // twice.
                if ((event != null) && (KeyEvent.KEYCODE_ENTER == event.getKeyCode()) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    MsgEvent event2 = new MsgEvent("nameSearch", etName.getText().toString(),99);
                    //发起姓名查询
                    org.greenrobot.eventbus.EventBus.getDefault().postSticky(event2);
                    viewPager.setCurrentItem(4);
                    InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
                    manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    return true;
                }
                // Any other action is left to the editor's default handling.
                return false;
            }
        });
    }

    public DataLoader createDataLoader() {
        return new DataLoader();
    }

    // 页面管理器
    class OrderPagerAdapter extends FragmentPagerAdapter {

        public OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * The pager calls this to create each page; the status is chosen by title, e.g. position 2
         * is "进行中" and gets "12", while the fifth title "全部" matches no branch, so that page's
         * bundle holds only "position" and no "status".
         */
        @Override
        public Fragment getItem(int position) {
            MyOrderFragment fragment = new MyOrderFragment();
            Bundle bundle = new Bundle();
            if (titles.get(position).equals("待支付")) {
                bundle.putString("status", "00");
            } else if (titles.get(position).equals("待服务")) {
                bundle.putString("status", "11");
            } else if (titles.get(position).equals("进行中")) {
                bundle.putString("status", "12");
            } else if (titles.get(position).equals("已完成")) {
                bundle.putString("status", "03");
            }
            bundle.putInt("position", position);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            // The page count follows the titles list, which is five here.
            return titles.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    /**
     * The binding class attaches this to the rollback view's click listener; finish closes the
     * screen.
     */
    @OnClick(R.id.rollback)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rollback:
                //返回
                finish();
                break;
        }
    }
}
