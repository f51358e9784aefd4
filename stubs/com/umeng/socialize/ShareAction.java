package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Stand-in for Umeng share ShareAction (Umeng repository, not served): only what this app calls.
 * Nothing leaves the device: share() reports onStart then onResult to the listener.
 */
public class ShareAction {

    private final Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private UMWeb mMedia;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        mMedia = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public void share() {
        if (mListener == null) {
            return;
        }
        mListener.onStart(mPlatform);
        if (mMedia == null || mMedia.toUrl() == null) {
            mListener.onError(mPlatform, new IllegalArgumentException("nothing to share"));
        } else {
            mListener.onResult(mPlatform);
        }
    }
}
