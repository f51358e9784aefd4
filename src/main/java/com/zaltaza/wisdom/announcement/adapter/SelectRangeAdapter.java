package com.zaltaza.wisdom.announcement.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.announcement.model.NoticeEntity;
import com.wbl.wisdom.R;

import java.util.List;

public class SelectRangeAdapter extends BaseQuickAdapter {


    public SelectRangeAdapter(@Nullable List data) {
        super(R.layout.item_notice_common, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindRange(helper, (NoticeEntity) item);
    }

    /**
     * Each row starts checked, because rows exist only for chosen recipients. Unchecking a row
     * deselects it, since SelectRangeActivity reads the state back from these checkbox views.
     */
    protected void bindRange(BaseViewHolder helper, NoticeEntity bean) {
        helper.setText(R.id.selectRange_CheckBox, bean.getGradeName() + bean.getClassName() + "家长");
        helper.addOnClickListener(R.id.selectRange_CheckBox);
        ((CheckBox)helper.getView(R.id.selectRange_CheckBox)).setChecked(true);
    }
}
