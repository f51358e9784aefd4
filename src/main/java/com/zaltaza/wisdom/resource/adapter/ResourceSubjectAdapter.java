/*
 * Fills each row of a resource list from a HomeResourceSubject.ResourceInfoBean: a file-type icon
 * set from the suffix, the name, the collect and browse counts with their labels, and a
 * ScaleRatingBar score. BaseQuickAdapter inflates item_resource_subject and calls convert, which
 * passes the row to convertBean.
 */
package com.zaltaza.wisdom.resource.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.resource.model.HomeResourceSubject;
import com.zaltaza.wisdom.utils.TypeBySuffix;
import com.wbl.wisdom.R;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.List;

/**
 * 资源分类item的adapter
 */
public class ResourceSubjectAdapter extends BaseQuickAdapter<HomeResourceSubject.ResourceInfoBean,BaseViewHolder> {

    public ResourceSubjectAdapter(@Nullable List data) {
        super(R.layout.item_resource_subject, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeResourceSubject.ResourceInfoBean item) {
        convertBean(helper, item);
    }

    protected void convertBean(BaseViewHolder helper, HomeResourceSubject.ResourceInfoBean item){
        String resourceName = item.getResourceName();
        String resourceSuffix = item.getSuffix();
        ImageView iv = helper.getView(R.id.iv_type);
        TypeBySuffix.setFileType(iv,resourceSuffix);
        helper.setText(R.id.tv_name,item.getResourceName());
        helper.setText(R.id.tv_collectCount,"收藏："+item.getCollectCount());
        helper.setText(R.id.tv_browseCount,"浏览："+item.getBrowseCount());

        ScaleRatingBar ratingBar = helper.getView(R.id.ratingBar);

        // The score arrives as a string and is parsed here. A null value throws
        // NullPointerException, and a non-numeric value throws NumberFormatException.
        ratingBar.setRating(Float.parseFloat(item.getScore()));
    }

}
