/*
 * Lets the user rate a resource and write a comment on it, then sends both to the server. initView
 * reads the user id from SPUtils and the resource id and title from the intent extras. It then
 * wires a live character counter, a back button and a submit button. submitComment checks the
 * text, shows a blocking progress dialog and runs the request on an IO thread, with results
 * delivered on the main thread. On success a ResourceCommentEvent goes out on the default EventBus
 * and the screen closes. The subscription and dialog are kept in fields so onDestroy can cancel
 * and dismiss them.
 */
package com.zaltaza.wisdom.resource.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.zaltaza.wisdom.base.BaseCommonActivity;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.network.NetworkClient;
import com.zaltaza.wisdom.resource.model.CommentResult;
import com.zaltaza.wisdom.resource.model.ResourceCommentEvent;
import com.zaltaza.wisdom.social.api.SocialService;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class ResourceCommentActivity extends BaseCommonActivity {
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.et_comment)
    EditText et_comment;
    @BindView(R.id.tv_inputCount)
    TextView tv_inputCount;
    @BindView(R.id.customTitle)
    CustomPageTitleView customPageTitleView;

    /**
     * Read from the "resourceId" extra; the intent must carry extras, or getExtras() returns null
     * and initData fails.
     */
    private int resourceId;
    private String resourceTitle;
    private  int userId;
    @Override
    public int getLayoutRes() {
        return R.layout.activity_resouce_comment;
    }

    private NetworkClient apiClient;
    /**
     * Held only so onDestroy can cancel a request that is still pending.
     */
    private Subscription commentSubscription;
    /**
     * The same dialog the callbacks dismiss, kept so onDestroy can also dismiss it.
     */
    private ProgressDialog commentProgressDialog;

    @Override
    public void initView(Bundle savedInstanceState) {
        // initData and initListeners rely on the bound views, and submitComment relies on
        // apiClient, so this order keeps each one ready before it is used.
        apiClient = NetworkClient.getInstance();
        initData();
        initListeners();
    }

    protected void initData() {
        // A userId must already be stored as a numeric string; with the "" default,
        // Integer.valueOf throws NumberFormatException.
        userId = Integer.valueOf((String) SPUtils.get(mContext, "userId", ""));
        resourceId = getIntent().getExtras().getInt("resourceId");
        resourceTitle = getIntent().getExtras().getString("resourceTitle");
        // The title extra becomes the page title; the same title view's right button is what
        // submits.
        customPageTitleView.setTitle(resourceTitle);
    }

    protected void initListeners() {
        et_comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The count is 200 minus the current length, so 15 typed characters show 185;
                // nothing here keeps the result from going below zero.
                int inputNum = 200 - editable.length();
                tv_inputCount.setText("还可输入" + inputNum + "/200字");
            }
        });
        customPageTitleView.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
        customPageTitleView.setOnRightClickListener(new CustomPageTitleView.OnRightClickListener() {
            @Override
            public void onRightClick() {
                submitComment();
            }
        });
    }

    private void submitComment() {
        // getRating returns a float, widened to double for the request.
        double rating = ratingBar.getRating();
        String comment = et_comment.getText().toString();
        // Only a zero-length text is rejected here; a comment made only of spaces still goes to
        // the server.
        if (TextUtils.isEmpty(comment)) {
            Toast.makeText(mContext, "请输入评论内容", Toast.LENGTH_LONG).show();
            return;
        }

        // The dialog is not cancelable, so it stays up until onError, handleResponse or onDestroy
        // dismisses it.
        final ProgressDialog progressDialog = ProgressDialog.show(mContext, "", "正在提交评论...", true, false);
        commentProgressDialog = progressDialog;
        // Both the token and the ids are read at submit time, and the rating and text are fixed
        // once the request is built.
        commentSubscription = apiClient
                .createWrappedService(SocialService.class)
                .commentResource(TokenUtils.getToken(), userId, resourceId, comment, rating)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<CommentResult>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.dismiss();
                        // The screen stays open after a failure, so the user can tap submit again
                        // and start a new request.
                        Toast.makeText(mContext, "评论提交失败，请重试", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(BaseResponse<CommentResult> response) {
                        handleResponse(response);
                    }

                    // Notifies listeners that a comment was posted and closes the screen
                    private void handleResponse(BaseResponse<CommentResult> response) {
                        progressDialog.dismiss();
                        Toast.makeText(mContext, "评价成功", Toast.LENGTH_LONG).show();
                        ResourceCommentEvent commentEvent = new ResourceCommentEvent("评价成功");
                        // The event is posted before finish(), so registered listeners get it
                        // while this screen is still shown.
                        EventBus.getDefault().post(commentEvent);
                        finish();
                    }

                });
    }

    /**
     * Drops the pending request when the screen is destroyed. The callbacks dismiss the dialog and
     * call finish(), so they must not run after the screen is gone. A response that arrives later
     * is discarded.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both checks let this run when nothing was ever submitted or the request has already
        // ended.
        if (commentSubscription != null && !commentSubscription.isUnsubscribed()) {
            commentSubscription.unsubscribe();
        }
        if (commentProgressDialog != null && commentProgressDialog.isShowing()) {
            commentProgressDialog.dismiss();
        }
    }
}
