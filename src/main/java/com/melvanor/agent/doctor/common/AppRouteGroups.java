package com.melvanor.agent.doctor.common;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.melvanor.agent.doctor.account.LoginActivity;
import com.melvanor.agent.doctor.address.FlowRecordActivity;
import com.melvanor.agent.doctor.address.ReviewMinderActivity;
import com.melvanor.agent.doctor.address.SetLabelRemarkActivity;
import com.melvanor.agent.doctor.account.SelectExpertActivity;
import com.melvanor.agent.doctor.main.MainActivity;

import java.util.Map;

/**
 * The app's route table: what ARouter's annotation processor would generate from @Route on each
 * screen the code navigates to. The group of a path is its first segment.
 */
public class AppRouteGroups implements IRouteGroup {

    private static void put(Map<String, RouteMeta> atlas, String path, Class<?> target) {
        String group = path.substring(1, path.indexOf('/', 1));
        atlas.put(path, RouteMeta.build(RouteType.ACTIVITY, target, path, group, null, -1, Integer.MIN_VALUE));
    }

    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        put(atlas, "/account/login", LoginActivity.class);
        put(atlas, "/account/select", SelectExpertActivity.class);
        put(atlas, "/main/mainView", MainActivity.class);
        put(atlas, "/address/setLabel", SetLabelRemarkActivity.class);
        put(atlas, "/address/reviewMinder", ReviewMinderActivity.class);
        put(atlas, "/address/flowRecord", FlowRecordActivity.class);
        put(atlas, "/home/myspps", com.melvanor.agent.doctor.home.MyAppsActivity.class);
    }
}
