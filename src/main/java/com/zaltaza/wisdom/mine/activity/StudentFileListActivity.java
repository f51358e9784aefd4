/*
 * Lists the students passed in the starting intent and opens a page for the tapped one. The extras
 * "come" and "url" decide the target. "mine" opens MyArchivesActivity for that student id, and any
 * other value opens BackWebActivity on the url with the id filled in.
 */
package com.zaltaza.wisdom.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaltaza.wisdom.application.activity.BackWebActivity;
import com.zaltaza.wisdom.base.BaseCommonActivity;
import com.zaltaza.wisdom.mine.adapter.StudentFileAdapter;
import com.zaltaza.wisdom.mine.model.RoleInfo;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

public class StudentFileListActivity extends BaseCommonActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Replaced by the intent extra in initView. The same list is handed to the adapter, so adapter
     * positions index it directly.
     */
    private List<RoleInfo.StudentMapListEntity> studentList = new ArrayList<>();
    private StudentFileAdapter adapter;
    private String source;
    private String url;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_studentfile_list;
    }

    @Override
    public void initView( Bundle savedInstanceState) {
        //  获取从哪里来的数据
        Intent intent = getIntent();
        // Without an intent the list stays empty and source and url stay null.
        if (intent != null) {
            studentList = intent.getParcelableArrayListExtra("studentList");
            source = intent.getStringExtra("come");
            url = intent.getStringExtra("url");
        }
        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                onBackPressed();
            }
        });
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new StudentFileAdapter(studentList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        // A null source goes to the else branch, because equals is called on the literal.
        if ("mine".equals(source)) {
            Intent intent = new Intent(mContext, MyArchivesActivity.class);
            intent.putExtra("ROLE", "家长");
            // 传递所点击学生的ID
            intent.putExtra("findUserId", studentList.get(i).getStudentId());
            startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, BackWebActivity.class);
            // Every % in the url is replaced by the student id; for example a?id=% with id 42
            // becomes a?id=42.
            intent.putExtra("url", url.replace("%", studentList.get(i).getStudentId()));
            startActivity(intent);
        }
    }
}
