/*
 * Binds each course row's name and shows the state label only when the course's isPay value is 1.
 */
package com.zaltaza.wisdom.application.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.application.model.CouseListBean;
import com.wbl.wisdom.R;

import java.util.List;

/** 选课 */
public class SelectSubjectAdapter extends BaseQuickAdapter<CouseListBean, BaseViewHolder>{

    public SelectSubjectAdapter(@Nullable List<CouseListBean> data) {
        super(R.layout.item_app_select_subject, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouseListBean item) {
        bindItem(helper,item);
    }

    protected void bindItem(BaseViewHolder holder, CouseListBean item) {
        holder.setText(R.id.tv_subject,item.getCourseName());
        int isPay = item.getIsPay();
        // Both branches set visibility, so a rebound row never keeps the label from a previous
        // course; any value other than 1, including 0, hides it.
        if(isPay == 1){
            holder.setVisible(R.id.tv_state,true);
        }else{
            holder.setVisible(R.id.tv_state,false);
        }
    }
}
