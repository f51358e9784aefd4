/*
 * Menu screen with two entries, each opening QuestionnaireDetailActivity with a survey address and
 * a display name in the intent extras. The back arrow in the title only finishes this screen.
 */
package com.zaltaza.wisdom.resource.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltaza.wisdom.base.BaseCommonActivity;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

public class QuestionnaireActivity extends BaseCommonActivity {

    @BindView(R.id.customTitle)
    CustomPageTitleView customPageTitleView;

    @Override
    public void initView(Bundle savedInstanceState) {

        customPageTitleView.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_questionnaire;
    }

    /**
     * The intent is built before the switch so each case only adds extras; an id outside the two
     * cases would start the detail screen without url or name.
     */
    @OnClick({R.id.ll_teacher, R.id.ll_parent})
    public void onViewClicked(View view) {
        Intent intent = new Intent(mContext, QuestionnaireDetailActivity.class);
        switch (view.getId()) {
            case R.id.ll_teacher:
                // The keys "url" and "NAME" are the ones QuestionnaireDetailActivity reads, and
                // the name becomes its page title.
                intent.putExtra("url", "https://www.wjx.cn/jq/20410379.aspx");//教师问卷调查
                intent.putExtra("NAME", "教师");
                break;
            case R.id.ll_parent:
                intent.putExtra("url", "https://www.wjx.cn/jq/20410641.aspx");//家长问卷调查
                intent.putExtra("NAME", "家长");
                break;
        }
        startActivity(intent);
    }
}
