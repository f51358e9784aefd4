/*
 * Lets the user search, by name substring, a list of schools passed in through the launching
 * intent, and opens a school's portal when one is tapped. initView reads the list, sets up a
 * four-column grid over a section adapter and registers the activity as the search view's
 * listener. While the user types, onSearchTextChanged refills the autocomplete suggestions with
 * matching names. On submit, onSearchSubmitted shows a header row followed by the matches, or the
 * empty view if nothing matches. Back first hides the soft keyboard and only then finishes.
 */
package com.zaltaza.wisdom.social.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaltaza.wisdom.base.BaseCommonActivity;
import com.zaltaza.wisdom.base.SearchKeyWordAdapter;
import com.zaltaza.wisdom.social.adapter.SchoolListAdapter;
import com.zaltaza.wisdom.social.model.SchoolListEntity;
import com.zaltaza.wisdom.social.model.SchoolListSection;
import com.zaltaza.wisdom.utils.KeyboardUtils;
import com.zaltaza.wisdom.widget.SimpleSearchView;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 学校搜索
 */
public class SearchSchoolActivity extends BaseCommonActivity implements SimpleSearchView.SearchViewListener {

    @BindView(R.id.searchView)
    SimpleSearchView searchView;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Suggestion names for the search view's autocomplete; created in the constructor so every
     * text change can clear and refill the same list.
     */
    private List<String> keyWords;

    /**
     * The list the adapter was built on; the item click listener looks up rows in it by position.
     */
    private List<SchoolListSection> schoolSections;

    /**
     * Full school list from the "searchList" extra, and the source both filters copy from, so it
     * has to be set before any search callback runs.
     */
    private List<SchoolListEntity.BaseSchoolListBean> schoolList;

    private SchoolListAdapter schoolAdapter;

    private SearchKeyWordAdapter keyWordAdapter;

    public SearchSchoolActivity() {

        this.keyWords = new ArrayList<>();
    }


    @Override
    public int getLayoutRes() {
        return R.layout.activity_search;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        Intent intent = getIntent();
        if (intent != null) {
            // Left null when the intent has no such extra.
            schoolList = intent.getParcelableArrayListExtra("searchList");
        }

        initRecyclerView();

        initEmptyView(recyclerView);

        searchView.setSearchViewListener(this);
    }

    private void initRecyclerView() {

        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        schoolSections = new ArrayList<>();
        schoolAdapter = new SchoolListAdapter(schoolSections);
        recyclerView.setAdapter(schoolAdapter);
    }

    @Override
    public void onSearchTextChanged(String charSequence) {

        // Cleared first so the suggestions reflect only the current text, not earlier keystrokes.
        if (keyWords != null && keyWords.size() > 0) {
            keyWords.clear();
        }
        // Copies every school, then removes each one whose name lacks the text. For example,
        // "North High" and "South High" with text "North" leave only "North High"; empty text
        // keeps all of them, because contains("") is true.
        List<SchoolListEntity.BaseSchoolListBean> filterList = new ArrayList<>(schoolList);
        for (SchoolListEntity.BaseSchoolListBean schoolListBean : schoolList) {
            if (schoolListBean.getName().contains(charSequence)) {
                continue;
            }
            filterList.remove(schoolListBean);
        }

        if (filterList.size() > 0) {
            for (int i = 0; i < filterList.size(); i++) {
                keyWords.add(filterList.get(i).getName());
            }
        }

        // A new suggestion adapter is built on every text change, over the refilled keyWords list.
        keyWordAdapter = new SearchKeyWordAdapter(mContext, keyWords);
        searchView.setAutoCompleteData(keyWordAdapter);


        // The item click listener is registered on each text change, not in initView, so it only
        // takes effect after text has changed once.
        schoolAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Header rows are ignored. An item row carries its school in t, and that school's
                // portal id is sent as "spaceId".
                SchoolListSection section = schoolSections.get(position);
                if (!section.isHeader) {
                    Intent intent = new Intent(mContext, SchoolPortalActivity.class);
                    intent.putExtra("spaceId", section.t.getPortalId());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onSearchCleared() {

    }

    @Override
    public void onSearchSubmitted(String query) {

        // Same substring filter as onSearchTextChanged, but here the matches become grid rows.
        List<SchoolListEntity.BaseSchoolListBean> filterList = new ArrayList<>(schoolList);
        for (SchoolListEntity.BaseSchoolListBean schoolListBean : schoolList) {
            if (schoolListBean.getName().contains(query)) {
                continue;
            }
            filterList.remove(schoolListBean);
        }
        // Two matches, for example, give three rows: the "搜索结果" header and then one item row per
        // school.
        if (filterList.size() > 0) {
            List<SchoolListSection> sections = new ArrayList<>();
            SchoolListSection section = new SchoolListSection(true, "搜索结果");
            sections.add(section);
            for (int i = 0; i < filterList.size(); i++) {
                sections.add(new SchoolListSection(filterList.get(i)));
            }
            schoolAdapter.replaceData(sections);
        } else {
            // With no matches the grid is cleared and notDataView takes its place.
            schoolAdapter.replaceData(new ArrayList());
            schoolAdapter.setEmptyView(notDataView);
        }
    }

    @Override
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // While the keyboard is showing, a back press only hides it; a later press with the
        // keyboard hidden finishes the activity.
        if (KeyboardUtils.isSoftShowing(mContext)) {
            KeyboardUtils.hideKeyboard(searchView);
        } else {
            finish();
        }
    }
}
