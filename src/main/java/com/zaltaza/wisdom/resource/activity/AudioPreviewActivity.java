/*
 * Previews an audio file whose name and URL arrive as intent extras under the EXTRA_AUDIO_NAME and
 * EXTRA_AUDIO_URL keys. The name is shown in the title bar, the URL is handed to the player
 * controller, and the title bar's left button closes the screen.
 */
package com.zaltaza.wisdom.resource.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.zaltaza.wisdom.base.BaseCommonActivity;
import com.zaltaza.wisdom.widget.AudioPlayerController;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

/**
 * 音频预览
 *
 */
public class AudioPreviewActivity extends BaseCommonActivity {

    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.audioPlayerController)
    AudioPlayerController audioPlayerController;

    public static final String EXTRA_AUDIO_NAME = "audioName";
    public static final String EXTRA_AUDIO_URL  = "audioUrl";

    @Override
    public void initView(Bundle savedInstanceState) {

        Intent intent = getIntent();
        if (intent != null) {

            String audioName = intent.getStringExtra(EXTRA_AUDIO_NAME);
            String audioUrl  = intent.getStringExtra(EXTRA_AUDIO_URL);

            // The title is set even when the name extra is missing, in which case it receives
            // null.
            customTitle.setTitle(audioName);
            // Without a non-empty URL the controller is left unconfigured.
            if (!TextUtils.isEmpty(audioUrl)) {
                audioPlayerController.setUrl(audioUrl);
            }
        }

        customTitle.setOnLeftClickListener(() -> {
            closePage();
        });
    }

    private void closePage() {
        finish();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_res_audio_preview;
    }
}
