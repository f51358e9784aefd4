/*
 * Lists files with a type icon from the suffix, the name, the update time and, in edit mode, a
 * checkbox per row. setEditMode rebuilds checkStates from selectedPositions, then empties
 * selectedPositions and notifies. Rows bound afterwards read their checked flag from checkStates
 * by adapter position.
 */
package com.zaltaza.wisdom.application.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.application.model.NetDisk;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.zaltaza.wisdom.utils.TypeBySuffix;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** 网盘 */
public class NetDiskAdapter extends BaseQuickAdapter<NetDisk, BaseViewHolder>{
    private List<NetDisk> disks;
    private boolean editMode;
    /**
     * Maps adapter position to checked flag; it is created by the first setCheckStates call, which
     * setEditMode always makes before editMode can become true.
     */
    public HashMap<Integer, Boolean> checkStates;
    public List<Integer> selectedPositions = new ArrayList<>(); // 选中的item的position集合
    
    public NetDiskAdapter(@Nullable List<NetDisk> data) {
        super(R.layout.item_netdisk_source, data);
        disks = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, NetDisk item) {
        bindItem(helper,item);
    }

    protected void bindItem(BaseViewHolder helper, NetDisk item) {
        ImageView iv_fileType = helper.getView(R.id.iv_fileType);
        TextView tv_fileTitle = helper.getView(R.id.tv_fileTitle);
        TextView tv_fileUpdateDate = helper.getView(R.id.tv_fileUpdateDate);
        CheckBox checkBox = helper.getView(R.id.ck_selected);

        if(editMode){
            checkBox.setVisibility(View.VISIBLE);
            // Unboxes the stored Boolean, so every bound position needs an entry; setCheckStates
            // adds one for each index below the size it is given.
            boolean isChecked = checkStates.get(helper.getAdapterPosition());
            checkBox.setChecked(isChecked);
        }else{
            checkBox.setVisibility(View.GONE);
        }

        item.getType();
        TypeBySuffix.setFileType(iv_fileType,item.getSuffix()+"");
        CommonUtil.setTextViewData(tv_fileTitle,item.getName());
        CommonUtil.setTextViewData(tv_fileUpdateDate,CommonUtil.long2date("yyyy-MM-dd HH:mm:ss",item.getUpdateTime()));
    }

    /** 设置编辑模式 */
    public void setEditMode(boolean isEdit) {
        this.editMode = isEdit;
        // Order matters: checkStates is rebuilt from the current selection before clearSelection
        // empties it, so rows selected before the switch stay checked.
        setCheckStates(disks.size());
        clearSelection();
        notifyDataSetChanged();
    }

    /**
     *设置所有item选中状态标示为false
     *如果有之前选中的为true
     */
    public void setCheckStates(int size) {
        if (checkStates == null) {
            checkStates = new HashMap<>();
            for (int i = 0; i < size; i++) {
                checkStates.put(i, false);
            }
        } else {
            // Each index below size is reset to false, then set true if it appears in
            // selectedPositions; size 3 with selection [2] gives {0:false, 1:false, 2:true}. Keys
            // at or above size keep their old values.
            for (int i = 0; i < size; i++) {
                checkStates.put(i, false);
                int size2 = selectedPositions.size();
                for (int j = 0; j < size2; j++) {
                    int index = selectedPositions.get(j);
                    if (i == index) {
                        checkStates.put(i, true);
                    }
                }
            }
        }
    }

    /** 清空已经选中了的item的集合（即selectedPositions集合） */
    public void clearSelection() {
        selectedPositions = new ArrayList<>();
    }
}
