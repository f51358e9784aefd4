/*
 * A section list adapter for NoticeSection entries. Header entries are inflated from
 * item_notice_section and show the section's header text. Content entries are inflated from
 * item_notice, and their binding goes through convertSectionItem, which has an empty body here, so
 * their views are left as inflated.
 */
package com.zaltaza.wisdom.message.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.message.model.NoticeSection;
import com.wbl.wisdom.R;

import java.util.List;

public class NoticeAdapter extends BaseSectionQuickAdapter<NoticeSection,BaseViewHolder> {


    public NoticeAdapter(List<NoticeSection> data) {
        // The first layout is for content rows and the second for headers. The base adapter picks
        // one for each entry from its header flag.
        super(R.layout.item_notice, R.layout.item_notice_section,data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, NoticeSection item) {
        convertHeader(helper,item);
    }

    protected void convertHeader(BaseViewHolder helper,NoticeSection item){
        // item.header is the text shown for the section.
        helper.setText(R.id.tv_notice_section,item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeSection item) {

        convertSectionItem(helper,item);


    }

    protected void convertSectionItem(BaseViewHolder helper, NoticeSection item){
    }
}
