/*
 * Wires RecentMessageFragment's list and shimmer fields to their views under the given root, and
 * clears both on unbind. Each lookup throws if its view id is missing or holds another type, so
 * the layout must contain both.
 */
package com.melvanor.agent.doctor.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.melvanor.agent.doctor.common.custom.ShimmerLayout;

public class RecentMessageFragment_ViewBinding implements Unbinder {
    private RecentMessageFragment fragment;

    @UiThread
    public RecentMessageFragment_ViewBinding(RecentMessageFragment fragment, View source) {
        this.fragment = fragment;
        fragment.xrlvRecentMessageList = Utils.findRequiredViewAsType(source, R.id.xrlv_recnet_message_list, "field 'xrlvRecentMessageList'", XRecyclerView.class);
        fragment.shimmer = Utils.findRequiredViewAsType(source, R.id.shimmer_layout, "field 'shimmer'", ShimmerLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecentMessageFragment fragment = this.fragment;
        // The first unbind drops the fragment reference and nulls both fields; calling it again
        // throws rather than failing silently.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;
        fragment.xrlvRecentMessageList = null;
        fragment.shimmer = null;
    }
}
