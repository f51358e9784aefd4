/*
 * Fills each row of a list of NewResource items browsed by subject. convertResource hides the sort
 * icon and picks the row's heading from the item's attribute. It then sets the title, the score,
 * and the browse and collect counts, and finally passes the suffix type and suffix to
 * ResourceImgUtil for the type icon.
 */
package com.zaltaza.wisdom.resource.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.resource.model.NewResource;
import com.zaltaza.wisdom.utils.ResourceImgUtil;
import com.wbl.wisdom.R;

import java.util.List;

/**
 * 根据学科浏览的item的adapter
 */
public class SubjectResListAdapter extends BaseQuickAdapter<NewResource,BaseViewHolder> {

    public SubjectResListAdapter(@Nullable List data) {
        super(R.layout.item_home_resource_sort, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewResource item) {
        convertResource(helper, item);
    }

    protected void convertResource(BaseViewHolder helper, NewResource item){
        ImageView ivSort =  helper.getView(R.id.iv_sort);
        ivSort.setVisibility(View.GONE);

        // Attribute "1" builds the heading from the grade, course and book version names joined
        // with no separator, where each null or empty name becomes "". For example, grade "G7", an
        // empty course and version "V2" give "G7V2". Any other attribute, including null, shows
        // the channel name instead.
        if("1".equals(item.getAttribute())){
            StringBuffer stringBuffer = new StringBuffer();
            String gradeName = TextUtils.isEmpty(item.getGradeName())?"":item.getGradeName();
            String courseName =  TextUtils.isEmpty(item.getCourseName())?"":item.getCourseName();
            String bookVersionName =  TextUtils.isEmpty(item.getBookVersionName())?"":item.getBookVersionName();
            helper.setText(R.id.tv_name,stringBuffer.append(gradeName).append(courseName).append(bookVersionName).toString());

        }else{
            helper.setText(R.id.tv_name,item.getChannelName());
        }

        //标题
        helper.setText(R.id.tv_intro,item.getName())
                .setText(R.id.tv_score,"评分 "+item.getScore())
                .setText(R.id.tv_browseCount,String.valueOf( item.getBrowseCount()))
                .setText(R.id.tv_collectCount,String.valueOf(item.getCollectCount()));

        ImageView iv = helper.getView(R.id.iv_type);
        //图标
        ResourceImgUtil.loadResourceImg(iv,item.getSuffixType(),item.getSuffix());
    }

}
