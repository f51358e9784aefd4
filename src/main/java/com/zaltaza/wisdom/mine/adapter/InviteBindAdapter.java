/*
 * Shows ClassList rows with a single checked row chosen by selectPosition. checkedStates maps
 * adapter positions to flags: selectPosition rebuilds it with every position false, sets the
 * chosen one true, and redraws the list. Until the map has entries, bindItem leaves each checkbox
 * as it is.
 */
package com.zaltaza.wisdom.mine.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.mine.model.ClassList;
import com.wbl.wisdom.R;

import java.util.HashMap;
import java.util.List;

public class InviteBindAdapter extends BaseQuickAdapter {


    //  记录选中状态
    public HashMap<Integer, Boolean> checkedStates;

    public InviteBindAdapter(@Nullable List<ClassList> data) {
        super(R.layout.item_invite_bind, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        ClassList classList = (ClassList) item;
        bindItem(helper, classList);
    }

    protected void bindItem(BaseViewHolder helper, ClassList classList) {
        // The tips view is shown for any nonzero isCm value. The class label is the grade name
        // followed directly by the class name.
        helper.setVisible(R.id.tv_tips, classList.getIsCm() != 0)
                .setText(R.id.tv_className, classList.getGradeName() + classList.getClassName());
        CheckBox ck_selected = helper.getView(R.id.ck_selected);
        // With no states yet recorded, the checkbox is not touched, so a recycled row keeps
        // whatever checked state it last had.
        if (checkedStates != null && checkedStates.size() > 0) {
            final boolean isSelected = checkedStates.get(helper.getAdapterPosition());
            ck_selected.setChecked(isSelected);
        }
    }

    /**
     * 初始化checkbox的状态
     */
    public void initCheckStates(int count) {
        // A new map replaces the old one, so no earlier selection survives a call.
        checkedStates = new HashMap<>();
        for (int i = 0; i < count; i++) {
            checkedStates.put(i, false);
        }
    }

    /**
     * 选中第几个
     */
    public void selectPosition(int position) {
        initCheckStates(getItemCount());
        // For example, selectPosition(2) with 4 items leaves {0=false, 1=false, 2=true, 3=false}.
        checkedStates.put(position, true);
        notifyDataSetChanged();
    }
}
