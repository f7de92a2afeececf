/*
 * Registers the home fragment at start-up as an application delegate; its other lifecycle
 * callbacks do nothing.
 */
package com.melvanor.agent.doctor.home;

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
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1823, new Class[0], void.class).isSupported) {
            return;
        }
        // Places a new HomeFrgment at index 0 of ViewManager's fragment list.
        ViewManager.getInstance().addFragment(0, new HomeFrgment());
    }

    @Override
    public void onTerminate() {

    }

    @Override
    public void onTrimMemory(int level) {

    }

    @Override
    public void onLowMemory() {

    }
}
