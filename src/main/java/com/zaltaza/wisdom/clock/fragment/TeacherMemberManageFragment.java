/*
 * Shows a paged list of an activity's members, filtered by the tag argument. Each row offers a
 * child action that moves the member into or out of the block list, and tapping the row opens that
 * student's activity records. Paging works as in other list fragments: page 1 replaces the rows,
 * full pages of 10 advance pageNo, and load-more requests the next page. The list also reloads
 * from page 1 each time the fragment becomes visible after initView has run.
 */
package com.zaltaza.wisdom.clock.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.base.BaseFragment;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.clock.activity.StudentPunchDynamicActivity;
import com.zaltaza.wisdom.clock.adapter.TeacherMemberManageAdapter;
import com.zaltaza.wisdom.clock.presenter.TeacherMemberManagePresenter;
import com.zaltaza.wisdom.clock.model.TeacherMemberManageModel;
import com.zaltaza.wisdom.clock.view.TeacherMemberManageView;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.zaltaza.wisdom.widget.CustomLoadMoreView;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 教师端
 */

public class TeacherMemberManageFragment extends BaseFragment<TeacherMemberManagePresenter,TeacherMemberManageView> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,TeacherMemberManageView{
    @BindView(R.id.rl_memberManage)
    RecyclerView rlMemberManage;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * The list is given to the adapter, and both click handlers read members from it by position.
     */
    private List<TeacherMemberManageModel.RowsBean> memberRows;
    private TeacherMemberManageAdapter memberAdapter;
    private String tag;
    private String userId;
    private String activityId;
    /**
     * The next page to request. It is reset to 1 by onRefresh and advanced only after a full page.
     */
    private int pageNo = 1;
    /**
     * Set in initView, so setUserVisibleHint ignores visibility changes that happen before the
     * views and adapter exist.
     */
    private boolean initialized = false;


    @Override
    protected void managerArguments() {
        Bundle arguments = getArguments();
        // Must be non-null, because the click handler and showMemberData call equals on it.
        tag = arguments.getString("tag");
        activityId = arguments.getString("activityId");

    }

    @Override
    protected void initView() {
        showLoadingDialog();
        // Read through SPUtils under the key "userId", with "" as the fallback.
        userId = (String) SPUtils.get(mContext, "userId", "");
        initialized = true;
        setupRefresh();
        setupRecyclerView();
        initEmptyView(rlMemberManage);
        loadMembers();
        bindListeners();
    }

