/*
 * Fills one list that mixes four row kinds, each with its own layout. The constructor maps type
 * codes to layouts, the base adapter picks a layout from each item's type, and convert passes
 * every item to bindItem. bindItem fills views according to the holder's view type. Type 2 rows
 * strip tags from post text, show counts in red markup and pick a join icon from the zone's
 * membership fields. Taps on their image, post area and join icon are reported as child clicks.
 */
package com.zaltaza.wisdom.social.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.social.model.ZoneSectionMulti;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.zaltaza.wisdom.utils.GlideUtil;
import com.wbl.wisdom.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.regex.Pattern;

public class ZoneSectionMultiAdapter extends BaseMultiItemQuickAdapter{


    /**
     * Matches one tag from "<" up to the next ">", so "<p>Hi</p>" becomes "Hi"; entities such as
     * "&amp;" are left as they are.
     */
    private String htmlTagPattern = "<[^>]*>";

    public ZoneSectionMultiAdapter(List data) {
        super(data);
        // Every type code a ZoneSectionMulti can report must be registered here. Types 3 and 4 use
        // different layouts but both bind the same tv_zone_section text.
        addItemType(3, R.layout.item_zone_section);
        addItemType(1, R.layout.item_zone_header);
        addItemType(2, R.layout.item_zone_recommend);
        addItemType(4, R.layout.item_zone_section_more);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (ZoneSectionMulti) item);
    }

    protected void bindItem(final BaseViewHolder holder, final ZoneSectionMulti item) {
        // Types 1 and 2 read everything from getMyZone(), so those items need a non-null zone.
        switch (holder.getItemViewType()) {
            case 3:
                holder.setText(R.id.tv_zone_section, item.getZoneSection());
                break;
            case 4:
                holder.setText(R.id.tv_zone_section, item.getZoneSection());
                break;
            case 1:
                holder.setText(R.id.tv_name, TextUtils.isEmpty(item.getMyZone().getCircleName()) ? "" : item.getMyZone().getCircleName());
                // iv_zone in item_zone_header must be a CircleImageView for this cast.
                GlideUtil.loadImg(mContext,item.getMyZone().getCircleHeadImg(), (CircleImageView) holder.getView(R.id.iv_zone));
                break;
            case 2:
                holder.setText(R.id.tv_zoneName, TextUtils.isEmpty(item.getMyZone().getCircleName()) ? "" : item.getMyZone().getCircleName());

                holder.setText(R.id.tv_title, TextUtils.isEmpty(item.getMyZone().getPostName()) ? "" : item.getMyZone().getPostName());

                TextView tvRaiseCount = (TextView) holder.getView(R.id.tv_raiseCount);
                TextView tvDiscussCount = (TextView) holder.getView(R.id.tv_discussCount);
                // For example, a read count of 12 becomes "<font color='#ff0000'>12</font>人阅读"
                // before it is passed to CommonUtil.setHtmlText.
                CommonUtil.setHtmlText(tvRaiseCount,"<font color='#ff0000'>" + item.getMyZone().getReadCount() + "</font>人阅读");
                CommonUtil.setHtmlText(tvDiscussCount,"<font color='#ff0000'>"+item.getMyZone().getSayCount()+"</font>人评论");

                TextView tvContent = (TextView) holder.getView(R.id.tv_content);
                String postContent = item.getMyZone().getPostContent();
                // Tags are stripped only when the text contains "<", and the pattern is compiled
                // again on every bind. Null or empty content is passed to setText as is.
                if (!TextUtils.isEmpty(postContent) && postContent.contains("<")) {
                    postContent = Pattern.compile(htmlTagPattern).matcher(postContent).replaceAll("");
                }
                tvContent.setText(postContent);

                GlideUtil.loadImg(mContext,item.getMyZone().getCircleHeadImg(), (ImageView) holder.getView(R.id.iv_zone));
                updateJoinIcon((ImageView) holder.getView(R.id.iv_join), item.getMyZone().getIsUserCount(), item.getMyZone().getState());

                // These ids are reported to the adapter's item-child click listener, which tells
                // image, post and join taps apart by view id.
                holder.addOnClickListener(R.id.iv_zone)
                        .addOnClickListener(R.id.ll_post)
                        .addOnClickListener(R.id.iv_join);
                break;
        }
    }

    private void updateJoinIcon(ImageView ivJoin,String isUserCount, String state) {
        // recycled views may have been hidden by an earlier item
        ivJoin.setVisibility(View.VISIBLE);
        ivJoin.setEnabled(true);
        // isUserCount "0" takes priority, so its image shows whatever state holds. States "0" and
        // "2" share one image, and null or any unlisted state hides the icon.
        if("0".equals(isUserCount)){
            ivJoin.setImageResource(R.mipmap.sj_btn_jr_s);
        }else if("0".equals(state)){//提交审核
            ivJoin.setImageResource(R.mipmap.qz_btn_shz);
        }else if("1".equals(state)){//已加入
            ivJoin.setImageResource(R.mipmap.qz_btn_yjr);
        }else if("2".equals(state)){//审核中
            ivJoin.setImageResource(R.mipmap.qz_btn_shz);
        }else{//审核不通过
            ivJoin.setVisibility(View.GONE);
        }
    }
}
