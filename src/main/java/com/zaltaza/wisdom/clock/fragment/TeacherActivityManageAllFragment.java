/*
 * Shows day-by-day records for one activity in a paged list, with the statistics date range in a
 * header text. initView sets up the list, prepares the empty view and requests page 1; the
 * presenter answers through onDataLoaded, which refreshes the header and either replaces or
 * appends rows, and the adapter's load-more hook requests the next page. A failed load only marks
 * the load-more footer as failed, so a retry asks for the same page again.
 */
package com.zaltaza.wisdom.clock.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaltaza.wisdom.base.BaseFragment;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.clock.adapter.TeacherActivityManageAllAdapter;
import com.zaltaza.wisdom.clock.presenter.TeacherActivityManagePresenter;
import com.zaltaza.wisdom.clock.model.TeacherActivityManageAllModel;
import com.zaltaza.wisdom.clock.view.TeacherActivityManageAllView;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.zaltaza.wisdom.utils.SpaceItemDecoration;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.zaltaza.wisdom.widget.CustomLoadMoreView;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

public class TeacherActivityManageAllFragment extends BaseFragment<TeacherActivityManagePresenter, TeacherActivityManageAllView> implements  BaseQuickAdapter.RequestLoadMoreListener,TeacherActivityManageAllView{


    @BindView(R.id.txt_startAndEndingTime)
    TextView txtStartAndEndingTime;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private TeacherActivityManageAllAdapter adapter;
    private List<TeacherActivityManageAllModel.RecordDayListBean> records;

    /**
     * Next page to request; it advances only after a page of at least 15 rows.
     */
    private int page=1;
    private String activityId;
    private String beginDate;
    private String endDate;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_activitymanage_all;
    }

    @NonNull
    @Override
    protected PresenterFactory<TeacherActivityManagePresenter> getPresenterFactory() {
        return new PresenterFactory<TeacherActivityManagePresenter>() {
            @NonNull
            @Override
            public TeacherActivityManagePresenter create() {
                return new TeacherActivityManagePresenter();
            }
        };
    }

    @Override
    protected void managerArguments() {
        // The activity id comes from the "activityId" string argument and is sent with every page
        // request.
        activityId = getArguments().getString("activityId");
    }

    @Override
    protected void initView() {
        setupRecyclerView();
        initEmptyView(recyclerView);
        loadData();
        initListeners();
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new SpaceItemDecoration(50));
        records = new ArrayList<>();
        adapter = new TeacherActivityManageAllAdapter(records);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onLoadMoreRequested() {
        loadData();
    }

    private void loadData() {
        // Only the activity id, token and page are sent; onDataLoaded treats fewer than 15 rows as
        // the last page.
        mPresenter.getAllData(activityId, TokenUtils.getToken(), page);
    }

    @Override
    public void onDataLoaded(TeacherActivityManageAllModel teacherActivityManageAllModel) {
        // The header is rebuilt from every response, not only from the first page, formatted with
        // the pattern "yyyy.MM.dd".
        beginDate = CommonUtil.long2date("yyyy.MM.dd", teacherActivityManageAllModel.getBeginTime());
        endDate = CommonUtil.long2date("yyyy.MM.dd", teacherActivityManageAllModel.getEndTime());

        txtStartAndEndingTime.setText("统计自" + beginDate+"至"+endDate);
        List<TeacherActivityManageAllModel.RecordDayListBean> rows = teacherActivityManageAllModel.getRecordDayList();
        adapter.loadMoreComplete();
        if (rows != null && rows.size() > 0) {
            // Example: page 1 with 15 rows replaces the list and page becomes 2; page 2 with 4
            // rows is appended and load more is switched off.
            if (page == 1) {
                adapter.replaceData(rows);
            } else {
                adapter.addData(rows);
            }
            if (rows.size() < 15) {
                adapter.setEnableLoadMore(false);
            } else {
                page++;
                if (!adapter.isLoadMoreEnable()) {
                    adapter.setEnableLoadMore(true);
                }
            }
        } else {
            // An empty first page clears the list and shows notDataView; load more is switched off
            // whatever the page.
            if (page == 1) {
                adapter.replaceData(new ArrayList<>());
                adapter.setEmptyView(notDataView);
            }
            adapter.setEnableLoadMore(false);
        }
    }

    private void initListeners() {

    }

    @Override
    public void loadFail() {

    }

    @Override
    public void loadSuccess() {

    }

    @Override
    public void showError(String message) {
        // Only the load-more footer is marked as failed; page is unchanged, so a retry requests
        // the same page.
        adapter.loadMoreFail();
    }

    @Override
    public void showProgressDialog() {

    }

}
