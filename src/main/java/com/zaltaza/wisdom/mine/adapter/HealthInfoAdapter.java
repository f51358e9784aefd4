/*
 * Fills item_health_info rows from HealthInfo items, putting the creation time, year and name into
 * three text views through CommonUtil.setTextViewData.
 */
package com.zaltaza.wisdom.mine.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.mine.model.HealthInfo;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.wbl.wisdom.R;

import java.util.List;

public class HealthInfoAdapter extends BaseQuickAdapter {

    public HealthInfoAdapter(@Nullable List<HealthInfo> data) {
        super(R.layout.item_health_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        HealthInfo healthInfo = (HealthInfo) item;
        // The cast assumes the list only holds HealthInfo objects, matching the constructor's
        // parameter type.
        bindItem(helper, healthInfo);
    }

    protected void bindItem(BaseViewHolder helper, HealthInfo healthInfo) {
        TextView tv_date = helper.getView(R.id.tv_date);
        TextView tv_period = helper.getView(R.id.tv_period);
        TextView tv_name = helper.getView(R.id.tv_name);

        CommonUtil.setTextViewData(tv_date, healthInfo.getCreateTime());
        // The year value goes into the view with the id tv_period.
        CommonUtil.setTextViewData(tv_period, healthInfo.getYear());
        CommonUtil.setTextViewData(tv_name, healthInfo.getName());
    }
}
