package com.zaltaza.wisdom.base;

import com.zaltaza.wisdom.application.activity.ImgPreviewActivity;

/**
 * 图片预览: pages through the pictures of the "KEY_IMAGES" extra (a list of addresses), starting
 * at "KEY_POSITION". The screen is ImgPreviewActivity, which reads the same extras.
 */
public class ImageViewPreviewActivity extends ImgPreviewActivity {
}
