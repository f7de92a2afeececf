/*
 * Paints a solid bgColor block whose bottom edge bows downward in a quadratic curve, with the
 * depth set by the arcHeight attribute. onMeasure records the size only from exact measure specs.
 * onDraw then fills a rectangle above the curve and the curved strip below it.
 */
package com.melvanor.agent.doctor.profit;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ArcView extends View {
    public static ChangeQuickRedirect redirectPatch;
    private Context context;
    private Paint paint;
    private int arcHeight;
    private int bgColor;
    private int width;
    private int height;

    public ArcView(Context context) {
        this(context, null);
    }

    public ArcView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Without arcHeight the curve is flat and the view is a plain rectangle; bgColor defaults
        // to the app's primary colour.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ArcView);
        arcHeight = ta.getDimensionPixelSize(R.styleable.ArcView_arcHeight, 0);
        bgColor = ta.getColor(R.styleable.ArcView_bgColor, ContextCompat.getColor(context, R.color.colorPrimary));
        this.context = context;
        paint = new Paint();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, redirectPatch, false, 2220, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onDraw(canvas);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(bgColor);
        canvas.drawRect(new Rect(0, 0, width, height - arcHeight), paint);

        Path path = new Path();
        path.moveTo(0, height - arcHeight);
        // The open path is filled as if closed by the straight chord back to its start. With the
        // control point at the bottom centre, the curve's lowest point is height - arcHeight/2:
        // height 200 and arcHeight 40 give a rectangle down to y 160 and a curve dipping to y 180.
        path.quadTo(width / 2, height, width, height - arcHeight);
        canvas.drawPath(path, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, redirectPatch, false, 2221, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int wideSize = MeasureSpec.getSize(widthMeasureSpec);
        int wideMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightmode = MeasureSpec.getMode(heightMeasureSpec);
        // Only EXACTLY specs update width and height; otherwise the last values stay, and those
        // are 0 until an exact measure arrives, so wrap_content alone yields an empty view.
        if (wideMode == MeasureSpec.EXACTLY) {
            width = wideSize;
        }
        if (heightmode == MeasureSpec.EXACTLY) {
            height = heightSize;
        }
        setMeasuredDimension(width, height);
    }
}
