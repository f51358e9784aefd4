/*
 * Shows the details of one clock-in activity. The data comes by one of two paths. A PunchEntity
 * parcelled into the launch intent is shown at once; otherwise an activity id from the intent is
 * sent to the presenter with the stored user id and the current token. The view callback
 * showPunchEntity feeds an entity into the same fillViews. fillViews formats the dates, the type
 * list and the class line into the bound TextViews and keeps the entity in punchEntity.
 */
package com.zaltaza.wisdom.clock.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.base.BaseActivity;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.clock.presenter.ActivityIntroPresenter;
import com.zaltaza.wisdom.clock.model.PunchEntity;
import com.zaltaza.wisdom.clock.view.ActivityIntroView;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

import java.util.List;

/**
 * 展示活动简介的界面
 */

public class ActivityIntroActivity extends BaseActivity<ActivityIntroPresenter, ActivityIntroView> implements ActivityIntroView {
    @BindView(R.id.customTitle)
    CustomPageTitleView cusTomTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_gradeInfo)
    TextView tvGradeInfo;
    @BindView(R.id.tv_builder)
    TextView tvBuilder;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_content)
    TextView tvContent;

    /**
     * This intent key is read only when there is no "entity" parcelable. An empty or missing id
     * makes no request and leaves the screen unfilled.
     */
    public static final String EXTRA_ACTIVITY_ID = "activityId";
    private PunchEntity punchEntity;
    private String activityId;
    private StringBuffer typeBuilder;
    private String userId;

    private static ActivityIntroPresenter createPresenter() {
        return new ActivityIntroPresenter();
    }

    @Override
    @NonNull
    protected PresenterFactory<ActivityIntroPresenter> getPresenterFactory() {
        // This method reference serves as the PresenterFactory. Each create() call builds a new
        // ActivityIntroPresenter with no arguments.
        return ActivityIntroActivity::createPresenter;
    }

    @Override
    public void initView() {
        // Falls back to "" when no user id is stored, and that value is still passed to the
        // presenter.
        userId = (String) SPUtils.get(mContext, "userId", "");

        cusTomTitle.setOnLeftClickListener(() -> close());

        Intent intent = getIntent();
        if (intent != null) {
            // The parcelled entity takes priority. When it is present, no request is made, even if
            // an activity id is also in the intent.
            punchEntity = intent.getParcelableExtra("entity");
            if (punchEntity != null) {
                fillViews(punchEntity);
            } else {
                activityId = intent.getStringExtra(EXTRA_ACTIVITY_ID);
                if (!TextUtils.isEmpty(activityId)) {
                    mPresenter.getActivityIntro(userId, TokenUtils.getToken(), activityId);
                }
            }
        }
    }

    private void close() {
        finish();
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showProgressDialog() {

    }

    /**
     * Maps one type code to its display label. Each comparison starts from the literal, so a null
     * code does not throw. Null and unknown codes get the same label as "0".
     */
    private String typeLabel(String type) {
        if ("0".equals(type)) {
            return "不限";
        } else if ("1".equals(type)) {
            return "文字";
        } else if ("2".equals(type)) {
            return "图片";
        } else if ("3".equals(type)) {
            return "音频";
        } else if ("4".equals(type)) {
            return "视频";
        }
        return "不限";
    }

    @Override
    public void loadSuccess() {

    }

    @Override
    public void showPunchEntity(PunchEntity entity) {
        fillViews(entity);
    }

    private void fillViews(PunchEntity entity) {
        punchEntity = entity;
        long starTime = entity.getBeginTime();
        long endTime = entity.getEndTime();
        String star = CommonUtil.long2date("yyyy.MM.dd", starTime);
        String end;
        // Only a durationStatus of 0 shows the formatted end date. Any other value shows a fixed
        // open-ended label and ignores endTime.
        if (entity.getDurationStatus() == 0) {
            end = CommonUtil.long2date("yyyy.MM.dd", endTime);
        } else {
            end = "无限期";
        }
        List<String> typeList = CommonUtil.splitString(entity.getType(), ",");
        // Rebuilt on every call, so a second fillViews does not append to the earlier labels. A
        // null or empty list leaves tvType blank.
        typeBuilder = new StringBuffer();
        if (typeList != null && typeList.size() > 0) {
            // Puts "、" after every label but the last. For ["1","3"], i=0 appends the label for
            // "1" plus "、", and i=1 is the last index, so it appends the label for "3" alone.
            for (int i = 0; i < typeList.size(); i++) {
                if (i == typeList.size() - 1) {
                    typeBuilder.append(typeLabel(typeList.get(i)));
                } else {
                    typeBuilder.append(typeLabel(typeList.get(i)) + "、");
                }
            }
        }
        CommonUtil.setTextViewData(tvName, entity.getName());
        CommonUtil.setTextViewData(tvTime, star + "-" + end);
        CommonUtil.setTextViewData(tvNum, entity.getClassPersonNum() + "人");
        // The grade and class names are joined with no space between them, then " | " and the
        // subject name follow.
        CommonUtil.setTextViewData(tvGradeInfo, entity.getGradeName() + entity.getClassName() + " | " + entity.getSubjectName());
        CommonUtil.setTextViewData(tvBuilder, entity.getTeacherName());
        CommonUtil.setTextViewData(tvType, typeBuilder.toString());
        CommonUtil.setTextViewData(tvContent, entity.getContent());
    }

    @Override
    public void loadFail() {

    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_activity_intro;
    }
}
