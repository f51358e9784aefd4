/*
 * Binds UploadFile items to item_upload_file rows, each with a name, a type icon and a checkbox
 * whose state is looked up in checkedMap by adapter position. checkedMap and selectedPositions are
 * public and start null. resetCheckState creates the map, and resetSelection clears the picks,
 * rebuilds every entry as unchecked and redraws. resetCheckState must run before any row is bound.
 */
package com.zaltaza.wisdom.application.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.application.model.UploadFile;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.zaltaza.wisdom.utils.GlideUtil;
import com.zaltaza.wisdom.utils.TypeBySuffix;
import com.wbl.wisdom.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UploadFileAdapter2 extends BaseQuickAdapter {
    public HashMap<Integer, Boolean> checkedMap;

    public List<Integer> selectedPositions;

    /**
     * The list is untyped, but convert casts every element, so the list must hold only UploadFile
     * objects.
     */
    public UploadFileAdapter2(@Nullable List data) {
        super(R.layout.item_upload_file, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (UploadFile) item);
    }

    protected void bindItem(BaseViewHolder holder, UploadFile upload) {
        // 设置数据源
        ImageView fileTypeIcon = holder.getView(R.id.iv_fileType);
        TextView tvFileName = holder.getView(R.id.tv_filename);
        CheckBox ckSelected = holder.getView(R.id.ck_selected);

        CommonUtil.setTextViewData(tvFileName, upload.getName());

        // The adapter position is the key into checkedMap, so the map needs an entry for every
        // position bound.
        bindIconAndCheck(ckSelected, fileTypeIcon, upload, holder.getAdapterPosition());
    }

    private void bindIconAndCheck(CheckBox ckSelected, ImageView ivType, UploadFile info, int position) {
        int type = info.getType();
        // Type FOLDER rows hide the checkbox so they cannot be picked. Every other type shows it.
        if (TypeBySuffix.FOLDER == type) {
            ckSelected.setVisibility(View.GONE);
            ivType.setImageResource(R.mipmap.pt_icon_wjj);
        } else {
            // Each listed type code gets a fixed icon; codes not listed fall to the generic icon
            // in the last branch.
            if (4 == type) {
                ivType.setImageResource(R.mipmap.word);
            } else if (5 == type) {   //表格
                ivType.setImageResource(R.mipmap.excel);
            } else if (6 == type) { //PPT
                ivType.setImageResource(R.mipmap.ppt);
            } else if (8 == type) { //PDF
                ivType.setImageResource(R.mipmap.pdf);
            } else if (7 == type) { //TXT
                ivType.setImageResource(R.mipmap.txt);
            } else if (3 == type) {
                // The full path is getPath followed directly by getName, with no separator added
                // between them.
                String path = info.getPath() + info.getName();
                File file = new File(path);
                // When the file is missing, the generic icon is shown instead.
                if (file.exists()) {
                    GlideUtil.loadImg(mContext, path, ivType);
                } else {
                    ivType.setImageResource(R.mipmap.pt_icon_qita);
                }
            } else if (1 == type) {
                ivType.setImageResource(R.mipmap.video);
            } else {
                ivType.setImageResource(R.mipmap.pt_icon_qita);
            }
            ckSelected.setVisibility(View.VISIBLE);
        }

        // Folder rows get their checked state set too, though their box is hidden. The map must
        // hold this position, since a null from get cannot be unboxed into setChecked's boolean.
        ckSelected.setChecked(checkedMap.get(position));
    }

    /**
     * 重置选择列表
     */
    public void resetCheckState(int size) {
        // The first call creates every key as false without reading selectedPositions. Later calls
        // mark the keys listed there, so selectedPositions must be set by then, as resetSelection
        // ensures through clearSelection. Example: size 2 with [1] gives {0: false, 1: true}.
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
        // Assigning a new list is also what first makes selectedPositions non-null.
        selectedPositions = new ArrayList<>();
    }

    /**
     * 重置已选为空
     */
    public void resetSelection() {
        // clearSelection empties selectedPositions before resetCheckState reads it, so every
        // entry in the map is rebuilt as unchecked.
        clearSelection();
        resetCheckState(getItemCount());
        notifyDataSetChanged();
    }
}
