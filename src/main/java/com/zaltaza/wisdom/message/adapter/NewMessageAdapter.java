/*
 * Renders NewMessage rows into item_message_new. convert hands off to convertNewMessage, which
 * fills the title, content and timestamp, shows the red dot only for unread items, and picks a
 * type icon from the string proc type. The adapter also holds one delete popup at a time.
 * showPopup builds a DeleteItemPopup that reports its row position to the registered
 * OnPopupItemClickListener and resets the row background when closed. dismissPopup closes
 * whichever popup was created last.
 */
package com.zaltaza.wisdom.message.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.message.model.NewMessage;
import com.zaltaza.wisdom.widget.DeleteItemPopup;
import com.wbl.wisdom.R;

import java.util.List;

public class NewMessageAdapter extends BaseQuickAdapter<NewMessage, BaseViewHolder> {
    /**
     * Raw screen coordinates that showPopup passes to showAtPosition as the popup's location.
     */
    private int touchX;
    private int touchY;
    /**
     * Only the most recently created popup is kept, and dismissPopup acts on this one.
     */
    private DeleteItemPopup popupWindow;
    private OnPopupItemClickListener popupItemClickListener;

    public NewMessageAdapter(@Nullable List<NewMessage> data) {
        super(R.layout.item_message_new, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewMessage item) {
        convertNewMessage(helper, item);
    }

    /**
     * 消息列表item渲染
     */
    protected void convertNewMessage(BaseViewHolder helper, NewMessage item) {
        helper.getView(R.id.rl_container);
        // TextUtils.isEmpty treats null and "" alike, so a missing title shows as blank. The red
        // dot is visible only while getReadTime is null or empty, which means any non-empty read
        // time counts as read.
        helper.setText(R.id.tv_title, TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_time, item.getTimstamp())
                .setVisible(R.id.rl_redDot, TextUtils.isEmpty(item.getReadTime()));
        ImageView ivType = helper.getView(R.id.iv_type);
        // Switching on a String throws NullPointerException for a null value, so
        // getBdMessageProcType must not return null here. Types "1" to "3" share the OA icon, and
        // "4", "5" and unlisted values share the work icon.
        switch (item.getBdMessageProcType()) {
            case "1":
                ivType.setImageResource(R.mipmap.icon_notice_oa);
                break;
            case "2":
                ivType.setImageResource(R.mipmap.icon_notice_oa);
                break;
            case "3":
                ivType.setImageResource(R.mipmap.icon_notice_oa);
                break;
            case "4":
                ivType.setImageResource(R.mipmap.icon_notice_work);
                break;
            case "5":
                ivType.setImageResource(R.mipmap.icon_notice_work);
                break;
            case "6":
                ivType.setImageResource(R.mipmap.cjcx);
                break;
            case "22":
                // 家长课堂
                ivType.setImageResource(R.mipmap.jiazhangketang);
                break;
           case "29":
               // 公告通知
               ivType.setImageResource(R.mipmap.icon_notice_announcement);
               break;
            // The fallback means every row writes an icon, so a recycled ImageView never keeps an
            // earlier item's image.
            default:
                ivType.setImageResource(R.mipmap.icon_notice_work);
                break;
        }

    }

    /**
     * position is captured when the popup is built. A click reports that index even if rows were
     * added or removed since then.
     */
    private void showPopup(Context context, final View view, int position) {
        popupWindow = new DeleteItemPopup(context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != popupItemClickListener) {
                    popupItemClickListener.onPopupItemClick(position);
                }
            }
        });

        // However the popup closes, by item click or outside touch, the anchor row goes back to
        // colorWhite.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                view.setBackgroundColor(ContextCompat.getColor(context, R.color.colorWhite));
            }
        });
        popupWindow.showAtPosition(view, touchX, touchY);
    }

    public void setOnPopupItemClickListener(OnPopupItemClickListener popupItemClickListener) {
        this.popupItemClickListener = popupItemClickListener;
    }

    /**
     * Does nothing if no popup has been created yet or the last one is already closed.
     */
    public void dismissPopup() {
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public interface OnPopupItemClickListener {
        void onPopupItemClick(int position);
    }

}
