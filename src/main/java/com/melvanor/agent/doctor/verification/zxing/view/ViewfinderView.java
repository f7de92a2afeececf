/*
 * Draws the scanner overlay above the camera preview, taking all geometry from the framing
 * rectangle that CameraManager supplies. Each onDraw darkens the four bands outside that
 * rectangle. It then either paints a held result bitmap inside it, or runs one animation step:
 * corner brackets, a scan line that advances and wraps, a hint text and the candidate points.
 * Points arrive through addPossibleResultPoint, are drawn at radius 6 on the next frame and at
 * radius 3 on the frame after, then dropped. While no result bitmap is held, each frame schedules
 * a redraw of the frame area after ANIMATION_DELAY milliseconds, so the animation keeps itself
 * running.
 */
package com.melvanor.agent.doctor.verification.zxing.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.melvanor.agent.doctor.verification.R;
import com.melvanor.agent.doctor.verification.zxing.camera.CameraManager;

import java.util.Collection;
import java.util.HashSet;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder
 * rectangle and partial
 * transparency outside it, as well as the laser scanner animation and result
 * points.
 *
 */
public final class ViewfinderView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so it holds the display scale of the most recently constructed instance; it converts
     * dp sizes to pixels for the corners and the hint text.
     */
    private static float density = 0;

    /**
     * 扫描线移动的y坐标
     */
    private int scanLineY;

    /**
     * 扫描框底部y坐标
     */
    private int frameBottom;

    /**
     * 刷新界面的时间
     */
    private static final long ANIMATION_DELAY = 10L;
    /**
     * Full alpha (255); the fade for previous points uses OPAQUE / 2, which is 127 by integer
     * division.
     */
    private static final int OPAQUE = 0xFF;

    /**
     * 四个支边的长度和宽度
     */
    private int cornerLength;

    /**
     * 有效的扫码区域是否初始化了
     */
    boolean rectInitialized;

    /**
     * 画布的宽度
     */
    private int viewWidth;
    /**
     * Colours are read once in the constructor, so later resource changes are not picked up.
     */
    private final int maskColor;
    private final int resultColor;
    private final int possibleResultPointColor;

    /**
     * Points gathered since the last frame; onDraw replaces this set with a fresh one when it
     * draws them, so later adds land in the new set.
     */
    private Collection<ResultPoint> possibleResultPoints;
    /**
     * Points drawn large in the previous frame, drawn again small in this one; null when that
     * frame had none.
     */
    private Collection<ResultPoint> lastResultPoints;

    private Paint paint;

    /**
     * When non-null, it is drawn inside the frame in place of the animation, and the outer mask
     * switches to resultColor.
     */
    private Bitmap resultBitmap;

    /**
     * This constructor is used when the class is built from an XML resource.
     *
     * @param context The Context in which this View is running. It requires a
     *                Context not null.
     * @param attrs   An AttributeSet passed to our parent. It requires an
     *                AttributeSet not null.
     */
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        density = context.getResources().getDisplayMetrics().density;
        // For example, on a density-3 screen the corner arms are 60 px long, while their thickness
        // stays a fixed 8 px.
        cornerLength = (int) (20 * density);

        paint = new Paint();
        Resources resources = getResources();
        maskColor = resources.getColor(R.color.viewfinder_mask);
        resultColor = resources.getColor(R.color.result_view);
        possibleResultPointColor = resources.getColor(R.color.possible_result_points);
        // Starts empty and is never null, because onDraw calls isEmpty on it every frame.
        possibleResultPoints = new HashSet<ResultPoint>(5);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 2741, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing is drawn until the camera side can supply a framing rect.
        Rect frame = CameraManager.get().getFramingRect();
        if (frame == null) {
            return;
        }
        // The scan line starts at the frame top only on the first frame with a rect; a later
        // change of the rect does not reset it.
        if (!rectInitialized) {
            rectInitialized = true;
            scanLineY = frame.top;
            frameBottom = frame.bottom;
        }

        viewWidth = canvas.getWidth();
        int height = canvas.getHeight();

        // Draw the exterior (i.e. outside the framing rect) darkened
        paint.setColor(resultBitmap != null ? resultColor : maskColor);// 有结果图时用结果色，否则用遮罩色
        canvas.drawRect(0, 0, viewWidth, frame.top, paint);// 画出扫描框外面的阴影部分，共四个部分
        // The +1 offsets keep the row at frame.bottom and the column at frame.right out of the
        // mask.
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, viewWidth, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, viewWidth, height, paint);

        if (resultBitmap != null) {
            // Draw the opaque result bitmap over the scanning rectangle
            paint.setAlpha(OPAQUE);
            // The bitmap is drawn at the frame's top-left corner at its own size, not scaled to
            // the frame.
            canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
        } else {
            // 绘制扫描框边上的角
            paint.setColor(getResources().getColor(R.color.themeColor));
            // Each corner is two bars flush with that corner of the frame: one cornerLength wide
            // and 8 px tall, the other 8 px wide and cornerLength tall.
            canvas.drawRect(frame.left, frame.top, frame.left + cornerLength, frame.top + 8, paint);
            canvas.drawRect(frame.left, frame.top, frame.left + 8, frame.top + cornerLength, paint);
            canvas.drawRect(frame.right - cornerLength, frame.top, frame.right, frame.top + 8, paint);
            canvas.drawRect(frame.right - 8, frame.top, frame.right, frame.top + cornerLength, paint);
            canvas.drawRect(frame.left, frame.bottom - 8, frame.left + cornerLength, frame.bottom, paint);
            canvas.drawRect(frame.left, frame.bottom - cornerLength, frame.left + 8, frame.bottom, paint);
            canvas.drawRect(frame.right - cornerLength, frame.bottom - 8, frame.right, frame.bottom, paint);
            canvas.drawRect(frame.right - 8, frame.bottom - cornerLength, frame.right, frame.bottom, paint);

            // 扫描线移动的动画效果，每隔10毫秒移动5个像素的距离
            scanLineY += 5;
            //如果扫描线超出了扫描框的边界，那么重置到扫描框的顶部
            if (scanLineY >= frame.bottom) {
                // Example: with top 100 and bottom 400, the line goes 105, 110 … 395; on reaching
                // 400 it jumps back to 100, so one sweep is 60 steps.
                scanLineY = frame.top;
            }
            // 绘制扫描线
            Rect mLineRect = new Rect();
            mLineRect.left = frame.left;
            mLineRect.right = frame.right;
            mLineRect.top = scanLineY;
            mLineRect.bottom = scanLineY + 18;
            // A null source rect stretches the whole drawable bitmap into mLineRect, which is the
            // frame's width by 18 px.
            canvas.drawBitmap(((BitmapDrawable) getResources().getDrawable(R.drawable.qrcode_scan_line)).getBitmap(),
                    null, mLineRect, paint);

            // 绘制扫描框下面的文字

            paint.setColor(getResources().getColor(R.color.background_white));
            paint.setTextSize(12 * density);
            // The filter turns on anti-aliasing and bitmap filtering for everything drawn on this
            // canvas afterwards.
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            final String msg = "将二维码放入框内，即可自动扫描";
            // The text is centred on the view's width, with its baseline 20 dp below the frame
            // bottom.
            canvas.drawText(msg, getWidth() / 2 - paint.measureText(msg) / 2.0f, frame.bottom + 20 * density, paint);

            // 如果有可能的结果点,添加结果点
            Collection<ResultPoint> currentPossible = possibleResultPoints;
            Collection<ResultPoint> currentLast = lastResultPoints;
            if (currentPossible.isEmpty()) {
                lastResultPoints = null;
            } else {
                // The swap comes before drawing, so points added from now on wait for the next
                // frame rather than joining this loop.
                possibleResultPoints = new HashSet<ResultPoint>(5);
                lastResultPoints = currentPossible;
                paint.setAlpha(OPAQUE);
                paint.setColor(possibleResultPointColor);
                for (ResultPoint point : currentPossible) {
                    // Point coordinates are offset by the frame's top-left, so they are treated as
                    // relative to the framing rect.
                    canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 6.0f,
                            paint);
                }
            }
            // Points from the previous frame are drawn again at radius 3, so each point appears on
            // two frames.
            if (currentLast != null) {
                paint.setAlpha(OPAQUE / 2);
                paint.setColor(possibleResultPointColor);
                for (ResultPoint point : currentLast) {
                    canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 3.0f,
                            paint);
                }
            }

            // Request another update at the animation interval, but only
            // repaint the framing rectangle,
            // not the entire viewfinder mask.
            postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
        }
    }

    public void clearResultBitmap() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2742, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Returning to the animation branch; invalidate triggers the onDraw that restarts the
        // delayed-redraw loop.
        resultBitmap = null;
        invalidate();
    }

    /**
     * Add point to possible result points
     *
     * @param point The point to be highlighted. It requires not null.
     */
    public void addPossibleResultPoint(ResultPoint point) {
        if (PatchProxy.proxy(new Object[]{point}, this, changeQuickRedirect, false, 2744, new Class[]{ResultPoint.class}, Void.TYPE).isSupported) {
            return;
        }
        // The point is only buffered here; it appears on the next onDraw.
        // ViewfinderResultPointCallback calls this.
        possibleResultPoints.add(point);
    }
}
