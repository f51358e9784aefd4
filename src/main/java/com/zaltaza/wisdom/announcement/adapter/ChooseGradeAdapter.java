/*
 * Shows one row per grade with a checkbox and a separate row area, both reported as child clicks.
 * Each view is tagged with a fixed string so that one shared click handler can tell the two apart.
 */
package com.zaltaza.wisdom.announcement.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.announcement.model.ChooseGrade;
import com.wbl.wisdom.R;

import java.util.List;

public class ChooseGradeAdapter extends BaseQuickAdapter {

    public ChooseGradeAdapter(@Nullable List data) {
        super(R.layout.item_notice_choosegrade, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindGrade(helper, (ChooseGrade.GradeDataBean) item);
    }

    protected void bindGrade(BaseViewHolder helper, ChooseGrade.GradeDataBean bean) {
        helper.setText(R.id.selectRangeGrade_CheckBox, bean.getGradeName() + "家长");
        // Tags are set on every bind; a handler reads view.getTag() to tell "xiaji" from
        // "checkBox".
        helper.addOnClickListener(R.id.rl_xiaji);
        helper.getView(R.id.rl_xiaji).setTag("xiaji");
        helper.addOnClickListener(R.id.selectRangeGrade_CheckBox);
        helper.getView(R.id.selectRangeGrade_CheckBox).setTag("checkBox");
    }

    /**
     * The rows are grades; the grade screen reads their level and name from here.
     */
    @Override
    public List<ChooseGrade.GradeDataBean> getData() {
        // Only the declared element type changes; the base list itself is returned.
        return super.getData();
    }
}
