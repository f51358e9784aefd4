/*
 * Binds SuggestActivity's title bar, description field, counter and phone field by id, each cast
 * to its field type, with no click handlers. unbind nulls the four fields and throws
 * IllegalStateException if the bindings were already cleared.
 */
package com.zaltaza.wisdom.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

public class SuggestActivity_ViewBinding<T extends SuggestActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SuggestActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the layout.
        target.customTitle = Utils.findRequiredViewAsType(source, R.id.customTitle, "field 'customTitle'", CustomPageTitleView.class);
        target.etSuggest = Utils.findRequiredViewAsType(source, R.id.et_suggest, "field 'etSuggest'", EditText.class);
        target.tvNumCount = Utils.findRequiredViewAsType(source, R.id.tv_numCount, "field 'tvNumCount'", TextView.class);
        target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phoneNum, "field 'etPhoneNum'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.customTitle = null;
        target.etSuggest = null;
        target.tvNumCount = null;
        target.etPhoneNum = null;

        this.target = null;
    }
}
