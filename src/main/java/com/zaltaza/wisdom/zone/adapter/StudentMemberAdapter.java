/*
 * Binds each student of a class member list to item_zone_student, loading the photo into
 * img_student through GlideUtil and putting the name in the name field.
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

public class StudentMemberAdapter extends BaseQuickAdapter<ClassInfoModel.StudentsBean, BaseViewHolder> {
    public StudentMemberAdapter(@Nullable List<ClassInfoModel.StudentsBean> data) {
        super(R.layout.item_zone_student, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassInfoModel.StudentsBean studentsBean) {
        // Photo and name are set on every bind, so a recycled row never keeps the previous
        // student's values.
        ImageView img=helper.getView(R.id.img_student);
        GlideUtil.loadImg(mContext,studentsBean.getPhoto(),img);
        helper.setText(R.id.name,studentsBean.getName());

    }
}
