/*
 * Binds LoginActivity's views to its fields and sends clicks on the logo, login button and
 * register text to onViewClicked. It keeps those three clickable views so unbind can detach their
 * listeners and clear every field reference.
 */
package com.zaltaza.wisdom.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wbl.wisdom.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
	@UiThread
	public LoginActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the id is missing from the layout; the quoted text names the
		// field in that error. castView then checks the view's type.
		view = Utils.findRequiredView(source, R.id.iv_login, "field 'ivLogin' and method 'onViewClicked'");
		target.ivLogin = Utils.castView(view, R.id.iv_login, "field 'ivLogin'", ImageView.class);
		ivLoginView = view;
		// The debouncing listener ignores further clicks until the main thread has handled the
		// current one, so a quick double tap on login sends one request.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
		target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
		view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'onViewClicked'");
		target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", Button.class);
		btLoginView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.rv_parentRegister, "field 'tvRegister' and method 'onViewClicked'");
		target.tvRegister = Utils.castView(view, R.id.rv_parentRegister, "field 'tvRegister'", TextView.class);
		tvRegisterView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.tvWeb = Utils.findRequiredViewAsType(source, R.id.tv_web, "field 'tvWeb'", TextView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		T target = this.target;
		// A second unbind throws instead of running twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.ivLogin = null;
		target.etAccount = null;
		target.etPassword = null;
		target.btLogin = null;
		target.tvRegister = null;
		target.tvWeb = null;

		// Listeners are removed so the views stop holding the anonymous callbacks, which capture
		// the activity.
		ivLoginView.setOnClickListener(null);
		ivLoginView = null;
		btLoginView.setOnClickListener(null);
		btLoginView = null;
		tvRegisterView.setOnClickListener(null);
		tvRegisterView = null;

		this.target = null;
	}

	protected T target;

	/**
	 * Kept only so unbind can remove the click listener.
	 */
	private View ivLoginView;

	private View btLoginView;

	private View tvRegisterView;
}
