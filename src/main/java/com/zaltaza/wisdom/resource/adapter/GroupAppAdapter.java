/*
 * Lists organization apps in sections. Header rows use item_home_app_section and show a section
 * title with an optional "more" link. Content rows use item_home_app and show one app's icon and
 * name. Each GroupAppSection is either a header or wraps one app.
 */
package com.zaltaza.wisdom.resource.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.resource.model.GroupAppSection;
import com.zaltaza.wisdom.resource.model.GroupApplication;
import com.zaltaza.wisdom.utils.GlideUtil;
import com.wbl.wisdom.R;

import java.util.List;

/**
 * 组织应用Adapter
 */

public class GroupAppAdapter extends BaseSectionQuickAdapter<GroupAppSection,BaseViewHolder> {
    public GroupAppAdapter(List data) {
        super(R.layout.item_home_app, R.layout.item_home_app_section, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, GroupAppSection item) {
        int appCount = item.getAppCount();
        // The more link is shown only when the section holds more than eight apps. A count of 9
        // shows 查看更多(9); a count of 8 hides the link.
        if (8 < appCount) {
            helper.setVisible(R.id.tv_more,true);
        } else {
            helper.setVisible(R.id.tv_more,false);
        }
        helper.setText(R.id.tv_section,item.header)
                .setText(R.id.tv_more,"查看更多("+appCount+")");
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupAppSection item) {
        // item.t holds the wrapped app on content rows; header rows are bound in convertHead
        // instead.
        GroupApplication.ListBean app = item.t;

        ImageView img = helper.getView(R.id.iv_appType);
        GlideUtil.loadImg(mContext,app.getImg(),img);
        helper.setText(R.id.tv_appType,app.getName());

    }
}
