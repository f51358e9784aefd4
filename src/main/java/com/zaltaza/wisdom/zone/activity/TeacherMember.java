/*
 * Shows the teachers of one class in a four-column grid, taking the class id from the launching
 * intent and the user id from stored preferences. It shares HeadTeacherPresenter, HeadTeacherView
 * and its layout with StudentMember; the difference is that showClassInfo takes the record's
 * teacher list. One getClassInfo call fetches the whole record, and a pull-to-refresh repeats it.
 * Success and failure both dismiss the loading dialog and reset the refresh layout, which first
 * enables refresh after the initial load.
 */
package com.zaltaza.wisdom.zone.activity;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.base.BaseActivity;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.SpaceItemDecoration;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.zaltaza.wisdom.zone.adapter.TeacherMemberAdapter;
import com.zaltaza.wisdom.zone.presenter.HeadTeacherPresenter;
import com.zaltaza.wisdom.zone.model.ClassInfoModel;
import com.zaltaza.wisdom.zone.view.HeadTeacherView;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

public class TeacherMember extends BaseActivity<HeadTeacherPresenter,HeadTeacherView> implements SwipeRefreshLayout.OnRefreshListener, HeadTeacherView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    private String userId;
    private String classId;
    private TeacherMemberAdapter adapter;
    /**
     * Starts empty in setupRecyclerView; rows come from replaceData in showClassInfo.
     */
    private List<ClassInfoModel.TeachersBean> members;
    @Override
    public void initView() {
        customTitle.setTitle("教师成员");
        userId = (String) SPUtils.get(mContext,"userId","");
        classId = getIntent().getStringExtra("classId");
        setupRefresh();
        // Issued before the adapter is built two lines down; showClassInfo relies on the adapter
        // being present when the reply comes back.
        loadClassInfo();
        setupRecyclerView();
        initEmptyView(recyclerView);
        setupBackClick();
    }

    private void setupBackClick(){
        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
    }

    private void setupRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(mContext,4);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(50));
        members = new ArrayList<>();
        adapter = new TeacherMemberAdapter(members);
        recyclerView.setAdapter(adapter);
    }

    private static HeadTeacherPresenter createPresenter() {
        return new HeadTeacherPresenter();
    }

    @NonNull
    @Override
    protected PresenterFactory<HeadTeacherPresenter> getPresenterFactory() {
        return () -> createPresenter();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_zone_teachermember;
    }

    @Override
    public void loadFail() {

    }

    @Override
    public void loadSuccess() {

    }

    @Override
    public void onRefresh() {
        // Reloads the whole record; there is no page counter to reset.
        loadClassInfo();
    }

    @Override
    public void showClassInfo(ClassInfoModel list) {
        // Only teachers are shown; students in the same response are ignored here.
        adapter.replaceData(list.getTeachers());
        dismissLoadingDialog();
        resetRefreshState(refreshLayout);
    }

    private void loadClassInfo(){
        showLoadingDialog();
        // The token is read fresh on every call, so a refresh uses the current one.
        mPresenter.getClassInfo(userId, TokenUtils.getToken(),classId);
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void showToast(String error) {
        dismissLoadingDialog();
        ToastUtils.show(error);
        // Re-enables pull-to-refresh so the user can try again after an error.
        resetRefreshState(refreshLayout);
    }

    @Override
    public void showError(String msg) {

    }

    private void setupRefresh() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.refreshColor));
        // Disabled until the first response; resetRefreshState enables it.
        refreshLayout.setEnabled(false);
    }
}
