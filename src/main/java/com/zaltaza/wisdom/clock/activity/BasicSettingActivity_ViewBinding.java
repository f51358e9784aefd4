/*
 * Fills and clears the views that BasicSettingActivity declares with @BindView. The constructor
 * looks each one up by id in the source view and casts it to the field's type. The quoted field
 * name goes into the error that Butter Knife raises when a required view is absent or of another
 * type. unbind sets every one of those fields back to null and then drops the target, so a second
 * call fails.
 */
package com.zaltaza.wisdom.clock.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

public class BasicSettingActivity_ViewBinding<T extends BasicSettingActivity> implements Unbinder {
    protected T target;

    @UiThread
    public BasicSettingActivity_ViewBinding(T target, View source) {
        this.target = target;

        // All thirteen fields are assigned before the constructor returns; a failing lookup stops
        // it partway.
        target.customTitle = Utils.findRequiredViewAsType(source, R.id.customTitle, "field 'customTitle'", CustomPageTitleView.class);
        target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", RelativeLayout.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RelativeLayout.class);
        target.basicSetImg = Utils.findRequiredViewAsType(source, R.id.basicSet_img, "field 'basicSetImg'", ImageView.class);
        target.basicSetActivityName = Utils.findRequiredViewAsType(source, R.id.basicSet_activityName, "field 'basicSetActivityName'", EditText.class);
        target.basicSetActivityTime = Utils.findRequiredViewAsType(source, R.id.basicSet_activityTime, "field 'basicSetActivityTime'", TextView.class);
        target.basicSetActivityNumber = Utils.findRequiredViewAsType(source, R.id.basicSet_activityNumber, "field 'basicSetActivityNumber'", TextView.class);
        target.basicSetClass = Utils.findRequiredViewAsType(source, R.id.basicSet_class, "field 'basicSetClass'", TextView.class);
        target.basicSetName = Utils.findRequiredViewAsType(source, R.id.basicSet_name, "field 'basicSetName'", TextView.class);
        target.basicSetType = Utils.findRequiredViewAsType(source, R.id.basicSet_type, "field 'basicSetType'", TextView.class);
        target.basicSetSubject = Utils.findRequiredViewAsType(source, R.id.basicSet_subject, "field 'basicSetSubject'", TextView.class);
        target.rlImg = Utils.findRequiredViewAsType(source, R.id.rl_img, "field 'rlImg'", RelativeLayout.class);
        target.basicSetContent = Utils.findRequiredViewAsType(source, R.id.basicSet_content, "field 'basicSetContent'", TextView.class);
    }

    /**
     * Subclasses that override this must call it, or the fields stay set.
     */
    @CallSuper
    @Override
    public void unbind() {
        // A null target means unbind already ran, and "Bindings already cleared." reports the
        // repeat call.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.customTitle = null;
        target.type = null;
        target.content = null;
        target.basicSetImg = null;
        target.basicSetActivityName = null;
        target.basicSetActivityTime = null;
        target.basicSetActivityNumber = null;
        target.basicSetClass = null;
        target.basicSetName = null;
        target.basicSetType = null;
        target.basicSetSubject = null;
        target.rlImg = null;
        target.basicSetContent = null;

        // Cleared last, so only a completed unbind makes later calls throw.
        this.target = null;
    }
}
