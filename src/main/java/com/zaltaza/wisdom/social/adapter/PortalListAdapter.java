/*
 * Lists campus portal articles, one row each with a title and a creation date, taken from
 * SchoolPortal.PortalEntity items.
 */
package com.zaltaza.wisdom.social.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.social.model.SchoolPortal;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.wbl.wisdom.R;

import java.util.List;

/**
 * 校园门户文章列表
 */

public class PortalListAdapter extends BaseQuickAdapter{


    public PortalListAdapter(@Nullable List data) {
        super(R.layout.item_portal_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Each item must be a PortalEntity; the cast has no check.
        bindItem(helper, (SchoolPortal.PortalEntity) item);
    }

    /**
     * 绑定条目
     */
    protected void bindItem(BaseViewHolder holder, SchoolPortal.PortalEntity item) {
        TextView title = (TextView) holder.getView(R.id.tv_title);
        TextView updateDate = (TextView) holder.getView(R.id.tv_updateDate);

        // The date view shows the creation date string as given, without formatting.
        CommonUtil.setTextViewData(title, item.getTitle());
        CommonUtil.setTextViewData(updateDate, item.getCreateDate());
    }

}
