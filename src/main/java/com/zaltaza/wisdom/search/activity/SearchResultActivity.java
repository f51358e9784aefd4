/*
 * Shows paginated search results for the keyword passed in the "key" extra. Requests go through
 * SearchPresenter2, which answers through the view callbacks showSearchResult, showError, openPdf
 * and showToast. The shared field pageNum is reset to 1 on refresh and advanced only when a full
 * page arrives. The current sort order lives only in the text of searchResultFilter: load-more and
 * refresh turn that label into a mode number, and the sort popup changes the label and then
 * refreshes. Collect and browse counts in the list are updated in place from ResourceBrowsEvent
 * posts received while the activity is registered with EventBus.
 */
package com.zaltaza.wisdom.search.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.base.BaseActivity;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.resource.activity.PdfActivity;
import com.zaltaza.wisdom.resource.activity.ResourceDetailActivity2;
import com.zaltaza.wisdom.resource.model.NewResource;
import com.zaltaza.wisdom.resource.model.ResourceBrowsEvent;
import com.zaltaza.wisdom.search.adapter.SearchResultAdapter;
import com.zaltaza.wisdom.search.presenter.SearchPresenter2;
import com.zaltaza.wisdom.search.model.SearchResultInfo;
import com.zaltaza.wisdom.search.utils.SearchFilterPopup;
import com.zaltaza.wisdom.search.view.SearchResultView;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.zaltaza.wisdom.widget.CustomLoadMoreView;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Function: 搜索结果
 */

public class SearchResultActivity extends BaseActivity<SearchPresenter2, SearchResultView> implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, RadioGroup.OnCheckedChangeListener, BaseQuickAdapter.RequestLoadMoreListener, SearchResultView {

    @BindView(R.id.searchResult_recycleView)
    RecyclerView searchResultRecycleView;                       //搜索到的结果集列表recyclerView
    @BindView(R.id.searchResult_refreshLayout)
    SwipeRefreshLayout searchResultRefreshLayout;               //刷新
    @BindView(R.id.search_customPageTitle)
    CustomPageTitleView searchCustomPageTitle;                  //返回的标题栏
    @BindView(R.id.searchResult_Img)
    ImageView searchResultImg;                                  //结果集不同状态的标志图片
    @BindView(R.id.searchResult_Number)
    TextView searchResultNumber;                                //搜索到的结果的数量
    @BindView(R.id.searchResult_Filter)
    TextView searchResultFilter;                                //按什么进行筛选的字段：最新发布，综合排序，评分排序

    private List<NewResource> resultList;                       //用来显示结果集的数据list
    private String searchKey;                                   //输入框的内容
    /**
     * Next page to request. It starts at 1, goes back to 1 in onRefresh, and is increased in
     * showSearchResult only after a page of 10 or more rows, so a short or empty page leaves it
     * unchanged.
     */
    private int pageNum = 1;                                    //当前加载的页面
    private SearchResultAdapter resultAdapter;                  //列表的适配器
    private String userId;                                      //用户userId
    /**
     * True until the sort popup has been shown once; togglePopup then checks the 最新发布 option and
     * clears this flag.
     */
    private boolean firstShow = true;                           //是否第一次显示过滤条件
    private Drawable arrowDrawable;                             //筛选选中的小箭头图标
    private SearchFilterPopup sortPopup;                        //筛选选项的popupWindow
    /**
     * Kept from the item click so openPdf, which runs when the presenter returns a preview URL,
     * can still pass the clicked resource and its position to PdfActivity.
     */
    private NewResource selectedResource;                        //当前选中项的对象
    private int selectedPosition;                               //当前选中项的item position

