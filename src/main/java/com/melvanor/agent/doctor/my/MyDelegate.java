/*
 * Plugs this module into the application lifecycle through IApplicationDelegate. On create it
 * gives the ViewManager singleton a new MyFragment under index 3; the memory and terminate
 * callbacks do nothing.
 */
package com.melvanor.agent.doctor.my;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.melvanor.agent.doctor.common.base.IApplicationDelegate;
import com.melvanor.agent.doctor.common.base.ViewManager;

@Keep
public class MyDelegate implements IApplicationDelegate {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2155, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ViewManager.getInstance().addFragment(3, new MyFragment());
    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onTerminate() {

    }

    @Override
    public void onTrimMemory(int i) {

    }
}
