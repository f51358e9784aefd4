/*
 * Base screen without a presenter. onCreate finishes early on a brought-to-front launch; otherwise
 * it sets portrait, the layout, the status bar colour and view binding, registers with
 * ActivityCollector and hands off to initView with the saved state. onDestroy unregisters. It
 * repeats BaseActivity's helpers for the loading dialog, empty and error views, fragment
 * transactions, back handling and hiding the keyboard on touch.
 */
package com.zaltaza.wisdom.base;

import statusbar.helper.StatusBarHelper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.zaltaza.wisdom.utils.ActivityCollector;
import com.wbl.wisdom.R;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

/*
* 公共的Activity
* */
public abstract class BaseCommonActivity extends FragmentActivity {


    /**
     * Null until initEmptyView runs, so code using it must call that first.
     */
    protected View notDataView;//没有数据时候的view

    protected View errorView;//错误时候的view

    /**
     * Private here, so subclasses reach it only through the show and dismiss methods.
     */
    private LoadingDialog mLoadingDialog;//加载对话框

    protected Context mContext;//公共上下文对象

    private FragmentManager fragmentManager;

    public abstract int getLayoutRes();

    /**
     * Called once, as the last step of onCreate after binding, so bound fields are usable inside
     * it.
     */
    public abstract void initView(Bundle savedInstanceState);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 被带到前台时直接结束
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // Returning skips the layout, binding, registration and initView, but onDestroy still
            // calls removeActivity for this instance.
            finish();
            return;
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The layout must be set before ButterKnife.bind, which looks up views in it.
        setContentView(getLayoutRes());
        StatusBarHelper.setColor(this, ContextCompat.getColor(this, R.color.colorWhite), getResources().getInteger(R.integer.statusBar_alpha));
        ButterKnife.bind(this);

        mContext = this;

        ActivityCollector.addActivity(this, getClass());

        // Last step, so everything the subclass relies on is already in place.
        initView(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared because the field points at this activity and would outlive it otherwise;
        // helpers that use it must not run after destroy.
        mContext = null;
        ActivityCollector.removeActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        overridePendingTransition(0, 0);// 取消activity启动动画

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public FragmentManager getBaseFragmentManager() {
        // Cached on the first call; every transaction helper goes through it.
        if (fragmentManager == null)
            fragmentManager = getSupportFragmentManager();

        return fragmentManager;
    }

    public FragmentTransaction getFragmentTransaction() {
        return getBaseFragmentManager().beginTransaction();
    }

    public void replaceFragment(int containerViewId, BaseFragment fragment) {
        replaceFragment(containerViewId, fragment, false);
    }

    public void replaceFragment(int containerViewId, BaseCommonFragment fragment) {
        replaceFragment(containerViewId, fragment, false);
    }

    /**
     * Pass true to add the replace to the back stack; the commit has the same started-state rule
     * as the other overload.
     */
    public void replaceFragment(int containerViewId, BaseFragment fragment, boolean is) {
        FragmentTransaction transaction = getFragmentTransaction();
        transaction.replace(containerViewId, fragment);
        if (is)
            transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * With is true, back pops this replace. Call it only while started: commit() throws from onStop
     * until the next onStart.
     */
    public void replaceFragment(int containerViewId, BaseCommonFragment fragment, boolean is) {
        FragmentTransaction transaction = getFragmentTransaction();
        transaction.replace(containerViewId, fragment);
        if (is)
            transaction.addToBackStack(null);
        transaction.commit();
    }

    public void addFragment(int containerViewId, Fragment fragment) {
        FragmentTransaction transaction = getFragmentTransaction();
        transaction.add(containerViewId, fragment);
        transaction.commit();
    }

    public void addFragment(int containerViewId, Fragment fragment, String tag) {
        FragmentTransaction transaction = getFragmentTransaction();
        transaction.add(containerViewId, fragment, tag);
        transaction.commit();
    }

    public void removeFragment(Fragment fragment) {
        FragmentTransaction transaction = getFragmentTransaction();
        transaction.remove(fragment);
        transaction.commit();
    }

    public void showFragment(Fragment fragment) {
        Logger.e("状态显示");
        // Commits only when the visibility actually changes, so repeated calls add no
        // transactions.
        if (fragment.isHidden()) {
            Logger.e("恢复状态Fragment");
            FragmentTransaction transaction = getFragmentTransaction();
            transaction.show(fragment);
            transaction.commit();
        }
    }

    public void hideFragment(Fragment fragment) {
        if (!fragment.isHidden()) {
            FragmentTransaction transaction = getFragmentTransaction();
            transaction.hide(fragment);
            transaction.commit();
        }
    }

    /**
     * init empty view
     */
    protected void initEmptyView(RecyclerView mRecyclerView) {
        // Both views come from the same layout, inflated with the RecyclerView's parent for layout
        // params and left unattached.
        notDataView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view, (ViewGroup) mRecyclerView.getParent(), false);

        errorView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view, (ViewGroup) mRecyclerView.getParent(), false);

    }

    /**
     * 物理返回键监听
     */
    @Override
    public void onBackPressed() {
        // BackHandlerHelper gets first refusal, and the default back runs only when it returns
        // false.
        if (BackHandlerHelper.handleBackPress(this)) {
            return;
        } else {
            super.onBackPressed();
        }
    }

    public void showLoadingDialog() {
        // Closes any previous dialog so at most one is shown.
        if (mLoadingDialog != null) {
            mLoadingDialog.close();
            mLoadingDialog = null;
        }
        mLoadingDialog = new LoadingDialog(mContext);
        mLoadingDialog
                .closeSuccessAnim()
                .closeFailedAnim()
                .setInterceptBack(false)
                // 显示对话框
                .show();
    }

    /**
     * isCancelAble is forwarded unchanged to setInterceptBack.
     */
    public void showLoadingDialog(boolean isCancelAble) {
        if (mLoadingDialog != null) {
            mLoadingDialog.close();
            mLoadingDialog = null;
        }
        mLoadingDialog = new LoadingDialog(mContext);
        mLoadingDialog
                .closeSuccessAnim()
                .closeFailedAnim()
                .setInterceptBack(isCancelAble);
        // 显示对话框
        mLoadingDialog.show();
    }

    public void dismissLoadingDialog() {
        // Closes the dialog without clearing the field; the next show call closes it again before
        // replacing it.
        if (mLoadingDialog != null) {
            mLoadingDialog.close();
        }
    }

    /**
     * 通过Touch事件来实现和EditText的联动~
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When a view has focus the touch only hides the keyboard and that result is returned;
        // super handles the touch only when nothing has focus.
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            return inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

}
