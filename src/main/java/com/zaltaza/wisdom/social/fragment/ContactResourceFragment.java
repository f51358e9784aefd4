/*
 * Lists another user's shared resources page by page in a RecyclerView and lets the viewer
 * collect, read online or download each one. initView reads the viewer's userId and requests page
 * one through the presenter. showResources and loadFail then drive the adapter's load-more state,
 * and each load-more request reuses loadResources with the current page. Opening type "1" or "2"
 * rows, and downloading them, goes through openResource, which asks ResourceApi3 for a URL and
 * then either starts PdfActivity or passes the URL to downloadPdf. downloadPdf saves the file
 * under PDF_DIR and records it in NewResourceDao. ResourceBrowsEvent posts update a row's counts
 * while the fragment is registered, between onCreate and onDestroy.
 */
package com.zaltaza.wisdom.social.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.app.AppConstants;
import com.zaltaza.wisdom.app.BaseApplication;
import com.zaltaza.wisdom.base.BaseFragment;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.base.model.GlobalToken;
import com.zaltaza.wisdom.greendao.gen.DaoSession;
import com.zaltaza.wisdom.greendao.gen.NewResourceDao;
import com.zaltaza.wisdom.network.NetworkClient;
import com.zaltaza.wisdom.resource.api.ResourceApi3;
import com.zaltaza.wisdom.resource.activity.PdfActivity;
import com.zaltaza.wisdom.resource.activity.ResourceDetailActivity2;
import com.zaltaza.wisdom.resource.model.NewResource;
import com.zaltaza.wisdom.resource.model.ResourceBrowsEvent;
import com.zaltaza.wisdom.social.adapter.ContactResourceAdapter;
import com.zaltaza.wisdom.social.presenter.ContactResourcePresenter;
import com.zaltaza.wisdom.social.model.ContactResource;
import com.zaltaza.wisdom.social.view.ContactResourceView;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.wbl.wisdom.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ContactResourceFragment extends BaseFragment<ContactResourcePresenter, ContactResourceView> implements ContactResourceAdapter.OnCollectClickListener, ContactResourceAdapter.OnDownloadClickListener, ContactResourceView {

    /**
     * Downloads are written into a PDF subfolder of AppConstants.FILE_DIR, with the resource name
     * as the file name.
     */
    private static final String PDF_DIR= AppConstants.FILE_DIR+"PDF"+File.separator;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ContactResourceAdapter adapter;
    private List<NewResource> resources;
    private String userId;
    private String findUserId;

    private DaoSession daoSession;
    private NewResourceDao newResourceDao;

    private String cover;
    private String resourceName;
    private Subscription subscription;
    /**
     * selectedResource and selectedPosition are set by the item click and later read by
     * openResource's online-read branch, so they always describe the last tapped row rather than
     * the resource passed to openResource.
     */
    private NewResource selectedResource;
    private int selectedPosition;

    /**
     * Next page number to request; it starts at 1 and advances only after a full page of 15 rows
     * arrives.
     */
    private int page=1;
    @Override
    protected void managerArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            findUserId = arguments.getString("findUserId");
        }
    }

    @NonNull
    @Override
    protected PresenterFactory<ContactResourcePresenter> getPresenterFactory() {
        return new PresenterFactory<ContactResourcePresenter>() {
            @NonNull
            @Override
            public ContactResourcePresenter create() {
                return new ContactResourcePresenter();
            }
        };
    }

    @Override
    protected void initView() {
        // An empty string is the default when no userId has been stored.
        userId = (String) SPUtils.get(mContext, "userId", "");
        setupAdapter();
        initEmptyView(recyclerView);
        adapter.setEmptyView(notDataView);
        loadResources();
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadResources();
            }
        },recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedResource = resources.get(position);
                selectedPosition = position;

                Long resourceId = selectedResource.getId();
                // Rows without an id cannot be opened, so the tap is ignored.
                if (resourceId==null){
                    return;
                }
                String fileType =selectedResource.getSuffixType();
                // Suffix types "1" and "2" are read online: a URL is fetched first and
                // download=false sends it to PdfActivity. Any other type opens the detail screen
                // instead.
                if ("1".equals(fileType) || "2".equals(fileType)) {
                    // Integer.parseInt on the Long's decimal text narrows the id to int; an id
                    // outside the int range would make it throw NumberFormatException.
                    openResource(selectedResource,Integer.parseInt(resourceId+""), selectedResource.getLink(),
                            selectedResource.getSuffixType(),
                            selectedResource.getSuffix(),
                            selectedResource.getPdfLink(),false);

                }else {
                    Intent intent = new Intent(mContext, ResourceDetailActivity2.class);
                    intent.putExtra("params",Integer.parseInt(resourceId+""));
                    intent.putExtra("position",selectedPosition);
                    startActivity(intent);
                }
            }
        });
    }

    private void loadResources() {
        // Sends an empty string rather than null when no token is held; the page size 15 must
        // match the full-page check in showResources.
        mPresenter.getContactResource(userId,
                TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken(), findUserId, page, 15);
    }

    private void setupAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        resources = new ArrayList<>();
        adapter = new ContactResourceAdapter(resources, this, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showProgressDialog() {
        showLoadingDialog();
    }

    @Override
    public void loadSuccess() {
    }

    @Override
    public void loadFail() {
        // Stops the load-more spinner and marks loading as ended; page is left unchanged.
        adapter.loadMoreComplete();
        adapter.loadMoreEnd();
    }

    @Override
    public void showResources(ContactResource contactResource) {
        adapter.loadMoreComplete();
        if (contactResource != null) {
            List<NewResource> datas = contactResource.getRows();
            // A page shorter than 15 rows is taken as the last one. For example, page 1 returns 15
            // rows, so page becomes 2 and loading stays on; page 2 returns 7 rows, so loading ends
            // and is disabled, and page stays 2.
            if (datas.size() < 15) {
                adapter.loadMoreEnd(true);
                adapter.setEnableLoadMore(false);
            } else {
                page++;
                if (!adapter.isLoadMoreEnable()) {
                    adapter.setEnableLoadMore(true);
                }
            }
            // New rows are appended in both branches, so a short final page is still shown.
            adapter.addData(datas);
        } else {
            // A null result ends loading without adding rows or advancing page.
            adapter.loadMoreEnd(true);
        }
    }

    @Override
    public void showError(String msg) {
    }

    /**
     * Row index of the last collect-button tap, read by the collect success callbacks; -1 means no
     * tap yet, so those callbacks then change no row.
     */
    private int collectPosition = -1;

    @Override
    public void onCollectSuccess() {
        dismissLoadingDialog();
        Toast.makeText(mContext, "收藏成功", Toast.LENGTH_SHORT).show();
        if (collectPosition > -1) {
            // Only the local flag changes, and the row is redrawn from it without reloading the
            // page.
            resources.get(collectPosition).setIsCollect(1);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCollectError() {
        dismissLoadingDialog();
        Toast.makeText(mContext, getString(R.string.error_info), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancelCollectSuccess() {
        dismissLoadingDialog();
        Toast.makeText(mContext, "取消收藏成功", Toast.LENGTH_SHORT).show();
        if (collectPosition > -1) {
            resources.get(collectPosition).setIsCollect(0);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCancelCollectError() {
        dismissLoadingDialog();
        Toast.makeText(mContext, getString(R.string.error_info), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCollectClick(ImageButton view, int position) {
        collectPosition = position;
        NewResource item = resources.get(position);
        // The status is compared as text: 0 sends a collect request, 1 sends a cancel request, and
        // any other value sends nothing.
        String collectStatus = item.getIsCollect() + "";
        String zoneResourceId = item.getId() + "";
        if ("0".equals(collectStatus)) {
            mPresenter.collectResource(userId, TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken
                    .getToken(), zoneResourceId);
        } else if ("1".equals(collectStatus)) {
            mPresenter.cancelCollectResource(userId, TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken
                    .getToken(), zoneResourceId);
        }
    }

    @Override
    public void onDownloadClick(int position) {
        NewResource resource = resources.get(position);
        // The DAO is fetched lazily on the first download tap; downloadPdf's save step uses
        // newResourceDao, and both paths into downloadPdf start from this method.
        if (daoSession == null) {
            daoSession = BaseApplication.getInstance().getDaoSession();
        }
        if (newResourceDao == null) {
            newResourceDao = daoSession.getNewResourceDao();
        }
        Long resourceID = resource.getId();
        // A row already stored under this id means an earlier download saved it, so only a toast
        // is shown.
        NewResource downloadedItem = newResourceDao.loadByRowId(resourceID);
        if (downloadedItem == null) {
            // Types 1 and 2 need a URL from the server first; openResource with download=true
            // passes it on to downloadPdf.
            if ("1".equals(resource.getSuffixType()) || "2".equals(resource.getSuffixType())) {
                resourceName = resource.getName();
                openResource(resource, Integer.parseInt(resourceID+""), resource.getLink(), resource.getSuffixType(),resource.getSuffix(), resource.getPdfLink(),true);
            } else {
                // downloadPdf names the file after the resource's own name.
                cover = resource.getCover();
                resourceName = resource.getName();
                // Other types download straight from the cover URL.
                downloadPdf(resource, resource.getCover());
            }
        } else {
            ToastUtils.show("已下载，请到我的-我的下载中查看");
        }
    }
    private void openResource(NewResource resource, int id, String link, String fileType, String suffix, String pdfLink, boolean download) {
        // Each call replaces subscription, so onDestroy can only unsubscribe the latest request.
        // The call runs on the io scheduler and delivers on the main thread, where the callbacks
        // show dialogs and start activities.
        subscription = NetworkClient.getInstance().createWrappedService(ResourceApi3.class).getResourceDownloadUrl(userId, TokenUtils.getToken(), id, suffix, fileType, link, pdfLink)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<String>>() {
                    @Override
                    public void onStart() {
                        showLoadingDialog();
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only the loading dialog is dismissed; no message is shown.
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(BaseResponse<String> response) {
                        dismissLoadingDialog();
                        String downUrl = response.getData();
                        // An empty URL opens nothing in the read branch, and downloadPdf ignores
                        // it in the download branch.
                        if (!download) {
                            //在线阅读
                            if (!TextUtils.isEmpty(downUrl)) {
                                Intent intent = new Intent(mContext, PdfActivity.class);
                                intent.putExtra("downUrl", downUrl);
                                // These extras come from the last tapped row, not from the
                                // resource argument.
                                intent.putExtra("resourceEntity",selectedResource);
                                intent.putExtra("position",selectedPosition);
                                mContext.startActivity(intent);
                            }
                        } else {
                            downloadPdf(resource,downUrl);
                        }
                    }
                });
    }

    private void downloadPdf(final NewResource resource,final String url) {
        // An empty URL skips the download without any message.
        if (!TextUtils.isEmpty(url)) {
            final ProgressDialog progressDialog = new ProgressDialog(mContext);
            RequestParams params = new RequestParams(url);
            // Saves to PDF_DIR plus the resource's name. A second download with the same name
            // targets the same path.
            params.setSaveFilePath(PDF_DIR+resource.getName());
            // xUtils writes the response body to the save path, reports progress through
            // onLoading, and then calls onSuccess with the saved file.
            x.http().get(params, new Callback.ProgressCallback<File>() {
                @Override
                public void onSuccess(File result) {
                    saveDownloadedFile(result);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ex.printStackTrace();
                    ToastUtils.show("文件出错了！");
                    progressDialog.dismiss();
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }

                @Override
                public void onWaiting() {
                }

                @Override
                public void onStarted() {
                }

                @Override
                public void onLoading(long total, long current, boolean isDownloading) {
                    // The dialog is configured and shown again on every progress tick; total and
                    // current are cast to int for the dialog's range.
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    progressDialog.setMessage("亲，努力下载中。。。");
                    progressDialog.show();
                    progressDialog.setMax((int) total);
                    progressDialog.setProgress((int) current);
                }

                // Records the download: the timestamp, source URL and local path are set on the
                // resource, and insertOrReplace stores it by id, which is what onDownloadClick's
                // loadByRowId later finds.
                public void saveDownloadedFile(File file){
                    resource.setTime(System.currentTimeMillis());
                    resource.setDownUrl(url);
                    resource.setPdfPath(PDF_DIR+resource.getName());
                    newResourceDao.insertOrReplace(resource);
                    ToastUtils.show("已下载，请到我的-我的下载中查看");
                    progressDialog.dismiss();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here pairs with the unregister in onDestroy, so onResourceBrows only
        // receives events during that span.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_resource;
    }

    @Subscribe
    public void onResourceBrows(ResourceBrowsEvent browsEvent){
        if (browsEvent!=null) {
            int position = browsEvent.getPosition();
            int browseCount = browsEvent.getBrowseCount();
            int isCollect = browsEvent.getIsCollect();
            // The event's position must index resources; the row at that position is updated in
            // place.
            NewResource resource = resources.get(position);
            int currentCollectCount = 0;
            // The collect count changes only when the incoming flag differs from the stored one. A
            // positive incoming flag lowers the count, floored at 0; otherwise the count rises by
            // one. For example, stored flag 0, count 5 and event flag 1 give 4; count 0 gives -1,
            // which is reset to 0.
            if (isCollect!=resource.getIsCollect()){
                currentCollectCount = resource.getCollectCount();
                if (isCollect>0){
                    currentCollectCount = --currentCollectCount<=-1?0:currentCollectCount;
                    resource.setCollectCount(currentCollectCount);
                }else {
                    resource.setCollectCount(++currentCollectCount);
                }
            }
            // The browse count from the event replaces the stored value as given.
            resource.setBrowseCount(browseCount);
            resource.setIsCollect(isCollect);
            adapter.setData(position,resource);
        }
    }
}
