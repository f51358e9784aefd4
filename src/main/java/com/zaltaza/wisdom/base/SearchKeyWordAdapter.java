/*
 * Shows each keyword of the shared list as one text row from the item_search_keyword layout, and
 * reuses recycled rows.
 */
package com.zaltaza.wisdom.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wbl.wisdom.R;

import java.util.List;

/**
 * The suggestion list of SimpleSearchView: one keyword per row; getItem returns the keyword.
 */
public class SearchKeyWordAdapter extends MyBaseAdapter<String> {

    public SearchKeyWordAdapter(Context context, List<String> keywords) {
        super(context, keywords);
    }

    @Override
    public View getMyView(int position, View convertView, ViewGroup parent, List<String> datas, LayoutInflater inflater) {
        TextView keywordView;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_search_keyword, parent, false);
            keywordView = (TextView) convertView.findViewById(R.id.tv_keyword);
            // The row's TextView is kept as the tag, so a recycled row skips findViewById. Every
            // row passed back here must have been made by this method.
            convertView.setTag(keywordView);
        } else {
            keywordView = (TextView) convertView.getTag();
        }
        keywordView.setText(datas.get(position));
        return convertView;
    }
}
