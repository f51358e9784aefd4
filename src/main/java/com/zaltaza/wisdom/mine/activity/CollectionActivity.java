/*
 * Lists the user's collected resources in pages of 15, with pull-to-refresh and load-more driven
 * through the presenter's onCollectionLoaded and onLoadFailed callbacks. A title-bar toggle moves
 * between normal mode, where tapping an item opens it, and edit mode. In edit mode items are
 * checked into the adapter's selectedPositions, and the popup action sends their ids for
 * un-collecting. PDF-type items first fetch a download URL through an Rx request and then open
 * PdfActivity. After a successful removal, and on every restart, the list reloads from page 1.
 */
package com.zaltaza.wisdom.mine.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.base.BaseActivity;
import com.zaltaza.wisdom.base.BasePresenter;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.base.model.GlobalToken;
import com.zaltaza.wisdom.mine.adapter.CollectionAdapter;
import com.zaltaza.wisdom.mine.presenter.CollectionPresenter;
import com.zaltaza.wisdom.mine.model.MyCollection;
import com.zaltaza.wisdom.mine.view.CollectionView;
import com.zaltaza.wisdom.network.NetworkClient;
import com.zaltaza.wisdom.resource.api.ResourceApi3;
import com.zaltaza.wisdom.resource.activity.PdfActivity;
import com.zaltaza.wisdom.resource.activity.ResourceDetailActivity2;
import com.zaltaza.wisdom.resource.model.FilterEvent;
import com.zaltaza.wisdom.resource.model.NewResource;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.zaltaza.wisdom.utils.bos.Bos;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.zaltaza.wisdom.widget.CollectionPopup;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/** 我的收藏 */
public class CollectionActivity extends BaseActivity<CollectionPresenter, CollectionView>
    implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener,
        CollectionView {

  @BindView(R.id.customTitle)
  CustomPageTitleView customTitle;
  @BindView(R.id.ll_container)
  LinearLayout llContainer;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.refreshLayout)
  SwipeRefreshLayout refreshLayout;
  /**
   * The page to request next; it advances only after a full page arrives.
   */
  private int page = 1;
  private int pageSize = 15;
  private String userId;
  private List<NewResource> resourceList;
  private CollectionAdapter adapter;
  //编辑弹窗
  private CollectionPopup actionPopup;
  //判断是否为重新加载，true为重新加载，false为加载更多
  private boolean reloading = false;
  //编辑和完成两种模式
  private String currentMode = CANCEL_ACTION;
  private static final String EDIT_ACTION = "edit";
  private static final String CANCEL_ACTION = "cancel";
  private static final String SELECT_ALL_TEXT = "全选";
  private static final String CANCEL_SELECT_ALL_TEXT = "取消全选";

  private Subscription subscription;
  //当前点击的资源
  private NewResource selectedResource;
  private Bos bos;
  //被选中的id
  private String selectedIds = "";

  @Override
  public void initView() {
    userId = (String) SPUtils.get(mContext, "userId", "");
    //编辑弹窗
    actionPopup = new CollectionPopup(mContext, CollectionActivity.this, "取消收藏");
    //下拉刷新
    initRefresh();
    //recyclerView
    initRecyclerView();
    initEmptyView(recyclerView);
    //请求收藏列表
    loadCollection();
    //标题栏设置监听
    initTitleListeners();
  }

  @NonNull
  @Override
  protected PresenterFactory<CollectionPresenter> getPresenterFactory() {
    return new PresenterFactory() {
      @NonNull
      @Override
      public BasePresenter create() {
        return createPresenter();
      }

      @NonNull
      public CollectionPresenter createPresenter() {
        return new CollectionPresenter();
      }
    };
  }

  /**
   * 获取收藏列表
   */
  private void loadCollection() {
    mPresenter.getMyCollection(userId,
        TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken(), page, pageSize);
  }

  private void initRecyclerView() {
    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    resourceList = new ArrayList<>();
    adapter = new CollectionAdapter(resourceList);
    adapter.setOnLoadMoreListener(this, recyclerView);
    adapter.setOnItemClickListener(this);
    recyclerView.setAdapter(adapter);
  }

  private void initRefresh() {
    refreshLayout.setOnRefreshListener(this);
    refreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.refreshColor));
    // Pull-to-refresh starts disabled; a completed load with no rows turns it on again.
    refreshLayout.setEnabled(false);
  }

  /**
   * 标题栏监听
   */
  private void initTitleListeners() {
    //左
    customTitle.setOnLeftClickListener(
        new CustomPageTitleView.OnLeftClickListener() {
          @Override
          public void onLeftClick() {
            // In normal mode the left button goes back; in edit mode it toggles select-all, using
            // its current text as the state.
            if (CANCEL_ACTION.equals(currentMode)) {
              //返回
              finish();
            } else {
              //全选和取消全选
              String leftText = customTitle.getLeftText();
              if (SELECT_ALL_TEXT.equals(leftText)) {
                customTitle.setLeftText(CANCEL_SELECT_ALL_TEXT);
                // Each position is marked checked and added to selectedPositions only if missing,
                // so the list never holds duplicates.
                for (int i = 0; i < adapter.getItemCount(); i++) {
                  adapter.checkedStates.put(i, true);
                  if (!adapter.selectedPositions.contains(i)) {
                    adapter.selectedPositions.add(i);
                  }
                  adapter.notifyDataSetChanged();
                }
              } else if (CANCEL_SELECT_ALL_TEXT.equals(leftText)) {
                customTitle.setLeftText(SELECT_ALL_TEXT);
                // Clears every checked state and empties the selection list.
                for (int i = 0; i < adapter.getItemCount(); i++) {
                  adapter.checkedStates.put(i, false);
                  adapter.selectedPositions.clear();
                  adapter.notifyDataSetChanged();
                }
              }
            }
          }
        });
    //右
    customTitle.setOnRightClickListener(
        new CustomPageTitleView.OnRightClickListener() {
          @Override
          public void onRightClick() {
            // Edit mode can only be entered when the list has items.
            if (adapter.getItemCount() > 0) {
              switchMode(currentMode);
            } else {
              Toast.makeText(mContext, "暂无数据，无法编辑", Toast.LENGTH_SHORT).show();
            }
          }
        });
  }

  /**
   * adapter设置编辑状态
   *
   * @param mode -- edit or cancel mode
   */
  private void switchMode(String mode) {
    // The argument is the current mode, and the switch moves to the other one:
    // switchMode(EDIT_ACTION) leaves edit mode and switchMode(CANCEL_ACTION) enters it.
    switch (mode) {
      case EDIT_ACTION:
        currentMode = CANCEL_ACTION;
        hideActionPopup();
        adapter.setEditMode(false);
        customTitle.setRightText("编辑");
        customTitle.setLeftText("");
        customTitle.setLeftImgVisible(View.VISIBLE);
        //设置下拉更新可用
        refreshLayout.setEnabled(true);
        //设置加载更多可用
        adapter.setEnableLoadMore(true);
        break;
      case CANCEL_ACTION:
        currentMode = EDIT_ACTION;
        showActionPopup();
        adapter.setEditMode(true);
        customTitle.setRightText("退出");
        customTitle.setLeftText(SELECT_ALL_TEXT);
        customTitle.setLeftImgVisible(View.GONE);
        //设置下拉更新不可用
        refreshLayout.setEnabled(false);
        //设置加载更多不可用
        adapter.setEnableLoadMore(false);
        break;
      default:
        break;
    }
  }

  /**
   * 显示编辑弹窗，"取消收藏"
   */
  private void showActionPopup() {
    if (null != actionPopup && !actionPopup.isShowing()) {
      actionPopup.showAtLocation(llContainer, Gravity.BOTTOM, 0, 0);
    }
  }

  /**
   * 隐藏编辑弹窗，"取消收藏"
   */
  private void hideActionPopup() {
    if (null != actionPopup && actionPopup.isShowing()) {
      actionPopup.dismiss();
    }
  }

  @Override
  public void onRefresh() {
    // Load-more is off while a refresh is running, and page returns to 1 so onCollectionLoaded
    // replaces the list instead of appending.
    adapter.setEnableLoadMore(false);
    page = 1;
    reloading = true;
    loadCollection();
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    if (EDIT_ACTION.equals(currentMode)) {
      //编辑状态
      final CheckBox checkBox = (CheckBox) view.findViewById(R.id.ck_selected);
      // The row's checkbox is toggled by hand, and its new state is copied into the adapter's
      // checkedStates.
      checkBox.toggle();
      //adapter处理
      this.adapter.checkedStates.put(position, checkBox.isChecked());
      if (this.adapter.selectedPositions.contains(position)) {
        // Integer.valueOf makes this remove by value; remove(position) with an int would remove by
        // index instead.
        this.adapter.selectedPositions.remove(Integer.valueOf(position));
      } else {
        this.adapter.selectedPositions.add(position);
      }
    } else {
      // Stored in a field because the asynchronous PDF response later passes it to PdfActivity.
      selectedResource = resourceList.get(position);
      //普通状态
      Long resourceId = selectedResource.getId();
      if (resourceId != null) {
        String suffixType = selectedResource.getSuffixType();
        if ("1".equals(suffixType) || "2".equals(suffixType)) {
          // The Long id is turned into an int through a string, so an id outside the int range
          // makes parseInt throw.
          openPdfFile(Integer.parseInt("" + resourceId), selectedResource.getLink(),
              selectedResource.getSuffixType(), selectedResource.getSuffix(),
              selectedResource.getPdfLink());
        } else {
          Intent myIntent = new Intent(mContext, ResourceDetailActivity2.class);
          myIntent.putExtra("params", Integer.parseInt("" + resourceId));
          startActivity(myIntent);
        }
      }
    }
  }

  @Override
  public void onLoadMoreRequested() {
    // Refresh is disabled while a further page loads so the two requests do not race on page.
    refreshLayout.setEnabled(false);
    loadCollection();
  }

  private void openPdfFile(int id, String link, String fileType, String suffix, String pdfLink) {
    // Saved so onDestroy can cancel a request that is still in flight.
    subscription = NetworkClient.getInstance().createWrappedService(ResourceApi3.class)
        .getDownUrl(userId, TokenUtils.getToken(), id, suffix, fileType, link, pdfLink)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<BaseResponse<String>>() {

          @Override
          public void onStart() {
            showLoadingDialog();
          }

          @Override
          public void onCompleted() {
          }

          @Override
          public void onNext(BaseResponse<String> response) {
            onResponse(response);
          }

          @Override
          public void onError(Throwable e) {
            // A failure closes the dialog and tells the user the file could not be opened.
            dismissLoadingDialog();
            ToastUtils.show("获取下载地址失败，请稍后重试");
          }

          // An empty URL only closes the dialog; nothing opens and no message is shown.
          public void onResponse(BaseResponse<String> response) {
            dismissLoadingDialog();
            String html5Url = response.getData();
            if (!TextUtils.isEmpty(html5Url)) {
              Intent intent = new Intent(mContext,
                  PdfActivity.class);
              intent.putExtra("downUrl", html5Url);
              intent.putExtra("resourceEntity", selectedResource);
              mContext.startActivity(intent);
            }
          }
        });
  }

  @Override
  public void showProgressDialog() {
    showLoadingDialog();
  }

  @Override
  public void showError(String msg) {
  }

  @Override
  public void loadSuccess() {
  }

  @Override
  public void loadFail() {
  }

  @Override
  public void onCollectionLoaded(MyCollection collection) {
    List<NewResource> rows = collection.getRows();
    // Ends the load-more spinner before deciding whether more pages exist.
    adapter.loadMoreComplete();
    if (rows != null && rows.size() > 0) {
      if (page == 1) {
        adapter.replaceData(rows);
        reloading = false;
        customTitle.setRightVisibility(View.VISIBLE);
      } else {
        adapter.addData(rows);
      }
      // With pageSize 15, a page of 15 rows advances page to 2 and keeps load-more on; a later
      // page of 7 rows is appended and turns load-more off for good.
      if (rows.size() < pageSize) {
        adapter.setEnableLoadMore(false);
      } else {
        page++;
        if (!adapter.isLoadMoreEnable()) {
          adapter.setEnableLoadMore(true); //加载未完成
        }
      }
      resetRefreshState(refreshLayout);
    } else {
      adapter.setEnableLoadMore(false); //没有更多数据加载
      //因为没有数据，隐藏编辑按钮
      if (page == 1) {
        adapter.replaceData(new ArrayList<NewResource>());
        adapter.setEmptyView(notDataView);
        customTitle.setRightVisibility(View.GONE);
      }
      if (refreshLayout.isRefreshing()) {
        refreshLayout.setRefreshing(false);
      }
      if (!refreshLayout.isEnabled()) {
        refreshLayout.setEnabled(true);
      }
    }
  }

  @Override
  public void onLoadFailed() {
    resetRefreshState(refreshLayout);
    // The footer is completed and then marked failed, so it shows the failed state instead of the
    // loading spinner.
    adapter.loadMoreComplete();
    adapter.loadMoreFail();
  }

  @Override
  public void onCancelCollectSuccess() {
    dismissLoadingDialog();
    // Other screens listening for FilterEvent are told the collection changed.
    EventBus.getDefault().post(new FilterEvent());
    //需要退出编辑模式
    switchMode(EDIT_ACTION);
    //重新请求收藏列表
    reloading = true;
    page = 1;
    loadCollection();
  }

  @Override
  public void showErrorToast(String msg) {
    dismissLoadingDialog();
    ToastUtils.show(msg);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_content:
        //删除选中项
        cancelCollect();
        break;
      default:
        break;
    }
  }

  private void cancelCollect() {
    // Ids follow the order of selection and end in a trailing comma, e.g. positions [2, 0] holding
    // ids 11 and 7 give "11,7,".
    selectedIds = "";
    List selectedItems = adapter.selectedPositions;
    if (selectedItems.size() > 0) {
      List<NewResource> resources = adapter.getData();
      for (int i = 0; i < selectedItems.size(); i++) {
        String id = String.valueOf(resources.get((Integer) selectedItems.get(i)).getId());
        selectedIds = selectedIds + id + ",";
      }
      //请求取消收藏
      mPresenter.cancelCollect(userId, TextUtils.isEmpty(GlobalToken.getToken()) ? ""
          : GlobalToken.getToken(), selectedIds, 0);
    } else {
      // With nothing selected no request is sent; a toast asks the user to pick files.
      Toast.makeText(mContext, "选择要取消收藏的文件", Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    final String action = currentMode;
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // In edit mode Back leaves edit mode and consumes the key instead of closing the page.
      if (action.equals(EDIT_ACTION)) {
        switchMode(EDIT_ACTION);
        return true;
      } else {
        return super.onKeyDown(keyCode, event);
      }
    } else {
      return super.onKeyDown(keyCode, event);
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cancels a download-URL request still running so its callbacks do not touch a destroyed
    // activity.
    if (null != subscription && !subscription.isUnsubscribed()) {
      subscription.unsubscribe();
    }
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    //重新请求收藏列表
    reloading = true;
    page = 1;
    loadCollection();
  }

  @Override
  public int getLayoutRes() {
    return R.layout.activity_collection;
  }
}
