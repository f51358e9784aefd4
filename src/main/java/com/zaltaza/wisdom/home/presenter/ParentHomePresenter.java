/*
 * Loads the parts of a parent's home screen: banners, education resources, class info, bound
 * children, homework conditions, and the class space dynamics and tree. Every method follows one
 * pattern. It calls an API on an IO thread, observes the result on the main thread, casts the raw
 * object in onNext to the expected response type and passes its data to a show method of the view.
 * onError passes the error message to a matching error method. Each call stores its subscription
 * in mSubscription and adds it to mSubscriptions. The methods do not depend on each other, so they
 * may be called in any order.
 */
package com.zaltaza.wisdom.home.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.home.api.HomeApi;
import com.zaltaza.wisdom.home.api.SpaceApi;
import com.zaltaza.wisdom.home.model.ClassDynamic;
import com.zaltaza.wisdom.home.model.ClassInfo;
import com.zaltaza.wisdom.home.model.ClassTree;
import com.zaltaza.wisdom.home.model.HomeEducation;
import com.zaltaza.wisdom.home.model.HomeWorkCondition;
import com.zaltaza.wisdom.home.model.IClassSpace;
import com.zaltaza.wisdom.home.model.IParentHome;
import com.zaltaza.wisdom.home.model.MyChild;
import com.zaltaza.wisdom.home.view.ParentHomeView;
import com.zaltaza.wisdom.resource.model.HomeBanner;

import java.util.List;

import rx.Subscriber;

public class ParentHomePresenter extends BasePresenterIml<ParentHomeView> implements IClassSpace, IParentHome {

    /**
     * homeApi serves the banner, class info, children and homework requests.
     */
    HomeApi homeApi = mRetrofitClient.createService(HomeApi.class);
    /**
     * Used only for education resources, as in HomeEducationPresenter; it is made from the same
     * service as homeApi.
     */
    HomeApi homeApiAlt = mRetrofitClient.createService(HomeApi.class);
    /**
     * spaceApi serves only the class dynamics and the class space tree requests.
     */
    SpaceApi spaceApi = mRetrofitClient.createService(SpaceApi.class);

    @Override
    public void getHomeBanner(String schoolId, String gradeId) {
        // All requests share mSubscription, so it holds the latest; mSubscriptions keeps them all,
        // so that each is dropped when the screen goes.
        mSubscription = homeApi.fetchBanners(schoolId, gradeId).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                // Banner failures have their own view method, so they stay apart from the error
                // reporting of the other sections.
                mView.showBannerError(throwable.getMessage());
            }

            @Override
            public void onNext(Object o) {
                // The cast checks only that o is a BaseResponse; the element type of the list is
                // not checked at run time.
                handleResponse((BaseResponse<List<HomeBanner>>) o);
            }

            public void handleResponse(BaseResponse<List<HomeBanner>> response){
                mView.showBanners(response.getData());
            }
        });
        mSubscriptions.add(mSubscription);
    }

    @Override
    public void getHomeEducation(String schoolId, String gradeId, String subjectId) {
        // Uses homeApiAlt, and reports errors through showHomeEducationError, whereas
        // HomeEducationPresenter uses showMessage.
        mSubscription = homeApiAlt.fetchEducationResources(schoolId, gradeId, subjectId).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                mView.showHomeEducationError(throwable.getMessage());
            }

            @Override
            public void onNext(Object o) {
                handleResponse((BaseResponse<List<HomeEducation>>) o);
            }

            public void handleResponse(BaseResponse<List<HomeEducation>> response){
                mView.showHomeEducations(response.getData());
            }
        });
        mSubscriptions.add(mSubscription);
    }

    @Override
    public void getClassInfo(String userId, String classId, String studentId) {
        // The three ids are passed in the order the API takes them. The result is a single
        // ClassInfo, not a list.
        mSubscription = homeApi.fetchClassInfo(userId, classId, studentId).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                mView.showClassInfoError(throwable.getMessage());
            }

            @Override
            public void onNext(Object o) {
                handleResponse((BaseResponse<ClassInfo>) o);
            }

            public void handleResponse(BaseResponse<ClassInfo> response){
                mView.showClassInfo(response.getData());
            }
        });
        mSubscriptions.add(mSubscription);
    }

    @Override
    public void getMyChild(String schoolId, String userId) {
        // Errors from the children request are reported through showChildrenError.
        mSubscription = homeApi.fetchBoundChildren(schoolId, userId).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                mView.showChildrenError(throwable.getMessage());
            }

            @Override
            public void onNext(Object o) {
                handleResponse((BaseResponse<List<MyChild>>) o);
            }

            public void handleResponse(BaseResponse<List<MyChild>> response){
                // The data goes to the view unchanged, even when it is null or empty.
                mView.showChildren(response.getData());
            }
        });
        mSubscriptions.add(mSubscription);
    }

    @Override
    public void getHomeWorkCondition(String schoolId, String gradeId, String studentId) {
        // Homework conditions for the given school, grade and student arrive as a list for
        // showHomeWorkConditions.
        mSubscription = homeApi.fetchTodayHomework(schoolId, gradeId, studentId).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                mView.showHomeWorkConditionError(throwable.getMessage());
            }

            @Override
            public void onNext(Object o) {
                handleResponse((BaseResponse<List<HomeWorkCondition>>) o);
            }

            public void handleResponse(BaseResponse<List<HomeWorkCondition>> response){
                mView.showHomeWorkConditions(response.getData());
            }
        });
        mSubscriptions.add(mSubscription);
    }

    @Override
    public void getClassDynamic(String studentId, String gradeId, String classId, int page, int rows, int isMyItem) {
        // page, rows and isMyItem are passed through unchanged, and no range check is made here.
        // Errors go to showClassDynamicError, while tree errors go to showClassTreeError.
        mSubscription = spaceApi.fetchClassDynamics(studentId,gradeId,classId,page,rows,isMyItem).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                mView.showClassDynamicError(throwable.getMessage());
            }

            @Override
            public void onNext(Object o) {
                // The whole ClassDynamic body is handed to the view as one object, not split into
                // pages here.
                handleResponse((BaseResponse<ClassDynamic>) o);
            }

            public void handleResponse(BaseResponse<ClassDynamic> response){
                mView.showClassDynamic(response.getData());
            }
        });
        mSubscriptions.add(mSubscription);
    }

    @Override
    public void getClassSpaceTree(String studentId, String gradeId, String classId, int num) {
        // num is passed to the API unchanged, and the result is a single ClassTree.
        mSubscription=spaceApi.fetchSpaceTree(studentId,gradeId,classId,num).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                mView.showClassTreeError(throwable.getMessage());
            }

            @Override
            public void onNext(Object o) {
                // Like the other handlers, the cast is unchecked beyond BaseResponse itself.
                handleResponse((BaseResponse<ClassTree>) o);
            }

            public void handleResponse(BaseResponse<ClassTree> response){
                mView.showClassTree(response.getData());
            }
        });
        mSubscriptions.add(mSubscription);
    }
}
