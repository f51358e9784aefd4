/*
 * Shows one circle's detail screen: a header with a join/leave button, a strip of member
 * portraits, and a sectioned post list with a hot post on top followed by paged circle posts.
 * initView sends three independent presenter requests, and the presenter answers through the
 * ZoneDetailView callbacks here, which fill the views and shared lists. Both the success and error
 * callbacks of the hot post request go on to request the paged posts, so the hot section is laid
 * down before page one. followState is set each time detail arrives and decides what the follow
 * button sends. hasChanged decides whether leaving posts a ZoneStateEvent for this circle.
 */
package com.zaltaza.wisdom.social.activity;

import statusbar.helper.StatusBarHelper;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaltaza.wisdom.base.BaseActivity;
import com.zaltaza.wisdom.base.HorizontalPortraitModel;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.base.model.GlobalToken;
import com.zaltaza.wisdom.mine.adapter.HorizontalPortraitAdapter;
import com.zaltaza.wisdom.mine.model.ZoneMember;
import com.zaltaza.wisdom.mine.presenter.ZoneDetailPresenter;
import com.zaltaza.wisdom.mine.view.ZoneDetailView;
import com.zaltaza.wisdom.social.adapter.TopicSectionAdapter;
import com.zaltaza.wisdom.social.model.MyZone;
import com.zaltaza.wisdom.social.model.Topic;
import com.zaltaza.wisdom.social.model.TopicSection;
import com.zaltaza.wisdom.social.model.ZoneState;
import com.zaltaza.wisdom.social.model.ZoneStateEvent;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.zaltaza.wisdom.utils.GlideUtil;
import com.zaltaza.wisdom.utils.PixelUtil;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.zaltaza.wisdom.widget.CustomHorizontalScrollView;
import com.zaltaza.wisdom.widget.MessageDialog;
import com.orhanobut.logger.Logger;
import com.wbl.wisdom.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * 功能：圈子详情
 */

