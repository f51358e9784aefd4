/*
 * Works with two service calls: a paged resource query, and a single collect call whose last
 * argument picks the action, 1 to collect and 0 to uncollect. Each request runs on an IO thread
 * and its result returns to the view on the main thread. All three methods store their
 * subscription in the same mSubscription field, so a later call replaces the reference to an
 * earlier one.
 */
package com.zaltaza.wisdom.social.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.social.api.SocialService;
import com.zaltaza.wisdom.social.model.ContactResource;
import com.zaltaza.wisdom.social.view.ContactResourceView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads another user's resources page by page, and collects or uncollects one of them.
 */
public class ContactResourcePresenter extends BasePresenterIml<ContactResourceView> {

    SocialService api = mRetrofitClient.createService(SocialService.class);

    /**
     * page and pageSize go to the service unchanged; this method applies no range check.
     */
    public void getContactResource(String userId, String token, String findUserId, int page, int pageSize) {
        mSubscription = api.getContactResource(userId, token, findUserId, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<ContactResource>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // loadFail comes first and then the message; both run on the main thread.
                        mView.loadFail();
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<ContactResource> response) {
                        mView.showResources(response.getData());
                    }
                });
    }

    public void collectResource(String userId, String token, String resourceId) {
        mView.showProgressDialog();
        // The 1 selects collecting; cancelCollectResource calls the same service method with 0.
        mSubscription = api.collectResource(userId, token, resourceId, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onCollectError();
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // Any response that reaches onNext counts as success; its body is not
                        // read.
                        mView.onCollectSuccess();
                    }
                });
    }

    public void cancelCollectResource(String userId, String token, String resourceId) {
        mView.showProgressDialog();
        // Same request as collectResource except for the flag, here 0, which selects uncollecting.
        mSubscription = api.collectResource(userId, token, resourceId, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is reported only through onCancelCollectError; no message is
                        // passed on.
                        mView.onCancelCollectError();
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        mView.onCancelCollectSuccess();
                    }
                });
    }
}
