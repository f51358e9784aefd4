/*
 * Requests five parts of the home page from ResourceApi2, each independently: banners, quick-entry
 * apps, grouped apps, a page of portal entries and the activity resources. Every request runs on
 * the IO scheduler and delivers on the main thread, passing the response data or the error message
 * to its own pair of view methods, so one failed part does not affect the others. Each method
 * overwrites mSubscription and also adds it to mSubscriptions, so every started request stays
 * reachable there, not just the latest.
 */
package com.zaltaza.wisdom.resource.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.resource.api.ResourceApi2;
import com.zaltaza.wisdom.resource.model.GroupApplication;
import com.zaltaza.wisdom.resource.model.HomeBanner;
import com.zaltaza.wisdom.resource.model.NewResource;
import com.zaltaza.wisdom.resource.model.QuickApps;
import com.zaltaza.wisdom.resource.view.NewHomeView;
import com.zaltaza.wisdom.social.model.PortalList;

import java.util.List;

import rx.Subscriber;

/**
 * Loads the home page: banners, quick-entry apps, grouped apps, campus dynamics and the activity
 * resources. Each request answers its own pair of view callbacks.
 */
public class NewHomePresenter extends BasePresenterIml<NewHomeView> {

    /**
     * Created once from the base's mRetrofitClient when the presenter is constructed and shared by
     * all five requests.
     */
    ResourceApi2 homeApi = mRetrofitClient.createService(ResourceApi2.class);

    /**
     * Banner failure goes to showBannerError, not a shared error callback, so the view can handle
     * the banner area alone.
     */
    public void getHomeBanner(String userId, String sign) {
        mSubscription = homeApi.fetchBanners(userId, sign)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<HomeBanner>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // e.getMessage() may be null.
                        mView.showBannerError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<List<HomeBanner>> response) {
                        mView.showBanners(response.getData());
                    }
                });
        // Without this add, a later request replacing mSubscription would leave this one held
        // nowhere in the presenter.
        mSubscriptions.add(mSubscription);
    }

    /**
     * roleId, dutyId and orgId are passed to the service unchanged, in the same order getGroupApp
     * uses.
     */
    public void getQuickApps(String userId, String sign, String roleId, String dutyId, String orgId) {
        mSubscription = homeApi.getQuickApps(userId, sign, roleId, dutyId, orgId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<QuickApps>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showQuickAppsError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<List<QuickApps>> response) {
                        // The list goes to showQuickApps as returned, null included; each
                        // QuickApps carries its url and the isUrlEncry flag for the view to act
                        // on.
                        mView.showQuickApps(response.getData());
                    }
                });
        mSubscriptions.add(mSubscription);
    }

    public void getGroupApp(String userId, String sign, String roleId, String dutyId, String orgId) {
        mSubscription = homeApi.getGroupApplication(userId, sign, roleId, dutyId, orgId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<GroupApplication>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showGroupError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<List<GroupApplication>> response) {
                        mView.showGroupApps(response.getData());
                    }
                });
        mSubscriptions.add(mSubscription);
    }

    /**
     * The presenter keeps no paging state, so the caller passes page and size for each call and
     * they go to the service unchanged.
     */
    public void getPortalList(String userId, String sign, int page, int size) {
        mSubscription = homeApi.getPortalList(userId, sign, page, size)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<PortalList>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showPortalsError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<PortalList> response) {
                        // One PortalList per call goes to the view as returned.
                        mView.showPortalList(response.getData());
                    }
                });
        mSubscriptions.add(mSubscription);
    }

    /**
     * Resolves to a flat list of NewResource, the same type the resource lists use.
     */
    public void getExcitingActivities(String userId, String sign) {
        mSubscription = homeApi.getExcitingActivities(userId, sign)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<NewResource>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Activity failure has its own callback too, like each of the other four
                        // requests.
                        mView.showActivitiesError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<List<NewResource>> response) {
                        mView.showActivities(response.getData());
                    }
                });
        mSubscriptions.add(mSubscription);
    }
}
