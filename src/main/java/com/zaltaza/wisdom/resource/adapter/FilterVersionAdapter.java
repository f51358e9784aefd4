/*
 * Shows each BookVersionInfo as a version row in the shared item_filter layout, filling filter_tv
 * with the version name only.
 */
package com.zaltaza.wisdom.resource.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.resource.model.BookVersionInfo;
import com.wbl.wisdom.R;

import java.util.List;

public class FilterVersionAdapter extends BaseQuickAdapter<BookVersionInfo,BaseViewHolder> {

    public FilterVersionAdapter(@Nullable List<BookVersionInfo> data) {
        super(R.layout.item_filter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookVersionInfo item) {
        // Only the version name is bound; the version's book list is not shown in this row.
        helper.setText(R.id.filter_tv,item.getVersionName());
    }
}
