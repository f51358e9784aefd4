/*
 * Fills the five view fields of a SpaceListActivity from its layout and clears them. The
 * constructor resolves each id under the source view with a class check. unbind nulls those fields
 * and the target, and a second call throws IllegalStateException.
 */
package com.zaltaza.wisdom.social.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

public class SpaceListActivity_ViewBinding<T extends SpaceListActivity> implements Unbinder {
    /**
     * Set by the constructor; null after unbind, which marks the bindings as cleared.
     */
    protected T target;

    @UiThread
    public SpaceListActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails if the id is absent or the view has another class, naming the field in
        // the message.
        target.llSection = Utils.findRequiredViewAsType(source, R.id.ll_section, "field 'llSection'", LinearLayout.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        target.tvSpaceType = Utils.findRequiredViewAsType(source, R.id.tv_space_type, "field 'tvSpaceType'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.customTitle = Utils.findRequiredViewAsType(source, R.id.customTitle, "field 'customTitle'", CustomPageTitleView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.llSection = null;
        target.llSearch = null;
        target.tvSpaceType = null;
        target.recyclerView = null;
        target.customTitle = null;

        this.target = null;
    }
}
