/*
 * Draws a gray midline and four sine waves whose height follows the reported volume. setVolume
 * only raises a target amplitude. Each onDraw moves the drawn amplitude 30% of the way toward the
 * target, shrinks the target by 10%, moves the phase forward at most once every 40 ms, and
 * schedules the next frame. When the amplitude drops below half a pixel, onDraw returns before
 * scheduling a frame, so the animation stops until the next setVolume call invalidates the view.
 */
package com.zaltaza.wisdom.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 录音音量波形：中线上叠几条正弦波，振幅随 setVolume 的音量（0~100）变化并缓慢回落，
 * 有音量输入时波形持续向右流动。
 */
public class VoiceLineView extends View {

    private static final int MAX_VOLUME = 100;
    private static final int LINE_COUNT = 4;
    private static final long FRAME_INTERVAL = 40;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint middlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    /**
     * 当前与目标振幅（像素）
     */
    private float amplitude = 0f;
    private float targetAmplitude = 0f;
    private float phase = 0f;
    /**
     * Time of the last phase step. Phase moves by elapsed time rather than once per draw.
     */
    private long lastFrameTime = 0;

    public VoiceLineView(Context context) {
        this(context, null);
    }

    public VoiceLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(1.5f * density);
        linePaint.setColor(0xFFFF9800);
        middlePaint.setStyle(Paint.Style.STROKE);
        middlePaint.setStrokeWidth(1f * density);
        middlePaint.setColor(Color.LTGRAY);
    }

    /**
     * 设置当前音量，0~100，超出部分按边界处理。
     */
    public void setVolume(int volume) {
        if (volume < 0) {
            volume = 0;
        } else if (volume > MAX_VOLUME) {
            volume = MAX_VOLUME;
        }
        // Volume maps linearly onto half the view's height. Volume 50 on a 200 px view gives 50
        // px. Before layout the height is 0, so the target is 0.
        float target = getHeight() / 2f * volume / MAX_VOLUME;
        // Lower readings never pull the target down. The decay in onDraw does that, so peaks stay
        // visible for a while.
        if (target > targetAmplitude) {
            targetAmplitude = target;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        float middle = height / 2f;
        canvas.drawLine(0, middle, width, middle, middlePaint);

        // 振幅向目标靠近，目标缓慢回落
        amplitude += (targetAmplitude - amplitude) * 0.3f;
        // A target of 100 px falls to about 35 px after 10 frames (0.9 to the power 10 is about
        // 0.35).
        targetAmplitude *= 0.9f;
        // This early return also skips postInvalidateDelayed, which ends the frame loop.
        if (width == 0 || amplitude < 0.5f) {
            return;
        }
        for (int i = 0; i < LINE_COUNT; i++) {
            float scale = 1f - i * 0.2f;
            linePaint.setAlpha((int) (255 * (1f - i * 0.2f)));
            path.reset();
            for (int x = 0; x <= width; x += 2) {
                // 两端收拢的包络，中间振幅最大
                double envelope = Math.sin(Math.PI * x / width);
                float y = (float) (middle + amplitude * scale * envelope
                        * Math.sin(2 * Math.PI * 1.5 * x / width - phase - i * 0.6));
                if (x == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            canvas.drawPath(path, linePaint);
        }
        long now = System.currentTimeMillis();
        // Extra invalidations from setVolume redraw the view but do not speed up the flow, because
        // the phase steps at most once per 40 ms.
        if (now - lastFrameTime >= FRAME_INTERVAL) {
            phase += 0.4f;
            lastFrameTime = now;
        }
        postInvalidateDelayed(FRAME_INTERVAL);
    }
}
