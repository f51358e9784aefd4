/*
 * Shows another user's personal space: a header with portrait, name, organisation and duty, a row
 * of accounts both users follow, and two swipeable tabs holding a ContactZoneFragment and a
 * ContactResourceFragment for that user. initView reads the target user id from the intent and
 * builds the tabs with it. It then asks the presenter for the profile, which is answered through
 * the PersonSpaceView callbacks, mainly showPersonSpace. A String event equal to the
 * common_attention resource string reloads the profile with the same arguments. JZVideoPlayer
 * playback is released on tab change and on pause, and the player gets the first chance to handle
 * Back.
 */
package com.zaltaza.wisdom.social.activity;

import statusbar.helper.StatusBarHelper;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.zaltaza.wisdom.base.BaseActivity;
import com.zaltaza.wisdom.base.HorizontalPortraitModel;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.base.model.GlobalToken;
import com.zaltaza.wisdom.mine.adapter.HorizontalPortraitAdapter;
import com.zaltaza.wisdom.social.adapter.WhiteTabFragmentAdapter;
import com.zaltaza.wisdom.social.presenter.PersonSpacePresenter;
import com.zaltaza.wisdom.social.fragment.ContactResourceFragment;
import com.zaltaza.wisdom.social.fragment.ContactZoneFragment;
import com.zaltaza.wisdom.social.model.PersonSpace;
import com.zaltaza.wisdom.social.view.PersonSpaceView;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.zaltaza.wisdom.utils.GlideUtil;
import com.zaltaza.wisdom.utils.PixelUtil;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.widget.CustomHorizontalScrollView;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.wbl.wisdom.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.functions.Action1;

/**
 * 名称：个人空间
 */

public class PersonSpaceActivity extends BaseActivity<PersonSpacePresenter, PersonSpaceView> implements PersonSpaceView {

