/*
 * Binds ClassDynamicPraiseFragment's recyclerView field to the RecyclerView with id recyclerView
 * found under a root view, and nulls that field and the target on unbind.
 */
package com.zaltaza.wisdom.zone.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wbl.wisdom.R;

public class ClassDynamicPraiseFragment_ViewBinding<T extends ClassDynamicPraiseFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ClassDynamicPraiseFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Throws from Butter Knife when the id is absent or the view has another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, since target is null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;

        this.target = null;
    }
}
