/*
 * Hooks for following the application's create, terminate and memory-trim events.
 */
package com.melvanor.agent.doctor.common.base;

import android.support.annotation.Keep;

@Keep
public interface IApplicationDelegate {
    void onCreate();

    void onTerminate();

    void  onLowMemory();

    void onTrimMemory(int level);

}
