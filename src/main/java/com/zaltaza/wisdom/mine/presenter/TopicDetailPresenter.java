/*
 * Loads a topic's detail and pages through its discussion list for a TopicDetailView, using one
 * CommentService. Both requests run on the io scheduler, call back on the main thread and
 * overwrite the inherited mSubscription, so after a detail load followed by a page load only the
 * page request is held. The detail goes to the view whole, while a discussion page is narrowed to
 * its rows before it is shown, and each request has its own error callback.
 */
package com.zaltaza.wisdom.mine.presenter;

import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.mine.api.CommentService;
import com.zaltaza.wisdom.mine.view.TopicDetailView;
import com.zaltaza.wisdom.social.model.ITopicDetail;
import com.zaltaza.wisdom.social.model.TopicDetailInfo;

/**
 * 话题详情
 */
public class TopicDetailPresenter extends BasePresenterIml<TopicDetailView> implements ITopicDetail {

    /**
     * Created from the inherited mRetrofitClient, which must be set before this field initializer
     * runs.
     */
    CommentService topicDetailApi = mRetrofitClient.createService(CommentService.class);

    @Override
    public void getTopicDetailInfo(String accessToken, String userId, String schoolTopicId, int pageSize) {
        // This call takes a pageSize but no pageNo, so it always asks the server for the topic's
        // first view of the discussion.
        mSubscription = topicDetailApi.getTopicDetailInfo(accessToken, userId, schoolTopicId, pageSize).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber<BaseResponse<TopicDetailInfo>>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                mView.showMessage(e.getMessage());
            }

            @Override
            public void onNext(BaseResponse<TopicDetailInfo> topicDetailInfoBaseResponse) {
                handleResponse(topicDetailInfoBaseResponse);
            }
            //话题详情
            public void handleResponse(BaseResponse<TopicDetailInfo> topicDetailInfoBaseResponse) {
                mView.showTopicDetail(topicDetailInfoBaseResponse.getData());
            }
        });
    }

    @Override
    public void queryDiscussList(String accessToken, String userId, String schoolTopicId, int pageNo) {
        // This call takes only pageNo, so the page size is whatever the endpoint uses; errors go
        // to showDiscussError, separate from the detail error path.
        mSubscription = topicDetailApi.queryDiscussList(accessToken, userId, schoolTopicId, pageNo).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber<BaseResponse<TopicDetailInfo.DiscussListBean>>() {
            @Override
            public void onCompleted() {
            }
            @Override
            public void onError(Throwable e) {
                mView.showDiscussError(e.getMessage());
            }

            @Override
            public void onNext(BaseResponse<TopicDetailInfo.DiscussListBean> discussListBeanBaseResponse) {
                handleResponse(discussListBeanBaseResponse);
            }
            public void handleResponse(BaseResponse<TopicDetailInfo.DiscussListBean> discussListBeanBaseResponse) {
                // Only the rows list is passed on; if getData() returns null, this line throws a
                // NullPointerException instead of calling the view.
                mView.showDiscussList(discussListBeanBaseResponse.getData().getRows());
            }
        });
    }
}
