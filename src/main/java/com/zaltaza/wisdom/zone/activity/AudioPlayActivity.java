/*
 * Plays one audio clip. The clip's name and URL arrive as Intent extras under the two public key
 * constants, and initView passes them to the ClassDynamicAudioPlayer view. Tapping the back row
 * finishes the activity.
 */
package com.zaltaza.wisdom.zone.activity;

import statusbar.helper.StatusBarHelper;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltaza.wisdom.base.BaseCommonActivity;
import com.zaltaza.wisdom.widget.ClassDynamicAudioPlayer;
import com.wbl.wisdom.R;

public class AudioPlayActivity extends BaseCommonActivity {
    /**
     * Callers put the clip's display name under this key. It is read only once, in initView.
     */
    public static String audioNameKey = "audioName";
    public static String audioUrlKey = "audioUrl";
    private String audioName;
    private String audioUrl;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.audioPlayerController)
    ClassDynamicAudioPlayer audioPlayerController;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_audio_play;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Keeps the display awake while this screen is shown. The flag is not cleared anywhere in
        // this class.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 设置沉浸式状态栏
        StatusBarHelper.setColor(this, -14145496, getResources().getInteger(R.integer.statusBar_alpha));
        //设置半透明窗口
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // If an extra is absent, getStringExtra yields null, and that null is handed to the player
        // unchanged.
        Intent intent = getIntent();
        audioName = intent.getStringExtra(audioNameKey);
        audioUrl = intent.getStringExtra(audioUrlKey);
        // setName runs before bindName, and the URL is handed over only after both.
        audioPlayerController.setName(audioName);
        audioPlayerController.bindName();
        audioPlayerController.setAudioUrl(audioUrl);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }
}
