/*
 * Lists the subjects for the stored grade and course one page at a time through SubjectPresenter.
 * initView reads the user id, sets up the refresh layout and the HomeResSubjectAdapter over items,
 * and requests page 1. Results come back in onSubjectListLoaded through the SubjectListView
 * callbacks. Each subject that has child subjects becomes two adapter entries: one built from its
 * name and one from its child list; subjects without children are skipped. currentPage resets to 1
 * on refresh and advances only after a page of pageSize rows.
 */
package com.zaltaza.wisdom.resource.activity;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.base.BaseActivity;
import com.zaltaza.wisdom.base.BasePresenter;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.resource.adapter.HomeResSubjectAdapter;
import com.zaltaza.wisdom.resource.presenter.SubjectPresenter;
import com.zaltaza.wisdom.resource.model.HomeResSubjectMulti;
import com.zaltaza.wisdom.resource.model.SonResSubject;
import com.zaltaza.wisdom.resource.model.SubjectList;
import com.zaltaza.wisdom.resource.view.SubjectListView;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.zaltaza.wisdom.widget.CustomLoadMoreView;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * 学科列表
 */
public class SubjectListActivity extends BaseActivity<SubjectPresenter, SubjectListView>
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, SubjectListView {

    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    private HomeResSubjectAdapter adapter;
    private List<HomeResSubjectMulti> items;
    private String userId;

    private int currentPage = 1;
    /**
     * Expected rows per page; a page with fewer rows is treated as the last one.
     */
    private int pageSize = 3;

    @NonNull
    @Override
    protected PresenterFactory<SubjectPresenter> getPresenterFactory() {
        // BaseActivity obtains the presenter through this factory; create delegates to
        // createPresenter, so both return a new SubjectPresenter.
        return new PresenterFactory() {
            @NonNull
            public SubjectPresenter createPresenter() {
                return new SubjectPresenter();
            }

            @NonNull
            @Override
            public BasePresenter create() {
                return createPresenter();
            }
        };
    }

    @Override
    public void initView() {
        userId = (String) SPUtils.get(mContext, "userId", "");
        setupRefresh();
        setupRecyclerView();
        initEmptyView(recyclerView);
        loadSubjects();
        setupTitle();
    }

    /**
     * 刷新
     */
    private void setupRefresh() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.refreshColor));
        // Pull-to-refresh starts disabled; onRefresh also disables it while page 1 reloads.
        refreshLayout.setEnabled(false);
    }

    /**
     * 初始化列表
     */
    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        items = new ArrayList<>();
        adapter = new HomeResSubjectAdapter(items);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(adapter);
    }

    /**
     * 加载学科
     */
    private void loadSubjects() {
        // gradeId and courseId are read from SPUtils on every call, so each page uses the
        // currently stored values.
        mPresenter.getSubjectList(userId, TokenUtils.getToken(), (String) SPUtils.get(mContext, "gradeId", ""),
                (String) SPUtils.get(mContext, "courseId", ""), currentPage);
    }

    private void setupTitle() {
        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
    }

    @Override
    public void onSubjectListLoaded(SubjectList.SubjectListBean info) {
        // Ends the load-more spinner before any branch, so it also stops on empty or null results.
        adapter.loadMoreComplete();
        if (info != null) {
            // Page 1, including after a refresh, clears the entries shown so far before new ones
            // are added.
            if (currentPage == 1) {
                adapter.replaceData(new ArrayList<HomeResSubjectMulti>());
            }
            List<SubjectList.SubjectListBean.RowsBean> rowsBeanList = info.getRows();
            if (rowsBeanList != null && rowsBeanList.size() > 0) {
                // Observable.from emits each row synchronously and in order on this thread, so all
                // entries are added before notifyDataSetChanged runs.
                Observable.from(rowsBeanList)             // 先把入列表数据搞成一个队列
                        .subscribe(new Action1() {                 // Observable的这个方法会遍历队列的每个元素执行内部方法
                            @Override
                            public void call(Object o) {
                                SubjectList.SubjectListBean.RowsBean bean = (SubjectList.SubjectListBean.RowsBean) o;
                                addSubjectItem(bean);
                            }

                            private void addSubjectItem(SubjectList.SubjectListBean.RowsBean bean) {
                                List<SonResSubject> sonResSubjects = bean.getSonSubject();
                                if (sonResSubjects != null && sonResSubjects.size() > 0) {
                                    // Adds a pair of entries only for subjects with children, so a
                                    // page of 3 rows yields anywhere from 0 to 6 entries.
                                    items.add(new HomeResSubjectMulti(3, bean.getSubjectName(), 2, false));
                                    items.add(new HomeResSubjectMulti(1, sonResSubjects, 2));
                                }
                            }
                        });
                adapter.notifyDataSetChanged();

                // With pageSize 3: 2 rows turns load-more off. 3 rows advances currentPage and
                // turns load-more back on if a refresh had turned it off.
                if (rowsBeanList.size() < pageSize) {
                    adapter.setEnableLoadMore(false);
                } else {
                    currentPage++;
                    if (!adapter.isLoadMoreEnable()) {
                        adapter.setEnableLoadMore(true);
                    }
                }
            } else {
                // An empty first page shows notDataView; an empty later page only stops further
                // loading.
                if (currentPage == 1) {
                    adapter.replaceData(new ArrayList<HomeResSubjectMulti>());
                    adapter.setEmptyView(notDataView);
                }
                adapter.setEnableLoadMore(false);
            }
        } else {
            if (currentPage == 1) {
                adapter.replaceData(new ArrayList<HomeResSubjectMulti>());
                adapter.setEmptyView(notDataView);
            }
            adapter.setEnableLoadMore(false);
        }
        // Runs on every path, so the refresh indicator is reset whatever the result.
        resetRefreshState(refreshLayout);
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtils.show(errorMsg);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_resource_subject;
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void onRefresh() {
        refreshLayout.setEnabled(false);
        // Refresh and load-more are both switched off so neither starts another request while page
        // 1 is loading.
        adapter.setEnableLoadMore(false);
        currentPage = 1;
        loadSubjects();
    }

    @Override
    public void onLoadMoreRequested() {
        // Hides the refresh indicator before the next page is requested.
        refreshLayout.setRefreshing(false);
        loadSubjects();
    }

    @Override
    public void loadSuccess() {

    }

    @Override
    public void loadFail() {

    }
}
