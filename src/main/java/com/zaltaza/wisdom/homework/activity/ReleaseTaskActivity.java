/*
 * Shows released tasks as a paged list and lets the user filter it by class through a dropdown
 * popup. initView sets up the views, then asks the presenter for one page of tasks and for the
 * class list; the presenter answers through showReleaseTasks and showClassList. The task groups on
 * each page are flattened into one header item followed by one item per task, and pageIndex
 * advances only after a full page. Picking a class stores its id, relabels the class button and
 * restarts from page one through onRefresh.
 */
package com.zaltaza.wisdom.homework.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaltaza.wisdom.base.BaseActivity;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.homework.adapter.GetAllClassListAdapter;
import com.zaltaza.wisdom.homework.adapter.ReleaseTaskAdapter;
import com.zaltaza.wisdom.homework.presenter.ReleaseTaskPresenter;
import com.zaltaza.wisdom.homework.model.GetAllClassListInfo;
import com.zaltaza.wisdom.homework.model.ReleaseTaskInfo;
import com.zaltaza.wisdom.homework.model.ReleaseTaskMulti;
import com.zaltaza.wisdom.homework.view.ReleaseTaskView;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.zaltaza.wisdom.widget.CustomLoadMoreView;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @function: 发布的任务
 */

public class ReleaseTaskActivity extends BaseActivity<ReleaseTaskPresenter, ReleaseTaskView> implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, ReleaseTaskView {

