/*
 * Loads the address list behind a progress dialog. showProgressDialog runs first on the calling
 * thread, the request runs on an IO thread, and the result comes back on the main thread.
 */
package com.zaltaza.wisdom.social.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.social.api.SocialService;
import com.zaltaza.wisdom.social.model.Contact;
import com.zaltaza.wisdom.social.view.ContactView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the address list: the user's contacts and spaces.
 */
public class ContactPresenter extends BasePresenterIml<ContactView> {

    SocialService api = mRetrofitClient.createService(SocialService.class);

    public void getContact(String userId, String token) {
        // Called before subscribing, so the dialog is already up while the request runs.
        mView.showProgressDialog();
        mSubscription = api.getContact(userId, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<Contact>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<Contact> response) {
                        // loadSuccess runs before onContactsLoaded, so the view leaves its loading
                        // state before it gets the data. The error path calls only showError.
                        mView.loadSuccess();
                        mView.onContactsLoaded(response.getData());
                    }
                });
    }
}
