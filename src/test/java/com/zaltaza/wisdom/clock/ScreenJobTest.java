package com.zaltaza.wisdom.clock;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.wbl.wisdom.R;
import com.zaltaza.wisdom.JobTest;
import com.zaltaza.wisdom.app.BaseApplication;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;

/**
 * Base of the clock and homework job tests: the lists, texts, title buttons, pickers and toasts of
 * the screens, as the user meets them.
 */
public abstract class ScreenJobTest extends JobTest {

    /**
     * Taps the title bar's right button.
     */
    protected static void titleRight(Activity activity) {
        activity.findViewById(R.id.ly_right).performClick();
    }

    /**
     * The list of the first page of the screen's pager, once the pager shows it.
     */
    protected static RecyclerView pagerList(Activity activity, int listId) throws Exception {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        waitFor("the pages", () -> pager.getChildCount() > 0);
        return pager.getChildAt(0).findViewById(listId);
    }

    /**
     * How many rows the list's adapter holds (an empty view not counted).
     */
    protected static int size(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /**
     * The list's row at the adapter position, after a layout pass.
     */
    protected static View row(RecyclerView list, int position) {
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Taps the list's row as the user does (the adapter's item click).
     */
    protected static void tap(RecyclerView list, int position) {
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        adapter.getOnItemClickListener().onItemClick(adapter, row(list, position), position);
    }

    protected static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * Picks today in the date picker dialog that is showing ("确定").
     */
    protected static void pickToday() {
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        click(picker.getWindow().getDecorView(), "确定");
    }

    private static boolean click(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            view.performClick();
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), label)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Waits for the toast to have been shown, naming the latest one when it does not come.
     */
    protected static void toast(String expected) throws Exception {
        try {
            waitFor("the toast " + expected, () -> ShadowToast.showedToast(expected));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; the latest toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * A file on the device, as a camera or recorder leaves it.
     */
    protected static File file(String name) throws Exception {
        File file = new File(BaseApplication.getContext().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("content of " + name).getBytes("UTF-8"));
        }
        return file;
    }

    /**
     * What the gallery hands back when the file is picked.
     */
    protected static Intent picked(File file) {
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        return PictureSelector.putIntentResult(Collections.singletonList(media));
    }

    protected static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    @SuppressWarnings("unchecked")
    protected static <T> T field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }
}
