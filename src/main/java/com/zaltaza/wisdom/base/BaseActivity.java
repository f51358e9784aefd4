/*
 * Base screen that obtains its presenter P from a support Loader and ties it to the activity's
 * start and stop cycle. onCreate sets up the window and layout, then starts loader 0. The
 * presenter arrives in onLoadFinished, and whichever of onStart or onLoadFinished comes last runs
 * doStart, which attaches the view, starts the presenter and calls initView on the first start
 * only. onStop detaches the view, and onDestroy destroys the presenter and unregisters from
 * ActivityCollector. Subclasses also get helpers for the loading dialog, empty and error views,
 * fragment transactions and hiding the keyboard.
 */
package com.zaltaza.wisdom.base;

import statusbar.helper.StatusBarHelper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.base.loader.PresenterLoader;
import com.zaltaza.wisdom.utils.ActivityCollector;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.wbl.wisdom.R;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.util.concurrent.atomic.AtomicBoolean;

/*
* 公共的Activity
* */
public abstract class BaseActivity<P extends BasePresenter, V> extends FragmentActivity implements LoaderManager.LoaderCallbacks<P> {
    /**
     * Set when onStart runs before the loader has delivered a presenter, so onLoadFinished knows
     * it still owes a doStart; the compareAndSet there consumes the flag exactly once.
     */
    private final AtomicBoolean mNeedToCallStart = new AtomicBoolean(false);
    /**
     * Null until onLoadFinished and again after onLoaderReset or onDestroy, so lifecycle callbacks
     * check it before use.
     */
    @Nullable
    protected P mPresenter;// Presenter


    /**
     * Both views are created only by initEmptyView, and the listener setters below dereference
     * them, so initEmptyView must run first or they throw NullPointerException.
     */
    protected View notDataView;//没有数据时候的view

    protected View errorView;//错误时候的view

    //加载对话框
    protected LoadingDialog mLoadingDialog;

    //公共上下文对象
    protected Context mContext;

    protected OnEmptyClickLListener onEmptyClickLListener;

    protected OnErrorClickListener onErrorClickListener;


    /**
     * True until the first doStart finishes; it is passed to the presenter's onStart and gates
     * initView, so views are set up once and not on every restart.
     */
    private boolean mFirstStart = true;

    public abstract int getLayoutRes();

    public abstract void initView();

