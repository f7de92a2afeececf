/*
 * Draws a translucent white band that sweeps across a frame's children while a ValueAnimator runs.
 * startShimmerAnimation creates the animator, whose updates store progress and request a redraw.
 * dispatchDraw paints the band at a position derived from progress, and stopShimmerAnimation or
 * detaching from the window ends the sweep.
 */
package com.melvanor.agent.doctor.common.custom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A placeholder frame shown while a list loads: a light band sweeps across its children.
 */
public class ShimmerLayout extends FrameLayout {

    private final Paint paint = new Paint();
    private ValueAnimator animator;
    private float progress;

    public ShimmerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void startShimmerAnimation() {
        // A second start while one is running is ignored, so only one animator drives progress.
        if (animator != null) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1200);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopShimmerAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // With no animator, or before layout gives the view a width, only the children are drawn.
        // The invalidate in stop therefore removes the band.
        if (animator == null || getWidth() == 0) {
            return;
        }
        float band = getWidth() / 3f;
        // The band moves from fully off the left edge to fully off the right. At width 300 the
        // band is 100 wide, so x runs from -100 at progress 0 to 300 at progress 1.
        float x = -band + progress * (getWidth() + band);
        paint.setShader(new LinearGradient(x, 0, x + band, 0,
                new int[]{Color.TRANSPARENT, Color.argb(102, 255, 255, 255), Color.TRANSPARENT}, null, Shader.TileMode.CLAMP));
        canvas.drawRect(x, 0, x + band, getHeight(), paint);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopShimmerAnimation();
        super.onDetachedFromWindow();
    }
}
