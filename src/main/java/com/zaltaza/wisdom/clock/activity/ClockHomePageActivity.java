/*
 * Home screen for punch activities: it shows up to three recent activities as tappable cards above
 * an embedded PunchDynamicFragment. initView shows a loading dialog and requests the history. The
 * presenter answers through showHistory or showHistoryError. Both of these load the fragment into
 * rl_container and dismiss the dialog. showHistory fills the cards and copies each row into
 * entity1–entity3, which the card taps pass to TeacherPunchDynamicActivity. onRestart requests the
 * history again, so returning from any started screen reloads the cards and the fragment.
 */
package com.zaltaza.wisdom.clock.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.zaltaza.wisdom.base.BaseActivity;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.clock.fragment.PunchDynamicFragment;
import com.zaltaza.wisdom.clock.model.PunchDynamicRequestEntity;
import com.zaltaza.wisdom.clock.model.PunchEntity;
import com.zaltaza.wisdom.clock.model.TeacherHistoryActivityModel;
import com.zaltaza.wisdom.clock.presenter.TeacherHistoryActivityPresenter;
import com.zaltaza.wisdom.clock.view.TeacherHistoryActivityView;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

public class ClockHomePageActivity extends BaseActivity<TeacherHistoryActivityPresenter, TeacherHistoryActivityView>
        implements SwipeRefreshLayout.OnRefreshListener,
        TeacherHistoryActivityView {

    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.imgNew)
    ImageView imgNew;
    @BindView(R.id.dk_home_icon1)
    ImageView dkHomeIcon1;
    @BindView(R.id.actvity1_title)
    TextView actvity1Title;
    @BindView(R.id.actvity1_class)
    TextView actvity1Class;
    @BindView(R.id.img1)
    RelativeLayout img1;
    @BindView(R.id.dk_home_icon2)
    ImageView dkHomeIcon2;
    @BindView(R.id.actvity2_title)
    TextView actvity2Title;
    @BindView(R.id.actvity2_class)
    TextView actvity2Class;
    @BindView(R.id.img2)
    RelativeLayout img2;
    @BindView(R.id.dk_home_icon3)
    ImageView dkHomeIcon3;
    @BindView(R.id.actvity3_title)
    TextView actvity3Title;
    @BindView(R.id.actvity3_class)
    TextView actvity3Class;
    @BindView(R.id.img3)
    RelativeLayout img3;
    @BindView(R.id.imgHistory)
    ImageView imgHistory;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    private PunchDynamicFragment punchFragment;
    /**
     * entity1 to entity3 back the cards in order. Each is reassigned only when a response has that
     * many rows, so after a shorter response the higher ones keep earlier values while their cards
     * are hidden.
     */
    private PunchEntity entity1;
    private PunchEntity entity2;
    private PunchEntity entity3;
    /**
     * Starts as an empty PunchEntity in initView and is replaced by the tapped card's entity.
     */
    private PunchEntity selectedEntity;
    private String userId;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_clockhomepage;
    }

    @Override
    public void initView() {
        // Dismissed in either history callback, whichever the presenter calls.
        showLoadingDialog();
        userId = (String) SPUtils.get(mContext, "userId", "");
        selectedEntity = new PunchEntity();
        setupRefresh();
        loadHistory();
        setupClickListeners();
    }

    /**
     * Called from both history callbacks, so every load or reload replaces the fragment in
     * rl_container with a new PunchDynamicFragment. Its request entity carries the name stored
     * under "NAME" in SPUtils, with "" when unset.
     */
    private void loadPunchFragment() {
        Bundle bundle = new Bundle();
        punchFragment = new PunchDynamicFragment();
        bundle.putParcelable("requestEntity", new PunchDynamicRequestEntity(0, "",
                1, (String) SPUtils.get(mContext, "NAME", ""), "", "", ""));
        punchFragment.setArguments(bundle);
        replaceFragment(R.id.rl_container, punchFragment);
        resetRefreshState(refreshLayout);
    }

    private void setupRefresh() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.refreshColor));
        // With the layout disabled the swipe gesture cannot start a refresh, so in this class
        // onRefresh runs only from onRestart.
        refreshLayout.setEnabled(false);
    }


    private void setupClickListeners() {
        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });

        imgNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ClockHomePageActivity.this, NewActivity.class));
            }
        });
        imgHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ClockHomePageActivity.this, TeacherHistoryActivity.class));
            }
        });

        // Each card sends its own entity under "entity". A card is visible only after showHistory
        // has filled that entity from a row.
        img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedEntity = entity1;
                Intent intent = new Intent(ClockHomePageActivity.this, TeacherPunchDynamicActivity.class);
                intent.putExtra("entity", selectedEntity);
                startActivity(intent);
            }
        });
        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedEntity = entity2;
                Intent intent = new Intent(ClockHomePageActivity.this, TeacherPunchDynamicActivity.class);
                intent.putExtra("entity", selectedEntity);
                startActivity(intent);
            }
        });
        img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedEntity = entity3;
                Intent intent = new Intent(ClockHomePageActivity.this, TeacherPunchDynamicActivity.class);
                intent.putExtra("entity", selectedEntity);
                startActivity(intent);
            }
        });
    }


    private void loadHistory() {
        // The response reaches showHistory, which handles zero to three rows.
        mPresenter.getHistoryActivity(userId, TokenUtils.getToken(), "2", "1", "3");
    }


    @NonNull
    @Override
    protected PresenterFactory<TeacherHistoryActivityPresenter> getPresenterFactory() {
        return new PresenterFactory<TeacherHistoryActivityPresenter>() {
            @NonNull
            @Override
            public TeacherHistoryActivityPresenter create() {
                return new TeacherHistoryActivityPresenter();
            }
        };
    }

    @Override
    public void showProgressDialog() {

    }


    @Override
    public void showError(String msg) {

    }

    @Override
    public void loadFail() {

    }

    @Override
    public void loadSuccess() {

    }


    @Override
    public void showHistory(TeacherHistoryActivityModel teacherHistoryActivityModel) {
        // The fragment is loaded before the rows are examined, so it appears even when there are
        // no rows.
        loadPunchFragment();
        // Choose by row count: zero hides every card, while one to three show that many cards from
        // the left and hide the rest. A count above three matches no branch, so the cards and
        // entities keep their earlier state.
        if (teacherHistoryActivityModel.getRows().size() == 0) {
            img1.setVisibility(View.GONE);
            img2.setVisibility(View.GONE);
            img3.setVisibility(View.GONE);
        } else if (teacherHistoryActivityModel.getRows().size() == 1) {
            entity1 = new PunchEntity();
            img1.setVisibility(View.VISIBLE);
            img2.setVisibility(View.GONE);
            img3.setVisibility(View.GONE);
            actvity1Title.setText(teacherHistoryActivityModel.getRows().get(0).getName());
            // The label joins grade and class with no separator: grade "Grade 3" and class "Class
            // 2" give "(Grade 3Class 2)".
            actvity1Class.setText("(" + teacherHistoryActivityModel.getRows().get(0).getGradeName() + teacherHistoryActivityModel.getRows().get(0).getClassName() + ")");

            // The Gson round trip copies fields whose JSON names match. PunchEntity fields with no
            // counterpart in the row keep their default values.
            String json1 = new Gson().toJson(teacherHistoryActivityModel.getRows().get(0));
            entity1 = new Gson().fromJson(json1, PunchEntity.class);
        } else if (teacherHistoryActivityModel.getRows().size() == 2) {
            entity1 = new PunchEntity();
            entity2 = new PunchEntity();
            img1.setVisibility(View.VISIBLE);
            img2.setVisibility(View.VISIBLE);
            img3.setVisibility(View.GONE);
            actvity1Title.setText(teacherHistoryActivityModel.getRows().get(0).getName());
            actvity1Class.setText("(" + teacherHistoryActivityModel.getRows().get(0).getGradeName() + teacherHistoryActivityModel.getRows().get(0).getClassName() + ")");
            actvity2Title.setText(teacherHistoryActivityModel.getRows().get(1).getName());
            actvity2Class.setText("(" + teacherHistoryActivityModel.getRows().get(1).getGradeName() + teacherHistoryActivityModel.getRows().get(1).getClassName() + ")");

            String json1 = new Gson().toJson(teacherHistoryActivityModel.getRows().get(0));
            entity1 = new Gson().fromJson(json1, PunchEntity.class);

            String json2 = new Gson().toJson(teacherHistoryActivityModel.getRows().get(1));
            entity2 = new Gson().fromJson(json2, PunchEntity.class);
        } else if (teacherHistoryActivityModel.getRows().size() == 3) {
            entity1 = new PunchEntity();
            entity2 = new PunchEntity();
            entity3 = new PunchEntity();
            img1.setVisibility(View.VISIBLE);
            img2.setVisibility(View.VISIBLE);
            img3.setVisibility(View.VISIBLE);
            actvity1Title.setText(teacherHistoryActivityModel.getRows().get(0).getName());
            actvity1Class.setText("(" + teacherHistoryActivityModel.getRows().get(0).getGradeName() + teacherHistoryActivityModel.getRows().get(0).getClassName() + ")");
            actvity2Title.setText(teacherHistoryActivityModel.getRows().get(1).getName());
            actvity2Class.setText("(" + teacherHistoryActivityModel.getRows().get(1).getGradeName() + teacherHistoryActivityModel.getRows().get(1).getClassName() + ")");
            actvity3Title.setText(teacherHistoryActivityModel.getRows().get(2).getName());
            actvity3Class.setText("(" + teacherHistoryActivityModel.getRows().get(2).getGradeName() + teacherHistoryActivityModel.getRows().get(2).getClassName() + ")");

            String json1 = new Gson().toJson(teacherHistoryActivityModel.getRows().get(0));
            entity1 = new Gson().fromJson(json1, PunchEntity.class);

            String json2 = new Gson().toJson(teacherHistoryActivityModel.getRows().get(1));
            entity2 = new Gson().fromJson(json2, PunchEntity.class);

            String json3 = new Gson().toJson(teacherHistoryActivityModel.getRows().get(2));
            entity3 = new Gson().fromJson(json3, PunchEntity.class);
        }
        // Reached after every branch, including the zero-row case.
        dismissLoadingDialog();
    }

    @Override
    public void showHistoryError(String msg) {
        // The message is ignored. The fragment still loads, and the cards keep whatever a previous
        // response set.
        loadPunchFragment();
        dismissLoadingDialog();
    }

    @Override
    public void onRefresh() {
        loadHistory();
    }


    /**
     * Runs when returning from NewActivity, TeacherHistoryActivity or TeacherPunchDynamicActivity.
     * The reload shows no loading dialog, because only initView opens one.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        onRefresh();
    }
}
