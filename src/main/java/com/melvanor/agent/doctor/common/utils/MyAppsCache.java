/*
 * Keeps the user's list of home-screen shortcut entries in a private SharedPreferences file,
 * stored as Gson JSON under a caller-chosen key. saveList overwrites the file's contents with the
 * new list. loadList rebuilds each saved entry from its name, taking the icon from a fixed
 * name-to-resource table. Entries whose name is not in that table are dropped.
 */
package com.melvanor.agent.doctor.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melvanor.agent.doctor.R;
import com.melvanor.agent.doctor.common.event.MyAppsBean;

import java.util.ArrayList;
import java.util.List;

public class MyAppsCache {
    public static ChangeQuickRedirect patchRedirect;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public MyAppsCache(Context context, String key) {
        prefs = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        // One editor is created per instance and reused by saveList; clear uses a fresh one.
        editor = prefs.edit();
    }

    public void saveList(String key, List<MyAppsBean> list) {
        if (PatchProxy.proxy(new Object[]{key, list}, this, patchRedirect, false, 1398, new Class[]{String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty list leaves the stored list untouched, so an earlier list stays in
        // place.
        if (list == null || list.size() <= 0) {
            return;
        }
        Gson gson = new Gson();
        String json = gson.toJson(list);
        // Clearing first removes every other key in this preferences file, so only the newest list
        // remains.
        editor.clear(); // 先清
        editor.putString(key, json);
        // commit writes synchronously, so the list is on disk when saveList returns.
        editor.commit();
    }

    public List<MyAppsBean> loadList(String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, patchRedirect, false, 1399, new Class[]{String.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        List<MyAppsBean> lists = new ArrayList<>();
        List<MyAppsBean> list2 = new ArrayList<>();
        // With nothing saved under key, an empty, modifiable list is returned.
        String string = prefs.getString(key, null);
        if (string == null) {
            return lists;
        }
        Gson gson = new Gson();
        lists = gson.fromJson(string, new TypeToken<List<MyAppsBean>>() {
        }.getType());
        // Entries are rebuilt in stored order, with icons from the current R.mipmap table rather
        // than the JSON. For example, a saved list of three entries where one name matches no
        // branch comes back with two entries. A null name throws here.
        for (int i = 0; i < lists.size(); i++) {
            if (lists.get(i).getName().equals("门诊预约")) {
                MyAppsBean bean = new MyAppsBean("门诊预约", R.mipmap.home_myapp_mz);
                list2.add(bean);
            } else if (lists.get(i).getName().equals("添加患者")) {
                MyAppsBean bean = new MyAppsBean("添加患者", R.mipmap.home_myapp_add_patient);
                list2.add(bean);
            } else if (lists.get(i).getName().equals("消息群发")) {
                MyAppsBean bean = new MyAppsBean("消息群发", R.mipmap.home_myapp_sendmessage);
                list2.add(bean);
            } else if (lists.get(i).getName().equals("我的协作者")) {
                MyAppsBean bean = new MyAppsBean("我的协作者", R.mipmap.home_myapp_myassistant);
                list2.add(bean);
            } else if (lists.get(i).getName().equals("产检提醒")) {
                MyAppsBean bean = new MyAppsBean("产检提醒", R.mipmap.home_reminder_icon);
                list2.add(bean);
            } else if (lists.get(i).getName().equals("我的排班")) {
                MyAppsBean bean = new MyAppsBean("我的排班", R.mipmap.home_myapp_pb);
                list2.add(bean);
            } else if (lists.get(i).getName().equals("切换工作室")) {
                MyAppsBean bean = new MyAppsBean("切换工作室", R.mipmap.home_switch_expert);
                list2.add(bean);
            } else if (lists.get(i).getName().equals("健康教育")) {
                MyAppsBean bean = new MyAppsBean("健康教育", R.mipmap.home_myapp_health);
                list2.add(bean);
            } else if (lists.get(i).getName().equals("全程管理")) {
                MyAppsBean bean = new MyAppsBean("全程管理", R.mipmap.home_myapp_qygl);
                list2.add(bean);
            } else if (lists.get(i).getName().equals("商品推荐")) {
                MyAppsBean bean = new MyAppsBean("商品推荐", R.mipmap.home_commodity);
                list2.add(bean);
            }
        }
        return list2;
    }

    public void clear() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1400, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Removes every key in this preferences file, not just one list.
        prefs.edit().clear().commit();
    }
}
