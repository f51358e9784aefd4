package com.zaltaza.wisdom.widget.richtext;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Shows the HTML of posts, replies and class dynamics in a TextView. The &lt;img&gt; pictures
 * are fetched with Glide and drawn in place, scaled down to the width of the text view.
 */
public class RichTextHelper {

    /** The html each text view shows now, so late pictures of older text are dropped. */
    private static final Map<TextView, String> shownHtml = new WeakHashMap<>();

    private RichTextHelper() {
    }

    /**
     * Shows content in a RichText; null shows nothing.
     */
    public static void setContent(RichText richText, String content) {
        richText.setRichText(content);
    }

    /**
     * Parses html and shows it in textView; null or empty html clears the view.
     */
    @SuppressWarnings("deprecation")
    public static void setRichText(TextView textView, String html) {
        if (TextUtils.isEmpty(html)) {
            shownHtml.remove(textView);
            textView.setText("");
            return;
        }
        // Each call owns its drawables: a recycled row that is given new text ignores the
        // pictures of the old one.
        shownHtml.put(textView, html);
        Html.ImageGetter imageGetter = new GlideImageGetter(textView, html);
        Spanned spanned;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, imageGetter, null);
        } else {
            spanned = Html.fromHtml(html, imageGetter, null);
        }
        textView.setText(spanned);
    }

    /**
     * Hands an empty drawable to Html for each picture and fills it in once Glide has the bitmap.
     */
    private static class GlideImageGetter implements Html.ImageGetter {

        private final TextView textView;
        private final String html;

        GlideImageGetter(TextView textView, String html) {
            this.textView = textView;
            this.html = html;
        }

        @Override
        public Drawable getDrawable(String source) {
            final UrlDrawable urlDrawable = new UrlDrawable();
            if (TextUtils.isEmpty(source)) {
                return urlDrawable;
            }
            Glide.with(textView)
                    .asBitmap()
                    .load(source)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (!html.equals(shownHtml.get(textView))) {
                                return;
                            }
                            int width = resource.getWidth();
                            int height = resource.getHeight();
                            int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                            if (maxWidth > 0 && width > maxWidth) {
                                height = height * maxWidth / width;
                                width = maxWidth;
                            }
                            BitmapDrawable drawable = new BitmapDrawable(textView.getResources(), resource);
                            drawable.setBounds(0, 0, width, height);
                            urlDrawable.drawable = drawable;
                            urlDrawable.setBounds(0, 0, width, height);
                            // Setting the same text again lays the spans out with the new size.
                            textView.setText(textView.getText());
                        }
                    });
            return urlDrawable;
        }
    }

    /**
     * Stands in for a picture until it is loaded; empty (0 x 0) before.
     */
    private static class UrlDrawable extends BitmapDrawable {

        Drawable drawable;

        @SuppressWarnings("deprecation")
        UrlDrawable() {
            super();
        }

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }
}
