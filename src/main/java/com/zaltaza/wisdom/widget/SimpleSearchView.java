/*
 * Combines a back button, a text field, a clear button, a search button and a keyword suggestion
 * list into one search bar that reports user actions through SearchViewListener. Typing toggles
 * the clear button and the list and forwards the text to the listener. A search is submitted from
 * the search button, from the keyboard's search action or by tapping a suggestion. Every
 * submission goes through notifySearch, which calls the listener and then hides the keyboard.
 * performSearch substitutes the hint when the trimmed input is empty. Child views are bound in
 * initViews from the constructor, so setters such as setHint work only after construction.
 */
package com.zaltaza.wisdom.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zaltaza.wisdom.base.SearchKeyWordAdapter;
import com.wbl.wisdom.R;

import java.util.List;

/**
 * 自定义搜索组件
 */

public class SimpleSearchView extends LinearLayout implements View.OnClickListener {

    private Context context;
    private ImageView backButton;
    private EditText searchEdit;
    private ImageView cleanButton;
    private TextView searchButton;
    private ListView keywordList;
    private String hint ;

    public String getHint() {
        return hint;
    }

    /**
     * Also stores the hint, so performSearch can submit it when the field is empty and the clear
     * button can reapply it.
     */
    public void setHint(String hint) {
        this.hint = hint;
        searchEdit.setHint(hint);
    }

    //回调接口对象
    private SearchViewListener searchListener;
     //设置回调接口
    public void setSearchViewListener(SearchViewListener listener){
       searchListener = listener;
    }

