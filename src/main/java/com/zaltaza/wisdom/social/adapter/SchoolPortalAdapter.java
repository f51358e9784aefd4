/*
 * Shows campus portal articles in groups, each group with a header holding its type name and a
 * "more" link. Header entries go through convertHead to bindHeader, and article entries go through
 * convert to bindItem. A tap on "more" passes the header text to the listener set by
 * setOnMoreClickListener, so the header string also acts as the key for loading more.
 */
package com.zaltaza.wisdom.social.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.zaltaza.wisdom.social.model.SchoolPortal;
import com.zaltaza.wisdom.social.model.SchoolPortalSection;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.zaltaza.wisdom.utils.GlideUtil;
import com.wbl.wisdom.R;

import java.util.List;

/**
 * 校园门户
 */

public class SchoolPortalAdapter extends BaseSectionQuickAdapter{

    /**
     * Also settable directly since it is public; it must be set before any "more" link is tapped.
     */
    public OnMoreClickListener listener;

    public SchoolPortalAdapter(List data) {
        // Article rows use the first layout and group headers the second.
        super(R.layout.item_school_portal, R.layout.item_school_portal_header, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (SchoolPortalSection) item);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, SectionEntity item) {
        bindHeader(helper, (SchoolPortalSection)item);
    }

    /**
     * 绑定 分组标题
     */
    protected void bindHeader(BaseViewHolder holder, SchoolPortalSection item) {
        // The header text is both shown and later sent to the listener as the group's type.
        holder.setText(R.id.tv_type, item.header);

        TextView more = (TextView) holder.getView(R.id.tv_more);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the header of the bound item, so each link reports its own group.
                listener.onMore(item.header);//加载更多
            }
        });
    }

    /**
     * 绑定条目
     */
    protected void bindItem(BaseViewHolder holder, SchoolPortalSection item) {
        SchoolPortal.PortalEntity portal = item.t;
        ImageView portrait = (ImageView)holder.getView(R.id.iv_portrait);
        TextView title = (TextView) holder.getView(R.id.tv_title);
        TextView content = (TextView) holder.getView(R.id.tv_content);

        // Visibility is set on both branches because rows are reused, and a row hidden for one
        // article would otherwise stay hidden for the next.
        if(TextUtils.isEmpty(portal.getPhoto())){
            portrait.setVisibility(View.GONE);
        }else{
            portrait.setVisibility(View.VISIBLE);
            //门户首页头像
            GlideUtil.loadImg(mContext, portal.getPhoto(), portrait);
        }
        // Title and summary are passed as given, with no check for empty text here.
        CommonUtil.setTextViewData(title, portal.getTitle());//门户文章标题
        CommonUtil.setTextViewData(content, portal.getBriefCont());//门户文章摘要
    }

    public void setOnMoreClickListener(OnMoreClickListener listener){
        this.listener = listener;
    }
    /**
     * Implemented by the screen to open the full list for one group type.
     */
    public interface OnMoreClickListener{
        void onMore(String type);
    }
}
