/*
 * Shows one resource's detail screen. On start it asks ResourceDetailPresenter for the resource,
 * and showResourceDetail rebuilds the RecyclerView as a media header row, an intro card and the
 * first page of comments; further comment pages arrive through load-more. The title's right button
 * opens a CollectPopupWindow whose buttons come back to onClick, either to toggle collection or to
 * download the file, and presenter callbacks then update the intro card or start the download.
 * Documents are opened by requesting a converted PDF and handing it to PdfActivity. Finished
 * downloads are recorded with greenDAO so a repeat is only reported, and going back posts a
 * ResourceBrowsEvent for the list.
 */
package com.zaltaza.wisdom.resource.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.app.AppConstants;
import com.zaltaza.wisdom.app.BaseApplication;
import com.zaltaza.wisdom.application.model.AudioResource;
import com.zaltaza.wisdom.application.model.ImgResource;
import com.zaltaza.wisdom.base.BaseActivity;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.greendao.gen.DaoSession;
import com.zaltaza.wisdom.greendao.gen.NewResourceDao;
import com.zaltaza.wisdom.resource.adapter.ResourceDetailAdapter;
import com.zaltaza.wisdom.resource.presenter.ResourceDetailPresenter;
import com.zaltaza.wisdom.resource.model.DocumentResource;
import com.zaltaza.wisdom.resource.model.IntroResource;
import com.zaltaza.wisdom.resource.model.NewResource;
import com.zaltaza.wisdom.resource.model.ResouceCheckCollectResult;
import com.zaltaza.wisdom.resource.model.ResourceBrowsEvent;
import com.zaltaza.wisdom.resource.model.ResourceComment;
import com.zaltaza.wisdom.resource.model.ResourceCommentEvent;
import com.zaltaza.wisdom.resource.model.ResourceCommentResult;
import com.zaltaza.wisdom.resource.model.ResourceDetail;
import com.zaltaza.wisdom.resource.model.ResourceDetailMulti;
import com.zaltaza.wisdom.resource.model.VideoResource;
import com.zaltaza.wisdom.resource.model.ZipResource;
import com.zaltaza.wisdom.resource.view.ResourceDetailView;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.zaltaza.wisdom.widget.CollectPopupWindow;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.Callback;
import org.xutils.common.util.MD5;
import org.xutils.http.RequestParams;

import rx.Observable;
import rx.functions.Action1;

public class ResourceDetailActivity2 extends BaseActivity<ResourceDetailPresenter, ResourceDetailView> implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener,ResourceDetailView{
    /**
     * Intent extra keys: paramsKey carries the resource id, read with getInt, and positionKey
     * carries the row position in the caller's list.
     */
    public static final String paramsKey = "params";
    public static final String introKey = "KEY_INTRO";
    public static final String positionKey = "position";
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    /**
     * Record built from the latest detail response. It is what gets saved with greenDAO after a
     * download, passed to PdfActivity and reported on back; it stays null until showResourceDetail
     * has run.
     */
    private NewResource resourceRecord;
    private String userId;
    private int resourceId;
    private IntroResource introResource;
    private ResourceDetailAdapter adapter;
    /**
     * Backing list handed to the adapter. Type codes used here: 1 document, 3 video, 4 audio, 5
     * image or cover, 6 zip, 7 comment, 8 intro card, 9 empty-comments placeholder.
     */
    private List<ResourceDetailMulti> items;
    /**
     * Collect count and action are captured in checkCollect and read back in onCheckCollectResult,
     * which applies them when the presenter answers.
     */
    private int collectCount;
    private int pendingCollectAction;//待请求的收藏结果
    private CollectPopupWindow collectPopup;
    /**
     * Source URL and saved name for downloadPdfFile. They are set per media type in
     * showResourceDetail, and for documents they are overwritten by onDownUrlReceived.
     */
    private String fileUrl, fileName;
    /**
     * Every download is saved in this directory, whatever its type.
     */
    private static final String pdfDirPath = AppConstants.FILE_DIR + "PDF" + File.separator;
    private DaoSession daoSession;
    private NewResourceDao newResourceDao;
    private int position;
    private ProgressDialog progressDialog;
    /**
     * Browse count as the server returned it; the record and the back event both use it plus one
     * to count this view.
     */
    private int browseCount;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Next comment page to request, starting at 1. showComments advances it only after a full
     * page.
     */
    private int commentPage = 1;
    /**
     * Index of the intro card in items: showResourceDetail adds exactly one header row at 0 before
     * the intro, so the intro lands at 1.
     */
    private int selectedIndex = 1;

