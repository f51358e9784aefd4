/*
 * Shows a class's head teacher with photo and name, plus previews of its teachers and students
 * with their totals. initView reads the user id from shared preferences and classId from the
 * intent and binds the views. loadData then sends one class info request under a loading dialog.
 * showClassInfo fills the header, counts and two five-column grids, and showErrorMessage shows a
 * toast; both close the dialog and reset the refresh state. The more rows open the full teacher
 * and student lists for the same classId.
 */
package com.zaltaza.wisdom.zone.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import butterknife.ButterKnife;

import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.base.BaseActivity;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.utils.GlideUtil;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.SpaceItemDecoration;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.zaltaza.wisdom.zone.adapter.StudentMemberAdapter;
import com.zaltaza.wisdom.zone.adapter.TeacherMemberAdapter;
import com.zaltaza.wisdom.zone.presenter.HeadTeacherPresenter;
import com.zaltaza.wisdom.zone.model.ClassInfoModel;
import com.zaltaza.wisdom.zone.view.HeadTeacherView;
import com.wbl.wisdom.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class HeadTeacherActivity extends BaseActivity<HeadTeacherPresenter, HeadTeacherView> implements SwipeRefreshLayout.OnRefreshListener, HeadTeacherView {

    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.rl_moreStudent)
    RelativeLayout rlMoreStudent;
    @BindView(R.id.rl_student)
    RelativeLayout rlStudent;
    @BindView(R.id.rl_moreTeacher)
    RelativeLayout rlMoreTeacher;
    @BindView(R.id.rl_teacher)
    RelativeLayout rlTeacher;
    @BindView(R.id.className)
    TextView className;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.img_teacher)
    ImageView imgTeacher;
    @BindView(R.id.txt_teacher)
    TextView txtTeacher;
    @BindView(R.id.txt_teacherNumber)
    TextView txtTeacherNumber;
    @BindView(R.id.recyclerView_teacher)
    RecyclerView recyclerViewTeacher;
    @BindView(R.id.img_student)
    ImageView imgStudent;
    @BindView(R.id.txt_student)
    TextView txtStudent;
    @BindView(R.id.txt_studentNumber)
    TextView txtStudentNumber;
    @BindView(R.id.recyclerView_student)
    RecyclerView recyclerViewStudent;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.name)
    TextView name;
    private String userId;
    private String classId;
    /**
     * Both lists start empty and are handed to their adapters, which showClassInfo refills with
     * replaceData.
     */
    private List<ClassInfoModel.StudentsBean> students;
    private List<ClassInfoModel.TeachersBean> teachers;
    private TeacherMemberAdapter teacherAdapter;
    private StudentMemberAdapter studentAdapter;
    private List<ClassInfoModel.MastersBean> masters;


    @Override
    public void initView() {
        userId = (String) SPUtils.get(mContext, "userId", "");
        classId = getIntent().getStringExtra("classId");
        // The views used by the init calls below come from this binding, so it must stay ahead of
        // them.
        ButterKnife.bind(this);
        initRefreshLayout();
        // The request goes out before the grid adapters are built, so showClassInfo relies on them
        // existing by the time the response is delivered.
        loadData();
        initTeacherList();
        initStudentList();
        initEmptyView(recyclerViewTeacher);
        initEmptyView(recyclerViewStudent);
        setClickListeners();
    }


    private void setClickListeners() {
        rlMoreTeacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HeadTeacherActivity.this, TeacherMember.class);
                intent.putExtra("classId", classId);
                startActivity(intent);
            }
        });
        rlMoreStudent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HeadTeacherActivity.this, StudentMember.class);
                intent.putExtra("classId", classId);
                startActivity(intent);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initStudentList() {

        // Five columns, so the teacher cap of five fills one row and the student cap of ten fills
        // two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 5);
        recyclerViewStudent.setLayoutManager(gridLayoutManager);
        recyclerViewStudent.addItemDecoration(new SpaceItemDecoration(40));
        students = new ArrayList<>();
        studentAdapter = new StudentMemberAdapter(students);
        recyclerViewStudent.setAdapter(studentAdapter);
    }

    private void initTeacherList() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 5);
        recyclerViewTeacher.setLayoutManager(gridLayoutManager);
        teachers = new ArrayList<>();
        teacherAdapter = new TeacherMemberAdapter(teachers);
        recyclerViewTeacher.setAdapter(teacherAdapter);
    }

    private void loadData() {
        showLoadingDialog();
        mPresenter.getClassInfo(userId, TokenUtils.getToken(), classId);

    }

    @Override
    public void onRefresh() {
        loadData();
    }


    private static HeadTeacherPresenter newPresenter() {
        return new HeadTeacherPresenter();
    }

    @NonNull
    @Override
    protected PresenterFactory<HeadTeacherPresenter> getPresenterFactory() {
        return HeadTeacherActivity::newPresenter;
    }

    @Override
    public void showProgressDialog() {
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_headteacher;
    }

    @Override
    public void loadFail() {

    }

    @Override
    public void loadSuccess() {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showClassInfo(ClassInfoModel classInfo) {

        // Reads only the first master, and skips the head teacher when none is listed.
        if (classInfo.getMasters() != null && !classInfo.getMasters().isEmpty()) {
            GlideUtil.loadImg(mContext, classInfo.getMasters().get(0).getPhoto(), imgHead);
            name.setText("班主任:" + classInfo.getMasters().get(0).getMasterName());
        }

        // Totals use the full lists, so 14 students show 14 while the grid holds only ten. Both
        // lists are assumed non-null.
        txtTeacherNumber.setText(classInfo.getTeachers().size() + "人");
        txtStudentNumber.setText(classInfo.getStudents().size() + "人");
        className.setText(classInfo.getGradeName() + classInfo.getClassName());
        // Math.min keeps subList in range: three teachers give subList(0, 3), and eight give the
        // first five.
        teacherAdapter.replaceData(classInfo.getTeachers().subList(0, Math.min(5, classInfo.getTeachers().size())));
        studentAdapter.replaceData(classInfo.getStudents().subList(0, Math.min(10, classInfo.getStudents().size())));
        dismissLoadingDialog();
        // Clears the refresh indicator once data is shown, as the error path also does.
        resetRefreshState(refreshLayout);

    }

    @Override
    public void showErrorMessage(String errorMessage) {
        dismissLoadingDialog();
        ToastUtils.show(errorMessage);
        // The refresh state is reset on failure too, so both outcomes leave the layout idle.
        resetRefreshState(refreshLayout);
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.refreshColor));
        // The swipe gesture is switched off, and onRefresh reloads the class info whenever it is
        // invoked.
        refreshLayout.setEnabled(false);
    }


}
