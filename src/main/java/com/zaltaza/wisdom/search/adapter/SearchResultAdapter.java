/*
 * Binds search-result rows into a single row layout. convert casts each element to NewResource and
 * passes it to bindResource, which fills the title, intro, score, browse and collect counts and
 * the type icon. The title is built from grade, course and book version when the attribute is "1",
 * and from the channel name otherwise.
 */
package com.zaltaza.wisdom.search.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.resource.model.NewResource;
import com.zaltaza.wisdom.utils.ResourceImgUtil;
import com.wbl.wisdom.R;

import java.util.List;

public class SearchResultAdapter extends BaseQuickAdapter {
    public SearchResultAdapter(@Nullable List data) {
        super(R.layout.item_home_resource_sort, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The cast throws ClassCastException if the list holds anything other than NewResource.
        bindResource(helper, (NewResource) item);
    }

    protected void bindResource(BaseViewHolder helper, NewResource item) {
        String itemAttr = item.getAttribute();
        // The sort icon in the shared row layout is always hidden for search results.
        helper.setVisible(R.id.iv_sort, false);
        if ("1".equals(itemAttr)) {
            StringBuffer sbf = new StringBuffer();
            // Null or empty parts become "" so the text never shows "null". For example, grade
            // "G", an empty course and version "V" give "GV".
            String gradeName = TextUtils.isEmpty(item.getGradeName()) ? "" : item.getGradeName();
            String courseName = TextUtils.isEmpty(item.getCourseName()) ? "" : item.getCourseName();
            String versionName = TextUtils.isEmpty(item.getBookVersionName()) ? "" : item.getBookVersionName();
            helper.setText(R.id.tv_name, sbf.append(gradeName).append(courseName).append(versionName).toString());
        } else {
            helper.setText(R.id.tv_name, item.getChannelName());
        }
        helper.setText(R.id.tv_intro, item.getResourceName())
                .setText(R.id.tv_score, "评分 " + item.getScore())
                .setText(R.id.tv_browseCount, String.valueOf(item.getBrowseCount()))
                .setText(R.id.tv_collectCount, String.valueOf(item.getCollectCount()));
        ResourceImgUtil.loadResourceImg((ImageView) helper.getView(R.id.iv_type), item.getSuffixType(), item.getSuffix());
    }
}
