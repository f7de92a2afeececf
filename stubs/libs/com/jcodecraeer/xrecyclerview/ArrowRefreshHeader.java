// Stand-in for XRecyclerView (jianghejie/XRecyclerView, not served): the pull-to-refresh header, first row of the
// list; its height follows the pull, an arrow turns when a release will refresh, a spinner shows while refreshing.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ArrowRefreshHeader extends LinearLayout {
    static final int STATE_NORMAL = 0, STATE_RELEASE_TO_REFRESH = 1, STATE_REFRESHING = 2;
    final int refreshHeight;
    int state = STATE_NORMAL;
    final ImageView arrow;
    private final ProgressBar progress;
    private final TextView status;
    private final TextView time;

    public ArrowRefreshHeader(Context context) {
        super(context);
        refreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
        setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        arrow = new ImageView(context);
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progress.setVisibility(GONE);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        texts.setPadding(refreshHeight / 4, 0, 0, 0);
        status = new TextView(context);
        time = new TextView(context);
        time.setVisibility(GONE);
        texts.addView(status);
        texts.addView(time);
        row.addView(arrow);
        row.addView(progress);
        row.addView(texts);
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, refreshHeight));
        setState(STATE_NORMAL);
    }

    public void setRefreshTimeVisible(boolean show) {
        time.setVisibility(show ? VISIBLE : GONE);
    }

    void setState(int state) {
        this.state = state;
        arrow.setVisibility(state == STATE_REFRESHING ? GONE : VISIBLE);
        arrow.setRotation(state == STATE_RELEASE_TO_REFRESH ? 180 : 0);
        progress.setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
        status.setText(state == STATE_NORMAL ? "下拉刷新" : state == STATE_RELEASE_TO_REFRESH ? "释放立即刷新" : "正在刷新...");
        if (state == STATE_REFRESHING) {
            setVisibleHeight(refreshHeight);
        }
    }

    int getVisibleHeight() {
        return getLayoutParams().height;
    }

    void setVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = Math.max(0, height);
        setLayoutParams(lp);
    }

    /** Follows a pull by delta pixels while not refreshing. */
    void onMove(float delta) {
        setVisibleHeight(getVisibleHeight() + (int) delta);
        setState(getVisibleHeight() > refreshHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
    }

    /** The finger is lifted: true if this starts a refresh. */
    boolean releaseAction() {
        if (state == STATE_RELEASE_TO_REFRESH) {
            setState(STATE_REFRESHING);
            return true;
        }
        if (state != STATE_REFRESHING) {
            setVisibleHeight(0);
        }
        return false;
    }

    /**
     * Hides the header at once with no done state and no delay, unlike the XRecyclerView library,
     * whose header first shows a refresh-done state and then shrinks back after a short delay.
     */
    void refreshComplete() {
        time.setText("上次更新 " + new SimpleDateFormat("HH:mm").format(new Date()));
        setState(STATE_NORMAL);
        setVisibleHeight(0);
    }
}
