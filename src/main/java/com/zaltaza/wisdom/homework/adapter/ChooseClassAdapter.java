/*
 * Binds each class entry to one checkbox row. The row's label is the grade name followed by the
 * class name, and its checked state comes from the model.
 */
package com.zaltaza.wisdom.homework.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.homework.model.ChooseClassInfo;
import com.wbl.wisdom.R;

import java.util.List;

public class ChooseClassAdapter extends BaseQuickAdapter<ChooseClassInfo, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, ChooseClassInfo item) {
        bindClassInfo(helper, (ChooseClassInfo) item);
    }

    public ChooseClassAdapter(@Nullable List data) {
        super(R.layout.item_chooseclass, data);
    }

    protected void bindClassInfo(BaseViewHolder helper, final ChooseClassInfo info) {
        // No separator is added between grade and class name. The checked state is rewritten from
        // isChecked() on every bind, so a recycled row never keeps the tick of an entry it showed
        // before.
        helper.setText(R.id.chooseClass_CheckBox, info.getGradeName() + info.getClassName());
        ((CheckBox) helper.getView(R.id.chooseClass_CheckBox)).setChecked(info.isChecked());
        // Taps reach the adapter's item-child click listener and do not change the model here.
        helper.addOnClickListener(R.id.chooseClass_CheckBox); // 这里设置要监听的view的id

    }
}
