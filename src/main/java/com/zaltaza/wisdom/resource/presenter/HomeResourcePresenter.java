/*
 * Requests the home banners from ResourceApi2 and the subjects from ResourceApi, each on the IO
 * scheduler with callbacks on the main thread. The two requests report failure through different
 * view methods, showError and onSubjectError, so the view can tell which part failed. Both store
 * their subscription in the shared mSubscription field, so after calling one and then the other
 * only the second is held there.
 */
package com.zaltaza.wisdom.resource.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.resource.api.ResourceApi;
import com.zaltaza.wisdom.resource.api.ResourceApi2;
import com.zaltaza.wisdom.resource.model.HomeResourceBanner;
import com.zaltaza.wisdom.resource.model.HomeResourceSubject;
import com.zaltaza.wisdom.resource.view.HomeResourceView;

import java.util.List;

import rx.Subscriber;

/**
 * Loads the resource home page: the banners, then the subjects with their resources.
 */
public class HomeResourcePresenter extends BasePresenterIml<HomeResourceView> {

    ResourceApi2 homeApi = mRetrofitClient.createService(ResourceApi2.class);

    ResourceApi resourceApi = mRetrofitClient.createService(ResourceApi.class);

    /**
     * A failure goes to showError, where the screen falls back to its own banner and still loads
     * the subjects.
     */
    public void getResourceBanner(String userId, String sign) {
        // Overwrites mSubscription, replacing any earlier subscription held there.
        mSubscription = homeApi.fetchResourceBanners(userId, sign)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<HomeResourceBanner>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<List<HomeResourceBanner>> response) {
                        // The view gets getData() unchanged, null included.
                        mView.showBanners(response.getData());
                    }
                });
    }

    /**
     * Independent of getResourceBanner; nothing here orders the two, so the caller decides whether
     * subjects load after banners.
     */
    public void getResourceSubject(String userId, String sign) {
        mSubscription = resourceApi.getResourceSubject(userId, sign)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<HomeResourceSubject>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A separate callback from showError, which the banner failure uses.
                        mView.onSubjectError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<List<HomeResourceSubject>> response) {
                        // The subject list goes to the view unchanged, null included.
                        mView.showSubjects(response.getData());
                    }
                });
    }
}
