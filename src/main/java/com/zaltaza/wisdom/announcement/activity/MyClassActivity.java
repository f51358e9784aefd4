/*
 * Lets the user pick classes from the signed-in user's own class list and returns them as entries
 * for a notice. initView asks the presenter for the classes, showMyClasses filters them into the
 * adapter, and two listeners keep selectedEntityList and selectedClasses in step with the row
 * checkboxes and a select-all box. Both listeners rebuild the selection from scratch on each
 * click, reading on-screen rows from their checkboxes and off-screen rows from the previous
 * selection. The done action returns the entries with result code 1 only when at least one class
 * is selected.
 */
package com.zaltaza.wisdom.announcement.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.announcement.adapter.MyClassAdapter;
import com.zaltaza.wisdom.announcement.presenter.MyClassPresenter;
import com.zaltaza.wisdom.announcement.model.MyClass;
import com.zaltaza.wisdom.announcement.model.NoticeEntity;
import com.zaltaza.wisdom.announcement.view.MyClassView;
import com.zaltaza.wisdom.base.BaseActivity;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyClassActivity extends BaseActivity<MyClassPresenter, MyClassView> implements MyClassView {
    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.notice_myClass_rv)
    RecyclerView noticeMyClassRv;
    /**
     * Backing list of the adapter; the click loops index it by row position.
     */
    private List<MyClass> myClassList;//从presenter获取
    private List<NoticeEntity> selectedEntityList;//bean集合
    private List<NoticeEntity> dataList;
    /**
     * The MyClass objects behind selectedEntityList, kept so off-screen rows can be judged
     * selected or not on the next row click.
     */
    private List<MyClass> selectedClasses = new ArrayList<>();
    private String userId;
    private MyClassAdapter adapter;
    private Intent intent;
    @BindView(R.id.myCLass_allCheckBox)
    CheckBox myCLassAllCheckBox;
    private RecyclerView.LayoutManager layoutManager ;
    @Override
    public void initView() {
        intent = getIntent();
        if(intent!=null){
            dataList = (List<NoticeEntity>) intent.getSerializableExtra("data");
        }
        userId = (String) SPUtils.get(mContext, "userId", "");
        selectedEntityList = new ArrayList<>();
        customTitle.setRightTextColor(getResources().getColor(R.color.homeWork_next));
        showLoadingDialog();
        initRecyclerView();
        loadMyClasses();
        initListeners();




    }

    private void initListeners() {
        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
        customTitle.setOnRightClickListener(new CustomPageTitleView.OnRightClickListener() {
            @Override
            public void onRightClick() {

                // The list size, not the title colour, decides whether the done action finishes.
                if(selectedEntityList!=null&&selectedEntityList.size()>0){
                    Intent intent = new Intent();
                    intent.putExtra("entityList",(Serializable)selectedEntityList);
                    setResult(1,intent);
                    finish();
                    Log.d("ivy", selectedEntityList.toString());
                }else{
                    ToastUtils.show("请先选择班级再点击完成");
                }
            }
        });
        myCLassAllCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ticking select-all adds every loaded class, on screen or not, and ticks the
                // visible boxes; clearing it leaves both lists empty and unticks the visible
                // boxes. Off-screen boxes are not touched, but because selectedClasses then holds
                // every class, the row handler counts them as selected.
                selectedEntityList.clear();
                selectedClasses.clear();
                if(myCLassAllCheckBox.isChecked()){
                    // With no classes loaded this loop never runs and the title colour stays as it
                    // was.
                    for(int i=0;i<myClassList.size();i++){
                        View itemView = layoutManager.findViewByPosition(i);
                        if(itemView!=null){
                            CheckBox viewByPosition = itemView.findViewById(R.id.selectRange_CheckBox);
                            viewByPosition.setChecked(true);
                        }
                        customTitle.setRightTextColor(getResources().getColor(R.color.window_res_sort_checked));

                        NoticeEntity noticeEntity = new NoticeEntity();
                        noticeEntity.setClassId(myClassList.get(i).getClassId());
                        noticeEntity.setClassName(myClassList.get(i).getClassName());
                        noticeEntity.setGradeId(myClassList.get(i).getGradeLever());
                        noticeEntity.setGradeName(myClassList.get(i).getGrade_name());
                        selectedEntityList.add(noticeEntity);
                        selectedClasses.add(myClassList.get(i));
                    }
                }else{
                    for(int j=0;j<myClassList.size();j++){
                        View itemView = layoutManager.findViewByPosition(j);
                        if(itemView!=null){
                            CheckBox viewByPosition = itemView.findViewById(R.id.selectRange_CheckBox);
                            viewByPosition.setChecked(false);
                        }
                        customTitle.setRightTextColor(getResources().getColor(R.color.homeWork_next));
                    }
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //单个checkBox的点击事件
                List<MyClass> previousClasses = new ArrayList<>(selectedClasses);
                // previousClasses was copied before these lists are cleared, so rows without a
                // view fall back to their membership in the last selection, matched with contains.
                selectedEntityList.clear();
                selectedClasses.clear();
                CheckBox checkBox = view.findViewById(R.id.selectRange_CheckBox);
                // Unticking any row always clears select-all; ticking it again is left to the
                // check after the loop.
                if (!checkBox.isChecked()){
                    //不选中了
                    myCLassAllCheckBox.setChecked(false);
                }
                List<Integer> lists = new ArrayList<>();
                // Example: four classes, rows 0 to 2 on screen with 0 and 1 ticked, row 3 off
                // screen but previously selected; lists becomes [0,0,1,0], three classes are
                // selected, select-all stays unticked and the title takes the checked colour.
                for(int i=0;i<MyClassActivity.this.adapter.getData().size();i++){
                    View itemView = layoutManager.findViewByPosition(i);
                    boolean checked = itemView != null
                            ? ((CheckBox) itemView.findViewById(R.id.selectRange_CheckBox)).isChecked()
                            : previousClasses.contains(myClassList.get(i));
                    if(checked){
                        lists.add(0);
                        NoticeEntity noticeEntity = new NoticeEntity();
                        noticeEntity.setClassId(myClassList.get(i).getClassId());
                        noticeEntity.setClassName(myClassList.get(i).getClassName());
                        noticeEntity.setGradeId(myClassList.get(i).getGradeLever());
                        noticeEntity.setGradeName(myClassList.get(i).getGrade_name());
                        selectedEntityList.add(noticeEntity);
                        selectedClasses.add(myClassList.get(i));
                    }else{
                        lists.add(1);//1为未选中，0为选中
                    }
                    }
                    // Select-all is ticked only when every row counts as selected.
                    if(!lists.contains(1)){
                        myCLassAllCheckBox.setChecked(true);
                    }
                    if(!lists.contains(0)){
                        customTitle.setRightTextColor(getResources().getColor(R.color.homeWork_next));
                    }else if(lists.contains(0)){
                        customTitle.setRightTextColor(getResources().getColor(R.color.window_res_sort_checked));
                    }
            }
        });
    }

    private void loadMyClasses() {
        mPresenter.getMyClass(userId,TokenUtils.getToken());
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(mContext);
        noticeMyClassRv.setLayoutManager( layoutManager);
        myClassList = new ArrayList<>();
        adapter = new MyClassAdapter(myClassList);
        noticeMyClassRv.setAdapter(adapter);


    }

    @NonNull
    @Override
    protected PresenterFactory<MyClassPresenter> getPresenterFactory() {
        return new PresenterFactory<MyClassPresenter>() {
            @NonNull
            @Override
            public MyClassPresenter create() {
                return new MyClassPresenter();
            }
        };
    }


    @Override
    public int getLayoutRes() {
        return R.layout.activity_myclass;
    }

    @Override
    public void showProgressDialog() {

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
    public void showMyClasses(List<MyClass> classes) {

        dismissLoadingDialog();
        // A null or empty response leaves the current rows in place; the loading dialog has
        // already been dismissed.
        if(classes!=null&&classes.size()>0){
            //过滤掉信息不全和重复的班级
            List<MyClass> myClassList = new ArrayList<>();
            // Rows with a null or empty grade name, class name or class id are dropped, and a
            // class already kept, as judged by contains, is skipped; for example [A, B with empty
            // class name, A] shows only A.
            for(MyClass myClass : classes){
                if(!TextUtils.isEmpty(myClass.getGrade_name())&&!TextUtils.isEmpty(myClass.getClassName())&&!TextUtils.isEmpty(myClass.getClassId())){
                    if(!myClassList.contains(myClass)){
                        myClassList.add(myClass);
                    }
                }
            }
            // replaceData refills the adapter's backing list, the myClassList field, so the click
            // handlers index the filtered rows.
            adapter.replaceData(myClassList);
        }


    }

    @Override
    public void showMyClassesError(String msg) {

    }


}
