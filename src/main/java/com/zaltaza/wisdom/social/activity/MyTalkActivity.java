/*
 * Shows a TalkFragment inside ll_fragment, with the argument comeFrom set to "mine". initView
 * first adds a fragment tagged "picture", or recovers it after recreation. It then always builds a
 * new TalkFragment with arguments and swaps it in through replaceFragment, so the new instance is
 * the one shown. Back presses go to the video player first, and pausing stops every video.
 */
package com.zaltaza.wisdom.social.activity;

import android.os.Bundle;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;

import com.zaltaza.wisdom.base.BaseCommonActivity;
import com.zaltaza.wisdom.social.fragment.TalkFragment;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

/**
 * 我的帖子
 */

public class MyTalkActivity extends BaseCommonActivity {

    private TalkFragment talkFragment;

    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;

    @Override
    public void initView(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            talkFragment = new TalkFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.ll_fragment, talkFragment, "picture").show(talkFragment).commit();
        } else {
            talkFragment = (TalkFragment) getSupportFragmentManager().findFragmentByTag("picture");
        }

        // Overwrites whichever fragment the branch above produced, so only this new instance
        // receives the comeFrom argument.
        talkFragment = new TalkFragment();
        //页面从哪里跳转过来的
        Bundle bundle = new Bundle();
        bundle.putString("comeFrom", "mine");
        talkFragment.setArguments(bundle);

        replaceFragment(R.id.ll_fragment, talkFragment);

        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // While JZVideoPlayer.backPress() returns true, the back press is consumed and the activity stays
        // open.
        if (JZVideoPlayer.backPress()) {
            return;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Released in onPause so that no video keeps playing while another screen covers this one.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_my_talk;
    }
}
