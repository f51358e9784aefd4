/*
 * Loads every grade of one school through the school API and gives the result to the view. The
 * request runs on the io scheduler and is observed on the Android main thread. Success goes to
 * showGradeList and errors go to showGradeListError. The subscription replaces the one held in
 * mSubscription.
 */
package com.zaltaza.wisdom.announcement.presenter;

import com.zaltaza.wisdom.announcement.api.SchoolApi;
import com.zaltaza.wisdom.announcement.model.ChooseGrade;
import com.zaltaza.wisdom.announcement.model.IChooseGrade;
import com.zaltaza.wisdom.announcement.view.ChooseGradeView;
import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;

import rx.Subscriber;

public class ChooseGradePresenter extends BasePresenterIml<ChooseGradeView> implements IChooseGrade {
    SchoolApi api = mRetrofitClient.createService(SchoolApi.class);
    @Override
    public void getAllGrade(String userId, String token, String schoolId) {
        // Only userId, token and schoolId are sent, so the result covers the whole school rather
        // than one grade.
        mSubscription = api.getAllGrade(userId,token,schoolId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showGradeListError(e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse<ChooseGrade>)o);
                    }

                    public void handleResponse(BaseResponse<ChooseGrade> response){
                        // A single ChooseGrade object is forwarded, not a list, and a null payload
                        // passes through as null.
                        mView.showGradeList(response.getData());
                    }
                });

    }
}
