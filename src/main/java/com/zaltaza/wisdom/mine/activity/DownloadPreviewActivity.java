/*
 * Shows the PDF of a resource passed in the intent, downloading it first when the file at its
 * stored pdfPath is missing. initView reads the resource and either loads that file into the
 * PDFView or starts a download to a path under AppConstants.FILE_DIR. On success the file is shown
 * and the resource is written back with the new path. On error the empty layout replaces the
 * viewer. onDestroy cancels a running download and dismisses its progress dialog.
 */
package com.zaltaza.wisdom.mine.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.zaltaza.wisdom.app.AppConstants;
import com.zaltaza.wisdom.app.BaseApplication;
import com.zaltaza.wisdom.base.BaseCommonActivity;
import com.zaltaza.wisdom.resource.model.NewResource;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

import java.io.File;

import org.xutils.common.util.MD5;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 描    述：下载之后的课程预览页面
 */
public class DownloadPreviewActivity extends BaseCommonActivity implements OnPageChangeListener, OnPageErrorListener {
    /**
     * Key of the Parcelable NewResource that DownloadActivity puts into the intent for suffix
     * types 1 and 2.
     */
    public static final String RESOURCE_ENTITY_EXTRA = "resourceEntity";

    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private NewResource resource;
    private String pdfPath;
    private ProgressDialog progressDialog;
    /**
     * Handle returned when the download starts, kept so onDestroy can cancel it. It stays null
     * when the file already existed.
     */
    private org.xutils.common.Callback.Cancelable downloadTask;


    @Override
    public int getLayoutRes() {
        return R.layout.activity_mine_download_preview;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // The extra and its pdfPath must be non-null, because new File throws
            // NullPointerException on a null path.
            resource = intent.getParcelableExtra(RESOURCE_ENTITY_EXTRA);
            pdfPath = resource.getPdfPath();
            File pdfFile = new File(resource.getPdfPath());
            if (pdfFile.exists()) {
                loadPdf(pdfPath);
            } else {
                // The file name is the MD5 of the download URL, so the same URL always maps to the
                // same file in the PDF folder.
                downloadPdf(resource.getDownUrl(), AppConstants.FILE_DIR + "PDF" + File.separator + MD5.md5(resource.getDownUrl()) + ".pdf");
            }
        } else {
            showEmptyState();
        }

        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                DownloadPreviewActivity.this.finish();
            }
        });
    }

    /**
     * Shows the viewer and hides the empty layout before loading, the reverse of showEmptyState.
     * Pages get a spacing of 10 and annotations are rendered.
     */
    private void loadPdf(String path) {
        pdfView.setVisibility(View.VISIBLE);
        llEmpty.setVisibility(View.GONE);
        pdfView.fromFile(new File(path))
                .onPageChange((OnPageChangeListener) this)
                .enableAnnotationRendering(true)
                .scrollHandle(new com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle(this))
                .spacing(10)
                .onPageError((OnPageErrorListener) this)
                .load();
    }

    /**
     * The pdfPath parameter shadows the field, so the callbacks below load and save this download
     * path, not the path read in initView.
     */
    private void downloadPdf(String downloadUrl, String pdfPath) {
        progressDialog = new ProgressDialog(DownloadPreviewActivity.this);
        RequestParams request = new RequestParams(downloadUrl);
        request.setSaveFilePath(pdfPath);
        downloadTask = x.http().get(request, new org.xutils.common.Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // The dialog is styled and shown again on every progress call. total and current
                // are cast to int for setMax and setProgress.
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setMessage("亲，努力下载中。。。");
                progressDialog.show();

                progressDialog.setMax((int) total);
                progressDialog.setProgress((int) current);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                Toast.makeText(mContext, "文件出错了！", Toast.LENGTH_SHORT).show();
                // On error the dialog is closed and the empty layout is shown. The resource is not
                // saved.
                progressDialog.dismiss();
                showEmptyState();
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException e) {
            }

            @Override
            public void onSuccess(File result) {
                Toast.makeText(mContext, "加载成功", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
                // insertOrReplace stores the resource with the downloaded path, so the next open
                // finds the file and skips the download.
                loadPdf(pdfPath);
                resource.setPdfPath(pdfPath);
                BaseApplication.getInstance().getDaoSession().getNewResourceDao().insertOrReplace(resource);
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void showEmptyState() {
        pdfView.setVisibility(View.GONE);
        llEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Both checks are needed: neither downloadTask nor progressDialog is set when the file
        // already existed.
        if (downloadTask != null) {
            downloadTask.cancel();
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Page changes and page errors are received but nothing is done with them.
     */
    @Override
    public void onPageChanged(int page, int pageCount) {

    }

    @Override
    public void onPageError(int page, Throwable t) {

    }
}
