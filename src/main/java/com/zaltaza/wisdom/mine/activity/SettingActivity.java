/*
 * Settings screen that shows the combined size of the app's cache and file directories, clears
 * them on request, opens the platform-info and suggestion screens, and logs the user out. Clicks
 * arrive through onViewClicked. A logout click is posted to LogoutHandler, which shows a
 * confirmation dialog on a later pass of the main message loop. Confirming the dialog wipes stored
 * data on a background thread, clears the push alias, stops push, closes every activity held by
 * ActivityCollector and starts LoginActivity in a new task.
 */
package com.zaltaza.wisdom.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.zaltaza.wisdom.app.BaseApplication;
import com.zaltaza.wisdom.base.BaseCommonActivity;
import com.zaltaza.wisdom.login.activity.LoginActivity;
import com.zaltaza.wisdom.utils.ActivityCollector;
import com.zaltaza.wisdom.utils.DataCleanManager;
import com.zaltaza.wisdom.utils.FileInfoUtils;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.zaltaza.wisdom.widget.MessageDialog;
import com.wbl.wisdom.R;

import java.lang.ref.WeakReference;

public class SettingActivity extends BaseCommonActivity {

    @BindView(R.id.ll_aboutPlat)
    LinearLayout llAboutPlat;
    @BindView(R.id.ll_suggest)
    LinearLayout llSuggest;
    @BindView(R.id.ll_clearCache)
    LinearLayout llClearCache;
    @BindView(R.id.tv_cacheSize)
    TextView tvCacheSize;
    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.ll_exitLogin)
    LinearLayout llExitLogiun;
    /**
     * Created in initView and emptied of pending messages in onDestroy; it reaches the activity
     * only through a weak reference.
     */
    private LogoutHandler logoutHandler;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView( Bundle savedInstanceState) {
        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
        logoutHandler = new LogoutHandler(this);
        // Fills tvCacheSize once when the screen opens; after that it is measured again only after
        // a clear.
        updateCacheSize();
    }

    /**
     * Sums three directories and shows the total as formatted text. Each size starts at 0 and
     * stays 0 if its measurement throws, so one failing directory does not hide the others; for
     * example 2 MB external cache, 1 MB cache and an unreadable files directory display as 3 MB.
     */
    private void updateCacheSize() {
        long externalCacheSize = 0L;
        long cacheSize = 0L;
        long fileSize = 0L;
        // External cache is measured only when external storage is mounted; otherwise it counts as
        // 0.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                externalCacheSize = FileInfoUtils.getFileSize(getExternalCacheDir());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            cacheSize = FileInfoUtils.getFileSize(getCacheDir());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            fileSize = FileInfoUtils.getFileSize(getFilesDir());
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvCacheSize.setText(FileInfoUtils.FormatFileSize(externalCacheSize + cacheSize + fileSize));
    }

    @OnClick({R.id.ll_aboutPlat, R.id.ll_suggest, R.id.ll_clearCache, R.id.ll_exitLogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_aboutPlat:
                startActivity(new Intent(mContext, PlatformInfoActivity.class));
                break;
            case R.id.ll_suggest:
                startActivity(new Intent(mContext, SuggestActivity.class));
                break;
            case R.id.ll_clearCache:
                // Runs cleanInternalCache, cleanExternalCache and cleanFiles on the main thread in
                // turn, then re-measures so the label shows whatever is left.
                DataCleanManager.cleanInternalCache(this);
                DataCleanManager.cleanExternalCache(this);
                DataCleanManager.cleanFiles(this);
                updateCacheSize();
                break;
            case R.id.ll_exitLogin:
                // Logout is routed through the handler with what 0, the only code LogoutHandler
                // acts on.
                logoutHandler.sendEmptyMessage(0);
                break;
        }
    }

    /**
     * Static and holding a weak reference, so a queued message does not keep a finished activity
     * alive; a message arriving after the activity has been collected is dropped.
     */
    private static class LogoutHandler extends Handler {
        private WeakReference<SettingActivity> activityRef;

        public LogoutHandler(SettingActivity activity) {
            activityRef = new WeakReference<SettingActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SettingActivity activity = activityRef.get();
            if (activity == null || msg == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    activity.showLogoutDialog();
                    break;
            }
        }
    }

    public void showLogoutDialog() {
        // Any exception while building or showing the dialog is swallowed, and logout then simply
        // does not start.
        try {
            // Button 2 is the confirming action, and the title is hidden.
            MessageDialog messageDialog = new MessageDialog(mContext, "提示", "取消", "确定", "确定退出登录？", false);
            messageDialog.setTitleShow(false);
            messageDialog.show();
            messageDialog.setBtn2ClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The isShowing check makes a tap on an already dismissed dialog do nothing.
                    if (messageDialog != null && messageDialog.isShowing()) {
                        showLoadingDialog();
                        // clearAllData only starts its thread, so the steps below run while the
                        // wipe may still be in progress.
                        clearAllData();//清除所有数据
                        //   设置空别名
                        JPushInterface.setAlias(mContext, 100, "");
                        //  停止调用push接口
                        JPushInterface.stopPush(BaseApplication.getContext());
                        dismissLoadingDialog();
                        // Written here and again at the end of clearAllData's thread, because that
                        // thread clears all preferences; its final write keeps the flag false
                        // after the wipe.
                        SPUtils.put(BaseApplication.getContext(), "isFirstIn", false);

                        ActivityCollector.removeAllActivity();//移除所有活动
                        Intent toLogin = new Intent(BaseApplication.getContext(), LoginActivity.class);
                        // NEW_TASK is needed because the start comes from the application context
                        // rather than this activity; CLEAR_TOP closes activities above an existing
                        // LoginActivity in its task.
                        toLogin.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        BaseApplication.getContext().startActivity(toLogin);
                        messageDialog.dismiss();
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /*
        清除所有信息
     */
    public void clearAllData() {
        // The work runs on a new thread using the application context, so it keeps running after
        // ActivityCollector closes this activity. SPUtils.clear empties stored settings, and
        // isFirstIn is then written back as false.
        new Thread(new Runnable() {
            @Override
            public void run() {
                DataCleanManager.cleanInternalCache(BaseApplication.getContext());
                DataCleanManager.cleanExternalCache(BaseApplication.getContext());
                DataCleanManager.cleanSharedPreference(BaseApplication.getContext());
                DataCleanManager.cleanFiles(BaseApplication.getContext());
                SPUtils.clear(BaseApplication.getContext());
                SPUtils.put(BaseApplication.getContext(), "isFirstIn", false);
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued logout message so it cannot reach the handler after the screen is gone.
        logoutHandler.removeCallbacksAndMessages(null);
    }
}
