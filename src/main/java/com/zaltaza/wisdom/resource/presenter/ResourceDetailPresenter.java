/*
 * Drives the network calls of the resource detail screen: one resource's detail, a page of its
 * comments, a collect action, and the download address. The address is fetched in two ways, once
 * for reading in a PDF viewer and once for downloading. Each method subscribes a request on the IO
 * scheduler and hands data or the error message to its own view callback on the Android main
 * thread. The two address methods send the identical getDownUrl request and differ only in which
 * callbacks receive the outcome. All five methods write mSubscription, so only the most recent
 * request stays referenced there.
 */
package com.zaltaza.wisdom.resource.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.resource.api.ResourceApi;
import com.zaltaza.wisdom.resource.api.ResourceApi3;
import com.zaltaza.wisdom.resource.model.ResouceCheckCollectResult;
import com.zaltaza.wisdom.resource.model.ResourceCommentResult;
import com.zaltaza.wisdom.resource.model.ResourceDetail;
import com.zaltaza.wisdom.resource.view.ResourceDetailView;

import rx.Subscriber;

/**
 * Requests of the resource detail screen: the detail, comment pages, collecting, and the
 * addresses to read or download the file.
 */
public class ResourceDetailPresenter extends BasePresenterIml<ResourceDetailView> {

    /**
     * Created during construction from the base class's mRetrofitClient. The detail, comment and
     * collect requests all go through it.
     */
    ResourceApi resourceApi = mRetrofitClient.createService(ResourceApi.class);

    /**
     * Serves only the address requests, and both address methods share this one endpoint.
     */
    ResourceApi3 downloadApi = mRetrofitClient.createService(ResourceApi3.class);

    public void onGetResourceShow(String userId, String sign, int resourceId) {
        mSubscription = resourceApi.getResourceShow(userId, sign, resourceId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<ResourceDetail>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed detail load is shown as a toast. The comment, collect and
                        // address requests each report through their own error callback instead.
                        mView.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<ResourceDetail> response) {
                        mView.showResourceDetail(response.getData());
                    }
                });
    }

    public void onGetResourceComments(String userId, String sign, int resourceId, int page) {
        // page is forwarded unchanged. This presenter keeps no page counter, so the caller tracks
        // which page comes next.
        mSubscription = resourceApi.getResourceComments(userId, sign, resourceId, page)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<ResourceCommentResult>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<ResourceCommentResult> response) {
                        mView.showCommentResult(response.getData());
                    }
                });
    }

    /**
     * action is passed through as the screen sends it.
     */
    public void onCheckCollect(String userId, String sign, int resourceId, int action) {
        // The collect endpoint takes the id as text, so the int is converted here: 42 becomes
        // "42". action reaches the server untouched.
        mSubscription = resourceApi.collectResource(userId, sign, String.valueOf(resourceId), action)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<ResouceCheckCollectResult>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showCollectError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<ResouceCheckCollectResult> response) {
                        mView.onCheckCollectResult(response.getData());
                    }
                });
    }

    /**
     * The address a document is read from.
     */
    public void onGetResourceTransCodingUrl(String userId, String sign, int resourceId, String suffix,
                                            String suffixType, String link, String pdfLink) {
        // Sends the same request with the same arguments as onGetDownUrl. The result goes to
        // openPdfViewer and a failure goes to showLoadFailure.
        mSubscription = downloadApi.getDownUrl(userId, sign, resourceId, suffix, suffixType, link, pdfLink)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showLoadFailure(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<String> response) {
                        mView.openPdfViewer(response.getData());
                    }
                });
    }

    /**
     * The address a document is downloaded from.
     */
    public void onGetDownUrl(String userId, String sign, int resourceId, String suffix, String suffixType,
                             String link, String pdfLink) {
        // Unlike the preview methods in the list presenters, resourceId arrives here as an int, so
        // no parsing can fail before the request is built.
        mSubscription = downloadApi.getDownUrl(userId, sign, resourceId, suffix, suffixType, link, pdfLink)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showDownloadError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<String> response) {
                        // The data string is handed on without checking the response, so a null
                        // address reaches onDownUrlReceived as null.
                        mView.onDownUrlReceived(response.getData());
                    }
                });
    }
}
