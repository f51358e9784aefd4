/*
 * Keeps the recent search words as one JSON array string under a single SharedPreferences key, and
 * reads and rewrites that string whole on each change. add reads the list, drops an earlier copy
 * of the word, puts the word first and trims the tail to MAX_COUNT before writing it back.
 * getHistory and clear work on the same key. The public methods are synchronized on the one shared
 * instance, so the read-modify-write in add cannot interleave with another call made through it.
 */
package com.zaltaza.wisdom.search.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The search words the user entered, newest first, kept in SharedPreferences. A word searched
 * again moves to the front; only the latest MAX_COUNT words are kept.
 */
public class SearchHistory {

    private static final String PREFS_NAME = "search_history";

    private static final String KEY_WORDS = "words";

    private static final int MAX_COUNT = 10;

    private static SearchHistory instance;

    private SearchHistory() {
    }

    /**
     * The context is neither used nor kept here; each method takes its own context and reaches the
     * preferences through the application context.
     */
    public static synchronized SearchHistory getInstance(Context context) {
        if (instance == null) {
            instance = new SearchHistory();
        }
        return instance;
    }

    /**
     * The stored words, newest first; empty when there are none.
     */
    public synchronized String[] getHistory(Context context) {
        List<String> words = read(context);
        return words.toArray(new String[words.size()]);
    }

    public synchronized void add(Context context, String word) {
        List<String> words = read(context);
        // remove(Object) drops only the first equal entry, which is enough because add never
        // stores a word twice. For example, adding a to [b, a, c] gives [a, b, c].
        words.remove(word);
        words.add(0, word);
        // With eleven words after the insert, one pass removes the oldest word at index 10.
        while (words.size() > MAX_COUNT) {
            words.remove(words.size() - 1);
        }
        write(context, words);
    }

    public synchronized void clear(Context context) {
        prefs(context).edit().remove(KEY_WORDS).apply();
    }

    private List<String> read(Context context) {
        List<String> words = new ArrayList<>();
        String stored = prefs(context).getString(KEY_WORDS, null);
        if (stored != null) {
            try {
                JSONArray array = new JSONArray(stored);
                for (int i = 0; i < array.length(); i++) {
                    words.add(array.getString(i));
                }
            } catch (JSONException e) {
                // A damaged value counts as no history.
                words.clear();
            }
        }
        return words;
    }

    private void write(Context context, List<String> words) {
        JSONArray array = new JSONArray();
        for (String word : words) {
            array.put(word);
        }
        // apply() writes to disk asynchronously, but the in-memory preferences change at once, so
        // a read that follows sees the new list.
        prefs(context).edit().putString(KEY_WORDS, array.toString()).apply();
    }

    private SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
