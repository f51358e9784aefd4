/*
 * Renders resource rows with a title, a file-type icon, a collect icon and a summary line of
 * views, downloads and publish time. Taps on the collect and download controls go to the two
 * listeners given to the constructor, along with the row's layout position at bind time.
 */
package com.zaltaza.wisdom.social.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltaza.wisdom.resource.model.NewResource;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.zaltaza.wisdom.utils.ResourceImgUtil;
import com.wbl.wisdom.R;

import java.util.List;

public class ContactResourceAdapter extends BaseQuickAdapter<NewResource, BaseViewHolder> {

    /**
     * Either listener may be null; the matching clicks are then ignored.
     */
    private OnCollectClickListener collectListener;
    private OnDownloadClickListener downloadListener;

    @Override
    protected void convert(BaseViewHolder helper, NewResource item) {
        convertResource(helper, item);
    }

    public ContactResourceAdapter(@Nullable List<NewResource> data,
                                  OnCollectClickListener cListener,
                                  OnDownloadClickListener dListener) {
        super(R.layout.item_contact_resource, data);
        collectListener = cListener;
        downloadListener = dListener;
    }

    protected void convertResource(BaseViewHolder helper, NewResource item) {
        helper.setText(R.id.tv_fileTitle, item.getName());
        TextView tvInfo = helper.getView(R.id.tv_info);
        final ImageButton ibSelect = helper.getView(R.id.ib_selected);
        ImageView ivDown = helper.getView(R.id.iv_downLoad);
        StringBuffer sb = new StringBuffer();
        // Concatenation turns any value, even null, into non-empty text, so the isEmpty checks
        // below always pass and both counts are appended.
        String mCheckCount = item.getBrowseCount() + "";
        String mDownLoadCount = item.getDownloadCount() + "";
        // createTime must be a decimal number string, or parseLong throws NumberFormatException
        // and the row cannot bind.
        long mCreatTime = Long.parseLong(item.getCreateTime());


        if (!TextUtils.isEmpty(mCheckCount)) {
            sb.append(mCheckCount + "个浏览" + "\t\t");
        }

        if (!TextUtils.isEmpty(mDownLoadCount)) {
            sb.append(mDownLoadCount + "个下载" + "\t\t");
        }
        if (!TextUtils.isEmpty(String.valueOf(mCreatTime))) {
            // Example: 12 views and 3 downloads give "12个浏览\t\t3个下载\t\t发布于" followed by the
            // formatted time.
            sb.append("发布于" + CommonUtil.long2date("yyyy-MM-dd HH:mm:ss", mCreatTime));
        }
        tvInfo.setText(sb.toString());
        String suffix = item.getSuffix();
        String type = item.getSuffixType();

        ImageView ivType = helper.getView(R.id.iv_fileType);
        ResourceImgUtil.loadResourceImg(ivType, type, suffix);
        String isCollect = item.getIsCollect() + "";
        String mId = item.getId() + "";
        // Both click handlers report this position, captured at bind time.
        final int p = helper.getLayoutPosition();


        // "0" shows the unselected collect icon and "1" the selected one; any other value leaves
        // whatever image the recycled view already had.
        if ("0".equals(isCollect)) {
            ibSelect.setImageResource(R.mipmap.zy_icon_sc_n);
        } else if ("1".equals(isCollect)) {
            ibSelect.setImageResource(R.mipmap.zy_icon_sc_s);
        }

        ibSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (collectListener != null) {
                    collectListener.onCollectClick(ibSelect, p);
                }

            }
        });
        ivDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (downloadListener != null) {
                    downloadListener.onDownloadClick(p);
                }
            }
        });
    }

    /**
     * 下载监听
     */
    public interface OnDownloadClickListener {
        /**
         * Receives the layout position of the row whose download icon was tapped.
         */
        void onDownloadClick(int position);
    }

    /**
     * 收藏监听
     */
    public interface OnCollectClickListener {
        /**
         * Receives the tapped collect button and the row position.
         */
        void onCollectClick(ImageButton view, int position);
    }

}
