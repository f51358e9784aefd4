/*
 * Connects ArchivesFirstFragment's ten TextView fields to the views of an inflated layout and
 * later detaches them. The constructor finds each view by id under source and assigns it straight
 * into the target's fields, which are package-visible for this purpose. unbind reverses this once,
 * and a second call fails.
 */
package com.zaltaza.wisdom.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wbl.wisdom.R;

public class ArchivesFirstFragment_ViewBinding<T extends ArchivesFirstFragment> implements Unbinder {

    protected T target;

    /**
     * Each lookup uses ButterKnife's findRequiredViewAsType, which throws if the id is missing
     * under source or the view is not a TextView. The quoted field name appears in that error.
     */
    @UiThread
    public ArchivesFirstFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.tvFragArchRole = Utils.findRequiredViewAsType(source,R.id.tv_frag_arch_role,"field \'tvFragArchRole\'", TextView.class);
        target.tvFragArchName = Utils.findRequiredViewAsType(source,R.id.tv_frag_arch_name,"field \'tvFragArchName\'", TextView.class);
        target.tvFragArchDocType = Utils.findRequiredViewAsType(source,R.id.tv_frag_arch_docType,"field \'tvFragArchDocType\'", TextView.class);
        target.tvFragArchDocNum = Utils.findRequiredViewAsType(source,R.id.tv_frag_arch_docNum,"field \'tvFragArchDocNum\'",TextView.class);
        target.tvFragArchBirthday = Utils.findRequiredViewAsType(source,R.id.tv_frag_arch_birthday,"field \'tvFragArchBirthday\'", TextView.class);
        target.tvFragArchNativeAdd = Utils.findRequiredViewAsType(source,R.id.tv_frag_arch_nativeAdd,"field \'tvFragArchNativeAdd\'",TextView.class);
        target.tvFragArchNationality = Utils.findRequiredViewAsType(source,R.id.tv_frag_arch_nationality,"field \'tvFragArchNationality\'", TextView.class);
        target.tvFragArchPhone = Utils.findRequiredViewAsType(source,R.id.tv_frag_arch_phone,"field \'tvFragArchPhone\'", TextView.class);
        target.tvFragArchEmail = Utils.findRequiredViewAsType(source,R.id.tv_frag_arch_email,"field \'tvFragArchEmail\'", TextView.class);
        target.tvFragArchContactAdd = Utils.findRequiredViewAsType(source,R.id.tv_frag_arch_contactAdd,"field \'tvFragArchContactAdd\'",TextView.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        // Copying target into a local lets the null check catch a repeated unbind. After the first
        // call this.target is null, so a second call throws IllegalStateException.
        T target = this.target;
        if(target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every field drops the fragment's references to these views, so they can be
        // collected once its view is gone.
        target.tvFragArchRole = null;
        target.tvFragArchName = null;
        target.tvFragArchDocType = null;
        target.tvFragArchDocNum = null;
        target.tvFragArchBirthday = null;
        target.tvFragArchNativeAdd = null;
        target.tvFragArchNationality = null;
        target.tvFragArchPhone = null;
        target.tvFragArchEmail = null;
        target.tvFragArchContactAdd = null;

        // Cleared last; this is what makes any later unbind call throw.
        this.target = null;

    }
}
