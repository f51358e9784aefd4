/*
 * Lets the user pick whole grades and, through a per-grade class screen, single classes, then
 * returns both selections to the caller. initView shows a loading dialog and asks the presenter
 * for all grades of the stored organization; showGradeList fills the list and closes the dialog.
 * Ticking a grade checkbox rebuilds the grade selection from the rows, while onActivityResult
 * merges the classes returned for one grade into a running class selection kept per grade. The
 * title's right-text colour acts as the enabled state of the done action, which returns the lists
 * with result code 2.
 */
package com.zaltaza.wisdom.announcement.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.announcement.adapter.ChooseGradeAdapter;
import com.zaltaza.wisdom.announcement.presenter.ChooseGradePresenter;
import com.zaltaza.wisdom.announcement.model.ChooseGrade;
import com.zaltaza.wisdom.announcement.model.NoticeEntity;
import com.zaltaza.wisdom.announcement.view.ChooseGradeView;
import com.zaltaza.wisdom.base.BaseActivity;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseGradeActivity extends BaseActivity<ChooseGradePresenter, ChooseGradeView> implements ChooseGradeView {
    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.notice_chooseGrade_rv)
    RecyclerView noticeChooseGradeRv;
    private ChooseGradeAdapter adapter;
    /**
     * This is the list the adapter is built on, so the checkbox loop that walks gradeList sees the
     * grades that replaceData loaded.
     */
    private List<ChooseGrade.GradeDataBean> gradeList;
    /**
     * noticeGradeList holds one entry per ticked grade with empty class id and name,
     * selectedEntityList gathers the classes returned for all grades, and entityList is only the
     * latest returned batch.
     */
    private List<NoticeEntity> entityList,noticeGradeList,selectedEntityList;
    private String organizationId,isAllSelect;
    private String gradeLevel;
    /**
     * Grade levels currently ticked, passed to the class screen; it starts with one "-1" entry
     * that the first checkbox click clears.
     */
    private List<String> gradeLevelList;
    /**
     * Classes last returned for each grade level, kept so that a later return for the same grade
     * can take exactly those entries out of selectedEntityList.
     */
    private Map<String, List<NoticeEntity>> classesByGrade = new HashMap<>();
    private RecyclerView.LayoutManager layoutManager ;
    @Override
    public void initView() {
        organizationId = (String) SPUtils.get(mContext, "organizationId", "");
        customTitle.setRightTextColor(getResources().getColor(R.color.homeWork_next));
        showLoadingDialog();
        initRecyclerView();
        loadGrades();
        initListeners();
    }

    private void loadGrades() {
        mPresenter.getAllGrade((String) SPUtils.get(mContext, "userId", "")
                , TokenUtils.getToken(), organizationId);

    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(mContext);
        noticeChooseGradeRv.setLayoutManager(layoutManager);
        selectedEntityList = new ArrayList<>();
        noticeGradeList = new ArrayList<>();
        entityList = new ArrayList<>();
        gradeLevelList = new ArrayList<>();
        gradeLevelList.add("-1");
        gradeList =new ArrayList<>();
        adapter = new ChooseGradeAdapter(gradeList);
        noticeChooseGradeRv.setAdapter(adapter);

    }

    @NonNull
    @Override
    protected PresenterFactory<ChooseGradePresenter> getPresenterFactory() {
        return new PresenterFactory<ChooseGradePresenter>() {
            @NonNull
            @Override
            public ChooseGradePresenter create() {
                return new ChooseGradePresenter();
            }
        };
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
                // The done action only acts when the title has the checked colour, which is set
                // once a grade is ticked or a grade returns classes.
                if(customTitle.getRightTextColor()==getResources().getColor(R.color.window_res_sort_checked)){
                    Intent intent = new Intent();
                    if(noticeGradeList!=null&&noticeGradeList.size()>0){
                        intent.putExtra("noticeGradeList",(Serializable)noticeGradeList);
                    }
                    if(entityList!=null&&entityList.size()>0){
                        intent.putExtra("entityList",(Serializable)selectedEntityList);
                    }
                    Log.d("ivy", noticeGradeList.toString());
                    setResult(2,intent);
                    finish();
                }else{
                    ToastUtils.show("请先选择年级再点击完成");
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The "xiaji" child opens the class screen for this row's grade with request code
                // 1, passing the ticked levels; its answer comes back in onActivityResult.
                if(view.getTag().equals("xiaji")){

                    Intent intent = new Intent(mContext,ChooseClassActivity.class);
                    intent.putExtra("gradeLevel",ChooseGradeActivity.this.adapter.getData().get(position).getGradeLever());
                    intent.putExtra("gradeName",ChooseGradeActivity.this.adapter.getData().get(position).getGradeName());
                    intent.putExtra("gradeLevelList",(Serializable) gradeLevelList);
                    startActivityForResult(intent,1);
                }
                if(view.getTag().equals("checkBox")){
                    //真正的被选中的年级集合
                    List<String> previousLevels = new ArrayList<>(gradeLevelList);
                    // previousLevels is copied before clearing because rows scrolled off screen
                    // have no view to read, so their state falls back to whether their level was
                    // ticked last time.
                    gradeLevelList.clear();
                    noticeGradeList.clear();
                    List<Integer> lists = new ArrayList<>();
                    // Example: three grades, rows 0 and 1 on screen with row 0 ticked, row 2 off
                    // screen but in previousLevels; lists becomes [0,1,0], and gradeLevelList and
                    // noticeGradeList get rows 0 and 2.
                    for(int i=0;i<gradeList.size();i++){
                        View itemView = layoutManager.findViewByPosition(i);
                        boolean checked = itemView != null
                                ? ((CheckBox) itemView.findViewById(R.id.selectRangeGrade_CheckBox)).isChecked()
                                : previousLevels.contains(gradeList.get(i).getGradeLever());
                        if(checked){
                            lists.add(0);
                            gradeLevelList.add(gradeList.get(i).getGradeLever());
                            NoticeEntity noticeEntity = new NoticeEntity();
                            noticeEntity.setClassId("");
                            noticeEntity.setClassName("");
                            noticeEntity.setGradeId(gradeList.get(i).getGradeLever());
                            noticeEntity.setGradeName(gradeList.get(i).getGradeName());
                            noticeGradeList.add(noticeEntity);
                        }else{
                            lists.add(1);
                        }
                    }
                    // With no grade ticked the title turns grey only if no classes are held
                    // either; if classes are still held the colour is left as it was.
                    if(!lists.contains(0)&&(selectedEntityList==null||selectedEntityList.size()==0)){
                        customTitle.setRightTextColor(getResources().getColor(R.color.homeWork_next));
                    }else{
                        if(lists.contains(0)){
                            customTitle.setRightTextColor(getResources().getColor(R.color.window_res_sort_checked));
                        }
                    }
                    Log.d("ivy", "gradeLevel------------->"+gradeLevelList.toString());

                }
            }
        });

    }


    @Override
    public int getLayoutRes() {
        return R.layout.activity_choosegrade;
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
    //显示所有年级
    @Override
    public void showGradeList(ChooseGrade chooseGrade) {
        dismissLoadingDialog();
        adapter.replaceData(chooseGrade.getGradeData());
    }

    @Override
    public void showGradeListError(String msg) {

    }

    /**
     * 处理选择班级页面返回的entityList
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 carries the classes chosen for one grade in "entityList", that grade's
        // "gradeLevel" and an "isAllSelect" flag.
        if(resultCode == 1){
            entityList = ((List<NoticeEntity>) data.getSerializableExtra("entityList"));
            String returnedLevel = data.getStringExtra("gradeLevel");
            // Example: grade "3" first returns classes A and B, then only A; the stored [A,B] is
            // removed and [A] added, so the selection becomes [A] rather than [A,B,A]. An empty
            // return removes that grade's classes and stores nothing.
            List<NoticeEntity> previousClasses = classesByGrade.remove(returnedLevel);
            if(previousClasses!=null){
                selectedEntityList.removeAll(previousClasses);
            }
            if(entityList!=null&&entityList.size()>0){
                selectedEntityList.addAll(entityList);
                classesByGrade.put(returnedLevel, entityList);
                customTitle.setRightTextColor(getResources().getColor(R.color.window_res_sort_checked));
            }
            isAllSelect = data.getStringExtra("isAllSelect");
            gradeLevel = data.getStringExtra("gradeLevel");
            Log.d("ivy", entityList.toString());
            Log.d("ivy", isAllSelect);
            Log.d("ivy", gradeLevel);
            // For flag "0" the matching grade row's checkbox is ticked in place; setChecked fires
            // no click, so gradeLevelList and noticeGradeList only take this tick in on the next
            // checkbox click.
            if(isAllSelect.equals("0")){
                //勾选对应的年级
                for(int i=0;i<adapter.getData().size();i++){
                    if(gradeLevel!=null&&gradeLevel.equals(adapter.getData().get(i).getGradeLever())){
                        CheckBox checkBox = (CheckBox) adapter.getViewByPosition(noticeChooseGradeRv, i, R.id.selectRangeGrade_CheckBox);
                        checkBox.setChecked(true);
                    }
                }

            }
            if(isAllSelect.equals("1")){
            }

        }
    }
}
