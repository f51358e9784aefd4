/*
 * Lets the user write a comment of at most 100 characters for the post whose id arrives in the
 * intent, and publish it. A text watcher keeps a live count under the field, turning it red past
 * the limit, and the title's right button runs submitComment, which checks the text and sends it
 * through CommentService. The request runs on an io thread and reports on the main thread; a
 * response shows a toast, returns RESULT_OK to the caller and closes the screen. The subscription
 * is kept so onDestroy can cancel a request still in flight.
 */
package com.zaltaza.wisdom.social.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.zaltaza.wisdom.base.BaseCommonActivity;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.base.model.GlobalToken;
import com.zaltaza.wisdom.mine.api.CommentService;
import com.zaltaza.wisdom.network.NetworkClient;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.Subscription;

public class PublishDiscussActivity extends BaseCommonActivity {

    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_count)
    TextView tvCount;
    private String userId;
    private String postId;
    private String content = "";
    private int maxLength = 100;
    /**
     * Set on every change; null until the first edit.
     */
    private CharSequence currentText;
    private Subscription subscription;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_publish_discuss;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        userId = (String) SPUtils.get(mContext, "userId", "");
        Intent intent = getIntent();
        if (intent != null) {
            postId = intent.getStringExtra("postId");
        }
        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });

        customTitle.setOnRightClickListener(new CustomPageTitleView.OnRightClickListener() {
            @Override
            public void onRightClick() {
                submitComment();
            }
        });

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                currentText = charSequence;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Example: at 101 characters the counter reads 101/100 in red; at 100 it turns
                // grey again.
                if (currentText.length() > maxLength) {
                    tvCount.setTextColor(Color.parseColor("#ff0000"));
                } else {
                    tvCount.setTextColor(android.support.v4.content.ContextCompat.getColor(mContext, R.color.text_color_grey));
                }
                tvCount.setText(currentText.length() + "/" + maxLength);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps a late response from showing a toast or finishing an activity that
        // is already destroyed.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void submitComment() {
        content = etContent.getText().toString();
        // The empty check comes first, so an empty field is rejected before currentText is read;
        // whitespace-only text passes, as only zero length counts as empty.
        if (TextUtils.isEmpty(content) || currentText.length() > maxLength) {
            Toast.makeText(mContext, "您输入的内容长度不符合规定，请核对后重新提交", Toast.LENGTH_SHORT).show();
            return;
        }
        subscription = NetworkClient.getInstance().createInterceptedService(CommentService.class).publishDiscuss(userId, TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken(), postId, content).subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                // The screen stays open with its text, so the user can submit again.
                Toast.makeText(mContext, throwable.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(Object o) {
                handleResponse((BaseResponse) o);
            }

            // The response's fields are not read; any emitted response closes the screen with
            // RESULT_OK and an empty intent.
            public void handleResponse(BaseResponse response) {
                Toast.makeText(mContext, "评论成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }
}
