/*
 * Binds each task of a homework in the parent's view: its HTML content, up to three attachment
 * thumbnails, and a state button whose label and style depend on submission. The caller sets
 * listMode and submitState once for the whole adapter, and they decide for every row whether the
 * button appears and how it looks. Each row's own type string and student attachments refine that
 * choice. A row whose type list contains -1 never gets a button.
 */
package com.zaltaza.wisdom.homework.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.homework.model.JobListBean;
import com.zaltaza.wisdom.homework.model.TaskEntity;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.zaltaza.wisdom.utils.GlideUtil;
import com.wbl.wisdom.R;

import java.util.List;

public class ParentWorkListAdapter extends BaseQuickAdapter<JobListBean, BaseViewHolder> {
    /**
     * The value 2 hides the divider and the state button on every row; any other value shows them
     * unless the row's own type check says otherwise.
     */
    private int listMode;

    /**
     * The value 2 marks every row as submitted; any other value is treated as not submitted.
     */
    private int submitState;

    public ParentWorkListAdapter(@Nullable List<JobListBean> data) {
        super(R.layout.item_homework_parent_work_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, JobListBean item) {
        bindItem(holder, item);
    }

    //绑定任务
    protected void bindItem(BaseViewHolder holder, JobListBean item) {
        CommonUtil.setHtmlText((TextView) holder.getView(R.id.tv_content), item.getContent());
        //附件图
        List<TaskEntity> jobAccessoryList = item.getJobAccessoryList();
        // ll_annex holds the thumbnails and is hidden when the attachment list is null or empty.
        if (jobAccessoryList != null && jobAccessoryList.size() > 0) {
            holder.setVisible(R.id.ll_annex, true);
            // One to three attachments choose thumbnails. With more, the first three are shown.
            if (1 == jobAccessoryList.size()) {
                holder.setVisible(R.id.iv_annex1, true)
                        .setVisible(R.id.iv_annex2, false)
                        .setVisible(R.id.iv_annex3, false);
                GlideUtil.loadImg(mContext, jobAccessoryList.get(0).getAccessoryUrl(), (ImageView) holder.getView(R.id.iv_annex1));
            } else if (2 == jobAccessoryList.size()) {
                holder.setVisible(R.id.iv_annex1, true)
                        .setVisible(R.id.iv_annex2, true)
                        .setVisible(R.id.iv_annex3, false);
                GlideUtil.loadImg(mContext, jobAccessoryList.get(0).getAccessoryUrl(), (ImageView) holder.getView(R.id.iv_annex1));
                GlideUtil.loadImg(mContext, jobAccessoryList.get(1).getAccessoryUrl(), (ImageView) holder.getView(R.id.iv_annex2));
            } else {
                holder.setVisible(R.id.iv_annex1, true)
                        .setVisible(R.id.iv_annex2, true)
                        .setVisible(R.id.iv_annex3, true);
                GlideUtil.loadImg(mContext, jobAccessoryList.get(0).getAccessoryUrl(), (ImageView) holder.getView(R.id.iv_annex1));
                GlideUtil.loadImg(mContext, jobAccessoryList.get(1).getAccessoryUrl(), (ImageView) holder.getView(R.id.iv_annex2));
                GlideUtil.loadImg(mContext, jobAccessoryList.get(2).getAccessoryUrl(), (ImageView) holder.getView(R.id.iv_annex3));
            }
        } else {
            holder.setVisible(R.id.ll_annex, false);
        }

        // 列表模式为2时不显示状态按钮
        if (2 == getListMode()) {
            holder.setVisible(R.id.view_line, false).
                    setVisible(R.id.btn_state, false);
        } else {
            // The row's type is split at commas, and a part equal to -1 removes both the divider
            // and the button for that row.
            if (CommonUtil.splitString(item.getType(), ",").contains("-1")) {
                holder.setVisible(R.id.view_line, false)
                        .setVisible(R.id.btn_state, false);
            } else {
                holder.setVisible(R.id.view_line, true)
                        .setVisible(R.id.btn_state, true);
                int state = getSubmitState();
                TextView btn_state = holder.getView(R.id.btn_state);
                // The submitted state applies to every row alike: grey text, the "yes" background
                // and the label 去修改.
                if (2 == state) {
                    // 已提交
                    btn_state.setTextColor(ContextCompat.getColor(mContext, R.color.zone_grey));
                    btn_state.setBackgroundResource(R.drawable.bg_btn_home_work_state_commit_yes);
                    btn_state.setText("去修改");
                } else {
                    // 未提交
                    btn_state.setTextColor(ContextCompat.getColor(mContext, R.color.home_work_detail_blue));
                    btn_state.setBackgroundResource(R.drawable.bg_btn_home_work_state_commit_no);
                    List<TaskEntity> stuAccessoryList = item.getStuAccessoryList();
                    // When not submitted, the label depends on this task's own student uploads:
                    // 去完成 when there are none (null or empty), 已完成 when there is at least one. So
                    // a task can read as done before the homework is submitted.
                    if (stuAccessoryList == null || stuAccessoryList.size() <= 0) {
                        btn_state.setText("去完成");
                    } else {
                        btn_state.setText("已完成");
                    }
                }
            }
        }
    }

    public int getListMode() {
        return listMode;
    }

    public void setListMode(int listMode) {
        this.listMode = listMode;
    }

    public int getSubmitState() {
        return submitState;
    }

    public void setSubmitState(int submitState) {
        this.submitState = submitState;
    }
}