    @NonNull
    @Override
    protected PresenterFactory<SearchPresenter2> getPresenterFactory() {
        // Gives the base class a factory that builds a new SearchPresenter2 on each create call.
        return new PresenterFactory() {
            @NonNull
            @Override
            public SearchPresenter2 create() {
                return new SearchPresenter2();
            }
        };
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_searchresult;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void initView() {
        // No null check here, so a missing "key" extra sends a null keyword to the presenter.
        searchKey = getIntent().getStringExtra("key");
        // An empty string is the fallback when no userId has been stored.
        userId = (String) SPUtils.get(mContext, "userId", "");
        arrowDrawable = getResources().getDrawable(R.mipmap.spinner_select);
        // Order matters: initRecycler must run before loadData and initListeners, because
        // showSearchResult and the click listener both use resultAdapter and resultList.
        initRefreshLayout();
        initRecycler();
        initEmptyView(searchResultRecycleView);
        // Mode 3 is the same mode that onLoadMoreRequested and onRefresh pick for the 最新发布 label.
        loadData(3);
        initListeners();
    }

    /**
     * 初始化下拉刷新控件
     */
    private void initRefreshLayout() {
        searchResultRefreshLayout.setOnRefreshListener(this);
        // Pull-to-refresh is switched off right after this and is not re-enabled anywhere in this
        // class.
        searchResultRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.refreshColor));
        //初始化默认，不能刷新
        searchResultRefreshLayout.setEnabled(false);
    }

    /**
     * 初始化几个控件的监听事件
     */
    private void initListeners() {
        //列表的点击事件
        resultAdapter.setOnItemClickListener((adapter, view, position) -> {
            // resultList is the list handed to the adapter in initRecycler, so the clicked
            // position indexes it directly.
            selectedResource = resultList.get(position);
            this.selectedPosition = position;
            String id = String.valueOf(selectedResource.getId());
            if (id != null) {
                String suffixType = selectedResource.getSuffixType();
                // Suffix types "1" and "2" first fetch a preview URL; the answer arrives in
                // openPdf. Every other type opens ResourceDetailActivity2 with the numeric id and
                // the list position.
                if ("1".equals(suffixType) || "2".equals(suffixType)) {
                    //获取预览地址
                    showProgressDialog();
                    // showProgressDialog is empty in this class, so no dialog appears while the
                    // URL loads.
                    mPresenter.getPreviewUrl(userId, TokenUtils.getToken(), id, selectedResource.getSuffix(), selectedResource.getSuffixType()
                            , selectedResource.getLink(), selectedResource.getPdflink());

                } else {
                    Intent intent = new Intent(mContext, ResourceDetailActivity2.class);
                    // parseInt throws NumberFormatException if the id is not a plain integer.
                    int params = Integer.parseInt(id);
                    intent.putExtra("params", params);
                    intent.putExtra("position", selectedPosition);
                    startActivity(intent);
                }

            }
        });

        //返回按钮的点击事件
        searchCustomPageTitle.setOnLeftClickListener(this::finish);

        //结果集的图标，即筛选的小箭头的点击事件
        searchResultImg.setOnClickListener(v -> {
            // Shows the up arrow while the popup is open; the popup's dismiss listener puts back
            // the down arrow.
            searchResultImg.setImageDrawable(getResources().getDrawable(R.mipmap.zylb_icon_shangla));
            togglePopup(v);
        });

        //筛选的文字字段的点击事件
        searchResultFilter.setOnClickListener(v -> {
            searchResultImg.setImageDrawable(getResources().getDrawable(R.mipmap.zylb_icon_shangla));
            togglePopup(v);
        });
    }

    /**
     * 加载数据
     */
    private void loadData(int orderByMode) {
        // Each call reads a fresh token and uses the current pageNum, so callers must set pageNum
        // first.
        mPresenter.getSearchResultInfo(TokenUtils.getToken(), userId, searchKey, pageNum, orderByMode);
    }

    /**
     * 初始化Recyclerview列表
     */
    private void initRecycler() {
        searchResultRecycleView.setLayoutManager(new LinearLayoutManager(mContext));
        resultList = new ArrayList<>();
        resultAdapter = new SearchResultAdapter(resultList);
        // Ties load-more to the RecyclerView so that scrolling to the end calls
        // onLoadMoreRequested.
        resultAdapter.setOnLoadMoreListener(this, searchResultRecycleView);
        resultAdapter.setLoadMoreView(new CustomLoadMoreView());
        searchResultRecycleView.setAdapter(resultAdapter);
    }

    /**
     * 展示加载到的数据
     */
    @Override
    public void showSearchResult(SearchResultInfo searchResultInfo) {
        //设置结果总数
        searchResultNumber.setText(searchResultInfo.getRecords() + "");
        // The total shown above comes from getRecords. Only rows is used to fill the list.
        List<NewResource> rows = searchResultInfo.getRows();

        //列表加载结束
        resultAdapter.loadMoreComplete();

        //非空判断
        if (rows != null && rows.size() > 0) {

            // Page 1 replaces the list and later pages are appended. Example: 10 rows on page 1
            // replace the list and pageNum becomes 2. Another 10 rows are appended and pageNum
            // becomes 3. Then 4 rows are appended, load-more is turned off, and pageNum stays 3.
            if (pageNum == 1) {
                resultAdapter.replaceData(rows);
            } else {
                resultAdapter.addData(rows);
            }
            // Any page with fewer than 10 rows counts as the last page. If the last page has
            // exactly 10 rows, load-more stays on, the next request comes back empty, and the else
            // branch below turns it off.
            if (rows.size() < 10) {
                resultAdapter.setEnableLoadMore(false);
            } else {
                pageNum++;
                if (!resultAdapter.isLoadMoreEnable()) {
                    resultAdapter.setEnableLoadMore(true);
                }
            }
        } else {//第一次加载就没有数据
            // An empty first page clears rows left from the previous sort and shows notDataView
            // from the base class. An empty later page keeps the rows already shown.
            if (pageNum == 1) {
                //清空原有数据
                List<NewResource> list = new ArrayList<>();
                resultAdapter.replaceData(list);
                resultAdapter.setEmptyView(notDataView);
            }
            resultAdapter.setEnableLoadMore(false);
        }
        // Runs on both branches, so refresh state is reset after empty and non-empty results
        // alike.
        resetRefreshState(searchResultRefreshLayout);
    }

    @Override
    public void openPdf(String pdfUrl) {
        // The loading dialog closes even when the URL is empty, and then no screen is opened.
        dismissLoadingDialog();
        if (!TextUtils.isEmpty(pdfUrl)) {
            Intent intent = new Intent(mContext, PdfActivity.class);
            intent.putExtra("downUrl", pdfUrl);
            intent.putExtra("resourceEntity", selectedResource);
            intent.putExtra("position", selectedPosition);
            mContext.startActivity(intent);
        }
    }

    @Override
    public void showToast(String msg) {
        // Also closes the dialog opened for a preview request.
        dismissLoadingDialog();
        ToastUtils.show(msg);
    }

    @Override
    public void loadFail() {

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void loadSuccess() {

    }

    @Override
    public void showError(String msg) {
        ToastUtils.show(msg);
        // Marks the load-more footer as failed instead of complete, so the footer does not stay in
        // its loading state.
        resultAdapter.loadMoreFail();
        resetRefreshState(searchResultRefreshLayout);
    }

    /**
     * RecycleView上拉加载更多的回调
     */
    @Override
    public void onLoadMoreRequested() {
        // getText returns a CharSequence, and equals compares it to each label: 最新发布 gives mode 3,
        // 综合排序 gives 1, and any other text, such as 评分排序, gives 2.
        if (searchResultFilter.getText().equals("最新发布")) {
            loadData(3);
        } else if (searchResultFilter.getText().equals("综合排序")) {
            loadData(1);
        } else {
            loadData(2);
        }
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Load-more stays off until showSearchResult gets a full page again, so a load-more cannot
        // run while pageNum is reset to 1.
        resultAdapter.setEnableLoadMore(false);
        pageNum = 1;
        if (searchResultFilter.getText().equals("最新发布")) {
            loadData(3);
        } else if (searchResultFilter.getText().equals("综合排序")) {
            loadData(1);
        } else {
            loadData(2);
        }
    }

    /**
     * 筛选条件选择不同选项的事件监听
     */
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkId) {
        // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are set
        // before any case uses the arrow.
        arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
        switch (checkId) {
            // Child 2 is the rating option, child 1 the combined option and child 0 the newest
            // option. Each case puts the arrow and the checked color on its own child and resets
            // the other two.
            case R.id.rb_pingfen:
                ((RadioButton) group.getChildAt(2)).setCompoundDrawables(null, null, arrowDrawable, null);
                ((RadioButton) group.getChildAt(1)).setCompoundDrawables(null, null, null, null);
                ((RadioButton) group.getChildAt(0)).setCompoundDrawables(null, null, null, null);
                ((RadioButton) group.getChildAt(2)).setTextColor(getResources().getColor(R.color.window_res_sort_checked));
                ((RadioButton) group.getChildAt(1)).setTextColor(Color.BLACK);
                ((RadioButton) group.getChildAt(0)).setTextColor(Color.BLACK);
                ((RadioButton) group.getChildAt(2)).setChecked(false);
                // The label must change before onRefresh, because onRefresh picks the mode by
                // reading this text.
                searchResultFilter.setText("评分排序");
                searchResultImg.setImageDrawable(getResources().getDrawable(R.mipmap.zylb_icon_xiala));
                onRefresh();
                // Dismissing the popup also runs its dismiss listener, which restores window alpha
                // and the down arrow.
                sortPopup.dismiss();

                break;

            case R.id.rb_zonghe:
                ((RadioButton) group.getChildAt(2)).setCompoundDrawables(null, null, null, null);
                ((RadioButton) group.getChildAt(1)).setCompoundDrawables(null, null, arrowDrawable, null);
                ((RadioButton) group.getChildAt(0)).setCompoundDrawables(null, null, null, null);
                ((RadioButton) group.getChildAt(1)).setTextColor(getResources().getColor(R.color.window_res_sort_checked));
                ((RadioButton) group.getChildAt(0)).setTextColor(Color.BLACK);
                ((RadioButton) group.getChildAt(2)).setTextColor(Color.BLACK);
                ((RadioButton) group.getChildAt(1)).setChecked(false);
                searchResultFilter.setText("综合排序");
                searchResultImg.setImageDrawable(getResources().getDrawable(R.mipmap.zylb_icon_xiala));
                onRefresh();
                sortPopup.dismiss();

                break;

            case R.id.rb_zuixin:
                ((RadioButton) group.getChildAt(2)).setCompoundDrawables(null, null, null, null);
                ((RadioButton) group.getChildAt(1)).setCompoundDrawables(null, null, null, null);
                ((RadioButton) group.getChildAt(0)).setCompoundDrawables(null, null, arrowDrawable, null);
                ((RadioButton) group.getChildAt(0)).setTextColor(getResources().getColor(R.color.window_res_sort_checked));
                ((RadioButton) group.getChildAt(1)).setTextColor(Color.BLACK);
                ((RadioButton) group.getChildAt(2)).setTextColor(Color.BLACK);
                ((RadioButton) group.getChildAt(0)).setChecked(false);
                searchResultFilter.setText("最新发布");
                searchResultImg.setImageDrawable(getResources().getDrawable(R.mipmap.zylb_icon_xiala));
                onRefresh();
                sortPopup.dismiss();
                break;

            default:
                break;
        }
    }

    /**
     * Changes the alpha of the whole activity window: 0.8 dims it while the popup is open, and 1.0
     * restores it on dismiss.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = alpha;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * 筛选菜单的弹出和隐藏
     */
    private void togglePopup(View view) {
        // The popup is built once, on the first call, and reused after that. Later calls only show
        // or hide it.
        if (sortPopup != null) {
            if (sortPopup.isShowing()) {
                sortPopup.dismiss();
            } else {
                // Drops the popup 40 pixels below the tapped view, with no horizontal shift.
                sortPopup.showAsDropDown(view, 0, 40);
                setWindowAlpha(0.8f);
            }
        } else {
            sortPopup = new SearchFilterPopup(this);
            // The dismiss listener is set only here, so every dismissal of this popup restores the
            // alpha and the arrow.
            sortPopup.setOnDismissListener(() -> {
                setWindowAlpha(1.0f);
                searchResultImg.setImageDrawable(getResources().getDrawable(R.mipmap.zylb_icon_xiala));
            });
            sortPopup.showAsDropDown(view, 0, 40);
            setWindowAlpha(0.8f);

        }
        //第一次弹出时默认选中“最新发布”
        if (firstShow) {
            // Runs after the popup is shown on the first call, so it relies on sortPopup already
            // existing.
            RadioButton zuixin = (RadioButton) sortPopup.getContentView().findViewById(R.id.rb_zuixin);
            zuixin.setChecked(true);
            firstShow = false;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registers right after super.onCreate and stays registered until onDestroy, so
        // onResourceBrows also gets events while another screen covers this one.
        super.onCreate(savedInstanceState);
        //注册订阅者
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Unregisters here to match the registration in onCreate.
        super.onDestroy();
        //解注订阅者
        EventBus.getDefault().unregister(this);
    }

    /**
     * 刷新资源浏览和收藏数量变化
     */
    @Subscribe
    public void onResourceBrows(ResourceBrowsEvent event) {
        if (event != null) {
            // The event position is used directly as an index into resultList.
            int position = event.getPosition();
            int browseCount = event.getBrowseCount();
            int isCollect = event.getIsCollect();
            NewResource newResource = resultList.get(position);
            //收藏状态发生了变化时需要修改收藏数量
            if (isCollect != newResource.getIsCollect()) {
                int collectCount = newResource.getCollectCount();
                if (isCollect > 0) {
                    collectCount = collectCount - 1;
                    if (collectCount <= -1) {
                        collectCount = 0;
                    }
                    newResource.setCollectCount(collectCount);
                } else {
                    collectCount = collectCount + 1;
                    newResource.setCollectCount(collectCount);
                }
            }
            // The browse count is always replaced with the event's value, whether or not the
            // collect state changed.
            newResource.setBrowseCount(browseCount);
            newResource.setIsCollect(isCollect);
            // Puts the updated object back at the same position so the adapter redraws that row.
            resultAdapter.setData(position, newResource);
        }
    }
}
