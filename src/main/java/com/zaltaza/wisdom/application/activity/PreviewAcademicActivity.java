/*
 * Displays a PDF whose address arrives in the "url" Intent extra, caching it on disk under a name
 * made from the URL's MD5 hash. If the cached file exists, it is shown at once. Otherwise xUtils
 * downloads it to that path with a progress dialog; on success the same file is shown in the
 * PDFView, and on error the empty view takes its place. The download handle is cancelled in onStop
 * and the download is started again in onStart if the file is still missing.
 */
package com.zaltaza.wisdom.application.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.app.AppConstants;
import com.zaltaza.wisdom.base.BaseCommonActivity;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

import java.io.File;

import org.xutils.common.Callback;
import org.xutils.common.util.MD5;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PreviewAcademicActivity extends BaseCommonActivity {

    private String url;
    @BindView(R.id.customTitle) CustomPageTitleView customTitle;
    @BindView(R.id.ll_empty) LinearLayout llEmpty;
    @BindView(R.id.pdfView) PDFView pdfView;
    /**
     * Directory under AppConstants.FILE_DIR shared by every document opened here; each file in it
     * is named by fileName.
     */
    private String cacheDir = AppConstants.FILE_DIR+"Academic"+ File.separator;
    private String fileName;
    private ProgressDialog progressDialog;
    private Callback.Cancelable downloadTask;

    @Override
    public void initView(Bundle savedInstanceState) {
        Intent intent = this.getIntent();
        if (intent != null) {
            this.url = intent.getStringExtra("url");
            // Hashing the URL gives a stable file name, so reopening the same URL finds the cached
            // file and skips the network.
            fileName = MD5.md5(url);
            File pdf = new File(cacheDir+fileName);
            if(pdf.exists()){
                showPdf(cacheDir+fileName);
            }else{
               downloadPdf(url,cacheDir+fileName);
            }
        }

        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                onBackPressed();
            }
        });
    }

    private void showPdf(String path) {
        pdfView.setVisibility(View.VISIBLE);
        llEmpty.setVisibility(View.GONE);
        pdfView.fromFile(new File(path))
                .enableAnnotationRendering(true)
                .scrollHandle(new DefaultScrollHandle(this))
                .spacing(10)
                .load();
    }

    /**
     * This parameter hides the field of the same name and holds the full file path, not the
     * directory; onDownloaded passes it straight to showPdf.
     */
    private void downloadPdf(String url, String cacheDir) {
        progressDialog = new ProgressDialog(this);
        RequestParams params = new RequestParams(url);
        //设置下载到本地的路径地址
        params.setSaveFilePath(cacheDir);
        //开始下载pdf
        downloadTask = x.http().get(params,new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // Called repeatedly as bytes arrive. Each call re-applies the style and message,
                // shows the dialog, then moves the bar. With total 2,000,000 and current 500,000,
                // the bar sits at a quarter. Both values are cast to int.
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setMessage("正在初始化中...");
                progressDialog.show();
                progressDialog.setMax((int) total);
                progressDialog.setProgress((int) current);
            }

            @Override
            public void onSuccess(File o) {
                // xUtils hands back the saved File, but display uses the path captured by
                // downloadPdf.
                onDownloaded((File) o);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Shows the exception's message as a toast, closes the dialog and puts the empty
                // view in place of the PDF.
                ToastUtils.show(ex.getMessage());
                dismissProgressDialog();
                pdfView.setVisibility(View.GONE);
                llEmpty.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            /**下载成功回调*/
            public void onDownloaded(File pdfFile) {
                ToastUtils.show("加载成功！");
                dismissProgressDialog();
                showPdf(cacheDir);
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_app_academic_preview;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A download cancelled when the screen was left starts again on return.
        if(downloadTask!=null&&downloadTask.isCancelled()&&!new File(cacheDir+fileName).exists()){
            downloadPdf(url,cacheDir+fileName);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        dismissProgressDialog();
        // Cancelling here, together with the check in onStart, lets a download interrupted by
        // leaving the screen start again on return.
        if(downloadTask!=null&&!downloadTask.isCancelled()){
            downloadTask.cancel();
        }
    }

    private void dismissProgressDialog() {
        // The field is set to null only after an actual dismiss; downloadPdf always creates a new
        // dialog, so any kept reference is simply replaced.
        if(progressDialog!=null&&progressDialog.isShowing()){
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
