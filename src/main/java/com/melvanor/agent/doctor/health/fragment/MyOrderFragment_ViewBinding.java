/*
 * Binds MyOrderFragment's xrlvMyOrder field to the XRecyclerView with id xrlv_my_order in a given
 * root view, and nulls it on unbind. The lookup throws if the view is missing or has another type,
 * so a wrong layout fails when binding instead of later in initRecyclerView.
 */
package com.melvanor.agent.doctor.health.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.melvanor.agent.doctor.health.R;

public class MyOrderFragment_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect redirector;
    private MyOrderFragment target;

    @UiThread
    public MyOrderFragment_ViewBinding(MyOrderFragment myOrderFragment, View view) {
        this.target = myOrderFragment;
        myOrderFragment.xrlvMyOrder = Utils.findRequiredViewAsType(view, R.id.xrlv_my_order, "field 'xrlvMyOrder'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, redirector, false, 1702, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Because target is cleared on the first unbind, the next call reaches
        // IllegalStateException instead of clearing the field again.
        MyOrderFragment myOrderFragment = this.target;
        if (myOrderFragment != null) {
            this.target = null;
            myOrderFragment.xrlvMyOrder = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
