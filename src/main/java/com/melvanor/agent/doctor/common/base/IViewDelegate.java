/*
 * Returns a View or a Fragment chosen by a product flag string.
 */
package com.melvanor.agent.doctor.common.base;

import android.support.annotation.Keep;
import android.support.v4.app.Fragment;
import android.view.View;

@Keep
public interface IViewDelegate {
    View getView(String productFlag);

    Fragment getFragment(String productFlag);
}
