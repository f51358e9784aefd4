/*
 * Exercises the search screen and its result screen. Hot words and history are rows of chips in
 * view groups, read in child order from their search_tv_content texts. A chip tap or the search
 * icon starts the result screen with the word in the key extra. The tests then check the results
 * adapter, the count label, the sort popup reached through the private sortPopup field, and the
 * empty view. The history is kept between launches of the search screen, newest word first, until
 * clearHistory empties it.
 */
package com.zaltaza.wisdom.search;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wbl.wisdom.R;
import com.zaltaza.wisdom.app.BaseApplication;
import com.zaltaza.wisdom.resource.ResourceAreaTest;
import com.zaltaza.wisdom.resource.activity.PdfActivity;
import com.zaltaza.wisdom.resource.model.NewResource;
import com.zaltaza.wisdom.search.activity.SearchActivity;
import com.zaltaza.wisdom.search.activity.SearchResultActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Search: the hot words and the history, then the results.
 */
public class SearchJobTest extends ResourceAreaTest {

    @Test
    public void hotWordsThenResultsAndTheWordIsRemembered() throws Exception {
        signIn("teacher1", "123456");
        SearchActivity search = launch(SearchActivity.class, null);
        ViewGroup hot = (ViewGroup) search.findViewById(R.id.search_hot);
        // Three hot words arrive from the server before the chips are read.
        waitFor("the hot words", () -> hot.getChildCount() == 3);
        assertEquals(Arrays.asList("识字", "口算", "数一数"), words(hot));

        // Tapping a chip starts the result screen with that chip's word as key; 识字 matches five
        // resources, and the count label shows 5.
        hot.getChildAt(0).findViewById(R.id.search_tv_content).performClick();
        Intent open = nextStarted(search);
        assertEquals("识字", open.getStringExtra("key"));
        SearchResultActivity results = launch(SearchResultActivity.class, open);
        BaseQuickAdapter rows = adapter(results.getWindow().getDecorView(), R.id.searchResult_recycleView);
        waitFor("the results", () -> rows.getData().size() == 5);
        assertEquals("5", ((TextView) results.findViewById(R.id.searchResult_Number)).getText().toString());
        assertEquals("识字素材包", ((NewResource) rows.getData().get(0)).getName());

        // a typed word is searched, logged by the server and kept in the history
        ((EditText) search.findViewById(R.id.auto_search)).setText("天地人");
        search.findViewById(R.id.search_icon).performClick();
        SearchResultActivity typed = launch(SearchResultActivity.class, nextStarted(search));
        waitFor("the typed word's result", () -> adapter(typed.getWindow().getDecorView(), R.id.searchResult_recycleView).getData().size() == 1);
        // The typed search is logged once on the server. A new search screen then shows four hot
        // words with 识字 still first, and a history of both words with the latest first.
        assertEquals(1, server.school.where("searchLog", "keyword", "天地人").size());
        SearchActivity again = launch(SearchActivity.class, null);
        ViewGroup hotAgain = (ViewGroup) again.findViewById(R.id.search_hot);
        waitFor("the hot words again", () -> hotAgain.getChildCount() == 4);
        assertEquals("识字", words(hotAgain).get(0));
        assertEquals(Arrays.asList("天地人", "识字"), words((ViewGroup) again.findViewById(R.id.search_history)));
    }

    @Test
    public void resultsSortByRatingOpenDocumentsAndMayBeEmpty() throws Exception {
        signIn("parent1", "123456");
        // The result screen is launched directly with a key, without going through the search
        // screen.
        SearchResultActivity results = launch(SearchResultActivity.class,
                new Intent(BaseApplication.getContext(), SearchResultActivity.class).putExtra("key", "识字"));
        BaseQuickAdapter rows = adapter(results.getWindow().getDecorView(), R.id.searchResult_recycleView);
        waitFor("the results", () -> rows.getData().size() == 5);

        results.findViewById(R.id.searchResult_Filter).performClick();
        // The filter label shows the sort popup, whose content is read through reflection.
        View popupContent = findPopupContent(results);
        // the popup's first showing ticks "newest" and reloads in that order: its answer comes first
        waitFor("the newest-first reload", () -> latestRequestAnswered(results));
        // Choosing the rating sort renames the filter label and reloads the rows, after which 识字一
        // 天地人 comes first.
        popupContent.findViewById(R.id.rb_pingfen).performClick();
        assertEquals("评分排序", ((TextView) results.findViewById(R.id.searchResult_Filter)).getText().toString());
        waitFor("the rated order", () -> "识字一 天地人".equals(((NewResource) rows.getData().get(0)).getName()));

        // a document opens in the PDF reader with the address the server gives
        tap(rows, 0);
        // The first row is now a document, so the tap starts the PDF reader, checked by class
        // name, with the server's link in downUrl.
        Intent read = nextStarted(results);
        assertEquals(PdfActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(server.school.link("resource", "res/7001.pdf"), read.getStringExtra("downUrl"));

        // a word nothing holds: an empty list; then the history is cleared
        SearchActivity search = launch(SearchActivity.class, null);
        ((EditText) search.findViewById(R.id.auto_search)).setText("化学");
        search.findViewById(R.id.search_icon).performClick();
        SearchResultActivity none = launch(SearchResultActivity.class, nextStarted(search));
        // A word with no match leaves the adapter with an empty view and the count label at 0.
        waitFor("no result", () -> adapter(none.getWindow().getDecorView(), R.id.searchResult_recycleView).getEmptyView() != null);
        assertEquals("0", ((TextView) none.findViewById(R.id.searchResult_Number)).getText().toString());
        SearchActivity back = launch(SearchActivity.class, null);
        ViewGroup history = (ViewGroup) back.findViewById(R.id.search_history);
        // The history holds one word before clearing; clearHistory empties the same view group in
        // place and shows a toast.
        assertEquals(1, history.getChildCount());
        back.findViewById(R.id.clearHistory).performClick();
        assertEquals("已清除历史记录！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, history.getChildCount());
    }

    /**
     * The sort popup the filter label opened.
     */
    private static View findPopupContent(SearchResultActivity results) throws Exception {
        // sortPopup is private, so reflection reads it after the filter label has been clicked.
        Field field = SearchResultActivity.class.getDeclaredField("sortPopup");
        field.setAccessible(true);
        return ((PopupWindow) field.get(results)).getContentView();
    }

    private static List<String> words(ViewGroup tags) {
        // Collects the text of every chip in child order, each read from the chip's
        // search_tv_content view.
        List<String> words = new ArrayList<>();
        for (int i = 0; i < tags.getChildCount(); i++) {
            words.add(((TextView) tags.getChildAt(i).findViewById(R.id.search_tv_content)).getText().toString());
        }
        return words;
    }
}