public class ZoneDetailActivity extends BaseActivity<ZoneDetailPresenter, ZoneDetailView> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, ZoneDetailView {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.iv_zone_portrait)
    ImageView ivZonePortrait;
    @BindView(R.id.tv_zone_name)
    TextView tvZoneName;
    @BindView(R.id.tv_zone_follow)
    TextView tvZoneFollow;
    @BindView(R.id.tv_zone_intro)
    TextView tvZoneIntro;
    @BindView(R.id.tv_zone_lord)
    TextView tvZoneLord;
    @BindView(R.id.tv_zone_people)
    TextView tvZonePeople;
    @BindView(R.id.tv_zone_topic)
    TextView tvZoneTopic;
    @BindView(R.id.tv_member)
    TextView tvMember;
    @BindView(R.id.ll_portrait)
    LinearLayout llPortrait;
    @BindView(R.id.sv_portrait)
    CustomHorizontalScrollView svPortrait;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.ll_zone_member)
    LinearLayout llZoneMember;
    @BindView(R.id.appBar)
    AppBarLayout appBarLayout;
    @BindView(R.id.rl_publish)
    RelativeLayout rlPublish;
    /**
     * Backing list of the post adapter, holding headers and rows in display order, so an adapter
     * position is also an index into this list.
     */
    private List<TopicSection> topicSections;
    private TopicSectionAdapter topicAdapter;
    private String userId;
    /**
     * Circle id read from the "circleId" extra; it is sent with every presenter request and passed
     * on to the member and publish screens.
     */
    private String circleId;
    private boolean unusedFlag;
    private MyZone zone;
    /**
     * Member rows from the last members response; the member row click opens the full member list
     * only when this is non-empty.
     */
    private List<ZoneMember.RowsEntity> members;
    private List<HorizontalPortraitModel> portraitModels;
    private HorizontalPortraitAdapter portraitAdapter;
    private String isUserCount;//是否是圈子成员0不是1是
    private String zoneState;//0代表是待审核状态1是加入了
    /**
     * Next page of circle posts to request; it is reset to 1 on refresh and after publishing, and
     * showTopicList advances it only when a full page comes back.
     */
    private int pageNum = 1;
    /**
     * Page size for circle posts; a response shorter than this ends paging.
     */
    private int pageSize = 15;
    private View placeholderView;
    /**
     * Written only by updateFollowButton, so it stays empty until circle detail has arrived, and
     * the follow click ignores taps while it is empty.
     */
    private String followState = "";//圈子状态0未加入，1已加入，空白审核中或加入异常
    /**
     * Flipped on each successful join/leave response, so an even number of changes leaves it false
     * and nothing is posted on back.
     */
    private boolean hasChanged = false;//用于刷新数据

    /**
     * Gives the base activity a factory that builds a new ZoneDetailPresenter on each create call;
     * mPresenter, used below, is inherited from the base class.
     */
    @NonNull
    @Override
    protected PresenterFactory<ZoneDetailPresenter> getPresenterFactory() {
        return new PresenterFactory<ZoneDetailPresenter>() {
            @NonNull
            @Override
            public ZoneDetailPresenter create() {
                return new ZoneDetailPresenter();
            }
        };
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_zone_detail;
    }

    @Override
    public void initView() {
        // The user id (empty if absent) and circleId are read before any request, since every
        // request below sends them.
        StatusBarHelper.setColor(this, ContextCompat.getColor(mContext, R.color.zone_detail_status_bar_blue));
        //获取当前用户id
        userId = (String) SPUtils.get(mContext, "userId", "");
        //接受上个界面传过来的参数
        Intent intent = getIntent();
        if (intent != null) {
            circleId = intent.getStringExtra("circleId");
        }
        // Views are prepared before the requests go out, so callbacks find the adapter and refresh
        // layout ready; nothing here orders the replies of the three loads.
        initRefresh();
        initRecyclerView();
        initEmptyView(recyclerView);
        //加载圈子详情
        loadZoneDetail();
        //加载成员
        loadZoneMembers();
        //加载热门帖子
        loadHotTopics();
        //绑定事件
        bindListeners();

    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.refreshColor));
        // Pull-to-refresh starts disabled; the app bar listener enables it only while the bar is
        // fully expanded.
        refreshLayout.setEnabled(false);
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        topicSections = new ArrayList<>();
        topicAdapter = new TopicSectionAdapter(topicSections);
        // Load more is registered here but stays off until showTopicList sees a full page.
        topicAdapter.setOnLoadMoreListener(this, recyclerView);//加载更多
        recyclerView.setAdapter(topicAdapter);
        topicAdapter.setEnableLoadMore(false);//默认关闭加载更多
    }

    /**
     * 圈子详情
     */
    private void loadZoneDetail() {
        mPresenter.getZoneDetail(userId, TokenUtils.getToken(), circleId);
    }

    @Override
    public void showZoneDetail(MyZone zone) {
        this.zone = zone;
        bindZoneInfo(zone);
    }

    @Override
    public void showZoneDetailError(String message) {
        resetRefreshState(refreshLayout);
    }

    /**
     * 圈子成员list
     */
    private void loadZoneMembers() {
        members = new ArrayList<>();
        portraitModels = new ArrayList<>();
        // The lists are reset first so a refresh does not append portraits to the old ones; this
        // asks for page 1 with at most 6 members, and an empty global token is sent as "".
        mPresenter.getZoneMember(userId, TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken(), circleId, 1, 6);
    }

    @Override
    public void showZoneMembersError(String message) {
        resetRefreshState(refreshLayout);
    }

    @Override
    public void showZoneMembers(ZoneMember member) {
        // The strip shows only when the record count is positive and the rows are non-empty;
        // otherwise the whole member row is hidden.
        if (member.getRecords() > 0) {
            List<ZoneMember.RowsEntity> rows = member.getRows();
            if (rows != null && rows.size() > 0) {
                llZoneMember.setVisibility(View.VISIBLE);
                members = rows;
                // Observable.from with no scheduler emits synchronously, so every portrait model
                // is in the list before the adapter is built on the next line.
                Observable.from(members).subscribe(new Action1<ZoneMember.RowsEntity>() {
                    @Override
                    public void call(ZoneMember.RowsEntity entity) {
                        portraitModels.add(new HorizontalPortraitModel(TextUtils.isEmpty(entity.getUserIcon()) ? "" : entity.getUserIcon(), entity.getUserId()));
                    }
                });
                portraitAdapter = new HorizontalPortraitAdapter(mContext, portraitModels);
                // The width given to the portrait strip is the window width minus what
                // measureViewHeight returns for the member label and the arrow.
                int measureWidth = PixelUtil.getWindowWidth() - measureViewHeight(tvMember) - measureViewHeight(ivArrow);
                svPortrait.setAdapter(portraitAdapter, measureWidth);
            } else {
                llZoneMember.setVisibility(View.GONE);
            }
        } else {
            llZoneMember.setVisibility(View.GONE);
        }
    }

    /**
     * 加载热门帖子
     */
    private void loadHotTopics() {
        // Its reply, showTopics or showTopicsError, goes on to request the circle posts, so this
        // call is also how the post list gets reloaded.
        mPresenter.getZoneHotTopic(userId, TokenUtils.getToken(), circleId);
    }

    /**
     * 圈子帖子
     */
    private void loadTopics() {
        // Requests page pageNum; showTopicList decides from the reply size whether pageNum
        // advances.
        mPresenter.getZoneTopic(userId, TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken(), circleId, pageNum, pageSize);
    }

    private void bindListeners() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        llZoneMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full member screen only after a non-empty member page has arrived;
                // otherwise a toast says there are no members.
                if (members != null && members.size() > 0) {
                    Intent intent = new Intent(mContext, ZoneMemberActivity.class);
                    intent.putExtra("circleId", circleId);
                    startActivity(intent);
                } else {
                    Toast.makeText(mContext, "暂无成员", Toast.LENGTH_SHORT).show();
                }
            }
        });
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the app bar is fully expanded and negative once it
                // starts collapsing, so pull-to-refresh works only at the top.
                if (verticalOffset >= 0) {
                    refreshLayout.setEnabled(true);
                } else {
                    refreshLayout.setEnabled(false);
                }
            }
        });
        topicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes topicSections directly because the adapter was built on that
                // list; it is sent to the detail screen and comes back in onActivityResult to
                // update the same row.
                TopicSection topicSection = topicSections.get(position);
                if (!topicSection.isHeader) {//跳过分组标题
                    String postId = topicSection.t.getPostId();
                    if (!TextUtils.isEmpty(postId)) {
                        Intent intent = new Intent(mContext, TopicDetailActivity.class);
                        intent.putExtra("postId", postId);
                        intent.putExtra("position", position);
                        startActivityForResult(intent, 2);
                    }
                }
            }
        });
        rlPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, PublishTopicActivity.class);
                intent.putExtra("circleId", circleId);
                // Request code 1 makes onActivityResult reload detail and posts after a publish.
                startActivityForResult(intent, 1);
            }
        });
        tvZoneFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty followState (pending review, unknown state, or no detail yet) makes the
                // button do nothing. "1" asks for confirmation before sending, and "0" sends at
                // once. zone is non-null here because followState is only set after showZoneDetail
                // stored it.
                if (!TextUtils.isEmpty(followState)) {
                    if ("1".equals(followState)) {
                        MessageDialog messageDialog = new MessageDialog(mContext, null, "取消", "确定", "确定退出\t" + zone.getCircleName() + "?");
                        messageDialog.setCanceledOnTouchOutside(false);
                        messageDialog.setTitleShow(false);
                        messageDialog.show();
                        //取消不做任何操作，关掉即可.确定按钮点击，则发请求进行退出操作
                        messageDialog.setBtn2ClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // followState is passed unchanged as zoneStateIsJoin, so this
                                // confirm path always sends "1".
                                updateZoneState(followState);
                            }
                        });
                    } else {
                        updateZoneState(followState);
                    }
                }
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-down is disabled so a refresh does not start while a page is loading.
        refreshLayout.setEnabled(false);//加载更多的时候禁用下拉
        loadTopics();
    }

    @Override
    public void onRefresh() {
        // Refresh reloads the members and the hot post, which chains the post list from page 1,
        // but not the circle header; load more stays off until the new first page shows whether
        // more exist.
        topicAdapter.setEnableLoadMore(false);
        pageNum = 1;
        //加载圈子成员列表
        loadZoneMembers();
        //加载热门帖子
        loadHotTopics();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1: {//发表话题
                    Toast.makeText(mContext, "发表成功", Toast.LENGTH_SHORT).show();
                    pageNum = 1;
                    // Detail is reloaded so the header counts update; the hot post reload restarts
                    // the list at the page 1 set just above.
                    loadZoneDetail();
                    loadHotTopics();//刷新热门贴子
                }
                break;
                case 2: {
                    // position and discussCount come back from the topic detail screen. The row's
                    // counts are strings, so they are parsed, adjusted and written back: sayCount
                    // "3" with discussCount 2 becomes "5", and readCount "10" becomes "11". A
                    // position of -1 leaves the list unchanged.
                    int position = data.getIntExtra("position", -1);
                    int discussCount = data.getIntExtra("discussCount", -1);
                    if (position > -1) {
                        TopicSection topicSection = topicSections.get(position);
                        Topic.RowsEntity rowsEntity = topicSection.t;
                        String visitCount = rowsEntity.getReadCount();//阅读数
                        rowsEntity.setSayCount("" + (Integer.parseInt(rowsEntity.getSayCount()) + discussCount));
                        rowsEntity.setReadCount("" + (Integer.parseInt(visitCount) + 1));//阅读数加一
                        // Replaces the item at position so that row redraws with the new counts.
                        topicAdapter.setData(position, topicSection);
                    }
                }
                break;
                default:
                    break;
            }
        }
    }


    /**
     * 测量控件高度
     */
    private int measureViewHeight(View view) {
        // Both specs are UNSPECIFIED, so the view takes its natural size regardless of its parent
        // and can be measured before layout.
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    /**
     * 根据是否是成员和审核状态设置加入按钮
     */
    private void updateFollowButton(String isUserCount, String zoneState) {
        // isUserCount "0" shows the join button and sets followState "0". Otherwise zoneState
        // decides: "0" or "2" show pending review with followState empty, "1" shows joined with
        // followState "1", and any other value hides the button.
        tvZoneFollow.setVisibility(View.VISIBLE);
        if ("0".equals(isUserCount)) {
            followState = "0";
            tvZoneFollow.setText("立即加入");
            tvZoneFollow.setBackgroundResource(R.drawable.bg_tv_zone_state_n);
            tvZoneFollow.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
        } else {
            tvZoneFollow.setTextColor(ContextCompat.getColor(mContext, R.color.zone_grey));
            tvZoneFollow.setBackgroundResource(R.drawable.bg_tv_zone_state_y);
            if ("0".equals(zoneState)) {
                followState = "";
                tvZoneFollow.setText("审核中");
            } else if ("1".equals(zoneState)) {
                followState = "1";
                tvZoneFollow.setText("已加入");
            } else if ("2".equals(zoneState)) {
                followState = "";
                tvZoneFollow.setText("审核中");
            } else {
                followState = "";
                tvZoneFollow.setVisibility(View.GONE);
            }
        }
    }

    private void updateZoneState(String zoneStateIsJoin) {
        // An empty global token is sent as ""; the reply comes back through updateFollowState.
        mPresenter.updateZoneState(userId, TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken(), circleId, zoneStateIsJoin);
    }

    //加入时根据返回的state提示用户，其它情况提示请求成功，然后重新加载圈子详情
    @Override
    public void updateFollowState(ZoneState state) {
        // Toggled rather than set, so a join followed by a leave cancels out.
        hasChanged = !hasChanged;
        // followState still holds its value from before the request, because detail is reloaded
        // only at the end; "0" marks a join, and every other value gets the generic success toast.
        switch (followState) {
            case "0": {//加入流程
                String status = state.getState();
                switch (status) {
                    case "0":
                    case "2":
                        Toast.makeText(mContext, "已提交审核，请耐心等待", Toast.LENGTH_SHORT).show();
                        break;
                    case "1": {
                        Toast.makeText(mContext, "请求成功", Toast.LENGTH_SHORT).show();
                    }
                    break;
                    case "3": {
                        Toast.makeText(mContext, "该圈子未设置角色权限", Toast.LENGTH_SHORT).show();
                    }
                    break;
                    case "4": {
                        Toast.makeText(mContext, "该圈子不允许当前角色加入", Toast.LENGTH_SHORT).show();
                    }
                    break;
                    default:
                        break;
                }
            }
            break;
            default:
                Toast.makeText(mContext, "请求成功", Toast.LENGTH_SHORT).show();
                break;
        }
        // Reloading detail runs updateFollowButton again, which resets the button and followState
        // from the new membership state.
        loadZoneDetail();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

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
    public void showError(String message) {
    }

    @Override
    public void showTopics(Topic.RowsEntity rowsEntity) {
        // Empties the list before the hot section header and row are appended; a null hot post
        // leaves only the circle posts that follow.
        topicAdapter.replaceData(new ArrayList<TopicSection>());
        if (rowsEntity != null) {
            topicSections.add(new TopicSection(true, "热门帖子"));
            topicSections.add(new TopicSection(rowsEntity));
        }
        //然后刷新加载圈子内容列表
        loadTopics();
    }

    @Override
    public void showTopicsLoadMoreError(String message) {
        topicAdapter.loadMoreComplete();
        resetRefreshState(refreshLayout);
    }

    @Override
    public void showTopicList(Topic topic) {
        // Ends the load-more spinner first, so it stops even when the reply is empty.
        topicAdapter.loadMoreComplete();
        if (topic != null) {
            List<Topic.RowsEntity> rows = topic.getRows();
            if (rows != null && rows.size() > 0) {
                // The "圈子内容" header is added only with the first page's rows, so later pages
                // append their rows under it.
                if (pageNum == 1) {
                    topicSections.add(new TopicSection(true, "圈子内容"));
                }
                Observable.from(rows).subscribe(new Action1<Topic.RowsEntity>() {
                    @Override
                    public void call(Topic.RowsEntity rowsEntity) {
                        addTopicSection(rowsEntity);
                    }

                    private void addTopicSection(Topic.RowsEntity rowsEntity) {
                        topicSections.add(new TopicSection(rowsEntity));
                    }
                });
            }
        }
        // An empty first page with no hot post leaves nothing to show, so the placeholder is set
        // instead of replacing the data.
        if (pageNum == 1 && topicSections.size() == 0) {//没有任何数据时显示空数据占位图
            showEmptyView();
        } else {
            topicAdapter.replaceData(topicSections);
        }
        if (topic != null) {
            if (topic.getRows() != null) {
                // With pageSize 15, a page of 15 rows advances pageNum to 2 and enables load more,
                // while 7 rows disable it. A null row list leaves paging unchanged.
                if (topic.getRows().size() < pageSize) {
                    topicAdapter.setEnableLoadMore(false);//关闭加载更多功能
                } else {
                    pageNum++;
                    if (!topicAdapter.isLoadMoreEnable()) {
                        topicAdapter.setEnableLoadMore(true);
                    }
                }
            }
        }
        resetRefreshState(refreshLayout);
    }

    @Override
    public void showTopicsError(String message) {
        // A failed hot post request still loads the circle posts, so the list can fill without the
        // hot section.
        resetRefreshState(refreshLayout);
        loadTopics();//直接加载内容列表
    }

    private void showEmptyView() {
        // notDataView is inherited from the base activity.
        topicAdapter.setEmptyView(notDataView);
    }

    private void bindZoneInfo(MyZone zone) {
        // Fills the header views from the detail, then stores the membership fields and rebuilds
        // the follow button from them.
        GlideUtil.loadImg(mContext, zone.getCircleHeadImg(), ivZonePortrait);
        CommonUtil.setTextViewData(tvZoneName, zone.getCircleName());
        CommonUtil.setTextViewData(tvZoneIntro, zone.getCircleContent());
        CommonUtil.setTextViewData(tvZoneLord, zone.getUserName());
        CommonUtil.setTextViewData(tvZonePeople, zone.getUserCount());
        CommonUtil.setTextViewData(tvZoneTopic, zone.getPostCount());
        isUserCount = zone.getIsUserCount();//是否是圈子成员0不是1是
        zoneState = zone.getState();//0代表是待审核状态1是加入了
        updateFollowButton(isUserCount, zoneState);
    }

    @Override
    public void onBackPressed() {
        // When membership has changed, a ZoneStateEvent carrying circleId is posted on the default
        // EventBus, and the screen finishes instead of taking the default back handling.
        if (hasChanged) {
            Logger.d("变化了");
            EventBus.getDefault().post(new ZoneStateEvent(circleId));
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
