/*
 * Renders the cells of the nested feedback grid, choosing a layout from each JobFeedBackMulti's
 * item type: 1 image, 2 audio, 3 video, 4 task content, 5 separator line. The constructor
 * registers those five type-to-layout pairs, and convertItem switches on the holder's type to fill
 * each one. The delete icons in the shared layouts are hidden here, so the cells are read-only.
 * Image, audio and video cells register child clicks for the parent adapter to handle, and audio
 * cells show the student name and photo held by this adapter.
 */
package com.zaltaza.wisdom.homework.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.homework.model.JobFeedBackMulti;
import com.zaltaza.wisdom.homework.model.TaskEntity;
import com.zaltaza.wisdom.utils.GlideUtil;
import com.wbl.wisdom.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class JobFeedBackItemAdapter extends BaseMultiItemQuickAdapter<JobFeedBackMulti, BaseViewHolder> {
    private String stuName;

    private String stuPhoto;

    public JobFeedBackItemAdapter(List<JobFeedBackMulti> data) {
        super(data);
        // These type numbers must match the first argument JobFeedBackAdapter passes when it
        // builds cells: 4 for content, 1 for teacher images, 5 for the separator, and the
        // attachment's own accessory type for student uploads.
        addItemType(1, R.layout.item_homework_type_img);
        addItemType(2, R.layout.item_homework_type_audio);
        addItemType(3, R.layout.item_homework_type_video);
        addItemType(4, R.layout.item_homework_type_content);
        addItemType(5, R.layout.item_homework_type_line);
    }

    @Override
    protected void convert(BaseViewHolder holder, JobFeedBackMulti item) {
        convertItem(holder, item);
    }

    protected void convertItem(BaseViewHolder holder, JobFeedBackMulti multiItem) {
        // Switching on the holder's view type works because each holder was inflated from the
        // layout registered for that type.
        switch (holder.getItemViewType()) {
            case 4:
                // Writes a heading such as 任务3 for task number 3, then the task content as plain
                // text.
                holder.setText(R.id.tv_num, "任务" + multiItem.getTaskNum())
                        .setText(R.id.tv_content, multiItem.getTaskContent());
                break;
            // The image layout is shared with the upload screen, so its delete icon is hidden
            // here, and a tap on the image goes to the child-click listener set by
            // JobFeedBackAdapter.
            case 1:
                //作业图片
                holder.addOnClickListener(R.id.iv_homework)
                        .setVisible(R.id.iv_imgDelete, false);
                TaskEntity bean = multiItem.getTaskEntity();
                ImageView iv_homework = holder.getView(R.id.iv_homework);
                GlideUtil.loadImg(mContext, bean.getAccessoryUrl(), iv_homework);
                break;
            // The audio cell shows the student's name and photo from this adapter's fields, not
            // data from the cell's TaskEntity, so both must be set before binding.
            case 2:
                //学生名
                holder.setText(R.id.tv_stuName, getStuName())
                        .setVisible(R.id.iv_voiceDelete, false)
                        .addOnClickListener(R.id.rl_playVoice);
                //头像
                CircleImageView civ_stuPhoto = holder.getView(R.id.civ_stuPhoto);
                GlideUtil.loadImg(mContext, getStuPhoto(), civ_stuPhoto);
                break;
            case 3:
                holder.setVisible(R.id.iv_videoDelete, false)
                        .addOnClickListener(R.id.rl_video);
                //视频缩略图
                ImageView video_thumb = holder.getView(R.id.video_thumb);
                // The thumbnail comes from the attachment's cover image, not its accessory URL.
                GlideUtil.loadImg(mContext, multiItem.getTaskEntity().getCoverImg(), video_thumb);
                break;
            // The type-5 separator and any other type need no binding.
            default:
                break;
        }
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
}
