/*
 * Connects the views of a ContactFollowActivity layout to the activity's fields and sends taps on
 * the back area and the edit button to the activity's onViewClicked. The constructor looks up each
 * view in source and fails if a required id is missing or has the wrong type. It keeps the two
 * clickable views so their listeners can be removed later. unbind undoes all of this and can run
 * only once, because it nulls target.
 */
package com.zaltaza.wisdom.social.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.wbl.wisdom.R;

public class ContactFollowActivity_ViewBinding<T extends ContactFollowActivity> implements Unbinder {
    protected T target;

    /**
     * Held here as well as in target.rlBack, because unbind nulls the activity field before it
     * clears this view's listener.
     */
    private View rlBackView;

    private View btnEditView;

    @UiThread
    public ContactFollowActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View rlBack;
        rlBack = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
        target.rlBack = Utils.castView(rlBack, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        this.rlBackView = rlBack;
        // Both listeners call the same onViewClicked, so the activity tells the back area and the
        // edit button apart by the view it receives.
        rlBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.fixedIndicatorView = Utils.findRequiredViewAsType(source, R.id.fixedIndicatorView, "field 'fixedIndicatorView'", FixedIndicatorView.class);

        View btnEdit;
        btnEdit = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'onViewClicked'");
        target.btnEdit = Utils.castView(btnEdit, R.id.btn_edit, "field 'btnEdit'", Button.class);
        this.btnEditView = btnEdit;
        btnEdit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlBack = null;
        target.fixedIndicatorView = null;
        target.btnEdit = null;
        target.viewPager = null;

        this.rlBackView.setOnClickListener(null);
        this.rlBackView = null;

        this.btnEditView.setOnClickListener(null);
        this.btnEditView = null;

        this.target = null;
    }
}
