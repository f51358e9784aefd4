/*
 * Binds NewResource items to item_resource_download rows with an icon, the name, a time text and,
 * in edit mode, a checkbox. checkedStates maps adapter positions to checked flags and is rebuilt
 * from selectedPositions by initCheckStates. setEditMode sets the mode, rebuilds the map for the
 * current item count, drops the selection list and redraws all rows, in that order.
 */
package com.zaltaza.wisdom.mine.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.resource.model.NewResource;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.zaltaza.wisdom.utils.ResourceImgUtil;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DownloadAdapter extends BaseQuickAdapter {

    public DownloadAdapter(@Nullable List<NewResource> data) {
        super(R.layout.item_resource_download, data);
    }

    /**
     * Controls whether bindItem shows the checkbox and reads it from checkedStates or hides it.
     */
    private boolean editMode;
    //  选中的position
    public List<Integer> selectedPositions = new ArrayList<>();
    //  记录选中状态
    public HashMap<Integer, Boolean> checkedStates;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        NewResource resource = (NewResource) item;
        bindItem(helper, resource);
    }

    protected void bindItem(BaseViewHolder helper, NewResource resource) {
        ImageView iv_type = helper.getView(R.id.iv_type);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_time = helper.getView(R.id.tv_time);
        CheckBox ck_selected = helper.getView(R.id.ck_selected);

        if (editMode) {
            ck_selected.setVisibility(View.VISIBLE);
            // Reads the flag for the holder's adapter position, so checkedStates must hold that
            // position before edit-mode rows bind.
            ck_selected.setChecked(checkedStates.get(helper.getAdapterPosition()));
        } else {
            ck_selected.setVisibility(View.GONE);
        }

        ResourceImgUtil.loadResourceImg(iv_type, resource.getSuffixType(), resource.getSuffix());
        CommonUtil.setTextViewData(tv_name, resource.getName());
        // The time text comes from CommonUtil.long2date, given this pattern and the resource's
        // getTime() value, not from a stored string as in the collection list.
        CommonUtil.setTextViewData(tv_time, CommonUtil.long2date("yyyy-MM-dd HH:mm:ss", resource.getTime()));
    }

    /**
     * 初始化checkbox的状态
     */
    public void initCheckStates(int count) {
        if (checkedStates == null) {
            checkedStates = new HashMap<>();
            // On the first call the map is created, and positions 0 to count-1 start unchecked.
            for (int i = 0; i < count; i++) {
                checkedStates.put(i, false);
            }
        } else {
            for (int i = 0; i < count; i++) {
                checkedStates.put(i, false);
                // For each position, every entry of selectedPositions is scanned, so the cost
                // grows with count times the selection size; for example, with count 3 and a
                // selection of [2], position 2 ends true and positions 0 and 1 end false.
                for (int index = 0, length = selectedPositions.size(); index < length; index++) {
                    if (i == selectedPositions.get(index)) {
                        checkedStates.put(i, true);
                    }
                }
            }
        }
    }

    public void clearSelectedPositions() {
        selectedPositions = new ArrayList<>();
    }

    /**
     * 设置编辑模式，结束时刷新数据
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        initCheckStates(getItemCount());
        // Runs after initCheckStates has read the list, so the rebuilt map keeps the earlier picks
        // and only the list is emptied.
        clearSelectedPositions();
        notifyDataSetChanged();
    }

}
