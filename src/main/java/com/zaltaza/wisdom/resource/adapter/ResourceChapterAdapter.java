/*
 * Fills each chapter row of a filter list with a single label built from a ChapterEntity: the
 * parent name and a colon, then the chapter name. convert passes straight through to
 * convertChapter.
 */
package com.zaltaza.wisdom.resource.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.resource.model.ChapterEntity;
import com.wbl.wisdom.R;

import java.util.List;

/**
 * 资源浏览界面，筛选条件-课文，item的adapter
 */
public class ResourceChapterAdapter extends BaseQuickAdapter<ChapterEntity,BaseViewHolder> {

    public ResourceChapterAdapter(@Nullable List data) {
        super(R.layout.item_window_resource_chapter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChapterEntity item) {
        convertChapter(helper,item);
    }

    protected void convertChapter(BaseViewHolder helper,ChapterEntity item){
        String parentName = item.getParentName();
        String chapterName = item.getChapterName();
        StringBuffer stringBuffer =new StringBuffer();

        // The prefix is added only when parentName is neither null nor empty. For example, parent
        // "Unit 1" with chapter "Lesson 2" gives "Unit 1:Lesson 2", while an empty parent gives
        // just "Lesson 2".
        if (!TextUtils.isEmpty(parentName)) {
            stringBuffer.append(parentName + ":");
        }
        helper.setText(R.id.tv_chapter,stringBuffer.append(chapterName).toString());
    }
}
