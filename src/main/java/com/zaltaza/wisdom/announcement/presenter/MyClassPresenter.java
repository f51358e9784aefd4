/*
 * Loads the current user's classes through the school API and hands the list to the view. The
 * request runs on the io scheduler and is delivered on the Android main thread. Success goes to
 * showMyClasses and failure to showMyClassesError. The subscription is stored in the inherited
 * mSubscription field.
 */
package com.zaltaza.wisdom.announcement.presenter;

import com.zaltaza.wisdom.announcement.api.SchoolApi;
import com.zaltaza.wisdom.announcement.model.IMyClass;
import com.zaltaza.wisdom.announcement.model.MyClass;
import com.zaltaza.wisdom.announcement.view.MyClassView;
import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;

import java.util.List;

import rx.Subscriber;

public class MyClassPresenter extends BasePresenterIml<MyClassView> implements IMyClass{
    SchoolApi api = mRetrofitClient.createService(SchoolApi.class);
    @Override
    public void getMyClass(String userId, String token) {
        // Only userId and token are sent, and the reply is read as a list of MyClass.
        mSubscription = api.getUserByCourseAndGradeIdAndSchoolId(userId,token)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The message may be null, since Throwable.getMessage can return null.
                        mView.showMyClassesError(e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse<List<MyClass>>)o);
                    }

                    public void handleResponse(BaseResponse<List<MyClass>> response){
                        // A null list reaches showMyClasses unchanged.
                        mView.showMyClasses(response.getData());
                    }
                });
    }
}
