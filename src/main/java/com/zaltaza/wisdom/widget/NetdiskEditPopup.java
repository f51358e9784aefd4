/*
 * Full-width bottom bar of file actions for the cloud drive. Download, delete, rename and publish
 * all report to the one listener passed to the constructor, which tells them apart by view. The
 * window is not focusable, so the screen beneath keeps key focus while the bar is shown. The bar
 * animates in with the bottom-show style.
 */
package com.zaltaza.wisdom.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wbl.wisdom.R;

/**
 * 云盘 下载 删除 重命名 发布
 * */
public class NetdiskEditPopup extends PopupWindow {

    private TextView downloadView,deleteView, renameView, publishView;
    private View contentView;

    public NetdiskEditPopup(Context context, View.OnClickListener listener) {
        super(context);
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_netdisk_edit_bottom, null);
        initViews( listener);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(false);

        setAnimationStyle(R.style.window_show_bottom);
    }

    /**
     * All four views share one listener, so the caller has to branch on the id of the clicked
     * view. A new action must be looked up here and wired the same way.
     */
    private void initViews(View.OnClickListener listener) {
        downloadView = (TextView) contentView.findViewById(R.id.tv_window_edit_downLoad);
        deleteView = (TextView) contentView.findViewById(R.id.tv_window_edit_delete);
        renameView = (TextView) contentView.findViewById(R.id.tv_window_edit_reName);
        publishView= (TextView) contentView.findViewById(R.id.tv_window_edit_publish);

        downloadView.setOnClickListener(listener);
        deleteView.setOnClickListener(listener);
        renameView.setOnClickListener(listener);
        publishView.setOnClickListener(listener);
    }
}
