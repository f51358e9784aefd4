/*
 * Opens a PDF resource handed over in the launching intent, reading it from a cache file named
 * after the MD5 of its download URL and downloading it first, with a progress dialog, when the
 * file is absent. The toolbar icons open the detail screen, toggle the collect flag through the
 * resource API, open comments, or record the cached file in the local greenDAO table. isCollect is
 * shared state: initView seeds it from the resource, a collect response overwrites it, and
 * onBackPressed posts it back with the raised browse count in a ResourceBrowsEvent. onDestroy
 * releases the pending request, the download and any dialog still showing.
 */
package com.zaltaza.wisdom.resource.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.app.AppConstants;
import com.zaltaza.wisdom.app.BaseApplication;
import com.zaltaza.wisdom.base.BaseCommonActivity;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.greendao.gen.DaoSession;
import com.zaltaza.wisdom.greendao.gen.NewResourceDao;
import com.zaltaza.wisdom.network.NetworkClient;
import com.zaltaza.wisdom.resource.api.ResourceApi;
import com.zaltaza.wisdom.resource.model.NewResource;
import com.zaltaza.wisdom.resource.model.ResouceCheckCollectResult;
import com.zaltaza.wisdom.resource.model.ResourceBrowsEvent;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.common.util.MD5;
import org.xutils.http.RequestParams;

import rx.Subscriber;
import rx.Subscription;

public class PdfActivity extends BaseCommonActivity implements OnPageChangeListener, OnPageErrorListener {

