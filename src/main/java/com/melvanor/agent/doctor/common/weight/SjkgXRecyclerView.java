package com.melvanor.agent.doctor.common.weight;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * The app's XRecyclerView: a vertical list out of the box, so screens only set the adapter and the
 * loading listener.
 */
public class SjkgXRecyclerView extends XRecyclerView {

    public SjkgXRecyclerView(Context context) {
        // Chains to the three-argument constructor, so every path sets the layout manager.
        this(context, null);
    }

    public SjkgXRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SjkgXRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Vertical, not reversed. A layout manager set later replaces this one.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }
}
