/*
 * Shows each ChapterInfo.ChapterListBean as a row of the shared item_filter layout, filling
 * filter_tv with the chapter name.
 */
package com.zaltaza.wisdom.resource.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.resource.model.ChapterInfo;
import com.wbl.wisdom.R;

import java.util.List;

public class FilterSectionAdapter extends BaseQuickAdapter<ChapterInfo.ChapterListBean,BaseViewHolder>{
    /**
     * The list is raw-typed, and convert receives each element as a ChapterListBean.
     */
    public FilterSectionAdapter(@Nullable List data) {
        super(R.layout.item_filter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChapterInfo.ChapterListBean item) {
        helper.setText(R.id.filter_tv,item.getChapterName());
    }
}
