/*
 * ProgressBar subclass that draws a ring with a progress arc, plus a play triangle or pause bars
 * in the middle depending on Status. Colors, stroke widths and radius come from styleable
 * attributes, with dp defaults. onMeasure replaces any non-exact spec with the circle's diameter
 * plus padding plus the thicker stroke. setStatus triggers a redraw.
 */
package com.zaltaza.wisdom.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.wbl.wisdom.R;

public class ButtonCircleProgressBar extends ProgressBar {
    /**
     * 当前的运行状态
     */
    public enum Status {
        /**
         * End draws the play triangle; Starting draws two pause bars.
         */
        End, Starting
    }

    private Status status = Status.End;

    /**
     * The progress constant is only the field's initial value; the constructor replaces it with
     * the attribute or Color.BLUE.
     */
    private static final int DEFAULT_PROGRESS_COLOR = 0xFFFC00D1;
    private static final int DEFAULT_BACKGROUND_COLOR = 0xFFD3D6DA;

    protected Paint paint = new Paint();

    //进度条宽度
    protected int progressWidth = dipToPx(DEFAULT_STROKE_WIDTH);
    //进度颜色
    protected int progressColor = DEFAULT_PROGRESS_COLOR;
    //背景颜色
    protected int backgroundColor = DEFAULT_BACKGROUND_COLOR;
    //圆环宽度
    protected int backgroundWidth = dipToPx(DEFAULT_ARC_WIDTH);

    /**
     * Radius in px, with a 30dp default. It sets the ring, the icon geometry and the measured
     * size.
     */
    private int radius = dipToPx(30);

    /**
     * These are compile-time constants, so the field initializers above can use them.
     */
    private final static int DEFAULT_STROKE_WIDTH = 2;
    private final static int DEFAULT_ARC_WIDTH = 2;

    public ButtonCircleProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ButtonCircleProgressBar);
        progressColor = a.getColor(R.styleable.ButtonCircleProgressBar_circleProgressColor,
                Color.BLUE);
        backgroundColor = a.getColor(R.styleable.ButtonCircleProgressBar_circleBackgroundColor,
                DEFAULT_BACKGROUND_COLOR);
        progressWidth = (int) a.getDimension(R.styleable.ButtonCircleProgressBar_circleProgressWidth, progressWidth);
        backgroundWidth = (int) a.getDimension(R.styleable.ButtonCircleProgressBar_circleBackgroundWidth,
                backgroundWidth);
        radius = (int) a.getDimension(R.styleable.ButtonCircleProgressBar_circleRadius,
                radius);

        a.recycle();

        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStrokeCap(Paint.Cap.ROUND);

        //初始化按钮图标
        playIconPath = new Path();
        // The triangle's side equals the radius and its width is √3/2 of that. start centers this
        // width across the diameter, then moves it right by 20%. With radius 60: (120 − 51.96) / 2
        // ≈ 34.02, ×1.2 ≈ 40.82, giving vertices (40.82, 30), (40.82, 90) and (92.78, 60).
        iconSize = radius;
        float start = (float) ((2 * iconSize - Math.sqrt(3) / 2 * iconSize) / 2);
        start += start * 0.2;
        playIconPath.moveTo(start, radius - iconSize / 2);
        playIconPath.lineTo(start, radius + iconSize / 2);
        playIconPath.lineTo((float) (start + Math.sqrt(3) / 2 * iconSize), radius);
        playIconPath.lineTo(start, radius - iconSize / 2);


    }

    /**
     * Built once in the constructor; changing radius later does not rebuild the path.
     */
    private Path playIconPath;
    private int iconSize;

    public ButtonCircleProgressBar(Context context) {
        this(context, null);
    }

    public ButtonCircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
        invalidate();
    }

    /**
     * dp转换为px
     */
    protected int dipToPx(int dipValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, getResources().getDisplayMetrics());
    }

    protected int spToPx(int spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, getResources().getDisplayMetrics());
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int maxProgressBarWidth = Math.max(progressWidth, backgroundWidth);
        // With radius 60px, both strokes 4px and no padding, the measured size is 124 × 124.
        int exceptHeight = getPaddingTop() + getPaddingBottom() + radius * 2 + maxProgressBarWidth;
        int exceptWidth = getPaddingLeft() + getPaddingRight() + radius * 2 + maxProgressBarWidth;

        // Only AT_MOST or UNSPECIFIED specs are replaced; an exact size from the layout is kept.
        if (heightMode != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(exceptHeight, MeasureSpec.EXACTLY);
        }
        if (widthMode != MeasureSpec.EXACTLY) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(exceptWidth, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Moves the origin to the content's top-left, so the circle's center is (radius, radius).
        canvas.translate(getPaddingLeft(), getPaddingTop());
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(backgroundColor);
        paint.setStrokeWidth(backgroundWidth);
        // 画背景
        canvas.drawCircle(radius, radius, radius, paint);

        // 画进度
        paint.setColor(progressColor);
        paint.setStrokeWidth(progressWidth);
        // Float math avoids integer truncation: progress 25 of max 100 gives 90°. The arc starts
        // at 0°, the three o'clock point.
        float sweepAngle = getProgress() * 1.0f / getMax() * 360;
        canvas.drawArc(new RectF(0, 0, radius * 2, radius * 2), 0, sweepAngle, false, paint);

        if (status == Status.End) {
            //绘制开始播放按钮
            paint.setStyle(Paint.Style.FILL);
            canvas.drawPath(playIconPath, paint);
        } else {
            //绘制暂停按钮
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dipToPx(5));
            // The bars sit at x = 2r/3 and 2r − 2r/3 and run from 2r/3 to 4r/3, all in integer
            // math; with r = 60, x is 40 and 80 and y goes from 40 to 80.
            canvas.drawLine(2 * radius / 3, 2 * radius / 3, 2 * radius / 3, 2 * radius * 2 / 3, paint);
            canvas.drawLine(2 * radius - 2 * radius / 3, 2 * radius / 3, 2 * radius - 2 * radius / 3, 2 * radius * 2 / 3, paint);

        }
        // Undoes the padding translate so later drawing on this canvas is unaffected.
        canvas.restore();

    }

}
