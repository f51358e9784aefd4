/*
 * Home page for a parent's punch-in. It asks ParentPunchPresenter for the joined activities (page
 * 1, 15 rows) and shows the first. The header shows the dates, name, creator, class and subject,
 * and teacher photo. The activity's feed fragment sits below it, next to a sign button whose
 * visibility follows the presenter's punch-state reply. The presenter answers through the
 * ParentPunchView callbacks. punchEntity is the current activity: it starts as the first row and
 * can be replaced by the pick from ParentActivityListActivity. Every click, reload and state query
 * reads it. Returning to the page, pull-to-refresh and a pick all rerun showPunchInfo, while a
 * PunchStateEvent only requeries the sign state.
 */
package com.zaltaza.wisdom.clock.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltaza.wisdom.base.BaseActivity;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.clock.fragment.PunchDynamicFragment;
import com.zaltaza.wisdom.clock.model.ParentJoinActivity;
import com.zaltaza.wisdom.clock.model.ParentPunchState;
import com.zaltaza.wisdom.clock.model.PunchDynamicRequestEntity;
import com.zaltaza.wisdom.clock.model.PunchEntity;
import com.zaltaza.wisdom.clock.model.PunchStateEvent;
import com.zaltaza.wisdom.clock.presenter.ParentPunchPresenter;
import com.zaltaza.wisdom.clock.view.ParentPunchView;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.zaltaza.wisdom.utils.GlideUtil;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ParentPunchHomeActivity extends BaseActivity<ParentPunchPresenter, ParentPunchView> implements
        SwipeRefreshLayout.OnRefreshListener, ParentPunchView {
    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.emptyView)
    View emptyView;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.rl_intro)
    RelativeLayout rlIntro;
    @BindView(R.id.tv_punchName)
    TextView tvPunchName;
    @BindView(R.id.civ_portrait)
    CircleImageView civPortrait;
    @BindView(R.id.tv_builder)
    TextView tvBuilder;
    @BindView(R.id.tv_activityInfo)
    TextView tvActivityInfo;
    @BindView(R.id.tv_punchHistory)
    TextView tvPunchHistory;
    @BindView(R.id.rl_history)
    RelativeLayout rlHistory;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    @BindView(R.id.iv_sign)
    ImageView ivSign;
    private String userId;

    private PunchEntity punchEntity;
    /**
     * Stays false until the first onStart ends, so that start does not reload what initView has
     * just requested.
     */
    private boolean started;

    /**
     * Passed to the presenter factory as a method reference, so the base class creates the
     * presenter on demand.
     */
    private static ParentPunchPresenter createPresenter() {
        return new ParentPunchPresenter();
    }

    @NonNull
    @Override
    protected PresenterFactory<ParentPunchPresenter> getPresenterFactory() {
        return ParentPunchHomeActivity::createPresenter;
    }


    @Override
    public int getLayoutRes() {
        return R.layout.activity_parent_punch_home;
    }

    @Override
    public void initView() {
        // Hidden until showJoinActivity finds more than one activity to choose from.
        customTitle.setRightVisibility(View.GONE);
        // Unclickable until an activity is loaded, because their click handlers read punchEntity.
        rlIntro.setEnabled(false);
        rlHistory.setEnabled(false);
        userId = (String) SPUtils.get(mContext, "userId", "");
        initRefreshLayout();

        loadJoinActivity();

        initTitleListeners();
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.refreshColor));
        // Swipe stays off until showPunchInfo calls resetRefreshState, so it is never enabled when
        // there are no activities.
        refreshLayout.setEnabled(false);
    }

    @Override
    public void loadSuccess() {

    }

    @Override
    public void loadFail() {

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showTip(String tip) {

    }

    private void initTitleListeners() {
        customTitle.setOnLeftClickListener(() -> closePage());
        customTitle.setOnRightClickListener(() -> openActivityList());
    }

    private void closePage() {
        finish();
    }

    private void openActivityList() {
        // onActivityResult does not check the request code. Any RESULT_OK reply that has data
        // replaces the current activity.
        startActivityForResult(new Intent(mContext, ParentActivityListActivity.class), 1);
    }

    private void loadJoinActivity() {

        // Asks for page 1 with up to 15 rows. Only the first row is shown unless the user picks
        // another from the list page.
        mPresenter.getParentJoinActivity(userId, TokenUtils.getToken(),1, 15);
    }

    @Override
    public void showJoinActivity(ParentJoinActivity joinActivity) {
        // A null reply, null rows and an empty list all show the empty view and hide the sign
        // button. rlIntro and rlHistory stay disabled.
        if (null == joinActivity || null == joinActivity.getRows() || joinActivity.getRows().size() <= 0) {
            // 无活动
            scrollView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            ivSign.setVisibility(View.GONE);
        } else {
            // 有活动
            scrollView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            // 设置打卡活动详情可点击状态
            rlIntro.setEnabled(true);
            rlHistory.setEnabled(true);

            List<PunchEntity> punchList = joinActivity.getRows();
            // The right title button, which opens the list page, appears only when there is more
            // than one activity.
            if (punchList.size() > 1) {
                customTitle.setRightText("其他活动");
                customTitle.setRightVisibility(View.VISIBLE);
            }

            punchEntity = punchList.get(0);
            showPunchInfo();
        }
    }

    private void showPunchInfo() {
        // The sign-state request goes out first and its reply arrives through showPunchState while
        // the header is being filled.
        loadPunchState();

        long beginTime = punchEntity.getBeginTime();
        long endTime = punchEntity.getEndTime();

        String startDate = CommonUtil.long2date("yyyy.MM.dd", beginTime);
        String endDate;

        // Per the comments below, a duration status of 0 means the activity has a fixed end date.
        // Any other value shows the open-ended label. Both dates use the yyyy.MM.dd pattern joined
        // by "-".
        if (punchEntity.getDurationStatus() == 0) {
            // 有固定结束日期
            endDate = CommonUtil.long2date("yyyy.MM.dd", endTime);
        } else {
            // 无限期结束
            endDate = "无限期";
        }

        CommonUtil.setTextViewData(tvDate, startDate + "-" + endDate);
        CommonUtil.setTextViewData(tvPunchName, punchEntity.getName());
        CommonUtil.setTextViewData(tvBuilder, "创建者：" + punchEntity.getTeacherName());
        CommonUtil.setTextViewData(tvActivityInfo, punchEntity.getGradeName() + punchEntity.getClassName() + " | " + punchEntity.getSubjectName());
        GlideUtil.loadImg(mContext, punchEntity.getTeacherPhoto(), civPortrait);


        PunchDynamicFragment fragment = new PunchDynamicFragment();
        Bundle bundle = new Bundle();
        // The home feed uses type 0 and offset 0, unlike the history page's type 1.
        PunchDynamicRequestEntity requestEntity = new PunchDynamicRequestEntity(0, "", 0, "", punchEntity.getStudentName(), punchEntity.getStudentId(), punchEntity.getId());
        bundle.putParcelable("requestEntity", requestEntity);
        fragment.setArguments(bundle);

        // Replaces whatever fragment is in rl_container, so each call to showPunchInfo restarts
        // the feed.
        replaceFragment(R.id.rl_container, fragment);

        // 重置下拉刷新状态
        resetRefreshState(refreshLayout);
    }

    private void loadPunchState() {
        mPresenter.getParentPunchState(userId, TokenUtils.getToken(), punchEntity.getId(), punchEntity.getStudentId());
    }

    @Override
    public void showPunchState(ParentPunchState punchState) {
        // An isCan value of 0 shows the sign button. Any other value hides it.
        if (punchState.getIsCan() == 0) {
            ivSign.setVisibility(View.VISIBLE);
        } else {
            ivSign.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSignFailure(String errorMsg) {
        // When the state request fails, the sign button is shown anyway.
        ivSign.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.rl_intro, R.id.rl_history, R.id.iv_sign})
    public void onViewClicked(View view) {
        // The intro page gets only the activity id. The history and sign pages get the whole
        // entity as "entity".
        switch (view.getId()) {
            case R.id.rl_intro:
                Intent intentIntro = new Intent(mContext, ActivityIntroActivity.class);
                intentIntro.putExtra("activityId", punchEntity.getId());
                startActivity(intentIntro);
                break;
            case R.id.rl_history:
                Intent intentHistory = new Intent(mContext, ParentPunchHistoryActivity.class);
                intentHistory.putExtra("entity", punchEntity);
                startActivity(intentHistory);
                break;
            case R.id.iv_sign:
                Intent signIntent = new Intent(mContext, ActivityPunchActivity.class);
                signIntent.putExtra("entity", punchEntity);
                startActivity(signIntent);

                break;
        }
    }

    /**
     * Returning reloads once the fragment manager is started again; in onRestart it is still
     * stopped, and replacing the feed there throws.
     */
    @Override
    protected void onStart() {
        super.onStart();

        // 尚无打卡活动时无可刷新的内容
        if (started && null != punchEntity) {
            refreshPunchInfo();
        }
        // Set after the check, so only later starts, such as returning from another page, redraw
        // the current activity.
        started = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so PunchStateEvent reaches the
        // page for its whole lifetime, even in the background.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onPunchStateChange(final PunchStateEvent event) {
        if (null != event) {
            // Requeries only the sign button's state. The header and feed are left as they are.
            loadPunchState();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            if (null != data) {
                // The pick from ParentActivityListActivity becomes the current activity, and the
                // whole page redraws for it.
                punchEntity = data.getParcelableExtra("entity");
                showPunchInfo();
            }
        }
    }

    @Override
    public void refreshPunchInfo() {
        // Redraws the current punchEntity without refetching the activity list, the same as
        // onRefresh and the onStart path.
        showPunchInfo();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh redraws the current activity's state, header and feed. It does not fetch
        // the list of activities again.
        showPunchInfo();
    }
}
