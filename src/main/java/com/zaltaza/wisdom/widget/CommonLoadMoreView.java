package com.zaltaza.wisdom.widget;

import com.wbl.wisdom.R;

/**
 * The load-more row of the lists: loading, load-failed (tap to retry) and
 * no-more states, laid out in layout_common_load_more.
 */
public class CommonLoadMoreView extends com.chad.library.adapter.base.loadmore.LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.layout_common_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
