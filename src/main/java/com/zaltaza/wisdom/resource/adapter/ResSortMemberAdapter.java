/*
 * Binds resource cards in item_home_resource_sort and shows a sort icon when a resource has more
 * than one chapter. The row label depends on the resource's attribute. The sort icon records the
 * raw screen point of each touch in shared fields. Its click then passes that point and the row's
 * position to the registered OnSortClickListener, for example to place a popup there.
 */
package com.zaltaza.wisdom.resource.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.resource.model.ChapterEntity;
import com.zaltaza.wisdom.resource.model.NewResource;
import com.zaltaza.wisdom.utils.ResourceImgUtil;
import com.wbl.wisdom.R;

import java.util.List;

public class ResSortMemberAdapter extends BaseQuickAdapter<NewResource,BaseViewHolder> {
    public ResSortMemberAdapter(@Nullable List data) {
        super(R.layout.item_home_resource_sort, data);
    }
    /**
     * Receives sort-icon taps. While it is null, taps on the icon do nothing.
     */
    private OnSortClickListener listener;
    /**
     * touchX and touchY hold the last raw screen point touched on any row's sort icon. They are
     * shared by all rows and overwritten on each touch.
     */
    private int touchX;
    private int touchY;
    private PopupWindow popupWindow;

    @Override
    protected void convert(final BaseViewHolder helper, NewResource item) {
        // Attribute "1" builds the label from grade, course and version names, with null or empty
        // parts dropped. Any other value, including null, shows the channel name.
        if ("1".equals(item.getAttribute())) {
            StringBuffer sbGCB = new StringBuffer();
            String gradeName = TextUtils.isEmpty(item.getGradeName()) ? "" : item.getGradeName();
            String courseName = TextUtils.isEmpty(item.getCourseName()) ? "" : item.getCourseName();
            String versionName = TextUtils.isEmpty(item.getBookVersionName())?"":item.getBookVersionName();
            helper.setText(R.id.tv_name,sbGCB.append(gradeName)
                    .append(courseName)
                    .append(versionName).toString());
        } else {
            helper.setText(R.id.tv_name,item.getChannelName());
        }

        helper.setText(R.id.tv_intro, item.getName())
                .setText(R.id.tv_score,"评分 "+ item.getScore())
                .setText(R.id.tv_browseCount,String.valueOf(item.getBrowseCount()))
                .setText(R.id.tv_collectCount,String.valueOf(item.getCollectCount()));
        ImageView ivType = helper.getView(R.id.iv_type);
        ResourceImgUtil.loadResourceImg(ivType,item.getSuffixType(),item.getSuffix());
        ImageView ivSort = helper.getView(R.id.iv_sort);
        List<ChapterEntity> chapterResultList = item.getChapterResultList();
        // The icon is shown only for more than one chapter. A null list, an empty list or a single
        // chapter hides it.
        if (chapterResultList != null && chapterResultList.size() > 1) {
            ivSort.setVisibility(View.VISIBLE);
        } else {
            ivSort.setVisibility(View.GONE);
        }
        ivSort.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //记录触摸点的X坐标
                touchX = (int) event.getRawX();
                touchY = (int) event.getRawY();
                // Returning false lets the click listener still receive the event after the
                // coordinates are stored.
                return false;
            }
        });
        ivSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onSortClick(v,helper.getAdapterPosition(),touchX,touchY);
            }
        });
    }

    public void setListener(OnSortClickListener listener) {
        this.listener = listener;
    }

    /**
     * Implementers get the tapped icon, the row position and the raw screen coordinates of the
     * touch.
     */
    public interface OnSortClickListener {
        void onSortClick(View v,int pos,int x,int y);
    }
}
