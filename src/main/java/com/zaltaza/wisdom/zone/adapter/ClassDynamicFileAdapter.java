/*
 * Fills the attachment grid of a class post, picking one of four layouts per item type: image,
 * audio, video, or an upload progress cell. All audio cells share one BDCloudMediaPlayer created
 * in the constructor. Each audio bind resets that player to the cell's URL and prepares it
 * asynchronously, and when preparation finishes it writes the duration and current position into
 * the cell. Delete icons appear only when deletable is true, and progress cells read the progress
 * and max values set from outside. The player is released when the adapter is detached from its
 * RecyclerView.
 */
package com.zaltaza.wisdom.zone.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.baidu.cloud.media.player.BDCloudMediaPlayer;
import com.baidu.cloud.media.player.IMediaPlayer;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.zaltaza.wisdom.app.BaseApplication;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.zaltaza.wisdom.utils.GlideUtil;
import com.zaltaza.wisdom.zone.model.ClassDynamicFile;
import com.zaltaza.wisdom.zone.model.ClassDynamicFileMulti;
import com.wbl.wisdom.R;

import java.io.IOException;
import java.util.List;

/**
 * 多文件数据填充
 */
public class ClassDynamicFileAdapter extends BaseMultiItemQuickAdapter<ClassDynamicFileMulti, BaseViewHolder> {
    /**
     * Passed to BDCloudMediaPlayer.setAK in the constructor before the player is created.
     */
    private String accessKey = "YOUR_BAIDU_CLOUD_AK";
    private boolean deletable;
    private BDCloudMediaPlayer player;
    /**
     * Read only when a loading cell is bound; the setters just store values, so a caller must
     * rebind the item to show new numbers.
     */
    private int progress, max;
    private String userName;

    public ClassDynamicFileAdapter(List<ClassDynamicFileMulti> data, boolean deletable, String userName) {
        super(data);
        this.deletable = deletable;
        this.userName = userName;
        BDCloudMediaPlayer.setAK(accessKey);
        // Built from the application context, and the one instance serves every audio cell of this
        // adapter.
        player = new BDCloudMediaPlayer(BaseApplication.getContext());
        //图片
        addItemType(ClassDynamicFileMulti.TYPE_IMG, R.layout.item_homework_type_img);
        //音频
        addItemType(ClassDynamicFileMulti.TYPE_AUDIO, R.layout.item_class_dynamic_audio);
        //视频
        addItemType(ClassDynamicFileMulti.TYPE_VIDEO, R.layout.item_homework_type_video);
        //loading
        addItemType(ClassDynamicFileMulti.TYPE_LOADING, R.layout.item_homework_type_loading);
    }


    @Override
    protected void convert(final BaseViewHolder helper, ClassDynamicFileMulti classDynamicFileMulti) {
        ClassDynamicFile dynamicFile = classDynamicFileMulti.getDynamicFile();
        // The view type comes from each item's type, which addItemType in the constructor maps to
        // a layout.
        switch (helper.getItemViewType()) {
            case ClassDynamicFileMulti.TYPE_IMG:
                //图片
                helper.setVisible(R.id.iv_imgDelete, deletable)
                        .addOnClickListener(R.id.iv_imgDelete)
                        .addOnClickListener(R.id.iv_homework);
                ImageView imageView = helper.getView(R.id.iv_homework);
                GlideUtil.loadImg(mContext, dynamicFile.getFileImg(), imageView);
                break;
            case ClassDynamicFileMulti.TYPE_VIDEO:
                //视频
                helper.setVisible(R.id.iv_videoDelete, deletable)
                        .addOnClickListener(R.id.iv_videoDelete)
                        .addOnClickListener(R.id.rl_video);
                ImageView video_thumb = helper.getView(R.id.video_thumb);
                GlideUtil.loadImg(mContext, dynamicFile.getFileImg(), video_thumb);
                break;
            case ClassDynamicFileMulti.TYPE_AUDIO:

                //音频
                SeekBar seekBar = helper.getView(R.id.seekBar);
                // The seek bar only displays position here and can't be dragged.
                seekBar.setEnabled(false);
                helper.setText(R.id.tv_name, userName + "的音频")
                        .addOnClickListener(R.id.iv_state);

                try {
                    // Because the player is shared, binding another audio cell resets it to that
                    // cell's URL, so the player holds the source of the last-bound audio cell.
                    player.reset();
                    player.setDataSource(dynamicFile.getFileVideo());
                    player.prepareAsync();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Set after prepareAsync on the shared player, so a later audio bind replaces this
                // listener and only the most recently bound cell gets the times.
                player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(IMediaPlayer iMediaPlayer) {
                        // Duration and current position are both shown in mm:ss form; just after
                        // preparation the position is at the start.
                        String totalTime = CommonUtil.long2date("mm:ss", player.getDuration());
                        helper.setText(R.id.tv_totalTime, totalTime);

                        String curTime = CommonUtil.long2date("mm:ss", player.getCurrentPosition());
                        helper.setText(R.id.tv_progress, curTime);
                    }
                });

                break;
            case ClassDynamicFileMulti.TYPE_LOADING:
                //loading
                NumberProgressBar numberProgressBar = helper.getView(R.id.numberProgressBar);
                // The bar shows the values last pushed through setProgress and setMax at the
                // moment this cell is bound.
                numberProgressBar.setProgress(getProgress());
                numberProgressBar.setMax(getMax());
                helper.addOnClickListener(R.id.iv_loadingDelete);
                break;
        }
    }

    /**
     * A row bound again gets a new file adapter, and this one lets go of its player.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Once released, the player can't be prepared again, so this adapter should not be
        // reattached and rebound afterwards.
        player.release();
    }

    /**
     * ClassDynamicAdapter reads this to name the audio player screen.
     */
    public String getUserName() {
        return userName;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }
}
