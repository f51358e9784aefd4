/*
 * Binds comment entries with avatar, name and time, and shows the content text only when the
 * adapter was built with TYPE_CONTENT.
 */
package com.zaltaza.wisdom.zone.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.utils.GlideUtil;
import com.zaltaza.wisdom.zone.model.ClassDynamicComment;
import com.wbl.wisdom.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 评论
 */
public class ClassDynamicCommentAdapter extends BaseQuickAdapter<ClassDynamicComment.ListBean, BaseViewHolder> {
    /**
     * Set once in the constructor and compared with TYPE_CONTENT on every bind.
     */
    private int type;
    public static int TYPE_CONTENT = 1;//内容
    /**
     * Any type other than TYPE_CONTENT, such as this one, hides tv_content.
     */
    public static int TYPE_COMMENT = 2;//评论

    public ClassDynamicCommentAdapter(@Nullable List<ClassDynamicComment.ListBean> data, int type) {
        super(R.layout.item_class_dynamic_comment, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassDynamicComment.ListBean listBean) {
        boolean isContent = type == TYPE_CONTENT;
        helper.setVisible(R.id.tv_content, isContent);
        //头像
        String phote = listBean.getPhote();
        CircleImageView circleImageView = helper.getView(R.id.civ_commentPortrait);
        GlideUtil.loadImg(mContext, phote, circleImageView);
        // tv_content is filled in both modes; only its visibility differs between them.
        helper.setText(R.id.tv_commentName, listBean.getName())
                .setText(R.id.tv_commentTime, listBean.getCreateTime())
                .setText(R.id.tv_content, listBean.getContent());
    }
}
