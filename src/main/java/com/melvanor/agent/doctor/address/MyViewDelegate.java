/*
 * Supplies an AddressFragment for any requested fragment type and no view for any view type.
 */
package com.melvanor.agent.doctor.address;

import android.support.annotation.Keep;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melvanor.agent.doctor.common.base.BaseFragment;
import com.melvanor.agent.doctor.common.base.IViewDelegate;

@Keep
public class MyViewDelegate implements IViewDelegate {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public BaseFragment getFragment(String fragmentType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragmentType}, this, changeQuickRedirect, false, 296,
                new Class[]{String.class}, BaseFragment.class);
        if (result.isSupported) {
            return (BaseFragment) result.result;
        }
        // fragmentType is never examined; every call that the redirect does not claim returns a
        // new AddressFragment.
        BaseFragment fragment = new AddressFragment();
        return fragment;
    }

    /**
     * Always returns null, whatever viewType is passed.
     */
    @Override
    public View getView(String viewType) {
        return null;
    }
}
