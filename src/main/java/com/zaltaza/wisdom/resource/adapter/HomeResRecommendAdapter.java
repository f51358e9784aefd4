/*
 * Renders a mixed recommendation list of three row kinds: a static header, a section title, and a
 * resource card. Each HomeResRecommendMulti supplies the view type that selects both the layout
 * and the branch in convert. Resource cards reuse item_home_resource_sort but always hide its sort
 * icon.
 */
package com.zaltaza.wisdom.resource.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.resource.model.HomeResRecommendMulti;
import com.zaltaza.wisdom.resource.model.NewResource;
import com.zaltaza.wisdom.utils.ResourceImgUtil;
import com.wbl.wisdom.R;

import java.util.List;

/**
 * 资源库适配器
 */

public class HomeResRecommendAdapter extends BaseMultiItemQuickAdapter<HomeResRecommendMulti, BaseViewHolder> {
    public HomeResRecommendAdapter(List data) {
        super(data);
        // Type 1 is the header, 2 a section title, and 3 a resource card. Types not registered
        // here have no layout.
        addItemType(1, R.layout.item_res_recommend_header);
        addItemType(2, R.layout.item_res_recommend_section);
        addItemType(3, R.layout.item_home_resource_sort);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeResRecommendMulti item) {
        switch (helper.getItemViewType()) {
            case 1:
                // The header layout has no bound content, so nothing is set.
                break;
            case 2:
                helper.setText(R.id.tv_sectionName,item.getResourceSection());
                break;
            case 3:
                ImageView ivSort = helper.getView(R.id.iv_sort);
                // The shared card layout has a sort icon, which this list hides on every card.
                ivSort.setVisibility(View.GONE);
                StringBuffer sbGCB = new StringBuffer();
                NewResource resourceRecommend = item.getResourceRecommend();
                // A null or empty name becomes "", so the joined label never contains the text
                // "null". For example, grade "G", course null and version "V" give "GV".
                String gradeName = TextUtils.isEmpty(resourceRecommend.getGradeName())?"":resourceRecommend.getGradeName();
                String courseName = TextUtils.isEmpty(resourceRecommend.getCourseName())?"":resourceRecommend.getCourseName();
                String versionName = TextUtils.isEmpty(resourceRecommend.getBookVersionName())?"":resourceRecommend.getBookVersionName();
                helper.setText(R.id.tv_name, sbGCB.append(gradeName)
                        .append(courseName)
                        .append(versionName).toString())
                        .setText(R.id.tv_intro, resourceRecommend.getName())
                        .setText(R.id.tv_score,"评分 "+ resourceRecommend.getScore())
                        .setText(R.id.tv_browseCount,String.valueOf(resourceRecommend.getBrowseCount()))
                        .setText(R.id.tv_collectCount,String.valueOf(resourceRecommend.getCollectCount()));
                ImageView ivType = helper.getView(R.id.iv_type);
                // The type icon is chosen by ResourceImgUtil from the suffix type and suffix.
                ResourceImgUtil.loadResourceImg(ivType,resourceRecommend.getSuffixType(),resourceRecommend.getSuffix());

                break;
        }
    }
}
