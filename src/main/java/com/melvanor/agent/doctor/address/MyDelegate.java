/*
 * Joins this module to the app lifecycle through IApplicationDelegate. Of the four callbacks only
 * onCreate acts; the other three are empty. @Keep stops code shrinkers from removing or renaming
 * the class.
 */
package com.melvanor.agent.doctor.address;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.melvanor.agent.doctor.common.base.IApplicationDelegate;
import com.melvanor.agent.doctor.common.base.ViewManager;

/**
 * @desc 通讯录模块的Delegate - 在 onCreate 时把 AddressFragment 注册到 ViewManager
 */
@Keep
public class MyDelegate implements IApplicationDelegate {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 278, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each onCreate run puts a new AddressFragment instance into slot 2.
        ViewManager.getInstance().addFragment(2, new AddressFragment());
    }

    @Override
    public void onTerminate() {
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void onTrimMemory(int level) {
    }
}
