/*
 * Runs a splash screen that asks the server for update information on every resume and then either
 * installs a new apk or moves on. The next screen is the main activity when the stored "is_load"
 * flag is true, otherwise the login screen, and the splash finishes either way. An update is
 * downloaded only when the response says so and gives a URL. A downloaded or cached apk is
 * installed only if its package name and signature set match the installed app; otherwise it is
 * deleted and the app moves on. While a download runs, back opens a dialog whose second button
 * cancels the download and closes the screen.
 */
package com.zaltaza.wisdom;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.zaltaza.wisdom.app.AppConstants;
import com.zaltaza.wisdom.base.BaseCommonActivity;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.login.activity.LoginActivity;
import com.zaltaza.wisdom.network.NetworkClient;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.VersionUtil;
import com.zaltaza.wisdom.utils.updateapp.CheckUpdateApiService;
import com.zaltaza.wisdom.utils.updateapp.UpdateInfo;
import com.zaltaza.wisdom.widget.MessageDialog;
import com.wbl.wisdom.R;

import statusbar.helper.StatusBarHelper;

import org.xutils.common.Callback;
import org.xutils.common.Callback.Cancelable;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

public class WelcomeActivity2 extends BaseCommonActivity {


    @BindView(R.id.ll_container)
    RelativeLayout rlContainer;
    private Subscription subscription;
    /**
     * Read once in initView; it decides between MainActivity and LoginActivity in jumpToNext.
     */
    private Boolean isLoaded;
    private UpdateInfo updateInfo;
    private String apkDirectory = AppConstants.FILE_DIR + "APK" + File.separator;
    @BindView(R.id.numberProgressBar)
    NumberProgressBar numberProgressBar;
    @BindView(R.id.tvProgress)
    TextView tvProgress;
    @BindView(R.id.ll_progress)
    LinearLayout llProgress;
    /**
     * Kept so that the exit dialog can cancel a running download.
     */
    private Cancelable downloadCancelable;
    private MessageDialog exitDialog;
    /**
     * Set by the download's onStarted and cleared by its onFinished; it decides whether back opens
     * the exit dialog and whether onResume starts another check.
     */
    private boolean isDownloading = false;

    @Override
    protected void onStop() {
        super.onStop();
        // Unsubscribing drops a pending check result once the activity stops; onResume starts a
        // new check when it returns.
        if (subscription!=null&&!subscription.isUnsubscribed())subscription.unsubscribe();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        //沉浸式代码
        StatusBarHelper.setTransparent(this);
        String packageName = getPackageName();
        // The background image depends on whether the running package name equals the
        // wbl_package_name string resource.
        if (getString(R.string.wbl_package_name).equals(packageName)) {
            rlContainer.setBackgroundResource(R.mipmap.bg_wbl_welcome);
        } else {
            rlContainer.setBackgroundResource(R.mipmap.bg_welcome);
        }
        // Stays hidden until downloadApk starts a download.
        llProgress.setVisibility(View.GONE);
        isLoaded = (Boolean) SPUtils.get(mContext, "is_load", false);
    }


    /**
     * 检查版本
     */
    private void checkUpdate() {
        CheckUpdateApiService apiService = NetworkClient.getInstance().createInterceptedService(CheckUpdateApiService.class);
        // The first two arguments are empty strings; the request sends the installed version code,
        // version name and package name.
        subscription = apiService.getUpdateInfo("", "", VersionUtil.getVersionCode(mContext), VersionUtil.getVersionName(mContext), mContext.getPackageName())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed check shows the error and still moves on, so the user is never
                        // stuck on the splash.
                        Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();
                        jumpToNext();
                    }

