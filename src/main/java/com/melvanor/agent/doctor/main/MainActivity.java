/*
 * Every tab switch runs through selectTab, which hides the fragment shown before and shows or adds
 * the one ViewManager holds for that index in main_content. String events on EventBus switch to
 * the patients tab or refresh the chat tab's unread badge, also saving the count in SpUtils; the
 * registration made in initView is undone in onDestroy.
 */
package com.melvanor.agent.doctor.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.hyphenate.chat.EMClient;
import com.melvanor.agent.doctor.R;
import com.melvanor.agent.doctor.common.base.BaseActivity;
import com.melvanor.agent.doctor.common.base.BasePresenter;
import com.melvanor.agent.doctor.common.base.ViewManager;
import com.melvanor.agent.doctor.common.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * The main screen: four tabs (home, chat, patients, my) showing the fragments the modules put in
 * ViewManager's slots 0 to 3.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Array position is the tab index: position 0 maps to ViewManager slot 0, and position 2 is
     * the patients tab that onEvent selects.
     */
    private final int[] tabIds = {R.id.tab_home, R.id.tab_chat, R.id.tab_patients, R.id.tab_my};
    /**
     * Null before the first switch, so the first selectTab hides nothing.
     */
    private Fragment shown;
    private Badge chatBadge;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter();
    }

    @Override
    public void initView() {
        for (int id : tabIds) {
            findViewById(id).setOnClickListener(this);
        }
        chatBadge = new QBadgeView(this).bindTarget(findViewById(R.id.tab_chat));
        EventBus.getDefault().register(this);
        selectTab(0);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabIds.length; i++) {
            if (v.getId() == tabIds[i]) {
                selectTab(i);
            }
        }
    }

    public void selectTab(int index) {
        Fragment fragment = ViewManager.getInstance().getFragment(index);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (shown != null) {
            transaction.hide(shown);
        }
        // If the slot is empty, the old fragment is still hidden and shown becomes null, leaving
        // the content area blank.
        if (fragment != null) {
            if (fragment.isAdded()) {
                transaction.show(fragment);
            } else {
                transaction.add(R.id.main_content, fragment);
            }
        }
        // commitAllowingStateLoss lets the switch go through even after the activity's state was
        // saved, at the cost of the switch being lost on restore.
        transaction.commitAllowingStateLoss();
        shown = fragment;
        // For example, selectTab(2) marks only tab_patients as selected and clears the other
        // three.
        for (int i = 0; i < tabIds.length; i++) {
            findViewById(tabIds[i]).setSelected(i == index);
        }
    }

    /** Home's patient counts open the patients tab; chat messages arriving or read set the chat tab's badge. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if ("toPatientFragment".equals(event)) {
            selectTab(2);
        } else if ("refreshMsgList".equals(event) || "updateMsgCount".equals(event)) {
            int unread = EMClient.getInstance().chatManager().getUnreadMessageCount();
            chatBadge.setBadgeNumber(unread);
            SpUtils.getInstance().put("unreadMsgCount", unread);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
