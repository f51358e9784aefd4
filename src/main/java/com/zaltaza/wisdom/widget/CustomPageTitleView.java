/*
 * Title bar that inflates layout_page_title into itself, fills the title and the left and right
 * areas from XML attributes, and forwards taps on each side container to an optional listener. A
 * side container is shown when its label attribute is set or its show-icon flag is true; inside it
 * the icon is hidden unless the flag is true. The setters afterwards change the text, color,
 * background, visibility and enabled state of the child views found in the constructor.
 */
package com.zaltaza.wisdom.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wbl.wisdom.R;

/**
 * Description:自定义TitleView
 */
public class CustomPageTitleView extends RelativeLayout{

    private LinearLayout leftContainer;
    private LinearLayout rightContainer;
    private TextView titleView;
    private ImageView leftImage;
    private ImageView rightImage;
    private OnLeftClickListener leftClickListener;
    private OnRightClickListener rightClickListener;
    private TextView leftTextView;
    private TextView rightTextView;
    private CharSequence leftLabel;
    private CharSequence rightLabel;
    private CharSequence titleLabel;
    private int rightTextColor;

    public void setOnLeftClickListener(OnLeftClickListener leftClickListener) {
        this.leftClickListener = leftClickListener;
    }

    public void setOnRightClickListener(OnRightClickListener rightClickListener) {
        this.rightClickListener = rightClickListener;
    }
    /**
     * Delegates to the AttributeSet constructor, which inflates the layout and finds the child
     * views.
     */
    public CustomPageTitleView(Context context) {
        // With null attrs, obtainStyledAttributes returns defaults: no labels and both flags
        // false, so both side containers start hidden.
        this(context, null);


    }

    public CustomPageTitleView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the root adds the layout's views as children, so the findViewById
        // calls below find them.
        inflate(getContext(), R.layout.layout_page_title, this);
        leftContainer = (LinearLayout) this.findViewById(R.id.ly_left);
        rightContainer = (LinearLayout) this.findViewById(R.id.ly_right);

        leftTextView = (TextView) this.findViewById(R.id.tv_left);
        rightTextView = (TextView) this.findViewById(R.id.tv_right);

        titleView = (TextView) this.findViewById(R.id.tv_title);
        leftImage = (ImageView) this.findViewById(R.id.iv_left);
        rightImage = (ImageView) this.findViewById(R.id.iv_right);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomPageTitleView);

        leftLabel = typedArray.getText(R.styleable.CustomPageTitleView_leftText);
        rightLabel = typedArray.getText(R.styleable.CustomPageTitleView_rightText);
        titleLabel = typedArray.getText(R.styleable.CustomPageTitleView_titleText);

        // The left icon falls back to icon_back; the right icon falls back to 0, meaning no
        // resource.
        int lefticonResId = typedArray.getResourceId(R.styleable.CustomPageTitleView_leftIcon, R.mipmap.icon_back);
        int righticonResId = typedArray.getResourceId(R.styleable.CustomPageTitleView_rightIcon,0);

        Boolean showLeftIcon = typedArray.getBoolean(R.styleable.CustomPageTitleView_showLeftIcon,false);
        Boolean showRightIcon = typedArray.getBoolean(R.styleable.CustomPageTitleView_showRightIcon,false);

        if (null != titleLabel) {
            titleView.setText(titleLabel);
        }
        // E.g. leftText set and showLeftIcon false shows the container with its image gone and the
        // text set; showLeftIcon true with no label shows the icon and leaves the text view as the
        // layout has it.
        if( leftLabel != null || showLeftIcon){
            leftContainer.setVisibility(View.VISIBLE);
            if (!showLeftIcon) {
                leftImage.setVisibility(View.GONE);
            } else {
                leftImage.setImageResource(lefticonResId);
            }
            if (null != leftLabel) {
                leftTextView.setText(leftLabel);
            }
        }else{
            leftContainer.setVisibility(View.GONE);
        }

        if( rightLabel != null || showRightIcon){
            rightContainer.setVisibility(View.VISIBLE);
            if (!showRightIcon) {
                rightImage.setVisibility(View.GONE);
            } else {
                rightImage.setImageResource(righticonResId);
            }
            if (null != rightLabel) {
                rightTextView.setText(rightLabel);
            }
        }else{
            rightContainer.setVisibility(View.GONE);
        }

        // Recycled only after every attribute has been read; the array must not be used after
        // this.
        typedArray.recycle();
        /**
         * 事件设置
         */
        leftContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at tap time, so it can be set or replaced after
                // construction; with none set, the tap does nothing.
                if (leftClickListener!=null){
                    leftClickListener.onLeftClick();
                }
            }
        });
        rightContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (rightClickListener!=null){
                    rightClickListener.onRightClick();
                }
            }
        });
    }



    public void setTitle(String title) {
        // A null title leaves the current text in place.
        if (null!=title) titleView.setText(title);

    }

    public interface OnLeftClickListener {
        public void onLeftClick();
    }

    public interface OnRightClickListener {
        public void onRightClick();
    }

    /**
     * Updates both the stored label and the view but not the container's visibility, so a side
     * hidden at construction stays hidden until setRightVisibility.
     */
    public void setRightText(String rightText) {
        this.rightLabel = rightText;
        rightTextView.setText(rightText);
    }

    /**
     * Returns the stored label from XML or setRightText, not text read back from the view.
     */
    public String getRightText() {
        return this.rightLabel.toString();
    }

    /**
     * The left container's visibility is not changed here.
     */
    public void setLeftText(String leftText) {
        this.leftLabel = leftText;
        leftTextView.setText(leftText);
    }
    /**
     * Affects only the icon, not its container.
     */
    public void setLeftImgVisible(int visibility){
        leftImage.setVisibility(visibility);
    }

    public String getLeftText() {
        return this.leftLabel.toString();
    }

    public void setRightVisibility(int visibility) {
        rightContainer.setVisibility(visibility);
    }

    public void setRightTextColor(int color) {
        this.rightTextColor = color;
        // The color is stored, but getRightTextColor reads the view's current color instead.
        rightTextView.setTextColor(rightTextColor);
    }

    public void setRightTextDrawable(int drawableId) {
        // Sets the text view's background, not a compound drawable.
        rightTextView.setBackgroundResource(drawableId);
    }

    public int getRightTextColor() {
        return rightTextView.getCurrentTextColor();
    }

    public void setRightEnabled(boolean isRightEnabled) {
        // A disabled container does not fire its click listener; the children's enabled state is
        // unchanged.
        rightContainer.setEnabled(isRightEnabled);
    }
}
