/*
 * Lists punch dynamics. Each row shows the poster's photo and name, the post time, the praise
 * state, the activity and class info, a grid of attachments, the names of those who praised it,
 * and the first teacher comment. viewMode decides which of the delete, evaluate and activity-info
 * views are shown. editable is passed to each nested attachment adapter to control its delete
 * icons. Clicks on delete, praise, evaluate and activity info go to the owner through item-child
 * clicks. Clicks inside the attachment grid are handled here and open the player or the image
 * preview.
 */
package com.zaltaza.wisdom.clock.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.application.activity.ImgPreviewActivity;
import com.zaltaza.wisdom.clock.model.DynamicAccessoryBean;
import com.zaltaza.wisdom.clock.model.DynamicAccessoryMulti;
import com.zaltaza.wisdom.clock.model.PunchDynamic;
import com.zaltaza.wisdom.resource.activity.AdvancedPlayActivity;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.zaltaza.wisdom.utils.GlideUtil;
import com.wbl.wisdom.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * ================================================
 * 打卡动态
 * ================================================
 */
public class PunchDynamicAdapter extends BaseQuickAdapter<PunchDynamic, BaseViewHolder> {

    /**
     * Display modes passed as viewMode. MODE_PARENT and MODE_REVIEW are bound the same way.
     */
    public static final int MODE_MINE = 0;
    public static final int MODE_ACTIVITY = 1;
    public static final int MODE_PARENT = 2;
    public static final int MODE_REVIEW = 3;

    /**
     * If the value matches none of the MODE_ constants, the visibility of the three mode-dependent
     * views is left as the layout or a recycled row had it.
     */
    private int viewMode;
    private boolean editable;

    public PunchDynamicAdapter(@Nullable List<PunchDynamic> data, int viewMode, boolean editable) {
        super(R.layout.item_punch_dynamic, data);
        this.viewMode = viewMode;
        this.editable = editable;
    }

    @Override
    protected void convert(BaseViewHolder helper, PunchDynamic item) {
        bindDynamic(helper, item);
    }

