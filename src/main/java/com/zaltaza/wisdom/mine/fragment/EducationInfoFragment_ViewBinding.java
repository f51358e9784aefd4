/*
 * Binds EducationInfoFragment's single RecyclerView field to the view with id recyclerView and
 * clears it on unbind. findRequiredViewAsType throws if that view is missing or of another type.
 */
package com.zaltaza.wisdom.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wbl.wisdom.R;

public class EducationInfoFragment_ViewBinding<T extends EducationInfoFragment> implements Unbinder {

    protected T target;

    @UiThread
    public EducationInfoFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source,R.id.recyclerView,"field \'recyclerView\'",RecyclerView.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;

        this.target = null;

    }
}
