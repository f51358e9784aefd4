/*
 * Shows one child subject's header (name, remark, image) and a paged list of its resources through
 * ResourceListPresenter. initView does all of its setup only when the intent carries a
 * SonResSubject under EXTRA_SUBJECT_INFO; without it nothing is bound or loaded. Tapping a row
 * with suffix type "1" or "2" requests a preview URL and opens PdfActivity in onPreviewUrlLoaded.
 * Any other row opens ResourceDetailActivity2 directly. The tapped row and its index are kept in
 * selectedResource and selectedPosition. Between onCreate and onDestroy the screen receives
 * ResourceBrowsEvent and updates that row's browse and collect values.
 */
package com.zaltaza.wisdom.resource.activity;

import statusbar.helper.StatusBarHelper;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.zaltaza.wisdom.utils.GlideUtil;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 学科资源列表
 */
public class SubjectResListActivity extends BaseActivity<ResourceListPresenter, ResourceListView> implements
        BaseQuickAdapter.RequestLoadMoreListener, ResourceListView {
    @BindView(R.id.iv_subject)
    ImageView ivSubject;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subjectName)
    TextView tvSubjectName;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private SubjectResListAdapter adapter;
    private List<NewResource> resources;
    private SonResSubject subject;
    private String subjectId;
    private String userId;

    /**
     * Set on each tap and sent to PdfActivity or ResourceDetailActivity2, so a reported position
     * can be mapped back to a row.
     */
    private int selectedPosition;
    private NewResource selectedResource;

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;

    private int currentPage = 1;

    /**
     * Intent key under which the SonResSubject parcelable is expected.
     */
    public static String EXTRA_SUBJECT_INFO = "subjectInfo";

    @NonNull
    @Override
    protected PresenterFactory<ResourceListPresenter> getPresenterFactory() {
        // BaseActivity creates the presenter through this factory; create delegates to
        // createPresenter.
        return new PresenterFactory() {
            @NonNull
            public ResourceListPresenter createPresenter() {
                return new ResourceListPresenter();
            }

            @Override
            @NonNull
            public BasePresenter create() {
                return createPresenter();
            }
        };
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_resource_subject_list;
    }

    @Override
    public void initView() {
        StatusBarHelper.setColor(this, ContextCompat.getColor(mContext, R.color.resource_subject_list_status_bar));
        userId = (String) SPUtils.get(mContext, "userId", "");
        Intent intent = getIntent();
        if (intent != null) {
            subject = intent.getParcelableExtra(EXTRA_SUBJECT_INFO);
            if (subject != null) {
                // Runs first because loadResources reads subjectId, which bindSubjectInfo sets.
                bindSubjectInfo();
                setupRecyclerView();
                initEmptyView(recyclerView);
                loadResources();
                setupItemClick();
            }
        }
    }

    /**
     * 绑定学科信息
     */
    private void bindSubjectInfo() {
        subjectId = subject.getSubjectId();
        CommonUtil.setTextViewData(tvTitle, subject.getSubjectName());
        CommonUtil.setTextViewData(tvSubjectName, subject.getSubjectName());
        CommonUtil.setTextViewData(tvIntro, subject.getRemark());
        GlideUtil.loadImg(mContext, subject.getSubjectImg(), ivSubject);
    }

    /**
     * 设置item点击
     */
    private void setupItemClick() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedResource = resources.get(position);
                selectedPosition = position;
                String resId = String.valueOf(selectedResource.getId());
                // resId is the id as text; the detail branch below parses it with
                // Integer.parseInt, so it must be numeric.
                if (!TextUtils.isEmpty(resId)) {
                    String suffixType = selectedResource.getSuffixType();
                    // Suffix types "1" and "2" need a preview URL first. The loading dialog stays
                    // up until onPreviewUrlLoaded or onPreviewFailed dismisses it.
                    if ("1".equals(suffixType) || "2".equals(suffixType)) {
                        showLoadingDialog();
                        mPresenter.getPreviewUrl(userId, TokenUtils.getToken(), resId, selectedResource.getSuffix(),
                                selectedResource.getSuffixType(), selectedResource.getLink(), selectedResource.getPdfLink());
                    } else {
                        Intent intent = new Intent(mContext, ResourceDetailActivity2.class);
                        intent.putExtra("params", Integer.parseInt(resId));
                        // Sends the row index along with the id; onResourceBrows indexes resources
                        // by an event position.
                        intent.putExtra("position", selectedPosition);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * 加载资源列表
     */
    private void loadResources() {
        // Requests currentPage of this subject's resources, passing "3" unchanged as the fourth
        // argument.
        mPresenter.getSubjectList(userId, TokenUtils.getToken(), subjectId, "3", currentPage);
    }

    /**
     * 设置recyclerView
     */
    private void setupRecyclerView() {
        // Turns off nested-scroll dispatch, so the list does not hand its scroll to a
        // nested-scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is built on this list, and the item click reads rows back from it by
        // position.
        resources = new ArrayList<>();
        adapter = new SubjectResListAdapter(resources);
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResourcesLoaded(ResourceList data) {
        // Ends the load-more spinner first so it stops on every result.
        adapter.loadMoreComplete();
        if (data != null) {
            int count = data.getResourcesCount();
            // Wraps the count in a font tag so setHtmlText renders just the number in the given
            // color.
            CommonUtil.setHtmlText(tvCount, "<font color='#40abfe'>" + count + "</font>" + "条资源");
            List<NewResource> rows = data.getSubjectResources()
                    .getRows();
            if (rows != null && rows.size() > 0) {
                // Page 1 replaces the data and later pages append to it.
                if (currentPage == 1) {
                    adapter.replaceData(rows);
                } else {
                    adapter.addData(rows);
                }
                // A full page is 15 rows. For example, 15 rows moves currentPage from 1 to 2; 9
                // rows turns load-more off.
                if (rows.size() < 15) {
                    adapter.setEnableLoadMore(false);
                } else {
                    currentPage++;
                    if (!adapter.isLoadMoreEnable()) {
                        adapter.setEnableLoadMore(true);
                    }
                }
            } else {
                adapter.setEnableLoadMore(false);
                // Only an empty first page clears the list and shows notDataView; an empty later
                // page keeps the rows already shown.
                if (currentPage == 1) {
                    adapter.replaceData(new ArrayList<NewResource>());
                    adapter.setEmptyView(notDataView);
                }
            }
        }
    }

    @Override
    public void onPreviewUrlLoaded(String downUrl) {
        dismissLoadingDialog();
        // An empty URL only dismisses the dialog and does not navigate.
        if (!TextUtils.isEmpty(downUrl)) {
            Intent intent = new Intent(mContext, PdfActivity.class);
            intent.putExtra("downUrl", downUrl);
            intent.putExtra("resourceEntity", selectedResource);
            intent.putExtra("position", selectedPosition);
            startActivity(intent);
        }
    }

    @Override
    public void onPreviewFailed(String errorMsg) {
        dismissLoadingDialog();
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtils.show(errorMsg);
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onLoadMoreRequested() {
        loadResources();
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregistration in onDestroy, so events are delivered
        // only between the two.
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
            int isCollect = event.getIsCollect();
            // The event's position must be a valid index into resources, or get throws.
            NewResource resource = resources.get(position);
            // The collect count changes only when the collect state differs. For example, stored 0
            // with event 1 and count 0 gives -1, which is raised to 0; stored 1 with event 0 and
            // count 4 gives 5.
            if (isCollect != resource.getIsCollect()) {
                int collectCount = resource.getCollectCount();
                if (isCollect > 0) {
                    --collectCount;
                    collectCount = collectCount <= -1 ? 0 : collectCount;
                    resource.setCollectCount(collectCount);
                } else {
                    ++collectCount;
                    resource.setCollectCount(collectCount);
                }
            }
            resource.setBrowseCount(browseCount);
            resource.setIsCollect(isCollect);
            // Writes the updated row back at the same position, so only that item is refreshed.
            adapter.setData(position, resource);
        }
    }

}
