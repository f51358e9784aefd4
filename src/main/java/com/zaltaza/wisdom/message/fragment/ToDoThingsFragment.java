/*
 * Shows the user's to-do messages in a pull-to-refresh list and opens the web page linked to a
 * tapped item. initView reads the stored userId, sets up the refresh layout and list, asks the
 * MessagePresenter for messages, then attaches the click handler. The presenter answers through
 * showMessages or showError, and both turn pull-to-refresh back on. A tap looks up the item's
 * sysid in the app list and starts ThirdPartWebActivity with the matching URL. onStop cancels a
 * lookup that is still pending.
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

import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.Subscription;

public class ToDoThingsFragment extends BaseFragment<MessagePresenter, MessageView> implements SwipeRefreshLayout.OnRefreshListener, MessageView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    private MessageAdapter adapter;
    private List<Message> messages;
    private String url = "";
    private String userId;
    private Subscription subscription;

    @NonNull
    @Override
    protected PresenterFactory<MessagePresenter> getPresenterFactory() {
        // Raw anonymous factory whose create() delegates to createPresenter, so each call builds a
        // new MessagePresenter.
        return new PresenterFactory() {
            @NonNull
            public MessagePresenter createPresenter() {
                return new MessagePresenter();
            }

            @NonNull
            @Override
            public BasePresenter create() {
                return createPresenter();
            }
        };
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_notice;
    }

    @Override
    protected void initView() {
        // Falls back to an empty string when no userId is stored, so requests send "" rather than
        // null.
        userId = (String) SPUtils.get(mContext, "userId", "");
        initRefreshLayout();
        initEmptyView(recyclerView);
        initRecyclerView();
        requestNotice();
        setItemClickListener();
    }

    @Override
    protected void managerArguments() {

    }

    @Override
    public void loadSuccess() {

    }

    @Override
    public void loadFail() {

    }

    private void setItemClickListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the field list, which is the same list handed to the adapter in
                // initRecyclerView.
                int sysid = messages.get(position).getSysid();
                loadTodoUrl(sysid);

            }
        });
    }

    /**
     * 获取跳转 URL 并打开
     */
    private void loadTodoUrl(final int typeId) {
        // Runs the request on the io scheduler and delivers the result on the main thread, so
        // starting the activity and showing a toast happen on the UI thread. Only the most recent
        // lookup is kept in the subscription field.
        subscription = NetworkClient.getInstance().createInterceptedService(AppListApi.class)
                .getAppList(userId, (TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken()))
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<AppListEntity>>>() {


                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures reuse the presenter's error path: pull-to-refresh is
                        // re-enabled and the message is shown as a toast.
                        showError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<List<AppListEntity>> response) {
                        handleResponse(response);
                    }

                    private void handleResponse(BaseResponse<List<AppListEntity>> response) {
                        // Reset first so a URL found by an earlier tap is never reused. The loops
                        // keep overwriting on each match, so the last match wins: if typeId 5
                        // appears in entries 0 and 2, entry 2's URL is opened.
                        url = "";
                        if (response != null && response.getData().size() > 0) {
                            for (int i = 0; i < response.getData().size(); i++) {
                                List<AppListEntity.TypeBean> type = response.getData().get(i).getType();
                                if (type != null && type.size() > 0) {
                                    for (int j = 0; j < type.size(); j++) {
                                        if (typeId == type.get(j).getId()) {
                                            url = type.get(j).getUrlCharge();
                                        }
                                    }
                                }
                            }
                            // When nothing matches, the tap does nothing and shows no message.
                            if (!TextUtils.isEmpty(url)) {
                                Intent intent = new Intent(mContext, ThirdPartWebActivity.class);
                                intent.putExtra("url", url);
                                startActivity(intent);

                            }
                        }
                    }
                });
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is built on this same list instance, so the click handler reads the rows the
        // adapter shows.
        messages = new ArrayList<>();
        adapter = new MessageAdapter(messages);
        recyclerView.setAdapter(adapter);
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.refreshColor));
        // Pull-to-refresh stays off until a list or an error arrives.
        refreshLayout.setEnabled(false);
    }


    private void requestNotice() {
        // Passes "" when the token is empty or null, and a fixed third argument of "1".
        mPresenter.getHomeNotice(userId, (TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken()), "1");
    }

    @Override
    public void onRefresh() {
        // The spinner stops at once instead of waiting for data. The gesture stays disabled until
        // a list or an error enables it again.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        requestNotice();
        refreshLayout.setEnabled(false);
    }

    /**
     * These MessageView callbacks have empty bodies, so this screen reacts only to showMessages
     * and showError.
     */
    @Override
    public void showNotice(String str) {

    }

    @Override
    public void showNoticeWithCode(String result, int code) {

    }

    @Override
    public void showError(String errorMsg) {
        refreshLayout.setEnabled(true);
        Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessages(List<Message> messages) {
        refreshLayout.setEnabled(true);
        // A null or empty result sets the empty view, and a non-empty one replaces the adapter's
        // rows.
        if (messages == null || messages.size() <= 0) {
            adapter.setEmptyView(notDataView);
        } else {
            adapter.replaceData(messages);
        }
    }

    @Override
    public void showNewMessages(List<NewMessage> messages) {

    }

    @Override
    public void showNewMessageList(NewMessageList messageList) {

    }

    @Override
    public void showWorkEntity(WorkEntity workEntity) {

    }

    @Override
    public void showSuccess(String result) {

    }

    @Override
    public void showSuccessWithCode(String result, int code) {

    }

    @Override
    public void showFailure(String result) {

    }

    @Override
    public void showFailureWithCode(String result, int code) {

    }

    @Override
    public void showWarning(String warning) {

    }

    @Override
    public void showProgressDialog() {
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unsubscribing stops the URL lookup from calling back and starting an activity after the
        // fragment has stopped.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }

    }
}
