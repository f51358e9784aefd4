/*
 * Shows each ChapterInfo as a row of the shared item_filter layout, putting the chapter name into
 * filter_tv and nothing else.
 */
package com.zaltaza.wisdom.resource.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.resource.model.ChapterInfo;
import com.wbl.wisdom.R;

import java.util.List;

public class FilterChapterAdapter extends BaseQuickAdapter<ChapterInfo,BaseViewHolder> {

    public FilterChapterAdapter(@Nullable List<ChapterInfo> data) {
        super(R.layout.item_filter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChapterInfo item) {
        // The chapter name is the only text bound, so rows with equal names look identical.
        helper.setText(R.id.filter_tv,item.getChapterName());
    }

}
