/** Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by any registry): only what this app calls. */
package com.chad.library.adapter.base.loadmore;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The load-more row of a BaseQuickAdapter. A subclass names its layout and the three state views in it:
 * getLayoutId(), getLoadingViewId(), getLoadFailViewId(), getLoadEndViewId(); it may override isLoadEndGone().
 * The adapter inflates getLayoutId() and calls convert(holder) each time the row is bound, which shows the
 * view of the current status and hides the others.
 */
public abstract class LoadMoreView {

    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int mLoadMoreStatus = STATUS_DEFAULT;
    private boolean mLoadMoreEndGone = false;

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.mLoadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return mLoadMoreStatus;
    }

    /** Shows the view of the current status. */
    public void convert(BaseViewHolder holder) {
        switch (mLoadMoreStatus) {
            case STATUS_LOADING:
                show(holder, true, false, false);
                break;
            case STATUS_FAIL:
                show(holder, false, true, false);
                break;
            case STATUS_END:
                show(holder, false, false, true);
                break;
            case STATUS_DEFAULT:
            default:
                show(holder, false, false, false);
                break;
        }
    }

    private void show(BaseViewHolder holder, boolean loading, boolean fail, boolean end) {
        setShown(holder, getLoadingViewId(), loading);
        setShown(holder, getLoadFailViewId(), fail);
        setShown(holder, getLoadEndViewId(), end);
    }

    private void setShown(BaseViewHolder holder, int viewId, boolean shown) {
        if (viewId == 0) {
            return;
        }
        View view = holder.getView(viewId);
        if (view != null) {
            view.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    public final void setLoadMoreEndGone(boolean loadMoreEndGone) {
        this.mLoadMoreEndGone = loadMoreEndGone;
    }

    /** True when the row disappears after loadMoreEnd: no end view, or isLoadEndGone(). */
    public final boolean isLoadEndMoreGone() {
        if (getLoadEndViewId() == 0) {
            return true;
        }
        return isLoadEndGone();
    }

    /** Whether the end state hides the whole row; a subclass may override it. */
    public boolean isLoadEndGone() {
        return mLoadMoreEndGone;
    }

    /** The layout of the load-more row. */
    public abstract int getLayoutId();

    /** The view shown while loading. */
    protected abstract int getLoadingViewId();

    /** The view shown after loadMoreFail(); tapping the row then asks again. */
    protected abstract int getLoadFailViewId();

    /** The view shown after loadMoreEnd(false); 0 if there is none (the row is then removed). */
    protected abstract int getLoadEndViewId();
}
