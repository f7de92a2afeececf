/*
 * Shows four message-type tabs, each with an unread-count badge, and swaps a MessageTypeFragment
 * into the content area for the chosen type. The lists types, tabIds and badges are parallel, so
 * index i of one matches index i of the others. initView binds the badges, registers on EventBus,
 * opens the tab named by the "type" extra and asks for counts. Count replies arrive in accept,
 * String events on the bus trigger reloads, and onDestroy unregisters from the bus.
 */
package com.melvanor.agent.doctor.message.center;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.melvanor.agent.doctor.common.base.BaseActivity;
import com.melvanor.agent.doctor.common.http.Callbacks;
import com.melvanor.agent.doctor.common.http.DataLoader;
import com.melvanor.agent.doctor.common.utils.SpUtils;
import com.melvanor.agent.doctor.message.center.bean.MessageCountBean;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

/**
 * The message center (/messagecenter/center): a tab per message type showing that type's
 * MessageTypeFragment, opened on the type in the "type" extra. Each tab shows its unread count;
 * "edit" switches the list into and out of delete mode.
 */
public class MessageCenterActivity extends BaseActivity implements Callbacks.TokenListener<MessageCountBean>, View.OnClickListener {
    /**
     * Backend message-type codes in tab order; a reply's msgType is matched against these as text.
     */
    private final List<String> types = Arrays.asList("4", "5", "6", "7");
    private final int[] tabIds = {R.id.tab_message_system, R.id.tab_message_consultation, R.id.tab_message_appointment, R.id.tab_message_profit};
    /**
     * Filled in initView, one badge bound to each tab view.
     */
    private final QBadgeView[] badges = new QBadgeView[tabIds.length];

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_center;
    }

    @Override
    public DataLoader createPresenter() {
        return new DataLoader();
    }

    @Override
    public void initView() {
        for (int i = 0; i < tabIds.length; i++) {
            findViewById(tabIds[i]).setOnClickListener(this);
            badges[i] = new QBadgeView(this);
            badges[i].bindTarget(findViewById(tabIds[i]));
        }
        findViewById(R.id.txt_message_edit).setOnClickListener(this);
        EventBus.getDefault().register(this);
        // indexOf gives -1 for a missing or unknown "type" extra, and max turns that into the
        // first tab; an extra of "6", for example, opens the third tab.
        selectTab(Math.max(types.indexOf(getIntent().getStringExtra("type")), 0));
        loadCounts();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txt_message_edit) {
            // Sent to every String subscriber on the bus; this activity's own onEvent ignores
            // "update".
            EventBus.getDefault().post("update");
        }
        // The edit view's id is not in tabIds, so an edit tap selects no tab.
        for (int i = 0; i < tabIds.length; i++) {
            if (v.getId() == tabIds[i]) {
                selectTab(i);
            }
        }
    }

    /** One list at a time: the fragments share the static edit-mode flag. */
    private void selectTab(int index) {
        // Cleared before the new fragment is created, so the shared flag never carries one tab's
        // edit mode into the next.
        MessageTypeFragment.isEditMode = false;
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.message_content, MessageTypeFragment.newInstance(types.get(index))).commitAllowingStateLoss();
        for (int i = 0; i < tabIds.length; i++) {
            findViewById(tabIds[i]).setSelected(i == index);
        }
    }

    private void loadCounts() {
        Map<String, String> params = new HashMap<>();
        // The saved account id, or an empty string when none is stored, names the receiver; the
        // reply comes back to accept.
        params.put("receiverId", (String) SpUtils.getInstance().get("accountId", ""));
        ((DataLoader) presenter).countUnreadMessages(this, params, MessageCountBean.class);
    }

    @Override
    public void accept(MessageCountBean bean) {
        // Every badge goes to 0 first, so a type missing from the reply keeps no stale count.
        for (QBadgeView badge : badges) {
            badge.setBadgeNumber(0);
        }
        if (bean.getDatas() != null) {
            for (MessageCountBean.Data data : bean.getDatas()) {
                // msgType is turned into text to look it up in types: msgType 5 with msgCount 3
                // lands at index 1, the consultation tab's badge. Unknown types give -1 and are
                // skipped.
                int index = types.indexOf("" + data.getMsgType());
                if (index >= 0) {
                    badges[index].setBadgeNumber(data.getMsgCount());
                }
            }
        }
    }

    /**
     * Nothing happens here, so the badges keep the counts they last showed.
     */
    @Override
    public void accept(String msg) {
    }

    /** A push arrived, or a message was read or deleted. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Other String events, such as the edit tap's "update", do not reload.
        if ("refreshMsgCount".equals(event) || "updateMsgCount".equals(event)) {
            loadCounts();
        }
    }

    /** The list opened a notice for a result (its request code is the activity's): it hears the result. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The support library's fragment list may hold null entries, hence the check; every
        // fragment receives the result, not only the visible one.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register in initView; without it the bus would keep delivering to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
