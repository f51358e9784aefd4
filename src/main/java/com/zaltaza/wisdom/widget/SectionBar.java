/*
 * Draws a vertical index of the 26 letters A to Z plus '#' and turns touches on it into letter
 * selections. onDraw spaces the letters down the view's height. dispatchTouchEvent maps each
 * touch's y position to an index into the same static letters array, reports each change to the
 * listener, and shows the chosen letter in an optional overlay TextView supplied through
 * setTextView. selectedIndex holds the current choice and goes back to -1 when the finger lifts,
 * so touching the same letter again reports it again.
 */
package com.zaltaza.wisdom.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 字母索引条
 */

public class SectionBar extends View{

    /**
     * Public and static, so every SectionBar shares this array; drawing and touch mapping both
     * divide by its length, 27.
     */
    public static String[] letters = {"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z","#"};
    private Paint paint = new Paint();
    private TextView textView;
    /**
     * -1 means no letter is selected; it is restored on ACTION_UP or ACTION_CANCEL, so the next
     * touch on any letter counts as a change.
     */
    private int selectedIndex = -1;
    private int lastIndex;
    private OnTouchingLetterChangedListener listener;

    public SectionBar(Context context) {
        super(context);
    }
    public SectionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public SectionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }
    @Override      //onDraw 方法在 onLayout 之后调用
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //获取该组件高度
        int height = getHeight();
        int width = getWidth();
        //每个字母所占文字的高度
        float singleHeight = (height * 1.0f - height * 1.0f / letters.length / 2.0f) / letters.length;
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(Color.rgb(86, 86,86));
            paint.setTypeface(Typeface.DEFAULT);
            paint.setAntiAlias(true);
            // The paint is reset at the end of each pass, so color, typeface, anti-aliasing and
            // the 23 px size are set again for every letter.
            paint.setTextSize(23);

            //x坐标等于中间-字符串宽度的一半.
            float xPos = width / 2 - paint.measureText(letters[i]) / 2;
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(letters[i], xPos, yPos, paint);
            paint.reset();//重置画笔
        }
    }

    @SuppressLint("WrongCall")
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        //event.getY()获取到触摸点距离letters顶部的距离(距离边框的距离）
        final int action = event.getAction();
        final float y = event.getY();
        final int oldSelected = selectedIndex;
        final OnTouchingLetterChangedListener listener = SectionBar.this.listener;
        // This local shadows the field. It truncates y over the full height into 27 slots; with
        // height 540 and y = 100, 100 / 540 * 27 = 5.0 gives index 5, "F". Touches below the view
        // give 27 or more and fail the range check further down.
        final int selectedIndex = (int) (y / getHeight() * letters.length);
        switch (action) {
            // UP and CANCEL clear the selection and hide the overlay.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                setBackgroundColor(0x00000000);
                this.selectedIndex = -1;
                invalidate();
                if (textView != null) {
                    textView.setVisibility(INVISIBLE);
                }
                break;
            // Every action other than UP or CANCEL, such as DOWN or MOVE, lands here, so dragging
            // across letters keeps updating the selection.
            default:
                setBackgroundColor(0x13161316);
                if (oldSelected != selectedIndex) {
                    //获取 上一次选中的字母
                    lastIndex = oldSelected;
                    // An out-of-range index is not stored, so the field keeps the last valid
                    // letter.
                    if (selectedIndex >= 0 && selectedIndex < letters.length) {
                        if (listener != null) {
                            //调用到触摸字母变化的点击事件
                            listener.onLetterChanged(letters[selectedIndex]);
                        }
                        //要显示字母悬浮框view 不为空
                        if (textView != null) {
                            //设置悬浮框显示的文字并显示
                            textView.setText(letters[selectedIndex]);
                            textView.setVisibility(VISIBLE);
                        }
                        //重新设置点击到的字母
                        this.selectedIndex = selectedIndex;
                        invalidate();
                    }
                }
                break;
        }
        // Returning true for every event keeps this view receiving the rest of the gesture,
        // including the UP that hides the overlay.
        return true;
    }

    /**
     * 外部调用，设置监听事件
     * @param onTouchingLetterChangedListener
     */
    public void setOnTouchingLetterChangedListener(
            OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.listener = onTouchingLetterChangedListener;
    }

    /**
     * * 监听选中字母变化
     */
    public  interface OnTouchingLetterChangedListener {
        /**
         * * 字母变化接口
         */
        void onLetterChanged(String letter);
    }
}
