/*
 * Lets the user search, by space-name substring, a list of spaces passed in through the intent,
 * and opens a space's detail screen on tap. The intent's spaceType is passed along to that screen.
 * Typing refreshes the autocomplete suggestions. Submitting replaces the four-column grid with the
 * flat list of matches, or shows the empty view if nothing matches. Unlike school search, the item
 * click listener is set once in initView. Back hides the keyboard before it finishes.
 */
package com.zaltaza.wisdom.social.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaltaza.wisdom.base.BaseCommonActivity;
import com.zaltaza.wisdom.base.SearchKeyWordAdapter;
import com.zaltaza.wisdom.social.adapter.SpaceListAdapter;
import com.zaltaza.wisdom.social.model.SpaceListEntity;
import com.zaltaza.wisdom.utils.KeyboardUtils;
import com.zaltaza.wisdom.widget.SimpleSearchView;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 空间搜索
 */
public class SearchSpaceActivity extends BaseCommonActivity implements SimpleSearchView.SearchViewListener {

    @BindView(R.id.searchView)
    SimpleSearchView searchView;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Suggestion names for the autocomplete; built once in the constructor and cleared and
     * refilled on each text change.
     */
    private List<String> keyWords;

    /**
     * Full list from the "searchList" extra; both filters copy from it, so it must be set before
     * any search callback.
     */
    private List<SpaceListEntity.BaseSpaceListEntity> allSpaces;

    /**
     * The list the adapter was built on; the click listener reads the tapped space from it by
     * position.
     */
    private List<SpaceListEntity.BaseSpaceListEntity> displayedSpaces;

    private SpaceListAdapter spaceAdapter;

    private SearchKeyWordAdapter keyWordAdapter;

    /**
     * Passed unchanged to the detail screen together with the tapped space.
     */
    private String spaceType;

    public SearchSpaceActivity() {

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
            allSpaces = intent.getParcelableArrayListExtra("searchList");
            spaceType = intent.getStringExtra("spaceType");
        }

        initRecyclerView();

        initEmptyView(recyclerView);

        searchView.setSearchViewListener(this);

        spaceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // A tap is ignored while this list is empty.
                if (displayedSpaces != null && displayedSpaces.size() > 0) {
                    Intent intent = new Intent(mContext, SpaceDetailActivity.class);
                    intent.putExtra("spaceType", spaceType);
                    // The cast picks the Parcelable overload of putExtra.
                    intent.putExtra("spaceEntity", (Parcelable) displayedSpaces.get(position));
                    startActivity(intent);
                }
            }
        });
    }

    private void initRecyclerView() {

        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        displayedSpaces = new ArrayList<>();
        spaceAdapter = new SpaceListAdapter(displayedSpaces);
        recyclerView.setAdapter(spaceAdapter);
    }

    @Override
    public void onSearchTextChanged(String charSequence) {

        if (keyWords != null && keyWords.size() > 0) {
            keyWords.clear();
        }
        // Keeps only spaces whose name contains the text. For example, "Art Room" and "Lab" with
        // text "Lab" leave just "Lab"; empty text keeps every space.
        List<SpaceListEntity.BaseSpaceListEntity> filterList = new ArrayList<>(allSpaces);
        for (SpaceListEntity.BaseSpaceListEntity baseSpaceListEntity : allSpaces) {
            if (baseSpaceListEntity.getSpaceName().contains(charSequence)) {
                continue;
            }
            filterList.remove(baseSpaceListEntity);
        }

        if (filterList.size() > 0) {
            for (int i = 0; i < filterList.size(); i++) {
                keyWords.add(filterList.get(i).getSpaceName());
            }
        }

        // A new suggestion adapter is built on every keystroke over the refilled list.
        keyWordAdapter = new SearchKeyWordAdapter(mContext, keyWords);

        searchView.setAutoCompleteData(keyWordAdapter);
    }

    @Override
    public void onSearchSubmitted(String query) {

        List<SpaceListEntity.BaseSpaceListEntity> filterList = new ArrayList<>(allSpaces);
        for (SpaceListEntity.BaseSpaceListEntity baseSpaceListEntity : allSpaces) {
            if (baseSpaceListEntity.getSpaceName().contains(query)) {
                continue;
            }
            filterList.remove(baseSpaceListEntity);
        }
        if (filterList.size() > 0) {
            // The matches go straight to the adapter with no header row.
            spaceAdapter.replaceData(filterList);
        } else {
            spaceAdapter.replaceData(new ArrayList());
            // With no matches the grid is cleared and notDataView is shown.
            spaceAdapter.setEmptyView(notDataView);
        }
    }

    @Override
    public void onSearchCleared() {

    }

    @Override
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // A first back press while the keyboard is up only hides it; back with the keyboard hidden
        // finishes the activity.
        if (KeyboardUtils.isSoftShowing(mContext)) {
            KeyboardUtils.hideKeyboard(searchView);
        } else {
            finish();
        }
    }
}
