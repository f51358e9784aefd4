/*
 * Shows one student's submitted homework feedback and opens its attachments. initView reads the
 * student, task and student-task ids from the launching Intent and the user id from SPUtils. It
 * then builds an empty list adapter, wires the listeners and asks JobFeedBackPresenter for the
 * feedback. The presenter answers through showFeedBack, which fills the header text and the
 * adapter rows. An attachment tap either opens a viewer directly or calls the presenter's
 * videoTransfer; the onTransferSuccess and onTransferError callbacks both close the loading dialog
 * that the tap opened.
 */
package com.zaltaza.wisdom.homework.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.application.activity.ImgPreviewActivity;
import com.zaltaza.wisdom.base.BaseActivity;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.homework.adapter.JobFeedBackAdapter;
import com.zaltaza.wisdom.homework.model.JobFeedBack;
import com.zaltaza.wisdom.homework.model.JobListBean;
import com.zaltaza.wisdom.homework.model.TaskEntity;
import com.zaltaza.wisdom.homework.model.TransforEntity;
import com.zaltaza.wisdom.homework.presenter.JobFeedBackPresenter;
import com.zaltaza.wisdom.homework.view.JobFeedBackView;
import com.zaltaza.wisdom.resource.activity.AdvancedPlayActivity;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.zaltaza.wisdom.utils.audio.AudioPlayManager;
import com.zaltaza.wisdom.utils.audio.IAudioPlayListener;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 作业反馈 activity
 */
public class HomeWorkFeedBackActivity extends BaseActivity<JobFeedBackPresenter, JobFeedBackView> implements JobFeedBackView {

	/**
	 * Intent extra keys read in initView. A launcher that omits one leaves the matching id null,
	 * and that null is passed on to getJobFeedBack.
	 */
	public static final String KEY_STU_ID      = "stuId";
	public static final String KEY_TASK_ID     = "taskId";
	public static final String KEY_STU_TASK_ID = "stuTaskId";
	@BindView(R.id.customTitle)
	CustomPageTitleView     customTitle;
	private String          userId;
	private String          stuId;
	private String          taskId;
	private String          stuTaskId;
	@BindView(R.id.tv_info)
	TextView                tvInfo;
	@BindView(R.id.recyclerView)
	RecyclerView            recyclerView;
	/**
	 * Backing list handed to the adapter in setupRecyclerView; rows from the server arrive later
	 * through replaceData in showFeedBack.
	 */
	private List<JobListBean> jobList;
	private JobFeedBackAdapter feedBackAdapter;

	@NonNull
	@Override
	protected PresenterFactory<JobFeedBackPresenter> getPresenterFactory() {
		// Factory the base class uses to obtain the presenter; each create call builds a new
		// JobFeedBackPresenter.
		return new PresenterFactory<JobFeedBackPresenter>() {
			@NonNull
			@Override
			public JobFeedBackPresenter create() {
				return createJobFeedBackPresenter();
			}

			@NonNull
			public JobFeedBackPresenter createJobFeedBackPresenter() {
				return new JobFeedBackPresenter();
			}
		};
	}

	private Intent intent;

	@Override
	public int getLayoutRes() {
		return R.layout.activity_homework_feedback;
	}

	@Override
	public void initView() {
		// Falls back to the given default when no user id is stored; the value is sent with both
		// presenter requests made by this screen.
		userId = (String) SPUtils.get(mContext, "userId", "");
		intent = getIntent();
		stuId = intent.getStringExtra(KEY_STU_ID);
		taskId = intent.getStringExtra(KEY_TASK_ID);
		stuTaskId = intent.getStringExtra(KEY_STU_TASK_ID);
		// Order matters: setupListeners attaches to feedBackAdapter, which setupRecyclerView
		// creates, and loadFeedBack comes last so a response never meets a null adapter.
		setupRecyclerView();
		initEmptyView(recyclerView);
		setupListeners();
		loadFeedBack();
	}

	private void setupRecyclerView() {

		recyclerView.setNestedScrollingEnabled(false);
		recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

		jobList = new ArrayList<>();
		feedBackAdapter = new JobFeedBackAdapter(jobList);
		recyclerView.setAdapter(feedBackAdapter);
	}

