/*
 * Builds the home resource-library screen from HomeResSubjectMulti rows of six view types. Types 3
 * and 5 are section titles with an optional "more" area. Type 1 is a horizontal strip of
 * sub-subjects whose taps open SubjectResListActivity. Type 2 is a video card, and types 4 and 6
 * are a divider and a "more" row that need no binding. Every strip row creates its own nested
 * RecyclerView adapter on each bind.
 */
package com.zaltaza.wisdom.resource.adapter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.resource.activity.SubjectResListActivity;
import com.zaltaza.wisdom.resource.model.HomeResSubjectMulti;
import com.zaltaza.wisdom.resource.model.NewResource;
import com.zaltaza.wisdom.resource.model.SonResSubject;
import com.zaltaza.wisdom.utils.GlideUtil;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页资源librariAdater
 */

public class HomeResSubjectAdapter extends BaseMultiItemQuickAdapter<HomeResSubjectMulti,BaseViewHolder> {
    public HomeResSubjectAdapter(List data) {
        super(data);
        // Types 3 and 5 share the section layout and differ only in where convert reads the title.
        addItemType(3, R.layout.item_res_subject_section);
        addItemType(5,R.layout.item_res_subject_section);
        addItemType(1,R.layout.item_res_subject_hlist);
        addItemType(2,R.layout.item_item_res_subject_video);
        // Types 4 and 6 are inflated but have no case in convert, so their layouts show as
        // declared.
        addItemType(4,R.layout.layout_divider_res_subject);
        addItemType(6,R.layout.layout_res_subject_more);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeResSubjectMulti item) {
        switch (helper.getItemViewType()) {
            case 3:
                LinearLayout llMore1 = helper.getView(R.id.ll_more);
                // The visibility is set in both branches because recycled rows may keep the
                // previous row's state.
                if (item.isMoreShow()) {
                    llMore1.setVisibility(View.VISIBLE);
                } else {
                    llMore1.setVisibility(View.GONE);
                }
                helper.setText(R.id.tv_sectionName,item.getSection());
                break;
            case 5:
                LinearLayout llMore2 = helper.getView(R.id.ll_more);
                if (item.isMoreShow()) {
                    llMore2.setVisibility(View.VISIBLE);
                } else {
                    llMore2.setVisibility(View.GONE);
                }
                // Type 5 takes its title from the subject section's name, while type 3 uses a
                // plain section string.
                helper.setText(R.id.tv_sectionName,item.getSubjectSection().getSubjectName());
                break;
            case 1:
                List<SonResSubject> sonResSubjectList = item.getSonResSubjectList();
                // A fresh pool per bind means views from the inner strips are not shared between
                // rows.
                RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
                RecyclerView recyclerView = helper.getView(R.id.recyclerView);
                recyclerView.setRecycledViewPool(pool);
                // Turns off nested scrolling so the horizontal strip does not take part in the
                // outer list's nested scrolling.
                recyclerView.setNestedScrollingEnabled(false);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recyclerView.setLayoutManager(layoutManager);
                // data is the list handed to the inner adapter. The click handler looks up the
                // tapped position in it after replaceData loads the sub-subjects.
                final List<SonResSubject> data = new ArrayList<>();
                ResSubjectHorizonListAdapter adapter = new ResSubjectHorizonListAdapter(data);
                recyclerView.setAdapter(adapter);
                adapter.replaceData(sonResSubjectList);
                // A tap passes the chosen SonResSubject as an extra, so SubjectResListActivity can
                // show that subject's resources.
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        SonResSubject sonResSubject = data.get(position);
                        Intent it = new Intent(mContext, SubjectResListActivity.class);
                        it.putExtra(SubjectResListActivity.EXTRA_SUBJECT_INFO, sonResSubject);
                        mContext.startActivity(it);
                    }
                });
                break;
            case 2:
                NewResource subjectListBean = item.getGeneralSubjectListBean();
                helper.setText(R.id.tv_videoName, subjectListBean.getName());
                ImageView ivVideo = helper.getView(R.id.iv_video);
                GlideUtil.loadImg(mContext, subjectListBean.getCover(), ivVideo);
                ImageView ivPause = helper.getView(R.id.iv_pause);
                String suffix = subjectListBean.getSuffix();
                // The pause icon is shown only for suffix "3". Comparing from the literal side
                // also handles a null suffix, which hides the icon.
                if ("3".equals(suffix)) {
                    ivPause.setVisibility(View.VISIBLE);
                } else {
                    ivPause.setVisibility(View.GONE);
                }
                break;

        }
    }


}
