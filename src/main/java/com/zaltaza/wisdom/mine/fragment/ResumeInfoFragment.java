/*
 * Shows a list of ResumeInfo records for the user given as findUserId in the fragment arguments.
 * managerArguments stores findUserId. initView reads the logged-in userId, attaches an empty
 * adapter and empty view to the list, and asks the presenter for records, which arrive in
 * showResumeInfo and replace the adapter's data.
 */
package com.zaltaza.wisdom.mine.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.zaltaza.wisdom.base.BaseFragment;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.base.model.GlobalToken;
import com.zaltaza.wisdom.mine.adapter.RecordAdapter;
import com.zaltaza.wisdom.mine.presenter.ResumeInfoPresenter;
import com.zaltaza.wisdom.mine.model.ResumeInfo;
import com.zaltaza.wisdom.mine.view.ResumeInfoView;
import com.zaltaza.wisdom.utils.SPUtils;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 经历信息
 */
public class ResumeInfoFragment extends BaseFragment<ResumeInfoPresenter, ResumeInfoView> implements ResumeInfoView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created around resumeInfos in setupRecyclerView; showResumeInfo replaces its data.
     */
    private RecordAdapter adapter;
    private List<ResumeInfo> resumeInfos;
    private String findUserId;
    private String userId;

    public ResumeInfoFragment() {
    }

    @NonNull
    @Override
    protected PresenterFactory<ResumeInfoPresenter> getPresenterFactory() {
        return new PresenterFactory<ResumeInfoPresenter>() {
            @NonNull
            @Override
            public ResumeInfoPresenter create() {
                return newPresenter();
            }

            @NonNull
            private ResumeInfoPresenter newPresenter() {
                return new ResumeInfoPresenter();
            }
        };
    }

    @Override
    protected void managerArguments() {
        // Without arguments, findUserId stays null and null is sent to the presenter.
        Bundle arguments = getArguments();
        if (arguments != null) {
            findUserId = arguments.getString("findUserId");
        }

    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_archives_record_info;
    }

    @Override
    protected void initView() {
        userId = (String) SPUtils.get(mContext, "userId", "");
        setupRecyclerView();
        initEmptyView(recyclerView);
        // userId identifies the caller and findUserId whose records are fetched. A missing token
        // is sent as "".
        mPresenter.getResumeInfo(userId, TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken(), findUserId);
    }

    /**
     * 初始化 recyclerview
     */
    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        resumeInfos = new ArrayList<>();
        adapter = new RecordAdapter(resumeInfos);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void showResumeInfo(List<ResumeInfo> data) {

        // Both branches pass data straight to replaceData, so a null or empty result takes the
        // same path as a filled one.
        if (data != null && data.size() > 0) {
            adapter.replaceData(data);
        } else {
            adapter.replaceData(data);
        }
    }

    /**
     * The loading and error callbacks have no effect on this screen.
     */
    @Override
    public void showProgressDialog() {

    }

    @Override
    public void loadSuccess() {

    }

    @Override
    public void loadFail() {

    }

    @Override
    public void showError(String error) {

    }
}
