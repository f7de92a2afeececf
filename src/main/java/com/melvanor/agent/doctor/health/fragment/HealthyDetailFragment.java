/*
 * Shows HTML text in a WebView. initData and loadData do nothing, so content appears only when a
 * caller passes a string to loadHtml after the webView field has been bound. As in the other
 * fragments, PatchProxy may replace loadHtml.
 */
package com.melvanor.agent.doctor.health.fragment;

import android.webkit.WebView;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.melvanor.agent.doctor.common.base.BaseFragment2;
import com.melvanor.agent.doctor.health.R;

public class HealthyDetailFragment extends BaseFragment2 {
    public static ChangeQuickRedirect redirector;
    @BindView(R.id.mWebView)
    WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.healthy_detail_fragment;
    }

    @Override
    public void initData() {
    }

    @Override
    public void loadData() {
    }

    /**
     * A null string leaves the WebView as it is. Otherwise the settings are applied again on every
     * call: zoom is turned off, JavaScript is turned on but may not open windows by itself, and
     * images load automatically.
     */
    public void loadHtml(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, redirector, false, 1687, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (str != null) {
            webView.getSettings().setDefaultTextEncodingName("UTF -8");
            webView.getSettings().setBuiltInZoomControls(false);
            webView.getSettings().setSupportZoom(false);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setLoadsImagesAutomatically(true);
            // With a null base URL, the string is loaded as text/html decoded as UTF-8.
            webView.loadDataWithBaseURL(null, str, "text/html", "UTF-8", null);
        }
    }
}