    protected void bindDynamic(BaseViewHolder holder, PunchDynamic data){
        List<PunchDynamic.CommentRecordListBean> commentRecordList = data.getCommentRecordList();
        // Own posts: the delete icon shows only when getIsCanDelete is non-zero. There is no
        // evaluate button and no activity-info row.
        if(viewMode == MODE_MINE){
            holder.setVisible(R.id.iv_delete, data.getIsCanDelete() != 0)//打卡主人可删除
                    .setVisible(R.id.iv_evaluate, false)//不显示评价按钮
                    .setVisible(R.id.rl_activityInfo, false);

        }else if(MODE_ACTIVITY == viewMode){
            // Activity view: the evaluate button shows only when the comment list is null or
            // empty, and a long press on the comment text goes to the owner.
            holder.setVisible(R.id.iv_delete, false)//不可删除
                    .setVisible(R.id.iv_evaluate, commentRecordList == null || commentRecordList.size() <= 0)//无评价时显示评价按钮
                    .setVisible(R.id.rl_activityInfo, true)
                    .addOnLongClickListener(R.id.tv_evaluate);//长按评价
        }else if(MODE_PARENT == viewMode || MODE_REVIEW == viewMode){
            holder.setVisible(R.id.iv_delete, false)//不可删除
                    .setVisible(R.id.iv_evaluate, commentRecordList == null || commentRecordList.size() <= 0)//无评价时显示评价按钮
                    .setVisible(R.id.rl_activityInfo, false)
                    .addOnLongClickListener(R.id.tv_evaluate);//长按评价
        }

        // Registered in every mode, including modes that hide some of these views.
        holder.addOnClickListener(R.id.iv_delete)
                .addOnClickListener(R.id.iv_praise)
                .addOnClickListener(R.id.iv_evaluate)
                .addOnClickListener(R.id.rl_activityInfo);

        CircleImageView civPortrait = (CircleImageView) holder.getView(R.id.civ_portrait);
        // Loads the student's photo into the round portrait.
        GlideUtil.loadImg(mContext, data.getStudentPhoto(), civPortrait);//头像
        // The name row shows the student's name followed by the parent suffix. The time is the
        // create timestamp formatted as yyyy-MM-dd HH:mm:ss. The praise icon is the unselected one
        // when getOwnPraise is 0 and the selected one otherwise.
        holder.setText(R.id.tv_name, data.getStudentName()+"家长")//家长
                .setText(R.id.tv_time, CommonUtil.long2date("yyyy-MM-dd HH:mm:ss",
                        data.getDynamicCreateTime()))//发布时间
                .setImageResource(R.id.iv_praise, data.getOwnPraise() == 0 ? R.mipmap.dk_icon_dz_n : R.mipmap.dk_icon_dz_s)//点赞状态
                .setText(R.id.tv_activityName, data.getActivityName())//所属活动
                .setText(R.id.tv_studentInfo, data.getGradeName() + data.getClassName() + " | "
                        + data.getSubjectName() + "  >");//年级、班级、科目信息


        //附件
        List<DynamicAccessoryBean> accessoryList = data.getDynamicAccessoryList();
        RecyclerView dynamicRecyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
        // A null or empty attachment list hides the grid entirely.
        if(accessoryList != null && accessoryList.size() > 0){//显示附件
            dynamicRecyclerView.setVisibility(View.VISIBLE);
            // Three columns, so each image takes one cell and any other attachment takes a full
            // row.
            dynamicRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            final List<DynamicAccessoryMulti> multiList = new ArrayList<>();
            for(DynamicAccessoryBean bean : accessoryList){
                // Type 2 (image) gets span 1 and every other type gets span 3. For example,
                // [image, image, audio] gives spans 1, 1, 3: both images share the first row and
                // the audio fills the second.
                int type = bean.getType();
                //图片占一格，其余占满一行
                multiList.add(new DynamicAccessoryMulti(type, type == 2 ? 1 : 3, bean));
            }
            // A new nested adapter is built on every bind, so a recycled row never keeps a
            // previous dynamic's attachments.
            DynamicAccessoryAdapter homeworkAdapter = new DynamicAccessoryAdapter(multiList, editable);
            homeworkAdapter.setSpanSizeLookup(new SpanSizeLookup() {
                @Override
                public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                    // The position indexes multiList directly, because the nested adapter was
                    // built from this same list.
                    return multiList.get(position).getSpanSize();
                }
            });
            dynamicRecyclerView.setAdapter(homeworkAdapter);
            homeworkAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()){
                        // Audio attachments open in the same player as videos, with the bean's
                        // content as the URL.
                        case R.id.rl_audioPlay:

                            DynamicAccessoryBean accessoryBean1 = multiList.get(position).getAccessoryBean();
                            openVideo(accessoryBean1);
                            break;
                        case R.id.rl_video://播放视频
                            DynamicAccessoryBean accessoryBean = multiList.get(position).getAccessoryBean();
                            openVideo(accessoryBean);
                            break;
                        // An image opens as a one-image preview of its content URL.
                        case R.id.iv_homework: //查看大图
                            DynamicAccessoryBean bean = multiList.get(position).getAccessoryBean();
                            previewImage(bean.getContent());
                            break;
                    }
                }
            });

        }else{//不显示
            dynamicRecyclerView.setVisibility(View.GONE);
        }


        //显示点赞⼈列表
        TextView tvPraise = (TextView) holder.getView(R.id.tv_praise_person);
        // An empty praise string hides the row, so a recycled row does not keep old names.
        if(CommonUtil.isEmpty(data.getPraisePersonStr())){
            tvPraise.setVisibility(View.GONE);
        }else{
            tvPraise.setVisibility(View.VISIBLE);
            CommonUtil.setTextViewData(tvPraise, data.getPraisePersonStr());
        }

        //显示评价
        TextView tvEvaluate = (TextView) holder.getView(R.id.tv_evaluate);
        // Once a comment exists, the delete icon is hidden whatever the mode set earlier. Only the
        // first comment is shown.
        if(commentRecordList != null && commentRecordList.size() > 0){
            tvEvaluate.setVisibility(View.VISIBLE);
            holder.setVisible(R.id.iv_delete, false);//有评价后，隐藏删除按钮
            // The teacher name and the comment content are HTML-encoded before being placed in the
            // coloured markup, so any markup inside them shows as plain text. String.valueOf turns
            // a null value into the text "null".
            PunchDynamic.CommentRecordListBean recordBean = commentRecordList.get(0);
            //显示老师名称
            String content = "<font color='#7F99C9'>"+ TextUtils.htmlEncode(String.valueOf(recordBean.getTeacherName())) +"：</font>"
                    + TextUtils.htmlEncode(String.valueOf(recordBean.getContent()));
            tvEvaluate.setText(Html.fromHtml(content));
        }else{
            tvEvaluate.setVisibility(View.GONE);
        }

    }

    /**
     * 播放视频
     */
    private void openVideo(DynamicAccessoryBean bean) {
        // The content field serves as the video URL, and the name is passed as an empty string.
        Intent intent = new Intent(mContext, AdvancedPlayActivity.class);
        intent.putExtra("videoUrl", bean.getContent());
        intent.putExtra("videoName", "");
        mContext.startActivity(intent);
    }

    /**
     * 查看大图
     */
    private void previewImage(String imgUrl) {
        Intent intent = new Intent(mContext, ImgPreviewActivity.class);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(imgUrl);
        // The position is 0 because the list holds only the tapped image.
        intent.putExtra("KEY_POSITION", 0);
        intent.putExtra("KEY_IMAGES", paths);
        mContext.startActivity(intent);
    }
}
