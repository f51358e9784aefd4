package com.zaltaza.wisdom.mine;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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

    /**
     * Presses a control the user sees (showing, with its text or picture), as a tap on it does: the
     * tap goes to the nearest clickable view from it outwards (for a title bar's text or icon, the
     * side it sits in), which ignores it when disabled.
     */
    protected static void press(View control) {
        assertTrue("not shown: " + control, control.isShown());
        if (control instanceof TextView) {
            assertTrue("no text: " + control, ((TextView) control).getText().length() > 0);
        } else if (control instanceof ImageView) {
            assertTrue("no picture: " + control, ((ImageView) control).getDrawable() != null);
        }
        View target = control;
        while (!target.isClickable()) {
            assertTrue("nothing takes the tap: " + control, target.getParent() instanceof View);
            target = (View) target.getParent();
        }
        if (target.isEnabled()) {
            tap(target);
        }
    }

    protected static int count(Activity activity, int listId) {
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }
}
