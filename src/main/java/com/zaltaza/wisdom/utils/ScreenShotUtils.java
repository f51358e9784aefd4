/*
 * Draws a view into an off-screen bitmap over a white background, writes it as a PNG named by the
 * current time in a shared pictures folder, and returns the file's absolute path. It returns null
 * when the view has no size yet or the write fails.
 */
package com.zaltaza.wisdom.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 截取视图内容保存为 PNG（外部存储 Pictures/wisdom 目录）。
 */
public class ScreenShotUtils {

    /**
     * 把 view 当前的绘制内容存成图片，返回文件路径；失败返回 null。
     */
    public static String shotViewBitmap(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        // A view that has not been laid out reports 0 for width or height, and createBitmap
        // rejects a zero dimension, so the method stops here.
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Without the white fill, transparent parts of the view would stay transparent in the PNG.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);

        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "wisdom");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The millisecond timestamp keeps each new shot from overwriting an earlier one.
        File file = new File(dir, "screenshot_" + System.currentTimeMillis() + ".png");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // This runs after the return value is computed, so the bitmap's pixels are freed on
            // both the success path and the failure path.
            bitmap.recycle();
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
