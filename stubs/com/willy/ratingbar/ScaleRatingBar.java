/*
 * Lays out a horizontal row of star images, each an empty drawable under a filled one clipped to
 * the part of the rating that falls on that star. The constructor reads the attributes, builds the
 * stars and then applies the rating. A touch turns its x position into a stepped rating, and
 * setRating clamps that rating between minimumStars and numStars. Unlike the library's
 * ScaleRatingBar, no scale animation plays on the stars when the rating changes.
 */
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for ome450901 SimpleRatingBar 1.4.x (not served by any registry): only what this app calls.
 * A row of numStars star images; each shows its empty drawable with the filled one clipped to the part of
 * the rating that falls on it. A tap (or drag) sets the rating in stepSize steps unless it is an indicator.
 * XML attributes read by name (app namespace): srb_numStars, srb_rating, srb_stepSize, srb_minimumStars,
 * srb_isIndicator, srb_clickable, srb_scrollable, srb_starWidth, srb_starHeight, srb_starPadding,
 * srb_drawableEmpty, srb_drawableFilled.
 */
public class ScaleRatingBar extends LinearLayout {
    private static final String NS_APP = "http://schemas.android.com/apk/res-auto";
    private static final Pattern DIMENSION = Pattern.compile("(-?[0-9.]+)\\s*(px|dp|dip|sp|pt|in|mm)?");

    private int numStars = 5;
    private float rating;
    private float stepSize = 1f;
    private float minimumStars;
    private boolean isIndicator;
    private boolean clickable = true;
    private boolean scrollable = true;
    private int starWidth = -1;
    private int starHeight = -1;
    private int starPadding;
    private Drawable emptyDrawable;
    private Drawable filledDrawable;

    public ScaleRatingBar(Context context) {
        this(context, null);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        if (attrs != null) {
            // Attributes are read by name straight from the AttributeSet, so a value given only
            // through a style or theme is ignored; the library resolves its attributes through
            // obtainStyledAttributes instead.
            numStars = attrs.getAttributeIntValue(NS_APP, "srb_numStars", numStars);
            stepSize = attrs.getAttributeFloatValue(NS_APP, "srb_stepSize", stepSize);
            minimumStars = attrs.getAttributeFloatValue(NS_APP, "srb_minimumStars", minimumStars);
            isIndicator = attrs.getAttributeBooleanValue(NS_APP, "srb_isIndicator", isIndicator);
            clickable = attrs.getAttributeBooleanValue(NS_APP, "srb_clickable", clickable);
            scrollable = attrs.getAttributeBooleanValue(NS_APP, "srb_scrollable", scrollable);
            starWidth = readDimension(attrs, "srb_starWidth", starWidth);
            starHeight = readDimension(attrs, "srb_starHeight", starHeight);
            starPadding = readDimension(attrs, "srb_starPadding", starPadding);
            emptyDrawable = readDrawable(attrs, "srb_drawableEmpty");
            filledDrawable = readDrawable(attrs, "srb_drawableFilled");
            rating = attrs.getAttributeFloatValue(NS_APP, "srb_rating", rating);
        }
        buildStars();
        setRating(rating);
    }

    private int readDimension(AttributeSet attrs, String name, int defaultValue) {
        String value = attrs.getAttributeValue(NS_APP, name);
        if (value == null) {
            return defaultValue;
        }
        if (value.startsWith("@")) {
            int id = attrs.getAttributeResourceValue(NS_APP, name, 0);
            return id == 0 ? defaultValue : getResources().getDimensionPixelSize(id);
        }
        Matcher matcher = DIMENSION.matcher(value.trim());
        if (!matcher.matches()) {
            return defaultValue;
        }
        float number = Float.parseFloat(matcher.group(1));
        String unit = matcher.group(2);
        int typedUnit = TypedValue.COMPLEX_UNIT_PX;
        if ("dp".equals(unit) || "dip".equals(unit)) {
            typedUnit = TypedValue.COMPLEX_UNIT_DIP;
        } else if ("sp".equals(unit)) {
            typedUnit = TypedValue.COMPLEX_UNIT_SP;
        } else if ("pt".equals(unit)) {
            typedUnit = TypedValue.COMPLEX_UNIT_PT;
        } else if ("in".equals(unit)) {
            typedUnit = TypedValue.COMPLEX_UNIT_IN;
        } else if ("mm".equals(unit)) {
            typedUnit = TypedValue.COMPLEX_UNIT_MM;
        }
        return Math.round(TypedValue.applyDimension(typedUnit, number, getResources().getDisplayMetrics()));
    }

