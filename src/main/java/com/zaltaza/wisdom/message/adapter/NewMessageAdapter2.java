/*
 * Shows WorkEntity.RowsBean items in the same item_message_new layout and adds long-press delete.
 * convertWorkEntity fills the title, content and creation time, always hides the red dot, and puts
 * two listeners on the row container. The touch listener records the raw position of each touch.
 * The long-click listener tints the row and opens a DeleteItemPopup at that recorded point.
 * Picking the popup item reports the row's adapter position to the OnPopupItemClickListener, and
 * dismissing the popup restores the white background.
 */
package com.zaltaza.wisdom.message.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.message.model.WorkEntity;
import com.zaltaza.wisdom.widget.DeleteItemPopup;
import com.wbl.wisdom.R;

import java.util.List;

public class NewMessageAdapter2 extends BaseQuickAdapter<WorkEntity.RowsBean, BaseViewHolder> {
    private DeleteItemPopup popupWindow;
    /**
     * The touch listener writes these on every event and showPopup reads them. At long-press time
     * they hold the latest touch, so the popup opens under the finger.
     */
    private int touchX, touchY;
    private OnPopupItemClickListener popupItemClickListener;

    public NewMessageAdapter2(@Nullable List<WorkEntity.RowsBean> data) {
        super(R.layout.item_message_new, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WorkEntity.RowsBean item) {
        convertWorkEntity(helper, item);
    }

    /**
     * 消息列表item渲染
     */
    protected void convertWorkEntity(BaseViewHolder helper, WorkEntity.RowsBean item) {
        View containerView = helper.getView(R.id.rl_container);
        // These rows have no read state, so the red dot is always hidden.
        helper.setText(R.id.tv_title, TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_time, item.getCreateTime())
                .setVisible(R.id.rl_redDot, false);
        // Both listeners are set again on every bind, replacing those from the row's previous
        // item, so they capture this bind's helper and container.
        containerView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                containerView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.backColor));
                // getAdapterPosition is read when the press happens, not at bind time, so it
                // accounts for rows that moved after binding. It can be RecyclerView.NO_POSITION
                // (-1) while a layout is pending.
                showPopup(mContext, containerView, helper.getAdapterPosition());
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });
        containerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                touchX = (int) event.getRawX();
                touchY = (int) event.getRawY();
                // Returning false passes the touch on to the view's normal handling. If it
                // returned true, the long click would never be detected.
                return false;
            }
        });


    }

    private void showPopup(Context context, final View view, int position) {
        popupWindow = new DeleteItemPopup(context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != popupItemClickListener) {
                    popupItemClickListener.onPopupItemClick(position);
                }
            }
        });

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

    public interface OnPopupItemClickListener {
        void onPopupItemClick(int position);
    }

    /**
     * Does nothing if no popup exists or the current one is already closed.
     */
    public void dismissPopup() {
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
