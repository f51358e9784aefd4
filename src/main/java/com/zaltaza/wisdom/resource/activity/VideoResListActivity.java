/*
 * Shows one subject's resource list with paging, a sort popup and navigation to previews or
 * details. initView reads the subject from the intent, builds the RecyclerView and adapter over
 * the resources list, then asks the presenter for page 1. The presenter answers through the
 * ResourceListView callbacks, mainly onResourcesLoaded, which replaces or appends rows and decides
 * whether load-more stays on. page and sortType are the shared request state: load-more reuses
 * them, and a sort change resets page to 1. Browse and collect changes posted elsewhere arrive as
 * EventBus events and patch the matching row in place.
 */
package com.zaltaza.wisdom.resource.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.base.BaseActivity;
import com.zaltaza.wisdom.base.BasePresenter;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.resource.adapter.SubjectResListAdapter;
import com.zaltaza.wisdom.resource.presenter.ResourceListPresenter;
import com.zaltaza.wisdom.resource.model.NewResource;
import com.zaltaza.wisdom.resource.model.ResourceBrowsEvent;
import com.zaltaza.wisdom.resource.model.ResourceList;
import com.zaltaza.wisdom.resource.model.SonResSubject;
import com.zaltaza.wisdom.resource.view.ResourceListView;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.zaltaza.wisdom.utils.WindowUtils;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.zaltaza.wisdom.widget.SortPopupWindow;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VideoResListActivity extends BaseActivity<ResourceListPresenter, ResourceListView> implements BaseQuickAdapter.RequestLoadMoreListener
        , ResourceListView, SortPopupWindow.OnSortSelectedListener {

    /**
     * Intent extra key; initView reads a parcelable SonResSubject from it.
     */
    public static String EXTRA_SUBJECT_INFO = "subjectInfo";
    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.rl_sort)
    RelativeLayout rlSort;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.iv_sort)
    ImageView ivSort;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Next page to request, starting at 1. It advances only after a full page arrives and is reset
     * to 1 on a sort change.
     */
    private int page = 1;
    /**
     * Sort codes sent to the presenter and compared with the popup's choice in onSortChanged;
     * sortType holds the active code and starts as sortLatest.
     */
    private String sortComprehensive = "1";
    private String sortRating = "2";
    private String sortLatest = "3";
    private String sortType;
    private SortPopupWindow sortPopup;
    private SonResSubject subject;
    private String subjectId;
    private String userId;
    private SubjectResListAdapter adapter;

    /**
     * Stored on item click so that onPreviewUrlLoaded, which returns later, can pass the same
     * resource and position to the preview screen.
     */
    private NewResource selectedResource;
    private int selectedPosition;
    /**
     * The same list object given to the adapter; item clicks and browse events index into it by
     * adapter position.
     */
    private List<NewResource> resources;

    @NonNull
    @Override
    protected PresenterFactory<ResourceListPresenter> getPresenterFactory() {
        return new PresenterFactory() {
            @NonNull
            @Override
            public BasePresenter create() {
                return createResourcePresenter();
            }

            @NonNull
            public ResourceListPresenter createResourcePresenter() {
                return new ResourceListPresenter();
            }
        };
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_resource_video_list;
    }

    @Override
    public void initView() {
        userId = (String) SPUtils.get(mContext, "userId", "");
        sortType = sortLatest;
        Intent intent = getIntent();
        if (intent != null) {
            subject = intent.getParcelableExtra(EXTRA_SUBJECT_INFO);
            // Without a subject extra, no adapter, listeners or request are set up.
            if (subject != null) {
                initSubjectId();
                // Order matters here: the adapter must exist before setupListeners attaches to it,
                // and subjectId must be set before loadSubjectList sends it.
                initRecyclerView();
                initEmptyView(recyclerView);
                loadSubjectList();
                setupListeners();
            }
        }
    }

    private void initSubjectId() {
        subjectId = subject.getSubjectId();
    }

    private void setupListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                selectedResource = resources.get(position);
                selectedPosition = position;
                String id = String.valueOf(selectedResource.getId());
                if (!TextUtils.isEmpty(id)) {
                    String tp = selectedResource.getSuffixType();
                    // Suffix types 1 and 2 go through a preview-URL request, whose answer arrives
                    // in onPreviewUrlLoaded. Any other type opens the detail screen directly with
                    // the numeric id and the list position.
                    if ("1".equals(tp) || "2".equals(tp)) {
                        showLoadingDialog();
                        mPresenter.getPreviewUrl(userId, TokenUtils.getToken(), id, selectedResource.getSuffix(), selectedResource.getSuffixType(), selectedResource.getLink(),selectedResource.getPdfLink());
                    } else {
                        Intent intent = new Intent(mContext, ResourceDetailActivity2.class);
                        intent.putExtra("params",Integer.parseInt(id));
                        intent.putExtra("position",selectedPosition);
                        startActivity(intent);
                    }
                }
            }
        });

        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
        rlSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSortPopup();
            }
        });
    }

    private void showSortPopup() {
        ivSort.setImageResource(R.mipmap.zylb_icon_shangla);
        // The popup is built once and reused. Its dismiss listener restores the arrow icon and
        // calls setWindowDark with 1.0f, undoing the 0.8f applied on each show.
        if (sortPopup == null) {
            sortPopup = new SortPopupWindow(mContext);
            sortPopup.setOnSortSelectedListener(this);
            sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    ivSort.setImageResource(R.mipmap.zylb_icon_xiala);
                    WindowUtils.setWindowDark(mContext, sortPopup, 1.0f);
                }
            });
        }
        sortPopup.show(rlSort, sortType);
        WindowUtils.setWindowDark(mContext, sortPopup, 0.8f);
    }

    private void loadSubjectList() {
        showLoadingDialog();
        // Sends the current page and sortType, so the same call serves the first load, load-more
        // and re-sorting.
        mPresenter.getSubjectList(userId, TokenUtils.getToken(), subjectId, sortType, page);
    }

    private void initRecyclerView() {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        resources = new ArrayList<>();
        adapter = new SubjectResListAdapter(resources);
        // Registers this activity as the adapter's load-more listener, so reaching the list end
        // calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);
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
    public void onResourcesLoaded(ResourceList resourceData) {
        // Load-more state is ended before the null check, so it is cleared even when resourceData
        // is null.
        adapter.loadMoreComplete();
        dismissLoadingDialog();
        if (resourceData != null) {
            int total = resourceData.getResourcesCount();
            CommonUtil.setHtmlText(tvCount, "共有<font color='#ff0000'>" + total + "</font>条资源");
            List<NewResource> models = resourceData.getSubjectResources().getRows();
            if (models != null && models.size() > 0) {
                // Page 1 replaces the list (first load or new sort); later pages are appended.
                if (page == 1)
                    adapter.replaceData(models);
                else
                    adapter.addData(models);
                // A short page is treated as the last one. With 15 rows per page, 15 rows move
                // page from 1 to 2 and keep load-more on, while 7 rows switch it off and leave
                // page unchanged.
                if (models.size() < 15) {//每一页的加载数量
                    adapter.setEnableLoadMore(false);
                } else {
                    page++;
                    if (!adapter.isLoadMoreEnable())
                        adapter.setEnableLoadMore(true);
                }
            } else {
                // An empty reply ends paging; on page 1 the list is also cleared and the inherited
                // notDataView becomes the empty view.
                adapter.setEnableLoadMore(false);
                if (page == 1) {
                    adapter.replaceData(new ArrayList<NewResource>());
                    adapter.setEmptyView(notDataView);
                }
            }
        }
    }

    @Override
    public void onPreviewUrlLoaded(final String downUrl) {
        dismissLoadingDialog();
        if(!TextUtils.isEmpty(downUrl)){
            Intent intent = new Intent(mContext,PdfActivity.class);
            intent.putExtra("downUrl",downUrl);
            intent.putExtra("resourceEntity",selectedResource);
            intent.putExtra("position",selectedPosition);
            startActivity(intent);
        }
    }

    @Override
    public void onPreviewFailed(String msg) {
        // Only closes the dialog; unlike showError, no message is shown.
        dismissLoadingDialog();
    }

    @Override
    public void showError(String msg) {
        dismissLoadingDialog();
        ToastUtils.show(msg);
    }

    @Override
    public void onLoadMoreRequested() {
        loadSubjectList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; between the two calls, onResourceBrows receives
        // posted ResourceBrowsEvents.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onResourceBrows(ResourceBrowsEvent event) {
        if (event != null) {
            int position = event.getPosition();
            int browseCount = event.getBrowseCount();
            int collect = event.getIsCollect();
            // event.getPosition() must be a valid index into resources.
            NewResource entity = resources.get(position);
            // The collect count changes only when the collect flag differs from the row's. For a
            // positive flag it drops by one with a floor of zero (0 stays 0); otherwise it rises
            // by one.
            if(collect != entity.getIsCollect()){
                int reallyCollectCount = entity.getCollectCount();
                if(collect > 0){
                    reallyCollectCount = reallyCollectCount - 1 <= -1 ? 0 : (reallyCollectCount - 1);
                }else{
                    reallyCollectCount = reallyCollectCount +1;
                }
                entity.setCollectCount(reallyCollectCount);
            }
            entity.setBrowseCount(browseCount);
            entity.setIsCollect(collect);
            // Replaces the row at position so the adapter redraws it with the updated counts.
            adapter.setData(position, entity);
        }
    }

    @Override
    public void onSortChanged(String gear) {
        // Each branch reloads only if the chosen sort differs from the active one, resetting page
        // to 1 so the reply replaces the list. An unrecognized gear triggers no reload.
        if (sortLatest.equals(gear)) {//最新发布
            if (!sortLatest.equals(sortType)) {
                sortType = sortLatest;
                page = 1;
                tvSort.setText("最新发布");
                loadSubjectList();
            }
        } else if (sortComprehensive.equals(gear)) {//综合排序
            if (!sortComprehensive.equals(sortType)) {
                sortType = sortComprehensive;
                page = 1;
                tvSort.setText("综合排序");
                loadSubjectList();
            }
        } else if (sortRating.equals(gear)) {//评分排序
            if (!sortRating.equals(sortType)) {
                sortType = sortRating;
                page = 1;
                tvSort.setText("评分排序");
                loadSubjectList();
            }
        }
        // The arrow icon is reset whatever was picked, even when no reload happens.
        ivSort.setImageResource(R.mipmap.zylb_icon_xiala);
    }
}
