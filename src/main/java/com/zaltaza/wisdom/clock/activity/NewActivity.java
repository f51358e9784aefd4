/*
 * Runs the form for creating a new activity: the user types a name and content, picks start and
 * end times, chooses content types through five linked checkboxes, and picks classes and one
 * subject on ClassAndSubjectActivity, whose result returns through onActivityResult and is drawn
 * as chips. Pressing the release button gathers these values, checks that a name, a class list and
 * content are present, and passes everything to NewActivityPresenter.createNewActivity. The
 * presenter answers through the TeacherNewActivityView callbacks, and showShareEntity ends the
 * flow by opening ActivityResultSuccess and closing this form. initView creates typeCodes and
 * classList and only then binds the listeners that read them.
 */
package com.zaltaza.wisdom.clock.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.base.BaseActivity;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.clock.presenter.NewActivityPresenter;
import com.zaltaza.wisdom.clock.model.ShareEntity;
import com.zaltaza.wisdom.clock.view.TeacherNewActivityView;
import com.zaltaza.wisdom.homework.model.SaveTaskInfo;
import com.zaltaza.wisdom.search.utils.ZFlowLayout;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TimePickerUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 新建活动
 */

public class NewActivity extends BaseActivity<NewActivityPresenter, TeacherNewActivityView> implements View.OnClickListener, View.OnTouchListener, TeacherNewActivityView {

    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.text_newActivity_activityName)
    TextView textNewActivityActivityName;
    @BindView(R.id.edit_newActivity_activityName)
    EditText editNewActivityActivityName;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.rl_avtivityName)
    RelativeLayout rlAvtivityName;
    @BindView(R.id.text_newActivity_startDate)
    TextView textNewActivityStartDate;
    @BindView(R.id.txt_startDate)
    TextView txt_startDate;
    @BindView(R.id.rl_text_newActivity_startDate)
    RelativeLayout rlTextNewActivityStartDate;
    @BindView(R.id.text_newActivity_endDate)
    TextView textNewActivityEndDate;
    @BindView(R.id.image_endDate)
    TextView imageEndDate;
    @BindView(R.id.txt_endtDate)
    TextView txt_endtDate;
    @BindView(R.id.rl_text_newActivity_endDate)
    RelativeLayout rlTextNewActivityEndDate;
    @BindView(R.id.text_newActivity_class)
    TextView textNewActivityClass;
    @BindView(R.id.image_class)
    TextView imageClass;
    @BindView(R.id.rl_newActivity_class)
    RelativeLayout rlNewActivityClass;
    @BindView(R.id.text_newActivity_type)
    TextView textNewActivityType;
    @BindView(R.id.image_type)
    TextView imageType;
    @BindView(R.id.rl_newActivity_type)
    RelativeLayout rlNewActivityType;
    @BindView(R.id.text_newActivity_avtivityContent)
    TextView textNewActivityAvtivityContent;
    @BindView(R.id.edit_newActivity_avtivityContent)
    EditText editNewActivityAvtivityContent;
    @BindView(R.id.contentNumber)
    TextView contentNumber;
    @BindView(R.id.contentTotalNumber)
    TextView contentTotalNumber;
    @BindView(R.id.rl_avtivityContent)
    RelativeLayout rlAvtivityContent;
    @BindView(R.id.btn_classAndSubject_release)
    Button btnClassAndSubjectRelease;
    @BindView(R.id.img_startDate)
    ImageView imgStartDate;
    @BindView(R.id.img_endDate)
    ImageView imgEndDate;
    @BindView(R.id.img_class)
    ImageView imgClass;
    @BindView(R.id.chooseClassList)
    ZFlowLayout chooseClassList;//选中的班级科目集合列表

    /**
     * The five type boxes form one group: typeAll excludes the other four, and clearing the last
     * of the four checks typeAll again (see initTypeCheckListeners).
     */
    @BindView(R.id.type_all)
    CheckBox typeAll;
    @BindView(R.id.type_txt)
    CheckBox typeTxt;
    @BindView(R.id.type_img)
    CheckBox typeImg;
    @BindView(R.id.type_video)
    CheckBox typeVideo;
    @BindView(R.id.type_voice)
    CheckBox typeVoice;
    @BindView(R.id.ll_startDate)
    RelativeLayout llStartDate;
    @BindView(R.id.ll_endDate)
    RelativeLayout llEndDate;
    @BindView(R.id.rl_class)
    RelativeLayout rlClass;

    /**
     * Read from SPUtils under "userId" in initView; it is an empty string when nothing was stored
     * and is passed on as is.
     */
    private String userId; // 用户id
    /**
     * subjectId and subjectName are set only from the class picker's result and stay null until
     * one arrives; validation still passes only with a non-empty classList, which comes from that
     * same result.
     */
    private String subjectId; // 科目id
    private String subjectName; // 科目名字
    /**
     * Kept in step with the name editor by its TextWatcher; it stays null until the first edit,
     * and the release check treats null like empty.
     */
    private String activityName; // 活动名字
    private String startTime; // 开始时间
    private String endTime; // 结束时间
    /**
     * Rebuilt from the checkboxes by updateTypeCodes on every release press.
     */
    private StringBuilder typeCodes; // 类型码
    private String activityContent; // 活动内容
    private String redirectUrl; //活动链接地址
    private String shareTitle; //分享标题
    /**
     * An empty list from initView until onActivityResult replaces it with the picker's list; its
     * size drives validation and the chip indices.
     */
    private List<SaveTaskInfo.ClassListBean> classList; // 班级列表 序列化
    /**
     * Gson form of classList, refreshed on each release press; an empty list serializes to "[]",
     * so the isEmpty check, not this string, catches a missing selection.
     */
    private String classListJson; // 班级列表 json字符串

    /**
     * Sent when launching the class picker; onActivityResult's parameter of the same name hides
     * this field, and the result is matched by resultCode 2 instead.
     */
    private int requestCode = 1; // 获取返回班级的请求码
    /**
     * 选中的班级科目集合列表
     */
    private HashMap<Integer, SaveTaskInfo.ClassListBean> classBeanMap = new HashMap<>();

    /**
     * @return 返回布局文件
     */
    @Override
    public int getLayoutRes() {
        return R.layout.activity_newactivity;
    }

    /**
     * 初始化视图与监听器
     */
    @Override
    public void initView() {
        // Defaults to an empty string when no user id was saved.
        userId = (String) SPUtils.get(mContext, "userId", "");
        txt_startDate.setText(TimePickerUtils.getCurrentTime());//默认为当前日期+时间
        txt_endtDate.setText(TimePickerUtils.initEndDate());//默认结束日期

        // Created before the listeners are bound, because onClick and updateTypeCodes use them.
        typeCodes = new StringBuilder();
        classList = new ArrayList<>();//选择班级返回的数据集合
        bindClickListeners();
        initListeners();

    }

    /**
     * @return 创建 NewActivityPresenter
     */
    @Override
    @NonNull
    protected PresenterFactory<NewActivityPresenter> getPresenterFactory() {
        // Each create() call builds a new presenter with no arguments; the activity reaches it
        // later through mPresenter in onClick.
        return new PresenterFactory<NewActivityPresenter>() {
            @NonNull
            @Override
            public NewActivityPresenter create() {
                return new NewActivityPresenter();
            }
        };
    }

    /**
     * These callbacks do nothing: this screen shows no progress, load state or error text, and
     * only showShareEntity and showMessage change the UI.
     */
    @Override
    public void showProgressDialog() {

    }

    @Override
    public void loadSuccess() {

    }

    @Override
    public void loadFail() {

    }

    /**
     * @param message 错误显示信息
     */
    @Override
    public void showError(String message) {

    }

    /**
     * 初始化各种监听器
     */
    private void initListeners() {
        //返回
        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });

        /*
        * 输入框监听
        * */
        editNewActivityActivityName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The field follows every edit, deletions included, and the counter label is set
                // from the same length.
                activityName = s.toString();
                int charNumber = s.toString().length();
                number.setText(charNumber + "");
                // Over-long input only raises a warning: the text is kept, the toast repeats on
                // each later edit, and the release check does not test this limit.
                if (charNumber > 18) {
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
                activityContent = s.toString();
                int charNumber = s.toString().length();
                contentNumber.setText(charNumber + "");
                // Same warning-only rule as the name, at 1000 characters.
                if (charNumber > 1000) {
                    ToastUtils.show("活动内容最多可输入1000字");
                }
            }
        });
        initTypeCheckListeners();

    }

    private void initTypeCheckListeners() {
        // Checking typeAll clears the four specific boxes; unchecking typeAll is undone when none
        // of them is checked, so a tap cannot leave all five boxes clear.
        typeAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Each call fires that box's own listener; its attempt to check typeAll
                    // changes nothing because typeAll is already checked, so no listener fires
                    // again.
                    typeImg.setChecked(false);
                    typeTxt.setChecked(false);
                    typeVideo.setChecked(false);
                    typeVoice.setChecked(false);
                } else {
                    if (!typeTxt.isChecked() && !typeImg.isChecked() && !typeVideo.isChecked() && !typeVoice.isChecked()) {
                        typeAll.setChecked(true);
                    }
                }
            }
        });
        // Each specific box clears typeAll when checked, and when unchecked it checks typeAll
        // again if the other three are also clear. Example: with only Txt checked, unchecking Txt
        // finds Img, Video and Voice clear and checks typeAll. Clearing typeAll from here fires
        // its listener, which sees this box checked and stops.
        typeTxt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    typeAll.setChecked(false);
                } else {
                    if (!typeImg.isChecked() && !typeVideo.isChecked() && !typeVoice.isChecked()) {
                        typeAll.setChecked(true);
                    }
                }
            }
        });
        typeImg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    typeAll.setChecked(false);
                } else {
                    if (!typeTxt.isChecked() && !typeVoice.isChecked() && !typeVideo.isChecked()) {
                        typeAll.setChecked(true);
                    }
                }
            }
        });
        typeVideo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    typeAll.setChecked(false);
                } else {
                    if (!typeTxt.isChecked() && !typeImg.isChecked() && !typeVoice.isChecked()) {
                        typeAll.setChecked(true);
                    }
                }
            }
        });
        typeVoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    typeAll.setChecked(false);
                } else {
                    if (!typeTxt.isChecked() && !typeImg.isChecked() && !typeVideo.isChecked()) {
                        typeAll.setChecked(true);
                    }
                }
            }
        });
    }

    /**
     * 绑定点击监听器
     */
    private void bindClickListeners() {
        // The content editor gets a touch listener so that its own scrolling is not taken over by
        // the parent; see onTouch.
        editNewActivityAvtivityContent.setOnTouchListener(this);//多行输入框滚动
        imgClass.setOnClickListener(this);// 班级
        btnClassAndSubjectRelease.setOnClickListener(this);
        llStartDate.setOnClickListener(this);
        llEndDate.setOnClickListener(this);
        rlClass.setOnClickListener(this);
    }

    /**
     * @param v     触摸到的View
     * @param event 触摸事件
     * @return 是否消费该事件
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only for the content editor while its text can scroll: the parent is asked not to
        // intercept the gesture, so the editor scrolls instead of the page, and on ACTION_UP the
        // request is lifted so later gestures reach the parent again. Returning false leaves the
        // event to the EditText's own handling.
        int id = v.getId();
        if (id == R.id.edit_newActivity_avtivityContent && isContentScrollable(editNewActivityAvtivityContent)) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }

    /**
     * @param et 可滑动的多行输入框
     * @return 是否可以滑动
     */
    private boolean isContentScrollable(EditText et) {
        // scrollLength is how far the text layout reaches past the visible area inside the
        // compound paddings. Example: layout 600 tall, view 420 with paddings 10 and 10 gives 400
        // visible and scrollLength 200, so at scrollY 0 the test 0 < 199 is true. With
        // scrollLength 1 and scrollY 0 both tests fail, so a one-pixel overflow counts as not
        // scrollable.
        int contentScrollY = et.getScrollY();
        int scrollableViewH = et.getHeight() - et.getCompoundPaddingTop() - et.getCompoundPaddingBottom();
        int scrollLength = et.getLayout().getHeight() - scrollableViewH;
        if (scrollLength == 0) {
            return false;
        }
        return contentScrollY > 0 || contentScrollY < scrollLength - 1;
    }

    /**
     * 更新类型码
     */
    private void updateTypeCodes() {
        // Cleared first so repeated release presses do not pile up codes.
        typeCodes.setLength(0);
        // typeAll gives "0" with no comma; each specific box appends its code plus a comma in the
        // fixed order 1 text, 2 image, 3 voice, 4 video, whatever order they were ticked in.
        // Example: Voice and Txt checked gives "1,3,". The result is "0", a list ending in a
        // comma, or empty if no box is checked.
        if (typeAll.isChecked()) {
            typeCodes.append("0");
        }
        if (typeTxt.isChecked()) {
            typeCodes.append("1,");
        }
        if (typeImg.isChecked()) {
            typeCodes.append("2,");
        }
        if (typeVoice.isChecked()) {
            typeCodes.append("3,");
        }
        if (typeVideo.isChecked()) {
            typeCodes.append("4,");
        }
    }

    /**
     * @param v 点击的View
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_classAndSubject_release) {
            // Times are taken from the text on screen at the moment of the press.
            startTime = txt_startDate.getText().toString();
            endTime = txt_endtDate.getText().toString();
            classListJson = new Gson().toJson(classList);//新建活动的班级列表
            StringBuilder classJson = new StringBuilder();
            for (int j = 0; j < classList.size(); j++) {
                if (classBeanMap.containsKey(j)) {
                    SaveTaskInfo.ClassListBean bean = classBeanMap.get(j);
                    classJson.append(new Gson().toJson(bean));
                }
            }

            updateTypeCodes();
            // The checks run in a fixed order and only the first failure is shown; times and type
            // codes are not checked here.
            if (activityName == null || activityName.equals("")) {
                ToastUtils.show("活动名称不能为空");
            } else if (classListJson == null || classListJson.equals("") || classList.isEmpty()) {
                ToastUtils.show("请选择班级和科目");
            } else if (activityContent == null || activityContent.equals("")) {
                ToastUtils.show("活动内容不能为空");
            } else {
                // The token is fetched again on each press.
                mPresenter.createNewActivity(userId, TokenUtils.getToken(), classListJson, subjectId, subjectName, activityName,
                        startTime, endTime, typeCodes.toString(), activityContent);
            }

            // Logging runs whether validation passed or not.
            Log.d("NewActivity", "class---------------" + classListJson);
            Log.d("NewActivity", "classListBeans--------------" + classList.size());
            Log.d("NewActivity", "type--------------" + typeCodes.toString());
            Log.d("NewActivity", "time--------------" + startTime);

        } else if (id == R.id.ll_startDate) {

            // The soft keyboard is closed before each picker or screen opens, so it does not stay
            // over it.
            hideKeyboard();

            TimePickerUtils.initTimePicker1(NewActivity.this, txt_startDate, txt_endtDate);
            TimePickerUtils.show();
        } else if (id == R.id.ll_endDate) {

            hideKeyboard();

            TimePickerUtils.initTimePicker2(NewActivity.this, txt_endtDate);
            TimePickerUtils.show();

        } else if (id == R.id.rl_class) {

            hideKeyboard();

            // The result comes back in onActivityResult, which acts only on resultCode 2.
            Intent intent = new Intent(NewActivity.this, ClassAndSubjectActivity.class);
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        返回的Intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancelled picker, keeps the previous selection and
        // chips.
        if (resultCode == 2) {
            // The "info" extra replaces classList as a whole, and one subject id and name apply to
            // all chosen classes.
            classList = (List<SaveTaskInfo.ClassListBean>) data.getSerializableExtra("info");
            subjectId = data.getStringExtra("subjectId");
            subjectName = data.getStringExtra("subjectName");

            List<String> list = new ArrayList<String>();
            for (int i = 0; i < classList.size(); i++) {
                // Each label is the grade name directly followed by the class name, with no
                // separator: "G3" and "C2" give "G3C2".
                list.add(classList.get(i).getGradeName() + classList.get(i).getClassName());
            }
            // The array is sized to the list so toArray fills it in place, keeping the same order
            // as classList.
            String[] calssArr = new String[classList.size()];

            list.toArray(calssArr);
            showClassChips(calssArr);
        }

    }

    /**
     * 显示班级的条目
     *
     * @param calssArr 班级名称数组
     */
    private void showClassChips(String[] calssArr) {
        // setting some dimensions
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        // Margins in pixels, shared by every chip: 10 above and below, 20 to the right.
        lp.setMargins(0, 10, 20, 10);

        // Cleared first so a new selection replaces the old chips rather than adding to them.
        chooseClassList.removeAllViews();
        for (int i = 0; i < calssArr.length; i++) {
            // Inflated without a parent; the margin params are supplied by addView.
            View view = getLayoutInflater().inflate(R.layout.item_clock_chooseclass, null);
            TextView txt_clockClass = (TextView) view.findViewById(R.id.txt_clockClass);
            TextView txt_clockSubject = (TextView) view.findViewById(R.id.txt_clockSubject);
            txt_clockClass.setText(calssArr[i]);
            txt_clockSubject.setText(subjectName);
            chooseClassList.addView(view, lp);
            // Index i ties the chip to classList.get(i); calssArr must be as long as classList,
            // which holds because onActivityResult builds it from that list.
            classBeanMap.put(i, classList.get(i));
        }
    }

    /**
     * hide normal keyboard.
     */
    private void hideKeyboard() {
        // Uses the decor view's window token, so the keyboard closes whichever view has focus;
        // flag 0 sets no extra conditions.
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(NewActivity.this.getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * 显示 ShareEntity 成功创建活动
     *
     * @param shareEntity ShareEntity
     */
    @Override
    public void showShareEntity(ShareEntity shareEntity) {
        // Success callback: the share link and title go to ActivityResultSuccess, and finish
        // removes this form so Back does not return to it.
        redirectUrl = shareEntity.getRedirectUrl();
        shareTitle = shareEntity.getShareTitle();
        Intent intent = new Intent(NewActivity.this, ActivityResultSuccess.class);
        intent.putExtra("redirectUrl", redirectUrl);
        intent.putExtra("shareTitle", shareTitle);
        startActivity(intent);
        finish();
    }

    /**
     * @param info 显示提示文字
     */
    @Override
    public void showMessage(String info) {
        ToastUtils.show(info);
    }

}
