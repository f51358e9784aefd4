/*
 * Lists notices for the stored user and, when one is tapped, finds a web link for it and opens
 * that link. initView sets up refresh and the adapter, asks MessagePresenter for notices and
 * attaches click handlers. The presenter replies through onMessagesLoaded or showError, and both
 * re-enable pull-to-refresh. The link lookup skips the presenter: openNoticeUrl fetches the app
 * list on an IO thread, looks for a type whose id equals the notice's sysid, and opens its URL in
 * ThirdPartWebActivity. The pending lookup is held in subscription and is cancelled on the next
 * tap or in onStop.
 */
package com.zaltaza.wisdom.message.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaltaza.wisdom.application.activity.ThirdPartWebActivity;
import com.zaltaza.wisdom.application.api.AppListApi;
import com.zaltaza.wisdom.application.model.AppListEntity;
import com.zaltaza.wisdom.base.BaseFragment;
import com.zaltaza.wisdom.base.BasePresenter;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.base.model.GlobalToken;
import com.zaltaza.wisdom.message.adapter.MessageAdapter;
import com.zaltaza.wisdom.message.presenter.MessagePresenter;
import com.zaltaza.wisdom.message.model.Message;
import com.zaltaza.wisdom.message.model.NewMessage;
import com.zaltaza.wisdom.message.model.NewMessageList;
import com.zaltaza.wisdom.message.model.WorkEntity;
import com.zaltaza.wisdom.message.view.MessageView;
import com.zaltaza.wisdom.network.NetworkClient;
import com.zaltaza.wisdom.utils.SPUtils;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class NoticeFragment extends BaseFragment<MessagePresenter, MessageView> implements
    SwipeRefreshLayout.OnRefreshListener, MessageView {

    @BindView(R.id.recyclerView)
    RecyclerView       recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    private MessageAdapter adapter;
    /**
     * List that the adapter is built on; item clicks read notices from it by position.
     */
    private List<Message> messages;
    private Subscription subscription;
    private String   userId;
    private String   noticeUrl = "";

    @Override
    protected void managerArguments() {

    }

    @Override
    protected void initView() {
        userId = (String) SPUtils.get(mContext, "userId", "");

        initRefreshLayout();
        initEmptyView(recyclerView);
        initRecyclerView();

        loadNotices();
        setItemListeners();

    }

    private void setItemListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Message message = messages.get(position);
                // The notice's sysid is the type id that openNoticeUrl matches against the app
                // list.
                int sysid = message.getSysid();

                openNoticeUrl(sysid);

            }
        });

        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Returning false leaves long presses unconsumed, so they do nothing here.
                return false;
            }
        });
    }

    private void openNoticeUrl(int typeId) {

        // Sends an empty token when none is stored. Each tap cancels the earlier lookup and
        // replaces subscription, so onStop cancels the latest lookup.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // The request runs on Schedulers.io and results are delivered on the main thread, where
        // starting an activity is allowed.
        subscription = NetworkClient.getInstance().createInterceptedService(AppListApi.class).getAppList(userId, TextUtils.isEmpty(
            GlobalToken.getToken()) ? "" : GlobalToken.getToken()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
            .mainThread()).subscribe(new Subscriber() {
            @Override
            public void onNext(Object o) {
                // The raw Subscriber delivers an Object, which is cast here to the expected
                // response shape; any other shape fails with ClassCastException.
                BaseResponse<List<AppListEntity>> response = (BaseResponse<List<AppListEntity>>) o;

                handleAppList(response);
            }

            public void handleAppList(BaseResponse<List<AppListEntity>> listBaseResponse) {
                // A null response or empty data opens nothing and leaves noticeUrl unchanged.
                if (listBaseResponse != null && listBaseResponse.getData().size() > 0) {
                    // drop the link of an earlier click so only a matching type opens a page
                    noticeUrl = "";
                    for (int i = 0; i < listBaseResponse.getData().size(); i++) {
                        List<AppListEntity.TypeBean> type = listBaseResponse.getData().get(i).getType();
                        if (type != null && type.size() > 0) {
                            for (int j = 0; j < type.size(); j++) {
                                // The scan does not stop at a match, so when several types share
                                // the id the last one's URL wins. Example: type ids 5, 7, 5 with
                                // typeId 5 end with the third type's URL.
                                if (typeId == type.get(j).getId()) {
                                    noticeUrl = type.get(j).getUrlNotice();
                                }
                            }
                        }
                    }

                    // An empty or null URL opens nothing; this includes the case where no type
                    // matched.
                    if (!TextUtils.isEmpty(noticeUrl)) {
                        Intent intent = new Intent(mContext, ThirdPartWebActivity.class);
                        intent.putExtra("url", noticeUrl);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Network failures go through showError, which shows a toast and re-enables
                // pull-to-refresh.
                showError(e.getMessage());
            }
        });

    }

    private void loadNotices() {
        // Like openNoticeUrl, this sends an empty token when none is stored.
        mPresenter.getHomeNotice(userId, TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken(), "2");

    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        messages = new ArrayList<>();

        adapter = new MessageAdapter(messages);
        recyclerView.setAdapter(adapter);
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(this);

        refreshLayout.setColorSchemeColors(
                ContextCompat.getColor(mContext, R.color.refreshColor));

        // Stays disabled until the first result or error enables it.
        refreshLayout.setEnabled(false);
    }

    @Override
    public void onMessageListLoaded(NewMessageList newMessageList) {
    }

    @Override
    public void showWorkList(WorkEntity entity) {

    }

    @Override
    public void showLoadError(String msg) {

    }

    @Override
    public void onDeleteSuccess(String msg, int position) {

    }

    @Override
    public void showDeleteError(String msg) {

    }

    @NonNull
    @Override
    protected PresenterFactory<MessagePresenter> getPresenterFactory() {
        return new PresenterFactory() {
            @NonNull
            @Override
            public BasePresenter create() {
                return createPresenter();
            }

            @NonNull
            public MessagePresenter createPresenter() {
                return new MessagePresenter();
            }
        };
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_notice;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onPositionError(String s, int position) {

    }

    @Override
    public void onNewMessagesLoaded(List<NewMessage> newMessages) {

    }

    @Override
    public void showError(String error) {
        refreshLayout.setEnabled(true);
        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void loadSuccess() {

    }

    @Override
    public void onNoticeActionDone(String s, int position) {

    }

    @Override
    public void onNoticeError(String s) {

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void loadFail() {

    }

    @Override
    public void onMessageAction(String s) {

    }

    @Override
    public void onRefresh() {
        if (refreshLayout.isRefreshing()) {
            // The spinner is stopped at once, not when the load finishes.
            refreshLayout.setRefreshing(false);
        }
        loadNotices();
        // Pull-to-refresh stays off until a result or an error enables it again, so a second pull
        // cannot start while this load runs.
        refreshLayout.setEnabled(false);
    }

    @Override
    public void onMessagesLoaded(List<Message> messages) {
        refreshLayout.setEnabled(true);
        // A null or empty result shows notDataView and returns without calling replaceData.
        if (messages == null || messages.size() <= 0) {
            adapter.setEmptyView(notDataView);
            return;
        }
        // The parameter shadows the messages field; its rows are what go into the adapter.
        adapter.replaceData(messages);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels an unfinished link lookup so that its result cannot start an activity after the
        // fragment has stopped.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
