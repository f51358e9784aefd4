/*
 * Keeps the app-wide list of download records and starts, stops and removes downloads. The single
 * instance loads every row of the download table on first use. startDownload looks a record up by
 * label and absolute save path. It either rebinds a running DownloadCallback to the caller's
 * holder, or creates and saves a record and starts an xUtils GET into the save path. callbackMap
 * ties each record to its live callback, and downloadInfoList keeps the display order that
 * getDownloadInfo indexes. Both collections, like DownloadInfo equality, are keyed by record id.
 */
package com.zaltaza.wisdom.utils.download;

import com.zaltaza.wisdom.config.AppContextHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import org.xutils.DbManager;
import org.xutils.x;
import org.xutils.common.Callback;
import org.xutils.common.task.PriorityExecutor;
import org.xutils.common.util.LogUtil;
import org.xutils.db.converter.ColumnConverterFactory;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;

/**
 * 下载管理器（UploadManager 的下载版）：记录存在 xUtils 数据库表 download，
 * 下载用 xUtils HTTP GET，最多同时 3 个任务。
 */
public class DownloadManager {

    static {
        // Registered in the static initializer, so the converter exists before the constructor's
        // first query reads the state column.
        ColumnConverterFactory.registerColumnConverter(DownloadState.class, new DownloadStateConverter());
    }

    private static final int MAX_DOWNLOAD_THREAD = 3;
    /**
     * All downloads share this pool, so at most three run at once and the rest wait.
     */
    private final Executor executor = new PriorityExecutor(MAX_DOWNLOAD_THREAD, true);
    private final List<DownloadInfo> downloadInfoList;
    /**
     * Maps each record to the callback of its latest task; an entry stays after its task ends,
     * until removeDownload.
     */
    private final ConcurrentHashMap<DownloadInfo, DownloadCallback> callbackMap;

    private final DbManager db;

    private static volatile DownloadManager instance;

    private DownloadManager() {
        db = x.getDb(AppContextHolder.getDbConfig());
        downloadInfoList = new ArrayList<DownloadInfo>();
        callbackMap = new ConcurrentHashMap<DownloadInfo, DownloadCallback>(5);
        try {
            List<DownloadInfo> infoList = db.selector(DownloadInfo.class).findAll();
            if (infoList != null) {
                for (DownloadInfo info : infoList) {
                    // 上次退出时未结束的任务一律记为已停止
                    if (info.getState().value() < DownloadState.FINISHED.value()) {
                        info.setState(DownloadState.STOPPED);
                    }
                    downloadInfoList.add(info);
                }
            }
        } catch (DbException e) {
            LogUtil.e(e.getMessage(), e);
        }
    }

    public static DownloadManager getInstance() {
        // Double-checked locking; instance is volatile so another thread cannot see a half-built
        // manager.
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    public void updateDownloadInfo(DownloadInfo downloadInfo) throws DbException {
        db.update(downloadInfo);
    }

    public int getDownloadListCount() {
        return downloadInfoList.size();
    }

    public DownloadInfo getDownloadInfo(int index) {
        return downloadInfoList.get(index);
    }

    /**
     * 开始下载
     *
     * @param url        下载地址
     * @param label      显示名
     * @param savePath   本地保存路径
     * @param autoResume 是否断点续传
     * @param autoRename 是否按服务端文件名重命名
     * @param viewHolder 接收进度回调的 DownloadViewHolder，可为 null
     */
    public synchronized void startDownload(String url, String label, String savePath,
                                           boolean autoResume, boolean autoRename,
                                           DownloadViewHolder viewHolder) throws DbException {

        // Made absolute so the query and the unique index always compare the same form of the
        // path.
        String fileSavePath = new File(savePath).getAbsolutePath();
        DownloadInfo downloadInfo = db.selector(DownloadInfo.class)
                .where("label", "=", label)
                .and("fileSavePath", "=", fileSavePath)
                .findFirst();

        if (downloadInfo != null) {
            // An entry exists only if this record was started by startDownload since the manager
            // was created.
            DownloadCallback callback = callbackMap.get(downloadInfo);
            if (callback != null) {
                DownloadViewHolder holder = viewHolder;
                if (holder == null) {
                    holder = new DefaultDownloadViewHolder(null, downloadInfo);
                }
                // 切换成功表示任务仍在进行，无需开始新的任务
                if (callback.switchViewHolder(holder)) {
                    return;
                } else {
                    // The old task has finished or been stopped, so its callback is cancelled
                    // before a new task takes its place.
                    callback.cancel();
                }
            }
        }

        if (downloadInfo == null) {
            downloadInfo = new DownloadInfo();
            downloadInfo.setUrl(url);
            downloadInfo.setAutoRename(autoRename);
            downloadInfo.setAutoResume(autoResume);
            downloadInfo.setLabel(label);
            downloadInfo.setFileSavePath(fileSavePath);
            // Inserts the row and writes the generated id into the object, which the map and list
            // need for equality.
            db.saveBindingId(downloadInfo);
        }

        DownloadViewHolder holder = viewHolder;
        if (holder == null) {
            holder = new DefaultDownloadViewHolder(null, downloadInfo);
        } else {
            // The caller's holder is pointed at this record, so the new callback's id check lets
            // events through to it.
            holder.update(downloadInfo);
        }

        DownloadCallback callback = new DownloadCallback(holder);
        callback.setDownloadManager(this);
        callback.switchViewHolder(holder);

        RequestParams params = new RequestParams(url);
        params.setAutoResume(downloadInfo.isAutoResume());
        params.setAutoRename(downloadInfo.isAutoRename());
        params.setSaveFilePath(fileSavePath);
        params.setExecutor(executor);
        params.setCancelFast(true);
        // Keeping the returned handle lets cancel() on the callback stop the HTTP task.
        callback.setCancelable(x.http().get(params, callback));
        callbackMap.put(downloadInfo, callback);

        // 已有任务保持原位置，新任务追加到队尾
        if (downloadInfoList.contains(downloadInfo)) {
            // indexOf matches by id, so the stored object is replaced in place by this instance
            // and the list order is unchanged.
            int index = downloadInfoList.indexOf(downloadInfo);
            downloadInfoList.remove(downloadInfo);
            downloadInfoList.add(index, downloadInfo);
        } else {
            downloadInfoList.add(downloadInfo);
        }
    }

    /**
     * 停止下载
     */
    public void stopDownload(DownloadInfo downloadInfo) {
        Callback.Cancelable callback = callbackMap.get(downloadInfo);
        if (callback != null) {
            callback.cancel();
        }
    }

    /**
     * 停止并删除下载记录（已下载的文件保留）
     */
    public void removeDownload(DownloadInfo downloadInfo) throws DbException {
        // The row is deleted before the task is cancelled; the file at the save path is left as it
        // is.
        db.delete(downloadInfo);
        stopDownload(downloadInfo);
        callbackMap.remove(downloadInfo);
        downloadInfoList.remove(downloadInfo);
    }
}
