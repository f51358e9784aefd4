/*
 * Renders a growth timeline as a list with two item types: type 1 rows are date headers and type 2
 * rows are records. Each item carries either a date label or a record bean. The adapter picks the
 * layout and the fields it fills from the item type.
 */
package com.zaltaza.wisdom.zone.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.zone.model.ZoneTreeDynamic;
import com.zaltaza.wisdom.zone.model.ZoneTreeDynamicMulti;
import com.wbl.wisdom.R;

import java.util.List;

public class ZoneTreeDynamicAdapter extends BaseMultiItemQuickAdapter<ZoneTreeDynamicMulti, BaseViewHolder> {
    public ZoneTreeDynamicAdapter(List<ZoneTreeDynamicMulti> data) {
        super(data);
        addItemType(1, R.layout.item_zonetree_date);
        addItemType(2, R.layout.item_zonetree_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZoneTreeDynamicMulti multi) {
        // Items with any type other than 1 or 2 get no fields filled.
        switch (multi.getItemType()) {
            case 1: {
                //日期标题
                helper.setText(R.id.zone_tree_date, multi.getChineseDate());
                break;
            }
            case 2: {
                //内容
                ZoneTreeDynamic.ListBeanX.ListBean listBean = multi.getListBean();
                helper.setText(R.id.name, listBean.getName());
                helper.setText(R.id.content1, listBean.getTitle());
                // A score of 3 shows as 增长3m.
                helper.setText(R.id.content2, "增长" + listBean.getScore() + "m");
                // getMin must have at least five characters or substring throws; a value shaped
                // like HH:mm:ss keeps only HH:mm.
                helper.setText(R.id.time, listBean.getMin().substring(0, 5));

                break;
            }
        }
    }
}
