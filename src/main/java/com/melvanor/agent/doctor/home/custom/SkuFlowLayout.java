/*
 * Lays children out left to right and wraps to a new row when the next child would exceed the
 * width inside the padding. onMeasure measures each visible child, forces its margins to 20 on the
 * left and 10 on the other sides, and sums row heights to size the layout. onLayout must follow
 * it, because it rebuilds the rows from those overwritten margins and the measured sizes and then
 * positions each child. The generateLayoutParams overrides give children MarginLayoutParams, which
 * both passes cast to.
 */
package com.melvanor.agent.doctor.home.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局
 */
public class SkuFlowLayout extends ViewGroup {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Private and never assigned in this class, so it stays 0 and rows start at the left padding;
     * a value of 1 would shift each row by the full width minus the row width.
     */
    private int alignment;
    /**
     * rows, rowHeights and rowWidths are parallel lists rebuilt by each onLayout: index i in each
     * describes the same row.
     */
    protected List<List<View>> rows = new ArrayList<>();
    protected List<Integer> rowHeights = new ArrayList<>();
    protected List<Integer> rowWidths = new ArrayList<>();
    private List<View> currentRow = new ArrayList<>();

    public SkuFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SkuFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkuFlowLayout(Context context) {
        this(context, null);
    }
    //测量规则

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this,
                changeQuickRedirect, false, 2053, new Class[]{int.class, int.class}, void.class).isSupported) {
            return;
        }
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int childCount = getChildCount();
        int i = 0;
        int lineHeight = 0;
        int lineWidth = 0;
        //用于保存宽高的测量值
        int width = 0;
        int height = 0;
        //遍历所有的孩子
        for (i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() == View.GONE) {
                // A GONE last child skips the end-of-loop block, so the final row's width and
                // height are added here instead.
                if (i == childCount - 1) {
                    width = Math.max(lineWidth, width);
                    height += lineHeight;
                }
                continue;
            }

            measureChild(childView, widthMeasureSpec, heightMeasureSpec);

            //获取子View的LayoutParam
            MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
            // Each assignment writes the margin into the child's layout params and replaces any
            // XML value; onLayout later reads these same numbers. measureChild, which ran just
            // before, does not subtract margins.
            int marginLeft = lp.leftMargin = 20;
            int marginRight = lp.rightMargin = 10;
            int marginTop = lp.topMargin = 10;
            int marginBottom = lp.bottomMargin = 10;

            //子View占的宽高
            int childWidth = childView.getMeasuredWidth() + marginLeft + marginRight;
            int childHeight = childView.getMeasuredHeight() + marginTop +marginBottom;

            // Example: widthSize 300 with no padding and three children measured 100x40, each
            // taking 130x60 with margins. The first two fit (130, then 260); the third overflows
            // (390 > 300), so width becomes 260, height 60, and the closing block adds the last
            // row for a height of 120.
            if (lineWidth + childWidth > widthSize - getPaddingLeft() - getPaddingRight()) {
                //得到需要换行的高度和当前行最大的宽度
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += childWidth;

                lineHeight = Math.max(lineHeight, childHeight);
            }
            if (i == childCount - 1) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
            }
        }


        // Under EXACTLY the parent's size wins; otherwise the widest row plus horizontal padding
        // is reported.
        if (widthMode != MeasureSpec.EXACTLY) {
            //宽度不是精确值
            width = width + getPaddingLeft() + getPaddingRight();
        } else {
            //宽度是精确值
            width = widthSize;
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            //高度是精确值
            height = heightSize;
        } else {
            height = height + getPaddingTop() + getPaddingBottom();
        }


        setMeasuredDimension(width, height);

    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(l), new Integer(t),
                new Integer(r), new Integer(b)}, this, changeQuickRedirect, false, 2054,
                new Class[]{boolean.class, int.class, int.class, int.class, int.class}, void.class).isSupported) {
            return;
        }

        // Clearing first keeps rows from an earlier layout pass out of this one.
        rows.clear();
        rowHeights.clear();
        rowWidths.clear();
        currentRow.clear();
        // Uses the width already set by measurement rather than a measure spec, so wrapping
        // follows the final size.
        int width = getWidth();

        int lineWidth = 0;
        int lineHeight = 0;
        int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() == View.GONE) {
                continue;
            }

            MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();

            //子View占的宽高
            int childWidth = childView.getMeasuredWidth();

            int childHeight = childView.getMeasuredHeight();

            // Same wrap rule as onMeasure, here with margins read back from the params; the row
            // that ends before this child is stored, and the child opens a new row.
            if (lineWidth + childWidth + lp.leftMargin + lp.rightMargin > width - getPaddingLeft() - getPaddingRight()) {
                rowHeights.add(lineHeight);
                rows.add(currentRow);
                rowWidths.add(lineWidth);

                lineHeight = childHeight + lp.topMargin + lp.bottomMargin;
                currentRow = new ArrayList<>();
                lineWidth = 0;
            }
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;

            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin);
            currentRow.add(childView);
        }


        //记录最后一行
        rowHeights.add(lineHeight);
        rowWidths.add(lineWidth);
        rows.add(currentRow);

        int left = getPaddingLeft();
        int top = getPaddingTop();

        int lineNums = rows.size();

        for (int i = 0; i < lineNums; i++) {
            currentRow = rows.get(i);
            lineHeight = rowHeights.get(i);
            lineWidth = rowWidths.get(i);

            switch (alignment) {
                case -1:
                    left = getPaddingLeft();
                    break;
                case 0:
                    left = getPaddingLeft();
                    break;
                case 1:

                    // For alignment 1 with width 300, row width 260 and left padding 0, the row
                    // starts at x = 40.
                    left = (width - lineWidth) + getPaddingLeft();
                    break;
            }


            for (int j = 0; j < currentRow.size(); j++) {
                View view = currentRow.get(j);
                if (view.getVisibility() == View.GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) view.getLayoutParams();

                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + view.getMeasuredWidth();
                int bc = tc + view.getMeasuredHeight();

                view.layout(lc, tc, rc, bc);

                //连更新开始位置
                left += view.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            // Each stored row height already includes the tallest child's vertical margins, so
            // rows stack without extra spacing.
            top = top + lineHeight;
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{attrs}, this, changeQuickRedirect, false, 2055,
                new Class[]{AttributeSet.class}, ViewGroup.LayoutParams.class);
        if (result.isSupported) {
            return (LayoutParams) result.result;
        }
        // Children inflated from XML get MarginLayoutParams, so the casts in onMeasure and
        // onLayout succeed for them.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2056, new Class[0],
                ViewGroup.LayoutParams.class);
        if (result.isSupported) {
            return (LayoutParams) result.result;
        }
        // Children added in code without params get WRAP_CONTENT MarginLayoutParams.
        return new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(LayoutParams p) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{p}, this, changeQuickRedirect, false, 2057,
                new Class[]{ViewGroup.LayoutParams.class}, ViewGroup.LayoutParams.class);
        if (result.isSupported) {
            return (LayoutParams) result.result;
        }
        // Copies the given params into a new MarginLayoutParams.
        return new MarginLayoutParams(p);
    }

}