    private void bindListeners() {
        memberAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tag "0" sends "1" as the last argument and tag "1" sends "0". Any other tag
                // sends no request, but the row is still removed.
                if(tag.equals("0")){
                    // The toast appears at click time, before any answer to the request.
                    ToastUtils.show("该成员已加入黑名单");
                    mPresenter.joinBlackList(TokenUtils.getToken(),userId,
                            String.valueOf(memberRows.get(position).getStudentId()),
                            String.valueOf(memberRows.get(position).getStuActivityId()),"1");
                }else if(tag.equals("1")){
                    ToastUtils.show("该成员已解除黑名单");
                    mPresenter.joinBlackList(TokenUtils.getToken(),userId,
                            String.valueOf(memberRows.get(position).getStudentId()),
                            String.valueOf(memberRows.get(position).getStuActivityId()),"0");
                }
                // The row is taken out of the list at once, without waiting for the request's
                // result.
                memberAdapter.remove(position);
                memberAdapter.notifyDataSetChanged();
            }
        });
        memberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, StudentPunchDynamicActivity.class);
                // Both ids are turned into strings by appending "".
                intent.putExtra("activityId",memberRows.get(position).getActivityId()+"");
                intent.putExtra("studentId",memberRows.get(position).getStudentId()+"");
                startActivity(intent);
            }
        });
    }

    private void loadMembers() {
        // The page size "10" must match the threshold of 10 in showMemberData.
        mPresenter.getMemberData(TokenUtils.getToken(),userId,activityId,tag,String.valueOf(pageNo),"10");
    }

    private void setupRecyclerView() {
        rlMemberManage.setLayoutManager(new LinearLayoutManager(mContext));

        memberRows = new ArrayList<>();
        memberAdapter = new TeacherMemberManageAdapter(memberRows);
        memberAdapter.setOnLoadMoreListener(this, rlMemberManage);
        memberAdapter.setLoadMoreView(new CustomLoadMoreView());
        rlMemberManage.setAdapter(memberAdapter);

    }

    private void setupRefresh() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.refreshColor));
        // Pull-to-refresh starts disabled, but onRefresh is still called from setUserVisibleHint.
        refreshLayout.setEnabled(false);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_membermanage;
    }

    @NonNull
    @Override
    protected PresenterFactory<TeacherMemberManagePresenter> getPresenterFactory() {
        return new PresenterFactory<TeacherMemberManagePresenter>() {
            @NonNull
            @Override
            public TeacherMemberManagePresenter create() {
                return new TeacherMemberManagePresenter();
            }
        };
    }

    @Override
    public void loadFail() {

    }

    @Override
    public void loadSuccess() {

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showMemberData(TeacherMemberManageModel data) {
        dismissLoadingDialog();
        List<TeacherMemberManageModel.RowsBean> rows = data.getRows();
        // Every row gets the flag "0" when tag is "0", and "1" for any other tag.
        if (rows != null) {
            if(tag.equals("0")){
                for (int i = 0; i <rows.size() ; i++) {
                    rows.get(i).setFlag("0");
                }
            }else{
                for (int i = 0; i <rows.size() ; i++) {
                    rows.get(i).setFlag("1");
                }
            }
        }
        // The load-more footer's busy state is ended before the rows are checked.
        memberAdapter.loadMoreComplete();
        if(null!=rows&&rows.size()>0){
            // For example, with pageNo 1, 10 rows replace the list and pageNo becomes 2. A later
            // response with 3 rows is appended and turns load-more off.
            if (pageNo == 1) {
                memberAdapter.replaceData(rows);
            } else {
                memberAdapter.addData(rows);
            }
            if (rows.size() < 10) {
                memberAdapter.setEnableLoadMore(false);
            } else {
                ++pageNo;
                if (!memberAdapter.isLoadMoreEnable()) {
                    memberAdapter.setEnableLoadMore(true);
                }
            }
        }else{
            // No rows on page 1 shows the no-data view. No rows on a later page keeps the rows
            // already shown.
            if (pageNo == 1) {
                memberAdapter.replaceData(new ArrayList<TeacherMemberManageModel.RowsBean>());
                memberAdapter.setEmptyView(notDataView);
            }
            memberAdapter.setEnableLoadMore(false);
        }
        resetRefreshState(refreshLayout);


    }

    @Override
    public void showLoadError(String msg) {
        dismissLoadingDialog();
        // Marks load-more as failed and leaves pageNo unchanged, so a retry asks for the same
        // page.
        memberAdapter.loadMoreFail();
        resetRefreshState(refreshLayout);
    }

    /**
     * The results of the block-list requests are not used here.
     */
    @Override
    public void onBlackListJoined(String msg) {

    }

    @Override
    public void onBlackListRemoved(String msg) {

    }

    @Override
    public void onRefresh() {
        // Load-more is turned off so that no next-page request runs while page 1 reloads.
        memberAdapter.setEnableLoadMore(false);
        pageNo = 1;
        loadMembers();
    }

    @Override
    public void onLoadMoreRequested() {
        // The refresh gesture is disabled while a further page is loading.
        refreshLayout.setEnabled(false);
        loadMembers();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!initialized) {
            return;
        }
        // Each time the fragment becomes visible after initView, it reloads from page 1.
        if (isVisibleToUser) {
            onRefresh();
        }
    }
}
