/*
 * Connects the "my" section to the shared delegate interface: every name yields a new MyFragment
 * and no standalone view, and @Keep stops shrinking from removing the class.
 */
package com.melvanor.agent.doctor.my;

import android.support.annotation.Keep;
import android.view.View;

import com.melvanor.agent.doctor.common.base.BaseFragment;
import com.melvanor.agent.doctor.common.base.IViewDelegate;

@Keep
public class MyViewDelegate implements IViewDelegate{
    @Override
    public BaseFragment getFragment(String name) {
        return new MyFragment();
    }

    @Override
    public View getView(String name) {
        return null;
    }
}