    @BindView(R.id.civ_portrait)
    CircleImageView civPortrait;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.ll_portrait)
    LinearLayout llPortrait;
    @BindView(R.id.sv_commonFollow)
    CustomHorizontalScrollView svCommonFollow;
    @BindView(R.id.ll_commonFollow)
    LinearLayout llCommonFollow;
    @BindView(R.id.view_line)
    View lineView;
    @BindView(R.id.fixedIndicatorView)
    FixedIndicatorView fixedIndicatorView;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_member)
    TextView tvMember;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.toolbarLayout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.appBar)
    AppBarLayout appBar;

    /**
     * Id of the user whose space is shown, read from the "findUserId" extra. It is passed to both
     * tab fragments, to every profile request and to the follow list screen, and stays null when
     * there is no intent or extra.
     */
    private String targetUserId;
    private String currentUserId;   //当前用户ID
    private ContactZoneFragment zoneFragment;
    private ContactResourceFragment resourceFragment;
    /**
     * Tab pages in tab order, filled once by setupTabs and handed to the pager adapter.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private HorizontalPortraitAdapter commonFollowAdapter;  //共同关注头像


    @NonNull
    @Override
    protected PresenterFactory<PersonSpacePresenter> getPresenterFactory() {
        // Gives the base class a new PersonSpacePresenter on each create call.
        return new PresenterFactory<PersonSpacePresenter>() {
            @NonNull
            @Override
            public PersonSpacePresenter create() {
                return new PersonSpacePresenter();
            }
        };
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_person_space;
    }

    @Override
    public void initView() {
        StatusBarHelper.setColor(this, ContextCompat.getColor(mContext, R.color.status_bar_blue), 0);
        // Reads the stored user id with "" as the default value.
        currentUserId = (String) SPUtils.get(mContext, "userId", "");
        Intent intent = getIntent();
        if (intent != null) {
            targetUserId = intent.getStringExtra("findUserId");
        }
        // Must run after targetUserId is read, because setupTabs copies the id into the fragments'
        // arguments when they are created.
        setupTabs();
        // Turns a null or empty token into "" before the request.
        String token = TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken();
        // Starts the profile load; the result arrives later through showPersonSpace, and
        // onAttentionChange repeats this same call.
        mPresenter.getPersonSpaceInfo(currentUserId, token, targetUserId, "2");
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Releases every JZVideoPlayer video whenever a tab is selected, so playback from
                // the page just left does not continue off screen.
                JZVideoPlayer.releaseAllVideos();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    private void setupTabs() {
        String[] tabNames = {"圈子", "资源"};
        //传递数据并添加Fragment
        Bundle bundle = new Bundle();
        bundle.putString("findUserId", targetUserId);
        bundle.putString("comeFrom", "personSpace");
        zoneFragment = new ContactZoneFragment();
        resourceFragment = new ContactResourceFragment();
        zoneFragment.setArguments(bundle);
        resourceFragment.setArguments(bundle);
        fragments.add(zoneFragment);
        fragments.add(resourceFragment);
        // Tab underline in the selected colour, 5 high and 80 wide.
        ColorBar scrollBar = new ColorBar(getApplicationContext(),
                ContextCompat.getColor(mContext, R.color.index_color_select), 5);
        scrollBar.setWidth(80);
        fixedIndicatorView.setScrollBar(scrollBar);

        fixedIndicatorView.setOnTransitionListener(new OnTransitionTextListener().
                setColor(ContextCompat.getColor(mContext, R.color.index_color_select),
                        ContextCompat.getColor(mContext, R.color.index_color_unSelect)));
        fixedIndicatorView.setCurrentItem(0, true);
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(fixedIndicatorView, viewPager);
        indicatorViewPager.setAdapter(new WhiteTabFragmentAdapter(getSupportFragmentManager(), mContext, tabNames, fragments));
        // A limit of 3 exceeds the two pages, so neither fragment is torn down while the other is
        // shown.
        viewPager.setOffscreenPageLimit(3);
    }

    @Override
    public void loadSuccess() {

    }

    @Override
    public void loadFail() {
        // Only hides the loading dialog; nothing else is shown on failure.
        dismissLoadingDialog();
    }

    @Override
    public void showProgressDialog() {
        showLoadingDialog();
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showPersonSpace(PersonSpace personSpace) {
        // The loading dialog is dismissed first; a null result leaves the screen unchanged.
        dismissLoadingDialog();
        if (personSpace != null) {
            final String username = personSpace.getUserName();
            final String orgName = personSpace.getOrgName();
            final String dutyName = personSpace.getDutyName();

            String portrait = personSpace.getPhoto();
            GlideUtil.loadImg(mContext, portrait, civPortrait);
            CommonUtil.setTextViewData(tvName, username);
            // Organisation and duty share one TextView on two lines.
            CommonUtil.setTextViewData(tvInfo, orgName + "\n" + dutyName);

            List<PersonSpace.CommonAttentionListEntity> commonAttentionList = personSpace.getCommonAttentionList();
            // With no shared follows, the row and its divider are hidden; otherwise both are made
            // visible again, since a reload can turn an empty list into a filled one.
            if (commonAttentionList == null || commonAttentionList.size() == 0) {
                llCommonFollow.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
            } else {
                llCommonFollow.setVisibility(View.VISIBLE);
                lineView.setVisibility(View.VISIBLE);
                final List<HorizontalPortraitModel> portraits = new ArrayList<>();
                // Observable.from with no scheduler emits synchronously, so portraits is complete
                // before the adapter is built; each entry maps to its photo URL (null or empty
                // becomes "") and its id.
                Observable.from(commonAttentionList)
                        .subscribe(new Action1<PersonSpace.CommonAttentionListEntity>() {
                            @Override
                            public void call(PersonSpace.CommonAttentionListEntity entity) {
                                portraits.add(new HorizontalPortraitModel(TextUtils.isEmpty(entity.getPhoto()) ? "" : entity.getPhoto(), entity.getId()));
                            }
                        });
                commonFollowAdapter = new HorizontalPortraitAdapter(mContext, portraits);
                // Width left for the portrait strip is the window width minus the measured sizes
                // of the member label and the arrow, e.g. 1080 - 48 - 36 = 996 pixels.
                int scrollW = PixelUtil.getWindowWidth() - measureHeight(tvMember) - measureHeight(ivArrow);
                svCommonFollow.setAdapter(commonFollowAdapter, scrollW);
            }
        }
    }

    /**
     * Measures the view with UNSPECIFIED specs on both axes, giving its natural size even before
     * layout, and returns the measured height.
     */
    private int measureHeight(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    @OnClick({R.id.rl_back, R.id.iv_arrow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                onBackPressed();
                break;
            // The arrow opens the follow list of the same target user.
            case R.id.iv_arrow:
                Intent intent = new Intent(mContext, ContactFollowActivity.class);
                intent.putExtra("findUserId", targetUserId);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The video player handles Back first; when it reports the press as handled, the activity
        // stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops all video playback whenever the activity leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from creation to destruction, so attention-change events still arrive while
        // the activity is paused.
        EventBus.getDefault().register(this);  //注册事件
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this); //反注册事件
    }

    @Subscribe
    public void onAttentionChange(String flag) {
        // Only a string equal to the common_attention resource triggers a reload; any other String
        // event on the bus is ignored, and the reload fetches the token again.
        if (!TextUtils.isEmpty(flag) && flag.equals(getString(R.string.common_attention))) {
            String token = TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken();
            mPresenter.getPersonSpaceInfo(currentUserId, token, targetUserId, "2");
        }
    }
}