    /**
     * Keys a caller uses to pass the resource entity, its download URL and its list position.
     */
    public static final String EXTRA_RESOURCE_ENTITY = "resourceEntity";
    public static final String EXTRA_DOWN_URL = "downUrl";
    public static final String EXTRA_POSITION = "position";
    private static final String TAG = "Pdf";
    /**
     * Cached PDFs sit in a PDF subfolder of the app's file directory; the trailing separator lets
     * file names be appended directly.
     */
    private static final String PDF_DIR = AppConstants.FILE_DIR + "PDF" + File.separator;
    @BindView(R.id.customTitle)
    CustomPageTitleView customPageTitleView;
    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.ic_discuss)
    ImageView icDiscuss;
    @BindView(R.id.iv_downLoad)
    ImageView ivDownLoad;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    private String fileName;
    private String downUrl;
    private int page = 1;
    private ProgressDialog progressDialog;
    private ResourceApi service;
    private Subscription subscription;
    /**
     * Above 0 means collected; it picks the icon and is sent back to the caller on exit.
     */
    private int isCollect;
    private String resourceName;
    private int resourceId;
    /**
     * A value of exactly 1 blocks opening the comment screen.
     */
    private int isProhibit;

    private NewResource resource;
    private DaoSession daoSession;
    private NewResourceDao resourceDao;
    /**
     * List position of the resource in the caller, echoed back unchanged in the
     * ResourceBrowsEvent.
     */
    private int position;
    private int browseCount;
    /**
     * Handle to the running download, kept so onDestroy can cancel it.
     */
    private Callback.Cancelable downloadTask;

    @Override
    public void initView(Bundle savedInstanceState) {
        // The DAO is fetched before anything else because saveToDatabase reads and writes through
        // resourceDao.
        daoSession = BaseApplication.getInstance().getDaoSession();
        resourceDao = daoSession.getNewResourceDao();

        Intent intent = getIntent();
        if (intent != null) {
            resource = intent.getParcelableExtra(EXTRA_RESOURCE_ENTITY);
            downUrl = intent.getStringExtra(EXTRA_DOWN_URL);
            position = intent.getIntExtra(EXTRA_POSITION, 0);
            // Count as received; onBackPressed reports it plus one.
            browseCount = resource.getBrowseCount();
            downUrl = intent.getStringExtra(EXTRA_DOWN_URL);
            // The Long id is turned into an int through its decimal text, e.g. 42L becomes "42"
            // and then 42; an id beyond int range would throw NumberFormatException here.
            resourceId = Integer.valueOf(resource.getId() + "");
            resourceName = resource.getName();
            isCollect = resource.getIsCollect();
            isProhibit = resource.getIsProhibit();
        }
        // The icon shows the received flag before any network call is made.
        updateCollectIcon();
        // local file name derived from the download url
        fileName = MD5.md5(downUrl) + ".pdf";
        // Because the name is a hash of the URL, the same URL always maps to the same file, so a
        // second open of the resource reuses the cached copy instead of downloading again.
        File file = new File(PDF_DIR + fileName);
        if (file.exists()) {
            showPdf(PDF_DIR + fileName);
        } else {
            downloadPdf(downUrl, PDF_DIR + fileName);
        }
        // The back arrow goes through onBackPressed so the browse event is still posted.
        customPageTitleView.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                onBackPressed();
            }
        });
    }

    /**
     * Any positive flag shows wb_icon_sc; zero or a negative value shows wb_icon_sc_s.
     */
    private void updateCollectIcon() {
        if (isCollect > 0) {
            ivCollect.setImageResource(R.mipmap.wb_icon_sc);
        } else {
            ivCollect.setImageResource(R.mipmap.wb_icon_sc_s);
        }
    }

    /**
     * Downloads url with the xUtils HTTP client, which writes the body to path; on success that
     * same path is rendered.
     */
    private void downloadPdf(String url, final String path) {
        // A new dialog is stored in the shared field but only shown once the first progress report
        // arrives.
        progressDialog = new ProgressDialog(this);
        RequestParams requestParams = new RequestParams(url);
        requestParams.setSaveFilePath(path);
        downloadTask = org.xutils.x.http().get(requestParams, new Callback.ProgressCallback<File>() {
            @Override
            public void onSuccess(File result) {
                ToastUtils.show("加载成功!");
                progressDialog.dismiss();
                showPdf(path);
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // Each progress report reapplies style and message and calls show again; total and
                // current byte counts are narrowed to int for the dialog.
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setMessage("正在初始化中...");
                progressDialog.show();
                progressDialog.setMax((int) total);
                progressDialog.setProgress((int) current);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed download shows the exception message and switches to the empty
                // placeholder instead of the PDF view.
                ex.printStackTrace();
                ToastUtils.show(ex.getMessage());
                progressDialog.dismiss();
                showEmptyView();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onWaiting() {

            }
        });
    }

    private void showEmptyView() {
        pdfView.setVisibility(View.GONE);
        llEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * Renders the file with annotation rendering, a draggable scroll handle and 10 spacing between
     * pages, routing page changes and page errors to this activity's listener methods; the casts
     * only pick which interface is passed.
     */
    private void showPdf(String path) {
        pdfView.setVisibility(View.VISIBLE);
        llEmpty.setVisibility(View.GONE);
        pdfView.fromFile(new File(path))
                .onPageChange((OnPageChangeListener) this)
                .enableAnnotationRendering(true)
                .scrollHandle(new DefaultScrollHandle(this))
                .spacing(10)
                .onPageError((OnPageErrorListener) this)
                .load();
    }

    @Override
    public void onPageChanged(int page, int pageCount) {

    }

    @Override
    public void onPageError(int page, Throwable t) {
        // Only the page number is logged; the throwable is not passed on to the log.
        Log.e(TAG, "Cannot load page " + page);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_pdf;
    }


    /**
     * One handler for the four toolbar icons; the binding class wires each icon to it.
     */
    @OnClick({R.id.iv_more, R.id.iv_collect, R.id.ic_discuss, R.id.iv_downLoad})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_more:
                // The detail screen gets the resource id and list position, and this screen
                // finishes, so leaving through this path posts no ResourceBrowsEvent.
                Intent detailIntent = new Intent(mContext, ResourceDetailActivity2.class);
                detailIntent.putExtra("params", resourceId);
                detailIntent.putExtra("position", position);
                startActivity(detailIntent);
                finish();
                break;
            case R.id.iv_collect:
                // Requests the opposite of the current flag: 0 when collected, 1 otherwise.
                toggleCollect(isCollect > 0 ? 0 : 1);
                break;
            case R.id.ic_discuss:
                // Comments are refused with a toast only when isProhibit is exactly 1; any other
                // value opens the comment screen.
                if (isProhibit == 1) {
                    ToastUtils.show("当前资源处于禁言状态，无法评论！");
                } else {
                    Intent intent = new Intent(mContext, ResourceCommentActivity.class);
                    intent.putExtra("resourceId", resourceId);
                    intent.putExtra("resourceTitle", resourceName);
                    mContext.startActivity(intent);
                }
                break;
            case R.id.iv_downLoad:
                saveToDatabase();
                break;
            default:
                break;
        }
    }

    /**
     * Saving only records the resource with its file path, and only when the PDF exists in
     * PDF_DIR.
     */
    private void saveToDatabase() {
        // Nothing is saved while the cache file is missing, e.g. while a download is still running
        // or after it failed.
        if (!new File(PDF_DIR + fileName).exists()) {
            ToastUtils.show("文件尚未下载完成，无法保存");
            return;
        }
        // Only when no row exists for this id are the save time and download URL stamped onto the
        // resource; for an existing row they stay as the passed-in resource carries them.
        Long id = resource.getId();
        NewResource entity = resourceDao.loadByRowId(id);
        if (entity == null) {
            resource.setTime(System.currentTimeMillis());
            resource.setDownUrl(downUrl);
        }
        ToastUtils.show("已下载，请到我的-我的下载中查看");
        // The cache path is set every time, and insertOrReplace overwrites a row with the same key
        // rather than adding another, so repeated taps keep one record.
        resource.setPdfPath(PDF_DIR + fileName);
        resourceDao.insertOrReplace(resource);
    }


    /**
     * Sends the requested action with the stored user id and token; the request runs on the IO
     * scheduler and results arrive on the main thread, where the dialog and icon can be touched.
     */
    private void toggleCollect(final int action) {
        if (service == null) {
            service = NetworkClient.getInstance().createWrappedService(ResourceApi.class);
        }
        subscription = service.collectResource((String) SPUtils.get(mContext, "userId", ""),
                TokenUtils.getToken(), resourceId + "", action)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<ResouceCheckCollectResult>>() {

                    @Override
                    public void onStart() {
                        // onStart runs on the subscribing thread before the request, and the new
                        // dialog replaces the one in the shared field, so onDestroy dismisses
                        // whichever dialog was created last.
                        progressDialog = ProgressDialog.show(mContext, "", "正在加载...", true, false);

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error only the dialog closes; isCollect and the icon keep their
                        // previous values.
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onNext(BaseResponse<ResouceCheckCollectResult> collectResult) {
                        progressDialog.dismiss();
                        // Any response, whatever its body, adopts the requested action as the new
                        // flag and refreshes the icon.
                        isCollect = action;
                        updateCollectIcon();
                        // With action 0 the first toast shows; with action 1 the inner check
                        // always passes, since isCollect was just set to 1, so the second toast
                        // shows.
                        if (action == 0) {
                            ToastUtils.show("收藏成功");
                        } else {
                            if (isCollect > 0) {
                                ToastUtils.show("取消收藏成功");
                            }
                        }
                    }
                });
    }


    @Override
    public void onBackPressed() {

        // Reports the position, the browse count plus one and the current flag before finishing,
        // e.g. a count of 7 is sent as 8.
        EventBus.getDefault().post(new ResourceBrowsEvent(position, browseCount + 1, isCollect));


        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing keeps onNext and onError from running after the screen is gone; the
        // download is cancelled only if still active, then any dialog still on screen is
        // dismissed.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        if (downloadTask != null && !downloadTask.isCancelled()) {
            downloadTask.cancel();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
