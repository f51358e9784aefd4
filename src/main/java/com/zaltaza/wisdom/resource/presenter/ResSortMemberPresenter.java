/*
 * Fetches pages of resources of one type tree for the sorted list and the preview address of a
 * document. Each request runs on the IO scheduler, and its data or error message is delivered to
 * the view on the Android main thread. Both methods store their subscription in the shared
 * mSubscription field, so a later call replaces the reference to an earlier one. The view receives
 * the response's data as returned, with no check on the response itself.
 */
package com.zaltaza.wisdom.resource.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.resource.api.ResourceApi;
import com.zaltaza.wisdom.resource.api.ResourceApi3;
import com.zaltaza.wisdom.resource.model.ResourceSortBean;
import com.zaltaza.wisdom.resource.view.ResSortMemberView;

import rx.Subscriber;

/**
 * Loads one resource type's pages for the sorted resource list, and a document's preview
 * address.
 */
public class ResSortMemberPresenter extends BasePresenterIml<ResSortMemberView> {

    /**
     * Built in a field initializer, which runs after BasePresenterIml's constructor, so
     * mRetrofitClient must already be set by then.
     */
    ResourceApi resourceApi = mRetrofitClient.createService(ResourceApi.class);

    ResourceApi3 downloadApi = mRetrofitClient.createService(ResourceApi3.class);

    public void getResourceInfo(String userId, String sign, String gradeId, String courseId, String typeTree, int page) {
        mSubscription = resourceApi.getResourceInfo(userId, sign, gradeId, courseId, typeTree, page)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<ResourceSortBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // e.getMessage() can be null, for example for an exception built without a
                        // message, and the view receives it as is.
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<ResourceSortBean> response) {
                        mView.showResourceList(response.getData());
                    }
                });
    }

    /**
     * resourceId is the resource's numeric id as text.
     */
    public void getPreviewUrl(String userId, String sign, String resourceId, String suffix, String suffixType,
                              String link, String pdfLink) {
        // Integer.parseInt runs on the calling thread before the request exists. Text such as "42"
        // becomes 42, while "4a", " 42" or null throws NumberFormatException out of this method
        // and never reaches onError.
        mSubscription = downloadApi.getDownUrl(userId, sign, Integer.parseInt(resourceId), suffix, suffixType, link, pdfLink)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<String> response) {
                        mView.onPdfUrlReady(response.getData());
                    }
                });
    }
}