    @NonNull
    @Override
    protected PresenterFactory<ResourceDetailPresenter> getPresenterFactory() {
        return new PresenterFactory<ResourceDetailPresenter>() {
            @NonNull
            @Override
            public ResourceDetailPresenter create() {
                return new ResourceDetailPresenter();
            }
        };
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_resource_detail2;
    }

    @Override
    public void initView() {
        // initRecyclerView must run before setListeners and before any presenter callback, since
        // both use adapter and items.
        initRecyclerView();
        userId = (String) SPUtils.get(mContext, "userId", "");
        Bundle extras = getIntent().getExtras();
        // Reads the id as an int; ResourceSubjectActivity stores an Integer under the same key.
        // position falls back to 0 when absent.
        resourceId = extras.getInt(paramsKey);
        position = getIntent().getIntExtra(positionKey, 0);
        loadResourceDetail();

        setListeners();
    }

    private void setListeners() {
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(this);
        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                onBackPressed();
            }
        });

        customTitle.setOnRightClickListener(new CustomPageTitleView.OnRightClickListener() {
            @Override
            public void onRightClick() {
                // The button does nothing until the detail has loaded and introResource exists.
                if (introResource != null) {
                    int isCollect = introResource.getIsCollect();
                    showCollectPopup(isCollect);
                }
            }
        });
    }


    private void showCollectPopup(int isCollect) {
        // Only one popup at a time: a new one is built with the current collect flag only when
        // none is showing. This activity is passed as the popup's click listener, so its buttons
        // arrive in onClick.
        if (collectPopup == null || !collectPopup.isShowing()) {
            collectPopup = new CollectPopupWindow(mContext, this, isCollect == 0);
            collectPopup.showAtLocation(llContainer, Gravity.BOTTOM, 0, 0);
        }
    }

    private void dismissCollectPopup() {
        // Expects collectPopup to exist; it is created only in showCollectPopup.
        if (collectPopup.isShowing()) {
            collectPopup.dismiss();
        }
    }

    private void loadResourceDetail() {
        // The answer arrives in showResourceDetail, which also delivers the first comment page.
        mPresenter.onGetResourceShow(userId, TokenUtils.getToken(), resourceId);
    }

    private void showComments(List<ResourceComment> list) {
        if (list != null && list.size() > 0) {
            // Each comment becomes a type 7 row appended after the header and intro rows.
            Observable.from(list).subscribe(new Action1<ResourceComment>() {
                @Override
                public void call(ResourceComment comment) {
                    items.add(new ResourceDetailMulti(7, comment));
                }
            });
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
            // A page holds 10 rows, so a full page means more may follow and the counter advances
            // for the next load-more request, while a shorter page ends paging. Example: pages of
            // 10 and then 4 rows request pages 1 and 2, and load-more is switched off after the
            // second.
            if (list.size() == 10) {
                commentPage++;
                if (!adapter.isLoadMoreEnable()) adapter.setEnableLoadMore(true);
            } else {
                adapter.setEnableLoadMore(false);
            }
        } else {
            adapter.setEnableLoadMore(false);
            // Only an empty first page adds the type 9 placeholder; an empty later page just stops
            // load-more.
            if (1 == commentPage) {
                //添加评论为空布局
                adapter.addData(new ResourceDetailMulti(9));
            }
        }
    }


    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        items = new ArrayList<>();
        adapter = new ResourceDetailAdapter(items);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the page held in commentPage. The rows come back through showCommentResult into
        // showComments.
        mPresenter.onGetResourceComments(userId, TokenUtils.getToken(), resourceId, commentPage);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int index) {
        // Only document (1) and video (3) rows react to taps; other types fall through the switch.
        ResourceDetailMulti multiEntity = items.get(index);
        int itemType = multiEntity.getItemType();
        switch (itemType) {
            case 1:
                //文档
                DocumentResource documentResource = multiEntity.getDocumentResource();
                // Starts a request for a converted file. The presenter answers in openPdfViewer or
                // showLoadFailure, and both dismiss the dialog shown here.
                loadTranscodingUrl(documentResource.getLink(), documentResource.getSuffixType(), documentResource.getSuffix(), documentResource.getPdfLink());
                break;
            case 3:
                //视频播放页面
                VideoResource videoResource = multiEntity.getVideoResource();
                Intent intent = new Intent(mContext, AdvancedPlayActivity.class);
                intent.putExtra("videoUrl", videoResource.getVideoUrl());
                intent.putExtra("videoName", videoResource.getVideoName());
                startActivity(intent);
                break;
        }
    }

    private void loadTranscodingUrl(String link, String suffixType, String suffix, String pdfLink) {
        showProgressDialog();
        mPresenter.onGetResourceTransCodingUrl(userId, TokenUtils.getToken(), resourceId, suffix, suffixType, link, pdfLink);
    }

    public void checkCollect(int collectCount, int action) {
        showProgressDialog();
        // Action and count are stored before the request because onCheckCollectResult applies them
        // from these fields.
        this.pendingCollectAction = action;
        this.collectCount = collectCount;
        mPresenter.onCheckCollect(userId, TokenUtils.getToken(), resourceId, action);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregistration in onDestroy so ResourceCommentEvent
        // reaches onEvent only while this screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(ResourceCommentEvent commentEvent) {
        // Only an event whose message equals this exact string triggers a reload. commentPage is
        // reset so the refreshed detail starts comments again from page 1.
        if (commentEvent != null && "评价成功".equals(commentEvent.getMsg())) {
            commentPage = 1;
            loadResourceDetail();
        }
    }

    @Override
    public void onBackPressed() {
        // With the popup open, back only closes it and the screen stays.
        if (collectPopup != null && collectPopup.isShowing()) {
            dismissCollectPopup();
        } else {
            // Passes the list position, this view counted as one more browse, and the current
            // collect state back to the list. RESULT_OK makes
            // ResourceSubjectActivity reload.
            if (resourceRecord != null) {
                EventBus.getDefault().post(new ResourceBrowsEvent(position, browseCount + 1 ,resourceRecord.getIsCollect()));
            }
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    public void loadSuccess() {

    }

    @Override
    public void loadFail() {

    }

    @Override
    public void showResourceDetail(ResourceDetail resourceDetail) {
        // Clears the rows before rebuilding, so a reload after a new comment replaces the list
        // rather than adding to it.
        adapter.replaceData(new ArrayList<ResourceDetailMulti>());
        String suffixType = resourceDetail.getSuffixType();

        browseCount = resourceDetail.getBrowseCount();
        // The record mirrors the detail and stores browseCount + 1 to count this view; for
        // example, 41 from the server becomes 42.
        resourceRecord = new NewResource();
        resourceRecord.setId((long) resourceId);
        resourceRecord.setName(resourceDetail.getName());
        resourceRecord.setIsCollect(resourceDetail.getIsCollect());
        resourceRecord.setIsProhibit(resourceDetail.getIsProhibit());
        resourceRecord.setSuffix(resourceDetail.getSuffix());
        resourceRecord.setSuffixType(resourceDetail.getSuffixType());
        resourceRecord.setBrowseCount(browseCount+1);

        // suffixType picks the header row: 5 image, 3 video, 1 or 2 document, 4 audio, 6 zip, and
        // anything else shows the cover as an image. Non-document types set fileUrl and fileName
        // for a later download, while documents keep link and pdfLink on the record because their
        // download URL must be requested first.
        if ("5".equals(suffixType)) {
            fileUrl = resourceDetail.getFile();
            fileName = resourceDetail.getName();
            items.add(new ResourceDetailMulti(5, new ImgResource(resourceDetail.getFile())));
        } else if ("3".equals(suffixType)) {//视频
            fileUrl = resourceDetail.getFile();
            fileName = resourceDetail.getName();
            items.add(new ResourceDetailMulti(3, new VideoResource(resourceDetail.getName(), resourceDetail.getFile(), resourceDetail.getVideoCover())));
        } else if ("1".equals(suffixType) || "2".equals(resourceDetail.getSuffixType())) {//文档
            resourceRecord.setLink(resourceDetail.getLink());
            resourceRecord.setPdfLink(resourceDetail.getPdfLink());
            items.add(new ResourceDetailMulti(1, new DocumentResource(resourceDetail.getCover(), resourceDetail.getFile(), resourceDetail.getLink(), resourceDetail.getSuffixType(), resourceDetail.getSuffix(), resourceDetail.getPdfLink())));
        } else if ("4".equals(suffixType)) {//音频
            fileUrl = resourceDetail.getFile();
            fileName = resourceDetail.getName();
            items.add(new ResourceDetailMulti(4, new AudioResource(resourceDetail.getCover(), resourceDetail.getFile())));
        } else if ("6".equals(suffixType)) {//zip 包
            fileUrl = resourceDetail.getFile();
            fileName = resourceDetail.getName();
            items.add(new ResourceDetailMulti(6, new ZipResource(resourceDetail.getCover(), resourceDetail.getFile())));
        } else {//除文档，音频，视频，图片意外的类型，只显示头部的封面
            fileUrl = resourceDetail.getCover();
            fileName = resourceDetail.getName();
            items.add(new ResourceDetailMulti(5, new ImgResource(resourceDetail.getCover())));
        }
        // The uploader falls back to userName when empty, and a blank collect count counts as 0;
        // Integer.parseInt throws on any other non-numeric text.
        introResource = new IntroResource(TextUtils.isEmpty(resourceDetail.getUploader()) ? resourceDetail.getUserName() : resourceDetail.getUploader(),
                resourceDetail.getCreateTime(),
                resourceDetail.getBrowseCount(),
                TextUtils.isEmpty(resourceDetail.getCollectCount()) ? 0 : Integer.parseInt(resourceDetail.getCollectCount()),
                resourceDetail.getScore(), resourceId, resourceDetail.getName(),
                resourceDetail.getIsCollect(),
                resourceDetail.getIsProhibit());
        items.add(new ResourceDetailMulti(8, introResource));
        // The first comment page comes embedded in the detail response.
        showComments(resourceDetail.getJqGirdPageResult().getRows());
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void openPdfViewer(String localPath) {
        // finish() ends this screen directly, so onBackPressed and its ResourceBrowsEvent do not
        // run on this path; PdfActivity receives the record and list position instead.
        progressDialog.dismiss();
        Intent intent = new Intent(mContext, PdfActivity.class);
        intent.putExtra("downUrl", localPath);
        intent.putExtra("resourceEntity", resourceRecord);
        intent.putExtra("position", position);
        mContext.startActivity(intent);
        finish();
    }

    @Override
    public void showLoadFailure(String msg) {
        progressDialog.dismiss();
        ToastUtils.show(msg);
    }

    @Override
    public void showCommentResult(ResourceCommentResult commentResult) {
        showComments(commentResult.getRows());
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void onCheckCollectResult(ResouceCheckCollectResult collectResult) {
        // Applies the stored action to the intro card at selectedIndex and to resourceRecord.
        // Action 0 sets isCollect to 0 and adds one to the count, and a positive action sets 1 and
        // subtracts one. Example: count 5 with isCollect 1 makes onClick send action 0, and the
        // card then shows 6 with isCollect 0.
        progressDialog.dismiss();
        dismissCollectPopup();
        ResourceDetailMulti resourceDetailMulti = items.get(selectedIndex);
        IntroResource introResource = resourceDetailMulti.getIntroResource();
        int action = pendingCollectAction;
        if (action == 0) {
            introResource.setIsCollect(0);
            resourceRecord.setIsCollect(0);
            introResource.setCollectCount(collectCount + 1);
            Toast.makeText(mContext, "收藏成功", Toast.LENGTH_LONG).show();
        } else if (action > 0) {
            Toast.makeText(mContext, "取消收藏成功", Toast.LENGTH_LONG).show();
            introResource.setIsCollect(1);
            resourceRecord.setIsCollect(1);
            introResource.setCollectCount(collectCount - 1);
        }
        this.introResource = introResource;
        resourceDetailMulti.setIntroResource(this.introResource);
        // setData puts the updated entry back at that index so the adapter redraws the intro card.
        adapter.setData(selectedIndex, resourceDetailMulti);
    }

    @Override
    public void showCollectError(String msg) {
        progressDialog.dismiss();
        ToastUtils.show(msg);
    }

    @Override
    public void onDownUrlReceived(String downUrl) {
        // This is the document download path. The returned URL replaces fileUrl, and its MD5 plus
        // ".pdf" becomes the saved name, so the same URL always maps to the same file.
        progressDialog.dismiss();
        dismissCollectPopup();
        fileUrl = downUrl;
        fileName = MD5.md5(fileUrl) + ".pdf";
        downloadPdfFile();
    }

    @Override
    public void showDownloadError(String msg) {
        progressDialog.dismiss();
        ToastUtils.show(msg);
    }

    @Override
    public void showProgressDialog() {
        // Creates a new indeterminate, non-cancelable dialog on each call and keeps only the
        // latest one. The callbacks that dismiss it expect one to have been shown first.
        progressDialog = ProgressDialog.show(mContext, "", "正在加载...", true, false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismissCollectPopup();
                break;
            case R.id.tv_collect:
                // The action sent is 0 when isCollect is positive and 1 when it is 0;
                // onCheckCollectResult applies the matching change.
                checkCollect(introResource.getCollectCount(), introResource.getIsCollect() > 0 ? 0 : 1);
                break;
            case R.id.tv_downLoad:
                //处理下载逻辑
                handleDownload();
                break;
        }
    }

    private void handleDownload() {
        // The DAO is fetched lazily from the application and cached; onDownloadComplete writes
        // through the same field.
        if (daoSession == null) {
            daoSession = BaseApplication.getInstance().getDaoSession();
        }
        if (newResourceDao == null) {
            newResourceDao = daoSession.getNewResourceDao();
        }
        Long resourceId = resourceRecord.getId();
        //查询有没有下载过这个pdf文件
        NewResource downloadedResource = newResourceDao.loadByRowId(resourceId);
        if (null == downloadedResource) {
            // Document types (1, 2) first need their download URL from the presenter, which
            // continues in onDownUrlReceived. Other types download straight from the fileUrl set
            // in showResourceDetail.
            if ("1".equals(resourceRecord.getSuffixType()) || "2".equals(resourceRecord.getSuffixType())) {//文档类型需要先获取pdf文件的地址
                showProgressDialog();
                // Concatenating the Long to a string and parsing it turns the record id back into
                // the int the presenter takes.
                mPresenter.onGetDownUrl(userId, TokenUtils.getToken(), Integer.parseInt("" + resourceRecord.getId()), resourceRecord.getSuffix(), resourceRecord.getSuffixType(), resourceRecord.getLink(), resourceRecord.getPdfLink());
            } else {
                downloadPdfFile();
            }
        } else {
            ToastUtils.show("已下载，请到我的-我的下载中查看");

        }
    }


    private void downloadPdfFile() {
        // With an empty fileUrl nothing is started and no feedback is shown.
        if (!TextUtils.isEmpty(fileUrl)) {
            final ProgressDialog downloadPdfDialog = new ProgressDialog(this);
            RequestParams requestParams = new RequestParams(fileUrl);
            requestParams.setSaveFilePath(pdfDirPath + fileName);
            // The xUtils GET saves the response body to the given path and reports progress
            // through this callback.
            org.xutils.x.http().get(requestParams, new Callback.ProgressCallback<File>() {
                @Override
                public void onLoading(long total, long current, boolean isDownloading) {
                    // The horizontal dialog is shown on the first progress call and updated on
                    // each call; total and current are cast to int for it.
                    downloadPdfDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    downloadPdfDialog.setMessage("亲，努力下载中。。。");
                    downloadPdfDialog.show();
                    downloadPdfDialog.setMax((int) total);
                    downloadPdfDialog.setProgress((int) current);
                }

                @Override
                public void onWaiting() {
                }

                @Override
                public void onStarted() {

                }

                @Override
                public void onSuccess(File result) {
                    onDownloadComplete(result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ex.printStackTrace();
                    ToastUtils.show("文件出错了！");
                    downloadPdfDialog.dismiss();
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {
                }

                private void onDownloadComplete(File result) {
                    // Stamps the record with the time, source URL and saved path. insertOrReplace
                    // then stores it under the resource id set in showResourceDetail, which is the
                    // row handleDownload's loadByRowId later finds.
                    resourceRecord.setTime(System.currentTimeMillis());
                    resourceRecord.setDownUrl(fileUrl);
                    resourceRecord.setPdfPath(pdfDirPath + fileName);
                    newResourceDao.insertOrReplace(resourceRecord);
                    ToastUtils.show("已下载，请到我的-我的下载中查看");
                    downloadPdfDialog.dismiss();
                    dismissCollectPopup();
                }
            });
        }
    }
}