    @BindView(R.id.homeWork_releaseTask)
    RecyclerView homeWorkReleaseTask;
    @BindView(R.id.homeWork_releaseTask_refreshLayout)
    SwipeRefreshLayout homeWorkReleaseTaskRefreshLayout;
    @BindView(R.id.homeWork_releaseTask_back)
    LinearLayout homeWorkReleaseTaskBack;
    @BindView(R.id.homeWork_releaseTask_class)
    LinearLayout homeWorkReleaseTaskClass;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.homeWork_releaseTask_txtCLass)
    TextView homeWorkReleaseTaskTxtCLass;

    private String userId;
    private PopupWindow popupWindow;
    /**
     * Next page to request; onRefresh resets it to 1, and showReleaseTasks raises it only when a
     * full page arrives.
     */
    private int pageIndex = 1;
    private List<GetAllClassListInfo> classList;
    private ReleaseTaskAdapter adapter;
    /**
     * Backing list handed to the adapter; showReleaseTasks appends to it and the item click reads
     * tasks from it by position.
     */
    private List<ReleaseTaskMulti> taskItems;
    /**
     * Class filter sent with every task request; starts at 0 and changes only when a class is
     * picked in the popup.
     */
    private int classId = 0;

    /**
     * Created on the first tap of the class button and reused afterwards.
     */
    private ClassChoosePopup classChooser;

    @Override
    public void initView() {
        // Empty string when no user id was stored; it is sent unchanged with each request.
        userId = (String) SPUtils.get(mContext, "userId", "");
        showLoadingDialog();
        initRefreshLayout();
        initRecyclerView();
        initEmptyView(homeWorkReleaseTask);
        // Must come after initRecyclerView because results are shown through the adapter, and
        // initListeners below also needs the adapter to exist.
        loadData();
        initListeners();


    }

    private void initListeners() {
        //返回
        homeWorkReleaseTaskBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //选择班级的popWindow
        homeWorkReleaseTaskClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClassPopup(v);

            }
        });
        //进入任务详情
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only items of type 2 open the detail screen, so group header items do nothing;
                // the position is used directly as an index into taskItems.
                if (ReleaseTaskActivity.this.adapter.getItem(position).getItemType() == 2) {
                    Intent intent = new Intent(mContext, HomeWorkDetailActivity.class);
                    intent.putExtra("taskId", taskItems.get(position).getTaskListBean().getId());
                    startActivity(intent);
                }

            }
        });
    }

    private void loadData() {
        // Requests the current page for the current class together with a fresh class list, so
        // every refresh also reloads the classes.
        loadReleaseTasks(classId);
        //显示班级列表
        mPresenter.getAllClassList(userId, TokenUtils.getToken());
    }

    /**
     * 加载任务
     */
    private void loadReleaseTasks(int i) {
        // The 3 passed here matches the rows.size() < 3 test in showReleaseTasks that decides
        // whether another page exists.
        mPresenter.getReleaseTaskInfo(userId, TokenUtils.getToken(), pageIndex, 3, i);
    }

    /**
     * 设置列表
     */
    private void initRecyclerView() {
        homeWorkReleaseTask.setLayoutManager(new LinearLayoutManager(mContext));
        taskItems = new ArrayList<>();
        adapter = new ReleaseTaskAdapter(taskItems);
        // Scrolling to the end calls onLoadMoreRequested, which fetches pageIndex for the current
        // classId.
        adapter.setOnLoadMoreListener(this, homeWorkReleaseTask);
        adapter.setLoadMoreView(new CustomLoadMoreView());
        homeWorkReleaseTask.setAdapter(adapter);
    }

    /**
     * 设置SwipeRefreshLayout
     */
    private void initRefreshLayout() {
        homeWorkReleaseTaskRefreshLayout.setOnRefreshListener(this);
        homeWorkReleaseTaskRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.refreshColor));
        //关闭下拉刷新
        homeWorkReleaseTaskRefreshLayout.setEnabled(false);
    }

    @NonNull
    @Override
    protected PresenterFactory<ReleaseTaskPresenter> getPresenterFactory() {
        return new PresenterFactory<ReleaseTaskPresenter>() {
            @NonNull
            @Override
            public ReleaseTaskPresenter create() {
                return new ReleaseTaskPresenter();
            }
        };
    }

    @Override
    public void showReleaseTasks(ReleaseTaskInfo bean) {
        dismissLoadingDialog();
        List<ReleaseTaskInfo.RowsBean> rows = bean.getRows();
        // Ends the load-more footer first so it is reset whether or not rows came back.
        adapter.loadMoreComplete();
        if (rows != null && rows.size() > 0) {
            //如果第一页清空数据
            if (pageIndex == 1) {
                // On page one the old items are dropped before appending, so a refresh or class
                // change does not mix old and new tasks.
                adapter.replaceData(new ArrayList<>());
            }
            for (int i = 0; i < rows.size(); i++) {
                ReleaseTaskInfo.RowsBean rowsBean = rows.get(i);
                List<ReleaseTaskInfo.RowsBean.TaskListBean> taskList = rowsBean.getTaskList();
                // Groups with no tasks add nothing, not even a header; two groups with 2 and 1
                // tasks give header, task, task, header, task.
                if (taskList != null && taskList.size() > 0) {
                    // 这个数据头一个是任务组名称，其余的是正文，因此加此标记区分
                    taskItems.add(new ReleaseTaskMulti(ReleaseTaskMulti.TYPE_TIME, rowsBean.getGroupReleaseStr()));
                    for (int j = 0; j < taskList.size(); j++) {
                        taskItems.add(new ReleaseTaskMulti(ReleaseTaskMulti.TYPE_ENTITY, taskList.get(j)));
                    }
                }
            }
            adapter.notifyDataSetChanged();
            // The count is of groups, not tasks: page 1 with 3 groups moves pageIndex to 2 and
            // keeps loading on, then page 2 with 2 groups turns loading off and leaves pageIndex
            // at 2.
            if (rows.size() < 3) {
                /**
                 * 禁止滑动到底换页
                 */
                adapter.setEnableLoadMore(false);
            } else {
                pageIndex++;
                if (!adapter.isLoadMoreEnable()) {
                    adapter.setEnableLoadMore(true);
                }
            }
        } else {
            // An empty answer on page one clears the list and shows the empty view; on later pages
            // the existing items stay.
            if (pageIndex == 1) {
                //清空数据
                adapter.replaceData(new ArrayList<>());
                adapter.setEmptyView(notDataView);
            }
            /**
             * //禁止上拉加载
             */
            adapter.setEnableLoadMore(false);
        }
        // Runs on both branches so the refresh indicator always stops after a result.
        resetRefreshState(homeWorkReleaseTaskRefreshLayout);
    }

    /**
     * 显示班级列表
     */
    @Override
    public void showClassList(List<GetAllClassListInfo> beans) {
        // The popup builds its adapter from this list each time it opens, so a later response
        // changes what the next opening shows.
        classList = new ArrayList<>();
        classList = beans;
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void loadSuccess() {

    }

    @Override
    public void showError(String msg) {
        // Marks the pending page as failed and stops the refresh indicator; pageIndex is
        // unchanged, so the next request asks for the same page again.
        adapter.loadMoreFail();
        resetRefreshState(homeWorkReleaseTaskRefreshLayout);
    }

    @Override
    public void loadFail() {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_releasetask;
    }

    @Override
    public void onRefresh() {
        /**
         * //刷新时禁止加载更多
         */
        adapter.setEnableLoadMore(false);
        // Load-more is switched off before the reset so no further page request starts while page
        // one reloads; showReleaseTasks switches it back on after a full page.
        pageIndex = 1;
        loadData();
    }

    @Override
    public void onClick(View v) {


    }


    @Override
    public void onLoadMoreRequested() {
        loadReleaseTasks(classId);
    }

    private void setBackgroundAlpha(float alpha) {
        // Changes the alpha of the whole activity window: 0.8 dims it while the popup is open, 1
        // restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    private void showClassPopup(View view) {
        // A tap while the popup is open closes it; otherwise it is shown below the tapped view and
        // the window is dimmed.
        if (null != classChooser) {
            if (classChooser.isShowing()) {
                classChooser.dismiss();
            } else {
                classChooser.showAsDropDown(view, 0, 0);
                setBackgroundAlpha(0.8f);
            }
        } else {
            classChooser = new ClassChoosePopup(this);
            // Restores full brightness however the popup closes, whether by an outside touch or
            // after a class is picked.
            classChooser.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });
            classChooser.showAsDropDown(view, 0, 0);
            setBackgroundAlpha(0.8f);
        }
        // The layout manager and adapter are rebuilt on every tap, even the one that closes the
        // popup, so the newest classList is the one shown.
        RecyclerView classRecyclerView = classChooser.classRecyclerView;
        //设置布局管理类
        classRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        GetAllClassListAdapter classListAdapter = new GetAllClassListAdapter(classList);
        classRecyclerView.setAdapter(classListAdapter);
        classListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                showLoadingDialog();
                // position indexes classList directly, the same list given to the adapter above.
                classId = classList.get(position).getClassId();
                homeWorkReleaseTaskTxtCLass.setText(classList.get(position).getGradeName() + classList.get(position).getClassName());
                classChooser.dismiss();
                // onRefresh resets pageIndex to 1 and reloads tasks for the new classId along with
                // the class list.
                onRefresh();
            }
        });
    }
}
