/*
 * Glide transformation that center-crops a bitmap and redraws it clipped to a rectangle whose
 * chosen corners are rounded. The radius and the four corner flags are its state, set in the
 * constructor and by setNeedCorner. equals, hashCode and updateDiskCacheKey each include all of
 * them, so Glide caches each combination apart.
 */
package com.zaltaza.wisdom.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 圆角变换，可单独指定哪几个角是圆角（setNeedCorner）；半径单位为像素。
 * 图片先居中裁剪到目标尺寸。
 */
public class RoundedCornersTransform extends BitmapTransformation {

    private static final String ID = "com.zaltaza.wisdom.utils.RoundedCornersTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    private final float radius;
    private boolean leftTop = true;
    private boolean rightTop = true;
    private boolean leftBottom = true;
    private boolean rightBottom = true;

    public RoundedCornersTransform(Context context, float radius) {
        // The radius is used as pixels exactly as given; the context is not read.
        this.radius = radius;
    }

    /**
     * 依次为左上、右上、左下、右下是否为圆角；默认四个都是。
     */
    public void setNeedCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Marking the result as having alpha keeps the corners that are cut off transparent.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        // A corner that is switched off gets radius 0, which leaves it square.
        float lt = leftTop ? radius : 0f;
        float rt = rightTop ? radius : 0f;
        float rb = rightBottom ? radius : 0f;
        float lb = leftBottom ? radius : 0f;
        Path path = new Path();
        // addRoundRect takes x and y radius pairs clockwise from top-left: top-left, top-right,
        // bottom-right, bottom-left, so rb comes before lb. With radius 20 and setNeedCorner(true,
        // true, false, false) the array is {20,20,20,20,0,0,0,0}, which rounds only the top.
        path.addRoundRect(new RectF(0f, 0f, width, height),
                new float[]{lt, lt, rt, rt, rb, rb, lb, lb}, Path.Direction.CW);
        canvas.drawPath(path, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedCornersTransform)) {
            return false;
        }
        RoundedCornersTransform other = (RoundedCornersTransform) o;
        return other.radius == radius && other.leftTop == leftTop && other.rightTop == rightTop
                && other.leftBottom == leftBottom && other.rightBottom == rightBottom;
    }

    @Override
    public int hashCode() {
        // Adds the radius bits times 16 and the 4-bit corner mask, so a change in the corners
        // alone still changes the sum.
        return ID.hashCode() * 31 + Float.floatToIntBits(radius) * 16 + cornerBits();
    }

    private int cornerBits() {
        // One bit per corner; left-top plus right-bottom gives 1|8 = 9.
        return (leftTop ? 1 : 0) | (rightTop ? 2 : 0) | (leftBottom ? 4 : 0) | (rightBottom ? 8 : 0);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Adds 8 bytes after the class id: the radius as a 4-byte float, then the corner mask as a
        // 4-byte int.
        messageDigest.update(ByteBuffer.allocate(8).putFloat(radius).putInt(cornerBits()).array());
    }
}