    /**
     * The listener is captured by the click handler instead of being stored in the field, and a
     * second call replaces the first handler.
     */
    public void setOnEmptyClickLListener(final OnEmptyClickLListener onEmptyClickLListener) {
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onEmptyClickLListener.onEmptyClick();
            }
        });
    }

    private FragmentManager fragmentManager;

    /**
     * Supplies the factory that onCreateLoader hands to PresenterLoader to build the presenter.
     */
    @NonNull
    protected abstract PresenterFactory<P> getPresenterFactory();

    public void setOnErrorClickListener(final OnErrorClickListener onErrorClickListener) {
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onErrorClickListener.onErrorClick();
            }
        });
    }

    public interface OnEmptyClickLListener {
        void onEmptyClick();
    }

    public interface OnErrorClickListener {
        void onErrorClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // 被带到前台时直接结束
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // Returning here skips the layout, the loader and ActivityCollector registration, so
            // none of the later setup exists for this instance.
            finish();
            return;
        }

        setContentView(getLayoutRes());
        // Binding after setContentView lets ButterKnife find the inflated views.
        ButterKnife.bind(this);
        //统一设置状态栏
        StatusBarHelper.setColor(this, ContextCompat.getColor(this, R.color.colorWhite), getResources().getInteger(R.integer.statusBar_alpha));

        mContext = this;

        // Loader id 0 is the only loader, and its presenter may be delivered before or after
        // onStart, which is why both onStart and onLoadFinished lead into doStart.
        getSupportLoaderManager().initLoader(0, null, this).startLoading();
        ActivityCollector.addActivity(this, getClass());
        // 友盟SDK配置
        UMConfigure.setLogEnabled(true);
        UMConfigure.setEncryptEnabled(true);
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The loader hasn't finished, so doStart is deferred; for example onCreate, then onStart
        // sets the flag, then onLoadFinished clears it and runs doStart.
        if (mPresenter == null) {
            mNeedToCallStart.set(true);
        } else {
            doStart();
        }
    }

    /**
     * Precondition: mPresenter is non-null. On a restart after onStop the view is attached again,
     * onStart(false) runs and initView is skipped.
     */
    private void doStart() {
        mPresenter.onViewAttached(this);
        mPresenter.onStart(mFirstStart);
        if (mFirstStart) {
            initView();
        }
        mFirstStart = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Mirrors doStart by stopping and then detaching, so the presenter holds no view while the
        // activity is stopped.
        if (mPresenter != null) {
            mPresenter.onStop();
            mPresenter.onViewDetached();
        }
    }

    /**
     * Declared final so subclasses customise presenter creation only through getPresenterFactory.
     */
    @Override
    public final Loader<P> onCreateLoader(int id, Bundle args) {
        return new PresenterLoader<>(this, getPresenterFactory());
    }

    @Override
    public final void onLoadFinished(Loader<P> loader, P presenter) {
        // Always stores the presenter, but runs doStart only if onStart already ran and is
        // waiting; otherwise the next onStart does it.
        mPresenter = presenter;
        if (mNeedToCallStart.compareAndSet(true, false)) {
            doStart();
        }
    }

    @Override
    public final void onLoaderReset(Loader<P> loader) {
        // Drops the reference, so onStop and onDestroy then skip the presenter.
        mPresenter = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        overridePendingTransition(0, 0);// 取消activity启动动画
        MobclickAgent.onResume(this);//统计时长

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);//统计时长
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // Clearing after destroy makes the later null checks skip the presenter.
            mPresenter.onPresenterDestroyed();
            mPresenter = null;
        }
        mContext = null;
        // 移除此Activity
        ActivityCollector.removeActivity(this);
    }

    /**
     * init empty view
     */
    protected void initEmptyView(RecyclerView mRecyclerView) {
        // Inflated with the RecyclerView's parent only for layout params and left unattached
        // (false); both views come from the same empty layout.
        notDataView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view, (ViewGroup) mRecyclerView.getParent(), false);

    }
    public void showLoadingDialog() {
        // Closing any existing dialog first keeps at most one open; this form always passes false
        // to setInterceptBack.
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
     * Same as showLoadingDialog() except that isCancelAble is forwarded unchanged to
     * setInterceptBack.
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
        // Closes but keeps the reference, and the next show call closes it again before replacing
        // it.
        if (mLoadingDialog != null) {
            mLoadingDialog.close();
        }
    }
    /**
     * 物理返回键监听
     */
    @Override
    public void onBackPressed() {
        // BackHandlerHelper gets the first chance, and the default back behaviour runs only when
        // it returns false.
        if (BackHandlerHelper.handleBackPress(this)) {
            return;
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 通过Touch事件来实现和EditText的联动~
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With a focused view the touch only hides the keyboard, and that call's result becomes
        // the return value; super sees the event only when nothing has focus.
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            return inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }


    public FragmentManager getBaseFragmentManager() {
        // Cached on first use; every transaction helper goes through it.
        if (fragmentManager == null)
            fragmentManager = getSupportFragmentManager();

        return fragmentManager;
    }

    public FragmentTransaction getFragmentTransaction() {
        // Each call begins a new transaction, so callers must commit it.
        return getBaseFragmentManager().beginTransaction();
    }

    public void replaceFragment(int containerViewId, BaseFragment fragment) {
        replaceFragment(containerViewId, fragment, false);
    }

    public void replaceFragment(int containerViewId, BaseCommonFragment fragment) {
        replaceFragment(containerViewId, fragment, false);
    }

    /**
     * With is true, back pops this replace. Call it only while started: commit() throws from onStop
     * until the next onStart.
     */
    public void replaceFragment(int containerViewId, BaseFragment fragment, boolean is) {
        FragmentTransaction transaction = getFragmentTransaction();
        transaction.replace(containerViewId, fragment);
        if (is)
            transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Same as the BaseFragment overload; the separate overloads accept either fragment base type.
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
        // Likewise skips the transaction when the fragment is already hidden.
        if (!fragment.isHidden()) {
            FragmentTransaction transaction = getFragmentTransaction();
            transaction.hide(fragment);
            transaction.commit();
        }
    }

    public void resetRefreshState(SwipeRefreshLayout swipeLayout) {
        // Stops the spinner and re-enables the layout, each only if needed, so a finished or
        // aborted refresh leaves pull-to-refresh usable again.
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        if (!swipeLayout.isEnabled()) {
            swipeLayout.setEnabled(true);
        }
    }
}
