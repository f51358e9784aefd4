/*
 * Loads a teacher's home screen: to-do items, banners, class info, homework conditions, pushed
 * resources, the teacher's classes, and the class space dynamics and tree. Each method sends one
 * request on an IO thread and observes it on the main thread. onNext casts the raw result to the
 * expected BaseResponse and passes its data to the view, and onError sends the error message to a
 * matching error method. Every subscription is also added to mSubscriptions. The class space
 * methods call the same SpaceApi methods as ParentHomePresenter and report through the same view
 * method names.
 */
package com.zaltaza.wisdom.home.presenter;

import com.zaltaza.wisdom.announcement.api.SchoolApi;
import com.zaltaza.wisdom.announcement.model.IMyClass;
import com.zaltaza.wisdom.announcement.model.MyClass;
import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.home.api.DashboardApi;
import com.zaltaza.wisdom.home.api.SpaceApi;
import com.zaltaza.wisdom.home.model.ClassDynamic;
import com.zaltaza.wisdom.home.model.ClassInfo;
import com.zaltaza.wisdom.home.model.ClassTree;
import com.zaltaza.wisdom.home.model.HomeWorkCondition;
import com.zaltaza.wisdom.home.model.IClassSpace;
import com.zaltaza.wisdom.home.model.ITeacherHome;
import com.zaltaza.wisdom.home.model.TodoEntity;
import com.zaltaza.wisdom.home.view.TeacherHomeView;
import com.zaltaza.wisdom.resource.api.ResourceApi2;
import com.zaltaza.wisdom.resource.model.HomeBanner;
import com.zaltaza.wisdom.resource.model.NewResource;

import java.util.List;

import rx.Subscriber;

public class TeacherHomePresenter extends BasePresenterIml<TeacherHomeView> implements IMyClass, IClassSpace, ITeacherHome {

    /**
     * dashboardApi serves the to-do, class info and homework requests.
     */
    DashboardApi dashboardApi = mRetrofitClient.createService(DashboardApi.class);
    /**
     * Used only for banners, which are looked up by grade and subject.
     */
    ResourceApi2 resourceApi = mRetrofitClient.createService(ResourceApi2.class);
    /**
     * Used only to fetch the class list.
     */
    SchoolApi schoolApi = mRetrofitClient.createService(SchoolApi.class);

    /**
     * Only pushed resources use this instance; it is made from the same service as the others.
     */
    DashboardApi dashboardApiAlt = mRetrofitClient.createService(DashboardApi.class);
    /**
     * Serves the class dynamics and class space tree requests, as in ParentHomePresenter.
     */
    SpaceApi spaceApi = mRetrofitClient.createService(SpaceApi.class);

    /**
     * type and staffId are ints passed straight through, and no range check is done here.
     */
    @Override
    public void getTodo(String schoolId, String gradeId, int type, int staffId) {
        // Like every request here, this replaces mSubscription, so it holds the latest call's
        // subscription; mSubscriptions keeps them all.
        mSubscription = dashboardApi.fetchTodoList(schoolId, gradeId, type, staffId).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                mView.showTodoError(throwable.getMessage());
            }

            @Override
            public void onNext(Object o) {
                handleResponse((BaseResponse<TodoEntity>) o);
            }

