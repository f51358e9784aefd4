/*
 * Wraps another adapter and adds one footer row: positions below the wrapped adapter's count go
 * straight to it, and the position equal to that count is the footer. Binding the footer is what
 * starts paging: requestLoadMore posts the listener call to the RecyclerView and hands the
 * listener the shared Enabled object, so it can stop paging. Attaching registers the observer that
 * forwards the wrapped adapter's changes and widens the grid span lookup. Detaching removes the
 * observer and clears the RecyclerView reference, so footer binds do nothing while detached.
 */
package com.zaltaza.wisdom.base;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Wraps a RecyclerView adapter and adds a footer row after its items (see LoadMoreWrapper).
 * While loading more is enabled, each time the footer comes into view the OnLoadMoreListener is
 * asked for the next page. Once it is disabled the footer stays only with showNoMoreEnabled
 * (showing whatever footer was set last); a null footer removes the row.
 */
public class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The footer's view type. getItemViewType returns the wrapped adapter's own types unchanged,
     * so the wrapped adapter must never use this value.
     */
    private static final int TYPE_FOOTER = -404;

    private final RecyclerView.Adapter mAdapter;
    private View mFooterView;
    @LayoutRes
    private int mFooterResId;
    /**
     * False by default; while it is false, turning paging off removes the footer row.
     */
    private boolean mShowNoMoreEnabled;
    /**
     * A single instance for the adapter's whole life, handed to every onLoadMore call. When the
     * listener calls setLoadMoreEnabled(false) on it, the change applies to this adapter.
     */
    private final Enabled mEnabled = new Enabled();
    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * Non-null only while attached; requestLoadMore needs it to post the callback.
     */
    private RecyclerView mRecyclerView;

    /**
     * Replays each change of the wrapped adapter at the same positions. This works because the
     * footer comes after every wrapped item, so a wrapped position equals the outer position.
     */
    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // Moves are reported one by one by RecyclerView.Adapter.notifyItemMoved.
            notifyItemMoved(fromPosition, toPosition);
        }
    };

    public LoadMoreAdapter(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
    }

    public RecyclerView.Adapter getOriginalAdapter() {
        return mAdapter;
    }

    /**
     * Each setter clears the other footer source. onCreateViewHolder uses a non-null view first
     * and otherwise inflates the layout.
     */
    public void setFooterView(@LayoutRes int resId) {
        mFooterResId = resId;
        mFooterView = null;
        notifyDataSetChanged();
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        mFooterResId = 0;
        notifyDataSetChanged();
    }

    public void setShowNoMoreEnabled(boolean enabled) {
        mShowNoMoreEnabled = enabled;
        notifyDataSetChanged();
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mEnabled.setLoadMoreEnabled(enabled);
    }

    public boolean getLoadMoreEnabled() {
        return mEnabled.getLoadMoreEnabled();
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    private boolean hasFooter() {
        // A footer row exists only when a source is set and either paging is on or the no-more
        // footer is kept. For example, a layout set with paging off and showNoMore false gives no
        // footer.
        return (mFooterView != null || mFooterResId != 0)
                && (mEnabled.getLoadMoreEnabled() || mShowNoMoreEnabled);
    }

    private boolean isFooter(int position) {
        // With 10 wrapped items the footer is at position 10, one past the last item.
        return hasFooter() && position == mAdapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return mAdapter.getItemCount() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooter(position)) {
            return TYPE_FOOTER;
        }
        return mAdapter.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        if (isFooter(position)) {
            return RecyclerView.NO_ID;
        }
        return mAdapter.getItemId(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // The same footer view is reused for every new footer holder. It is first removed from
            // any earlier parent, because a view can have only one parent.
            View view = mFooterView;
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(mFooterResId, parent, false);
            } else if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return new FooterHolder(view);
        }
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterHolder) {
            // Every bind of the footer asks again, not just the first one; requestLoadMore filters
            // these requests by the enabled flag.
            requestLoadMore();
            return;
        }
        mAdapter.onBindViewHolder(holder, position);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (holder instanceof FooterHolder) {
            requestLoadMore();
            return;
        }
        mAdapter.onBindViewHolder(holder, position, payloads);
    }

    /**
     * The footer came into view: asks for the next page after the current layout pass.
     */
    private void requestLoadMore() {
        if (!mEnabled.getLoadMoreEnabled() || mOnLoadMoreListener == null || mRecyclerView == null) {
            return;
        }
        // The post runs the listener after the current layout pass. The listener may change data
        // or call setLoadMoreEnabled, and both notify the adapter, which RecyclerView rejects
        // while it is laying out.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                // Checked again because paging may have been switched off between posting and
                // running.
                if (mEnabled.getLoadMoreEnabled() && mOnLoadMoreListener != null) {
                    mOnLoadMoreListener.onLoadMore(mEnabled);
                }
            }
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Footer holders never reach the wrapped adapter, which did not create them.
        if (!(holder instanceof FooterHolder)) {
            mAdapter.onViewRecycled(holder);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof FooterHolder) {
            // A footer in a staggered grid spans all columns.
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof android.support.v7.widget.StaggeredGridLayoutManager.LayoutParams) {
                ((android.support.v7.widget.StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        } else {
            mAdapter.onViewAttachedToWindow(holder);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof FooterHolder)) {
            mAdapter.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // The wrapped adapter's changes are passed on only while this adapter is shown, so a
        // wrapper replaced by a newer one lets go of the wrapped adapter.
        mAdapter.registerAdapterDataObserver(mObserver);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // A footer in a grid spans all columns.
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            final GridLayoutManager.SpanSizeLookup lookup = gridLayoutManager.getSpanSizeLookup();
            // Replaces the manager's span lookup with one that gives the footer the full row.
            // Every other position goes to the lookup that was set before.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isFooter(position)) {
                        return gridLayoutManager.getSpanCount();
                    }
                    return lookup.getSpanSize(position);
                }
            });
        }
        // The wrapped adapter is attached after the span lookup is changed, so a lookup it sets
        // here would replace this one.
        mAdapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // With the reference cleared, requestLoadMore returns early until the adapter is attached
        // again.
        mRecyclerView = null;
        mAdapter.unregisterAdapterDataObserver(mObserver);
        mAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    static class FooterHolder extends RecyclerView.ViewHolder {
        FooterHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Whether loading more is on; handed to the listener, which may switch it off. A switch can
     * add or remove the footer row, so the list is told.
     */
    public class Enabled {
        /**
         * True from construction, so a new adapter pages until it is told otherwise.
         */
        private boolean loadMoreEnabled = true;

        public boolean getLoadMoreEnabled() {
            return loadMoreEnabled;
        }

        public void setLoadMoreEnabled(boolean loadMoreEnabled) {
            this.loadMoreEnabled = loadMoreEnabled;
            notifyDataSetChanged();
        }
    }

    public interface OnLoadMoreListener {
        /**
         * Called on the main thread through the posted Runnable; enabled is this adapter's own
         * switch.
         */
        void onLoadMore(Enabled enabled);
    }
}
