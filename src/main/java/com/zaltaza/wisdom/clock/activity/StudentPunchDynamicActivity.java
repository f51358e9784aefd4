/*
 * Shows one punch activity to a student: a header with its dates, name, creator, class and
 * subject, and below it a PunchDynamicFragment placed in rl_container. The header data either
 * arrives as a parcelable "entity" extra or is fetched through PunchService with the activity id
 * and the stored userId and token. Both routes end in bindPunchInfo and then showDynamicFragment.
 * Pull-to-refresh stays off until the first load ends. A request still running when the screen
 * stops is cancelled and sent again on the next start.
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
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class StudentPunchDynamicActivity extends BaseCommonActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Intent extra keys that are read only when no "entity" extra is given.
     */
    public static final String ACTIVITY_ID_KEY = "activityId";
    public static final String STUDENT_ID_KEY = "studentId";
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
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    @BindView(R.id.iv_sign)
    ImageView ivSign;
    /**
     * activityId and studentId are set only on the id path of initData.
     */
    private String activityId;
    private String studentId;
    private PunchService punchService;
    private String userId;
    /**
     * Handle of the latest getPunchEntity request; onStop uses it to cancel a request that is
     * still in flight.
     */
    private Subscription subscription;
    private PunchEntity punchEntity;
    private PunchDynamicFragment punchDynamicFragment;
    private Intent intent;
    /**
     * Set by onStop when it cancels a live request, so that onStart knows to send the request
     * again.
     */
    private boolean requestCancelled;


    @Override
    public void initView(Bundle savedInstanceState) {

        customTitle.setOnLeftClickListener(this::closeActivity);
        // The intro row stays unclickable until bindPunchInfo runs, because its click handler
        // reads punchEntity.getId().
        rlIntro.setEnabled(false);
        customTitle.setRightVisibility(View.GONE);
        tvPunchHistory.setVisibility(View.GONE);
        ivSign.setVisibility(View.GONE);

        scrollView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);

        initRefresh();

        // Kept in a field because onRefresh runs initData again, and initData reads it each time.
        intent = getIntent();
        initData();


    }

    private void closeActivity() {
        finish();
    }

    private void initData() {
        if (intent != null) {
            punchEntity = intent.getParcelableExtra("entity");// 先判断是否已经 访问接口获取的entity
            if (punchEntity != null) {// 说明已经有了
                bindPunchInfo();
                showDynamicFragment();
            } else {//获取不到实体类 ，传过来的是id
                // No entity was passed, so the activity is loaded by id; userId falls back to an
                // empty string when nothing is stored.
                activityId = intent.getStringExtra(ACTIVITY_ID_KEY);
                studentId = intent.getStringExtra(STUDENT_ID_KEY);
                userId = (String) SPUtils.get(mContext, "userId", "");
                // The service is created only here, so requestPunchData and the retry in onStart
                // depend on this branch having run.
                punchService = NetworkClient.getInstance().createInterceptedService(PunchService.class);
                requestPunchData();
            }
        }
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.refreshColor));
        // Refresh is off until the first load finishes; endRefresh then turns it on, so the user
        // can't pull while the first request is pending.
        refreshLayout.setEnabled(false);
    }

    private void requestPunchData() {
        // The call runs on the IO scheduler and delivers its results on the main thread, where the
        // views are updated.
        subscription = punchService.getPunchEntity(userId, TokenUtils.getToken(), activityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<PunchEntity>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure shows the exception message and still stops the spinner and
                        // enables refresh, so the user can retry by pulling.
                        ToastUtils.show(e.getMessage());
                        endRefresh(refreshLayout);
                    }

                    @Override
                    public void onNext(BaseResponse<PunchEntity> punchEntityBaseResponse) {
                        handleResponse(punchEntityBaseResponse);
                    }

                    private void handleResponse(BaseResponse<PunchEntity> punchEntityBaseResponse) {
                        PunchEntity data = punchEntityBaseResponse.getData();

                        // A response with no data leaves the header and fragment as they were and
                        // only ends the refresh.
                        if (data != null) {
                            punchEntity = data;
                            bindPunchInfo();
                            showDynamicFragment();
                        } else {
                            endRefresh(refreshLayout);
                        }

                    }
                });


    }

    private void showDynamicFragment() {
        Bundle extras = new Bundle();

        // A new fragment is built on every load or refresh and handed to replaceFragment for
        // rl_container.
        punchDynamicFragment = new PunchDynamicFragment();

        // The request carries the teacher name from punchEntity plus the student and activity id
        // fields; the other constructor values are fixed.
        PunchDynamicRequestEntity requestEntity = new PunchDynamicRequestEntity(0, "", 3, punchEntity.getTeacherName(), "", studentId, activityId);
        extras.putParcelable("requestEntity", requestEntity);
        punchDynamicFragment.setArguments(extras);
        replaceFragment(R.id.rl_container, punchDynamicFragment);

        // Stops the spinner and turns on pull-to-refresh once the fragment is in place.
        endRefresh(refreshLayout);

    }

    private void bindPunchInfo() {
        rlIntro.setEnabled(true);
        long beginTime = punchEntity.getBeginTime();
        long endTime = punchEntity.getEndTime();
        String beginString = CommonUtil.long2date("yyyy.MM.dd", beginTime);
        // When durationStatus is 0, the end date uses the same yyyy.MM.dd pattern as the start;
        // any other value shows the literal 无限期, so the row reads start date, a hyphen, then that
        // text.
        String endString = punchEntity.getDurationStatus() == 0 ? CommonUtil.long2date("yyyy.MM.dd", endTime) : "无限期";
        CommonUtil.setTextViewData(tvDate, beginString + "-" + endString);
        CommonUtil.setTextViewData(tvPunchName, punchEntity.getName());
        CommonUtil.setTextViewData(tvBuilder, "创建者：" + punchEntity.getTeacherName());
        // Grade and class names are joined with no space, followed by a " | " separator and the
        // subject name.
        CommonUtil.setTextViewData(tvActivityInfo, punchEntity.getGradeName() + punchEntity.getClassName() + " | " + punchEntity.getSubjectName());
        GlideUtil.loadImg(mContext, punchEntity.getTeacherPhoto(), civPortrait);

    }


    @Override
    public int getLayoutRes() {
        return R.layout.activity_parent_punch_home;
    }

    @OnClick(R.id.rl_intro)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_intro:
                Intent intent = new Intent(mContext, ActivityIntroActivity.class);
                // Passes the entity's own id rather than the activityId field, because that field
                // is set only on the id path.
                intent.putExtra("activityId", punchEntity.getId());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // A refresh repeats the whole load: with an entity extra it rebinds and rebuilds the
        // fragment from that same entity with no network call; otherwise it fetches again by id.
        initData();
    }

    private void endRefresh(SwipeRefreshLayout refreshLayout) {
        // Both checks make endRefresh harmless to call more than once, whether after success,
        // empty data or an error.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }

        if (!refreshLayout.isEnabled()) {
            refreshLayout.setEnabled(true);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only sends again a request that onStop actually cut off; a finished request leaves the
        // flag false.
        if (requestCancelled) {
            requestCancelled = false;
            requestPunchData();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // An RxJava subscription also reports isUnsubscribed once the stream has ended, so a
        // finished request does not set requestCancelled.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            requestCancelled = true;

        }
    }

}
