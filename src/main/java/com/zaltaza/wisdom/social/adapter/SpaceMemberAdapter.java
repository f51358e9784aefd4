/*
 * Shows a space's members in groups, with a header row naming each group and a row per member with
 * name and portrait. BaseSectionQuickAdapter routes headers to convertHead and members to convert,
 * and both cast to SpaceMemberSection.
 */
package com.zaltaza.wisdom.social.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.zaltaza.wisdom.social.model.SpaceMemberEntity;
import com.zaltaza.wisdom.social.model.SpaceMemberSection;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.zaltaza.wisdom.utils.GlideUtil;
import com.wbl.wisdom.R;

import java.util.List;

/**
 * 空间成员列表
 */

public class SpaceMemberAdapter extends BaseSectionQuickAdapter{

    public SpaceMemberAdapter(List data) {
        // Member rows use the first layout and group headers the second.
        super(R.layout.item_space_member, R.layout.item_space_member_head, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The list must contain only SpaceMemberSection entries, since both overrides cast to it.
        bindItem(helper, (SpaceMemberSection) item);
    }

    /**
     * 绑定分组标题
     */
    protected void bindHeader(BaseViewHolder holder, SpaceMemberSection item) {
        // The header text is shown as is, with no handling for empty text.
        holder.setText(R.id.tv_sectionType, item.header);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionEntity item) {
        // Header entries come here rather than to convert, so bindItem never sees a header.
        bindHeader(helper, (SpaceMemberSection)item);
    }

    /**
     * 绑定成员
     */
    protected void bindItem(BaseViewHolder holder, SpaceMemberSection item) {
        // The member bean sits in the section's field t, filled only for non-header entries.
        SpaceMemberEntity.SpaceMember member = item.t;
        TextView nickname = (TextView) holder.getView(R.id.tv_name);
        ImageView portrait = (ImageView) holder.getView(R.id.iv_portrait);

        // Name and portrait are passed on as given, so empty values are left to the helpers.
        CommonUtil.setTextViewData(nickname, member.getName());
        //成员头像
        GlideUtil.loadImg(mContext, member.getPhoto(), portrait);
    }

}
