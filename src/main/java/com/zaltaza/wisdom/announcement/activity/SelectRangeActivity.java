/*
 * Lets the user build a list of notice recipients from class and grade picks that other screens
 * return, then hands the still-checked rows back to the caller. Picks arrive in onActivityResult
 * and are merged into noticeList, with duplicates dropped by class id or grade id and class rows
 * removed when their grade is already picked. Check marks live in SelectRangeAdapter, which counts
 * each row as checked until the user unchecks it. The title's right-text colour acts as the
 * ready-to-send flag, set by row clicks and by incoming results. Pressing the right title button
 * copies the checked rows into selectedEntities and finishes with result code 6.
 */
package com.zaltaza.wisdom.announcement.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.announcement.adapter.SelectRangeAdapter;
import com.zaltaza.wisdom.announcement.model.NoticeEntity;
import com.zaltaza.wisdom.base.BaseCommonActivity;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectRangeActivity extends BaseCommonActivity {


    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.selectRange_chooseRange)
    RelativeLayout selectRangeChooseRange;
    @BindView(R.id.selectRange_myClass)
    RelativeLayout selectRangeMyClass;
    @BindView(R.id.selectRange_rv)
    RecyclerView selectRangeRv;
    @BindView(R.id.selectRange_txt)
    TextView selectRangeTxt;

    private List<NoticeEntity> noticeList;
    private SelectRangeAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    private List<NoticeEntity> receivedEntities;
    /**
     * Class ids already added to noticeList. An id stays here even after the grade filter removes
     * its row, so a later result naming that class does not add it again.
     */
    private List<String> classIds;
    /**
     * Grade ids already added as grade rows; any class row whose grade id is listed here is
     * dropped from noticeList.
     */
    private List<String> gradeIds;
    private List<NoticeEntity> noticeGrades;
    /**
     * Rebuilt on each right-button press from the rows that are checked at that moment.
     */
    private List<NoticeEntity> selectedEntities;


    @Override
    public int getLayoutRes() {
        return R.layout.activity_selectrange;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The homeWork_next colour marks sending as not ready; onRightClick only sends while the
        // colour equals window_res_sort_checked.
        customTitle.setRightTextColor(getResources().getColor(R.color.homeWork_next));
        initData();
        initListeners();

    }

    private void initData() {
        layoutManager=new LinearLayoutManager(mContext);
        selectRangeRv.setLayoutManager(layoutManager);
        noticeList = new ArrayList<>();
        classIds = new ArrayList<>();
        gradeIds = new ArrayList<>();
        receivedEntities = new ArrayList<>();
        noticeGrades = new ArrayList<>();
        selectedEntities=new ArrayList<>();
        adapter = new SelectRangeAdapter(noticeList);
        // noticeList was just created empty, so neither size test passes here. The adapter is
        // first attached in onActivityResult, and the title keeps the homeWork_next colour.
        if (noticeList != null && noticeList.size() > 0) {
            selectRangeRv.setAdapter(adapter);
        }

        if (noticeList != null && noticeList.size() > 0) {
            customTitle.setRightTextColor(getResources().getColor(R.color.window_res_sort_checked));

        } else if (noticeList == null || noticeList.size() == 0) {
            customTitle.setRightTextColor(getResources().getColor(R.color.homeWork_next));

        }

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
                // Cleared first so that repeated presses do not pile up entries from earlier
                // presses.
                selectedEntities.clear();
                for (int i = 0; i < noticeList.size(); i++) {
                    // Check state is read from each row's CheckBox view, or from the adapter when
                    // the row is off screen.
                    View rowView = layoutManager.findViewByPosition(i);
                    if (rowView != null ? ((CheckBox) (rowView.findViewById(R.id.selectRange_CheckBox))).isChecked() : adapter.isChecked(noticeList.get(i))) {
                        // Only the two ids and two names are copied into a fresh entity, so the
                        // result carries just these fields and not the row objects.
                        NoticeEntity noticeEntity=new NoticeEntity();
                        noticeEntity.setClassId(noticeList.get(i).getClassId());
                        noticeEntity.setClassName(noticeList.get(i).getClassName());
                        noticeEntity.setGradeId(noticeList.get(i).getGradeId());
                        noticeEntity.setGradeName(noticeList.get(i).getGradeName());
                        selectedEntities.add(noticeEntity);
                    }
                }
                // The colour test and a non-empty selectedEntities together decide whether to send.
                if(customTitle.getRightTextColor()==getResources().getColor(R.color.window_res_sort_checked) && !selectedEntities.isEmpty()){

                    Intent intent=new Intent();
                    intent.putExtra("sendList", (Serializable) selectedEntities);
                    setResult(6,intent);
                    finish();
                }else{
                    // Shown when the colour is not the ready one or no row is checked, for example
                    // after every row was unchecked.
                    ToastUtils.show("请选择接收人");
                }
            }
        });
        selectRangeChooseRange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both pickers use request code 1; onActivityResult tells their answers apart by
                // result code (1 or 2), not by request code.
                Intent intent = new Intent(mContext, ChooseGradeActivity.class);
                startActivityForResult(intent, 1);
            }
        });
        selectRangeMyClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noticeList != null && noticeList.size() > 0) {
                    Intent mIntent = new Intent(mContext, MyClassActivity.class);
                    mIntent.putExtra("data", (Serializable) noticeList);
                    startActivityForResult(mIntent,1);
                } else {
                    Intent intent=new Intent(mContext, MyClassActivity.class);
                    startActivityForResult(intent,1);

                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // 0 marks a checked row and 1 an unchecked one; only whether any 0 is present
                // matters.
                List<Integer> checkLists = new ArrayList<Integer>();
                for (int i = 0; i < noticeList.size(); i++) {
                    View rowView = layoutManager.findViewByPosition(i);
                    // The listener's own adapter parameter shadows the field, hence the qualified
                    // SelectRangeActivity.this.adapter.
                    if (rowView != null ? ((CheckBox) (rowView.findViewById(R.id.selectRange_CheckBox))).isChecked() : SelectRangeActivity.this.adapter.isChecked(noticeList.get(i))) {
                            checkLists.add(0);
                    } else {
                        checkLists.add(1);
                    }
                }
                // Example: three unchecked rows give [1,1,1], so the title gets homeWork_next; one
                // checked row makes it window_res_sort_checked again.
                if (!checkLists.contains(0)) {
                    customTitle.setRightTextColor(getResources().getColor(R.color.homeWork_next));
                } else if (checkLists.contains(0)) {
                    customTitle.setRightTextColor(getResources().getColor(R.color.window_res_sort_checked));
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Sets the ready colour on every return, including returns with other result codes, before
        // the result code is looked at.
        customTitle.setRightTextColor(getResources().getColor(R.color.window_res_sort_checked));
        // Result code 1 is read only as class rows under "entityList".
        if(resultCode==1){
            receivedEntities = (List<NoticeEntity>) data.getSerializableExtra("entityList");
            if (receivedEntities != null && receivedEntities.size() > 0){
                selectRangeRv.setVisibility(View.VISIBLE);
                selectRangeTxt.setVisibility(View.VISIBLE);
                for (int i = 0; i < receivedEntities.size(); i++) {
                    // Each class is added once; a row whose class id is already in classIds is
                    // skipped.
                    if (!classIds.contains(receivedEntities.get(i).getClassId())) {
                        classIds.add(receivedEntities.get(i).getClassId());
                        noticeList.add(receivedEntities.get(i));
                    }
                }
                // Walks backwards so that removing index j does not shift rows still to be
                // checked. Example: with gradeIds [g1], the rows {g1, c3} and {g1, ""} leave only
                // the grade row, because its class id is empty.
                for (int j = noticeList.size() - 1; j >= 0; j--) {
                    if (gradeIds.contains(noticeList.get(j).getGradeId())&&!noticeList.get(j).getClassId().equals("")) {
                        noticeList.remove(j);
                    }
                }

                // Attaching here covers the first result, since initData did not set the adapter
                // on the empty list.
                selectRangeRv.setAdapter(adapter);
                adapter.replaceData(noticeList);
                adapter.notifyDataSetChanged();

            }
        }
        // Result code 2 may carry class rows under "entityList" and grade rows under
        // "noticeGradeList"; each list is handled only when it is non-empty.
        if (resultCode == 2) {
            noticeGrades = (List<NoticeEntity>) data.getSerializableExtra("noticeGradeList");
            receivedEntities = (List<NoticeEntity>) data.getSerializableExtra("entityList");
            if (receivedEntities != null && receivedEntities.size() > 0) {
                selectRangeRv.setVisibility(View.VISIBLE);
                selectRangeTxt.setVisibility(View.VISIBLE);
                for (int i = 0; i < receivedEntities.size(); i++) {
                    if (!classIds.contains(receivedEntities.get(i).getClassId())) {
                        classIds.add(receivedEntities.get(i).getClassId());
                        noticeList.add(receivedEntities.get(i));
                    }
                }
                for (int j = noticeList.size() - 1; j >= 0; j--) {
                    if (gradeIds.contains(noticeList.get(j).getGradeId())&&!noticeList.get(j).getClassId().equals("")) {
                        noticeList.remove(j);
                    }
                }

                selectRangeRv.setAdapter(adapter);
                adapter.replaceData(noticeList);
                adapter.notifyDataSetChanged();

            }
            if (noticeGrades != null && noticeGrades.size() > 0) {
                selectRangeRv.setVisibility(View.VISIBLE);
                selectRangeTxt.setVisibility(View.VISIBLE);

                // Grade rows are deduplicated by grade id. Adding the id here is what lets the
                // next loop drop that grade's class rows, including rows added by earlier results.
                for (int i = 0; i < noticeGrades.size(); i++) {
                    if (!gradeIds.contains(noticeGrades.get(i).getGradeId())) {
                        gradeIds.add(noticeGrades.get(i).getGradeId());
                        noticeList.add(noticeGrades.get(i));

                    }
                }
                for (int j = noticeList.size() - 1; j >= 0; j--) {
                    if (gradeIds.contains(noticeList.get(j).getGradeId())&&!noticeList.get(j).getClassId().equals("")) {
                        noticeList.remove(j);
                    }
                }
                adapter.replaceData(noticeList);
                selectRangeRv.setAdapter(adapter);

                adapter.notifyDataSetChanged();
            }
        }

    }


}
