/*
 * Shows a paged message list. On setup and on refresh, two requests go out: getOAMessage and page
 * 1 of getMessageList. loadedCount counts the first-page responses, and the empty view appears
 * only once the count reaches exactly two while messages is still empty. Pages hold 15 rows, so a
 * full page moves pageIndex on and keeps load-more enabled, while a shorter page disables it.
 * Tapping an unread row marks it read through the presenter, and onMarkReadSuccess then opens the
 * message through CommonUtil.pushMessageJump. EventBus events can also mark a row read or reload
 * the list.
 */
package com.zaltaza.wisdom.message.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.application.activity.SelectExamActivity;
import com.zaltaza.wisdom.base.BaseFragment;
import com.zaltaza.wisdom.base.BasePresenter;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.homework.model.NotificationEvent;
import com.zaltaza.wisdom.homework.model.ReadStatusEvent;
import com.zaltaza.wisdom.message.activity.ContactActivity;
import com.zaltaza.wisdom.message.adapter.NewMessageAdapter;
import com.zaltaza.wisdom.message.presenter.MessagePresenter;
import com.zaltaza.wisdom.message.model.Message;
import com.zaltaza.wisdom.message.model.NewMessage;
import com.zaltaza.wisdom.message.model.NewMessageList;
import com.zaltaza.wisdom.message.model.WorkEntity;
import com.zaltaza.wisdom.message.view.MessageView;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeWorkNoticeFragment extends BaseFragment<MessagePresenter,MessageView>
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, NewMessageAdapter.OnPopupItemClickListener, MessageView {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    private NewMessageAdapter adapter;
    private List<NewMessage> messages;

    private String userId;
    /**
     * This is the 1-based number of the next page to request. It advances only after a full page
     * arrives.
     */
    private int pageIndex = 1;
    /**
     * Counts responses that belong to the first page. It is reset to 0 whenever the list is
     * reloaded from the start.
     */
    private int loadedCount = 0;

    @NonNull
    @Override
    protected PresenterFactory<MessagePresenter> getPresenterFactory() {
        // The raw PresenterFactory is returned for a typed return, so the compiler only checks it
        // as an unchecked conversion.
        return new PresenterFactory() {
            @NonNull
            @Override
            public BasePresenter create() {
                return newPresenter();
            }

            @NonNull
            private MessagePresenter newPresenter() {
                return new MessagePresenter();
            }
        };
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_message_homework;
    }

    @Override
    protected void initView() {
        // An empty string is the default when no user id is stored, so the equals checks below
        // never receive null from this call.
        userId = (String) SPUtils.get(mContext, "userId", "");
        setupRefreshLayout();
        setupRecyclerView();
        initEmptyView(recyclerView, ContextCompat.getColor(mContext, R.color.colorPrimaryBg));
        // Data is requested before setupListeners runs, so the adapter's listeners are attached
        // only after both requests have been sent.
        requestData();
        setupListeners();
    }
    private void requestData() {
        mPresenter.getOAMessage(userId, TokenUtils.getToken());
        requestMessageList();
    }

    /**
     * 请求列表数据
     */
    private void requestMessageList() {
        // The page size of 15 matches the threshold in onMessageListLoaded. Changing one without
        // the other breaks the load-more decision.
        mPresenter.getMessageList(userId, TokenUtils.getToken(), pageIndex, 15);
    }

    private void setupListeners() {
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(this);
        adapter.setOnPopupItemClickListener(this);
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        messages = new ArrayList<>();
        adapter = new NewMessageAdapter(messages);
        recyclerView.setAdapter(adapter);
    }

    private void setupRefreshLayout() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.refreshColor));
        // Swipe-to-refresh starts disabled.
        refreshLayout.setEnabled(false);
    }

    @Override
    public void loadSuccess() {

    }

    @Override
    public void loadFail() {

    }

    @Override
    public void showError(String um) {

    }


    @Override
    public void showProgressDialog() {

    }

    @Override
    public void showWorkEntity(WorkEntity workEntity) {

    }

    @Override
    public void showSuccess(String um) {

    }

    @Override
    public void onDeleteSuccess(String um, int position) {
        adapter.dismissPopup();
        // position is the index that was passed to the delete request. It must still match the
        // row, or the wrong row is removed.
        adapter.remove(position);
    }

    @Override
    public void showDeleteError(String um) {
        adapter.dismissPopup();
        //删除失败
        ToastUtils.show(um);
    }

    @Override
    public void onNewMessagesLoaded(List<NewMessage> newMessages) {
        // This counts as one of the two responses that checkEmptyState waits for. Non-empty
        // results are inserted above the rows already shown.
        loadedCount++;
        if (newMessages != null && newMessages.size() > 0) {
            adapter.addData(0, newMessages);
        } else {
            checkEmptyState();
        }
    }

    private void checkEmptyState() {
        // Example: onNewMessagesLoaded with nothing (count 1), then page 1 of getMessageList with
        // no rows (count 2), shows the empty view. A third response makes the count 3 and shows
        // nothing. Any loaded row also blocks the empty view.
        if (pageIndex == 1 && messages.size() == 0 && 2 == loadedCount) {
            adapter.replaceData(new ArrayList<>());
            adapter.setEmptyView(notDataView);
        }
    }

    @Override
    public void onNoticeError(String um) {
        // An error still counts, so a failed request cannot stop the empty-state check from
        // reaching two.
        loadedCount++;
        checkEmptyState();
    }

    @Override
    public void showMessages(List<Message> messages) {

    }

    @Override
    public void onMessageListLoaded(NewMessageList newMessageList) {

        // Only page-1 responses count toward the empty-state check. pageIndex is still 1 here
        // because it advances further down.
        if (1 == pageIndex) {
            loadedCount++;
        }
        boolean reportAdded = false;
        // For these two user ids, and only on page 1, an extra type "6" message is put at the top
        // of the returned rows, so it becomes the first row the adapter shows.
        if ((userId.equals("1000001") || userId.equals("1000002")) && 1 == pageIndex
                && newMessageList != null && newMessageList.getRows() != null) {
            // 指定用户时，在列表首位添加考试报告消息
            NewMessage newMessage = new NewMessage();
            newMessage.setContent("某校初二期末考试成绩报告已生成");
            newMessage.setTitle("考试报告已生成");
            newMessage.setBdMessageProcType("6");
            List<NewMessage> rows = newMessageList.getRows();
            rows.add(0, newMessage);
            reportAdded = true;
        }

        adapter.loadMoreComplete();
        if (newMessageList != null && newMessageList.getRows() != null && newMessageList.getRows().size() > 0) {
            List<NewMessage> rows = newMessageList.getRows();

            if (null != rows && rows.size() > 0) {
                adapter.addData(rows);
            }
            // The extra row is left out of the page-size check. Example: 15 server rows plus the
            // extra one gives 16, and 16 - 1 = 15 is not below 15, so pageIndex moves to 2 and
            // load-more stays on.
            if ((reportAdded ? rows.size() - 1 : rows.size()) < 15) {
                adapter.setEnableLoadMore(false);
            } else {
                pageIndex++;
                if (!adapter.isLoadMoreEnable()) {
                    adapter.setEnableLoadMore(true);
                }
            }
        } else {
            adapter.setEnableLoadMore(false);
            checkEmptyState();
        }
        resetRefreshState(refreshLayout);
    }

    @Override
    public void showLoadError(String um) {
        if (1 == pageIndex) {
            loadedCount++;
        }
        resetRefreshState(refreshLayout);
        // loadMoreFail switches the load-more footer to its failure state, so the page can be
        // requested again with the same pageIndex.
        adapter.loadMoreComplete();
        adapter.loadMoreFail();
        checkEmptyState();
    }

    @Override
    public void onMarkReadSuccess(String um, int position) {

        // messages is indexed by adapter position, so it must be the same list that the adapter
        // displays.
        NewMessage newMessage = messages.get(position);
        // Any non-empty read time marks the row read, which hides the red dot and skips markRead
        // on later taps.
        newMessage.setReadTime("yidu");
        adapter.setData(position, newMessage);

        //跳转
        jumpToMessage(position);
    }

    /**
     * 跳转到消息
     *
     * @param position
     */
    private void jumpToMessage(int position) {
        NewMessage message = messages.get(position);
        String bdMessageProcType = message.getBdMessageProcType();
        String extraMapJson = message.getExtraMapJson();
        CommonUtil.pushMessageJump(mContext, bdMessageProcType, extraMapJson);
    }

    @Override
    public void onActionDone(String um, int position) {
        //跳转
        jumpToMessage(position);
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off during the reload, and both counters are reset, so the
        // empty-state check can fire again for the new first page.
        adapter.setEnableLoadMore(false);
        pageIndex = 1;
        loadedCount = 0;
        adapter.replaceData(new ArrayList<>());
        requestData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Keeps swipe-to-refresh off while a page is loading.
        refreshLayout.setEnabled(false);
        requestMessageList();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


        // For these two user ids, tapping the first row also starts SelectExamActivity with a
        // report URL. The read or jump handling below still runs for that same row.
        if (userId.equals("1000001")||userId.equals("1000002")) {
            if (position == 0) {
                Intent intent = new Intent(mContext, SelectExamActivity.class);
                String url = "http://reports.example/ez/api/mobile/reportIndex/1000001/0/30";
                intent.putExtra("requestUrl",url);
                mContext.startActivity(intent);
            }
        }
        NewMessage message = messages.get(position);
        // Unread rows open only after the read update succeeds, through onMarkReadSuccess. Rows
        // already read open at once.
        if (TextUtils.isEmpty(message.getReadTime())) {
            markRead(message.getId(), position);
        } else {
            //跳转
            jumpToMessage(position);
        }
    }

    @Override
    public void onPopupItemClick(int position) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here is paired with unregistering in onDestroy, so the bus stops delivering
        // events once the fragment is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 状态改变
     *
     * @param event
     */
    @Subscribe
    public void onReadStatusChanged(ReadStatusEvent event) {
        if (null != event) {
            int position = event.getPosition();
            // Positions past the end of the list are ignored, and rows already read are not marked
            // again.
            if (messages.size() - 1 >= position) {
                NewMessage newMessage = messages.get(position);
                if (TextUtils.isEmpty(newMessage.getReadTime())) {
                    markRead(newMessage.getId(), position);
                }
            }
        }
    }

    private void markRead(String id, int position) {
        mPresenter.updateRead(userId, TokenUtils.getToken(), id, position);
    }

    @Subscribe
    public void onNotificationClicked(NotificationEvent event) {
        // Reloads from the first page in the same way onRefresh does: the page and count are
        // reset, rows are cleared and both requests are sent again.
        if (null != event) {
            pageIndex = 1;
            loadedCount = 0;
            adapter.replaceData(new ArrayList<>());
            requestData();
        }
    }


    @OnClick(R.id.iv_contact)
    public void onViewClicked() {
        startActivity(new Intent(mContext, ContactActivity.class));
    }

    @Override
    protected void managerArguments() {

    }


}
