/*
 * Drives the search screen: on setup it reads the stored user id, asks the presenter for hot
 * search terms, and draws the stored history as tappable tags in two flow layouts. Every way of
 * starting a search (the Enter key, the search icon, or tapping a hot or history tag) leads into
 * doSearch. doSearch opens the result screen with the current text and then adds that text to the
 * shared SearchHistory store. History is redrawn in onResume, so a term searched here shows up as
 * a tag when the user comes back.
 */
package com.zaltaza.wisdom.search.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.base.BaseActivity;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.search.model.HotSearchInfo;
import com.zaltaza.wisdom.search.presenter.SearchPresenter;
import com.zaltaza.wisdom.search.utils.SearchHistory;
import com.zaltaza.wisdom.search.utils.ZFlowLayout;
import com.zaltaza.wisdom.search.view.HotSearchView;
import com.zaltaza.wisdom.utils.KeyboardUtils;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索界面
 */
public class SearchActivity extends BaseActivity<SearchPresenter, HotSearchView> implements HotSearchView {


    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.auto_search)
    AutoCompleteTextView autoSearch;
    @BindView(R.id.search_history)
    ZFlowLayout searchHistory;
    @BindView(R.id.search_hot)
    ZFlowLayout searchHot;
    @BindView(R.id.clearHistory)
    ImageView clearHistory;
    @BindView(R.id.search_tv_cancel)
    TextView searchTvCancel;
    @BindView(R.id.hideSearch)
    ImageView hideSearch;
    @BindView(R.id.search_icon)
    ImageView searchIcon;
    /**
     * Toggle state for the hot-tag area, changed only in the hideSearch click branch; the icon is
     * swapped each time to match.
     */
    private int hotHidden = 0;//0代表正常显示   1：代表隐藏
    /**
     * Set once in initView from SearchHistory.getInstance; every read, add and clear of history
     * goes through it together with mContext.
     */
    private SearchHistory historyStore;
    /**
     * Read from SPUtils under "userId" with "" passed as the fallback value, then sent to the
     * presenter with the token.
     */
    private String userId;

    /**
     * Presenter callback that keeps only each item's search term, in list order, and passes them
     * to showHotTags. That call replaces any tags already shown, so an empty list leaves the hot
     * area empty.
     */
    @Override
    public void showHotSearch(List<HotSearchInfo> hotSearchInfo) {

        ArrayList<String> hotSearchList = new ArrayList<>();
        for (int i = 0; i < hotSearchInfo.size(); i++) {
            hotSearchList.add(hotSearchInfo.get(i).getSearchTerm());
        }
        // The array is sized to the list, so toArray fills it in place with the terms in the same
        // order.
        String[] hotSearch = new String[hotSearchInfo.size()];
        hotSearchList.toArray(hotSearch);
        showHotTags(hotSearch);

    }

    @Override
    public void loadSuccess() {

    }

    @Override
    public void loadFail() {

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void showError(String errorMsg) {

    }


    @Override
    public int getLayoutRes() {
        return R.layout.activity_search_resourcelibrary;
    }

    @Override
    public void initView() {
        userId= (String) SPUtils.get(mContext,"userId","");
        historyStore = SearchHistory.getInstance(mContext);
        // Hot terms arrive later through showHotSearch, while history is drawn right away from
        // local storage.
        mPresenter.getHotSearchInfo(TokenUtils.getToken(),userId);
        //显示搜索历史
        showHistory();
        // Suggestions come from a snapshot of history taken here; terms saved by later searches
        // appear as tags through onResume but are not added to this adapter.
        String[] strings = historyStore.getHistory(mContext);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(mContext, R.layout.item_search_tv, strings);
        autoSearch.setAdapter(arrayAdapter);
        autoSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.length() > 0) {

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        //添加软键盘搜索事件
        autoSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter starts a search, so one press gives one search.
                // Returning true stops the field from also handling Enter, and other keys return
                // false so the field handles them as usual.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    doSearch();
                    return true;
                }
                return false;
            }
        });


    }

    @NonNull
    @Override
    protected PresenterFactory<SearchPresenter> getPresenterFactory() {
        return new PresenterFactory<SearchPresenter>() {
            @NonNull
            @Override
            public SearchPresenter create() {
                return new SearchPresenter();
            }
        };
    }

    /**
     * 显示热门搜索数据
     *
     * @param tags 热门搜索内容
     */
    private void showHotTags(final String[] tags) {
        // One params object is shared by every tag; setMargins takes raw pixel values.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(10, 10, 10, 10);

        // Cleared first so a later call replaces the hot tags instead of appending to them.
        searchHot.removeAllViews();

        for (int i = 0; i < tags.length; i++) {
            View view = getLayoutInflater().inflate(R.layout.item_search, null);
            TextView searchTvContent = (TextView) view.findViewById(R.id.search_tv_content);
            searchTvContent.setText(tags[i]);
            searchTvContent.setBackgroundResource(R.drawable.search_textview_bg);
            searchHot.addView(view, params);
            // Copy of the loop index for the listener; a tap puts the term in the box and
            // searches, which also saves it to history.
            final int finalI = i;
            searchTvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    autoSearch.setText(tags[finalI]);
                    doSearch();
                }
            });
        }
    }

    /**
     * 显示搜索历史数据，遇到空记录即停止
     */
    private void showHistory() {
        // Re-read on every call, so after a clear or a new search the tags match what the store
        // holds now.
        final String[] history = historyStore.getHistory(mContext);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(10, 10, 10, 10);
        // Needed because this runs from initView and again from onResume on first launch; without
        // it every tag would be drawn twice.
        searchHistory.removeAllViews();
        for (int i = 0; i < history.length; i++) {
            // Returns at the first null or empty entry, so no later entry is drawn. For example,
            // history ["a", "", "b"] shows only "a".
            if (isEmpty(history[i]))
                return;
            View view = getLayoutInflater().inflate(R.layout.item_search, null);
            TextView searchTvContent = (TextView) view.findViewById(R.id.search_tv_content);
            searchTvContent.setText(history[i]);
            searchTvContent.setBackgroundResource(R.drawable.search_textview_bg);
            searchHistory.addView(view, params);
            final int finalI = i;
            searchTvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    autoSearch.setText(history[finalI]);
                    doSearch();
                }
            });
        }
    }

    /**
     * 执行搜索操作
     */
    private void doSearch() {
        // Reads the box at call time; tag listeners set the text just before calling, so typed and
        // tapped terms take the same path.
        String content = autoSearch.getText().toString();
        // Only null or "" is rejected here, so a string of spaces passes and is searched.
        if (isEmpty(content)) {
            return;
        }
        //跳转到搜索结果界面
        Intent intent = new Intent(mContext, SearchResultActivity.class);
        // The query travels to SearchResultActivity as a string extra named "key".
        intent.putExtra("key", content);
        startActivity(intent);
        // The term is saved after the result screen is started; the history tags are only redrawn
        // when onResume runs on return.
        if (!isEmpty(autoSearch.getText().toString())) {
            historyStore.add(mContext, autoSearch.getText().toString());
        }

    }

    /**
     * 判断字符串是否为空
     *
     * @param strings 待判断的字符串
     * @return 为 null 或空串时返回 true
     */
    private boolean isEmpty(String strings) {
        return strings == null || "".equals(strings);
    }

    /**
     * One handler for the four views the binding class wires up, chosen by view id.
     */
    @OnClick({R.id.clearHistory, R.id.search_tv_cancel, R.id.hideSearch, R.id.search_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clearHistory://清空历史记录
                // Clears the store, shows a toast, then redraws from the now-empty history so the
                // tags disappear at once.
                historyStore.clear(mContext);
                ToastUtils.show("\u5df2\u6e05\u9664\u5386\u53f2\u8bb0\u5f55\uff01");
                showHistory();
                break;
            case R.id.search_tv_cancel://取消
                //检测是否打开了软键盘
                if (KeyboardUtils.isSoftShowing(mContext)) {
                    KeyboardUtils.hideKeyboard(llContainer);
                }

                finish();
                break;
            case R.id.hideSearch://显示搜索item
                // When the flag is 0 the area is set to GONE, so it takes no layout space, and the
                // flag becomes 1. Otherwise the area is made visible again and the flag is reset
                // to 0.
                if (hotHidden == 0) {
                    searchHot.setVisibility(View.GONE);
                    hideSearch.setImageDrawable(getResources().getDrawable(R.mipmap.search_hide));
                    hotHidden = 1;
                } else {
                    searchHot.setVisibility(View.VISIBLE);
                    hideSearch.setImageDrawable(getResources().getDrawable(R.mipmap.xbzyk_search_hide));
                    hotHidden = 0;
                }
                break;
            case R.id.search_icon:
                doSearch();
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the foreground, picking up terms that doSearch
        // saved before the result screen opened.
        showHistory();


    }


}
