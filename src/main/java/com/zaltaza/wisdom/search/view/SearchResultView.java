package com.zaltaza.wisdom.search.view;

import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.search.model.SearchResultInfo;

/**
 * The search result screen: a page of results, and the preview address of a document.
 */
public interface SearchResultView extends BaseView {

    void showSearchResult(SearchResultInfo searchResultInfo);

    void openPdf(String pdfUrl);

    void showToast(String msg);
}
