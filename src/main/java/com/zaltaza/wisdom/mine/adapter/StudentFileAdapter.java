/*
 * Shows RoleInfo.StudentMapListEntity rows with the student name and a sex label in one view and
 * the organization name in another.
 */
package com.zaltaza.wisdom.mine.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.mine.model.RoleInfo;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.wbl.wisdom.R;

import java.util.List;

public class StudentFileAdapter extends BaseQuickAdapter {

    public StudentFileAdapter(@Nullable List<RoleInfo.StudentMapListEntity> data) {
        super(R.layout.item_student_file, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        RoleInfo.StudentMapListEntity student = (RoleInfo.StudentMapListEntity) item;
        // The base class passes Object, so the item is cast to the entity type first.
        bindItem(helper, student);
    }


    protected void bindItem(BaseViewHolder helper, RoleInfo.StudentMapListEntity student) {
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_school = helper.getView(R.id.tv_school);
        // Only a sex value of exactly "0" gives "男"; any other value, including null, gives "女".
        // Calling equals on the literal keeps a null sex from throwing. Four spaces separate the
        // name from the label.
        CommonUtil.setTextViewData(tv_name, student.getStudentName() + "    " + ("0".equals(student.getSex()) ? "男" : "女"));
        CommonUtil.setTextViewData(tv_school, student.getOrganizationName());
    }

}
