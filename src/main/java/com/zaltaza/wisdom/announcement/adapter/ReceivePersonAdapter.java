/*
 * Lists the recipients of an announcement, one row per student, labelled in tv_name with the
 * student's name plus a fixed suffix.
 */
package com.zaltaza.wisdom.announcement.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.announcement.model.ReceivePersonInfo;
import com.wbl.wisdom.R;

import java.util.List;

public class ReceivePersonAdapter extends BaseQuickAdapter {
    public ReceivePersonAdapter(@Nullable List data) {
        super(R.layout.item_receive_person, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindPerson(helper, (ReceivePersonInfo) item);
    }

    /*
    * 接收该公告的人的类别
    * */
    protected void bindPerson(BaseViewHolder helper, ReceivePersonInfo itemBean){
        // Only the name is bound; this adapter adds no click listeners to the row.
        helper.setText(R.id.tv_name, itemBean.getStudentName() + "家长");
    }
}
