/*
 * Connects a SpaceDetailActivity's annotated view fields to the views in its layout and clears
 * them again. The constructor looks up each id under the source view and checks its class. unbind
 * nulls every field and then the stored target, so a second unbind throws IllegalStateException.
 */
package com.zaltaza.wisdom.social.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.wbl.wisdom.R;

public class SpaceDetailActivity_ViewBinding<T extends SpaceDetailActivity> implements Unbinder {
    /**
     * The activity whose fields are filled. It becomes null after unbind, which is how a repeated
     * unbind is detected.
     */
    protected T target;

    @UiThread
    public SpaceDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing from the layout or the view has another class;
        // the quoted field name goes into that error message.
        target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
        target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        target.ivSpaceLogo = Utils.findRequiredViewAsType(source, R.id.iv_space_logo, "field 'ivSpaceLogo'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_member_count, "field 'tvMemberCount'", TextView.class);
        target.tvManager = Utils.findRequiredViewAsType(source, R.id.tv_manager, "field 'tvManager'", TextView.class);
        target.fixedIndicatorView = Utils.findRequiredViewAsType(source, R.id.fixedIndicatorView, "field 'fixedIndicatorView'", FixedIndicatorView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.rlPublish = Utils.findRequiredViewAsType(source, R.id.rl_publish, "field 'rlPublish'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Dropping the view references after unbind.
        target.rlContainer = null;
        target.rlBack = null;
        target.ivSpaceLogo = null;
        target.tvName = null;
        target.tvMemberCount = null;
        target.tvManager = null;
        target.fixedIndicatorView = null;
        target.viewPager = null;
        target.rlPublish = null;

        this.target = null;
    }
}
