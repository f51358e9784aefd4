/*
 * Checks the collection screen against collection rows on the test server. It covers the list the
 * screen loads and where tapping each kind of resource leads. It also covers removing a resource
 * in edit mode, which must change both the server rows and the reloaded list. A user with no
 * collections must get the empty view and no edit control. The data helper reads the list straight
 * from the screen's adapter.
 */
package com.zaltaza.wisdom.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wbl.wisdom.R;
import com.zaltaza.wisdom.app.BaseApplication;
import com.zaltaza.wisdom.mine.activity.CollectionActivity;
import com.zaltaza.wisdom.resource.activity.PdfActivity;
import com.zaltaza.wisdom.resource.activity.ResourceDetailActivity2;
import com.zaltaza.wisdom.resource.model.NewResource;

import org.junit.Test;

import java.util.List;

import standin.server.School;

/**
 * My collection: the collected resources, opening one, and uncollecting in edit mode.
 */
public class CollectionJobTest extends MineJobTest {

    @Test
    public void parentOpensCollectedResourcesAndUncollectsOne() throws Exception {
        // A second collection for user 2001 gives two rows, and the list shows the inserted
        // resource 7005 first and 7001 second.
        server.school.insert("collections", School.row("userId", "2001", "resourceId", "7005"));
        signIn("parent1", "123456");
        CollectionActivity collection = launch(CollectionActivity.class, null);
        waitFor("the collection", () -> data(collection).size() == 2);
        View video = row(collection, R.id.recyclerView, 0).itemView;
        assertEquals("课文朗读 小小的船", ((TextView) video.findViewById(R.id.tv_name)).getText().toString());

        tap(video);
        Intent detail = nextStarted(collection);
        assertStarted(ResourceDetailActivity2.class, detail);
        // A video row hands the resource id on as the int extra params, while a document row below
        // hands on its file address as downUrl.
        assertEquals(7005, detail.getIntExtra("params", 0));
        tap(row(collection, R.id.recyclerView, 1).itemView);
        Intent pdf = nextStarted(collection);
        assertStarted(PdfActivity.class, pdf);
        assertEquals(server.school.link("resource", "res/7001.pdf"), pdf.getStringExtra("downUrl"));

        assertEquals("编辑", text(collection, R.id.tv_right));
        press(collection.findViewById(R.id.tv_right));
        // In edit mode a tap selects the row instead of opening it, and the popup's content button
        // then removes the selection.
        tap(row(collection, R.id.recyclerView, 0).itemView);
        tap(shadowOf(BaseApplication.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_content));
        // The wait on the server rows comes first and the wait on the list after it, so the screen
        // must reload from the server after the removal.
        waitFor("the uncollect", () -> server.school.where("collections", "userId", "2001").size() == 1);
        assertEquals("7001", server.school.find("collections", "userId", "2001").get("resourceId").getAsString());
        waitFor("the list to reload", () -> data(collection).size() == 1);
        assertEquals(Long.valueOf(7001), data(collection).get(0).getId());
    }

    @Test
    public void anEmptyCollectionShowsTheEmptyViewAndCannotBeEdited() throws Exception {
        signIn("teacher1", "123456");
        CollectionActivity collection = launch(CollectionActivity.class, null);
        BaseQuickAdapter adapter = (BaseQuickAdapter) ((RecyclerView) collection.findViewById(R.id.recyclerView)).getAdapter();
        // The empty view counts as one adapter item, so the wait ends once the load has come back
        // empty.
        waitFor("the empty view", () -> adapter.getEmptyViewCount() == 1);
        // The side holding the edit control stays hidden when there is nothing to edit.
        assertEquals(View.GONE, collection.findViewById(R.id.ly_right).getVisibility());
    }

    @SuppressWarnings("unchecked")
    private static List<NewResource> data(CollectionActivity collection) {
        return ((BaseQuickAdapter) ((RecyclerView) collection.findViewById(R.id.recyclerView)).getAdapter()).getData();
    }
}
