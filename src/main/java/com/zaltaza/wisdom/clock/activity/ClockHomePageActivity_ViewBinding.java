/*
 * ButterKnife binding for ClockHomePageActivity. The constructor looks up 17 views in source and
 * assigns each to the activity field with the matching name. unbind nulls the same 17 fields and
 * drops the target. Lookups must run on the UI thread, after the layout holding these ids has been
 * inflated.
 */
package com.zaltaza.wisdom.clock.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

public class ClockHomePageActivity_ViewBinding<T extends ClockHomePageActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; its null state is how a repeated unbind is
     * detected.
     */
    protected T target;

    @UiThread
    public ClockHomePageActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the field when an id is
        // absent from source or the view's class does not match.
        target.customTitle = Utils.findRequiredViewAsType(source, R.id.customTitle, "field 'customTitle'", CustomPageTitleView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.imgNew = Utils.findRequiredViewAsType(source, R.id.imgNew, "field 'imgNew'", ImageView.class);
        target.dkHomeIcon1 = Utils.findRequiredViewAsType(source, R.id.dk_home_icon1, "field 'dkHomeIcon1'", ImageView.class);
        target.actvity1Title = Utils.findRequiredViewAsType(source, R.id.actvity1_title, "field 'actvity1Title'", TextView.class);
        target.actvity1Class = Utils.findRequiredViewAsType(source, R.id.actvity1_class, "field 'actvity1Class'", TextView.class);
        // img1, img2 and img3 are bound as RelativeLayout, matching the field types declared in
        // the activity.
        target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", RelativeLayout.class);
        target.dkHomeIcon2 = Utils.findRequiredViewAsType(source, R.id.dk_home_icon2, "field 'dkHomeIcon2'", ImageView.class);
        target.actvity2Title = Utils.findRequiredViewAsType(source, R.id.actvity2_title, "field 'actvity2Title'", TextView.class);
        target.actvity2Class = Utils.findRequiredViewAsType(source, R.id.actvity2_class, "field 'actvity2Class'", TextView.class);
        target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", RelativeLayout.class);
        target.dkHomeIcon3 = Utils.findRequiredViewAsType(source, R.id.dk_home_icon3, "field 'dkHomeIcon3'", ImageView.class);
        target.actvity3Title = Utils.findRequiredViewAsType(source, R.id.actvity3_title, "field 'actvity3Title'", TextView.class);
        target.actvity3Class = Utils.findRequiredViewAsType(source, R.id.actvity3_class, "field 'actvity3Class'", TextView.class);
        target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", RelativeLayout.class);
        target.imgHistory = Utils.findRequiredViewAsType(source, R.id.imgHistory, "field 'imgHistory'", ImageView.class);
        target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds the target already cleared and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Nulling the fields lets the activity drop its view references once unbound.
        target.customTitle = null;
        target.refreshLayout = null;
        target.imgNew = null;
        target.dkHomeIcon1 = null;
        target.actvity1Title = null;
        target.actvity1Class = null;
        target.img1 = null;
        target.dkHomeIcon2 = null;
        target.actvity2Title = null;
        target.actvity2Class = null;
        target.img2 = null;
        target.dkHomeIcon3 = null;
        target.actvity3Title = null;
        target.actvity3Class = null;
        target.img3 = null;
        target.imgHistory = null;
        target.rlContainer = null;

        // Cleared after the fields so the guard above can detect a later call.
        this.target = null;
    }
}
