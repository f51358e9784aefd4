/*
 * Fetches education resources for a school, grade and subject, and hands the list to the view. The
 * request runs on an IO thread, and its result or error is delivered on the Android main thread.
 * The subscription is kept only in mSubscription and is not added to mSubscriptions.
 */
package com.zaltaza.wisdom.home.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.home.api.HomeApi;
import com.zaltaza.wisdom.home.model.HomeEducation;
import com.zaltaza.wisdom.home.model.IHomeEducation;
import com.zaltaza.wisdom.home.view.HomeEducationView;

import java.util.List;

import rx.Subscriber;

public class HomeEducationPresenter extends BasePresenterIml<HomeEducationView> implements IHomeEducation {

    /**
     * Field initializers run after the superclass constructor, so mRetrofitClient must already be
     * set by then.
     */
    HomeApi homeApi = mRetrofitClient.createService(HomeApi.class);

    @Override
    public void getHomeEducation(String schoolId, String gradeId, String subjectId) {
        // The subscriber is raw, so onNext receives an Object and must cast it. A later call
        // replaces mSubscription, so only the newest request stays referenced here.
        mSubscription = homeApi.fetchEducationResources(schoolId, gradeId, subjectId).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                // Only the throwable's message reaches the view, and that message can be null.
                mView.showMessage(throwable.getMessage());
            }

            @Override
            public void onNext(Object o) {
                // The cast checks only that o is a BaseResponse; the list's element type is not
                // checked at run time.
                handleResponse((BaseResponse<List<HomeEducation>>) o);
            }

            public void handleResponse(BaseResponse<List<HomeEducation>> response){
                mView.showHomeEducations(response.getData());
            }
        });
    }
}
