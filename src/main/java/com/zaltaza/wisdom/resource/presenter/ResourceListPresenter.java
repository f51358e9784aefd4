/*
 * Loads pages of a sub-subject's resources in a chosen sort order and fetches a document's preview
 * address. Each request runs on the IO scheduler, and its data or error message is delivered to
 * the list view on the Android main thread. Both methods assign the shared mSubscription field, so
 * the later call replaces the earlier reference.
 */
package com.zaltaza.wisdom.resource.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.resource.api.ResourceApi;
import com.zaltaza.wisdom.resource.api.ResourceApi3;
import com.zaltaza.wisdom.resource.model.ResourceList;
import com.zaltaza.wisdom.resource.view.ResourceListView;

import rx.Subscriber;

/**
 * Loads a sub-subject's resource pages in a sort order, and a document's preview address.
 */
public class ResourceListPresenter extends BasePresenterIml<ResourceListView> {

    ResourceApi resourceApi = mRetrofitClient.createService(ResourceApi.class);

    ResourceApi3 downloadApi = mRetrofitClient.createService(ResourceApi3.class);

    /**
     * sortType: "1" 综合排序, "2" 评分排序, "3" 最新发布.
     */
    public void getSubjectList(String userId, String sign, String subjectId, String sortType, int page) {
        // sortType and page go to the server unchecked; nothing here limits sortType to the three
        // documented values.
        mSubscription = resourceApi.getSubjectResources(userId, sign, subjectId, sortType, page)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<ResourceList>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<ResourceList> response) {
                        mView.onResourcesLoaded(response.getData());
                    }
                });
    }

    /**
     * resourceId is the resource's numeric id as text.
     */
    public void getPreviewUrl(String userId, String sign, String resourceId, String suffix, String suffixType,
                              String link, String pdfLink) {
        // parseInt runs before the request is built. "17" becomes 17, but a blank or non-numeric
        // id throws NumberFormatException from this call and never reaches onPreviewFailed.
        mSubscription = downloadApi.getDownUrl(userId, sign, Integer.parseInt(resourceId), suffix, suffixType, link, pdfLink)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Preview failures go to onPreviewFailed, not to the showError callback
                        // used for list loads.
                        mView.onPreviewFailed(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<String> response) {
                        mView.onPreviewUrlLoaded(response.getData());
                    }
                });
    }
}
