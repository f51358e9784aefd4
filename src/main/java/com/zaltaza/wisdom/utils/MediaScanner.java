/*
 * Asks the system media scanner to index a batch of files and reports once all are done.
 * Constructing the object connects at once; onMediaScannerConnected then submits each path with
 * the MIME type at the same index, and onScanCompleted counts callbacks until the count equals the
 * number of paths, then clears its state, notifies the ScanListener and disconnects. Each instance
 * serves one batch.
 */
package com.zaltaza.wisdom.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

public class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
    private Context context;
    private String[] filePaths;
    private String[] mimeTypes;
//MediaScannerConnection需要连接Android的Media扫描服务，建立连接之后就能扫描媒体文件了，但是这个过程是异步的，比较费时，所以需要实现一个ScanListener，来监听文件扫描是否完成。

    private ScanListener listener;
    private MediaScannerConnection mediaScanConn;
    /**
     * Counts completed scans of the current batch and goes back to 0 once the batch finishes.
     */
    private int scanTimes = 0;

    public MediaScanner(Context context, String[] filePaths, String[] mimeTypes, ScanListener listener) {
        this.context = context;
        this.listener = listener;
        this.filePaths = filePaths;
        this.mimeTypes = mimeTypes;
        // 需要实现MediaScannerConnectionClient的接口，在其中有抽象方法可用于文件扫描完成后的回调（即特定的方法）
        mediaScanConn = new MediaScannerConnection(context, this);
        // 连接之后会自动调用方法 onMediaScannerConnected()
        mediaScanConn.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        // mimeTypes must be at least as long as filePaths, since each index pairs a path with its
        // type.
        for (int i = 0; i < filePaths.length; i++) {
            mediaScanConn.scanFile(filePaths[i], mimeTypes[i]);
            // mediaScanConn为MediaScannerConnection对象，调用其成员方法扫描指定文件路径
        }
    }

    /**
     * An empty filePaths array starts no scan, so this callback never runs and the listener never
     * fires.
     */
    @Override
    public void onScanCompleted(String path, Uri uri) {
//使用特定路径扫描完成之后回调的方法，使用每次扫描完成之后scanTimes就自动加1，计数，然后判断当scanTimes的值和数据的大小相等时，把录制的图片路径列表置空，调用接口实现的方法，并断开这个Scanner，把Context置空，把scanTImes置0. 这样就完成了一次“完整的”扫描操作。
        scanTimes++;
        //所有的文件都扫描完成
        if (scanTimes == filePaths.length) {
            // filePaths.length has already been compared above, so the arrays can be dropped
            // before the listener is told the batch is done.
            filePaths = null;
            mimeTypes = null;
            listener.onScanFinish();
            mediaScanConn.disconnect();
            context = null;
            scanTimes = 0;
        }
    }

    public interface ScanListener {
        void onScanFinish();
    }
}
