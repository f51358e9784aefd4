/*
 * Binds one job's class feedback row as a nested three-column grid. For each bound job,
 * bindFeedBack builds a fresh JobFeedBackItemAdapter over a new list. The list holds a full-width
 * content cell, then one cell per teacher attachment, then, only if the student uploaded
 * something, a full-width separator followed by the student's attachments. The caller sets the
 * student's name and photo on this adapter, and they are copied into each child adapter. Taps on
 * child views are passed up through OnAccessoryClickListener with the tapped cell's TaskEntity and
 * its grid position.
 */
package com.zaltaza.wisdom.homework.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.homework.model.JobFeedBackMulti;
import com.zaltaza.wisdom.homework.model.JobListBean;
import com.zaltaza.wisdom.homework.model.TaskEntity;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe：获取班级回执
 */

public class JobFeedBackAdapter extends BaseQuickAdapter<JobListBean, BaseViewHolder> {
    /**
     * Copied into each nested adapter at bind time, so it must be set before rows are bound for
     * the audio cells to show it; stuPhoto works the same way.
     */
    private String stuName;

    private String stuPhoto;

    /**
     * Optional; while it is null, taps inside the nested grids are ignored.
     */
    private OnAccessoryClickListener accessoryClickListener;

    public JobFeedBackAdapter(@Nullable List<JobListBean> data) {
        super(R.layout.item_homework_feedback, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, JobListBean item) {
        bindFeedBack(holder, item);
    }

    //绑定班级回执数据
    protected void bindFeedBack(BaseViewHolder holder, final JobListBean item) {
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        // A new GridLayoutManager and a new adapter are created on every bind, so a recycled row
        // never keeps the grid of its previous job.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        final List<JobFeedBackMulti> gridItems = new ArrayList<>();
        final JobFeedBackItemAdapter gridAdapter = new JobFeedBackItemAdapter(gridItems);
        // Each cell's width in columns comes from its own span size, looked up by position in
        // gridItems: 3 fills the row and 1 takes a third.
        gridAdapter.setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return gridItems.get(position).getSpanSize();
            }
        });
        recyclerView.setAdapter(gridAdapter);
        // These are set before any cell is bound, so the audio cells read the current name and
        // photo.
        gridAdapter.setStuName(getStuName());
        gridAdapter.setStuPhoto(getStuPhoto());
        //作业回执内容itemView
        gridAdapter.addData(new JobFeedBackMulti(4, 3, item.getOrderNum(), item.getContent()));
        //老师上传的资源itemView
        List<TaskEntity> jobAccessoryList = item.getJobAccessoryList();
        if (jobAccessoryList != null && jobAccessoryList.size() > 0) {
            for (int i = 0; i < jobAccessoryList.size(); i++) {
                // Teacher attachments become type-1 cells with span 1, so they fill rows three at
                // a time after the content cell.
                gridItems.add(new JobFeedBackMulti(1, 1, jobAccessoryList.get(i)));
            }
        }
        //家长上传的资源itemView
        List<TaskEntity> stuAccessoryList = item.getStuAccessoryList();
        // The student section appears only when that list is non-empty. Its separator is type 5
        // with span 3, so the student's uploads always start on a new row.
        if (stuAccessoryList != null && stuAccessoryList.size() > 0) {
            //分割线占一行，使用空白填充
            gridItems.add(new JobFeedBackMulti(5, 3));
            for (int i = 0; i < stuAccessoryList.size(); i++) {
                TaskEntity taskEntity = stuAccessoryList.get(i);
                // The span follows the type: images (type 1) take one column, and any other
                // accessory type takes the whole row of three.
                gridItems.add(new JobFeedBackMulti(taskEntity.getAccessoryType(), taskEntity.getAccessoryType() == 1 ? 1 : 3, taskEntity));
            }
        }
        //设置条目点击事件
        gridAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (accessoryClickListener != null) {
                    // In JobFeedBackItemAdapter, only cells of types 1, 2 and 3 register child
                    // clicks, so position always points at an attachment cell in gridItems, never
                    // at the content or separator cell.
                    accessoryClickListener.onAccessoryClick(view, gridItems.get(position).getTaskEntity(), position);
                }
            }
        });
    }

    public String getStuName() {
        return stuName;
    }

    public void setStuName(String stuName) {
        this.stuName = stuName;
    }

    public String getStuPhoto() {
        return stuPhoto;
    }

    public void setStuPhoto(String stuPhoto) {
        this.stuPhoto = stuPhoto;
    }

    public void setOnAccessoryClickListener(OnAccessoryClickListener accessoryClickListener) {
        this.accessoryClickListener = accessoryClickListener;
    }

    /**
     * Receives the tapped child view, its attachment and its index in the nested grid. That index
     * counts the leading content cell and any separator.
     */
    public interface OnAccessoryClickListener {
        void onAccessoryClick(View v, TaskEntity item, int position);
    }
}