	private void setupListeners() {
		customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
			@Override
			public void onLeftClick() {
				finish();
			}
		});

		feedBackAdapter.setOnAccessoryClickListener(new JobFeedBackAdapter.OnAccessoryClickListener() {
			@Override
			public void onAccessoryClick(View v, TaskEntity item, int position) {

				int  parentType = item.getAccessoryType(); //作业附件类型 1 图片 2音频 3 视频

				// An image opens only when its transfer status is 2; a tap with any other status
				// does nothing.
				if (1 == parentType) {

					if (2 == item.getTransferStatus()) {
						openImagePreview(item.getAccessoryUrl());
					}

				} else if (3 == parentType) {

					// Any status other than 2 first shows a loading dialog and calls
					// videoTransfer, and onTransferSuccess then opens the player. That is why both
					// transfer callbacks dismiss the dialog.
					if (2 != item.getTransferStatus()) {
						showLoadingDialog();
						mPresenter.videoTransfer(userId, TokenUtils.getToken(), item.getAccessoryUrl(), item, null);
					} else {
						openVideo(item);
					}
				} else if (2 == parentType) {
					if (2 != item.getTransferStatus()) {
						showLoadingDialog();
						mPresenter.videoTransfer(userId, TokenUtils.getToken(), item.getAccessoryUrl(), item, null);
					} else {
						openVideo(item);
					}
				}

			}
		});
	}

	/**
	 * 播放音频
	 */
	private void playAudio(ImageView iv, String audioUrl) {
		// Stops any current clip first so the new one does not overlap it. The listener starts the
		// AnimationDrawable background of iv on start; on stop or completion it halts the
		// animation and resets it to frame 0.
		AudioPlayManager.getInstance().stopPlay();
		AudioPlayManager.getInstance().startPlay(mContext, Uri.parse(audioUrl), new IAudioPlayListener() {
			@Override
			public void onStart(Uri uri) {
				if (iv != null && iv.getBackground() instanceof AnimationDrawable) {
					AnimationDrawable animationDrawable = (AnimationDrawable) iv.getBackground();
					animationDrawable.start();
				}
			}

			@Override
			public void onStop(Uri uri) {
				if (iv != null && iv.getBackground() instanceof AnimationDrawable) {
					AnimationDrawable animationDrawable = (AnimationDrawable) iv.getBackground();
					animationDrawable.stop();
					animationDrawable.selectDrawable(0);
				}
			}

			@Override
			public void onComplete(Uri uri) {
				if (iv != null && iv.getBackground() instanceof AnimationDrawable) {
					AnimationDrawable animationDrawable = (AnimationDrawable) iv.getBackground();
					animationDrawable.stop();
					animationDrawable.selectDrawable(0);
				}
			}
		});
	}

	private void openVideo(TaskEntity item) {
		Intent intent = new Intent(mContext, AdvancedPlayActivity.class);
		intent.putExtra("videoUrl", item.getAccessoryUrl());
		intent.putExtra("videoName", item.getName());
		startActivity(intent);
	}


	/**
	 * The preview gets a one-item list at index 0; for example, url U gives KEY_IMAGES [U] with
	 * KEY_POSITION 0. The cast to ArrayList is what lets the list match a putExtra overload.
	 */
	private void openImagePreview(String showImage) {
		Intent       intent    = new Intent(mContext, ImgPreviewActivity.class);
		List<String> imageUrls = new ArrayList<>();
		imageUrls.add(showImage);
		intent.putExtra("KEY_POSITION", 0);
		intent.putExtra("KEY_IMAGES", (ArrayList<String>) imageUrls);
		mContext.startActivity(intent);
	}


	private void loadFeedBack() {
		// The result comes back through showFeedBack; the token is read fresh on each call.
		mPresenter.getJobFeedBack(userId, TokenUtils.getToken(), stuId, taskId, stuTaskId);
	}

	@Override
	public void loadSuccess() {

	}

	@Override
	public void loadFail() {

	}


	@Override
	public void showFeedBack(JobFeedBack data) {
		// When the response has no student task, the header and the list are left as they were.
		JobFeedBack.StudentTaskBean studentTask = data.getStudentTask();
		if (studentTask != null) {
			StringBuilder textStringBuilder = new StringBuilder();
			// Builds an HTML line with the student name in colour and the parent name in
			// parentheses. For example, student A, parent B and time T give 由<font
			// color='#2BADFF'>A</font>(B)于T提交; an empty parent name adds nothing, giving 由A于T提交.
			textStringBuilder.append("由<font color='#2BADFF'>")
			                 .append(TextUtils.isEmpty(studentTask.getStuName()) ? "" : studentTask.getStuName())
			                 .append(
					                 "</font>" + (TextUtils.isEmpty(studentTask.getParentName()) ? "" : ("(" + studentTask.getParentName() + ")")) + "于"
			                 )
			                 .append(studentTask.getStuUpdateTime())
			                 .append("提交");
			tvInfo.setText(Html.fromHtml(textStringBuilder.toString()));

			// Name and photo go to the adapter before replaceData redraws the rows.
			feedBackAdapter.setStuName(studentTask.getStuName());
			feedBackAdapter.setStuPhoto(studentTask.getStuPhoto());
			List<JobListBean> jobList = studentTask.getJobList();
			// A null or empty job list leaves the current rows in place rather than clearing them.
			if (jobList != null && jobList.size() > 0) {
				feedBackAdapter.replaceData(jobList);
			}
		}
	}

	@Override
	public void showToast(String msg) {
		ToastUtils.show(msg);
	}

	@Override
	public void showError(String msg) {

	}

	@Override
	public void showProgressDialog() {
	}


	/**
	 * 转码成功
	 */
	@Override
	public void onTransferSuccess(TransforEntity transforEntity,
	                              TaskEntity taskEntity, ImageView imageView) {
		// Closes the dialog shown by the tap handler, then plays the item that was passed through
		// the transfer call.
		dismissLoadingDialog();
		openVideo(taskEntity);
	}

	@Override
	public void onTransferError(String msg) {
		// Only the dialog is closed; msg is not displayed here.
		dismissLoadingDialog();
	}
}
