package com.zaltaza.wisdom.homework.view;

import android.widget.ImageView;

import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.homework.model.JobFeedBack;
import com.zaltaza.wisdom.homework.model.TaskEntity;
import com.zaltaza.wisdom.homework.model.TransforEntity;

/**
 * Callbacks of the feedback screen: a pupil's answers, messages, and the outcome of transcoding
 * an audio or video answer (with the answer it was asked for).
 */
public interface JobFeedBackView extends BaseView {

    void showFeedBack(JobFeedBack data);

    void showToast(String msg);

    void onTransferSuccess(TransforEntity transforEntity, TaskEntity taskEntity, ImageView imageView);

    void onTransferError(String msg);
}
