/*
 * Binds the member RecyclerView and SwipeRefreshLayout of a TeacherMemberManageFragment by view id
 * from a root view, and clears them again on unbind. The constructor assigns the target's fields
 * directly, so those fields cannot be private.
 */
package com.zaltaza.wisdom.clock.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wbl.wisdom.R;

public class TeacherMemberManageFragment_ViewBinding<T extends TeacherMemberManageFragment> implements Unbinder {
    protected T target;

    @UiThread
    public TeacherMemberManageFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.rlMemberManage = Utils.findRequiredViewAsType(source, R.id.rl_memberManage, "field 'rlMemberManage'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlMemberManage = null;
        target.refreshLayout = null;
    }
}
