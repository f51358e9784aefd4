/*
 * Shows the images chosen for a new post in a three-column grid of square cells, where a trailing
 * cell can be the add-image slot. The cell size is fixed once in the constructor from the window
 * width. Each bind asks sizeSelector how many images are chosen, to decide whether the cell is
 * that add slot, which has no delete button. Delete taps go to the listener with the row position.
 */
package com.zaltaza.wisdom.social.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.mine.model.ISelectSize;
import com.zaltaza.wisdom.utils.PixelUtil;
import com.wbl.wisdom.R;

import java.util.List;

/**
 * 发布发言时选择图片
 */

public class PublishTalkAdapter extends BaseQuickAdapter<Object, BaseViewHolder>{
    private List<Object> data;
    private ISelectSize sizeSelector;

    /**
     * Upper bound on chosen images; once reached, no add slot is treated as present.
     */
    private int maxCount;//最多可以选几张图片
    private int itemSize;//网格边长

    public void setListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    private OnDeleteListener listener;

    public PublishTalkAdapter(@Nullable List<Object> data, int maxCount, ISelectSize sizeSelector) {
        super(R.layout.item_talk_publish, data);
        this.data = data;
        this.maxCount = maxCount;
        this.sizeSelector = sizeSelector;
        // Window width less a 20dp margin, split over three columns; for example a 1080px width
        // with 20dp equal to 60px gives (1080-60)/3 = 340px per side.
        itemSize = (PixelUtil.getWindowWidth() - PixelUtil.dp2px(20.0F))/3;
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {

        ImageView talk = (ImageView) holder.getView(R.id.iv_talk);
        ImageView del = (ImageView) holder.getView(R.id.iv_delete);

        // The existing params are copied into RelativeLayout params so width and height can be set
        // to the square size, which assumes the image's parent is a RelativeLayout.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(talk.getLayoutParams());
        lp.width = lp.height = itemSize;
        talk.setLayoutParams(lp);

        // Glide loads whatever object the item is, so chosen images and the add-slot image go
        // through the same call.
        Glide.with(mContext).load(item).into(talk);

        //未选满且是末尾的添加项时隐藏删除按钮
        if(sizeSelector.onSelectSize()<maxCount && holder.getAdapterPosition()==sizeSelector.onSelectSize()){
            // With maxCount 9 and 3 images chosen, positions 0 to 2 are images and position 3 is
            // the add slot, so only it hides the delete button; with 9 chosen every cell shows it.
            del.setVisibility(View.GONE);
        }else{
            del.setVisibility(View.VISIBLE);
        }
        // The listener must be set before any delete button is tapped, since the handler calls it
        // directly.
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //删除
                listener.onDelete(holder.getAdapterPosition());
            }
        });
    }

    public interface OnDeleteListener{
        void onDelete(int position);
    }
}
