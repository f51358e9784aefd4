/*
 * Shows the paged praise list of one class dynamic in a vertical RecyclerView. The dynamic id
 * comes from the arguments. initView builds an empty adapter and requests page one of up to 15
 * entries through CommentListPresenter.getPraiseList. showPraises replaces or appends rows and
 * turns load more on or off. The comment-related callbacks of CommentListView have empty bodies
 * here.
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

public class ClassDynamicPraiseFragment extends BaseFragment<CommentListPresenter, CommentListView> implements
        BaseQuickAdapter.RequestLoadMoreListener, CommentListView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ClassDynamicCommentAdapter adapter;
    private String dynamicId;
    private List<ClassDynamicComment.ListBean> praises;
    /**
     * Page to request next. It is advanced only after a full page of 15 praises arrives.
     */
    private int pageNum = 1;
    private String userId;

    @Override
    protected void managerArguments() {
        // Throws NullPointerException when no arguments were set; a missing "dynamicId" key leaves
        // the field null.
        dynamicId = getArguments().getString("dynamicId");
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_class_dynamic_praise;
    }


    private static CommentListPresenter createPresenter() {
        return new CommentListPresenter();
    }

    @NonNull
    @Override
    protected PresenterFactory<CommentListPresenter> getPresenterFactory() {
        // Supplies the presenter through a method reference; every call creates a new
        // CommentListPresenter.
        return ClassDynamicPraiseFragment::createPresenter;
    }


    @Override
    protected void initView() {
        // "" is the default handed to SPUtils, and the cast requires the stored value to be a
        // String.
        userId = (String) SPUtils.get(mContext, "userId", "");
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        praises = new ArrayList<>();
        // The adapter starts over the empty praises list until the first page arrives.
        adapter = new ClassDynamicCommentAdapter(praises, ClassDynamicCommentAdapter.TYPE_COMMENT);
        recyclerView.setAdapter(adapter);
        // Makes this fragment the load-more listener, so scrolling to the end of the list calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerView);
        loadCommentList();
    }


    private void loadCommentList() {
        // Uses the same page size of 15 that showPraises checks to decide whether another page may
        // exist.
        mPresenter.getPraiseList(userId, TokenUtils.getToken(), pageNum, 15, dynamicId);
    }


    @Override
    public void showPraises(ClassDynamicComment classDynamicComment) {
        // Settles the loading footer before the response is examined.
        adapter.loadMoreComplete();
        List<ClassDynamicComment.ListBean> praise = classDynamicComment.getList();
        if (null != praise && praise.size() > 0) {
            // The first page replaces the rows; any later page is appended.
            if (pageNum == 1) {
                adapter.replaceData(praise);
            } else {
                adapter.addData(praise);
            }
            // Example: with pageNum 1, a response of 15 praises replaces the rows and moves
            // pageNum to 2. A response of 4 instead would end paging and keep pageNum at 1.
            if (praise.size() < 15) {
                adapter.setEnableLoadMore(false);
            } else {
                pageNum++;
                if (!adapter.isLoadMoreEnable()) {
                    adapter.setEnableLoadMore(true);
                }
            }
        } else {
            // A null or empty list turns load more off.
            adapter.setEnableLoadMore(false);
        }
    }

    @Override
    public void onPraisesError(String message) {
        // Leaves pageNum as it was and only ends the loading state.
        adapter.loadMoreComplete();
    }

    @Override
    public void showComments(ClassDynamicComment classDynamicComment) {

    }

    @Override
    public void onCommentsError(String message) {

    }

    @Override
    public void onLoadMoreRequested() {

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
    public void showError(String msg) {

    }

}
