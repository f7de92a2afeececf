/*
 * Places list items left to right in rows, starting a new row when the next item would pass the
 * inner width. Auto-measure lets the RecyclerView size itself from the rows laid out.
 */
package com.melvanor.agent.doctor.common.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays list items out left to right like words, wrapping to a new line when a row is full
 * (label chips). The list takes the height its lines need.
 */
public class AutoLineFeedLayoutManager extends RecyclerView.LayoutManager {

    public AutoLineFeedLayoutManager() {
        setAutoMeasureEnabled(true);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // All attached views are scrapped first and every item, visible or not, is re-added and
        // laid out again on each pass.
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int w = getDecoratedMeasuredWidth(view);
            int h = getDecoratedMeasuredHeight(view);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            // Margins are added so the horizontal step and the row height include them;
            // layoutDecoratedWithMargins then insets the view by the same margins.
            w += lp.leftMargin + lp.rightMargin;
            h += lp.topMargin + lp.bottomMargin;
            // The x > 0 check keeps an oversized item from wrapping forever. With width 300, x 250
            // and w 80, the item wraps to x 0 on the next row. With x 0 and w 400, it is placed at
            // 0 and overflows.
            if (x + w > width && x > 0) {
                x = 0;
                y += lineHeight;
                lineHeight = 0;
            }
            layoutDecoratedWithMargins(view, getPaddingLeft() + x, getPaddingTop() + y,
                    getPaddingLeft() + x + w, getPaddingTop() + y + h);
            x += w;
            // The row height is the tallest item so far in the row, so the next row starts below
            // it.
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
