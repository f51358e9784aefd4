/*
 * Shows a paged list of work items for the stored user, fetched through MessagePresenter 15 rows
 * at a time. initView wires refresh, the adapter and the listeners, then requests page one. The
 * presenter answers through showWorkList or showLoadError, which replace or append rows depending
 * on pageIndex. pageIndex is shared state: refreshes and notification events reset it to 1, and
 * each full page advances it. Taps open one of two screens, popup deletes go back through the
 * presenter, and EventBus events patch a row's read status or reload the list.
 */
package com.zaltaza.wisdom.message.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.base.BaseFragment;
import com.zaltaza.wisdom.base.BasePresenter;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.homework.activity.HomeWorkDetailActivity;
import com.zaltaza.wisdom.homework.activity.ParentWorkListActivity;
import com.zaltaza.wisdom.homework.model.NotificationEvent;
import com.zaltaza.wisdom.homework.model.ReadStatusEvent;
import com.zaltaza.wisdom.message.activity.ContactActivity;
import com.zaltaza.wisdom.message.adapter.NewMessageAdapter2;
import com.zaltaza.wisdom.message.presenter.MessagePresenter;
import com.zaltaza.wisdom.message.model.Message;
import com.zaltaza.wisdom.message.model.NewMessage;
import com.zaltaza.wisdom.message.model.NewMessageList;
import com.zaltaza.wisdom.message.model.WorkEntity;
import com.zaltaza.wisdom.message.view.MessageView;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewMessageFragment extends BaseFragment<MessagePresenter, MessageView> implements
    SwipeRefreshLayout.OnRefreshListener,
    BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener,
    NewMessageAdapter2.OnPopupItemClickListener, MessageView {

    @BindView(R.id.recyclerView)
    RecyclerView           recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout     refreshLayout;
    private NewMessageAdapter2 adapter;

    /**
     * Page number that the next request asks for. It starts at 1 and moves forward only after a
     * full page arrives.
     */
    private int pageIndex = 1;//设置初始页数;
    /**
     * List that the adapter is built on. Item clicks, deletes and read-status events index into it
     * by adapter position.
     */
    private List<WorkEntity.RowsBean> workList;
    private String userId;

    @Override
    protected void managerArguments() {

    }

    @Override
    protected void initView() {
        // Falls back to an empty string when no userId is stored, and that value is still sent
        // with every request.
        userId = (String) SPUtils.get(mContext, "userId", "");
        initRefreshLayout();

        initRecyclerView();
        initEmptyView(recyclerView);
        loadWorkList();
        setListeners();
    }

    private void loadWorkList() {
        // Always asks for 15 rows, and showWorkList compares the result size against the same 15
        // to decide whether more pages exist.
        mPresenter.getWorkList(userId, TokenUtils.getToken(), pageIndex, 15);
    }

    private void setListeners() {

        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(this);
        adapter.setOnPopupItemClickListener(this);
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        workList = new ArrayList<>();

        adapter = new NewMessageAdapter2(workList);
        recyclerView.setAdapter(adapter);
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(this);

        refreshLayout.setColorSchemeColors(
                ContextCompat.getColor(mContext, R.color.refreshColor));

        refreshLayout.setEnabled(false);
    }

    @NonNull
    @Override
    protected PresenterFactory<MessagePresenter> getPresenterFactory() {
        // Raw PresenterFactory whose create delegates to createPresenter, so each call returns a
        // new MessagePresenter.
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
    public void onMessagesLoaded(List<Message> messageList) {

    }

    @Override
    public void onMessageListLoaded(NewMessageList newMessageList) {
    }

    @Override
    public void showWorkList(WorkEntity entity) {
        // Ends the load-more spinner first, so both the empty branch and the non-empty branch
        // leave the footer idle.
        adapter.loadMoreComplete();

        // A null entity, null rows and an empty page are all treated the same way: loading stops.
        // On page 1 the list is also cleared and notDataView is shown; on a later page the rows
        // already shown stay.
        if (entity == null || entity.getRows() == null || entity.getRows().size() <= 0) {
            adapter.setEnableLoadMore(false);
            if (pageIndex == 1) {
                adapter.replaceData(new ArrayList<>());
                adapter.setEmptyView(notDataView);
            }

            resetRefreshState(refreshLayout);
            return;
        }

        List<WorkEntity.RowsBean> list = entity.getRows();
        if (pageIndex == 1) {
            adapter.replaceData(list);
        } else {
            adapter.addData(list);
        }

        // Example: page 1 returns 15 rows, so pageIndex becomes 2 and load more is on. Page 2 then
        // returns 7 rows, which are appended; load more is switched off and pageIndex stays 2.
        if (entity.getRows().size() < 15) {
            adapter.setEnableLoadMore(false);//设置不可上拉加载更多
        } else {
            pageIndex++;
            if (!adapter.isLoadMoreEnable()) {
                adapter.setEnableLoadMore(true);
            }

        }

        resetRefreshState(refreshLayout);
    }

    @Override
    public void showLoadError(String msg) {
        ToastUtils.show(msg);
        resetRefreshState(refreshLayout);
        adapter.loadMoreComplete();
        // On a later page the rows stay and the footer shows the failure. On page 1 the list is
        // emptied and notDataView is shown.
        adapter.loadMoreFail();

        if (pageIndex == 1) {
            adapter.replaceData(new ArrayList<>());
            adapter.setEmptyView(notDataView);
        }
    }

    @Override
    public void onDeleteSuccess(String msg, int position) {
        adapter.dismissPopup();
        // position is the value passed to deleteNotice in onPopupItemClick, so the row that was
        // asked for is the one removed.
        adapter.remove(position);
    }

    @Override
    public void showDeleteError(String msg) {
        adapter.dismissPopup();
        ToastUtils.show(msg);
    }

    @Override
    public void showError(String error) {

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
    public void onPositionError(String s, int position) {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_message_homework;
    }

    @Override
    public void onRefresh() {
        // Load more is switched off while page 1 is fetched again; showWorkList switches it back
        // on when a full page arrives.
        adapter.setEnableLoadMore(false);
        pageIndex = 1;

        loadWorkList();
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is disabled while the next page loads, so a refresh cannot reset
        // pageIndex in the middle of the request.
        refreshLayout.setEnabled(false);

        loadWorkList();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        WorkEntity.RowsBean rowsBean = workList.get(position);

        // sendType 1 opens the per-student list, which also receives stuId; any other value opens
        // the detail screen. Both screens receive the click position and the current read status.
        if (1 == rowsBean.getSendType()) {
            Intent intent = new Intent(mContext, ParentWorkListActivity.class);
            intent.putExtra("taskId", rowsBean.getTaskId());
            intent.putExtra("stuId", rowsBean.getStuId());
            intent.putExtra("clickPosition", position);
            intent.putExtra("readStatus", rowsBean.getStatus());
            startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, HomeWorkDetailActivity.class);
            intent.putExtra("taskId", rowsBean.getTaskId());
            intent.putExtra("clickPosition", position);
            intent.putExtra("readStatus", rowsBean.getStatus());
            startActivity(intent);
        }
    }

    @Override
    public void onPopupItemClick(int position) {
        WorkEntity.RowsBean rowsBean = workList.get(position);
        // A null row sends no request. The row's id names the item, and the position comes back in
        // onDeleteSuccess.
        if (rowsBean != null) {

            mPresenter.deleteNotice(userId, TokenUtils.getToken(), rowsBean.getId(), position);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so the two @Subscribe methods
        // receive events for the fragment's whole life.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onReadStatusChanged(ReadStatusEvent event) {
        if (event != null) {
            int position = event.getPosition();
            // Out-of-range positions are ignored. Example: with 3 rows, position 3 gives 2 >= 3,
            // which is false, so nothing changes.
            if (workList.size() - 1 >= position) {
                WorkEntity.RowsBean rowsBean1 = workList.get(position);
                rowsBean1.setStatus(event.getReadStatus());
                // setData puts the updated row back at the same position, so only that item
                // redraws with its new status.
                adapter.setData(position, rowsBean1);
            }
        }
    }

    @Subscribe
    public void onNotificationClicked(NotificationEvent notificationEvent) {
        if (notificationEvent != null) {
            // Resets to page 1 so that showWorkList replaces the list instead of appending to it.
            pageIndex = 1;
            loadWorkList();
        }
    }

    @Override
    public void onNewMessagesLoaded(List<NewMessage> newMessages) {

    }

    @OnClick(R.id.iv_contact)
    public void onViewClicked() {
        Intent intent = new Intent(mContext, ContactActivity.class);
        startActivity(intent);
    }
}
