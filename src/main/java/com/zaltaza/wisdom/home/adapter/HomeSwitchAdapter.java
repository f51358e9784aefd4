/*
 * Lists classes one row each, showing the grade name and the class name joined with no separator.
 */
package com.zaltaza.wisdom.home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.announcement.model.MyClass;
import com.wbl.wisdom.R;

import java.util.List;

public class HomeSwitchAdapter extends BaseQuickAdapter<MyClass, BaseViewHolder> {

    public HomeSwitchAdapter(@Nullable List<MyClass> data) {
        super(R.layout.item_home_switch, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyClass item) {
        bindClass(helper, item);
    }

    protected void bindClass(final BaseViewHolder helper, MyClass mc) {
        // This is plain string concatenation: a null part appears as the text "null", and no space
        // is put between the two names.
        helper.setText(R.id.tv_info, mc.getGrade_name() + mc.getClassName());
    }
}
