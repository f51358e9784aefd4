/*
 * Shows SonResSubject items in a list built on BaseQuickAdapter, which inflates
 * item_item_res_subject for each row and calls convert to fill it. convert hands the row to
 * convertSubject, which sets the subject name text and loads the subject image into its ImageView
 * through GlideUtil.
 */
package com.zaltaza.wisdom.resource.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.resource.model.SonResSubject;
import com.zaltaza.wisdom.utils.GlideUtil;
import com.wbl.wisdom.R;

import java.util.List;

/**
 * 学科制-专题资源的第一列表adapter
 */
public class ResSubjectHorizonListAdapter extends BaseQuickAdapter<SonResSubject,BaseViewHolder> {

    public ResSubjectHorizonListAdapter(@Nullable List data) {
        super(R.layout.item_item_res_subject, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SonResSubject item) {
        convertSubject(helper, item);
    }

    protected void convertSubject(BaseViewHolder helper, SonResSubject item){
        helper.setText(R.id.tv_subject, item.getSubjectName());
        ImageView iv = helper.getView(R.id.iv_subject);
        GlideUtil.loadImg(mContext , item.getSubjectImg() , iv);
    }

}
