package com.zaltaza.wisdom.social;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zaltaza.wisdom.JobTest;

import java.util.ArrayList;
import java.util.List;

import standin.server.School;

/**
 * Base of the social job tests: reading what a list shows, and handing a screen's result back to
 * the screen that asked for it.
 */
public abstract class SocialJobTest extends JobTest {

    /**
     * The list laid out on a phone-sized screen, so that its rows are bound.
     */
    protected static RecyclerView laidOut(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /**
     * The row view at the adapter position.
     */
    protected static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = laidOut(list).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /**
     * The texts the bound rows show in the view with this id, in list order.
     */
    protected static List<String> texts(RecyclerView list, int id) {
        laidOut(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            View view = holder == null ? null : holder.itemView.findViewById(id);
            if (view instanceof TextView) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }

    /**
     * The position of the first row that shows the text in the view with this id, or -1.
     */
    protected static int positionOf(RecyclerView list, int id, String text) {
        laidOut(list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            View view = holder == null ? null : holder.itemView.findViewById(id);
            if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Hands the finished screen's result to the screen that started it for a result.
     */
    protected static void returnResult(Activity caller, Intent started, Activity finished) {
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /**
     * The first row of the table whose two fields have the values, or null.
     */
    protected JsonObject rowOf(String table, String field, String value, String field2, String value2) {
        for (JsonObject row : server.school.where(table, field, value)) {
            if (value2.equals(School.text(row, field2))) {
                return row;
            }
        }
        return null;
    }
}
