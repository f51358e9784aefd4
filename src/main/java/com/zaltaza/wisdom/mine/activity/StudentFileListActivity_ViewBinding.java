/*
 * Binds StudentFileListActivity's title bar and list by id, casting each to its field type, and
 * clears both fields on unbind; a second unbind throws IllegalStateException.
 */
package com.zaltaza.wisdom.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

public class StudentFileListActivity_ViewBinding<T extends StudentFileListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public StudentFileListActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.customTitle = Utils.findRequiredViewAsType(source, R.id.customTitle, "field 'customTitle'", CustomPageTitleView.class);
        // A missing id makes construction throw, with the field named in the message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.customTitle = null;
        target.recyclerView = null;

        this.target = null;
    }
}
