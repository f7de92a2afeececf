/*
 * Supplies the fragment for the home module through IViewDelegate. getFragment returns a new
 * HomeFrgment unless the PatchProxy redirect reports the call as supported, and getView always
 * returns null.
 */
package com.melvanor.agent.doctor.home;

import android.support.annotation.Keep;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.melvanor.agent.doctor.common.base.BaseFragment;
import com.melvanor.agent.doctor.common.base.IViewDelegate;

@Keep
public class MyViewDelegate implements IViewDelegate {
    /**
     * Static redirect passed to the PatchProxy.proxy call in getFragment; a supported result from
     * it replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public BaseFragment getFragment(String name) {
        // The body ignores name, so without a supported redirect every name gets a fresh
        // HomeFrgment.
        PatchProxyResult proxyResult=PatchProxy.proxy(new Object[]{name},this,changeQuickRedirect,false,1824,new Class[]{String.class},BaseFragment.class);
        if(proxyResult.isSupported) {
            return (BaseFragment) proxyResult.result;
        }else {
            return new HomeFrgment();
        }
    }

    @Override
    public View getView(String name) {
        return null;
    }
}
