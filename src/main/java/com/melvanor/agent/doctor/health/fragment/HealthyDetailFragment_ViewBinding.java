/*
 * Binds HealthyDetailFragment's webView field to the WebView with id mWebView in a given root
 * view, and clears it again on unbind. findRequiredViewAsType throws if that view is absent or is
 * not a WebView, so binding fails at once instead of leaving the field null.
 */
package com.melvanor.agent.doctor.health.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.melvanor.agent.doctor.health.R;

public class HealthyDetailFragment_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect redirector;
    private HealthyDetailFragment target;

    @UiThread
    public HealthyDetailFragment_ViewBinding(HealthyDetailFragment healthyDetailFragment, View view) {
        this.target = healthyDetailFragment;
        healthyDetailFragment.webView = Utils.findRequiredViewAsType(view, R.id.mWebView, "field 'webView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, redirector, false, 1688, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The first unbind sets target to null before it clears the field, so a second call throws
        // IllegalStateException instead of clearing the field twice.
        HealthyDetailFragment healthyDetailFragment = this.target;
        if (healthyDetailFragment != null) {
            this.target = null;
            healthyDetailFragment.webView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
