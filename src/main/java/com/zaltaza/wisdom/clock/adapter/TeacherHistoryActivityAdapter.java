/*
 * Lists past punch activities. Each row shows the name, a date range, the teacher, the grade and
 * class joined together, the subject, and a photo with rounded corners. The start date always
 * comes from getBeginTime. The end is either getEndTime formatted the same way or the indefinite
 * label, chosen by getDurationStatus.
 */
package com.zaltaza.wisdom.clock.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.clock.model.PunchEntity;
import com.zaltaza.wisdom.utils.GlideRoundTransform;
import com.wbl.wisdom.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TeacherHistoryActivityAdapter extends BaseQuickAdapter<PunchEntity, BaseViewHolder> {

    /**
     * Scratch values that are overwritten on every bind. They only carry the formatted dates into
     * the text of the current row.
     */
    private String startDate;
    private String endDate;

    public TeacherHistoryActivityAdapter(@Nullable List<PunchEntity> data) {
        super(R.layout.item_historyactivity, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PunchEntity item) {
        bindItem(holder, item);
    }

    protected void bindItem(BaseViewHolder holder, PunchEntity bean) {
        // A new formatter is made per bind, with the pattern yyyy.MM.dd and the device's default
        // time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        Date date = new Date();
        date.setTime(bean.getBeginTime());
        startDate = simpleDateFormat.format(date);
        //0有结束日期，否则无限期
        if (bean.getDurationStatus() == 0) {
            Date date1 = new Date();
            date1.setTime(bean.getEndTime());
            endDate = simpleDateFormat.format(date1);
        } else {
            endDate = "无限期";
        }
        holder.setText(R.id.title, bean.getName())
                .setText(R.id.date, startDate + "-" + endDate)
                .setText(R.id.teacherName, bean.getTeacherName())
                .setText(R.id.className, bean.getGradeName() + bean.getClassName())
                .setText(R.id.subjectName, bean.getSubjectName());
        // The rounded-corner transform is created with radius 8 and applied while Glide loads the
        // photo into the profile view.
        RequestOptions mRequestOptions = new RequestOptions().
                transform(new GlideRoundTransform(mContext, 8));
        Glide.with(mContext).load(bean.getPhoto()).apply(mRequestOptions).into((ImageView) holder.getView(R.id.profile));

    }
}
