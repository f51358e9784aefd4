package com.zaltaza.wisdom.resource;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaltaza.wisdom.JobTest;

/**
 * Base of the resource, home and search job tests: list helpers.
 */
public abstract class ResourceAreaTest extends JobTest {

    protected static BaseQuickAdapter adapter(View root, int listId) {
        return (BaseQuickAdapter) ((RecyclerView) root.findViewById(listId)).getAdapter();
    }

    /**
     * The list after a layout pass, so that its rows have holders.
     */
    protected static RecyclerView laidOut(View root, int listId) {
        RecyclerView list = (RecyclerView) root.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * The text of a view in the row at the adapter position (header rows count).
     */
    protected static String text(View root, int listId, int position, int viewId) {
        View row = laidOut(root, listId).findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(viewId)).getText().toString();
    }

    /**
     * Taps the data row at the position as the adapter's own click does.
     */
    protected static void tap(BaseQuickAdapter adapter, int position) {
        adapter.getOnItemClickListener().onItemClick(adapter, null, position);
    }
}
