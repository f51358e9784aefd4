/*
 * Shows each class as a single text row labelled with its grade name followed directly by its
 * class name.
 */
package com.zaltaza.wisdom.homework.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.homework.model.GetAllClassListInfo;
import com.wbl.wisdom.R;

import java.util.List;

public class GetAllClassListAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindClassName(helper, (GetAllClassListInfo) item);
    }

    public GetAllClassListAdapter(@Nullable List data) {
        super(R.layout.item_getallclass, data);
    }

    protected void bindClassName(BaseViewHolder helper, final GetAllClassListInfo c) {
        // No separator is inserted, and Java string conversion turns a null part into the text
        // "null".
        helper.setText(R.id.allClassName, c.getGradeName() + c.getClassName());
    }
}
