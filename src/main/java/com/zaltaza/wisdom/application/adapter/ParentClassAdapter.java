/*
 * Binds one training class row: title, start date, signed-up count, a percentage, a progress bar
 * width and a status image. The signed count is total minus remaining places. It feeds both the
 * percentage text and the bar width, and each guards against a zero total.
 */
package com.zaltaza.wisdom.application.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.application.model.ParentClassEntity;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.zaltaza.wisdom.utils.PixelUtil;
import com.wbl.wisdom.R;

import java.util.List;

/** 家长学校 培训班列表 */
public class ParentClassAdapter extends BaseQuickAdapter<ParentClassEntity.RowsBean, BaseViewHolder>{

    public ParentClassAdapter(@Nullable List<ParentClassEntity.RowsBean> data) {
        super(R.layout.item_parent_class,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ParentClassEntity.RowsBean item) {
        bindItem(helper,item);
    }

    protected void bindItem(BaseViewHolder holder, ParentClassEntity.RowsBean item) {
        String openTime = CommonUtil.long2date("MM月dd日", item.getAttendClassBeginTime());
        int surplus = item.getPersonSurplusNum();
        int total = item.getPersonTotalNum();
        // Places taken: a total of 40 with 10 remaining gives 30.
        int yetNum = total-surplus;
        int distributeMode = item.getDistributeMode();

        // A distributeMode of 1 labels the count by grade, and any other value by class. The
        // percentage multiplies by 100 before integer division, so 30 of 40 gives 75% and 1 of 3
        // gives 33%.
        holder.setText(R.id.tv_title,item.getClassName())
                .setText(R.id.tv_info,openTime+"开课")
                .setText(R.id.tv_signed,(1 == distributeMode ? "年级" :"班级")+"已报名"+yetNum+"人")
                .setText(R.id.tv_progress,(total == 0 ? 0 : yetNum*100/total)+"%");

        // 报名时间
        long signStartTime = item.getSignBeginDate();
        long signEndTime = item.getSignEndTime();
        String startTime = CommonUtil.long2date("MM月dd日 HH:mm",signStartTime);
        String endTime = CommonUtil.long2date("MM月dd日 HH:mm",signEndTime);
        holder.setText(R.id.tv_startTime,"报名开始 "+startTime);
        holder.setText(R.id.tv_endTime,"报名结束 " +endTime);

        // 进度背景
        TextView tv_progressBg = (TextView) holder.getView(R.id.tv_progressBg);
        ViewGroup.LayoutParams layoutParams = tv_progressBg.getLayoutParams();
        // Scales a 135 dp track by the taken ratio. With 135 dp at 405 px, 30 of 40 gives
        // 405*30/40 = 303 px after integer division. A zero total gives a zero-width bar.
        layoutParams.width = total == 0 ? 0 : PixelUtil.dp2px(135)*yetNum/total;
        tv_progressBg.setLayoutParams(layoutParams);

        // 状态
        int status = item.getTrainStatus();

        ImageView iv_status = (ImageView) holder.getView(R.id.iv_state);
        // Statuses 1 to 7 each select an image; any other value sets none, so the view keeps
        // whatever it already shows.
        switch (status){
            case 1: // 即将开始
                iv_status.setImageResource(R.mipmap.jijiangkaishi);
                break;
            case 2: // 立即报名
                iv_status.setImageResource(R.mipmap.lijibaoming);
                break;
            case 3: // 名额已满
                iv_status.setImageResource(R.mipmap.mingeyiman);
                break;
            case 4: // 已报名
                iv_status.setImageResource(R.mipmap.yibaoming);
                break;
            case 5: // 报名结束
                iv_status.setImageResource(R.mipmap.baomingjieshu);
                break;
            case 6: // 已开课
                iv_status.setImageResource(R.mipmap.yikaike);
                break;
            case 7: // 已结束
                iv_status.setImageResource(R.mipmap.yijieshu);
                break;
            default:
                break;
        }
    }
}
