/*
 * Lists MyClass items as checkbox rows labelled with grade name, class name and a fixed suffix.
 * Taps on the checkbox go to the item-child-click listener.
 */
package com.zaltaza.wisdom.announcement.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.announcement.model.MyClass;
import com.wbl.wisdom.R;

import java.util.List;

public class MyClassAdapter extends BaseQuickAdapter {
    public MyClassAdapter(@Nullable List data) {
        super(R.layout.item_notice_common, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindMyClass(helper, (MyClass) item);
    }

    protected void bindMyClass(BaseViewHolder helper, MyClass mc) {
        // No checked state is set here, so a recycled row keeps whatever check its view last had.
        helper.setText(R.id.selectRange_CheckBox, mc.getGrade_name() + mc.getClassName() + "家长");
        helper.addOnClickListener(R.id.selectRange_CheckBox);
    }
}
