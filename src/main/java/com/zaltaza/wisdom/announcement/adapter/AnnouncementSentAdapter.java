/*
 * Binds each sent announcement row with its date, title and content, plus a comma-joined list of
 * the classes it was sent to.
 */
package com.zaltaza.wisdom.announcement.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.announcement.model.AnnouncementSentEntity;
import com.wbl.wisdom.R;

import java.util.List;

/**
 * Describe : 已经发送公告的adapter
 */

public class AnnouncementSentAdapter extends BaseQuickAdapter {
    public AnnouncementSentAdapter(@Nullable List data) {
        super(R.layout.item_announcement_sent, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindSentItem(helper, (AnnouncementSentEntity)item);
    }

    /*
    * 加载已经发送公告列表项
    * */
    protected void bindSentItem(BaseViewHolder helper, AnnouncementSentEntity entity){
        // getCreateTime is shown exactly as returned; no date formatting happens here.
        helper.setText(R.id.tv_date, entity.getCreateTime())
                .setText(R.id.tv_title, entity.getTitle())
                .setText(R.id.tv_content, entity.getContent());

        //班级列表
        List<AnnouncementSentEntity.ClassListBean> gradeList = entity.getClassList();
        // A null or empty class list sets an empty string, so a recycled row does not keep the
        // previous item's classes.
        if (gradeList != null && gradeList.size() > 0){
            String receiveClass = "";
            for (int i = 0; i < gradeList.size(); i++) {
                // The last entry gets no trailing comma: grades G1, G2 with classes A, B give
                // "G1A,G2B".
                if(i == gradeList.size() - 1){
                    receiveClass += gradeList.get(i).getGradeName() + gradeList.get(i).getClassName();
                }else{
                    receiveClass += gradeList.get(i).getGradeName() + gradeList.get(i).getClassName() + ",";
                }
            }
            helper.setText(R.id.tv_receiveClass, receiveClass);
        } else {
            helper.setText(R.id.tv_receiveClass, "");
        }
    }
}
