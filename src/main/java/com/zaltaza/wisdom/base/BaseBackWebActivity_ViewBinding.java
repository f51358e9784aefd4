/*
 * Binds the views of BaseBackWebActivity's layout to its fields and routes taps on back and finish
 * to onViewClicked; unbind reverses all of it. The constructor looks up each id in source, failing
 * if a required view is absent, and keeps the two clickable views so their listeners can be
 * removed later.
 */
package com.zaltaza.wisdom.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wbl.wisdom.R;

public class BaseBackWebActivity_ViewBinding<T extends BaseBackWebActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listeners it set.
     */
    private View viewIvBack;
    private View viewIvFinish;

    @UiThread
    public BaseBackWebActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description names the field and method, and appears in the exception thrown when the
        // id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mBackImageView' and method 'onViewClicked'");
        target.mBackImageView = Utils.castView(view, R.id.iv_back, "field 'mBackImageView'", ImageView.class);
        viewIvBack = view;
        // DebouncingOnClickListener drops further taps until the first has been handled, so a
        // rapid double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_finish, "field 'mFinishImageView' and method 'onViewClicked'");
        target.mFinishImageView = Utils.castView(view, R.id.iv_finish, "field 'mFinishImageView'", ImageView.class);
        viewIvFinish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Title and container get no listeners, so only their fields need clearing later.
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitleTextView'", TextView.class);
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.container, "field 'mLinearLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is cleared at the end and that marks the binding
        // as used.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBackImageView = null;
        target.mFinishImageView = null;
        target.mTitleTextView = null;
        target.mLinearLayout = null;

        // Removing the listeners keeps the views from calling back into a target whose fields are
        // already null.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvFinish.setOnClickListener(null);
        viewIvFinish = null;

        this.target = null;
    }
}
