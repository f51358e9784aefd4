/*
 * Screen for writing and posting a topic to a circle. The user types a title and a body, and live
 * watchers show a count warning when either grows past its limit. The right-hand button checks
 * both fields before sending them to the server through CommentService. The user id comes from
 * SPUtils and the circle id from the launching intent in initView. A reply closes the screen with
 * RESULT_OK, and onDestroy cancels any request still in flight.
 */
package com.zaltaza.wisdom.social.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltaza.wisdom.base.BaseCommonActivity;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.base.model.GlobalToken;
import com.zaltaza.wisdom.mine.api.CommentService;
import com.zaltaza.wisdom.network.NetworkClient;
import com.zaltaza.wisdom.utils.SPUtils;
import com.wbl.wisdom.R;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PublishTopicActivity extends BaseCommonActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.ly_left)
    LinearLayout llBack;
    @BindView(R.id.ly_right)
    LinearLayout llRight;
    @BindView(R.id.et_title)
    EditText tvTitle;
    @BindView(R.id.et_content)
    EditText tvContent;
    @BindView(R.id.tv_titleWarn)
    TextView tvTitleWarn;
    @BindView(R.id.tv_contentWarn)
    TextView tvContentWarn;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Hold the text sent in the last submit; they are filled only in submitTopic.
     */
    private String title = "", content = "";
    /**
     * Limits in characters as counted by CharSequence.length(). They are checked both by the
     * watchers and again before submit.
     */
    private int titleLimit = 30;
    private int contentLimit = 10000;
    /**
     * Latest full text of each field, saved by the watchers. They start empty so the length checks
     * in onViewClicked work before anything is typed.
     */
    private CharSequence titleInput = "", contentInput = "";
    private String userId;
    private String circleId;
    private Subscription subscription;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_publish_topic;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        userId = (String) SPUtils.get(mContext, "userId", "");
        Intent intent = getIntent();
        if (null != intent) {
            // circleId stays null when the intent has no such extra, and it is passed to
            // publishTopic as it is.
            circleId = intent.getStringExtra("circleId");
        }

        addTextWatchers();
    }

    // Show a length warning when the title or content exceeds its limit
    private void addTextWatchers() {
        tvTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is the whole current text, not only the changed part, so titleInput mirrors
                // the field.
                titleInput = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: 31 characters against the limit of 30 shows "(31/30)". Back at 30
                // characters the warning is hidden again.
                if (titleInput.length() > titleLimit) {
                    tvTitleWarn.setVisibility(View.VISIBLE);
                    tvTitleWarn.setText("(" + titleInput.length() +
                            "/" + titleLimit + ")");

                } else {
                    tvTitleWarn.setVisibility(View.GONE);
                }
            }
        });
        tvContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                contentInput = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (contentInput.length() > contentLimit) {
                    tvContentWarn.setVisibility(View.VISIBLE);
                    tvContentWarn.setText("(" + contentInput.length() +
                            "/" + contentLimit + ")");

                } else {
                    tvContentWarn.setVisibility(View.GONE);
                }
            }
        });

    }

    private void submitTopic() {
        showLoadingDialog();
        title = tvTitle.getText().toString();
        content = tvContent.getText().toString();
        // A null or empty token is sent as an empty string. The call runs on the io scheduler and
        // delivers results on the main thread, where dialogs and finish may be touched. The
        // Subscription is kept so onDestroy can cancel it.
        subscription = NetworkClient.getInstance().createInterceptedService(CommentService.class).publishTopic(userId, TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken(), circleId, title, content)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Object o) {
                        // Any reply that reaches onNext is treated as success; the response body
                        // is not inspected before the screen closes.
                        handleResponse((BaseResponse<String>) o);
                    }

                    public void handleResponse(BaseResponse<String> response) {
                        dismissLoadingDialog();
                        Intent intent = new Intent();
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                });

    }


    @Override
    protected void onDestroy() {
        // Cancelling here stops a late reply or error from dismissing a dialog or finishing an
        // activity that is already destroyed.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                // Emptiness is judged on trimmed text, so whitespace-only input counts as empty.
                // The length limits, however, use the untrimmed text saved by the watchers.
                if (!TextUtils.isEmpty(tvTitle.getText().toString().trim()) && !TextUtils.isEmpty(tvContent.getText().toString().trim())) {
                    if (titleInput.length() <= titleLimit && contentInput.length() <= contentLimit) {
                        submitTopic();
                    } else {
                        Toast.makeText(mContext, "您输入的内容长度超过规定字符数，请重新输入", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(mContext, "请输入标题或正文", Toast.LENGTH_SHORT).show();
                }
        }
    }
}
