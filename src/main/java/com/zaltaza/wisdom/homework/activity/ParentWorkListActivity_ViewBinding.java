/*
 * Binds ParentWorkListActivity's title, tips banner, close icon, refresh layout and list from
 * source into the activity's fields. Clicks on the close icon go to onViewClicked through a
 * debouncing listener. unbind nulls those fields, detaches that listener and clears target, and
 * calling it again throws.
 */
package com.zaltaza.wisdom.homework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

public class ParentWorkListActivity_ViewBinding<T extends ParentWorkListActivity> implements Unbinder {
    protected T target;
    /**
     * Kept so unbind can detach the close icon's listener after the activity's field is cleared.
     */
    private View tipsCloseView;

    @UiThread
    public ParentWorkListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.customTitle = Utils.findRequiredViewAsType(source, R.id.customTitle, "field 'customTitle'", CustomPageTitleView.class);
        target.rlTips = Utils.findRequiredViewAsType(source, R.id.rl_tips, "field 'rlTips'", RelativeLayout.class);
        // The untyped view is fetched once, then cast into the field, kept, and given the
        // listener.
        View view = Utils.findRequiredView(source, R.id.iv_tipsClose, "field 'ivTipsClose' and method 'onViewClicked'");
        target.ivTipsClose = Utils.castView(view, R.id.iv_tipsClose, "field 'ivTipsClose'", ImageView.class);
        tipsCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View datum) {
                // onViewClicked switches on the view id, and iv_tipsClose is its only case.
                target.onViewClicked(datum);
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind, so a repeat call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.customTitle = null;
        target.rlTips = null;
        target.ivTipsClose = null;
        target.refreshLayout = null;
        target.recyclerView = null;

        tipsCloseView.setOnClickListener(null);
        tipsCloseView = null;

        this.target = null;
    }
}
