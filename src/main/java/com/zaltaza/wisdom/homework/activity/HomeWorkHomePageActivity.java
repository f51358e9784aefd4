/*
 * Lists released homework tasks grouped under heading rows and links to assigning homework and to
 * the draft box. initView shows a loading dialog, sets up the refresh layout and adapter, then
 * asks ReleaseTaskPresenter for tasks. showTaskList flattens the grouped response into
 * multiTaskList, which the adapter was built on, and appends a footer that opens
 * ReleaseTaskActivity. Pull-to-refresh and HomeWorkUpdateEvent posts on EventBus both go through
 * onRefresh, which resets pageIndex to 1 so the next response replaces the list.
 */
package com.zaltaza.wisdom.homework.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaltaza.wisdom.base.BaseActivity;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.homework.adapter.ReleaseTaskAdapter;
import com.zaltaza.wisdom.homework.model.GetAllClassListInfo;
import com.zaltaza.wisdom.homework.model.HomeWorkUpdateEvent;
import com.zaltaza.wisdom.homework.model.ReleaseTaskInfo;
import com.zaltaza.wisdom.homework.model.ReleaseTaskMulti;
import com.zaltaza.wisdom.homework.presenter.ReleaseTaskPresenter;
import com.zaltaza.wisdom.homework.view.ReleaseTaskView;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.zaltaza.wisdom.widget.CustomLoadMoreView;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeWorkHomePageActivity extends BaseActivity<ReleaseTaskPresenter, ReleaseTaskView> implements
		SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, ReleaseTaskView {

	@BindView(R.id.customTitle)
	CustomPageTitleView customTitle;
	@BindView(R.id.homeWork_zyht_bzzy_img)
	ImageView           homeWorkZyhtBzzyImg;
	@BindView(R.id.homeWork_zyht_cgx_img)
	ImageView           homeWorkZyhtCgxImg;
	@BindView(R.id.homeWork_zyht_recyclerView)
	RecyclerView        homeWorkZyhtRecyclerView;
	@BindView(R.id.homeWork_zyht_refreshLayout)
	SwipeRefreshLayout  homeWorkZyhtRefreshLayout;
	/**
	 * Flat row list shared with taskAdapter: each heading row (TYPE_TIME) is followed by its task
	 * rows (TYPE_ENTITY). Click positions index into this list directly.
	 */
	private List<ReleaseTaskMulti> multiTaskList;

	private ReleaseTaskAdapter taskAdapter;
	private String             userId;
	/**
	 * loadTasks always sends page 1; pageIndex only decides in showTaskList whether the old rows
	 * are cleared first.
	 */
	private int pageIndex = 1;
	private RelativeLayout footerView;

	/**
	 * Sent as the last argument of getReleaseTaskInfo; it stays 0 in this class.
	 */
	private int queryType = 0;

	@NonNull
	@Override
	protected PresenterFactory<ReleaseTaskPresenter> getPresenterFactory() {
		return new PresenterFactory<ReleaseTaskPresenter>() {
			@NonNull
			@Override
			public ReleaseTaskPresenter create() {
				return createReleaseTaskPresenter();
			}

			@NonNull
			public ReleaseTaskPresenter createReleaseTaskPresenter() {
				return new ReleaseTaskPresenter();
			}
		};
	}


	@Override
	public int getLayoutRes() {
		return R.layout.activity_homework_homepage;
	}

	@Override
	public void loadSuccess() {

	}

	@Override
	public void loadFail() {

	}


	@Override
	public void initView() {
		userId = (String) SPUtils.get(mContext, "userId", "");

		// The dialog is closed in showTaskList; showError only resets the refresh state.
		showLoadingDialog();
		setupRefresh();
		setupRecyclerView();
		//初始化空白页面
		initEmptyView(homeWorkZyhtRecyclerView);
		loadTasks();
		setupItemClick();
	}

	private void setupItemClick() {
		//左侧按钮的点击事件
		customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
			@Override
			public void onLeftClick() {
				finish();
			}
		});
		taskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// TYPE_TIME rows are group headings and TYPE_ENTITY rows are tasks, as built in
				// showTaskList. Only task rows open details. The position also indexes
				// multiTaskList, the list the adapter was built on.
				int       viewType  = ((ReleaseTaskMulti) taskAdapter.getItem(position)).getItemType();
				Intent    intent;
				switch (viewType) {
					case ReleaseTaskMulti.TYPE_ENTITY:
						intent = new Intent(mContext, HomeWorkDetailActivity.class);
						intent.putExtra("taskId", multiTaskList.get(position).getTaskListBean().getId());
						startActivity(intent);
						break;
				}
			}
		});
	}

	private void loadTasks() {
		// Always requests page 1; results arrive in showTaskList and failures in showError.
		mPresenter.getReleaseTaskInfo(userId, TokenUtils.getToken(), 1, 3, queryType);
	}

	private void setupRecyclerView() {
		homeWorkZyhtRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
		multiTaskList = new ArrayList<>();

		taskAdapter = new ReleaseTaskAdapter(multiTaskList);
		// Registers this activity for load-more callbacks, but showTaskList turns load-more off
		// after every response.
		taskAdapter.setOnLoadMoreListener(this, homeWorkZyhtRecyclerView);
		//设置加载更多的样式
		taskAdapter.setLoadMoreView(new CustomLoadMoreView());

		homeWorkZyhtRecyclerView.setAdapter(taskAdapter);
	}

	private void setupRefresh() {
		//设置加载布局和监听
		homeWorkZyhtRefreshLayout.setOnRefreshListener(this);
		homeWorkZyhtRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.refreshColor));
		//加载时禁止刷新
		homeWorkZyhtRefreshLayout.setEnabled(false);

	}

	@OnClick({R.id.homeWork_zyht_bzzy_img, R.id.homeWork_zyht_cgx_img})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.homeWork_zyht_bzzy_img:
				//布置作业
				startActivity(new Intent(mContext,ChooseCourseActivity.class));
				break;
			case R.id.homeWork_zyht_cgx_img:
				//草稿箱
				startActivity(new Intent(mContext,DraftBoxActivity.class));
				break;
		}
	}

	@Override
	public void onLoadMoreRequested() {

	}

	@Override
	public void onRefresh() {

		// Swipe and load-more stay off while this request runs, and pageIndex 1 makes showTaskList
		// drop the old rows.
		homeWorkZyhtRefreshLayout.setEnabled(false);
		taskAdapter.setEnableLoadMore(false);
		pageIndex = 1;
		loadTasks();

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy, so onHomeWorkUpdate fires only while the
		// activity exists.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * 刷新数据
	 */
	@Subscribe
	public void onHomeWorkUpdate(HomeWorkUpdateEvent homeWorkUpdateEvent) {

		// Any non-null event triggers a full reload from page 1 through the same path as a swipe.
		if (homeWorkUpdateEvent != null) {
			onRefresh();
		}
	}

	@Override
	public void showError(String msg) {
		// Only the refresh state is reset here; the list and the loading dialog are left as they
		// are.
		resetRefreshState(homeWorkZyhtRefreshLayout);
	}

	@Override
	public void showProgressDialog() {

	}

	@Override
	public void showTaskList(ReleaseTaskInfo homeWorkInfo) {
		dismissLoadingDialog();
		// Earlier footers are removed first because a new one is added at the end of every
		// response; this keeps exactly one footer.
		taskAdapter.removeAllFooterView();

		List<ReleaseTaskInfo.RowsBean> rowsBeens = homeWorkInfo.getRows();
		taskAdapter.loadMoreComplete();

		if (rowsBeens != null && rowsBeens.size() > 0) {
			// On page 1 the adapter's rows are emptied before the new groups are added, so a
			// refresh replaces the rows instead of appending to them.
			if (pageIndex == 1) {
				taskAdapter.replaceData(new ArrayList<ReleaseTaskMulti>());
			}
			//处理分组显示
			for (int i = 0; i < rowsBeens.size(); i++) {
				ReleaseTaskInfo.RowsBean rowsBean=rowsBeens.get(i);
				List<ReleaseTaskInfo.RowsBean.TaskListBean> taskListBeanList=rowsBean.getTaskList();
				if(taskListBeanList!=null&&taskListBeanList.size()>0){
					ReleaseTaskMulti multiTitleBean=new ReleaseTaskMulti(ReleaseTaskMulti.TYPE_TIME,rowsBean.getGroupReleaseStr());
					multiTaskList.add(multiTitleBean);
					for (int j = 0; j < taskListBeanList.size(); j++) {
						ReleaseTaskMulti multiContentBean=new ReleaseTaskMulti(ReleaseTaskMulti.TYPE_ENTITY,taskListBeanList.get(j));
						multiTaskList.add(multiContentBean);
					}
				}
			}
			// The rows were added to multiTaskList directly, so the adapter is told to redraw the
			// whole list.
			taskAdapter.notifyDataSetChanged();
			taskAdapter.setEnableLoadMore(false);
		} else {
			//没有更多数据
			if (pageIndex == 1) {
				taskAdapter.replaceData(new ArrayList<ReleaseTaskMulti>());
				//这是没有数据的时候
				taskAdapter.setEmptyView(notDataView);
			}
			taskAdapter.setEnableLoadMore(false);
		}

		//加载完成
		View footvGroup = LayoutInflater.from(this).inflate(R.layout.footview_homework, null);
		footerView = (RelativeLayout) footvGroup.findViewById(R.id.homeWork_footerView);
		taskAdapter.addFooterView(footerView);

		footerView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, ReleaseTaskActivity.class);
				startActivity(intent);
			}
		});

		// The refresh state is reset only after the rows and the footer are in place.
		resetRefreshState(homeWorkZyhtRefreshLayout);
	}

	@Override
	public void showClassList(List<GetAllClassListInfo> classList) {

	}

	@Override
	public void onClick(View v) {

	}
}
