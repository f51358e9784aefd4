package com.zaltaza.wisdom.widget.richtext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that shows HTML content with its pictures (see RichTextHelper).
 */
public class RichText extends TextView {

    public RichText(Context context) {
        super(context);
    }

    public RichText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows html; null or empty clears the text.
     */
    public void setRichText(String html) {
        RichTextHelper.setRichText(this, html);
    }
}
