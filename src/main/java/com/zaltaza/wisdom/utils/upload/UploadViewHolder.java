/*
 * Base for anything that shows an upload. It keeps the UploadInfo it displays and injects the
 * subclass's annotated views and events from the given view. Progress arrives through the abstract
 * callbacks, with the result as a String on success.
 */
package com.zaltaza.wisdom.utils.upload;

import android.view.View;

import org.xutils.common.Callback;
import org.xutils.x;

/**
 * 上传列表项的基类：持有当前 UploadInfo，由 UploadCallback 回调上传进度。
 * 构造时用 xUtils 注入子类的 @ViewInject 视图和 @Event 事件。
 */
public abstract class UploadViewHolder {

    protected UploadInfo uploadInfo;

    public UploadViewHolder(View view, UploadInfo uploadInfo) {
        this.uploadInfo = uploadInfo;
        x.view().inject(this, view);
    }

    /**
     * Final, so a subclass cannot redefine which record the holder reports.
     */
    public final UploadInfo getUploadInfo() {
        return uploadInfo;
    }

    /**
     * Lets a recycled item be pointed at another record without building a new holder.
     */
    public void update(UploadInfo uploadInfo) {
        this.uploadInfo = uploadInfo;
    }

    public abstract void onWaiting();

    public abstract void onStarted();

    public abstract void onLoading(long total, long current);

    public abstract void onSuccess(String result);

    public abstract void onError(Throwable ex, boolean isOnCallback);

    public abstract void onCancelled(Callback.CancelledException cex);
}
