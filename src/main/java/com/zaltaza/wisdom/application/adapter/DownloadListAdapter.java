/*
 * Shows every entry of the shared DownloadManager as a list row and lets the user stop, resume or
 * multi-select downloads. getView looks up a DownloadInfo by position, copies its checked flag
 * from checkedMap, and binds it to a new or reused DownloadItemViewHolder. For unfinished entries
 * it also registers that holder with startDownload, so the holder's callbacks redraw the row.
 * checkedMap and selectedPositions are public and keyed by row position; resetCheckState rebuilds
 * the map, while setEditMode and selectAll change both and redraw. Edit mode swaps each row's
 * progress bar for a checkbox.
 */
package com.zaltaza.wisdom.application.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zaltaza.wisdom.utils.CommonUtil;
import com.zaltaza.wisdom.utils.FileInfoUtils;
import com.zaltaza.wisdom.utils.TypeBySuffix;
import com.zaltaza.wisdom.utils.download.DownloadInfo;
import com.zaltaza.wisdom.utils.download.DownloadManager;
import com.zaltaza.wisdom.utils.download.DownloadState;
import com.zaltaza.wisdom.utils.download.DownloadViewHolder;
import com.zaltaza.wisdom.widget.ButtonCircleProgressBar;
import com.wbl.wisdom.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class DownloadListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Singleton taken in the constructor; every count and item lookup goes through it, so row
     * positions are its list indices.
     */
    private DownloadManager downloadManager;
    /**
     * Read by every holder's refreshViews, where true shows checkboxes instead of progress bars.
     * Only setEditMode and selectAll change it, and both then redraw all rows.
     */
    private boolean editMode;
    /**
     * 记录每个item的勾选状态
     */
    public HashMap<Integer, Boolean> checkedMap;

    /**
     * 记录勾选项的position
     */
    public List<Integer> selectedPositions = new ArrayList<>();

    public DownloadListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        downloadManager = DownloadManager.getInstance();
        // Builds checkedMap with one unchecked entry per download present now; selectedPositions
        // is still empty at this point.
        resetCheckState(downloadManager.getDownloadListCount());
    }

    @Override
    public int getCount() {
        if (downloadManager == null) return 0;
        return downloadManager.getDownloadListCount();
    }

    @Override
    public Object getItem(int position) {
        return downloadManager.getDownloadInfo(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the positions themselves, so an id changes when entries before it leave the
        // list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        DownloadItemViewHolder holder = null;
        DownloadInfo downloadInfo = downloadManager.getDownloadInfo(position);
        // The flag is copied onto the item before binding, so refreshViews in edit mode shows this
        // position's state from checkedMap. checkedMap therefore needs an entry for every position
        // shown.
        downloadInfo.setChecked(checkedMap.get(position));
        // A null convertView gets a freshly inflated row with its holder stored as the tag. A
        // recycled view takes the holder from its tag and rebinds it to this item through update.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_translate, null);
            holder = new DownloadItemViewHolder(convertView, downloadInfo);
            convertView.setTag(holder);
            holder.refreshViews();
        } else {
            holder = (DownloadItemViewHolder) convertView.getTag();
            holder.update(downloadInfo);
        }
        // Any entry whose state value is below FINISHED's is passed to startDownload on every
        // bind, with this row's holder as the callback. A DbException only shows a long toast.
        if (downloadInfo.getState().value() < DownloadState.FINISHED.value()) {
            try {
                downloadManager.startDownload(downloadInfo.getUrl(), downloadInfo.getLabel(), downloadInfo.getFileSavePath(), downloadInfo.isAutoResume(), downloadInfo.isAutoRename(), holder);
            } catch (DbException e) {
                Toast.makeText(context, "添加下载失败", Toast.LENGTH_LONG).show();
            }
        }
        return convertView;
    }

    /**
     * Rebuilds keys 0 to size-1. The first call creates the map with every key false; later calls
     * set a key true when it occurs in selectedPositions. Example: size 3 with selectedPositions
     * [2, 0] gives {0: true, 1: false, 2: true}. Keys at size or above keep whatever they held.
     */
    public void resetCheckState(int size) {
        if (checkedMap == null) {
            checkedMap = new HashMap<>();
            for (int i = 0; i < size; i++) {
                checkedMap.put(i, false);
            }
        } else {
            for (int i = 0; i < size; i++) {
                checkedMap.put(i, false);
                int size1 = selectedPositions.size();
                for (int j = 0; j < size1; j++) {
                    if (i == selectedPositions.get(j)) {
                        checkedMap.put(i, true);
                    }
                }

            }
        }
    }

    /**
     * 清空上一次选择记录
     */
    public void clearSelection() {
        // A new list is assigned rather than the old one emptied, so a reference taken earlier
        // from the public field keeps the previous picks.
        selectedPositions = new ArrayList<>();
    }

    /**
     * An empty list makes this a no-op, and editMode stays unchanged too. clearSelection replaces
     * selectedPositions before resetCheckState reads it, so every row starts unchecked.
     */
    public void setEditMode(boolean editMode) {
        if (downloadManager.getDownloadListCount() > 0) {
            this.editMode = editMode;
            clearSelection();
            resetCheckState(downloadManager.getDownloadListCount());
            notifyDataSetChanged();
        }
    }

    /**
     * Clears the checked flag on the DownloadInfo objects for positions 0 to size-1; it changes
     * the items, not checkedMap.
     */
    private void uncheckAll(int size) {
        for (int i = 0; i < size; i++) {
            DownloadInfo info = downloadManager.getDownloadInfo(i);
            info.setChecked(false);
        }
    }

    /**
     * Turns edit mode on, marks every position checked and appends each index to
     * selectedPositions. Example: with 3 downloads, keys 0 to 2 become true and 0, 1, 2 are added
     * after whatever the list already held. An empty list changes nothing.
     */
    public void selectAll() {
        if (downloadManager.getDownloadListCount() > 0) {
            editMode = true;
            for (int i = 0; i < downloadManager.getDownloadListCount(); i++) {
                checkedMap.put(i, true);
                selectedPositions.add(i);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Row holder that doubles as the download callback: each event redraws the row from its
     * current DownloadInfo, and a click on the stop label stops, resumes or reports the download.
     */
    public class DownloadItemViewHolder extends DownloadViewHolder {
        @ViewInject(R.id.tv_item_translate_stop)
        TextView stopView;
        @ViewInject(R.id.progressbar_item_translate)
        ButtonCircleProgressBar progressBar;
        @ViewInject(R.id.tv_item_translate_progress)
        TextView progressView;
        @ViewInject(R.id.tv_item_translate_name)
        TextView nameView;
        @ViewInject(R.id.iv_item_translate_fileType)
        ImageView typeIcon;
        @ViewInject(R.id.ck_item_translate)
        CheckBox checkBox;

        /**
         * 初始化一个新创建的View.
         */
        public DownloadItemViewHolder(View itemView, DownloadInfo downloadInfo) {
            super(itemView, downloadInfo);
            // Draws the row at once from the bound item, so the injected views must already be
            // bound when the base constructor returns.
            refreshViews();
        }

        @Event(R.id.tv_item_translate_stop)
        private void onActionClick(View v) {

            // WAITING or STARTED stops the task; ERROR or STOPPED restarts it with this holder as
            // callback; FINISHED only reports it. Any other state does nothing.
            DownloadState state = downloadInfo.getState();
            switch (state) {
                case WAITING:
                case STARTED:
                    downloadManager.stopDownload(downloadInfo);
                    progressBar.setStatus(ButtonCircleProgressBar.Status.End);
                    stopView.setVisibility(View.VISIBLE);
                    break;
                case ERROR:
                case STOPPED:
                    try {
                        downloadManager.startDownload(
                                downloadInfo.getUrl(),
                                downloadInfo.getLabel(),
                                downloadInfo.getFileSavePath(),
                                downloadInfo.isAutoResume(),
                                downloadInfo.isAutoRename(),
                                this);
                    } catch (DbException ex) {
                        ex.printStackTrace();
                        Toast.makeText(context, "添加下载失败", Toast.LENGTH_LONG).show();
                        // Leaving the switch here keeps the stopped look when the restart could
                        // not be added.
                        break;
                    }
                    // The bar switches to Starting right away instead of waiting for the next
                    // callback to redraw it.
                    progressBar.setStatus(ButtonCircleProgressBar.Status.Starting);
                    stopView.setVisibility(View.GONE);
                    break;
                case FINISHED:
                    Toast.makeText(context, "下载完成" + downloadInfo.getLabel(), Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                    stopView.setVisibility(View.GONE);
                    // A finished row shows only the total file size.
                    CommonUtil.setTextViewData(progressView, FileInfoUtils.FormatFileSize(downloadInfo.getFileLength()));
                    break;
            }
        }

        @Override
        public void update(DownloadInfo downloadInfo) {
            // refreshViews reads the downloadInfo held by the base holder, so it must run after
            // super.update has rebound it.
            super.update(downloadInfo);
            refreshViews();
        }

        /**
         * Each callback below ignores its arguments and just redraws from the DownloadInfo state,
         * so the file passed to onSuccess and the error passed to onError are never shown.
         */
        @Override
        public void onWaiting() {
            refreshViews();
        }

        @Override
        public void onStarted() {
            refreshViews();
        }

        @Override
        public void onLoading(long total, long current) {
            refreshViews();

        }

        @Override
        public void onSuccess(File file) {
            refreshViews();

        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            refreshViews();
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
            refreshViews();
        }

        private void refreshViews() {

            //动态显示设置
            CommonUtil.setTextViewData(nameView, downloadInfo.getLabel());
            CommonUtil.setTextViewData(progressView, FileInfoUtils.FormatFileSize(downloadInfo.getCurrentLength()) + "/" + FileInfoUtils.FormatFileSize(downloadInfo.getFileLength()));

            //显示类型
            String suffix = TypeBySuffix.getSuffix(downloadInfo.getLabel());
            TypeBySuffix.setFileType(typeIcon, suffix);
            // In edit mode the bar is hidden and the checkbox shows the flag getView copied onto
            // the item. Otherwise the bar shows getProgress and the checkbox is hidden.
            if (editMode) {

                progressBar.setVisibility(View.GONE);
                checkBox.setVisibility(View.VISIBLE);
                checkBox.setChecked(downloadInfo.isChecked());

            } else {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(downloadInfo.getProgress());
                checkBox.setVisibility(View.GONE);
            }
            DownloadState state = downloadInfo.getState();
            // Status calls are skipped in edit mode because the bar is hidden there. WAITING and
            // STARTED hide the stop label; ERROR, STOPPED and any other state show it with the End
            // status.
            switch (state) {
                case WAITING:
                case STARTED:
                    if (!editMode) {
                        progressBar.setStatus(ButtonCircleProgressBar.Status.Starting);
                    }
                    stopView.setVisibility(View.GONE);
                    CommonUtil.setTextViewData(progressView, FileInfoUtils.FormatFileSize(downloadInfo.getCurrentLength()) + "/" + FileInfoUtils.FormatFileSize(downloadInfo.getFileLength()));
                    break;
                case ERROR:
                case STOPPED:
                    if (!editMode) {
                        progressBar.setStatus(ButtonCircleProgressBar.Status.End);
                    }
                    stopView.setVisibility(View.VISIBLE);
                    CommonUtil.setTextViewData(progressView, FileInfoUtils.FormatFileSize(downloadInfo.getCurrentLength()) + "/" + FileInfoUtils.FormatFileSize(downloadInfo.getFileLength()));


                    break;
                // FINISHED hides the bar even outside edit mode and replaces the text with the
                // total size alone.
                case FINISHED:
                    stopView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    CommonUtil.setTextViewData(progressView, FileInfoUtils.FormatFileSize(downloadInfo.getFileLength()));


                    break;
                default:
                    if (!editMode) {
                        progressBar.setStatus(ButtonCircleProgressBar.Status.End);
                    }
                    stopView.setVisibility(View.VISIBLE);
                    CommonUtil.setTextViewData(progressView, FileInfoUtils.FormatFileSize(downloadInfo.getCurrentLength()) + "/" + FileInfoUtils.FormatFileSize(downloadInfo.getFileLength()));

                    break;
            }
        }
    }

}
