/*
 * Loads the subject page's data through three services: banners from ResourceApi2, paged subjects
 * for a grade and course from ResourceApi, and a document's preview address from ResourceApi3.
 * Each request runs on the IO scheduler and reports on the Android main thread to its own pair of
 * success and error callbacks. Because of that, a failing banner call does not disturb the subject
 * list. The three methods share mSubscription, so when the banner and subject loads start
 * together, the field ends up holding whichever was subscribed last.
 */
package com.zaltaza.wisdom.resource.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.resource.api.ResourceApi;
import com.zaltaza.wisdom.resource.api.ResourceApi2;
import com.zaltaza.wisdom.resource.api.ResourceApi3;
import com.zaltaza.wisdom.resource.model.HomeResourceBanner;
import com.zaltaza.wisdom.resource.model.ResourceSubject;
import com.zaltaza.wisdom.resource.view.HomeSubjectView;

import java.util.List;

import rx.Subscriber;

/**
 * Loads the subject (专题) page: banners, the subjects for the chosen grade and course, and a
 * document's preview address.
 */
public class ResourceSubjectPresenter extends BasePresenterIml<HomeSubjectView> {

    /**
     * Only the banner request uses this service. It is created from mRetrofitClient when the
     * presenter is constructed.
     */
    ResourceApi2 homeApi = mRetrofitClient.createService(ResourceApi2.class);

    ResourceApi resourceApi = mRetrofitClient.createService(ResourceApi.class);

    ResourceApi3 downloadApi = mRetrofitClient.createService(ResourceApi3.class);

    public void getHomeBanner(String userId, String sign) {
        mSubscription = homeApi.fetchResourceBanners(userId, sign)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<HomeResourceBanner>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showBannerError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<List<HomeResourceBanner>> response) {
                        mView.showBanners(response.getData());
                    }
                });
    }

    /**
     * Empty gradeId / courseId mean all grades / courses.
     */
    public void getHomeSubject(String userId, String sign, String gradeId, String courseId, int page) {
        // gradeId, courseId and page are forwarded unchanged. The empty-string meaning of all
        // grades or courses is not handled in this method.
        mSubscription = resourceApi.getHomeSubject(userId, sign, gradeId, courseId, page)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<ResourceSubject>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showSubjectError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<ResourceSubject> response) {
                        mView.showSubjects(response.getData());
                    }
                });
    }

    /**
     * resourceId is the resource's numeric id as text.
     */
    public void getPreviewUrl(String userId, String sign, String resourceId, String suffix, String suffixType,
                              String link, String pdfLink) {
        // Integer.parseInt turns "105" into 105 on the calling thread. A non-numeric id throws
        // NumberFormatException before subscribing, so showPreviewError is not called for it.
        mSubscription = downloadApi.getDownUrl(userId, sign, Integer.parseInt(resourceId), suffix, suffixType, link, pdfLink)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showPreviewError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<String> response) {
                        // The address is passed to openPreview without checking the response, so a
                        // null data value arrives as null.
                        mView.openPreview(response.getData());
                    }
                });
    }
}
