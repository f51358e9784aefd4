/*
 * Binds each exam row's name and grade, and registers the two icons as child click targets. When
 * an item-child click listener is set on the base adapter, it receives taps on the grade list and
 * grade report icons together with the row's position.
 */
package com.zaltaza.wisdom.application.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.application.model.SelectExam;
import com.wbl.wisdom.R;

import java.util.List;

/** 选择考试 */
public class SelectExamAdapter extends BaseQuickAdapter<SelectExam, BaseViewHolder> {

    public SelectExamAdapter(@Nullable List<SelectExam> data) {
        super(R.layout.item_select_exam,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectExam item) {
        bindItem(helper,item);
    }

    protected void bindItem(BaseViewHolder holder, SelectExam entity) {
        holder.setText(R.id.tv_examName,entity.getExamName())
                .setText(R.id.tv_grade,entity.getGradeName())
                .addOnClickListener(R.id.iv_gradeList)
                .addOnClickListener(R.id.iv_gradeReport);
    }
}
