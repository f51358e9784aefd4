/*
 * Wires SettingActivity to its layout. Each bound field is looked up in the source view and cast
 * to its declared type. The four clickable rows also get a listener that forwards clicks to
 * onViewClicked. Those rows are kept in fields so unbind can detach their listeners. Construction
 * runs on the UI thread, and unbind may run only once; after it the activity's bound fields are
 * null.
 */
package com.zaltaza.wisdom.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
    /**
     * Set to null by unbind, which uses that null as the already-cleared marker.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the listener set on this row; the other three view fields
     * serve the same purpose.
     */
    private View viewAboutPlat;
    private View viewSuggest;
    private View viewClearCache;
    private View viewExitLogin;

    @UiThread
    public SettingActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout, and the description names
        // the field and method that needed it.
        view = Utils.findRequiredView(source, R.id.ll_aboutPlat, "field 'llAboutPlat' and method 'onViewClicked'");
        target.llAboutPlat = Utils.castView(view, R.id.ll_aboutPlat, "field 'llAboutPlat'", LinearLayout.class);
        viewAboutPlat = view;
        // DebouncingOnClickListener drops a click that follows another too quickly, so a rapid
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_suggest, "field 'llSuggest' and method 'onViewClicked'");
        target.llSuggest = Utils.castView(view, R.id.ll_suggest, "field 'llSuggest'", LinearLayout.class);
        viewSuggest = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_clearCache, "field 'llClearCache' and method 'onViewClicked'");
        target.llClearCache = Utils.castView(view, R.id.ll_clearCache, "field 'llClearCache'", LinearLayout.class);
        viewClearCache = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without click handling use findRequiredViewAsType, which finds and casts in one
        // step.
        target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cacheSize, "field 'tvCacheSize'", TextView.class);
        target.customTitle = Utils.findRequiredViewAsType(source, R.id.customTitle, "field 'customTitle'", CustomPageTitleView.class);
        view = Utils.findRequiredView(source, R.id.ll_exitLogin, "field 'llExitLogiun' and method 'onViewClicked'");
        target.llExitLogiun = Utils.castView(view, R.id.ll_exitLogin, "field 'llExitLogiun'", LinearLayout.class);
        viewExitLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails fast instead of running on cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.llAboutPlat = null;
        target.llSuggest = null;
        target.llClearCache = null;
        target.tvCacheSize = null;
        target.customTitle = null;
        target.llExitLogiun = null;

        // Listeners are removed so these views no longer reach the activity through the forwarding
        // listeners.
        viewAboutPlat.setOnClickListener(null);
        viewAboutPlat = null;
        viewSuggest.setOnClickListener(null);
        viewSuggest = null;
        viewClearCache.setOnClickListener(null);
        viewClearCache = null;
        viewExitLogin.setOnClickListener(null);
        viewExitLogin = null;

        this.target = null;
    }
}
