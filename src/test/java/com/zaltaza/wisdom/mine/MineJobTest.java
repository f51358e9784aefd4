package com.zaltaza.wisdom.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.view.View;

import com.wbl.wisdom.R;
import com.zaltaza.wisdom.JobTest;
import com.zaltaza.wisdom.MainActivity;

/**
 * Base of the mine job tests: the "mine" tab, taps, and the rows of a screen's list as the user sees them.
 */
public abstract class MineJobTest extends JobTest {

    /**
     * The main screen with the "mine" tab shown.
     */
    protected static MainActivity mineTab() throws Exception {
        MainActivity main = launch(MainActivity.class, null);
        tap(main.findViewById(R.id.me_main));
        waitFor("the mine tab", () -> main.mineFragment != null && main.mineFragment.getView() != null);
        return main;
    }

    /**
     * The list's row at the position, after a layout pass (null when there is no such row).
     */
    protected static RecyclerView.ViewHolder row(Activity activity, int listId, int position) {
        return row((RecyclerView) activity.findViewById(listId), position);
    }

    protected static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    /**
     * Taps the view and lets the main looper run (ButterKnife ignores a second tap until it has).
     */
    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static int count(Activity activity, int listId) {
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }
}
