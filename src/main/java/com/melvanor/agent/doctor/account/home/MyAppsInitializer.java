/*
 * Seeds an account's cached workbench with nine fixed app entries, each a label and an icon
 * resource, but only when that account's cached list is empty. Any existing list, even a shortened
 * or reordered one, is left as it is.
 */
package com.melvanor.agent.doctor.account.home;

import android.content.Context;

import com.melvanor.agent.doctor.R;
import com.melvanor.agent.doctor.common.event.MyAppsBean;
import com.melvanor.agent.doctor.common.utils.MyAppsCache;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives an account that has no workbench yet the app catalogue as its workbench.
 */
public class MyAppsInitializer {

    public static void init(Context context, String accountId) {
        MyAppsCache cache = new MyAppsCache(context, accountId);
        // Returning here lets init run on every start without overwriting a saved list.
        if (!cache.loadList(accountId).isEmpty()) {
            return;
        }
        // The order of the add calls is the order that is saved.
        List<MyAppsBean> apps = new ArrayList<>();
        apps.add(new MyAppsBean("门诊预约", R.mipmap.home_myapp_mz));
        apps.add(new MyAppsBean("添加患者", R.mipmap.home_myapp_add_patient));
        apps.add(new MyAppsBean("消息群发", R.mipmap.home_myapp_sendmessage));
        apps.add(new MyAppsBean("我的协作者", R.mipmap.home_myapp_myassistant));
        apps.add(new MyAppsBean("我的排班", R.mipmap.home_myapp_pb));
        apps.add(new MyAppsBean("切换工作室", R.mipmap.home_switch_expert));
        apps.add(new MyAppsBean("健康教育", R.mipmap.home_myapp_health));
        apps.add(new MyAppsBean("全程管理", R.mipmap.home_myapp_qygl));
        apps.add(new MyAppsBean("商品推荐", R.mipmap.home_commodity));
        cache.saveList(accountId, apps);
    }
}
