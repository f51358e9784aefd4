/*
 * Lists the per-class receive conditions for one announcement. The screen reads adviceId from the
 * intent, asks AnnouncementRecConditionPresenter for the list with the stored user id and token,
 * and shows the result from showReceiveConditions in a vertical list. Tapping a row's tv_detail
 * child opens AnnouncementRecConDetailActivity with that row's condition as the "entity" extra.
 */
package com.zaltaza.wisdom.announcement.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.announcement.adapter.AnnouncementReceiveConditionAdapter;
import com.zaltaza.wisdom.announcement.presenter.AnnouncementRecConditionPresenter;
import com.zaltaza.wisdom.announcement.model.AnnouncementReceiveCondition;
import com.zaltaza.wisdom.announcement.view.AnnouncementRecConView;
import com.zaltaza.wisdom.base.BaseActivity;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

public class AnnouncementReceiveConditionActivity extends BaseActivity<AnnouncementRecConditionPresenter, AnnouncementRecConView>
        implements AnnouncementRecConView {

    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private String userId;
    private int adviceId;
    private AnnouncementReceiveConditionAdapter adapter;
    /**
     * The list the adapter was created with; the click handler reads the tapped row from it by
     * position.
     */
    private List<AnnouncementReceiveCondition> conditionList;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_announcement_receive_condition;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            // Stays -1 when the launching intent carries no adviceId.
            adviceId = intent.getIntExtra("adviceId", -1);
        }
        userId = (String) SPUtils.get(mContext, "userId", "");
        // Must run before initEmptyView, the request and the listener setup, since each of these
        // uses the RecyclerView or the adapter created here.
        initRecyclerView();
        initEmptyView(recyclerView);
        mPresenter.getRecCondition(userId, TokenUtils.getToken(), adviceId);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tv_detail child is handled; taps on other child views fall through the
                // switch with no effect.
                switch (view.getId()){
                    case R.id.tv_detail:
                        Intent intent = new Intent(mContext, AnnouncementRecConDetailActivity.class);
                        // The row is cast to Parcelable for the extra, and
                        // AnnouncementRecConDetailActivity reads it back with getParcelableExtra.
                        intent.putExtra("entity", (Parcelable) conditionList.get(position));
                        startActivity(intent);
                        break;
                }
            }
        });

        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        conditionList = new ArrayList<>();
        adapter = new AnnouncementReceiveConditionAdapter(conditionList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    @NonNull
    protected PresenterFactory<AnnouncementRecConditionPresenter> getPresenterFactory() {
        return AnnouncementReceiveConditionActivity::createPresenter;
    }

    private static AnnouncementRecConditionPresenter createPresenter() {
        return new AnnouncementRecConditionPresenter();
    }

    @Override
    public void showReceiveConditions(List<AnnouncementReceiveCondition> list) {
        // A null or empty result clears the rows and shows notDataView, the empty-state view
        // inherited from the base class.
        if (list != null && list.size() > 0) {
            adapter.replaceData(list);
        } else {
            adapter.replaceData(new ArrayList<>());
            adapter.setEmptyView(notDataView);
        }
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void loadSuccess() {

    }

    @Override
    public void loadFail() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showProgressDialog() {

    }
}
