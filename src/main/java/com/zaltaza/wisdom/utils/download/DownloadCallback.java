/*
 * Bridges one xUtils download task to its DownloadInfo record and to whichever DownloadViewHolder
 * currently shows that record. Each progress callback first writes the new state and lengths into
 * the record and saves it through DownloadManager. It then forwards the event to the holder, but
 * only while that holder still displays the same record. switchViewHolder rebinds a running task
 * to another holder, and cancel sets a flag and cancels the xUtils task. setDownloadManager must
 * be called before any callback arrives, because saveState uses it.
 */
package com.zaltaza.wisdom.utils.download;

import java.io.File;
import java.lang.ref.WeakReference;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.ex.DbException;

/**
 * 下载回调：把 xUtils 的下载进度写进 DownloadInfo（并存库），再转给当前绑定的 DownloadViewHolder。
 */
public class DownloadCallback implements Callback.Cancelable, Callback.CommonCallback<File>, Callback.ProgressCallback<File> {

    private DownloadManager downloadManager;

    /**
     * Handle returned by x.http().get; cancel() is forwarded to it.
     */
    private Callback.Cancelable cancelable;

    private DownloadInfo downloadInfo;

    /**
     * Held weakly, so a discarded list item can be garbage collected while the download goes on.
     */
    private WeakReference<DownloadViewHolder> viewHolderRef;

    /**
     * 当前是否停止下载
     */
    private boolean cancelled = false;

    public DownloadCallback(DownloadViewHolder viewHolder) {
        switchViewHolder(viewHolder);
    }

    /**
     * 切换ViewHolder；任务已停止时返回 false。
     */
    public boolean switchViewHolder(DownloadViewHolder viewHolder) {
        if (viewHolder == null) {
            return false;
        }
        // The lock is the class object, so it is shared by every DownloadCallback instance.
        synchronized (DownloadCallback.class) {
            // Once a record is bound and the task is cancelled or past STARTED, rebinding is
            // refused, so the caller starts a fresh task instead.
            if (downloadInfo != null && isStopped()) {
                return false;
            }
            this.downloadInfo = viewHolder.getDownloadInfo();
            this.viewHolderRef = new WeakReference<DownloadViewHolder>(viewHolder);
            return true;
        }
    }

    public void setDownloadManager(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    public void setCancelable(Callback.Cancelable cancelable) {
        this.cancelable = cancelable;
    }

    /**
     * 仍显示本任务的 ViewHolder，没有则为 null
     */
    private DownloadViewHolder getViewHolder() {
        if (viewHolderRef == null) {
            return null;
        }
        DownloadViewHolder viewHolder = viewHolderRef.get();
        if (viewHolder != null) {
            DownloadInfo info = viewHolder.getDownloadInfo();
            // A recycled holder that now shows another record, with a different id, gets no
            // events.
            if (downloadInfo != null && downloadInfo.equals(info)) {
                return viewHolder;
            }
        }
        return null;
    }

    private void saveState(DownloadState state) {
        try {
            downloadInfo.setState(state);
            // A failed database write is only logged; the in-memory state has already changed.
            downloadManager.updateDownloadInfo(downloadInfo);
        } catch (DbException ex) {
            LogUtil.e(ex.getMessage(), ex);
        }
    }

    @Override
    public void onWaiting() {
        saveState(DownloadState.WAITING);
        DownloadViewHolder viewHolder = getViewHolder();
        if (viewHolder != null) {
            viewHolder.onWaiting();
        }
    }

    @Override
    public void onStarted() {
        saveState(DownloadState.STARTED);
        DownloadViewHolder viewHolder = getViewHolder();
        if (viewHolder != null) {
            viewHolder.onStarted();
        }
    }

    @Override
    public void onLoading(long total, long current, boolean isDownloading) {
        // Progress uses integer division: current 25 of total 200 gives 12. When total is not
        // positive, the previous progress is kept.
        if (isDownloading) {
            downloadInfo.setFileLength(total);
            downloadInfo.setCurrentLength(current);
            if (total > 0) {
                downloadInfo.setProgress((int) (current * 100 / total));
            }
            saveState(DownloadState.STARTED);
            DownloadViewHolder viewHolder = getViewHolder();
            if (viewHolder != null) {
                viewHolder.onLoading(total, current);
            }
        }
    }

    @Override
    public void onSuccess(File result) {
        synchronized (DownloadCallback.class) {
            // With a file, both lengths come from the file on disk; progress is set to 100 either
            // way.
            if (result != null) {
                downloadInfo.setFileLength(result.length());
                downloadInfo.setCurrentLength(result.length());
            }
            downloadInfo.setProgress(100);
            saveState(DownloadState.FINISHED);
            DownloadViewHolder viewHolder = getViewHolder();
            if (viewHolder != null) {
                viewHolder.onSuccess(result);
            }
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        synchronized (DownloadCallback.class) {
            saveState(DownloadState.ERROR);
            DownloadViewHolder viewHolder = getViewHolder();
            if (viewHolder != null) {
                viewHolder.onError(ex, isOnCallback);
            }
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        synchronized (DownloadCallback.class) {
            saveState(DownloadState.STOPPED);
            DownloadViewHolder viewHolder = getViewHolder();
            if (viewHolder != null) {
                viewHolder.onCancelled(cex);
            }
        }
    }

    @Override
    public void onFinished() {
        // Clears the cancel flag once xUtils reports the task finished.
        cancelled = false;
    }

    private boolean isStopped() {
        DownloadState state = downloadInfo.getState();
        // WAITING and STARTED count as running. FINISHED, STOPPED and ERROR have values above
        // STARTED and count as stopped.
        return isCancelled() || state.value() > DownloadState.STARTED.value();
    }

    @Override
    public void cancel() {
        // The flag is set before the task is cancelled, so isStopped already returns true while
        // the task winds down.
        cancelled = true;
        if (cancelable != null) {
            cancelable.cancel();
        }
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }
}
