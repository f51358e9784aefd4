/*
 * Lists children by name, one row each, for the parent to choose from. convert passes each item to
 * bindChild.
 */
package com.zaltaza.wisdom.home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.home.model.MyChild;
import com.wbl.wisdom.R;

import java.util.List;

/**
 * 这是家长用于选择子女的
 *
 */
public class ParentChooseChildAdapter extends BaseQuickAdapter<MyChild, BaseViewHolder> {

    public ParentChooseChildAdapter(@Nullable List<MyChild> data) {
        super(R.layout.item_home_popwindow, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyChild item) {
        bindChild(helper, item);
    }

    protected void bindChild(final BaseViewHolder helper, MyChild mc) {
        // Only the name reaches the row; no other child data is shown.
        helper.setText(R.id.childName, mc.getName());
    }
}
