/*
 * Checks a server for a newer app version, asks the user whether to update, downloads the APK with
 * a progress notification, then opens the system installer. check() runs the request on an IO
 * thread and handles the reply on the main thread. When the reply offers an update with a
 * non-empty URL, it stores the URL and posts message 1 to mHandler, which shows the dialog. The
 * dialog's update button calls downloadApk(), and on success message 2 clears the notification and
 * calls install(). Fields carry the shared state between these steps, and failures go to the
 * optional listener or a toast.
 */
package com.zaltaza.wisdom.utils.updateapp;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.network.NetworkClient;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.VersionUtil;
import com.wbl.wisdom.R;

import java.io.File;

import me.drakeet.materialdialog.MaterialDialog;

import org.xutils.http.RequestParams;
import org.xutils.x;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AppUpdateUtil {
    /**
     * Optional receiver for failure text; when null, the already-latest case stays silent and a
     * download failure falls back to a toast.
     */
    private OnAppUpdateFailListener onAppUpdateFailListener;

    public interface OnAppUpdateFailListener {
        void onUpdateFailMsg(String msg);
    }


    private Context mContext;
    private File apkFile;
    private String mUrl;
    private String userId;

    private NotificationManager mNotifyManager;
    private NotificationCompat.Builder mBuilder;
    private MaterialDialog materialDialog; //提示框
    private AlertDialog progressAlertDialog;
    private NumberProgressBar progressBar;
    private static final int NOTIFICATION_ID = 0;
    private boolean mIsWifiOnly = true;
    private Subscription subscription;
    private long id = 1;
    private UpdateInfo updateInfo;

    public AppUpdateUtil(Context context) {
        mContext = context;

        // Fixed APK path named after the app in app-specific external storage, reused by every
        // download and passed to install().
        apkFile = new File(mContext.getExternalFilesDir(null), mContext.getString(R.string.app_name) + ".apk");
        userId = (String) SPUtils.get(mContext, "userId", "");
    }

    /**
     * Returns this so the setter can be chained before check().
     */
    public AppUpdateUtil setIsWifiOnly(boolean isWifiOnly) {
        mIsWifiOnly = isWifiOnly;
        return this;
    }

    public void check() {
        // Sends two empty strings plus the current version code, version name and package name;
        // the subscription is kept so cancelCheck() can stop it.
        subscription = NetworkClient.getInstance().createInterceptedService(CheckUpdateApiService.class)
                .getUpdateInfo("", "", VersionUtil.getVersionCode(mContext), VersionUtil.getVersionName(mContext), mContext.getPackageName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<UpdateInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        // A network error only shows the exception message as a toast; the
                        // listener is not called here.
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(BaseResponse<UpdateInfo> response) {
                        // A null response or null data ends without any message.
                        if (response != null) {
                            updateInfo = response.getData();
                            if (updateInfo != null) {
                                // An update is offered only when the flag is set and a download
                                // URL is present; otherwise the listener is told the app is
                                // already the latest version.
                                if (updateInfo.isIsUpdate() && !TextUtils.isEmpty(updateInfo.getDownloadUrl())) {
                                    saveDownInfo();
                                } else {
                                    if (onAppUpdateFailListener != null) {
                                        onAppUpdateFailListener.onUpdateFailMsg("当前已是最新版本");
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                });
    }

    private void saveDownInfo() {

        mUrl = updateInfo.getDownloadUrl();
        // Message 1 makes mHandler show the dialog from updateInfo, so updateInfo must be set
        // before this post.
        mHandler.sendEmptyMessage(1);

    }

    /**
     * 更新提示
     *
     * @param message
     */
    private void showNewVersionWindow(String message, boolean isForceUpdate) {
        materialDialog = new MaterialDialog(mContext)
                .setTitle("发现新版本")
                .setMessage(message);
        // A forced update gets only the update button and ignores outside taps, so the dialog
        // cannot be dismissed without updating; otherwise a cancel button and outside taps close
        // it.
        if (isForceUpdate) {
            materialDialog.setPositiveButton("更新", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    downloadApk();
                }
            });
            materialDialog.setCanceledOnTouchOutside(false);
        } else {
            materialDialog.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    materialDialog.dismiss();
                }
            });
            materialDialog.setPositiveButton("更新", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadApk();
                }
            });
            materialDialog.setCanceledOnTouchOutside(true);
        }
        materialDialog.show();
    }


    private void downloadApk() {
        // Removes any earlier APK so the saved file comes only from this download.
        if (apkFile.exists()) {
            apkFile.delete();
        }
        // Must run before the request because onLoading uses mNotifyManager and mBuilder.
        initNotify();
        RequestParams requestParams = new RequestParams(mUrl);
        requestParams.setSaveFilePath(apkFile.getAbsolutePath());
        requestParams.setCancelFast(true);
        x.http().get(requestParams, new org.xutils.common.Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {
                // Relies on materialDialog having been built by showNewVersionWindow, which is the
                // only caller path here.
                materialDialog.dismiss();
            }

            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // areNotificationsEnabled needs API 24, so older devices skip that check and
                // always post progress.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || mNotifyManager.areNotificationsEnabled()) {
                    // Progress takes ints, so byte counts are cast; for example 3,000,000 of
                    // 12,000,000 bytes shows a bar a quarter full.
                    mBuilder.setProgress((int) total, (int) current, false);
                    mBuilder.setContentText("正在下载");
                    PendingIntent pendingintent = PendingIntent.getActivity(mContext, 0, new Intent(), PendingIntent.FLAG_CANCEL_CURRENT);
                    mBuilder.setContentIntent(pendingintent);
                    // Uses ID 0, the same ID that message 2 cancels.
                    mNotifyManager.notify(0, mBuilder.build());
                }
            }

            @Override
            public void onSuccess(File result) {
                Toast.makeText(mContext, "下载完成", Toast.LENGTH_SHORT).show();
                // Message 2 clears the progress notification and starts the install.
                mHandler.sendEmptyMessage(2);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The listener takes precedence; the toast is shown only when no listener is set.
                if (onAppUpdateFailListener != null) {
                    onAppUpdateFailListener.onUpdateFailMsg("下载失败");
                } else {
                    Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {


            }
        });
    }


    /**
     * Runs on the thread whose looper created it; code 1 shows the update dialog, code 2 finishes
     * the download, and other codes do nothing.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg != null && msg.what == 1) {
                showNewVersionWindow(updateInfo.getVersionMsg(), updateInfo.isForceUpdate());
            } else if (msg != null && msg.what == 2) {
                mBuilder.setProgress(0, 0, false);
                mNotifyManager.cancel(0);
                install(mContext, apkFile);
            }
            // Drops any still-queued message with the same code, so a duplicate post does not show
            // the dialog or start the install twice.
            mHandler.removeMessages(msg.what);
        }
    };


    /**
     * Builds a fresh builder for each download, titled with the app name and using the app's icon
     * as the small icon.
     */
    private void initNotify() {
        mNotifyManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(mContext);
        String filename = mContext.getString(R.string.app_name);
        int smallIconId = mContext.getApplicationInfo().icon;
        mBuilder.setContentTitle(filename).setSmallIcon(smallIconId);
    }


    /**
     * Below API 24 it passes a plain file URI with a new-task flag; from API 24 it passes a
     * FileProvider content URI with a read grant, since file URIs cannot be shared with other apps
     * there. The authority string must match the provider declared in the manifest.
     */
    public static void install(Context context, File file) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            i.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            i.setDataAndType(FileProvider.getUriForFile(context, "com.wbl.wisdom.provider", file), "application/vnd.android.package-archive");
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        context.startActivity(i);
    }


    /**
     * Stops only the version request; a download already started is not tracked here and keeps
     * running.
     */
    public void cancelCheck() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    public void setOnAppUpdateFailListener(OnAppUpdateFailListener onAppUpdateFailListener) {
        this.onAppUpdateFailListener = onAppUpdateFailListener;
    }
}