    private Drawable readDrawable(AttributeSet attrs, String name) {
        int id = attrs.getAttributeResourceValue(NS_APP, name, 0);
        return id == 0 ? null : ContextCompat.getDrawable(getContext(), id);
    }

    /** A star image of its own: a copy of the XML drawable, or the default star in this colour. */
    private static Drawable copy(Drawable drawable, int defaultColor) {
        if (drawable == null) {
            // With no XML drawable, this stub draws its own star shape in a fixed amber (filled)
            // or grey (empty) colour, where the library falls back to star images from its own
            // resources.
            return new StarDrawable(defaultColor);
        }
        Drawable.ConstantState state = drawable.getConstantState();
        return state == null ? drawable : state.newDrawable().mutate();
    }

    private void buildStars() {
        removeAllViews();
        int defaultSize = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                getResources().getDisplayMetrics()));
        int width = starWidth > 0 ? starWidth
                : filledDrawable != null && filledDrawable.getIntrinsicWidth() > 0 ? filledDrawable.getIntrinsicWidth() : defaultSize;
        int height = starHeight > 0 ? starHeight
                : filledDrawable != null && filledDrawable.getIntrinsicHeight() > 0 ? filledDrawable.getIntrinsicHeight() : defaultSize;
        for (int i = 0; i < numStars; i++) {
            ImageView star = new ImageView(getContext());
            star.setScaleType(ImageView.ScaleType.FIT_XY);
            ClipDrawable filled = new ClipDrawable(copy(filledDrawable, 0xFFFFC107), Gravity.START, ClipDrawable.HORIZONTAL);
            star.setImageDrawable(new LayerDrawable(new Drawable[]{copy(emptyDrawable, 0xFFDDDDDD), filled}));
            star.setPadding(starPadding, starPadding, starPadding, starPadding);
            addView(star, new LayoutParams(width + 2 * starPadding, height + 2 * starPadding));
        }
    }

    public void setNumStars(int numStars) {
        if (numStars <= 0) {
            return;
        }
        this.numStars = numStars;
        buildStars();
        setRating(rating);
    }

    public int getNumStars() {
        return numStars;
    }

    public void setRating(float rating) {
        this.rating = Math.max(minimumStars, Math.min(rating, numStars));
        for (int i = 0; i < getChildCount(); i++) {
            float fill = Math.max(0f, Math.min(1f, this.rating - i));
            Drawable drawable = ((ImageView) getChildAt(i)).getDrawable();
            if (drawable instanceof LayerDrawable) {
                ((LayerDrawable) drawable).getDrawable(1).setLevel(Math.round(fill * 10000));
            }
        }
    }

    public float getRating() {
        return rating;
    }

    public void setStepSize(float stepSize) {
        this.stepSize = stepSize;
    }

    public float getStepSize() {
        return stepSize;
    }

    public void setIsIndicator(boolean isIndicator) {
        this.isIndicator = isIndicator;
    }

    public boolean isIndicator() {
        return isIndicator;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isIndicator || !clickable || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (action == MotionEvent.ACTION_UP || (action == MotionEvent.ACTION_MOVE && scrollable)) {
            setRating(ratingAt(event.getX()));
            return true;
        }
        return super.onTouchEvent(event);
    }

    private float ratingAt(float x) {
        for (int i = 0; i < getChildCount(); i++) {
            ImageView star = (ImageView) getChildAt(i);
            if (x < star.getRight() || i == getChildCount() - 1) {
                float fraction = (x - star.getLeft()) / Math.max(1, star.getWidth());
                float value = i + Math.max(0f, Math.min(1f, fraction));
                float step = stepSize > 0 ? stepSize : 1f;
                return (float) Math.ceil(value / step - 1e-4) * step;
            }
        }
        return rating;
    }

    /** Default star: a five-pointed star in one colour, filling its bounds. */
    private static class StarDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        StarDrawable(int color) {
            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL);
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            path.reset();
            float cx = bounds.exactCenterX();
            float cy = bounds.exactCenterY();
            float outer = Math.min(bounds.width(), bounds.height()) / 2f;
            float inner = outer * 0.4f;
            for (int i = 0; i < 10; i++) {
                float radius = i % 2 == 0 ? outer : inner;
                double angle = Math.PI / 5 * i - Math.PI / 2;
                float px = cx + (float) (radius * Math.cos(angle));
                float py = cy + (float) (radius * Math.sin(angle));
                if (i == 0) {
                    path.moveTo(px, py);
                } else {
                    path.lineTo(px, py);
                }
            }
            path.close();
        }

        @Override
        public void draw(Canvas canvas) {
            canvas.drawPath(path, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
