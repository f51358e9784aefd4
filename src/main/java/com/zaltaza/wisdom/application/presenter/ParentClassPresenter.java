/*
 * Runs the parent-class requests for one user: a paged class list, a status update, a sign-up and
 * the detail of a single class. Each request runs on an I/O thread and reports on the main thread,
 * passing the response data unchanged to a matching view method. Failures go to different view
 * callbacks: the list and the detail use onDataFailed, the status update uses showWarning and the
 * sign-up uses showToast. All four overwrite the one inherited subscription field, so starting a
 * request drops the reference to any request still running.
 */
package com.zaltaza.wisdom.application.presenter;

import com.zaltaza.wisdom.application.api.TrainApi;
import com.zaltaza.wisdom.application.model.IParentClass;
import com.zaltaza.wisdom.application.model.ParentClassEntity;
import com.zaltaza.wisdom.application.view.ParentClassView;
import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class ParentClassPresenter extends BasePresenterIml<ParentClassView> implements IParentClass {
    /**
     * Created after the base constructor runs, so the inherited client must be set by then.
     */
    TrainApi api = mRetrofitClient.createInterceptedService(TrainApi.class);

    @Override
    public void getParentClassList(String userId, String token, int rowCount, int page) {
        // rowCount and page are passed to the server unchanged; no range checks happen here.
        mSubscription = api.getTrainPage(userId, token, rowCount, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<ParentClassEntity>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onDataFailed(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<ParentClassEntity> parentClassPageResponse) {
                        handleResponse(parentClassPageResponse);
                    }

                    private void handleResponse(BaseResponse<ParentClassEntity> parentClassPageResponse) {
                        mView.showParentClassList(parentClassPageResponse.getData());
                    }
                });
    }

    @Override
    public void getParentClassState(String userId, String token, String trainId, int studentType) {
        // Despite the method name, this sends a status update for the class and student type, and
        // the server's integer reply goes to showCount.
        mSubscription = api.updateTrainStatus(userId, token, trainId, studentType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<Integer>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showWarning(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<Integer> integerResponse) {
                        handleResponse(integerResponse);
                    }

                    private void handleResponse(BaseResponse<Integer> integerResponse) {
                        mView.showCount(integerResponse.getData());
                    }
                });
    }

    @Override
    public void signUpClass(String userId, String token, String trainId, String studentId) {
        // Signs the student up for the class; the integer reply reaches onSignUpResult, and any
        // error produces only a toast.
        mSubscription = api.signUpTrain(userId, token, trainId, studentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<Integer>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<Integer> integerSignUpBaseResponse) {
                        handleResponse(integerSignUpBaseResponse);
                    }

                    private void handleResponse(BaseResponse<Integer> integerSignUpBaseResponse) {
                        mView.onSignUpResult(integerSignUpBaseResponse.getData());
                    }
                });
    }

    @Override
    public void getParentClassDetail(String userId, String token, String studentId, String trainId) {
        // studentId comes before trainId here, unlike in signUpClass, and is forwarded in that
        // order.
        mSubscription = api.getTrainInfo(userId, token, studentId, trainId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<ParentClassEntity.RowsBean>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shares onDataFailed with the list request, so the view cannot tell from
                        // the callback which of the two failed.
                        mView.onDataFailed(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<ParentClassEntity.RowsBean> trainingClassBaseResponse) {
                        handleResponse(trainingClassBaseResponse);
                    }

                    private void handleResponse(BaseResponse<ParentClassEntity.RowsBean> trainingClassBaseResponse) {
                        // The result is one row of the list type, ParentClassEntity.RowsBean, so
                        // detail and list entries share the same shape.
                        mView.showClassDetail(trainingClassBaseResponse.getData());
                    }
                });
    }
}
