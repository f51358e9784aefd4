/*
 * Binds each Message to an item_notice row: convert looks up the icon, type, subject and time
 * views in the recycled holder, picks the icon from the numeric sysid, and fills the three labels
 * through CommonUtil. A recycled row keeps whatever its views held for the previous item. Every
 * branch of the icon switch therefore writes the image, and each label is written on every bind,
 * so no value carries over from one item to another.
 */
package com.zaltaza.wisdom.message.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.message.model.Message;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.wbl.wisdom.R;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<Message,BaseViewHolder> {

    public MessageAdapter(@Nullable List<Message> data) {
        // Every row uses the single item_notice layout. The list may be null, as the annotation
        // allows.
        super(R.layout.item_notice,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Message item) {

        ImageView ivType = helper.getView(R.id.iv_type);
        TextView tvType = helper.getView(R.id.tv_type);
        TextView tvSubject = helper.getView(R.id.tv_subject);
        TextView tvTime = helper.getView(R.id.tv_time);

        // The icon must be set on every bind, including for sysid values without an icon.
        // Otherwise a reused row could show the icon of an earlier item.
        setTypeIcon(ivType,item.getSysid());

        CommonUtil.setTextViewData(tvType,item.getSysName());
        CommonUtil.setTextViewData(tvSubject,item.getSubject());
        CommonUtil.setTextViewData(tvTime,item.getCreateTime());


    }

    /**
     * 设置类型图标
     */
    private void setTypeIcon(ImageView ivType, int type) {
        // Only sysid 1 and 3 set an icon. Any other value clears the drawable the view already
        // had.
        switch (type) {
            case 1:
                ivType.setImageResource(R.mipmap.ky);
                break;
            case 3:
                ivType.setImageResource(R.mipmap.oa);
                break;
            default:
                ivType.setImageDrawable(null);
                break;
        }

    }


}
