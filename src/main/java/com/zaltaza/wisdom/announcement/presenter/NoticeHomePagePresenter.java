/*
 * Saves an announcement and turns uploaded image ids into links through the school API. saveAdvice
 * sends the id, receiver, title, content, short content and image fields as given, then shows the
 * returned data string as a message. imgUuidToLink asks for the link of one image id. The final
 * localPath and index are captured by each subscriber, so every answer can be matched to the image
 * that asked for it even when several requests overlap. Both calls store their subscription in
 * mSubscription, so only the latest reference is kept there.
 */
package com.zaltaza.wisdom.announcement.presenter;

import com.zaltaza.wisdom.announcement.api.SchoolApi;
import com.zaltaza.wisdom.announcement.model.INoticeHomePage;
import com.zaltaza.wisdom.announcement.view.NoticeHomePageView;
import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;

import rx.Subscriber;

public class NoticeHomePagePresenter extends BasePresenterIml<NoticeHomePageView> implements INoticeHomePage {

    SchoolApi api = mRetrofitClient.createService(SchoolApi.class);

    @Override
    public void saveAdvice(String userId, String token, String adviceId , String adviceReceiver
            , String adviceTitle, String adviceContent, String contentShort, String adviceImg) {
        mSubscription = api.saveAdvice(userId,token,adviceId,adviceReceiver,adviceTitle,adviceContent
                ,contentShort,adviceImg)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Save failures are routed to showLinkError rather than to a callback
                        // named for saving.
                        mView.showLinkError(e.getMessage());
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse<String>)o);
                    }

                    public void handleResponse(BaseResponse<String> baseResponse){
                        // The data string of the response, not its message, is what the view
                        // shows.
                        mView.showMessage(baseResponse.getData());
                    }
                });
    }

    @Override
    public void imgUuidToLink(final String uuid , final String localPath, final int index) {
        // The literal "img" is sent as the second argument on every call.
        mSubscription = api.imgUuidToLink(uuid,"img")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the error message, which may be null, goes with the index to
                        // showUploadedImage, so the view learns which image failed.
                        mView.showUploadedImage(e.getMessage() , index);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse<String>)o);
                    }

                    public void handleResponse(BaseResponse<String> baseResponse){
                        // Example: a call with index 2 answers with showSaveResult(link,
                        // localPath, 2), whatever order the replies arrive in.
                        mView.showSaveResult(baseResponse.getData(),localPath,index);
                    }
                });

    }
}
