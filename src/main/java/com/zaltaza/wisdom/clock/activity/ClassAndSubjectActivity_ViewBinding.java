/*
 * ButterKnife binding for ClassAndSubjectActivity. The constructor looks up four views in source
 * and writes them into the activity's fields. unbind nulls those fields and drops the target, so
 * any second call throws.
 */
package com.zaltaza.wisdom.clock.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.wbl.wisdom.R;

public class ClassAndSubjectActivity_ViewBinding<T extends ClassAndSubjectActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ClassAndSubjectActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, quoting the field text, when the id
        // is missing from source or the view has another type.
        target.fixedIndicatorView = Utils.findRequiredViewAsType(source, R.id.fixedIndicatorView, "field 'fixedIndicatorView'", FixedIndicatorView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.customTitle = Utils.findRequiredViewAsType(source, R.id.customTitle, "field 'customTitle'", CustomPageTitleView.class);
        target.btnClassAndSubjectConfirm = Utils.findRequiredViewAsType(source, R.id.btn_classAndSubject_confirm, "field 'btnClassAndSubjectConfirm'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind, so this marks a repeated call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.fixedIndicatorView = null;
        target.viewPager = null;
        target.customTitle = null;
        target.btnClassAndSubjectConfirm = null;

        // Cleared last, so the activity is no longer referenced from this binder.
        this.target = null;
    }
}
