/*
 * Shows the paged comment list of one class dynamic in a vertical RecyclerView. The dynamic's id
 * comes from the fragment arguments. initView builds an empty adapter and requests page one, and
 * every request passes the current pageNum and a page size of 15 to
 * CommentListPresenter.getCommentList. showComments replaces or appends the rows and decides
 * whether the adapter may ask for another page. onLoadMoreRequested repeats the same request with
 * whatever pageNum currently holds.
 */
package com.zaltaza.wisdom.zone.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaltaza.wisdom.base.BaseFragment;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.zaltaza.wisdom.zone.adapter.ClassDynamicCommentAdapter;
import com.zaltaza.wisdom.zone.model.ClassDynamicComment;
import com.zaltaza.wisdom.zone.presenter.CommentListPresenter;
import com.zaltaza.wisdom.zone.view.CommentListView;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

public class ClassDynamicComFragment extends BaseFragment<CommentListPresenter, CommentListView> implements
        BaseQuickAdapter.RequestLoadMoreListener, CommentListView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ClassDynamicCommentAdapter adapter;
    private String dynamicId;
    private List<ClassDynamicComment.ListBean> comments;
    /**
     * Next page to request, starting at 1. It advances only after a full page of 15 arrives, so a
     * retry after an error or a short page asks for the same page again.
     */
    private int pageNum = 1;
    private String userId;

    @Override
    protected void managerArguments() {
        // Throws NullPointerException if the fragment was created without arguments; dynamicId
        // stays null if the "dynamicId" key is absent.
        dynamicId = getArguments().getString("dynamicId");
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_class_dynamic_comment;
    }


    private static CommentListPresenter createPresenter() {
        return new CommentListPresenter();
    }

    @NonNull
    @Override
    protected PresenterFactory<CommentListPresenter> getPresenterFactory() {
        // A method reference that satisfies PresenterFactory; each invocation builds a fresh
        // CommentListPresenter.
        return ClassDynamicComFragment::createPresenter;
    }


    @Override
    protected void initView() {

        // Reads the stored user id with "" passed as the default; the cast assumes the stored
        // value is a String.
        userId = (String) SPUtils.get(mContext, "userId", "");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts empty, so the list shows no rows until the first page arrives.
        comments = new ArrayList<>();
        adapter = new ClassDynamicCommentAdapter(comments, ClassDynamicCommentAdapter.TYPE_CONTENT);
        recyclerView.setAdapter(adapter);
        // Registers this fragment as the load-more listener, so reaching the end of the list calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerView);
        loadCommentList();
    }

    private void loadCommentList() {
        // 15 is the page size, and showComments compares the returned count against the same 15 to
        // detect the last page.
        mPresenter.getCommentList(userId, TokenUtils.getToken(), pageNum, 15, dynamicId);
    }

    @Override
    public void loadFail() {

    }

    @Override
    public void loadSuccess() {

    }

    @Override
    public void showError(String msg) {

    }


    @Override
    public void showComments(ClassDynamicComment classDynamicComment) {
        // Ends the adapter's loading state first, so the footer settles whatever the response
        // contains.
        adapter.loadMoreComplete();
        List<ClassDynamicComment.ListBean> comment = classDynamicComment.getList();
        if (null != comment && comment.size() > 0) {
            // Page 1 replaces any existing rows; later pages are appended after them.
            if (pageNum == 1) {
                adapter.replaceData(comment);
            } else {
                adapter.addData(comment);
            }
            // Example: page 1 returns 15 rows, so pageNum becomes 2 and load more stays on. Page 2
            // then returns 7 rows, which are appended; load more is switched off and pageNum is
            // left at 2.
            if (comment.size() < 15) {
                adapter.setEnableLoadMore(false);
            } else {
                pageNum++;
                if (!adapter.isLoadMoreEnable()) {
                    adapter.setEnableLoadMore(true);
                }
            }
        } else {
            // A null or empty list also ends paging, without touching the rows already shown.
            adapter.setEnableLoadMore(false);
        }
    }

    @Override
    public void showPraises(ClassDynamicComment classDynamicComment) {

    }

    @Override
    public void onCommentsError(String message) {
        // Only ends the loading state; pageNum is unchanged, so the next load-more request retries
        // the same page.
        adapter.loadMoreComplete();
    }

    @Override
    public void onPraisesError(String message) {

    }

    @Override
    public void onLoadMoreRequested() {
        loadCommentList();
    }

    @Override
    public void showProgressDialog() {

    }
}
