/*
 * Picks an icon for a resource from its type code, and falls back to the file suffix.
 */
package com.zaltaza.wisdom.utils;

import android.widget.ImageView;

import com.wbl.wisdom.R;

/**
 * 按资源类型显示资源图标。suffixType：1、2 文档，3 视频，4 音频，5 图片，6 压缩包；
 * 文档及未知类型按后缀区分（word、excel、ppt、pdf、txt ...，见 TypeBySuffix）。
 */
public class ResourceImgUtil {

    public static void loadResourceImg(ImageView imageView, String suffixType, String suffix) {
        if (imageView == null) {
            return;
        }
        // Codes 1 and 2, null and any unknown code all go to the suffix lookup.
        if ("3".equals(suffixType)) {
            imageView.setImageResource(R.mipmap.video);
        } else if ("4".equals(suffixType)) {
            imageView.setImageResource(R.mipmap.audio);
        } else if ("5".equals(suffixType)) {
            imageView.setImageResource(R.mipmap.picture);
        } else if ("6".equals(suffixType)) {
            imageView.setImageResource(R.mipmap.ysb);
        } else {
            // The suffix is lowercased so "PDF" and "pdf" get the same icon; a null suffix is
            // passed on as null.
            TypeBySuffix.setFileType(imageView, suffix == null ? null : suffix.toLowerCase());
        }
    }
}
