/*
 * Connects the @BindView fields of ReleaseTaskActivity to views in its layout and clears them
 * again. The constructor looks up each id under the given source view and casts it, passing the
 * field name for the error raised when a view is missing or of another type. unbind nulls the same
 * seven fields and then drops the target, so a second unbind call throws.
 */
package com.zaltaza.wisdom.homework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wbl.wisdom.R;

public class ReleaseTaskActivity_ViewBinding<T extends ReleaseTaskActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ReleaseTaskActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails at once instead of leaving a field null, so the activity can use these
        // views without null checks.
        target.homeWorkReleaseTask = Utils.findRequiredViewAsType(source, R.id.homeWork_releaseTask, "field 'homeWorkReleaseTask'", RecyclerView.class);
        target.homeWorkReleaseTaskRefreshLayout = Utils.findRequiredViewAsType(source, R.id.homeWork_releaseTask_refreshLayout, "field 'homeWorkReleaseTaskRefreshLayout'", SwipeRefreshLayout.class);
        target.homeWorkReleaseTaskBack = Utils.findRequiredViewAsType(source, R.id.homeWork_releaseTask_back, "field 'homeWorkReleaseTaskBack'", LinearLayout.class);
        target.homeWorkReleaseTaskClass = Utils.findRequiredViewAsType(source, R.id.homeWork_releaseTask_class, "field 'homeWorkReleaseTaskClass'", LinearLayout.class);
        target.homeWorkReleaseTaskTxtCLass = Utils.findRequiredViewAsType(source, R.id.homeWork_releaseTask_txtCLass, "field 'homeWorkReleaseTaskTxtCLass'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.homeWorkReleaseTask = null;
        target.homeWorkReleaseTaskRefreshLayout = null;
        target.homeWorkReleaseTaskBack = null;
        target.homeWorkReleaseTaskClass = null;
        target.homeWorkReleaseTaskTxtCLass = null;
        target.tvTitle = null;
        target.ivRight = null;

        this.target = null;
    }
}
