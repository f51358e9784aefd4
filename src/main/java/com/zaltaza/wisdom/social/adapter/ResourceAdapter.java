/*
 * Lists files held in cloud storage, each row showing the file name, its creation time as a date
 * string and an icon picked from the file suffix by TypeBySuffix.
 */
package com.zaltaza.wisdom.social.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.social.model.ResourceInfo;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.zaltaza.wisdom.utils.TypeBySuffix;
import com.wbl.wisdom.R;

import java.util.List;

/**
 * 云盘资料列表
 */

public class ResourceAdapter extends BaseQuickAdapter{

    public ResourceAdapter(@Nullable List data) {
        super(R.layout.item_netdisk_source, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be ResourceInfo objects; the cast has no check.
        bindItem(helper, (ResourceInfo) item);
    }

    /**
     * 绑定条目
     */
    protected void bindItem(BaseViewHolder helper, ResourceInfo info) {
        //标题，时间
        helper.setText(R.id.tv_fileTitle, info.getName())
        .setText(R.id.tv_fileUpdateDate, CommonUtil.long2date("yyyy-MM-dd HH:mm:ss", info.getCreateTime()));

        //文件类型
        String type = info.getSuffix();//文件类型
        // The icon is chosen from the suffix alone, so a missing or unknown suffix is left to
        // TypeBySuffix to handle.
        ImageView image = (ImageView) helper.getView(R.id.iv_fileType);
        TypeBySuffix.setFileType(image, type);
    }

}
