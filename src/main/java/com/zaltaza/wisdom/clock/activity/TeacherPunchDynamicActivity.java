/*
 * Shows the teacher's header for one punch activity above a feed of its posts. The data comes in
 * one of two ways: a PunchEntity passed as the "entity" extra is shown directly, and otherwise the
 * activity is fetched by id from PunchService. Either way, bindPunchInfo fills the header and
 * showDynamicFragment puts a PunchDynamicFragment into rl_container. Pull-to-refresh stays
 * disabled until the first load ends, then repeats loadFromIntent. The subscription is cancelled
 * in onStop, and onStart reloads on every start after the first.
 */
package com.zaltaza.wisdom.clock.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.base.BaseCommonActivity;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.clock.api.PunchService;
import com.zaltaza.wisdom.clock.fragment.PunchDynamicFragment;
import com.zaltaza.wisdom.clock.model.PunchDynamicRequestEntity;
import com.zaltaza.wisdom.clock.model.PunchEntity;
import com.zaltaza.wisdom.network.NetworkClient;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.zaltaza.wisdom.utils.GlideUtil;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

import de.hdodenhof.circleimageview.CircleImageView;

import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.Subscriber;

public class TeacherPunchDynamicActivity extends BaseCommonActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * The extra key read when no entity is passed.
     */
    public static final String ACTIVITY_ID_KEY = "activityId";

    @BindView(R.id.civ_portrait)
    CircleImageView civPortrait;
    @BindView(R.id.tv_punchName)
    TextView tvPunchName;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.rl_intro)
    RelativeLayout rlIntro;
    @BindView(R.id.tv_punchHistory)
    TextView tvPunchHistory;
    @BindView(R.id.iv_sign)
    ImageView ivSign;
    @BindView(R.id.rl_history)
    RelativeLayout rlHistory;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    @BindView(R.id.emptyView)
    View emptyView;
    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.tv_builder)
    TextView tvBuilder;
    @BindView(R.id.tv_activityInfo)
    TextView tvActivityInfo;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    private PunchDynamicFragment dynamicFragment;
    private String activityId;
    private Intent intent;
    private PunchService punchApi;
    private String userId;
    /**
     * Set by either load path; the header, the feed request and the intro click all read it.
     */
    private PunchEntity punchEntity;
    private Subscription subscription;
    /**
     * False until the first onStart finishes, so that first start does not repeat the load
     * initView already began.
     */
    private boolean started;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_parent_punch_home;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        customTitle.setOnLeftClickListener(() -> exit());
        // Intro clicks stay off until bindPunchInfo has set punchEntity, which onViewClicked
        // reads.
        rlIntro.setEnabled(false);
        tvPunchHistory.setVisibility(View.GONE);
        ivSign.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        // Must run before loadFromIntent, since both load paths end by calling stopRefreshing on
        // this layout.
        setupRefresh();
        intent = getIntent();
        loadFromIntent();
        customTitle.setOnRightClickListener(new CustomPageTitleView.OnRightClickListener() {
            @Override
            public void onRightClick() {
                // Passes activityId and punchEntity as they are at click time; both are filled
                // once a load path has run.
                Intent intent = new Intent(TeacherPunchDynamicActivity.this, TeacherActivityManage.class);
                intent.putExtra("activityId", activityId);
                intent.putExtra("entity", punchEntity);
                startActivity(intent);
            }
        });
    }

    private void exit() {
        finish();
    }

    private void loadFromIntent() {
        if (intent != null) {
            // With an entity the screen is shown with no network call. Without one, only the
            // activity id is used and the details are fetched.
            PunchEntity extra = intent.getParcelableExtra("entity");
            if (extra != null) {
                punchEntity = extra;
                bindPunchInfo();
                showDynamicFragment();
            } else {
                activityId = intent.getStringExtra(ACTIVITY_ID_KEY);
                // Falls back to an empty user id if none is stored.
                userId = (String) SPUtils.get(mContext, "userId", "");
                // The service is created only on this path, which is the only one that calls
                // fetchPunchInfo.
                punchApi = NetworkClient.getInstance().createInterceptedService(PunchService.class);
                fetchPunchInfo();
            }
        }
    }

    private void setupRefresh() {
        refreshLayout.setOnRefreshListener(TeacherPunchDynamicActivity.this);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.refreshColor));
        // Stays disabled until stopRefreshing re-enables it after the first load ends, whether it
        // succeeds or fails.
        refreshLayout.setEnabled(false);
    }

    private void fetchPunchInfo() {
        // The network call runs on the IO scheduler and results arrive on the main thread. The
        // Subscription is kept so onStop can cancel it.
        subscription = punchApi.getActivityDetail(userId, TokenUtils.getToken(), activityId)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<PunchEntity>>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the message is shown as a toast, and the refresh spinner is
                        // stopped and pull-to-refresh enabled.
                        ToastUtils.show(e.getMessage());
                        stopRefreshing(refreshLayout);
                    }

                    @Override
                    public void onNext(BaseResponse<PunchEntity> response) {
                        handleResponse(response);
                    }
                });
    }

    private void handleResponse(BaseResponse<PunchEntity> response) {
        // A response with no data leaves whatever header and feed were already shown, and only
        // ends the refresh.
        PunchEntity data = response.getData();
        if (data != null) {
            punchEntity = data;
            bindPunchInfo();
            showDynamicFragment();
        } else {
            stopRefreshing(refreshLayout);
        }
    }

    /**
     * Each call builds a new fragment that replaces the one in rl_container, so a refresh restarts
     * the feed from scratch.
     */
    private void showDynamicFragment() {
        Bundle args = new Bundle();
        dynamicFragment = new PunchDynamicFragment();
        // The request holds the teacher's name and the activity id; the other arguments are fixed
        // values.
        args.putParcelable("requestEntity",
                new PunchDynamicRequestEntity(0, "",
                        2, punchEntity.getTeacherName(), "", "", punchEntity.getId()));
        dynamicFragment.setArguments(args);
        replaceFragment(R.id.rl_container, dynamicFragment);
        stopRefreshing(refreshLayout);
    }

    private void bindPunchInfo() {
        rlIntro.setEnabled(true);
        activityId = punchEntity.getId();
        long start = punchEntity.getBeginTime();
        long end = punchEntity.getEndTime();
        String formatStart = CommonUtil.long2date("yyyy.MM.dd", start);
        String formatEnd;
        // Status 0 shows the formatted end date. Any other status shows the fixed text instead, so
        // the line reads as the start date, a hyphen, then that text.
        if (punchEntity.getDurationStatus() == 0) {
            formatEnd = CommonUtil.long2date("yyyy.MM.dd", end);
        } else {
            formatEnd = "无限期";
        }
        CommonUtil.setTextViewData(tvDate, formatStart + "-" + formatEnd);
        CommonUtil.setTextViewData(tvPunchName, punchEntity.getName());
        CommonUtil.setTextViewData(tvBuilder, "创建者：" + punchEntity.getTeacherName());
        // Shows grade and class run together, then " | " and the subject name.
        CommonUtil.setTextViewData(tvActivityInfo, punchEntity.getGradeName() + punchEntity.getClassName()
                + " | " + punchEntity.getSubjectName());
        GlideUtil.loadImg(mContext, punchEntity.getTeacherPhoto(), civPortrait);
    }

    @OnClick({R.id.rl_intro})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_intro:
                Intent intent = new Intent(mContext, ActivityIntroActivity.class);
                intent.putExtra("activityId", punchEntity.getId());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * On the entity path this only re-renders the same extra. On the id path it fetches the
     * activity again.
     */
    @Override
    public void onRefresh() {
        loadFromIntent();
    }

    private void stopRefreshing(SwipeRefreshLayout layout) {
        // Stops the spinner and turns on pull-to-refresh after the first load.
        if (layout.isRefreshing())
            layout.setRefreshing(false);
        if (!layout.isEnabled()) {
            layout.setEnabled(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling the request stops a late response from updating views or replacing fragments
        // while the screen is stopped.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Returning reloads once the fragment manager is started again; in onRestart it is still
     * stopped, and replacing the feed there throws.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (started) onRefresh();
        started = true;
    }
}
