/*
 * Base for anything that shows a download. It holds the DownloadInfo it displays and injects the
 * subclass's annotated views and events. DownloadCallback forwards progress to it only while
 * getDownloadInfo() has the same id as the record being downloaded.
 */
package com.zaltaza.wisdom.utils.download;

import android.view.View;

import org.xutils.common.Callback;
import org.xutils.x;

import java.io.File;

/**
 * 下载列表项的基类：持有当前 DownloadInfo，由 DownloadCallback 回调下载进度。
 * 构造时用 xUtils 注入子类的 @ViewInject 视图和 @Event 事件。
 */
public abstract class DownloadViewHolder {

    protected DownloadInfo downloadInfo;

    public DownloadViewHolder(View view, DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
        x.view().inject(this, view);
    }

    /**
     * Final, so subclasses cannot change the record that DownloadCallback compares.
     */
    public final DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    /**
     * Used when a recycled item shows another record. The old callback then stops forwarding to
     * this holder, because the ids no longer match.
     */
    public void update(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public abstract void onWaiting();

    public abstract void onStarted();

    public abstract void onLoading(long total, long current);

    public abstract void onSuccess(File result);

    public abstract void onError(Throwable ex, boolean isOnCallback);

    public abstract void onCancelled(Callback.CancelledException cex);
}
