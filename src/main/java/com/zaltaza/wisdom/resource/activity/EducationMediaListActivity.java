/*
 * Shows media resources passed in through the starting intent in a two-column grid, and opens a
 * resource detail screen for the tapped item. The screen makes no network request, so if the
 * intent carries no list or an empty one the grid stays empty.
 */
package com.zaltaza.wisdom.resource.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaltaza.wisdom.base.BaseCommonActivity;
import com.zaltaza.wisdom.home.adapter.ExcitingActivitiesAdapter;
import com.zaltaza.wisdom.resource.model.NewResource;
import com.zaltaza.wisdom.utils.PixelUtil;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.zaltaza.wisdom.widget.GridDividerItemDecoration;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

public class EducationMediaListActivity extends BaseCommonActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private List<NewResource> mediaList;
    private ExcitingActivitiesAdapter mediaAdapter;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_education_media_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Adds an 18dp white gap between grid cells; dp2px converts that to pixels for the device.
        recyclerView.addItemDecoration(new GridDividerItemDecoration(PixelUtil.dp2px(18.0F), ContextCompat.getColor(mContext, R.color.white)));

        mediaList = new ArrayList<>();
        mediaAdapter = new ExcitingActivitiesAdapter(mediaList);
        mediaAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mediaAdapter);

        Intent intent = getIntent();
        if (intent != null) {
            // Expects a parcelable ArrayList of NewResource under "mediaList"; a null or empty
            // list leaves the adapter on its own empty list.
            List<NewResource> data = intent.getParcelableArrayListExtra("mediaList");
            if (data != null && data.size() > 0) {
                mediaAdapter.replaceData(data);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(mContext, ResourceDetailActivity2.class);
        // Reads the tapped item from mediaList, the adapter's list, and turns its id into a string
        // and back so the extra is an int. Example: id 42 becomes "42" and then 42, while a
        // non-numeric id throws NumberFormatException.
        intent.putExtra("params", Integer.parseInt("" + mediaList.get(position).getId()));
        startActivity(intent);
    }

}
