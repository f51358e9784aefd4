/*
 * Wires the activity's three @BindView fields to views found by id in the source view, and clears
 * them again on unbind. findRequiredViewAsType looks up each id and casts the view to the field's
 * type. unbind nulls the fields and then the target, so a second call throws
 * IllegalStateException.
 */
package com.zaltaza.wisdom.homework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.wbl.wisdom.R;

public class ChooseCourseActivity_ViewBinding<T extends ChooseCourseActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ChooseCourseActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.fixedIndicatorView = Utils.findRequiredViewAsType(source, R.id.fixedIndicatorView, "field 'fixedIndicatorView'", FixedIndicatorView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.customTitle = Utils.findRequiredViewAsType(source, R.id.customTitle, "field 'customTitle'", CustomPageTitleView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind has run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.fixedIndicatorView = null;
        target.viewPager = null;
        target.customTitle = null;

        this.target = null;
    }
}
