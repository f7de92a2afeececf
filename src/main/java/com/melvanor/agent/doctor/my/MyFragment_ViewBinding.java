/*
 * Connects MyFragment's xrlvMyList field to its view in the layout, and releases it again on
 * unbind. The constructor looks up the view by id, and ButterKnife fails if that view is missing
 * or of the wrong type. unbind clears both the fragment reference and the field, so the binding
 * can be released only once.
 */
package com.melvanor.agent.doctor.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MyFragment_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private MyFragment fragment;

    @UiThread
    public MyFragment_ViewBinding(MyFragment fragment, View source) {
        this.fragment = fragment;
        fragment.xrlvMyList = Utils.findRequiredViewAsType(source, R.id.xrlv_my_list, "field 'xrlvMyList'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2171, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MyFragment fragment1 = this.fragment;
        if (fragment1 == null) {
            // A second call to unbind ends up here, because the first call set fragment to null.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.fragment = null;
            fragment1.xrlvMyList = null;
        }
    }
}
