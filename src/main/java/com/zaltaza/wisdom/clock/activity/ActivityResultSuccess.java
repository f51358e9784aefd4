/*
 * A success screen that lets the user leave or share a link. initView reads redirectUrl and
 * shareTitle from the launch intent. It registers the activity as click listener for the return
 * button and the share image, and the title bar's left action also finishes the screen. A tap on
 * the share image builds a UMWeb from those two values and shares it to SHARE_MEDIA.WEIXIN;
 * shareListener reports success, failure or cancel with toasts. onActivityResult forwards results
 * to UMShareAPI so the share round trip can complete.
 */
package com.zaltaza.wisdom.clock.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.zaltaza.wisdom.base.BaseCommonActivity;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.wbl.wisdom.R;

public class ActivityResultSuccess extends BaseCommonActivity implements View.OnClickListener {
    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.btn_return)
    Button btnReturn;
    @BindView(R.id.activityResult_shareWX)
    ImageView activityResultShareWX;
    private String redirectUrl;
    private String shareTitle;

    /**
     * Created with the activity, so it exists before any share starts. onStart does nothing; only
     * the three end states show a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            //分享成功
            Toast.makeText(ActivityResultSuccess.this, "成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            //分享失败
            Toast.makeText(ActivityResultSuccess.this, "失败" + throwable.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            //分享取消
            Toast.makeText(ActivityResultSuccess.this, "取消了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };

    @Override
    public void initView(Bundle savedInstanceState) {
        // Both extras are read only here, so a share always uses the values the screen was
        // launched with.
        Intent shareIntent = getIntent();
        redirectUrl = shareIntent.getStringExtra("redirectUrl");
        shareTitle = shareIntent.getStringExtra("shareTitle");
        Log.d("ActivityResultSuccess", redirectUrl + shareTitle);
        btnReturn.setOnClickListener(this);
        activityResultShareWX.setOnClickListener(this);

        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                ActivityResultSuccess.this.finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id because one listener serves both registered views. Any other
        // id falls through with no action.
        switch (v.getId()) {
            case R.id.btn_return:
                this.finish();
                break;
            case R.id.activityResult_shareWX:
                UMWeb shareWeb = new UMWeb(redirectUrl);
                shareWeb.setTitle(shareTitle);
                new ShareAction(ActivityResultSuccess.this).setPlatform(SHARE_MEDIA.WEIXIN).
                        withMedia(shareWeb).setCallback(shareListener).share();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first. Then every result goes to UMShareAPI whatever its requestCode, and the
        // share library is left to pick out its own.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public int getLayoutRes() {
        return R.layout.activity_activityresultsuccess;
    }
}