            public void handleResponse(BaseResponse<TodoEntity> response) {
                mView.showTodo(response.getData());
            }
        });
        mSubscriptions.add(mSubscription);
    }

    @Override
    public void getBanner(String gradeId, String subjectId) {
        // Banners come from ResourceApi2 by grade and subject here, while ParentHomePresenter asks
        // HomeApi by school and grade.
        mSubscription = resourceApi.fetchBanners(gradeId, subjectId).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                mView.showBannerError(throwable.getMessage());
            }

            @Override
            public void onNext(Object o) {
                handleResponse((BaseResponse<List<HomeBanner>>) o);
            }

            public void handleResponse(BaseResponse<List<HomeBanner>> response) {
                mView.showBanners(response.getData());
            }
        });
        mSubscriptions.add(mSubscription);
    }

    @Override
    public void getClassInfo(String staffId, String classId, String studentId) {
        // The staff id goes in the first slot, where ParentHomePresenter passes a user id.
        mSubscription = dashboardApi.fetchClassInfo(staffId, classId, studentId).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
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

            public void handleResponse(BaseResponse<ClassInfo> response) {
                mView.showClassInfo(response.getData());
            }
        });
        mSubscriptions.add(mSubscription);
    }

    @Override
    public void getHomeWorkCondition(String schoolId, String gradeId, String studentId) {
        // This is the same homework request shape as the parent screen, but it is sent through
        // DashboardApi.
        mSubscription = dashboardApi.fetchTodayHomework(schoolId, gradeId, studentId).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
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

            public void handleResponse(BaseResponse<List<HomeWorkCondition>> response) {
                mView.showHomeWorkConditions(response.getData());
            }
        });
        mSubscriptions.add(mSubscription);
    }

    @Override
    public void getPushResource(String gradeId, String subjectId) {
        // Pushed resources go through dashboardApiAlt and reach the view as a NewResource list
        // through showNewResources.
        mSubscription = dashboardApiAlt.fetchPushedResources(gradeId, subjectId).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                // Only the message is forwarded, and it can be null.
                mView.showPushResourceError(throwable.getMessage());
            }

            @Override
            public void onNext(Object o) {
                handleResponse((BaseResponse<List<NewResource>>) o);
            }

            public void handleResponse(BaseResponse<List<NewResource>> response) {
                mView.showNewResources(response.getData());
            }
        });
        mSubscriptions.add(mSubscription);
    }

    @Override
    public void getMyClass(String courseId, String gradeId) {
        // Errors from the class list are reported through showClassesError.
        mSubscription = schoolApi.getUserByCourseAndGradeIdAndSchoolId(courseId, gradeId).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                mView.showClassesError(throwable.getMessage());
            }

            @Override
            public void onNext(Object o) {
                // The cast checks only the outer BaseResponse; elements that are not MyClass would
                // fail later, at the point where they are read.
                handleResponse((BaseResponse<List<MyClass>>) o);
            }

            public void handleResponse(BaseResponse<List<MyClass>> response) {
                mView.showClasses(response.getData());
            }
        });
        mSubscriptions.add(mSubscription);
    }

    @Override
    public void getClassDynamic(String studentId, String gradeId, String classId, int page, int rows, int isMyItem) {
        // Errors go to showClassDynamicError, here and in ParentHomePresenter alike.
        mSubscription = spaceApi.fetchClassDynamics(studentId, gradeId, classId, page, rows, isMyItem).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                mView.showClassDynamicError(throwable.getMessage());
            }

            @Override
            public void onNext(Object o) {
                // The ClassDynamic body is handed over as one object, exactly as on the parent
                // screen.
                handleResponse((BaseResponse<ClassDynamic>) o);
            }

            public void handleResponse(BaseResponse<ClassDynamic> response) {
                mView.showClassDynamic(response.getData());
            }
        });
        // This add keeps the subscription reachable after mSubscription moves on to a later
        // request.
        mSubscriptions.add(mSubscription);
    }

    @Override
    public void getClassSpaceTree(String studentId, String gradeId, String classId, int num) {
        // Tree errors go to showClassTreeError, here and in ParentHomePresenter alike.
        mSubscription = spaceApi.fetchSpaceTree(studentId, gradeId, classId, num).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                mView.showClassTreeError(throwable.getMessage());
            }

            @Override
            public void onNext(Object o) {
                // The result is a single ClassTree, passed to the view unchanged, null included.
                handleResponse((BaseResponse<ClassTree>) o);
            }

            public void handleResponse(BaseResponse<ClassTree> response) {
                mView.showClassTree(response.getData());
            }
        });
        mSubscriptions.add(mSubscription);
    }
}
