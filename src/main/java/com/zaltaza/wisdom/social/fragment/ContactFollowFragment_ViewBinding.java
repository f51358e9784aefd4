/*
 * Connects ContactFollowFragment to its layout. The constructor finds the RecyclerView with id
 * recyclerView in the given root view and stores it in the fragment; findRequiredViewAsType fails
 * if the view is absent. unbind clears that field and the target, and a second call throws
 * IllegalStateException.
 */
package com.zaltaza.wisdom.social.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wbl.wisdom.R;

public class ContactFollowFragment_ViewBinding<T extends ContactFollowFragment> implements Unbinder {
	protected T target;

	@UiThread
	public ContactFollowFragment_ViewBinding(T target, View source) {
		this.target = target;

		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.recyclerView = null;

		this.target = null;
	}
}
