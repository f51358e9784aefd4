/*
 * Shows one notice's heading, creation time and content. initView reads the notice object and a
 * space type string from the launching intent. It then picks the heading from that type, formats
 * the notice's creation time as yyyy-MM-dd HH:mm:ss, and makes the title bar's left button close
 * the screen.
 */
package com.zaltaza.wisdom.social.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.zaltaza.wisdom.base.BaseCommonActivity;
import com.zaltaza.wisdom.social.model.SpaceNotice;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

public class SpaceNoticeDetailActivity extends BaseCommonActivity {
    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;

    /**
     * Both are set only from the intent extras "noticeEntity" and "spaceType", and they stay null
     * when there is no intent.
     */
    private SpaceNotice notice;
    private String spaceType;
    @Override
    public void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if(intent!=null){
            notice = intent.getParcelableExtra("noticeEntity");
            spaceType = intent.getStringExtra("spaceType");
        }
        setTitleByType(spaceType);
        CommonUtil.setTextViewData(tvContent,notice.getContent());
        CommonUtil.setTextViewData(tvTime, CommonUtil.long2date("yyyy-MM-dd HH:mm:ss",notice.getCreateTime()));
        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
    }

    /**
     * Maps the type codes "1" to "5" to fixed headings for the teaching group, grade, class, small
     * group and school notices; any other code leaves tvTitle as the layout set it.
     */
    private void setTitleByType(String type){
        switch (type){
            case "1":
                tvTitle.setText("教研组通知");
                break;
            case "2":
                tvTitle.setText("年级通知");
                break;
            case "3":
                tvTitle.setText("班级通知");
                break;
            case "4":
                tvTitle.setText("小组通知");
                break;
            case "5":
                tvTitle.setText("学校通知");
                break;
        }
    }
    @Override
    public int getLayoutRes() {
        return R.layout.activity_space_notice_detail;
    }
}
