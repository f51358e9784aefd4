/*
 * Gives fragments without a presenter a shared lifecycle. onAttach stores the context, onCreate
 * reads arguments through managerArguments, onCreateView inflates getLayoutRes and binds views
 * with ButterKnife, and onActivityCreated calls initView through onViewReady. onDestroyView
 * unbinds, so bound views must not be touched after it. The class also supplies back handling,
 * empty and error views for lists, a single loading dialog and a refresh reset.
 */
package com.zaltaza.wisdom.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.wbl.wisdom.R;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

/*
* 公共的Fragment without a presenter: does for fragments what BaseCommonActivity does for activities
* */
public abstract class BaseCommonFragment extends Fragment {

    protected View notDataView;//没有数据时候的view

    protected View errorView;//错误时候的view

    protected LoadingDialog mLoadingDialog;//加载对话框

    protected Context mContext;//公共上下文对象

    /**
     * Set in onCreateView and cleared in onDestroyView, so a second destroy does not unbind twice.
     */
    private Unbinder unbinder;

    public abstract int getLayoutRes();

    /**
     * Reads the fragment's arguments; runs before the view is made.
     */
    protected abstract void managerArguments();

    protected abstract void initView();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any view exists, so managerArguments must not touch bound views.
        managerArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutRes(), container, false);
        // From here on, fields bound by ButterKnife are usable, including in initView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onViewReady();
    }

    /**
     * Package-private hook. BaseFragment overrides it as empty and calls initView from onStart
     * instead, once its presenter exists.
     */
    void onViewReady() {
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Back goes first to this fragment's visible children; true when one of them took it.
     */
    public boolean onBackPressed() {
        return BackHandlerHelper.handleBackPress(this);
    }

    /**
     * init empty view
     */
    protected void initEmptyView(RecyclerView mRecyclerView) {
        // A view can have only one parent, so the empty and error views are inflated as two
        // instances. The RecyclerView's parent supplies layout params, and attachToRoot is false.
        notDataView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
    }

    /**
     * The empty and error views on the given background colour.
     */
    protected void initEmptyView(RecyclerView mRecyclerView, int backgroundColor) {
        // Inflates fresh views through the one-argument form, then colours both, so the colour is
        // lost if that form is called again afterwards.
        initEmptyView(mRecyclerView);
        notDataView.setBackgroundColor(backgroundColor);
        errorView.setBackgroundColor(backgroundColor);
    }

    public void showLoadingDialog() {
        showLoadingDialog(false);
    }

    public void showLoadingDialog(boolean isCancelAble) {
        // Closes any dialog already open, so the field always refers to the one that is showing.
        dismissLoadingDialog();
        mLoadingDialog = new LoadingDialog(mContext);
        mLoadingDialog
                .closeSuccessAnim()
                .closeFailedAnim()
                .setInterceptBack(isCancelAble);
        mLoadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.close();
            // Cleared so a repeated dismiss is a no-op.
            mLoadingDialog = null;
        }
    }

    /**
     * Stops any running refresh and re-enables pull-to-refresh.
     */
    public void resetRefreshState(SwipeRefreshLayout swipeLayout) {
        // Each change is made only when needed, so calling this on an idle, enabled layout does
        // nothing.
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        if (!swipeLayout.isEnabled()) {
            swipeLayout.setEnabled(true);
        }
    }
}
