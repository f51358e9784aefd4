/*
 * Connects TeacherEditTypeActivity's title bar and five type checkboxes to their views by id when
 * the screen is created, and clears those fields on unbind.
 */
package com.zaltaza.wisdom.clock.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

public class TeacherEditTypeActivity_ViewBinding<T extends TeacherEditTypeActivity> implements Unbinder {
    protected T target;

    @UiThread
    public TeacherEditTypeActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is not of
        // the given class. The quoted field name is used in that error message.
        target.customTitle = Utils.findRequiredViewAsType(source, R.id.customTitle, "field 'customTitle'", CustomPageTitleView.class);
        target.typeAll = Utils.findRequiredViewAsType(source, R.id.type_all, "field 'typeAll'", CheckBox.class);
        target.typeTxt = Utils.findRequiredViewAsType(source, R.id.type_txt, "field 'typeTxt'", CheckBox.class);
        target.typeImg = Utils.findRequiredViewAsType(source, R.id.type_img, "field 'typeImg'", CheckBox.class);
        target.typeVideo = Utils.findRequiredViewAsType(source, R.id.type_video, "field 'typeVideo'", CheckBox.class);
        target.typeVoice = Utils.findRequiredViewAsType(source, R.id.type_voice, "field 'typeVoice'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time is rejected, because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.customTitle = null;
        target.typeAll = null;
        target.typeTxt = null;
        target.typeImg = null;
        target.typeVideo = null;
        target.typeVoice = null;

        // Dropping the target lets a later unbind detect that the bindings are already cleared.
        this.target = null;
    }
}
