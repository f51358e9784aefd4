/*
 * Requests the people who received an announcement, filtered by organization, grade and state, and
 * gives the list to the view. The request runs on the io scheduler and is observed on the Android
 * main thread. Results go to showReceivePersons and failures to showReceivePersonsError. Each call
 * replaces the subscription held in mSubscription.
 */
package com.zaltaza.wisdom.announcement.presenter;

import com.zaltaza.wisdom.announcement.api.AdviceApi;
import com.zaltaza.wisdom.announcement.model.IReceivePerson;
import com.zaltaza.wisdom.announcement.model.ReceivePersonInfo;
import com.zaltaza.wisdom.announcement.view.ReceivePersonView;
import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;

import java.util.List;

import rx.Subscriber;

public class ReceivePersonPresenter extends BasePresenterIml<ReceivePersonView>
        implements IReceivePerson{
    AdviceApi api = mRetrofitClient.createService(AdviceApi.class);
    @Override
    public void getReceivePersonList(String userId, String token, int adviceId, String organization, String grade, int state) {
        // Parameters reach the API in the order they arrive; the fragment fills organization with
        // its grade id and grade with its class id.
        mSubscription = api.getReceivePersonList(userId,token,adviceId,organization,grade,state)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are reported through showReceivePersonsError, not showError; msg
                        // may be null.
                        mView.showReceivePersonsError(e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse<List<ReceivePersonInfo>>)o);
                    }

                    public void handleResponse(BaseResponse<List<ReceivePersonInfo>> response){
                        // The list is forwarded unchanged. In the fragment's showReceivePersons,
                        // null or empty data clears the rows and shows the empty view.
                        mView.showReceivePersons(response.getData());
                    }
                });
    }
}
