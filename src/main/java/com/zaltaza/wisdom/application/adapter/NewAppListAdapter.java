/*
 * Flat, unsectioned app grid whose rows take a fixed height of window width / 3.54, computed once
 * in the constructor. Each bind resizes the row, toggles the divider by column, and loads the
 * app's name and image with Glide.
 */
package com.zaltaza.wisdom.application.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.resource.model.QuickApps;
import com.zaltaza.wisdom.utils.PixelUtil;
import com.wbl.wisdom.R;

import java.util.List;

/** 微应用列表Adapter 不分组*/
public class NewAppListAdapter extends BaseQuickAdapter<QuickApps, BaseViewHolder>{
    private int itemHeight;

    public NewAppListAdapter(@Nullable List<QuickApps> data) {
        super(R.layout.item_app, data);
        itemHeight = (int) (PixelUtil.getWindowWidth() / 3.54);
    }
    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, QuickApps item) {
        bindItem(helper,item);
    }

    protected void bindItem(BaseViewHolder helper, QuickApps item) {
        RelativeLayout rl_root = helper.getView(R.id.rl_root);
        ViewGroup.LayoutParams layoutParams = rl_root.getLayoutParams();
        layoutParams.height = itemHeight;
        rl_root.setLayoutParams(layoutParams);

        // 每行第三个不显示分隔线
        if(2 == helper.getLayoutPosition() % 3){
            helper.setVisible(R.id.view_line,false);
        }else{
            helper.setVisible(R.id.view_line,true);
        }

        QuickApps app = item;
        helper.setText(R.id.tv_appType, app.getName());
        ImageView iv = (ImageView) helper.getView(R.id.iv_appType);
        Glide.with(mContext).load(app.getImg()).into(iv);

    }

}
