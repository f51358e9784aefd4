/*
 * Shows each book from a BookVersionInfo book list as a row of the shared item_filter layout, with
 * only the book name placed in filter_tv.
 */
package com.zaltaza.wisdom.resource.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.resource.model.BookVersionInfo;
import com.wbl.wisdom.R;

import java.util.List;

public class FilterBookAdapter extends BaseQuickAdapter<BookVersionInfo.BookListBean,BaseViewHolder> {

    public FilterBookAdapter(@Nullable List<BookVersionInfo.BookListBean> data) {
        super(R.layout.item_filter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BookVersionInfo.BookListBean item) {
        // The book name is the only field shown; other book data stays on the item for click
        // handling elsewhere.
        helper.setText(R.id.filter_tv,item.getBookName());
    }
}
