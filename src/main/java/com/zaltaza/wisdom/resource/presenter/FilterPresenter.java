/*
 * Fetches grade and course data in the background and hands the result or the error message to the
 * attached view on the main thread.
 */
package com.zaltaza.wisdom.resource.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.resource.api.ResourceService;
import com.zaltaza.wisdom.resource.model.FilterInfo;
import com.zaltaza.wisdom.resource.view.FilterView;

import java.util.List;

import rx.Subscriber;

/**
 * Loads the school's grades and their courses for the filter screen.
 */
public class FilterPresenter extends BasePresenterIml<FilterView> {

    /**
     * Built once per presenter from the base class's mRetrofitClient; field initializers run after
     * the superclass constructor has finished.
     */
    ResourceService resourceService = mRetrofitClient.createService(ResourceService.class);

    public void getGradeAndCourse(String schoolId, String sign, String userId) {
        // The request runs on the IO scheduler and the callbacks on the Android main thread, so
        // the view can update widgets directly.
        mSubscription = resourceService.getGradeAndCourse(schoolId, sign, userId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<FilterInfo>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Throwable.getMessage() may be null, which the view must accept.
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<List<FilterInfo>> response) {
                        mView.showFilterData(response.getData());
                    }
                });
    }
}
