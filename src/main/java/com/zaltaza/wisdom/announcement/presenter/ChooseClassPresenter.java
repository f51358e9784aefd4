/*
 * Loads the classes of one grade within a school through the school API and gives them to the
 * view. The request runs on the io scheduler and its result is observed on the Android main
 * thread. Success goes to showClassList and failure to showClassListError. The subscription is
 * stored in mSubscription.
 */
package com.zaltaza.wisdom.announcement.presenter;

import com.zaltaza.wisdom.announcement.api.SchoolApi;
import com.zaltaza.wisdom.announcement.model.ChooseClass;
import com.zaltaza.wisdom.announcement.model.IChooseClass;
import com.zaltaza.wisdom.announcement.view.ChooseClassView;
import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;

import rx.Subscriber;

public class ChooseClassPresenter extends BasePresenterIml<ChooseClassView> implements IChooseClass {
    SchoolApi api = mRetrofitClient.createService(SchoolApi.class);

    @Override
    public void getClassByGrade(String userId, String token, String schoolId, String gradeId) {
        // The four arguments are sent in the order received; gradeId selects which grade's classes
        // come back.
        mSubscription = api.getClassByGrade(userId,token,schoolId,gradeId).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showClassListError(e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse<ChooseClass>)o);
                    }

                    public void handleResponse(BaseResponse<ChooseClass> response){
                        // The whole ChooseClass payload is forwarded, and a null payload reaches
                        // showClassList as null.
                        mView.showClassList(response.getData());
                    }

                });
    }
}
