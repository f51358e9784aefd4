/*
 * Binds each item of a job being composed (SaveTaskInfo.JobListBean) to a draft row with order
 * number, content and an attachment marker. Delete and edit taps go to the adapter's item-child
 * click listener.
 */
package com.zaltaza.wisdom.homework.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.homework.model.SaveTaskInfo;
import com.wbl.wisdom.R;

import java.util.List;

public class DraftForNewJobAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindDraftItem(helper, (SaveTaskInfo.JobListBean) item);
    }

    public DraftForNewJobAdapter(@Nullable List data) {
        super(R.layout.item_draftactivity, data);
    }

    protected void bindDraftItem(BaseViewHolder helper, SaveTaskInfo.JobListBean draft) {
        // The suffix "、" is appended, so order number 5 shows as "5、". Content is set with no
        // empty check.
        helper.setText(R.id.homwWork_draft_orderNum, draft.getOrderNum() + "、");
        helper.setText(R.id.homwWork_draft_title, draft.getContent());
        helper.addOnClickListener(R.id.homwWork_draft_delete); // 这里设置要监听的view的id
        helper.addOnClickListener(R.id.homwWork_draft_edit); // 这里设置要监听的view的id

        // A null or empty list hides the marker with GONE. Both branches set visibility, so a
        // recycled row is always reset.
        if (draft.getJobAccessoryList() != null && draft.getJobAccessoryList().size() > 0) {
            helper.getView(R.id.homwWork_draft_img).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.homwWork_draft_img).setVisibility(View.GONE);
        }
    }
}
