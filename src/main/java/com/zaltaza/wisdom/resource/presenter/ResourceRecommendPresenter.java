/*
 * Fetches the recommended resource groups for a selection of grade, term, subject, version and
 * publisher, plus a document's preview address. Each request runs on the IO scheduler, and its
 * result list, URL or error message is delivered to the view on the Android main thread. Both
 * methods write the shared mSubscription field, so the later call replaces the earlier reference.
 */
package com.zaltaza.wisdom.resource.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.resource.api.ResourceApi;
import com.zaltaza.wisdom.resource.api.ResourceApi3;
import com.zaltaza.wisdom.resource.model.ResourceRecommend;
import com.zaltaza.wisdom.resource.view.HomeRecommendView;

import java.util.List;

import rx.Subscriber;

/**
 * Loads the recommended resource groups, and a document's preview address.
 */
public class ResourceRecommendPresenter extends BasePresenterIml<HomeRecommendView> {

    ResourceApi resourceApi = mRetrofitClient.createService(ResourceApi.class);

    ResourceApi3 downloadApi = mRetrofitClient.createService(ResourceApi3.class);

    public void getHomeRecommend(String userId, String sign, String recommendType, String gradeId, String termId,
                                 String subjectId, String versionId, String publisherId) {
        // All six filters are passed through as strings in this fixed order. The order must match
        // the parameters of getHomeRecommend, because they all share one type and a swap would
        // still compile.
        mSubscription = resourceApi.getHomeRecommend(userId, sign, recommendType, gradeId, termId, subjectId, versionId, publisherId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<ResourceRecommend>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<List<ResourceRecommend>> response) {
                        // The list is handed on as returned, so an empty or null list reaches
                        // showRecommendList unchanged.
                        mView.showRecommendList(response.getData());
                    }
                });
    }

    /**
     * resourceId is the resource's numeric id as text.
     */
    public void getPreviewUrl(String userId, String sign, String resourceId, String suffix, String suffixType,
                              String link, String pdfLink) {
        // Parsing happens synchronously: "8" gives 8, while a non-numeric id throws
        // NumberFormatException here rather than calling onPreviewFailed.
        mSubscription = downloadApi.getDownUrl(userId, sign, Integer.parseInt(resourceId), suffix, suffixType, link, pdfLink)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onPreviewFailed(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<String> response) {
                        mView.onPdfUrlReady(response.getData());
                    }
                });
    }
}
