/*
 * Hosts three patient-picking fragments in tabs, each given the same "selectPeople" tag list. It
 * also hosts a search box whose submit posts a sticky MessageEvent and jumps to the first tab. On
 * confirm, the activity gathers each fragment's selected patients and removed user ids, merges
 * them and removes duplicates. It then posts both lists on EventBus and finishes; back only
 * finishes.
 */
package com.melvanor.agent.doctor.address;

import org.greenrobot.eventbus.EventBus;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melvanor.agent.doctor.address.bean.MessageEvent;
import com.melvanor.agent.doctor.address.bean.SelectAddPatientBean;
import com.melvanor.agent.doctor.address.bean.TagByPatientBean;
import com.melvanor.agent.doctor.common.base.BaseActivity;
import com.melvanor.agent.doctor.common.base.BasePresenter;
import com.melvanor.agent.doctor.common.http.DataLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LabelAddPeopleActivity extends BaseActivity {
    public static ChangeQuickRedirect patchRedirect;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.txt_headline)
    TextView txtHeadLine;
    @BindView(R.id.txt)
    TextView txt;
    @BindView(R.id.rollback)
    RelativeLayout rollback;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.et_patient_name)
    EditText etPatientName;
    private List<String> tabTitles;
    private List<Fragment> fragments;

    /**
     * Created in initViewPager and kept as fields so onViewClicked can read each fragment's
     * selection.
     */
    private LabelAddAllPatientFragment allPatientFragment;
    private LabelAddTodayPatientFragment todayPatientFragment;
    private LabelAddNewPatientFragment newPatientFragment;

    /**
     * Taken from the intent; may be null, and is then passed to the fragments as null.
     */
    private List<TagByPatientBean.ResBean.ListBean> selectedTags;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_label_people;
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 253, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        etPatientName.setHint("");
        // Read before initViewPager, which hands this list to each fragment.
        selectedTags = (List<TagByPatientBean.ResBean.ListBean>) getIntent().getSerializableExtra("selectPeople");
        txtHeadLine.setText("");
        tvBack.setText("");
        txt.setText("");
        rollback.setVisibility(View.GONE);
        initViewPager();

        etPatientName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v, new Integer(actionId), event}, this, patchRedirect, false, 257, new Class[]{TextView.class, Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }
                // Submits on action ids 4, 5 or 6 (EditorInfo's IME_ACTION_SEARCH, NEXT and DONE)
                // or on an Enter key-down; anything else returns false so default handling
                // continues.
                if (actionId != 4 && actionId != 5 && actionId != 6) {
                    if (event == null || KeyEvent.KEYCODE_ENTER != event.getKeyCode() || event.getAction() != KeyEvent.ACTION_DOWN) {
                        return false;
                    }
                }
                MessageEvent myEvent = new MessageEvent("labelSerach", etPatientName.getText().toString());
                // Posted sticky so a subscriber that registers later still gets the latest query;
                // then the first tab is shown.
                EventBus.getDefault().postSticky(myEvent);
                viewPager.setCurrentItem(0);
                return true;
            }
        });

    }

    public void initViewPager() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 254, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        tabTitles = new ArrayList<String>();
        fragments = new ArrayList<Fragment>();
        tabTitles.add("");
        tabTitles.add("");
        tabTitles.add("");
        allPatientFragment = new LabelAddAllPatientFragment();
        todayPatientFragment = new LabelAddTodayPatientFragment();
        newPatientFragment = new LabelAddNewPatientFragment();

        // A single Bundle is shared by all three fragments, so each reads the same "selectPeople"
        // value.
        Bundle bundle = new Bundle();
        bundle.putSerializable("selectPeople", (Serializable) selectedTags);
        allPatientFragment.setArguments(bundle);
        todayPatientFragment.setArguments(bundle);
        newPatientFragment.setArguments(bundle);

        fragments.add(allPatientFragment);
        fragments.add(todayPatientFragment);
        fragments.add(newPatientFragment);

        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        // A limit of 3 keeps every page within range of any other, so no fragment's view is
        // destroyed while switching tabs.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorHeight(3);

    }

    public DataLoader newPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 255, new Class[0], DataLoader.class);
        if (result.isSupported) {
            return (DataLoader) result.result;
        }
        DataLoader dataLoader = new DataLoader();
        return dataLoader;
    }

    /**
     * Serves pages directly from fragments and tabTitles, so both lists must be filled before the
     * adapter is set.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
        public static ChangeQuickRedirect patchRedirect;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, patchRedirect, false, 258, new Class[]{Integer.TYPE}, Fragment.class);
            if (result.isSupported) {
                return (Fragment) result.result;
            }
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 259, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            }
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, patchRedirect, false, 260, new Class[]{Integer.TYPE}, CharSequence.class);
            if (result.isSupported) {
                return (CharSequence) result.result;
            }
            return tabTitles.get(position);
        }
    }

    @OnClick({R.id.tv_back, R.id.txt})
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 256, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            // Confirm: the three fragments' selections and removed ids are appended in tab order
            // (all, today, new) before de-duplication.
            case R.id.txt:
                List<SelectAddPatientBean> selectAddPatientBeanAlls = new ArrayList<SelectAddPatientBean>();
                List<Integer> removedUserIdsAlls = new ArrayList<Integer>();
                List<SelectAddPatientBean> selectAddPatientBeanAll = allPatientFragment.getSelectedPatients();
                List<Integer> removedUserIdsAll = allPatientFragment.getSelectedIds();
                List<SelectAddPatientBean> selectAddPatientBeanToday = todayPatientFragment.getSelectedPatients();
                List<Integer> removedUserIdsToday = todayPatientFragment.getDeselectedUserIds();
                List<SelectAddPatientBean> selectAddPatientBeanNew = newPatientFragment.getSelectedPatients();
                List<Integer> removedUserIdsNew = newPatientFragment.getRemovedUserIds();

                selectAddPatientBeanAlls.addAll(selectAddPatientBeanAll);
                removedUserIdsAlls.addAll(removedUserIdsAll);
                selectAddPatientBeanAlls.addAll(selectAddPatientBeanToday);
                removedUserIdsAlls.addAll(removedUserIdsToday);
                selectAddPatientBeanAlls.addAll(selectAddPatientBeanNew);
                removedUserIdsAlls.addAll(removedUserIdsNew);

                // Keeps the first occurrence of each user id. For each i, j walks from the end
                // down to i+1 and removes later duplicates, so removals never shift an index still
                // to be visited. Example: ids [5, 7, 5, 7] become [5, 7].
                for (int i = 0; i < selectAddPatientBeanAlls.size() - 1; i++) {
                    for (int j = selectAddPatientBeanAlls.size() - 1; j > i; j--) {
                        if (selectAddPatientBeanAlls.get(j).getUserId() == selectAddPatientBeanAlls.get(i).getUserId()) {
                            selectAddPatientBeanAlls.remove(j);
                        }
                    }
                }

                // Same scheme for removed ids, compared with equals because they are boxed
                // Integers.
                for (int i = 0; i < removedUserIdsAlls.size() - 1; i++) {
                    for (int j = removedUserIdsAlls.size() - 1; j > i; j--) {
                        if (removedUserIdsAlls.get(j).equals(removedUserIdsAlls.get(i))) {
                            removedUserIdsAlls.remove(j);
                        }
                    }
                }
                // Sent as regular rather than sticky posts, so only subscribers registered at this
                // moment receive them.
                if (selectAddPatientBeanAll != null) {
                    EventBus.getDefault().post(selectAddPatientBeanAlls);
                }

                if (removedUserIdsAlls != null) {
                    EventBus.getDefault().post(removedUserIdsAlls);
                }
                finish();
                break;
            default:
                break;
        }
    }
}
