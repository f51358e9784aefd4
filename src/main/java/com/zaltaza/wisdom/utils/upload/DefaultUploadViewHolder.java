/*
 * Implements every UploadViewHolder callback as a no-op, so an upload can run without a list item
 * on screen. The empty methods discard each event they receive.
 */
package com.zaltaza.wisdom.utils.upload;

import android.view.View;

import org.xutils.common.Callback;

/**
 * 没有界面时使用的 UploadViewHolder：回调什么都不做，状态只记录在 UploadInfo 中。
 */
public class DefaultUploadViewHolder extends UploadViewHolder {

    /**
     * The view may be null when there is nothing on screen.
     */
    public DefaultUploadViewHolder(View view, UploadInfo uploadInfo) {
        super(view, uploadInfo);
    }

    @Override
    public void onWaiting() {

    }

    @Override
    public void onStarted() {

    }

    @Override
    public void onLoading(long total, long current) {

    }

    @Override
    public void onSuccess(String result) {

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }
}
