/*
 * Shows recipient rows with a checkbox each and tracks which rows the user unchecked, so a row
 * counts as checked unless it is in that set. The state is kept apart from the views, and
 * isChecked lets the activity read it for rows that have no view on screen.
 */
package com.zaltaza.wisdom.announcement.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.announcement.model.NoticeEntity;
import com.wbl.wisdom.R;

import android.widget.CompoundButton;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class SelectRangeAdapter extends BaseQuickAdapter {

    /**
     * Identity-based, so two entities with equal fields are tracked separately, and the state
     * follows the object rather than its position.
     */
    private final Set<NoticeEntity> uncheckedItems =
            Collections.newSetFromMap(new IdentityHashMap<NoticeEntity, Boolean>());


    public SelectRangeAdapter(@Nullable List data) {
        super(R.layout.item_notice_common, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindRange(helper, (NoticeEntity) item);
    }

    protected void bindRange(BaseViewHolder helper, NoticeEntity bean) {
        helper.setText(R.id.selectRange_CheckBox, bean.getGradeName() + bean.getClassName() + "家长");
        helper.addOnClickListener(R.id.selectRange_CheckBox);
        final NoticeEntity entity = bean;
        CheckBox checkBox = (CheckBox) helper.getView(R.id.selectRange_CheckBox);
        // The old listener is removed before setChecked. Otherwise, restoring a recycled view's
        // state would fire the previous row's listener and record the change against that row's
        // entity.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(!uncheckedItems.contains(entity));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    uncheckedItems.remove(entity);
                } else {
                    uncheckedItems.add(entity);
                }
            }
        });
    }

    public boolean isChecked(NoticeEntity bean) {
        return !uncheckedItems.contains(bean);
    }
}
