/*
 * Lets the user pick classes of one grade as recipients for a home-school notice and hands them
 * back to the calling screen. initView reads the grade from the intent and the stored user and
 * organization ids, builds the list, and asks the presenter for the grade's classes, which arrive
 * in showClassList. Row taps and the select-all checkbox update the adapter's checkedStates and
 * checkedPositions and the selectedNotices list. The right title action returns selectedNotices, a
 * select-all flag and the grade through setResult, then closes the screen.
 */
package com.zaltaza.wisdom.announcement.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.announcement.adapter.ChooseClassAdapter;
import com.zaltaza.wisdom.announcement.presenter.ChooseClassPresenter;
import com.zaltaza.wisdom.announcement.model.ChooseClass;
import com.zaltaza.wisdom.announcement.model.NoticeEntity;
import com.zaltaza.wisdom.announcement.view.ChooseClassView;
import com.zaltaza.wisdom.base.BaseActivity;
import com.zaltaza.wisdom.base.BasePresenter;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 家校通知选择班级
 */
public class ChooseClassActivity extends BaseActivity<ChooseClassPresenter, ChooseClassView> implements BaseQuickAdapter.OnItemClickListener, ChooseClassView {

    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.notice_chooseClass_rv)
    RecyclerView noticeChooseClassRv;
    @BindView(R.id.notice_chooseClass_allCheckBox)
    CheckBox noticeChooseClassAllCheckBox;
    // 全选
    private String allSelectFlag;
    private RecyclerView.LayoutManager layoutManager;
    //家校通传递上来的要发给的年级列表（多年级可能）
    private List<String> gradeLevelList;
    private List<ChooseClass.ClassInfoBean> classInfos;
    /**
     * Recipients returned to the caller; each NoticeEntity carries one chosen class plus this
     * screen's grade id and name.
     */
    private List<NoticeEntity> selectedNotices;
    private String userId, organizationId, gradeLevel, gradeName; //通过上个页面传递过来的年级ID，姓名
    private ChooseClassAdapter adapter;

    @Override
    public void initView() {
        userId = (String) SPUtils.get(mContext, "userId", "");
        //初始化选择的通知内容实体集合
        selectedNotices = new ArrayList<>();
        //初始化传递过来的多年级集合
        gradeLevelList = new ArrayList<>();
        organizationId = (String) SPUtils.get(mContext, "organizationId", "");
        //得到上个页面传递过来的初始化信息
        gradeLevel = getIntent().getStringExtra("gradeLevel");
        gradeName = getIntent().getStringExtra("gradeName");
        gradeLevelList = (List<String>) getIntent().getSerializableExtra("gradeLevelList");
        //设置“下一步”button默认为灰色
        customTitle.setRightTextColor(this.getResources().getColor(R.color.homeWork_next));
        // Dismissed in showClassList once the classes arrive.
        showLoadingDialog();
        //初始化适配器和RecyclerView
        initRecycler();
        //初始化空布局
        initEmptyView(noticeChooseClassRv);
        //发送网络请求
        requestClasses();
        //初始化事件监听
        setListeners();
    }

    /**
     * Must run after initRecycler, since it uses adapter.
     */
    private void setListeners() {
        adapter.setOnItemClickListener(this);
        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
        customTitle.setOnRightClickListener(new CustomPageTitleView.OnRightClickListener() {
            @Override
            public void onRightClick() {
                // Submitting needs at least one chosen class; otherwise only a toast is shown and
                // the screen stays open.
                if (null != selectedNotices && selectedNotices.size() > 0) {
                    if (noticeChooseClassAllCheckBox.isChecked()) {
                        allSelectFlag = "0";
                    } else {
                        allSelectFlag = "1";
                    }
                    Intent intent = new Intent();
                    intent.putExtra("entityList", (Serializable) selectedNotices);
                    intent.putExtra("isAllSelect", allSelectFlag);
                    intent.putExtra("gradeLevel", gradeLevel);
                    setResult(1, intent);
                    finish();
                } else {
                    //提示有没选中的年级没选中班级
                    ToastUtils.show("请先选择班级再点击完成");
                }
            }
        });
        noticeChooseClassAllCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果选中的话就改变标题下一步的颜色
                if (noticeChooseClassAllCheckBox.isChecked()) {
                    // Marks each row checked, records its position and appends a NoticeEntity
                    // built from the matching classInfos entry, since rows map to classInfos by
                    // index; the title action switches to the active color.
                    for (int i = 0; i < adapter.getItemCount(); i++) {
                        adapter.checkedStates.put(i, true);
                        adapter.checkedPositions.add(i);
                        adapter.notifyDataSetChanged();
                        customTitle.setRightTextColor(getResources().getColor(R.color.window_res_sort_checked));
                        NoticeEntity entity = new NoticeEntity();
                        entity.setClassId(classInfos.get(i).getClassId());
                        entity.setClassName(classInfos.get(i).getClassName());
                        entity.setGradeId(gradeLevel);
                        entity.setGradeName(gradeName);
                        selectedNotices.add(entity);
                    }
                } else {
                    // 取消全选时清空已选班级
                    selectedNotices.clear();
                    // Unchecks every row and empties checkedPositions, then greys out the title
                    // action again.
                    for (int j = 0; j < adapter.getItemCount(); j++) {
                        adapter.checkedStates.put(j, false);
                        adapter.checkedPositions.clear();
                        adapter.notifyDataSetChanged();
                        customTitle.setRightTextColor(getResources().getColor(R.color.homeWork_next));
                    }
                }
            }
        });
    }


    /**
     * Asks for the classes of gradeLevel within the stored organization.
     */
    private void requestClasses() {
        mPresenter.getClassByGrade(userId, TokenUtils.getToken(), organizationId, gradeLevel);

    }

    private void initRecycler() {
        layoutManager = new LinearLayoutManager(mContext);
        noticeChooseClassRv.setLayoutManager(layoutManager);
        // Handed to the adapter as its list; the click handlers read class data from it by row
        // position.
        classInfos = new ArrayList<>();
        //初始化适配器
        adapter = new ChooseClassAdapter(classInfos);
        noticeChooseClassRv.setAdapter(adapter);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_chooseclass;
    }

    @NonNull
    @Override
    protected PresenterFactory<ChooseClassPresenter> getPresenterFactory() {
        return new PresenterFactory() {
            @Override
            @NonNull
            public BasePresenter create() {
                return createPresenter();
            }

            @NonNull
            public ChooseClassPresenter createPresenter() {
                return new ChooseClassPresenter();
            }
        };
    }

    @Override
    public void showClassList(ChooseClass chooseClass) {
        dismissLoadingDialog();
        // Stamps this screen's grade name onto every class before the classes are shown.
        for (int i = 0; i < chooseClass.getClassInfo().size(); i++) {
            chooseClass.getClassInfo().get(i).setGradeName(gradeName);
        }
        adapter.replaceData(chooseClass.getClassInfo());
        adapter.resetChecked();
    }

    @Override
    public void showClassListError(String msg) {

    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Toggles the row's own checkbox and stores its new state for that position.
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.selectRange_CheckBox);
        checkBox.toggle();
        this.adapter.checkedStates.put(position, checkBox.isChecked());
        //如果checkedPositions的position里面包含当前点击的position就移除，否则添加
        if (this.adapter.checkedPositions.contains(position)) {
            // The cast to Integer makes this List.remove(Object), which removes the value rather
            // than the element at that index. Example: with [0, 2, 5] and position 2 the list
            // becomes [0, 5], whereas remove(2) would drop 5.
            this.adapter.checkedPositions.remove((Integer) position);
        } else {
            this.adapter.checkedPositions.add(position);
        }
        // 根据当前选中的位置重新生成已选班级
        selectedNotices.clear();
        // Entities follow the order in checkedPositions, which is the order the rows were picked,
        // not row order.
        for (Integer pos : this.adapter.checkedPositions) {
            NoticeEntity entity = new NoticeEntity();
            entity.setClassId(classInfos.get(pos).getClassId());
            entity.setClassName(classInfos.get(pos).getClassName());
            entity.setGradeId(gradeLevel);
            entity.setGradeName(gradeName);
            selectedNotices.add(entity);
        }
    }

    @Override
    public void loadFail() {
    }

    @Override
    public void loadSuccess() {
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void showProgressDialog() {
    }
}
