/*
 * Lists followed contacts with name, organisation and portrait, and in selectable mode adds a
 * checkbox to each row. Check state lives in checkedMap, keyed by list position, and
 * initCheckedMap builds it from selectedPositions. setSelectable resets the selection, rebuilds
 * the map for the current data size and redraws every row.
 */
package com.zaltaza.wisdom.social.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.social.model.CommonFollow;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.zaltaza.wisdom.utils.GlideUtil;
import com.wbl.wisdom.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommonFollowAdapter extends BaseQuickAdapter<CommonFollow, BaseViewHolder> {

    private boolean selectable;

    /**
     * Maps each position to its checked flag; it must hold an entry for every bound position
     * before rows are drawn in selectable mode.
     */
    public HashMap<Integer, Boolean> checkedMap;

    /**
     * Positions to restore as checked on any initCheckedMap call after the first.
     */
    public List<Integer> selectedPositions = new ArrayList<>();

    @Override
    protected void convert(BaseViewHolder helper, CommonFollow item) {
        convertFollow(helper, item);
    }

    public CommonFollowAdapter(@Nullable List data) {
        super(R.layout.item_contact_common_follow, data);

    }

    protected void convertFollow(BaseViewHolder helper, CommonFollow item) {
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvIntro = helper.getView(R.id.tv_intro);
        CircleImageView ivProtrait = helper.getView(R.id.iv_portrait);
        CheckBox ckSelected = helper.getView(R.id.ck_selected);
        if (isSelectable()){
            ckSelected.setVisibility(View.VISIBLE);
            // Reads the state by adapter position, so setSelectable or initCheckedMap has to run
            // first.
            ckSelected.setChecked(checkedMap.get(helper.getAdapterPosition()));
        }else {
            ckSelected.setVisibility(View.GONE);
        }
        CommonUtil.setTextViewData(tvName, item.getName());
        CommonUtil.setTextViewData(tvIntro, item.getOrgName());
        GlideUtil.loadImg(mContext, item.getPhoto(), ivProtrait);

    }

    /**
     * 初始化选中状态，selectedPositions 中的位置为选中，其余为非选中
     */
    public void initCheckedMap(int size) {
        // On the first call the map is only filled with false; selectedPositions is not consulted.
        if (checkedMap == null) {
            checkedMap = new HashMap<>();
            for (int i = 0; i < size; i++) {
                checkedMap.put(i, false);
            }
        } else {
            // Example: size 4 and selectedPositions [1, 3] give {0: false, 1: true, 2: false, 3:
            // true}.
            for (int i = 0; i < size; i++) {
                checkedMap.put(i, false);
                for (int j = 0, len = selectedPositions.size(); j < len; j++) {
                    if (i == selectedPositions.get(j)) {
                        checkedMap.put(i, true);
                    }
                }
            }
        }
    }



    public void resetSelectedPositions(){
        selectedPositions = new ArrayList<>();
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        // The selection is cleared first, so the rebuilt map has every position unchecked.
        resetSelectedPositions();
        initCheckedMap(mData.size());
        notifyDataSetChanged();
    }
}
