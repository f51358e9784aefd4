/*
 * Shows every entry of the shared UploadManager as a list row, with stop, resume, multi-select and
 * removal. getView copies the row's checkedMap flag onto its UploadInfo and binds it to a new or
 * reused UploadItemViewHolder. For unfinished uploads it also passes that holder to startUpload,
 * so upload callbacks redraw the row. checkedMap and selectedPositions, both keyed by position,
 * are rebuilt by resetCheckState and changed by setEditMode and selectAll. removeUploads deletes
 * entries through the manager and redraws. Edit mode swaps the progress bar for a checkbox in
 * every state.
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
import com.zaltaza.wisdom.utils.upload.UploadInfo;
import com.zaltaza.wisdom.utils.upload.UploadManager;
import com.zaltaza.wisdom.utils.upload.UploadState;
import com.zaltaza.wisdom.utils.upload.UploadViewHolder;
import com.zaltaza.wisdom.widget.ButtonCircleProgressBar;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class UploadListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Singleton that supplies the count and items and performs start, stop and remove; row
     * positions are its list indices.
     */
    private UploadManager uploadManager;
    /**
     * Read by each holder's refreshViews to choose checkbox or progress bar; only setEditMode and
     * selectAll change it.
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

    public UploadListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        uploadManager = UploadManager.getInstance();
        // Creates checkedMap with one false entry per upload present now.
        resetCheckState(uploadManager.getUploadListCount());
    }

    @Override
    public int getCount() {
        if (uploadManager == null) return 0;
        return uploadManager.getUploadListCount();
    }

    @Override
    public Object getItem(int position) {
        return uploadManager.getUploadInfo(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions, so they shift once removeUploads takes out earlier entries.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        UploadItemViewHolder holder = null;
        UploadInfo uploadInfo = uploadManager.getUploadInfo(position);
        // Copying the flag first lets refreshViews show this position's check state in edit mode,
        // so checkedMap must have an entry for every position.
        uploadInfo.setChecked(checkedMap.get(position));
        // A fresh view gets a holder stored in its tag. A recycled view rebinds its existing
        // holder to this item through update.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_translate, null);
            holder = new UploadItemViewHolder(convertView, uploadInfo);
            convertView.setTag(holder);
            holder.refreshViews();
        } else {
            holder = (UploadItemViewHolder) convertView.getTag();
            holder.update(uploadInfo);
        }
        // Each bind of an upload whose state value is below FINISHED's calls startUpload with its
        // url, user id, sign, parent id, label and file path, passing this holder as the callback.
        // A DbException only shows a long toast.
        if (uploadInfo.getState().value() < UploadState.FINISHED.value()) {
            try {
                uploadManager.startUpload(uploadInfo.getUrl(), uploadInfo.getUserId(), uploadInfo.getSign(), uploadInfo.getParentId(),
                        uploadInfo.getLabel(), uploadInfo.getUploadFilePath(), uploadInfo.isAutoResume(), uploadInfo.isAutoRename(), holder);
            } catch (DbException e) {
                Toast.makeText(context, "添加下载失败", Toast.LENGTH_LONG).show();
            }
        }
        return convertView;
    }

    /**
     * Rebuilds keys 0 to size-1. The first call makes every key false; later calls set true only
     * the keys found in selectedPositions. Example: size 4 with [3, 1] gives {0: false, 1: true,
     * 2: false, 3: true}. Keys at size or above keep their old values.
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
        // A new list replaces the old one, so references taken earlier from the public field still
        // hold the previous picks.
        selectedPositions = new ArrayList<>();
    }

    /**
     * An empty list makes this a no-op, and editMode stays unchanged too. clearSelection empties
     * selectedPositions before resetCheckState reads it, so every row starts unchecked. uncheckAll
     * then also clears the flag on every UploadInfo.
     */
    public void setEditMode(boolean editMode) {
        if (uploadManager.getUploadListCount() > 0) {
            this.editMode = editMode;
            clearSelection();
            resetCheckState(uploadManager.getUploadListCount());
            uncheckAll(uploadManager.getUploadListCount());
            notifyDataSetChanged();
        }
    }

    /**
     * Clears the checked flag on the UploadInfo objects themselves, which getView otherwise
     * refills from checkedMap on each bind.
     */
    private void uncheckAll(int size) {
        for (int i = 0; i < size; i++) {
            UploadInfo info = uploadManager.getUploadInfo(i);
            info.setChecked(false);
        }
    }

    /**
     * Turns edit mode on, sets every key true and appends each index to selectedPositions after
     * any existing entries. Example: 2 uploads append 0 and 1. An empty list changes nothing.
     */
    public void selectAll() {
        if (uploadManager.getUploadListCount() > 0) {
            editMode = true;
            for (int i = 0; i < uploadManager.getUploadListCount(); i++) {
                checkedMap.put(i, true);
                selectedPositions.add(i);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Row holder and upload callback in one: callbacks redraw the row from its UploadInfo, and a
     * click on the stop label stops, resumes or reports the upload according to its state.
     */
    public class UploadItemViewHolder extends UploadViewHolder {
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
        public UploadItemViewHolder(View itemView, UploadInfo uploadInfo) {
            super(itemView, uploadInfo);
            // Draws the row at once, so the injected views must be bound by the time the base
            // constructor returns.
            refreshViews();
        }

        @Event(R.id.tv_item_translate_stop)
        private void onActionClick(View v) {

            // WAITING or STARTED stops the upload; ERROR or STOPPED restarts it with the same
            // parameters and this holder as callback; FINISHED shows a toast and the total size.
            // Any other state does nothing.
            UploadState state = uploadInfo.getState();
            switch (state) {
                case WAITING:
                case STARTED:
                    uploadManager.stopUpload(uploadInfo);
                    progressBar.setStatus(ButtonCircleProgressBar.Status.End);
                    stopView.setVisibility(View.VISIBLE);
                    break;
                case ERROR:
                case STOPPED:
                    try {
                        uploadManager.startUpload(
                                uploadInfo.getUrl(),
                                uploadInfo.getUserId(),
                                uploadInfo.getSign(),
                                uploadInfo.getParentId(),
                                uploadInfo.getLabel(),
                                uploadInfo.getUploadFilePath(),
                                uploadInfo.isAutoResume(),
                                uploadInfo.isAutoRename(),
                                this);
                    } catch (DbException ex) {
                        ex.printStackTrace();
                    }
                    progressBar.setStatus(ButtonCircleProgressBar.Status.Starting);
                    stopView.setVisibility(View.GONE);
                    break;
                case FINISHED:
                    Toast.makeText(context, "上传完成" + uploadInfo.getLabel(), Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                    stopView.setVisibility(View.GONE);
                    CommonUtil.setTextViewData(progressView, FileInfoUtils.FormatFileSize(uploadInfo.getFileLength()));
                    break;
            }
        }

        @Override
        public void update(UploadInfo uploadInfo) {
            // Runs first so that refreshViews reads the rebound uploadInfo.
            super.update(uploadInfo);
            refreshViews();
        }

        @Override
        public void onWaiting() {
            refreshViews();
        }

        @Override
        public void onStarted() {
            refreshViews();
        }

        /**
         * Logs the byte counts at error level before redrawing. The row reads its progress from
         * uploadInfo, not from these arguments.
         */
        @Override
        public void onLoading(long total, long current) {
            LogUtil.e("total: " + total + ",current: " + current);
            refreshViews();
        }

        @Override
        public void onSuccess(String data) {
            LogUtil.e("==========onSuccess=============");
            refreshViews();
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // Redraws first, then shows the exception's message as a short toast.
            refreshViews();
            Toast.makeText(context, ex.getMessage(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
            refreshViews();
        }

        /**
         * Unlike the download rows, no type icon is set here. The name and the current-over-total
         * size text are written first, then adjusted per state.
         */
        private void refreshViews() {

            //动态显示设置
            CommonUtil.setTextViewData(nameView, uploadInfo.getLabel());
            CommonUtil.setTextViewData(progressView, FileInfoUtils.FormatFileSize(uploadInfo.getCurrentLength()) + "/" + FileInfoUtils.FormatFileSize(uploadInfo.getFileLength()));

            UploadState state = uploadInfo.getState();
            // Each branch chooses bar or checkbox from editMode itself. WAITING and STARTED show
            // the Starting status and hide the stop label; ERROR and STOPPED show End together
            // with the stop label.
            switch (state) {
                case WAITING:
                case STARTED:

                    if (editMode) {
                        progressBar.setVisibility(View.GONE);
                        checkBox.setVisibility(View.VISIBLE);
                        checkBox.setChecked(uploadInfo.isChecked());
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        checkBox.setVisibility(View.GONE);
                        progressBar.setStatus(ButtonCircleProgressBar.Status.Starting);
                        progressBar.setProgress(uploadInfo.getProgress());

                    }
                    stopView.setVisibility(View.GONE);
                    CommonUtil.setTextViewData(progressView, FileInfoUtils.FormatFileSize(uploadInfo.getCurrentLength()) + "/" + FileInfoUtils.FormatFileSize(uploadInfo.getFileLength()));


                    break;
                case ERROR:
                case STOPPED:
                    if (editMode) {
                        progressBar.setVisibility(View.GONE);
                        checkBox.setVisibility(View.VISIBLE);
                        checkBox.setChecked(uploadInfo.isChecked());
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        checkBox.setVisibility(View.GONE);
                        progressBar.setStatus(ButtonCircleProgressBar.Status.End);
                        progressBar.setProgress(uploadInfo.getProgress());
                    }

                    stopView.setVisibility(View.VISIBLE);
                    CommonUtil.setTextViewData(progressView, FileInfoUtils.FormatFileSize(uploadInfo.getCurrentLength()) + "/" + FileInfoUtils.FormatFileSize(uploadInfo.getFileLength()));


                    break;
                // FINISHED hides the bar and stop label in both modes and shows only the total
                // size; in edit mode the checkbox still appears.
                case FINISHED:
                    stopView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    if (editMode) {
                        checkBox.setVisibility(View.VISIBLE);
                        checkBox.setChecked(uploadInfo.isChecked());
                    } else {
                        checkBox.setVisibility(View.GONE);

                    }
                    CommonUtil.setTextViewData(progressView, FileInfoUtils.FormatFileSize(uploadInfo.getFileLength()));

                    break;
                // Any other state hides the bar and the stop label. Outside edit mode it rewrites
                // the size text; in edit mode it shows the checkbox instead.
                default:
                    progressBar.setVisibility(View.GONE);
                    stopView.setVisibility(View.GONE);
                    if (editMode) {
                        checkBox.setVisibility(View.VISIBLE);
                        checkBox.setChecked(uploadInfo.isChecked());
                    } else {
                        checkBox.setVisibility(View.GONE);
                        CommonUtil.setTextViewData(progressView, FileInfoUtils.FormatFileSize(uploadInfo.getCurrentLength()) + "/" + FileInfoUtils.FormatFileSize(uploadInfo.getFileLength()));
                    }
                    break;
            }
        }
    }

    /**
     * Asks the manager to remove the uploads at the given positions. A DbException is only
     * printed, and the list redraws either way. checkedMap and selectedPositions are left
     * untouched.
     */
    public void removeUploads(List<Integer> localPositions) {


        try {
            uploadManager.removeUpload(localPositions);
        } catch (DbException e) {
            e.printStackTrace();
        }

        notifyDataSetChanged();
    }

}
