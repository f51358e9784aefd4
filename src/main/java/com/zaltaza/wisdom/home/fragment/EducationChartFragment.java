/*
 * Shows the education decision chart page inside an embedded AgentWeb browser. initView picks a
 * URL template by product type, puts the stored user id into its single '%' slot and loads the
 * result into a web view that fills the bound container. So rlContainer must already be bound when
 * initView runs.
 */
package com.zaltaza.wisdom.home.fragment;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.zaltaza.wisdom.base.BaseCommonFragment;
import com.zaltaza.wisdom.network.AgentWebSettingsImpl;
import com.zaltaza.wisdom.utils.ProduceUtil;
import com.zaltaza.wisdom.utils.SPUtils;
import com.just.agentweb.AgentWeb;
import com.wbl.wisdom.R;

/**
 * 教育图数据表页面
 */

public class EducationChartFragment extends BaseCommonFragment {

    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;

    private String url;

    @Override
    protected void initView() {
        // Only the product type "ycedu" selects the first host. Any other type, null included,
        // falls to the second, because equals is called on the literal.
        if ("ycedu".equals(ProduceUtil.getType())) {
            url = "http://m.portal-one.example/statiscal/nativeapp/user/%?tenant=002&redirect_uri=http://m.portal-one.example/statiscal/homePage/index.html";
        } else {
            url = "http://m.portal-two.example/statiscal/nativeapp/user/%?tenant=002&redirect_uri=http://m.portal-two.example/statiscal/homePage/index.html";
        }

        // The -1, -1 layout params are MATCH_PARENT in both directions, so the web view fills
        // rlContainer.
        AgentWeb.with(this)
                .setAgentWebParent(rlContainer, new LinearLayout.LayoutParams(-1, -1))
                .closeDefaultIndicator()
                .setAgentWebWebSettings(new AgentWebSettingsImpl())
                .setSecurityType(AgentWeb.SecurityType.strict)
                .createAgentWeb()
                .go(url.replace("%", (CharSequence) SPUtils.get(mContext, "userId", "")));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_education_chart;
    }

    @Override
    protected void managerArguments() {

    }
}
