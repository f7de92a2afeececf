/*
 * Connects EvaluateFragment's mXRecyclerView field to the view with id mSjkgXRecyclerView inside a
 * given root view, and disconnects it later through unbind. The constructor is marked for the UI
 * thread. ButterKnife's findRequiredViewAsType throws if the view is missing or is not a
 * SjkgXRecyclerView, so a layout without that id fails at bind time.
 */
package com.melvanor.agent.doctor.health.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.melvanor.agent.doctor.common.weight.SjkgXRecyclerView;
import com.melvanor.agent.doctor.health.R;

public class EvaluateFragment_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect redirector;
    private EvaluateFragment target;

    @UiThread
    public EvaluateFragment_ViewBinding(EvaluateFragment evaluateFragment, View view) {
        this.target = evaluateFragment;
        evaluateFragment.mXRecyclerView = Utils.findRequiredViewAsType(view, R.id.mSjkgXRecyclerView, "field 'mXRecyclerView'", SjkgXRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, redirector, false, 1686, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Because target is cleared before the field, a second unbind finds null and throws
        // IllegalStateException, so the field is released only once.
        EvaluateFragment evaluateFragment = this.target;
        if (evaluateFragment != null) {
            this.target = null;
            evaluateFragment.mXRecyclerView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
