/*
 * Searches a contact list received in the "contactList" extra, matching on name or pinyin. Typing
 * rebuilds the autocomplete suggestions from the matching names. Submitting pushes the matching
 * contacts into the list, and shows the empty view when none match. Tapping a result opens that
 * person's space, with a shared-element transition on the portrait. Matching is a case-sensitive
 * substring test, so an empty query matches every contact.
 */
package com.zaltaza.wisdom.social.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaltaza.wisdom.base.BaseCommonActivity;
import com.zaltaza.wisdom.base.SearchKeyWordAdapter;
import com.zaltaza.wisdom.social.adapter.ContactAdapter;
import com.zaltaza.wisdom.social.model.Contact;
import com.zaltaza.wisdom.widget.SimpleSearchView;
import com.wbl.wisdom.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class SearchContactActivity extends BaseCommonActivity {

    @BindView(R.id.searchView)
    SimpleSearchView searchView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ContactAdapter contactAdapter;
    private List<Contact.ConnectionListEntity> contacts;
    /**
     * The list handed to the adapter; item clicks read the user id from it by position.
     */
    private List<Contact.ConnectionListEntity> displayedContacts;
    /**
     * Reused across keystrokes and cleared at the start of each one, so the suggestions reflect
     * only the current text.
     */
    private List<String> keywords = new ArrayList<>();
    private SearchKeyWordAdapter keywordAdapter;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_search;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (null != intent) {
            // Every filter below reads this full list.
            contacts = intent.getParcelableArrayListExtra("contactList");
            Logger.e(contacts.size() + "size");
        }

        setupRecyclerView();
        initEmptyView(recyclerView);
        searchView.setSearchViewListener(new SimpleSearchView.SearchViewListener() {
            @Override
            public void onSearchTextChanged(String theNewText) {
                if (null != keywords && keywords.size() > 0) {
                    keywords.clear();
                }

                // Copies the full list, then removes each contact whose name and pinyin both lack
                // the text. For example, a query "li" keeps a contact whose pinyin contains "li"
                // even if the name does not.
                List<Contact.ConnectionListEntity> connectionListEntities = new ArrayList<>(contacts);
                for (Contact.ConnectionListEntity contact : contacts) {
                    if (!contact.getName().contains(theNewText) && !contact.getPinyin().contains(theNewText)) {
                        connectionListEntities.remove(contact);
                    }
                }

                if (connectionListEntities.size() > 0) {
                    for (int i = 0; i < connectionListEntities.size(); i++) {
                        keywords.add(connectionListEntities.get(i).getName());
                    }
                }
                // A new suggestion adapter is built on each keystroke around the current keywords
                // list.
                keywordAdapter = new SearchKeyWordAdapter(mContext, keywords);
                searchView.setAutoCompleteData(keywordAdapter);
            }

            @Override
            public void onSearchSubmitted(String theText) {
                // Uses the same name-or-pinyin rule as typing, applied to the submitted text.
                List<Contact.ConnectionListEntity> connectionListEntities = new ArrayList<>(contacts);
                for (Contact.ConnectionListEntity contact : contacts) {
                    if (!contact.getName().contains(theText) && !contact.getPinyin().contains(theText)) {
                        connectionListEntities.remove(contact);
                    }
                }

                if (null != contactAdapter) {
                    // Replaces the adapter's rows with the matches from this submission.
                    contactAdapter.replaceData(connectionListEntities);
                }

                if (connectionListEntities.size() == 0) {
                    // The empty view comes from the base class and was prepared by initEmptyView.
                    contactAdapter.setEmptyView(notDataView);
                }
            }

            @Override
            public void onSearchCleared() {

            }

            @Override
            public void onBackClick() {
                onBackPressed();
            }
        });

        contactAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The portrait in the tapped row is the shared element, paired with the target
                // screen through the transition_by_head name.
                CircleImageView ivPortrait = (CircleImageView) view.findViewById(R.id.iv_portrait);
                String userId = displayedContacts.get(position).getUserId();
                Intent intent = new Intent(mContext, PersonSpaceActivity.class);
                intent.putExtra("findUserId", userId);
                // The cast requires mContext to be this activity, since a scene transition needs
                // an Activity.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) mContext,
                        ivPortrait, mContext.getString(R.string.transition_by_head));
                ActivityCompat.startActivity(mContext, intent, options.toBundle());
            }
        });
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        displayedContacts = new ArrayList<>();
        contactAdapter = new ContactAdapter(displayedContacts);
        recyclerView.setAdapter(contactAdapter);
    }

    /**
     * Simply finishes the screen. The search view's back button also routes here.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
