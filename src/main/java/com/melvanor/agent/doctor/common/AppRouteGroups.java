/*
 * Supplies ARouter with a fixed table from paths to screens, built by hand rather than from
 * annotations. BaseApplication.initRouter registers an instance under the group name "app" through
 * LogisticsCenter.addRouteGroupDynamic before ARouter.init, and ARouter then calls loadInto with
 * its route map. Each entry is made by put, which takes the group from the path itself, so every
 * path must have the form "/group/name". Navigation such as DialogActivity's
 * build("/account/select") resolves through an entry added here.
 */
package com.melvanor.agent.doctor.common;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.melvanor.agent.doctor.account.LoginActivity;
import com.melvanor.agent.doctor.address.FlowRecordActivity;
import com.melvanor.agent.doctor.address.ReviewMinderActivity;
import com.melvanor.agent.doctor.address.SetLabelRemarkActivity;
import com.melvanor.agent.doctor.account.SelectExpertActivity;
import com.melvanor.agent.doctor.chat.ChatActivity;
import com.melvanor.agent.doctor.chat.CooperationActivity;
import com.melvanor.agent.doctor.chat.QuickReplyActivity;
import com.melvanor.agent.doctor.health.HealthyServiceActivity;
import com.melvanor.agent.doctor.health.MyOrderActivity;
import com.melvanor.agent.doctor.health.MyOrderDescActivity;
import com.melvanor.agent.doctor.main.MainActivity;
import com.melvanor.agent.doctor.webservice.h5.ServiceListWebActivity;
import com.melvanor.agent.doctor.profit.MyProfitDetailsActivity;
import com.melvanor.agent.doctor.setting.SettingActivity;
import com.melvanor.agent.doctor.verification.ScanCodeWriteActivity;
import com.melvanor.agent.doctor.studio.MyAssistantActivity;
import com.melvanor.agent.doctor.message.center.MessageCenterActivity;

import java.util.Map;

/**
 * The app's route table: what ARouter's annotation processor would generate from @Route on each
 * screen the code navigates to. The group of a path is its first segment.
 */
public class AppRouteGroups implements IRouteGroup {

    private static void put(Map<String, RouteMeta> atlas, String path, Class<?> target) {
        // The group is the text between the leading slash and the next one: for
        // "/chat/quickReply", indexOf('/', 1) is 5 and substring(1, 5) is "chat". A path with no
        // second slash makes indexOf return -1, and substring then throws
        // StringIndexOutOfBoundsException, which aborts loadInto.
        String group = path.substring(1, path.indexOf('/', 1));
        // Every entry is an activity route and carries no map of parameter types.
        atlas.put(path, RouteMeta.build(RouteType.ACTIVITY, target, path, group, null, -1, Integer.MIN_VALUE));
    }

    /**
     * Adds one entry per path to the atlas ARouter passes in. The key is the full path, so a later
     * put of the same path replaces the earlier entry.
     */
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        put(atlas, "/account/login", LoginActivity.class);
        put(atlas, "/account/select", SelectExpertActivity.class);
        put(atlas, "/main/mainView", MainActivity.class);
        put(atlas, "/chat/chat", ChatActivity.class);
        put(atlas, "/chat/cooperation", CooperationActivity.class);
        put(atlas, "/chat/quickReply", QuickReplyActivity.class);
        put(atlas, "/webservice/web", ServiceListWebActivity.class);
        put(atlas, "/setting/setting", SettingActivity.class);
        put(atlas, "/profit/profitDetails", MyProfitDetailsActivity.class);
        put(atlas, "/health/order", MyOrderActivity.class);
        put(atlas, "/health/orderDesc", MyOrderDescActivity.class);
        put(atlas, "/health/service", HealthyServiceActivity.class);
        put(atlas, "/verification/scancode", ScanCodeWriteActivity.class);
        put(atlas, "/studio/assistant", MyAssistantActivity.class);
        put(atlas, "/address/setLabel", SetLabelRemarkActivity.class);
        put(atlas, "/address/reviewMinder", ReviewMinderActivity.class);
        put(atlas, "/address/flowRecord", FlowRecordActivity.class);
        put(atlas, "/messagecenter/center", MessageCenterActivity.class);
        put(atlas, "/common/dialog", DialogActivity.class);
        put(atlas, "/home/myspps", com.melvanor.agent.doctor.home.MyAppsActivity.class);
        put(atlas, "/home/sendMsgList", com.melvanor.agent.doctor.home.SendMsgListActivity.class);
        put(atlas, "/home/sendMsgPeople", com.melvanor.agent.doctor.home.SendMsgPeopleActivity.class);
        put(atlas, "/home/compileSendMsg", com.melvanor.agent.doctor.home.CompileSendMsgActivity.class);
        // These six paths were already added above with the same classes. Because the atlas is
        // keyed by path, each put here replaces an entry with one built from the same arguments,
        // so the set of routes stays the same.
        put(atlas, "/chat/chat", ChatActivity.class);
        put(atlas, "/chat/cooperation", CooperationActivity.class);
        put(atlas, "/chat/quickReply", QuickReplyActivity.class);
        put(atlas, "/address/setLabel", SetLabelRemarkActivity.class);
        put(atlas, "/address/reviewMinder", ReviewMinderActivity.class);
        put(atlas, "/address/flowRecord", FlowRecordActivity.class);
    }
}
