/*
 * Lets a user fill in and submit a new activity for a space: a name, a content text, and start and
 * end dates shown in two text views. initView reads the stored user id and the intent's space id,
 * fills in both date views, then attaches the click, touch and text listeners. The two text
 * watchers copy each edit into fields and update live character counters. The release click reads
 * those fields and the date views, checks that name and content are non-empty, and passes
 * everything to the presenter. On a created activity the screen shows a toast and closes.
 */
package com.zaltaza.wisdom.zone.activity;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.base.BaseActivity;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TimePickerUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.zaltaza.wisdom.zone.presenter.ZoneNewActivityPresenter;
import com.zaltaza.wisdom.zone.model.ZoneNewActivityModel;
import com.zaltaza.wisdom.zone.view.ZoneNewActivityView;
import com.wbl.wisdom.R;

public class ZoneNewActivity extends BaseActivity<ZoneNewActivityPresenter, ZoneNewActivityView> implements View.OnClickListener,
        View.OnTouchListener ,ZoneNewActivityView{
    /**
     * 标题栏
     */
    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    /**
     * 活动名称
     */
    @BindView(R.id.text_newActivity_activityName)
    TextView textNewActivityActivityName;
    @BindView(R.id.edit_newActivity_activityName)
    EditText editNewActivityActivityName;
    /**
     * Shows the current character count of the name field; its text watcher refreshes it on every
     * edit.
     */
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.totalNumber)
    TextView totalNumber;
    @BindView(R.id.dividerLine)
    View dividerLine;
    @BindView(R.id.rl_avtivityName)
    RelativeLayout rlAvtivityName;
    /**
     * 活动开始时间
     */
    @BindView(R.id.text_newActivity_startDate)
    TextView textNewActivityStartDate;
    @BindView(R.id.img_startDate)
    ImageView imgStartDate;
    /**
     * Holds the chosen start date. The time picker writes into it and the release click reads it
     * back, so this view is where the submitted start date comes from.
     */
    @BindView(R.id.txt_startDate)
    TextView txt_startDate;
    @BindView(R.id.ll_startDate)
    RelativeLayout llStartDate;
    @BindView(R.id.rl_text_newActivity_startDate)
    RelativeLayout rlTextNewActivityStartDate;
    /**
     * 活动截止时间
     */
    @BindView(R.id.text_newActivity_endDate)
    TextView textNewActivityEndDate;
    @BindView(R.id.image_endDate)
    TextView imageEndDate;
    @BindView(R.id.img_endDate)
    ImageView imgEndDate;
    /**
     * Holds the chosen end date in the same way as txt_startDate, and is also handed to the
     * start-date picker.
     */
    @BindView(R.id.txt_endtDate)
    TextView txt_endtDate;
    @BindView(R.id.ll_endDate)
    RelativeLayout llEndDate;
    @BindView(R.id.rl_text_newActivity_endDate)
    RelativeLayout rlTextNewActivityEndDate;
    /**
     * 活动内容
     */
    @BindView(R.id.text_newActivity_avtivityContent)
    TextView textNewActivityAvtivityContent;
    @BindView(R.id.edit_newActivity_avtivityContent)
    EditText editNewActivityAvtivityContent;
    /**
     * Shows the current character count of the content field; its text watcher refreshes it on
     * every edit.
     */
    @BindView(R.id.contentNumber)
    TextView contentNumber;
    @BindView(R.id.contentTotalNumber)
    TextView contentTotalNumber;
    @BindView(R.id.rl_avtivityContent)
    RelativeLayout rlAvtivityContent;
    /**
     * 底部按钮
     */
    @BindView(R.id.btn_classAndSubject_release)
    Button btnClassAndSubjectRelease;

    /**
     * 用户Id
     */
    private String userId;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_zone_newactivity;
    }

    @Override
    public void initView() {
        // Falls back to an empty string when no user id is stored, so userId is never null after
        // this line.
        userId= (String) SPUtils.get(mContext,"userId","");
        // getStringExtra returns null when the launching intent has no spaceId extra, and that
        // value is passed to the presenter as is.
        spaceId=getIntent().getStringExtra("spaceId");
        // Both date views get a value before any picking, so a release without opening the pickers
        // still submits dates.
        txt_startDate.setText(TimePickerUtils.getCurrentTime());
        txt_endtDate.setText(TimePickerUtils.initEndDate());
        bindClickListeners();
        initListeners();
    }

    @Override
    @NonNull
    protected PresenterFactory<ZoneNewActivityPresenter> getPresenterFactory() {
        // The method reference serves as the factory, and each call builds a new presenter with no
        // arguments.
        return ZoneNewActivity::createPresenter;
    }

    private static ZoneNewActivityPresenter createPresenter() {
        return new ZoneNewActivityPresenter();
    }

    private void initListeners() {
        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
        editNewActivityActivityName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // activityName is assigned only here, so it stays null until the user edits the
                // name field; the release click checks for both null and empty.
                activityName=s.toString();
                int num = s.toString().length();
                number.setText(num + "");
                // Above 18 characters only a toast is shown. The text is kept as typed, and the
                // counter shows the full length, for example 20.
                if (num > 18) {
                    ToastUtils.show("活动名称最多可输入18字");
                }
            }
        });
        editNewActivityAvtivityContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Follows the name watcher: activityContent stays null until the first edit, and a
                // length above 200 shows a toast without trimming the text.
                activityContent=s.toString();
                int num = s.toString().length();
                contentNumber.setText(num + "");
                if (num > 200) {
                    ToastUtils.show("活动内容最多可输入200字");
                }
            }
        });
    }

    /**
     * 绑定点击事件
     */
    private void bindClickListeners() {
        // The content field gets a touch listener so it can scroll its own text inside a scrolling
        // parent.
        editNewActivityAvtivityContent.setOnTouchListener(ZoneNewActivity.this);
        btnClassAndSubjectRelease.setOnClickListener(this);
        llStartDate.setOnClickListener(this);
        llEndDate.setOnClickListener(this);
    }

    /**
     * 触摸事件
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only the content field registers this listener, and the id check confines the logic to
        // that field.
        if (view.getId() == R.id.edit_newActivity_avtivityContent) {
            if (isContentScrollable(editNewActivityAvtivityContent)) {
                // While the content can scroll, the parent is asked not to intercept the gesture,
                // so a vertical drag scrolls the text instead of the page. On ACTION_UP control is
                // handed back to the parent.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        // Returning false lets the EditText still handle the event itself, for focus, cursor
        // placement and scrolling.
        return false;
    }

    /**
     * EditText竖直方向是否可以滚动
     *
     * @param editText 需要判断的EditText
     * @return true：可以滚动   false：不可以滚动
     */
    private boolean isContentScrollable(EditText editText) {
        // The visible text height is the view height minus the compound top and bottom padding.
        int padding = editText.getCompoundPaddingTop() + editText.getCompoundPaddingBottom();
        // range is how much taller the laid-out text is than the visible area. Text 500 px, view
        // 300 px and padding 20 px give 500 - 280 = 220. Text 100 px gives -180, and at scrollY 0
        // both checks below are false.
        int range = editText.getLayout().getHeight() - (editText.getHeight() - padding);
        if (range == 0) return false;
        int scrollY = editText.getScrollY();
        return scrollY > 0 || scrollY < range - 1;
    }

    /**
     * 活动名称
     */
    private String activityName;
    /**
     * 活动开始时间
     */
    private String startDate;
    /**
     * 活动结束时间
     */
    private String endDate;
    /**
     * 活动内容
     */
    private String activityContent;
    /**
     * 空间Id
     */
    private String spaceId;

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_startDate:
                // The keyboard is hidden first so it does not cover the picker.
                hideKeyboard();
                // The start picker receives the end-date view as well as the start-date view. The
                // end picker below receives only its own view.
                TimePickerUtils.initTimePicker1(ZoneNewActivity.this, txt_startDate, txt_endtDate);
                TimePickerUtils.show();
                break;
            case R.id.ll_endDate:
                hideKeyboard();
                TimePickerUtils.initTimePicker2(ZoneNewActivity.this, txt_endtDate);
                TimePickerUtils.show();
                break;
            case R.id.btn_classAndSubject_release:
                // The dates are read from the views at click time, so the values the pickers last
                // wrote are the ones submitted.
                startDate = txt_startDate.getText().toString();
                endDate = txt_endtDate.getText().toString();
                // The name is checked before the content, so when both are empty only the name
                // toast appears.
                if (activityName!=null&&!activityName.equals("")){
                    if (activityContent!=null&&!activityContent.equals("")){
                        Log.d("Zone","userId=========="+userId);
                        Log.d("Zone","spaceId=========="+spaceId);
                        Log.d("Zone","activityName=========="+activityName);
                        Log.d("Zone","activityContent=========="+activityContent);
                        Log.d("Zone","startDate=========="+startDate+" 23:59:59");
                        Log.d("Zone","endDate=========="+endDate+" 23:59:59");
                        // The start date is extended to the start of its day and the end date to
                        // the end of its day. A start D1 and end D2 are sent as "D1 00:00:00" and
                        // "D2 23:59:59". The token is fetched at the moment of the click.
                        mPresenter.createNewActivity(userId,TokenUtils.getToken(),spaceId,activityName,activityContent,startDate+" 00:00:00",endDate+" 23:59:59");
                    }else{
                        ToastUtils.show("活动内容不能为空");
                    }
                }else{
                    ToastUtils.show("活动名称不能为空");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so the keyboard is hidden whichever field currently
        // has focus.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }


    @Override
    public void loadSuccess() {

    }

    @Override
    public void loadFail() {

    }

    @Override
    public void onActivityCreated(ZoneNewActivityModel zoneNewActivityModel) {
        // Success callback of the view interface: a toast is shown and the screen closes right
        // after it.
        ToastUtils.show("班级活动创建成功");
        finish();
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showMessage(String message) {
        // Messages passed to the view appear as toasts. The empty callbacks around it leave the
        // screen unchanged.
        ToastUtils.show(message);
    }

    @Override
    public void showProgressDialog() {

    }
}
