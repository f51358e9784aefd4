/*
 * Keeps the upload tasks in memory as a singleton, backed by an xUtils DbManager table of
 * UploadInfo. Each upload runs as a multipart POST on a two-thread executor. The constructor loads
 * all stored records and shows unfinished ones as STOPPED. startUpload keeps a live task's
 * callback when the same parentId and file path is already uploading. Otherwise it creates or
 * reuses the record, builds a new UploadCallback, posts the request and maps the callback by
 * UploadInfo. The stop and remove methods cancel through that map, and the remove methods also
 * delete the DB row and the list entry.
 */
package com.zaltaza.wisdom.utils.upload;

import com.orhanobut.logger.Logger;
import com.zaltaza.wisdom.config.AppContextHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import org.xutils.DbManager;
import org.xutils.x;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.common.task.PriorityExecutor;
import org.xutils.db.converter.ColumnConverterFactory;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;

/**
 * describe 上传管理器
 */
public class UploadManager {

    static {
        // Runs once when the class loads, before any DbManager use here, so UploadState columns
        // can be written and read.
        ColumnConverterFactory.registerColumnConverter(UploadState.class, new UploadStateConverter());
    }

    private static final int MAX_UPLOAD_THREAD = 2;
    /**
     * At most two uploads run at once; the rest wait in the executor, whose second argument asks
     * for first-in, first-out order.
     */
    private final Executor executor = new PriorityExecutor(MAX_UPLOAD_THREAD, true);
    /**
     * In-memory order behind the index-based methods; the list itself has no synchronization.
     */
    private final List<UploadInfo> uploadInfoList;
    /**
     * One callback per task; lookups depend on UploadInfo's equals and hashCode.
     */
    private final ConcurrentHashMap<UploadInfo, UploadCallback> callbackMap;

    private final DbManager db;

    private static volatile UploadManager instance;

    private UploadManager() {
        db = x.getDb(AppContextHolder.getDbConfig());
        uploadInfoList = new ArrayList<UploadInfo>();
        callbackMap = new ConcurrentHashMap<UploadInfo, UploadCallback>(5);
        try {
            List<UploadInfo> infoList = db.selector(UploadInfo.class).findAll();
            if (infoList != null) {
                for (UploadInfo info : infoList) {
                    // No request exists for these records in a new instance, so unfinished ones
                    // are shown as stopped. The change stays in memory and is not written to the
                    // DB.
                    if (info.getState().value() < UploadState.FINISHED.value()) {
                        info.setState(UploadState.STOPPED);
                    }
                    uploadInfoList.add(info);
                }
            }
        } catch (DbException e) {
            // A failed query is only logged and leaves the list as far as it was filled.
            LogUtil.e(e.getMessage(), e);
        }

    }

    /**
     * Double-checked locking; the volatile field stops a half-built instance from being seen by
     * another thread.
     */
    public static UploadManager getInstance() {
        if (instance == null) {
            synchronized (UploadManager.class) {
                if (instance == null) {
                    instance = new UploadManager();
                }
            }
        }
        return instance;
    }


    /**
     * Writes the whole record; the callbacks call this on every state change.
     */
    public void updateUploadInfo(UploadInfo uploadInfo) throws DbException {
        db.update(uploadInfo);
    }

    public int getUploadListCount() {
        return uploadInfoList.size();
    }

    /**
     * Plain list index; an out-of-range index throws.
     */
    public UploadInfo getUploadInfo(int index) {
        return uploadInfoList.get(index);
    }

