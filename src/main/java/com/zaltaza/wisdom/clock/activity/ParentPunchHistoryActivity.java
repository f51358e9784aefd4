/*
 * Shows one student's punch history for a single activity by hosting a PunchDynamicFragment in
 * rl_container. The PunchEntity arrives as the "entity" extra, for example from the home page's
 * history row. Its student name, student id and activity id, with type 1 and offset 0, go into a
 * PunchDynamicRequestEntity. That entity is passed to the fragment under the "requestEntity"
 * argument. A pull-to-refresh swaps in a fresh fragment built from the same request.
 */
package com.zaltaza.wisdom.clock.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.zaltaza.wisdom.base.BaseCommonActivity;
import com.zaltaza.wisdom.clock.fragment.PunchDynamicFragment;
import com.zaltaza.wisdom.clock.model.PunchDynamicRequestEntity;
import com.zaltaza.wisdom.clock.model.PunchEntity;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

public class ParentPunchHistoryActivity extends BaseCommonActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    private PunchDynamicFragment historyFragment;
    private PunchEntity punchEntity;

    /**
     * Set to 1 for this page. The home page builds its feed request with type 0.
     */
    private int type;
    private String filterName;
    /**
     * Set to 0 in initView and never changed, so every request starts from the beginning.
     */
    private int offset;
    private PunchDynamicRequestEntity requestEntity;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_punch_history;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        customTitle.setOnLeftClickListener(() -> closePage());

        initRefreshLayout();

        Intent intent = getIntent();
        if (null != intent) {
            // Read without a null check. The constructor below dereferences it, so callers must
            // always put "entity".
            punchEntity = intent.getParcelableExtra("entity");
            type = 1;
            filterName = "";
            offset = 0;

            historyFragment = new PunchDynamicFragment();
            Bundle bundle = new Bundle();
            // The second and fourth constructor arguments are passed as empty strings.
            requestEntity = new PunchDynamicRequestEntity(type, "", offset, "", punchEntity.getStudentName(), punchEntity.getStudentId(), punchEntity.getId());
            bundle.putParcelable("requestEntity", requestEntity);
            historyFragment.setArguments(bundle);
            replaceFragment(R.id.rl_container, historyFragment);

            // 重置下拉刷新状态
            resetRefreshState(refreshLayout);
        }
    }

    private void closePage() {
        finish();
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.refreshColor));
        // Swipe stays disabled until initView has placed the fragment and called
        // resetRefreshState. If there is no intent, it stays off.
        refreshLayout.setEnabled(false);
    }

    @Override
    public void onRefresh() {
        // Refresh builds a new fragment rather than reloading the old one. Replacing it in
        // rl_container restarts the feed with the same request.
        historyFragment = new PunchDynamicFragment();
        Bundle bundle = new Bundle();
        requestEntity = new PunchDynamicRequestEntity(type, "", offset, "", punchEntity.getStudentName(), punchEntity.getStudentId(), punchEntity.getId());
        bundle.putParcelable("requestEntity", requestEntity);
        historyFragment.setArguments(bundle);
        replaceFragment(R.id.rl_container, historyFragment);

        // 重置下拉刷新状态
        resetRefreshState(refreshLayout);
    }

    /**
     * Called right after the fragment swap, so the spinner stops without waiting for the
     * fragment's own load.
     */
    private void resetRefreshState(SwipeRefreshLayout refreshLayout) {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        if (!refreshLayout.isEnabled()) {
            refreshLayout.setEnabled(true);
        }
    }
}
