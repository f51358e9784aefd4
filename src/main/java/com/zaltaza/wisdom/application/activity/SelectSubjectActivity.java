/*
 * Shows the courses handed in through the launching intent's "courseList" extra as a vertical
 * list, and reacts to a tap on one of them. A course with no URL, or one not marked as paid, only
 * gets a toast. Otherwise a centered popup is shown, and tapping it opens PreviewAcademicActivity
 * with that course's URL. The popup is built once and reused, so the URL of the latest tap is kept
 * in a field that the popup's single click listener reads. Back first closes an open popup before
 * it leaves the screen.
 */
package com.zaltaza.wisdom.application.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.application.adapter.SelectSubjectAdapter;
import com.zaltaza.wisdom.application.model.CouseListBean;
import com.zaltaza.wisdom.base.BaseCommonActivity;
import com.zaltaza.wisdom.utils.WindowUtils;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

import java.util.List;

/**
 * 选择科目
 */

public class SelectSubjectActivity extends BaseCommonActivity {

    /**
     * Assigned directly by SelectSubjectActivity_ViewBinding, so these fields cannot be private.
     */
    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private SelectSubjectAdapter adapter;
    /**
     * The adapter is built from this same list, so an adapter position indexes straight into it.
     */
    private List<CouseListBean> courseList;

    private PopupWindow popupWindow;
    // url of the subject whose popup is currently shown; the popup is reused
    private String previewUrl;

    /**
     * setupRecycler must run before bindListeners, because the item click listener is attached to
     * the adapter that setupRecycler creates.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            courseList = intent.getParcelableArrayListExtra("courseList");
            setupRecycler();
        }
        bindListeners();
    }

    private void bindListeners() {
        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                onBackPressed();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the activity's list rather than the adapter passed in; both refer to
                // the list given to SelectSubjectAdapter.
                CouseListBean courseListBean = SelectSubjectActivity.this.courseList.get(position);
                // The empty-URL check runs first, so a course with no URL reports "not generated"
                // even when it is unpaid.
                if (TextUtils.isEmpty(courseListBean.getUrl())) {
                    ToastUtils.show("该指南还未生成！");
                    return;
                }
                // Only an isPay value of exactly 1 opens the preview; any other value, such as 0,
                // shows the no-permission toast.
                if (1 == courseListBean.getIsPay()) {
                    showPreviewPopup(courseListBean.getUrl());
                } else {
                    ToastUtils.show("暂无权限查看提分指南！");
                }
            }
        });
    }

    /**
     * Creates the popup on the first call only; later calls reuse it and just update the URL and
     * show it again.
     */
    private void showPreviewPopup(final String url) {
        // Must be set before the popup is shown: the click listener made on the first call reads
        // this field. If A is tapped and then B, a tap on the popup opens B.
        previewUrl = url;
        if (popupWindow == null) {
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_window_app_academic, null);
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    Intent intent = new Intent(mContext, PreviewAcademicActivity.class);
                    intent.putExtra("url", previewUrl);
                    startActivity(intent);
                }
            });
        }
        // A transparent background with focus turned off lets touches outside the popup reach the
        // screen underneath.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setFocusable(false);
        // Anchored to the recycler view only to reach its window; the popup is centered with no
        // offset.
        popupWindow.showAtLocation(recyclerView, Gravity.CENTER, 0, 0);
        // Dims the window to 0.8 while the popup is open; the dismiss listener below sets it back
        // to 1.
        WindowUtils.setWindowDark(mContext, popupWindow, 0.8f);
        // Set again on every show, replacing the previous listener, so each dismissal restores
        // full brightness.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowUtils.setWindowDark(mContext, popupWindow, 1);
            }
        });

    }

    private void setupRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new SelectSubjectAdapter(courseList);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The first back press only dismisses an open popup, which also restores the brightness
     * through its dismiss listener. A later press leaves the activity.
     */
    @Override
    public void onBackPressed() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_app_select_subject;
    }
}
