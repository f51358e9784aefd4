/*
 * Implements the DownloadViewHolder contract with empty callbacks, so DownloadManager can run a
 * download that has no list item on screen. Progress and state still reach the DownloadInfo and
 * the database through DownloadCallback.
 */
package com.zaltaza.wisdom.utils.download;

import android.view.View;

import org.xutils.common.Callback;

import java.io.File;

/**
 * 没有界面时使用的 DownloadViewHolder：回调什么都不做，状态只记录在 DownloadInfo 中。
 */
public class DefaultDownloadViewHolder extends DownloadViewHolder {

    /**
     * DownloadManager passes a null view here.
     */
    public DefaultDownloadViewHolder(View view, DownloadInfo downloadInfo) {
        super(view, downloadInfo);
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
    public void onSuccess(File result) {

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }
}
