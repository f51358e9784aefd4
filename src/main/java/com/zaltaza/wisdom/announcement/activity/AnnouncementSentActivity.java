/*
 * Lists the announcements the current user has sent and opens the detail screen for a tapped one.
 * initView sets up the refresh layout, the list and its empty view, requests the list from the
 * presenter, then attaches listeners. The presenter replies through showSentAnnouncements or
 * showSentListError, and both end the refresh indicator. Pull-to-refresh reruns the same request,
 * though the layout is disabled at start-up.
 */
package com.zaltaza.wisdom.announcement.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaltaza.wisdom.announcement.adapter.AnnouncementSentAdapter;
import com.zaltaza.wisdom.announcement.presenter.AnnouncementSentPresenter;
import com.zaltaza.wisdom.announcement.model.AnnouncementSentEntity;
import com.zaltaza.wisdom.announcement.view.AnnouncementSentView;
import com.zaltaza.wisdom.base.BaseActivity;
import com.zaltaza.wisdom.base.BasePresenter;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

public class AnnouncementSentActivity extends BaseActivity<AnnouncementSentPresenter, AnnouncementSentView> implements SwipeRefreshLayout.OnRefreshListener, AnnouncementSentView {

    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Backing list handed to the adapter in initList; item clicks read announcements from it by
     * position.
     */
    private List<AnnouncementSentEntity> sentList;
    private AnnouncementSentAdapter sentAdapter;
    private String userId;

    @NonNull
    @Override
    protected PresenterFactory<AnnouncementSentPresenter> getPresenterFactory() {
        // Raw anonymous factory; create returns a new presenter through the helper method.
        return new PresenterFactory() {
            @Override
            @NonNull
            public BasePresenter create() {
                return createPresenter();
            }

            @NonNull
            public AnnouncementSentPresenter createPresenter() {
                return new AnnouncementSentPresenter();
            }
        };
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_announcement_sent;
    }

    @Override
    public void initView() {
        userId = (String) SPUtils.get(mContext, "userId", "");
        initRefresh();
        initList();
        initEmptyView(recyclerView);
        mPresenter.getAnnouncementSentList(userId, TokenUtils.getToken());
        // Must run after initList, because it attaches a listener to sentAdapter, which initList
        // creates.
        setListeners();
    }

    private void setListeners() {
        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
        sentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, AnnouncementDetailActivity.class);
                // Passes the tapped item's adviceId to the detail screen under the key "adviceId".
                intent.putExtra("adviceId",sentList.get(position).getAdviceId());
                startActivity(intent);
            }
        });
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.refreshColor));
        // The swipe gesture starts disabled, so onRefresh runs only if something enables the
        // layout later.
        refreshLayout.setEnabled(false);
    }

    private void initList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        sentList = new ArrayList<>();
        sentAdapter = new AnnouncementSentAdapter(sentList);
        recyclerView.setAdapter(sentAdapter);
    }

    @Override
    public void showSentAnnouncements(List<AnnouncementSentEntity> entityList) {
        // A null or empty result clears the old rows and shows the shared empty view; any other
        // result replaces the rows wholesale.
        if(null!=entityList && entityList.size()>0){
            sentAdapter.replaceData(entityList);
        }else {
            sentAdapter.replaceData(new ArrayList<>());
            sentAdapter.setEmptyView(notDataView);
        }
        resetRefreshState(refreshLayout);
    }

    @Override
    public void showSentListError(String msg) {
        // Only stops the refresh indicator; rows already shown stay, and no message is displayed.
        resetRefreshState(refreshLayout);
    }

    @Override
    public void onRefresh() {
        // Same request as in initView, with the stored userId and a freshly read token.
        mPresenter.getAnnouncementSentList(userId, TokenUtils.getToken());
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
    public void showProgressDialog() {
    }
}
