/*
 * Binds a homework summary row: course, grade and class names, a preview of at most two job
 * contents, and a "more" marker when there are more than two jobs. convert hands off to bindRow,
 * which first sets the three name texts. It then uses the job list size to choose which of the two
 * content blocks and the marker are visible. Job contents are rendered through
 * CommonUtil.setHtmlText.
 */
package com.zaltaza.wisdom.homework.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.homework.model.HomeWorkHomePageListInfo;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.wbl.wisdom.R;

import java.util.List;

public class HomeWorkHomePageAdapter extends BaseQuickAdapter<HomeWorkHomePageListInfo.RowsBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder holder, HomeWorkHomePageListInfo.RowsBean item) {
        // convert is the base adapter's per-row hook; bindRow is protected so a subclass can
        // change the binding.
        bindRow(holder, item);
    }

    public HomeWorkHomePageAdapter(@Nullable List<HomeWorkHomePageListInfo.RowsBean> data) {
        super(R.layout.item_homework_list,data);
    }

    //绑定任务
    protected void bindRow(BaseViewHolder holder, HomeWorkHomePageListInfo.RowsBean item){
        TextView content1 = holder.itemView.findViewById(R.id.content1);
        TextView content2 = holder.itemView.findViewById(R.id.content2);
        TextView moreContent = holder.itemView.findViewById(R.id.moreContent);
        LinearLayout ll_content2 = holder.itemView.findViewById(R.id.ll_content2);
        LinearLayout ll_content1 = holder.itemView.findViewById(R.id.ll_content1);
        
        // The names are written on every bind, before any branch, so a recycled row always shows
        // the current item's course, grade and class.
        holder.setText(R.id.courseName,item.getCourseName());
        holder.setText(R.id.gradeName,item.getGradeName());
        holder.setText(R.id.className,item.getClassName());

        // A non-null but empty job list is shown the same way as a missing one.
        if(item.getJobList()!=null && !item.getJobList().isEmpty())
        {
            // With one job, only the first block is shown; block 2 and the marker become GONE so
            // they take no space.
            if(item.getJobList().size() == 1){
                ll_content1.setVisibility(View.VISIBLE);
                ll_content2.setVisibility(View.GONE);
                moreContent.setVisibility(View.GONE);
                CommonUtil.setHtmlText((TextView) holder.getView(R.id.content1),item.getJobList().get(0).getContent());
            }else if(item.getJobList().size() == 2){
                // With two jobs, both blocks are filled and the marker stays hidden.
                ll_content1.setVisibility(View.VISIBLE);
                ll_content2.setVisibility(View.VISIBLE);
                moreContent.setVisibility(View.GONE);
                CommonUtil.setHtmlText((TextView) holder.getView(R.id.content1),item.getJobList().get(0).getContent());
                CommonUtil.setHtmlText((TextView) holder.getView(R.id.content2),item.getJobList().get(1).getContent());
            }else if(item.getJobList().size() > 2){
                // With more than two jobs, e.g. five, only jobs 0 and 1 are written and
                // moreContent becomes visible to stand for the other three.
                ll_content1.setVisibility(View.VISIBLE);
                ll_content2.setVisibility(View.VISIBLE);
                moreContent.setVisibility(View.VISIBLE);
                CommonUtil.setHtmlText((TextView) holder.getView(R.id.content1),item.getJobList().get(0).getContent());
                CommonUtil.setHtmlText((TextView) holder.getView(R.id.content2),item.getJobList().get(1).getContent());
            }
        }
        else
        {
            // With no jobs, both blocks stay visible but get empty text. The row keeps both blocks
            // in its layout, and any text left from a recycled row is cleared.
            ll_content1.setVisibility(View.VISIBLE);
            ll_content2.setVisibility(View.VISIBLE);
            moreContent.setVisibility(View.GONE);
            CommonUtil.setHtmlText((TextView) holder.getView(R.id.content1),"");
            CommonUtil.setHtmlText((TextView) holder.getView(R.id.content2),"");
        }
    }
}
