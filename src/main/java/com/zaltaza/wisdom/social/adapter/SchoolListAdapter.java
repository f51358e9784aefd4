/*
 * Shows schools in groups, with a header row for each group and a row per school with its name and
 * logo. BaseSectionQuickAdapter sends header entries to convertHead and other entries to convert,
 * and both cast to SchoolListSection. A header whose text is empty is hidden rather than shown
 * blank.
 */
package com.zaltaza.wisdom.social.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.zaltaza.wisdom.social.model.SchoolListEntity;
import com.zaltaza.wisdom.social.model.SchoolListSection;
import com.zaltaza.wisdom.utils.GlideUtil;
import com.wbl.wisdom.R;

import java.util.List;

/**
 * 学校列表
 */

public class SchoolListAdapter extends BaseSectionQuickAdapter{

    public SchoolListAdapter(List data) {
        // The first layout is for school rows and the second for group headers.
        super(R.layout.item_zone_header, R.layout.item_section_school_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Both overrides cast to SchoolListSection, so the list must contain only that type.
        bindItem(helper, (SchoolListSection) item);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionEntity item) {
        bindHeader(helper, (SchoolListSection) item);
    }

    /**
     * 绑定具有学校个数信息的分组头布局
     */
    protected void bindHeader(BaseViewHolder holder, SchoolListSection item) {
        // The header text carries the school count for the group.
        if(!TextUtils.isEmpty(item.header)){
            holder.setText(R.id.tv_school_num, item.header);//学校的个数信息
        }else{
            RelativeLayout header = (RelativeLayout) holder.getView(R.id.rl_header);
            // Hides the whole header container, not only its text, so an empty header takes no
            // space.
            header.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定学校信息
     */
    protected void bindItem(BaseViewHolder holder, SchoolListSection item) {
        // The section wraps the school bean in its field t, which is only filled for non-header
        // entries.
        SchoolListEntity.BaseSchoolListBean zone = item.t;
        holder.setText(R.id.tv_name, TextUtils.isEmpty(zone.getName()) ? "" : zone.getName());//学校名

        //学校图标
        ImageView image = (ImageView) holder.getView(R.id.iv_zone);
        // The logo URL is passed as given to GlideUtil.
        GlideUtil.loadImg(mContext, zone.getLogo(), image);
    }
}
