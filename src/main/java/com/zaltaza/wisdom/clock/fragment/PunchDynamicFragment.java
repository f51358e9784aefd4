/*
 * Shows a paged list of punch dynamics for one of four request types, configured by a parcelable
 * request entity taken from the fragment arguments. initView builds the RecyclerView and its
 * adapter over the shared `dynamics` list and requests the first page; pages arrive in
 * onParentDynamicLoaded, and the adapter's load-more hook repeats the request for the current
 * page. Child clicks on a row open the activity screen, praise, comment on or delete a dynamic,
 * and a long click deletes a comment. Each result comes back through a view callback that patches
 * or removes the row at the position sent with the request.
 */
package com.zaltaza.wisdom.clock.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.base.BaseFragment;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.clock.activity.TeacherPunchDynamicActivity;
import com.zaltaza.wisdom.clock.adapter.PunchDynamicAdapter;
import com.zaltaza.wisdom.clock.presenter.PunchDynamicPresenter;
import com.zaltaza.wisdom.clock.model.ParentPunchDynamic;
import com.zaltaza.wisdom.clock.model.PunchDynamic;
import com.zaltaza.wisdom.clock.model.PunchDynamicRequestEntity;
import com.zaltaza.wisdom.clock.model.PunchPraise;
import com.zaltaza.wisdom.clock.model.PunchStateEvent;
import com.zaltaza.wisdom.clock.view.PunchDynamicView;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.zaltaza.wisdom.widget.MessageDialog;
import com.zaltaza.wisdom.widget.ReplyDiscussPopup;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PunchDynamicFragment extends BaseFragment<PunchDynamicPresenter, PunchDynamicView> implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemChildLongClickListener, BaseQuickAdapter.RequestLoadMoreListener, PunchDynamicView {

    /**
     * Bundle key for the PunchDynamicRequestEntity; managerArguments reads it without a null
     * check, so callers must always supply it.
     */
    public static final String REQUEST_ENTITY_KEY = "requestEntity";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * Rows are read from this list by adapter position in the click handlers and result callbacks.
     */
    private List<PunchDynamic> dynamics;
    private PunchDynamicAdapter adapter;

    private PunchDynamicRequestEntity requestEntity;
    private String userId;
    private int isHistory;
    private String time;
    private int type;
    private String activityId;
    private String teacherName;

    /**
     * Next page to request; it starts at 1 and advances only after a full page of 15 rows, so
     * after a short or failed load a retry asks for the same page again.
     */
    private int page = 1;
    /**
     * Praise kind sent with every praise request, set by loadDynamics from type: 0 for type 0 and
     * 1 for types 1, 2 and 3.
     */
    private int praiseType;

    /**
     * Shared by the delete-dynamic and delete-comment confirmations; whichever is open is
     * dismissed by the result callbacks.
     */
    private MessageDialog confirmDialog;
    private ReplyDiscussPopup evaluateDialog;
    /**
     * Used by showKeyboard to post work to the message queue of the thread that created the
     * fragment.
     */
    private Handler handler = new Handler();


    @Override
    protected void managerArguments() {
        // Every request parameter is copied out here once; later code reads these fields, apart
        // from studentId and studentName, which are still read from requestEntity.
        requestEntity = getArguments().getParcelable(REQUEST_ENTITY_KEY);
        isHistory = requestEntity.getIsHistory();
        time = requestEntity.getTime();
        type = requestEntity.getType();
        teacherName = requestEntity.getTeacherName();
        activityId = requestEntity.getActivityId();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_punch_dynamic;
    }

    @NonNull
    @Override
    protected PresenterFactory<PunchDynamicPresenter> getPresenterFactory() {
        return PunchDynamicFragment::newPresenter;
    }

    private static PunchDynamicPresenter newPresenter() {
        return new PunchDynamicPresenter();
    }

    @Override
    protected void initView() {
        // An empty string is used when no user id has been stored.
        userId = (String) SPUtils.get(mContext, "userId", "");

        // setupRecyclerView has to run before loadDynamics, because the load callbacks work on the
        // adapter it creates.
        setupRecyclerView();
        loadDynamics();
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemChildLongClickListener(this);
    }

    private void setupRecyclerView() {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        dynamics = new ArrayList<>();
        adapter = new PunchDynamicAdapter(dynamics, type, false);
        // The adapter calls onLoadMoreRequested when the list is scrolled to its end.
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onLoadMoreRequested() {
        loadDynamics();
    }

    /**
     * Chooses the endpoint from type, always with a page size of 15, which matches the threshold
     * in onParentDynamicLoaded; any other type sends no request and leaves praiseType unchanged.
     */
    private void loadDynamics() {

        //动态类型为家长动态
        if (type == 0) {
            praiseType = 0;
            mPresenter.getParentDynamic(userId, TokenUtils.getToken(), page, 15, isHistory, time, activityId, "");
        } else if (3 == type) {
            praiseType = 1;
            // Type 3 uses the same parent endpoint as type 0 but filters by the student id from
            // the request entity, where type 0 passes an empty string.
            mPresenter.getParentDynamic(userId, TokenUtils.getToken(), page, 15, isHistory, time, activityId, requestEntity.getStudentId());
        } else if (1 == type) {    //动态类型为老师动态
            praiseType = 1;
            mPresenter.getTeacherDynamic(userId, TokenUtils.getToken(), page, 15);
        } else if (2 == type) {    //动态类型为老师查看家长打卡动态
            praiseType = 1;
            mPresenter.getTeacherPunchDynamic(userId, TokenUtils.getToken(), activityId, page, 15);
        }
    }

    @Override
    public void onParentDynamicLoaded(ParentPunchDynamic parentPunchDynamic) {
        // Example: on page 1 with 15 rows, old rows are cleared, the 15 are added, page becomes 2
        // and load more stays on; if page 2 then returns 7 rows, they are appended and load more
        // is turned off.
        adapter.loadMoreComplete();
        List<PunchDynamic> rows = parentPunchDynamic.getRows();
        if (rows != null && rows.size() > 0) {
            if (1 == page) {
                llEmpty.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // Clears any existing rows on the first page so the new page replaces them instead
                // of being appended.
                adapter.replaceData(new ArrayList<>());
            }
            adapter.addData(rows);
            if (rows.size() < 15) {
                adapter.setEnableLoadMore(false);
            } else {
                page++;
                if (!adapter.isLoadMoreEnable()) {
                    adapter.setEnableLoadMore(true);
                }
            }
        } else {
            // An empty or missing row list ends paging; only on the first page is the empty view
            // shown instead of the list.
            adapter.setEnableLoadMore(false);
            if (1 == page) {
                llEmpty.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDynamicLoadFailed(String message) {
        // Marks the load-more footer as failed so the user can retry; page is unchanged, so the
        // retry requests the same page.
        adapter.loadMoreFail();
        if (1 == page) {
            llEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDynamicDeleted(String message, int position) {
        dismissLoadingDialog();
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        // position is the one captured when the confirm dialog was opened.
        adapter.remove(position);

        if (type == 0) {
            // The PunchStateEvent is posted only for type 0, so EventBus subscribers are told only
            // about deleted parent dynamics.
            EventBus.getDefault().post(new PunchStateEvent());
        }
    }

    @Override
    public void onRequestError(String message) {
        dismissLoadingDialog();
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }

        ToastUtils.show(message);
    }

    @Override
    public void onPraiseUpdated(PunchPraise punchPraise, int position) {
        // Only the praise flag and the praiser text are updated in place, then that single row is
        // rebound.
        PunchDynamic punchDynamic = dynamics.get(position);
        punchDynamic.setOwnPraise(punchPraise.getOwnPraise());
        punchDynamic.setPraisePersonStr(punchPraise.getPraisePersonStr());
        adapter.setData(position, punchDynamic);
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void loadFail() {

    }

    @Override
    public void loadSuccess() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void onCommentAdded(PunchDynamic.CommentRecordListBean commentRecordListBean, int position) {
        dismissEvaluateDialog();
        // The row's comment list is replaced by a one-item list holding the new comment, so
        // afterwards the row shows only that comment.
        List<PunchDynamic.CommentRecordListBean> list = new ArrayList<>();
        PunchDynamic punchDynamic = dynamics.get(position);

        list.add(commentRecordListBean);
        punchDynamic.setCommentRecordList(list);
        adapter.setData(position, punchDynamic);

    }

    @Override
    public void showCommentError(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void onCommentDeleted(int position) {
        dismissLoadingDialog();
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        PunchDynamic punchDynamic = dynamics.get(position);
        // All comments of the row are cleared, matching showDeleteCommentDialog, which deletes
        // only the first one.
        punchDynamic.setCommentRecordList(new ArrayList<>());

        adapter.setData(position, punchDynamic);
    }

    @Override
    public void onCommentDeleteError(String message) {
        dismissLoadingDialog();
        ToastUtils.show(message);
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Read before the switch so each case works on the same row.
        PunchDynamic punchDynamic = dynamics.get(position);
        switch (view.getId()) {
            case R.id.rl_activityInfo:
                int mActivityId = dynamics.get(position).getActivityId();
                Intent intent = new Intent(mContext, TeacherPunchDynamicActivity.class);
                // The numeric activity id is sent as a string extra under "activityId".
                intent.putExtra("activityId", mActivityId + "");
                startActivity(intent);
                break;

            case R.id.iv_delete:
                showDeleteDynamicDialog(punchDynamic, position);
                break;

            case R.id.iv_praise:
                // TextUtils.isEmpty is true for null as well as "", so a missing student id,
                // student name or teacher name is sent as an empty string; praiseType comes from
                // the last loadDynamics call.
                mPresenter.dynamicPraise(userId, TokenUtils.getToken(), punchDynamic.getDynamicId() + "",
                        TextUtils.isEmpty(requestEntity.getStudentId()) ? "" : requestEntity.getStudentId() + "",
                        TextUtils.isEmpty(requestEntity.getStudentName()) ? "" : requestEntity.getStudentName(),
                        TextUtils.isEmpty(teacherName) ? "" : teacherName, praiseType, position);
                break;

            case R.id.iv_evaluate:
                showEvaluateDialog(position);

                break;

            default:
                break;
        }
    }

    /**
     * The confirm button acts only while the dialog is still showing; the dialog stays open with a
     * loading dialog until onDynamicDeleted or onRequestError dismisses it.
     */
    private void showDeleteDynamicDialog(PunchDynamic punchDynamic, int position) {
        confirmDialog = new MessageDialog(mContext, "提示", "取消", "确定", "确定删除这条动态吗？", false);
        confirmDialog.setTitleShow(false);
        confirmDialog.show();
        confirmDialog.setBtn2ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmDialog != null && confirmDialog.isShowing()) {
                    showLoadingDialog();
                    mPresenter.deletePunchDynamic(userId, TokenUtils.getToken(),
                            punchDynamic.getDynamicId() + "", position);
                }
            }
        });
    }

    /**
     * Any child long-click opens the delete-comment confirmation; returning false leaves the event
     * unconsumed.
     */
    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        PunchDynamic punchDynamic = dynamics.get(position);
        showDeleteCommentDialog(punchDynamic, position);
        return false;
    }

    /**
     * A new popup is made on every call; submitted text goes to the presenter with the row
     * position, and onCommentAdded closes the popup on success.
     */
    private void showEvaluateDialog(int position) {
        evaluateDialog = new ReplyDiscussPopup(mContext);
        showKeyboard();
        evaluateDialog.setReplyListener(new ReplyDiscussPopup.OnReplySubmitListener() {
            @Override
            public void onReplySubmit(String content) {
                // Example: 99 characters are sent, while 100 characters or an empty text show the
                // length toast and send nothing.
                if (!TextUtils.isEmpty(content) && content.length() < 100) {
                    mPresenter.dynamicEvaluate(userId, TokenUtils.getToken(), dynamics.get(position).getDynamicId() + "", content, position);
                } else {
                    ToastUtils.show("评论字数应小于100字");
                }
            }
        });
    }

    private void dismissEvaluateDialog() {
        if (evaluateDialog != null && evaluateDialog.isShowing()) {
            evaluateDialog.dismiss();
        }
    }

    /**
     * A zero-delay post runs after the current message, i.e. after the popup has been created;
     * toggleSoftInput flips the keyboard, so it hides it if it is already visible.
     */
    private void showKeyboard() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 0);
    }

    /**
     * Only the first comment of the row is deleted; if the row has no comments, no request is
     * sent.
     */
    private void showDeleteCommentDialog(PunchDynamic punchDynamic, int position) {
        confirmDialog = new MessageDialog(mContext, "提示", "取消", "确定", "确定删除这条评论吗？", false);
        confirmDialog.setTitleShow(false);
        confirmDialog.show();
        confirmDialog.setBtn2ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmDialog != null && confirmDialog.isShowing()) {
                    showLoadingDialog();
                    List<PunchDynamic.CommentRecordListBean> commentRecordList = punchDynamic.getCommentRecordList();
                    if (commentRecordList != null && commentRecordList.size() > 0) {
                        PunchDynamic.CommentRecordListBean commentRecordListBean = commentRecordList.get(0);
                        mPresenter.deleteDynamicEvaluation(userId, TokenUtils.getToken(), commentRecordListBean.getId(), position);
                    }
                }
            }
        });
    }
}
