/*
 * Runs two requests for the search result view, both through services that the base class's
 * Retrofit client creates when the presenter is built. Each request is subscribed on the io
 * scheduler and delivered on the Android main thread. The response data, or the error message,
 * then goes to mView. Both methods assign mSubscription, so a second call overwrites the reference
 * held for the first.
 */
package com.zaltaza.wisdom.search.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.resource.api.ResourceApi;
import com.zaltaza.wisdom.resource.api.ResourceApi3;
import com.zaltaza.wisdom.search.model.SearchResultInfo;
import com.zaltaza.wisdom.search.view.SearchResultView;

import rx.Subscriber;

/**
 * Loads the search result pages in a sort order, and a document's preview address.
 */
public class SearchPresenter2 extends BasePresenterIml<SearchResultView> {

    /**
     * Java sets these fields only after the base constructor has finished, so mRetrofitClient must
     * already be set by the time that constructor returns.
     */
    ResourceApi resourceApi = mRetrofitClient.createService(ResourceApi.class);

    ResourceApi3 downloadApi = mRetrofitClient.createService(ResourceApi3.class);

    /**
     * orderByMode: 1 综合排序, 2 评分排序, 3 最新发布.
     */
    public void getSearchResultInfo(String sign, String userId, String keyword, int page, int orderByMode) {
        // The result goes to showSearchResult exactly as getData() returns it, null included. A
        // failed request reports its message through showError instead, and onCompleted does
        // nothing.
        mSubscription = resourceApi.searchResources(sign, userId, keyword, page, orderByMode)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<SearchResultInfo>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<SearchResultInfo> response) {
                        mView.showSearchResult(response.getData());
                    }
                });
    }

    /**
     * resourceId is the resource's numeric id as text.
     */
    public void getPreviewUrl(String userId, String sign, String resourceId, String suffix, String suffixType,
                              String link, String pdfLink) {
        // Integer.parseInt runs on the calling thread before any request is built. A resourceId
        // that is not a decimal int, such as "12a" or null, therefore throws NumberFormatException
        // here and never reaches onError.
        mSubscription = downloadApi.getDownUrl(userId, sign, Integer.parseInt(resourceId), suffix, suffixType, link, pdfLink)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors from the preview request show as a toast through showToast, not
                        // through showError as search errors do.
                        mView.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<String> response) {
                        mView.openPdf(response.getData());
                    }
                });
    }
}