                    @Override
                    public void onNext(Object o) {
                        handleUpdateResponse((BaseResponse<UpdateInfo>) o);

                    }
                });

    }

    /**
     * A download starts only when the response, its data and isUpdate are all set and the URL is
     * non-empty; every other case calls jumpToNext.
     */
    public void handleUpdateResponse(BaseResponse<UpdateInfo> response) {


        if (response != null) {
            updateInfo = response.getData();
            if (updateInfo != null ) {
                if (updateInfo.isIsUpdate()) {
                    if (!TextUtils.isEmpty(updateInfo.getDownloadUrl())){//有apkURL，才会去下载，不然直接去下页
                        downloadApk();
                    }else {
                        jumpToNext();
                    }

                } else {
                    jumpToNext();
                }
            }else {
                jumpToNext();
            }

        } else {
            jumpToNext();
        }
    }


    private void downloadApk() {//下载apk
        // The file name is the app name followed by the version name, such as "App" and "2.1.2"
        // giving "App2.1.2.apk". A matching file that is already complete is installed without
        // downloading again.
        File apkFile = new File(apkDirectory, updateInfo.getAppName() + updateInfo.getVersionName() + ".apk");
        if (apkFile.exists() && isSignedLikeThisApp(apkFile)) {
            installApk(mContext, apkFile);
        } else {
            // A file that fails the signature check is deleted so that the download writes a fresh
            // copy.
            if (apkFile.exists()) {
                apkFile.delete();
            }
            llProgress.setVisibility(View.VISIBLE);
            RequestParams requestParams = new RequestParams(updateInfo.getDownloadUrl());
            requestParams.setSaveFilePath(apkFile.getAbsolutePath());
            requestParams.setCancelFast(true);
            downloadCancelable = x.http().get(requestParams, new Callback.ProgressCallback<File>() {
                @Override
                public void onSuccess(File o) {
                    installFromCallback(o);
                }


                @Override
                public void onCancelled(Callback.CancelledException cex) {


                }

                // Cancellation does nothing: the exit dialog that cancels also finishes. A failed
                // download shows the error and continues, like a failed check.
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Toast.makeText(mContext, ex.getMessage(), Toast.LENGTH_SHORT).show();
                    jumpToNext();

                }

                @Override
                public void onFinished() {
                    // Runs when the request ends, so back returns to its default handling.
                    isDownloading = false;

                }

                @Override
                public void onStarted() {
                    isDownloading = true;

                }

                @Override
                public void onLoading(long total, long current, boolean isDownloading) {
                    // current and total are byte counts. For 512 of 2048, the text is 512 * 100 /
                    // 2048 = 25, shown as "25%"; multiplying before dividing keeps long integer
                    // division from giving 0.
                    numberProgressBar.setProgress((int) current);
                    numberProgressBar.setMax((int) total);
                    tvProgress.setText(current * 100 / total + "%");

                }

                @Override
                public void onWaiting() {

                }

                private void installFromCallback(File resource) {//安装apk
                    // The downloaded file gets the same signature check as a cached one before it
                    // is installed.
                    if (resource != null && isSignedLikeThisApp(resource)) {
                        installApk(mContext, resource);
                    } else {
                        if (resource != null && resource.exists()) {
                            resource.delete();
                        }
                        jumpToNext();
                    }
                }
            });
        }


    }

    /**
     * Returns true only when the archive parses, carries at least one signature, has this app's
     * package name, and its signature set equals the installed app's set; if the installed package
     * is not found, it returns false.
     */
    private boolean isSignedLikeThisApp(File apkFile) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Comparing sets ignores the order of the signatures.
            return installed.signatures != null
                    && new HashSet<>(Arrays.asList(installed.signatures)).equals(new HashSet<>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    /**
     * Dismisses any open exit dialog, then opens the package installer. Below Android N it passes
     * a file URI; from N on, file URIs cannot be shared with other apps, so it passes a
     * FileProvider content URI with temporary read permission.
     */
    public void installApk(Context context, File apkFile) {
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.setDataAndType(Uri.fromFile(apkFile),
                    "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            Uri apkUri = FileProvider.getUriForFile(context,
                    "com.wbl.wisdom.provider",  //与清单文件中的<provider>中增加 android:authorities
                    apkFile);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            //授予目录临时共享权限
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        }
        context.startActivity(intent);
    }


    /**
     * finish is called so that back from the next screen does not return to the splash.
     */
    private void jumpToNext() {
        if (isLoaded != null && isLoaded) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            startActivity(new Intent(mContext, LoginActivity.class));
        }
        finish();
    }

    @Override
    public void finish() {
        super.finish();
    }


    @Override
    public int getLayoutRes() {
        return R.layout.activity_welcome;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed only while a download runs; otherwise the default handling applies.
            if (isDownloading) {
                showExitDialog();
                return true;
            } else {

                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showExitDialog() {
        exitDialog = new MessageDialog(mContext, "", "取消", "确定", "App需要更新才能正常使用，确定退出更新？");
        exitDialog.setTitleShow(false);
        exitDialog.show();
        // Only the second button has a listener here: it cancels an unfinished download and closes
        // the splash without moving on.
        exitDialog.setBtn2ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//取消更新并退出
                if (downloadCancelable != null && !downloadCancelable.isCancelled()) {
                    downloadCancelable.cancel();
                }
                exitDialog.dismiss();
                finish();


            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because the check runs in onResume, it repeats each time the activity returns to the
        // foreground, e.g. after leaving the installer, but not while the apk is downloading.
        if (!isDownloading) {
            checkUpdate();
        }
    }
}