    /**
     * This is the only constructor, so creating the view in code requires passing an AttributeSet
     * argument.
     */
    public SimpleSearchView(Context context, AttributeSet attributeSet) {
        super(context,attributeSet);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_simple_search ,this);
        initViews();
    }

    /**
     * 初始化 布局绑定
     *             R.id.iv_back: 返回上个页面
     *   *         R.id.tv_search: 开始搜索
     *   *         R.id.iv_clean: 清除输入框文本
     */
    private void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        searchEdit = (EditText) findViewById(R.id.et_search);
        cleanButton = (ImageView) findViewById(R.id.iv_clean);
        searchButton = (TextView) findViewById(R.id.tv_search);
        keywordList = (ListView) findViewById(R.id.lv_keyword);

        //联想框 单击事件
        keywordList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The cast requires the adapter's getItem to return a String; any other item type
                // throws ClassCastException here.
                String selectKey = (String) keywordList.getAdapter().getItem(i);//获取点击到的关键字

                searchEdit.setText(selectKey);//关键字写入输入框
                // Puts the cursor after the last character, for example at index 5 for a
                // five-letter keyword.
                searchEdit.setSelection(selectKey.length());//输入框光标移向尾部
                // Must follow setText: the text watcher has just made the list visible and
                // reported the text, and this line hides the list again before the search is sent.
                keywordList.setVisibility(View.GONE);
                //通知外部回调，关键字搜索
                notifySearch(selectKey);
            }
        });

        //监听器 添加
        backButton.setOnClickListener(this);
        cleanButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        searchEdit.addTextChangedListener(new SearchTextWatcher());
        searchEdit.setOnClickListener(this);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            //搜索，通知上层处理
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action triggers a search, but true is returned for every action,
                // so the field consumes the others as well.
                if (i == EditorInfo.IME_ACTION_SEARCH)
                {
                    keywordList.setVisibility(View.GONE);
                    performSearch(searchEdit.getText().toString().trim());
                }
                return true;
            }
        });
    }

    /**
     * 通知外部回调，发起搜索
     * @param selectKey 搜索关键字
     */
    private void notifySearch( String selectKey) {
        // The listener runs before the keyboard is hidden, and the keyboard is hidden even when no
        // listener is set.
        if(searchListener!=null){ searchListener.onSearchSubmitted(selectKey); }
        // hideSoftInputFromWindow only hides the keyboard and never shows it.
        InputMethodManager inputMethodManager =(InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        //隐藏输入法面板
        inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
    }

    //数据适配器（可做搜索推荐列表
    private SearchKeyWordAdapter autoCompleteAdapter;
    //======================================设置监听事件===前置以下是设置数据===================

    /**
     * 可在外部直接设置适配器
     * @param adapter
     */
    public void setAutoCompleteAdapter(SearchKeyWordAdapter adapter) {
        autoCompleteAdapter = adapter;
        // Has the same effect as setAutoCompleteData; the list shows whatever this adapter
        // supplies whenever it is visible.
        keywordList.setAdapter(autoCompleteAdapter);
    }

    //关键字缓存列表集合
    private List<String> keywords;
    /**
     * 自动补全列表数据(搜索词联想)
     * @param keywordList 联想词列表数据
     */
    public void setAutoCompleteData(SearchKeyWordAdapter keywordList){
        autoCompleteAdapter = keywordList;
        this.keywordList.setAdapter(autoCompleteAdapter); //关键字联想列表数据
    }

    //=====================================重写方法============
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.iv_back:
                if(searchListener!=null){ searchListener.onBackClick(); }
                break;
            //搜索
            case R.id.tv_search:
                String searchKey = searchEdit.getText().toString().trim();
                keywordList.setVisibility(View.GONE);
                performSearch(searchKey);
                break;
            //清除
            case R.id.iv_clean:
                // Clearing the text fires the watcher's empty branch, which also hides the list
                // and calls onSearchCleared.
                searchEdit.setText("");
                // A null or empty hint is applied as an empty string, so null never reaches
                // setHint from here.
                searchEdit.setHint(TextUtils.isEmpty(hint)?"":hint);
                cleanButton.setVisibility(View.GONE);
                break;
            //搜索框
            case R.id.et_search:
                // Tapping the field shows the suggestion list even when the text is empty.
                keywordList.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 输入框关键字监听
     */
    private class SearchTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {
            // Fires on every edit, so the listener sees each intermediate string, e.g. "m", "ma",
            // "mat" while typing "mat"; the text is not trimmed here, unlike in searches.
            if (!TextUtils.isEmpty(s.toString())) {
                cleanButton.setVisibility(View.VISIBLE);//显示清除文字按钮
                keywordList.setVisibility(VISIBLE); //显示关键字列表
                //通知外部 关键字发生该改变
                if(searchListener!=null){ searchListener.onSearchTextChanged(s.toString()); }
            } else {
                cleanButton.setVisibility(View.GONE);
                keywordList.setVisibility(View.GONE);
                //关键字清空
                if(searchListener!=null){ searchListener.onSearchCleared(); }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }

    /**
     * 搜索功能
     * @param keyword  有输入时， 触发搜索回调
     */
    private void performSearch(String keyword) {
        // Callers pass trimmed text, so input of only spaces counts as empty. With hint "Math"
        // that submits "Math"; with no hint a toast asks for a keyword and nothing is submitted.
        if (TextUtils.isEmpty(keyword)) {
            if(!TextUtils.isEmpty(hint)){
                notifySearch(hint);//通知搜索 占位符
                return;
            }
            //提示内容为空，且没有占位符
            Toast.makeText(context, "请输入关键字", Toast.LENGTH_SHORT).show();
            return;
        }

        notifySearch(keyword);
    }
    private void onQueryChanged(String s) {

    }

    /**
     * 搜索事件回调监听
     */
    public interface SearchViewListener {
        /**
         * Called from the text watcher whenever the field becomes empty, including after the clear
         * button.
         */
        void onSearchCleared();
        void onSearchTextChanged(String text);
        void onBackClick();
        /**
         * Receives the typed keyword, a tapped suggestion, or the hint used as a fallback.
         */
        void onSearchSubmitted(String keyword);
    }
}
