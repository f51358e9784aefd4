/*
 * Binds each teacher of a class member list to item_zone_teacher with photo, name and one subject
 * line taken from the teacher's course list.
 */
package com.zaltaza.wisdom.zone.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.utils.GlideUtil;
import com.zaltaza.wisdom.zone.model.ClassInfoModel;
import com.wbl.wisdom.R;

import java.util.List;

public class TeacherMemberAdapter extends BaseQuickAdapter<ClassInfoModel.TeachersBean, BaseViewHolder> {
    public TeacherMemberAdapter(@Nullable List<ClassInfoModel.TeachersBean> data) {
        super(R.layout.item_zone_teacher, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassInfoModel.TeachersBean teachersBean) {
        // The photo is loaded through GlideUtil, as in the student and star adapters.
        ImageView img = helper.getView(R.id.img_teacher);
        GlideUtil.loadImg(mContext, teachersBean.getPhoto(), img);
        helper.setText(R.id.name, teachersBean.getName());
        // Only the first course name is shown. With a null or empty course list, txt_subject is
        // cleared on this bind.
        if (teachersBean.getCourseInfo()!=null&&teachersBean.getCourseInfo().size()>0){

            // A teacher with courses [Math, Physics] shows only Math; the list must hold course
            // objects whose getCourseName is readable.
            helper.setText(R.id.txt_subject, teachersBean.getCourseInfo().get(0).getCourseName());
        } else {
            helper.setText(R.id.txt_subject, "");
        }
    }
}
