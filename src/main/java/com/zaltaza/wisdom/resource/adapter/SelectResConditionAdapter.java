/*
 * Lays out the filter conditions shown below the resource category screen as a multi-type list of
 * SelectResCondition items. The constructor registers three item types. convertCondition switches
 * on the holder's view type: types 1 and 6 put the item's data string into a single text view, and
 * type 5 fills two nested lists with the chapter and section names from the item's
 * TeachingStageTest.
 */
package com.zaltaza.wisdom.resource.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.resource.model.SelectResCondition;
import com.zaltaza.wisdom.resource.model.TeachingStageTest;
import com.zaltaza.wisdom.widget.NoScrollListView;
import com.wbl.wisdom.R;

import java.util.List;

/**
 * 资源分类界面下方筛选条件的adapter
 */
public class SelectResConditionAdapter extends BaseMultiItemQuickAdapter<SelectResCondition ,BaseViewHolder> {

    /**
     * Only types 1, 5 and 6 are registered, each with its own layout, and convertCondition has a
     * case for each of these three.
     */
    public SelectResConditionAdapter(List data) {
        super(data);

        addItemType(1, R.layout.item_item_res_condition_select);
        addItemType(6,R.layout.item_res_condition_select_section);
        addItemType(5,R.layout.item_res_select_condition_chapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectResCondition item) {
        convertCondition(helper, item);
    }

    protected void convertCondition(BaseViewHolder helper,SelectResCondition item){

        switch (helper.getItemViewType()) {

            // Two new SelectResGridAdapters are made on every bind, one holding the chapter
            // strings and one holding the section strings. Because of this, a recycled row never
            // keeps an earlier item's lists.
            case 5:
                NoScrollListView lv_chapter = helper.getView(R.id.lv_chapter);
                NoScrollListView lv_section = helper.getView(R.id.lv_section);
                TeachingStageTest teachingStageTest = item.getTeachingStageTest();
                List<String> chapterList = teachingStageTest.getChapterList();
                List<String> sectionList = teachingStageTest.getSectionList();
                SelectResGridAdapter chapterAdapter = new SelectResGridAdapter(mContext,chapterList);
                SelectResGridAdapter sectionAdapter = new SelectResGridAdapter(mContext,sectionList);
                lv_chapter.setAdapter(chapterAdapter);
                lv_section.setAdapter(sectionAdapter);
                break;

            case 6:
                helper.setText(R.id.tv_section,item.getData());
                break;

            case 1:

                helper.setText(R.id.tv_condition,item.getData());
                break;
        }
    }



}
