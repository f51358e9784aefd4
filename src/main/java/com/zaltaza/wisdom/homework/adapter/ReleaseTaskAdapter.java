/*
 * Binds the homework release list, in which date header rows are mixed with task cards in one
 * RecyclerView. The constructor maps each of the two item types to its layout. The base adapter
 * calls convert for every visible row, and convert passes the row to bindItem. bindItem branches
 * on the holder's view type: it fills either the header's date text or the card's course, class,
 * deadline, counts and up to two job previews.
 */
package com.zaltaza.wisdom.homework.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.homework.model.ReleaseTaskInfo;
import com.zaltaza.wisdom.homework.model.ReleaseTaskMulti;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.wbl.wisdom.R;

import java.util.List;

/**
 * 发布作业Adapter
 */

public class ReleaseTaskAdapter extends BaseMultiItemQuickAdapter<ReleaseTaskMulti, BaseViewHolder> {

    /**
     * Does no work of its own, so changes to row binding belong in bindItem.
     */
    @Override
    protected void convert(BaseViewHolder helper, ReleaseTaskMulti item) {
        bindItem(helper, item);
    }

    /**
     * View type TYPE_TIME uses the date header layout and TYPE_ENTITY the task card. ReleaseTaskMulti must
     * report one of these two numbers as its item type.
     */
    public ReleaseTaskAdapter(@Nullable List<ReleaseTaskMulti> data) {
        super(data);
        addItemType(ReleaseTaskMulti.TYPE_TIME, R.layout.item_releasetask_date);
        addItemType(ReleaseTaskMulti.TYPE_ENTITY, R.layout.item_releasetask);
    }

    /**
     * A view type other than TYPE_TIME or TYPE_ENTITY matches no case and is left unbound.
     */
    protected void bindItem(BaseViewHolder holder, ReleaseTaskMulti multi) {
        switch (holder.getItemViewType()) {
            case ReleaseTaskMulti.TYPE_TIME:
                holder.setText(R.id.homeWork_releaseTask_date, multi.getGroupReleaseStr());
                // Tags the date header view with the string "0". Only header rows get this tag.
                holder.setTag(R.id.homeWork_releaseTask_date, "0");
                break;
            case ReleaseTaskMulti.TYPE_ENTITY:
                ReleaseTaskInfo.RowsBean.TaskListBean taskListBean = multi.getTaskListBean();
                // The deadline shows characters 5 through 15 of recoveryTime, so "yyyy-MM-dd
                // HH:mm:ss" becomes "MM-dd HH:mm". A string shorter than 16 characters throws
                // StringIndexOutOfBoundsException. Browse and submit counts are each shown against
                // the student total as "n" plus "/total".
                holder.setText(R.id.courseName, taskListBean.getCourseName())
                        .setText(R.id.gradeName, taskListBean.getGradeName() + taskListBean.getClassName())
                        .setText(R.id.deadLine, "截止时间:" + taskListBean.getRecoveryTime().substring(5, 16))
                        .setText(R.id.browseNum, "" + taskListBean.getBrowseNum())
                        .setText(R.id.studentNum1, "/" + taskListBean.getStudentNum())
                        .setText(R.id.submitNum, "" + taskListBean.getSubmitNum())
                        .setText(R.id.studentNum2, "/" + taskListBean.getStudentNum());

                // Holders are recycled between items, so each branch below sets the visibility of
                // all three views. Without that, a card could keep the rows or the "more" marker
                // of the item that used the holder before it.
                LinearLayout ll_content2 = (LinearLayout) holder.itemView.findViewById(R.id.ll_content2);
                LinearLayout ll_content1 = (LinearLayout) holder.itemView.findViewById(R.id.ll_content1);
                TextView moreContent = (TextView) holder.itemView.findViewById(R.id.moreContent);
                // One job fills the first row. Two jobs fill both rows. More than two also shows
                // the "more" marker. An empty or missing list blanks both rows and hides the marker.
                if (taskListBean.getJobList() != null && !taskListBean.getJobList().isEmpty()) {
                    if (taskListBean.getJobList().size() == 1) {
                        ll_content1.setVisibility(View.VISIBLE);
                        ll_content2.setVisibility(View.GONE);
                        moreContent.setVisibility(View.GONE);
                        CommonUtil.setHtmlText((TextView) holder.getView(R.id.content1), taskListBean.getJobList().get(0).getContent());
                    } else if (taskListBean.getJobList().size() == 2) {
                        ll_content1.setVisibility(View.VISIBLE);
                        ll_content2.setVisibility(View.VISIBLE);
                        moreContent.setVisibility(View.GONE);
                        CommonUtil.setHtmlText((TextView) holder.getView(R.id.content1), taskListBean.getJobList().get(0).getContent());
                        CommonUtil.setHtmlText((TextView) holder.getView(R.id.content2), taskListBean.getJobList().get(1).getContent());
                    } else if (taskListBean.getJobList().size() > 2) {
                        ll_content1.setVisibility(View.VISIBLE);
                        ll_content2.setVisibility(View.VISIBLE);
                        moreContent.setVisibility(View.VISIBLE);
                        CommonUtil.setHtmlText((TextView) holder.getView(R.id.content1), taskListBean.getJobList().get(0).getContent());
                        CommonUtil.setHtmlText((TextView) holder.getView(R.id.content2), taskListBean.getJobList().get(1).getContent());
                    }
                } else {
                    // With no jobs, both rows stay visible but their texts are set to empty. This
                    // clears content left over from a recycled holder.
                    ll_content1.setVisibility(View.VISIBLE);
                    ll_content2.setVisibility(View.VISIBLE);
                    moreContent.setVisibility(View.GONE);
                    CommonUtil.setHtmlText((TextView) holder.getView(R.id.content1), "");
                    CommonUtil.setHtmlText((TextView) holder.getView(R.id.content2), "");
                }

                break;
        }
    }
}
