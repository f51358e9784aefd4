/*
 * Relays the xUtils upload lifecycle of one UploadInfo into its stored state and on to a view
 * holder that is held only weakly. Most events set a state, write it through
 * UploadManager.updateUploadInfo, and forward to the view holder only if that holder still shows
 * the same UploadInfo. A success reply is parsed as JSON. When the server reports an expired
 * token, the callback logs in again with the stored credentials, saves the new sign, cancels
 * itself and asks the manager to start the upload over. The cancelled flag and the state decide
 * whether a later startUpload can reuse this callback through switchViewHolder. Every lock is on
 * the class object, so it is shared by all instances.
 */
package com.zaltaza.wisdom.utils.upload;

import com.google.gson.Gson;
import com.zaltaza.wisdom.app.BaseApplication;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.base.model.TokenModel;
import com.zaltaza.wisdom.network.NetworkClient;
import com.zaltaza.wisdom.network.api.LoginService;
import com.zaltaza.wisdom.utils.SPUtils;

import java.lang.ref.WeakReference;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.ex.DbException;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;

/**
 * describe 普通上传回调类
 */
public class UploadCallback implements Callback.Cancelable, Callback.CommonCallback<String>, Callback.ProgressCallback<String> {

    /**
     * Target of every state write, so it must be set before the request is posted; the callbacks
     * call updateUploadInfo on it with no null check.
     */
    private UploadManager uploadManager;

    /**
     * Handle from x.http().post; cancel() forwards to it so the running HTTP task stops.
     */
    private Callback.Cancelable cancelable;

    /**
     * The task record this callback changes and persists; it is replaced only while the task is
     * not stopped.
     */
    private UploadInfo uploadInfo;

    /**
     * Weak so that a long upload does not keep a destroyed or recycled view alive.
     */
    private WeakReference<UploadViewHolder> viewHolderRef;

    /**
     * 当前是否停止上传
     */
    private boolean cancelled = false;

    /**
     * uploadInfo is still null here, so the stopped check is skipped and any non-null holder is
     * bound.
     */
    public UploadCallback(UploadViewHolder viewHolder) {
        switchViewHolder(viewHolder);
    }

    /**
     * 切换ViewHolder
     */
    public boolean switchViewHolder(UploadViewHolder viewHolder) {
        // Returns true only when the holder was bound, meaning the task is still live and now
        // reports to this holder. Returns false for a null holder or a stopped task. It shares the
        // class lock with onSuccess, onError and onCancelled, so a switch cannot interleave with a
        // final state write.
        if (viewHolder == null) {
            return false;
        }
        synchronized (UploadCallback.class) {
            if (uploadInfo != null && isStopped()) {
                return false;
            }
            this.uploadInfo = viewHolder.getUploadInfo();
            this.viewHolderRef = new WeakReference<UploadViewHolder>(viewHolder);
            return true;
        }
    }

    public void setUploadManager(UploadManager uploadManager) {
        this.uploadManager = uploadManager;
    }

    public void setCancelable(Callback.Cancelable cancelable) {
        this.cancelable = cancelable;
    }

    /**
     * 获取对当前进度条的引用
     */
    private UploadViewHolder getViewHolder() {
        // Gives back the holder only if it is still reachable and its UploadInfo equals this
        // task's. A holder recycled for another row yields null, so events never paint the wrong
        // row.
        if (viewHolderRef == null) {
            return null;
        }
        UploadViewHolder viewHolder = viewHolderRef.get();
        if (viewHolder != null) {
            UploadInfo info = viewHolder.getUploadInfo();
            if (uploadInfo != null && uploadInfo.equals(info)) {
                return viewHolder;
            }
        }
        return null;
    }

    @Override
    public void onWaiting() {
        try {
            // A failed DB write is only logged; the holder is still notified.
            uploadInfo.setState(UploadState.WAITING);
            uploadManager.updateUploadInfo(uploadInfo);
        } catch (DbException ex) {
            LogUtil.e(ex.getMessage(), ex);
        }
        UploadViewHolder viewHolder = getViewHolder();
        if (viewHolder != null) {
            viewHolder.onWaiting();
        }
    }

    @Override
    public void onStarted() {
        try {
            uploadInfo.setState(UploadState.STARTED);
            uploadManager.updateUploadInfo(uploadInfo);
        } catch (DbException ex) {
            LogUtil.e(ex.getMessage(), ex);
        }
        UploadViewHolder viewHolder = getViewHolder();
        if (viewHolder != null) {
            viewHolder.onStarted();
        }
    }

