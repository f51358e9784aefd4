/*
 * Sends the net disk's requests (list a folder, create a folder, delete entries, record a finished
 * upload) and reports each outcome to the attached NetDiskView. Every method builds its call from
 * one AppListApi service, runs it on the IO scheduler and delivers the callbacks on the main
 * thread. Each method also stores the subscription in mSubscription, which the base class cancels
 * on destroy. Recording an upload is the last step, after the file itself has already reached the
 * object store.
 */
package com.zaltaza.wisdom.application.presenter;

import com.zaltaza.wisdom.application.api.AppListApi;
import com.zaltaza.wisdom.application.model.NetDisk;
import com.zaltaza.wisdom.application.view.NetDiskView;
import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The net disk: lists a folder, adds and deletes folders, and records a file uploaded to the
 * object store.
 */
public class NetDiskPresenter extends BasePresenterIml<NetDiskView> {

    /**
     * The same API interface the app list presenter uses, created once per presenter.
     */
    AppListApi api = mRetrofitClient.createInterceptedService(AppListApi.class);

    /**
     * parentId selects the folder whose entries are listed. keyword and sortType are passed to the
     * server unchanged.
     */
    public void getDiskList(String keyword, String userId, long parentId, String token, String sortType) {
        mSubscription = api.getDiskList(keyword, userId, parentId, token, sortType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<NetDisk>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed listing is reported only as a toast carrying the throwable's
                        // message.
                        mView.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<List<NetDisk>> response) {
                        // Hands the envelope's entry list to the view.
                        mView.showDiskList(response.getData());
                    }
                });
    }

    /**
     * Creates a folder named folderName inside the folder parentId.
     */
    public void addFolder(String folderName, String userId, long parentId, String token) {
        mSubscription = api.saveFolder(folderName, userId, parentId, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure passes no message to the view, whereas success passes the
                        // server's msg text.
                        mView.onAddFolderFailed();
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        mView.onAddFolderSuccess(response.getMsg());
                    }
                });
    }

    /**
     * ids is sent to the server as a single string.
     */
    public void deleteFolder(String ids, String userId, String token) {
        mSubscription = api.deleteFolder(ids, userId, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.onDeleteFailed();
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        mView.onDeleteSuccess(response.getMsg());
                    }
                });
    }

    /**
     * Called once the multipart upload to the object store is done; the server then lists the file
     * under parentId.
     */
    public void uploadSuccess(String userId, String token, String parentId, String fileName, String fileSize, String objectKey) {
        // objectKey is the object store key the file was saved under; a NetDisk entry later
        // carries that key as its link. parentId here is a String, while the listing takes a long.
        mSubscription = api.uploadDiskNew(userId, token, parentId, fileName, fileSize, objectKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the upload dialog is closed here before the toast. On
                        // success, only onUploadComplete is called.
                        mView.dismissUploadDialog();
                        mView.showToast(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        mView.onUploadComplete();
                    }
                });
    }
}