    /**
     * 开始上传
     *
     * @param requestUrl          上传的地址
     * @param uploadFilePath      待上传文件的本地路径
     * @param autoResume          是否支持断点续传
     * @param autoRename          是否重命名
     * @param viewHolder          UploadViewHolder，用以回调 {@link UploadViewHolder#onWaiting()},{@link UploadViewHolder#onStarted()},
     *                            {@link UploadViewHolder#onSuccess(String)}, {@link UploadViewHolder#onError(Throwable, boolean)},{@link UploadViewHolder#onLoading(long, long)}等
     */
    public synchronized void startUpload(
            String requestUrl,

            String userId,
            String sign,
            String parentId,
            String label,

            String uploadFilePath,
            boolean autoResume,
            boolean autoRename,
            final UploadViewHolder viewHolder) throws DbException {


        File file = new File(uploadFilePath);

        // A task is identified by parentId plus file path. For an existing record the body fields
        // below come from the stored record, not from the arguments.
        UploadInfo uploadInfo = db.selector(UploadInfo.class).where("parentId", "=", parentId).and("uploadFilePath", "=", uploadFilePath).findFirst();

        if (uploadInfo != null) {
            UploadCallback callback = callbackMap.get(uploadInfo);
            if (callback != null) {
                // A null holder is replaced by a default one so switchViewHolder has an UploadInfo
                // to compare against.
                UploadViewHolder oldViewHolder = viewHolder;
                if (oldViewHolder == null) {
                    oldViewHolder = new DefaultUploadViewHolder(null, uploadInfo);
                }
                //更新新的viewHolder
                if (callback.switchViewHolder(oldViewHolder)) {
                    // 如果切换成功，表示任务正在进行中,无需开始新的任务。
                    return;
                } else {
                    //该任务已经停止。
                    callback.cancel();
                }
            }
        }

        // saveBindingId writes the new row and sets its generated id on this object, so later
        // update and delete calls can find it.
        if (uploadInfo == null) {
            uploadInfo = new UploadInfo();
            uploadInfo.setUrl(requestUrl);
            uploadInfo.setAutoRename(autoRename);
            uploadInfo.setAutoResume(autoResume);
            uploadInfo.setLabel(label);
            uploadInfo.setUserId(userId);
            uploadInfo.setSign(sign);
            uploadInfo.setParentId(parentId);
            uploadInfo.setUploadFilePath(uploadFilePath);
            uploadInfo.setFileLength(0);
            uploadInfo.setCurrentLength(0);
            uploadInfo.setProgress(0);
            db.saveBindingId(uploadInfo);
        }

        // The holder is pointed at this record so it and the callback share the same UploadInfo.
        UploadViewHolder holder = viewHolder;
        if (holder == null) {
            holder = new DefaultUploadViewHolder(null, uploadInfo);
        } else {
            holder.update(uploadInfo);
        }


        // 创建上传回调
        UploadCallback uploadCallback = new UploadCallback(holder);
        uploadCallback.setUploadManager(this);
        uploadCallback.switchViewHolder(holder);

        // 创建上传请求
        RequestParams uploadRequest = new RequestParams(requestUrl);
        //添加上传请求参数
        uploadRequest.addBodyParameter("userId", uploadInfo.getUserId());
        // Only the URL and file come from the arguments; userId, sign, parentId and label are read
        // from the record.
        uploadRequest.addBodyParameter("sign", uploadInfo.getSign());
        uploadRequest.addBodyParameter("parentId", uploadInfo.getParentId());
        uploadRequest.addBodyParameter("NAME", uploadInfo.getLabel());
        uploadRequest.addBodyParameter("file", new File(uploadFilePath));
        uploadRequest.setAutoResume(uploadInfo.isAutoResume());
        uploadRequest.setAutoRename(uploadInfo.isAutoRename());
        // The shared executor enforces the two-upload limit; cancelFast lets a cancel end the task
        // without waiting for it to finish.
        uploadRequest.setExecutor(executor);
        uploadRequest.setCancelFast(true);

        Logger.e(uploadRequest.toString());

        // The returned Cancelable lets callback.cancel and stopUpload reach this request. put
        // replaces any older callback for an equal record.
        uploadCallback.setCancelable(x.http().post(uploadRequest, uploadCallback));
        callbackMap.put(uploadInfo, uploadCallback);

        // 已有任务保持原位置，新任务追加到队尾
        if (uploadInfoList.contains(uploadInfo)) {

            // An existing task keeps its index, but the stored element is swapped for this
            // instance, so the list holds the same object the callback updates.
            int index = uploadInfoList.indexOf(uploadInfo);
            uploadInfoList.remove(uploadInfo);
            uploadInfoList.add(index, uploadInfo);
        } else {
            uploadInfoList.add(uploadInfo);
        }
    }

    /**
     * Uses the same in-memory indices as getUploadInfo.
     */
    public void stopUpload(int index) {
        UploadInfo uploadInfo = uploadInfoList.get(index);
        stopUpload(uploadInfo);
    }

    /**
     * 停止上传
     */
    public void stopUpload(UploadInfo uploadInfo) {
        // Only cancellation happens here; the STOPPED state is stored later when xUtils calls
        // onCancelled.
        Callback.Cancelable uploadCallback = callbackMap.get(uploadInfo);
        if (uploadCallback != null) {
            uploadCallback.cancel();
        }
    }

    public void stopAllUpload() {
        for (UploadInfo uploadInfo : uploadInfoList) {
            Callback.Cancelable uploadCallback = callbackMap.get(uploadInfo);
            if (uploadCallback != null) {
                uploadCallback.cancel();
            }
        }
    }

    public void removeUpload(int index) throws DbException {
        UploadInfo uploadInfo = uploadInfoList.get(index);
        // The DB row is deleted first, then the request is cancelled, then the list entry is
        // removed.
        db.delete(uploadInfo);
        stopUpload(uploadInfo);
        uploadInfoList.remove(index);
    }

    public void removeUpload(UploadInfo uploadInfo) throws DbException {
        db.delete(uploadInfo);
        stopUpload(uploadInfo);
        uploadInfoList.remove(uploadInfo);

    }

    /**
     * All indices are resolved before anything leaves the list, so earlier removals do not shift
     * later positions: indices [0, 2] on A, B, C remove A and C.
     */
    public void removeUpload(List<Integer> index) throws DbException {
        List<UploadInfo> removedList = new ArrayList<UploadInfo>();
        for (int i = 0; i < index.size(); i++) {
            UploadInfo uploadInfo = uploadInfoList.get(index.get(i));
            db.delete(uploadInfo);
            stopUpload(uploadInfo);
            removedList.add(uploadInfo);
        }
        for (int i = 0; i < removedList.size(); i++) {
            uploadInfoList.remove(removedList.get(i));
        }
    }
}