    @Override
    public void onLoading(long total, long current, boolean isDownloading) {
        // Only upload progress is handled; download-direction calls are ignored.
        if (!isDownloading) {
            // 文件上传进度回调
            try {
                uploadInfo.setState(UploadState.STARTED);
                uploadInfo.setFileLength(total);
                uploadInfo.setCurrentLength(current);
                // The multiply stays in long before the cast, which keeps large files from
                // overflowing: current 512, total 2048 gives 51200 / 2048 = 25.
                uploadInfo.setProgress((int) (current * 100 / total));
                uploadManager.updateUploadInfo(uploadInfo);
            } catch (DbException ex) {
                LogUtil.e(ex.getMessage(), ex);
            }

            UploadViewHolder viewHolder = getViewHolder();
            if (viewHolder != null) {
                viewHolder.onLoading(total, current);
            }
        }
    }

    @Override
    public void onSuccess(String result) {
        LogUtil.e(result);
        // Three outcomes: success marks the task FINISHED, an expired token triggers a re-login,
        // and any other failure marks it STOPPED without telling the holder.
        BaseResponse response = new Gson().fromJson(result, BaseResponse.class);
        if (response.isSuccess()) {
            synchronized (UploadCallback.class) {
                try {
                    uploadInfo.setState(UploadState.FINISHED);
                    uploadManager.updateUploadInfo(uploadInfo);
                } catch (DbException ex) {
                    LogUtil.e(ex.getMessage(), ex);
                }
                UploadViewHolder viewHolder = getViewHolder();
                if (viewHolder != null) {
                    viewHolder.onSuccess(result);
                }
            }
        } else {
            if (response.isExpire()) {

                // The credentials come from SPUtils with empty-string defaults. The login runs on
                // the io scheduler and its result is delivered on the Android main thread.
                NetworkClient.getInstance().createService(LoginService.class).login((String) SPUtils.get(BaseApplication.getContext(), "account", ""),
                        (String) SPUtils.get(BaseApplication.getContext(), "password", ""))
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseResponse<TokenModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed login is reported as this upload's error, which stores ERROR.
                        UploadCallback.this.onError(e, false);
                    }

                    @Override
                    public void onNext(BaseResponse<TokenModel> response) {
                        // The sign is persisted before the restart because startUpload reloads the
                        // record from the DB and sends its stored sign.
                        String sign = response.getData().getToken();
                        uploadInfo.setSign(sign);
                        try {
                            uploadManager.updateUploadInfo(uploadInfo);
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                        // Sets the task back to STARTED and informs the holder, so the row shows
                        // activity while the new request queues.
                        UploadCallback.this.onStarted();
                        // Cancelled, this finished request is not taken by startUpload as still running, so the
                        // upload is sent again with the new sign.
                        UploadCallback.this.cancel();
                        try {
                            // startUpload finds this record by parentId and path. Because this
                            // callback is now cancelled, switchViewHolder fails there, so a new
                            // callback and request are built. A null holder is replaced by a
                            // default one.
                            uploadManager.startUpload(uploadInfo.getUrl(), uploadInfo.getUserId(), uploadInfo.getSign(), uploadInfo.getParentId(),
                                    uploadInfo.getLabel(), uploadInfo.getUploadFilePath(), uploadInfo.isAutoResume(), uploadInfo.isAutoRename(), getViewHolder());
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                // The stopped state is stored but the holder gets no event.
                uploadInfo.setState(UploadState.STOPPED);
                try {
                    uploadManager.updateUploadInfo(uploadInfo);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // The state is marked ERROR whether or not the failure came from inside a callback;
        // isOnCallback is only passed on to the holder.
        synchronized (UploadCallback.class) {
            try {
                uploadInfo.setState(UploadState.ERROR);
                uploadManager.updateUploadInfo(uploadInfo);
            } catch (DbException ex1) {
                LogUtil.e(ex1.getMessage(), ex1);
            }
            UploadViewHolder viewHolder = getViewHolder();
            if (viewHolder != null) {
                viewHolder.onError(ex, isOnCallback);
            }
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
        synchronized (UploadCallback.class) {
            try {
                uploadInfo.setState(UploadState.STOPPED);
                uploadManager.updateUploadInfo(uploadInfo);
            } catch (DbException ex) {
                LogUtil.e(ex.getMessage(), ex);
            }
            UploadViewHolder viewHolder = getViewHolder();
            if (viewHolder != null) {
                viewHolder.onCancelled(cex);
            }
        }
    }

    @Override
    public void onFinished() {
        // Clears the flag when xUtils ends a request, so isStopped then depends on the state
        // alone.
        this.cancelled = false;
    }


    private boolean isStopped() {
        UploadState state = this.uploadInfo.getState();
        // A task counts as stopped when cancel() was called or its state value is above STARTED's.
        return this.isCancelled() || state.value() > UploadState.STARTED.value();
    }

    @Override
    public void cancel() {
        // The flag is set even when no request handle was attached yet, so isStopped already sees
        // the cancellation.
        this.cancelled = true;
        if (this.cancelable != null) {
            this.cancelable.cancel();
        }
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }
}
