/*
 * Shows the signed-in user's app tiles as a three-column grid of headed groups and opens the
 * screen that each tapped tile's numeric id selects. initView reads the stored user id, prepares
 * the grid and asks the presenter for the list. The presenter answers through showAppList, which
 * refills the shared sections list, or through showError. onItemClick looks tiles up in that same
 * list by position. For the parent role a tap parks the tile's url, and a role-info request opens
 * the student page when it returns; the scan tile first asks for camera permission.
 */
package com.zaltaza.wisdom.application.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.application.activity.BackWebActivity;
import com.zaltaza.wisdom.application.activity.LiveWebActivity;
import com.zaltaza.wisdom.application.activity.NetDiskActivity;
import com.zaltaza.wisdom.application.activity.ThirdPartWebActivity;
import com.zaltaza.wisdom.application.adapter.AppListAdapter;
import com.zaltaza.wisdom.application.model.AppListEntity;
import com.zaltaza.wisdom.application.model.AppListSection;
import com.zaltaza.wisdom.application.presenter.AppListPresenter;
import com.zaltaza.wisdom.application.view.AppListView;
import com.zaltaza.wisdom.base.BaseFragment;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.base.model.GlobalToken;
import com.zaltaza.wisdom.homework.activity.HomeWorkHomePageActivity;
import com.zaltaza.wisdom.mine.api.RoleInfoApi;
import com.zaltaza.wisdom.mine.activity.StudentFileListActivity;
import com.zaltaza.wisdom.mine.model.RoleInfo;
import com.zaltaza.wisdom.network.NetworkClient;
import com.zaltaza.wisdom.resource.activity.ScanQrCodeActivity;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.zaltaza.wisdom.utils.NetUtils;
import com.zaltaza.wisdom.utils.PermissionRequest;
import com.zaltaza.wisdom.utils.SPUtils;
import com.wbl.wisdom.R;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 应用
 */

public class AppFragment extends BaseFragment<AppListPresenter, AppListView> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, AppListView, PermissionRequest.PermissionCallback {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    private String userId;
    private AppListAdapter appListAdapter;
    /**
     * Rows the adapter was built on: a header row for each group followed by its tiles. Adapter
     * positions index straight into this list, so onItemClick depends on it matching what is on
     * screen.
     */
    private List<AppListSection> sections;
    private LoadingDialog loadingDialog;
    /**
     * Pending role-info request, kept so onDestroyView can cancel it; each parent tap replaces it.
     */
    private Subscription subscription;
    /**
     * Url of the app tapped by a parent, opened once the role-info request returns.
     */
    private String studentUrl;
    private PermissionRequest permissionRequest;
    /**
     * Passed to every camera permission request and handed back in the callbacks; it stays 1
     * throughout.
     */
    private int requestCode = 1;

    @NonNull
    @Override
    protected PresenterFactory<AppListPresenter> getPresenterFactory() {
        // Builds a new presenter each time the base class asks for one; it needs no arguments
        // because all request data is passed per call.
        return new PresenterFactory<AppListPresenter>() {
            @NonNull
            @Override
            public AppListPresenter create() {
                return new AppListPresenter();
            }
        };
    }

    @Override
    protected void managerArguments() {

    }

    @Override
    protected void initView() {
        // Holds an empty string when no user id is stored; it is still sent as is to the list
        // request and used later in url substitution.
        userId = (String) SPUtils.get(mContext, "userId", "");
        setupRefreshLayout();
        setupRecyclerView();
        initEmptyView(recyclerView);
        // A missing or empty token is sent as an empty string rather than null.
        mPresenter.getAppList(userId, TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken());
    }


    private void setupRefreshLayout() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.refreshColor));
        // Swiping is switched off, so onRefresh only runs if the layout is enabled elsewhere or
        // the method is called directly.
        refreshLayout.setEnabled(false);
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Must exist before the adapter, which is given this exact list; showAppList later refills
        // it in place.
        sections = new ArrayList<>();
        appListAdapter = new AppListAdapter(sections);
        appListAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(appListAdapter);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_app;
    }

    @Override
    public void loadSuccess() {

    }

    @Override
    public void loadFail() {

    }

    @Override
    public void showError(String error) {
        // Stops the spinner, shows the message and sets errorView as what the grid shows when it
        // has no rows; rows already loaded are left in place.
        resetRefreshState(refreshLayout);
        ToastUtils.show(error);
        appListAdapter.setEmptyView(errorView);
    }

    @Override
    public void showAppList(List<AppListEntity> appListEntityList) {
        // An empty or null result leaves the previous tiles untouched; only the refresh state
        // below is reset.
        if (appListEntityList != null && appListEntityList.size() > 0) {
            // This local list shadows the field: the adapter is first given it empty, and
            // addSection then appends the new rows to the field sections the adapter was built on.
            List<AppListSection> sections = new ArrayList<>();
            appListAdapter.replaceData(sections);
            // Groups are added in server order; for example, two groups with 3 and 2 tiles give
            // header, 3 tiles, header, 2 tiles, seven rows in all.
            for (int i = 0; i < appListEntityList.size(); i++) {
                AppListEntity entity = appListEntityList.get(i);
                String name = entity.getName();
                List<AppListEntity.TypeBean> appBeanList = entity.getType();
                addSection(name, appBeanList);
            }
        }
        resetRefreshState(refreshLayout);
    }

    private void addSection(String name, List<AppListEntity.TypeBean> appBeanList) {
        // A group with no tiles adds no header either, so empty groups do not appear in the grid.
        if (appBeanList != null && appBeanList.size() > 0) {
            sections.add(new AppListSection(true, name));
            // No scheduler is set, so Observable.from emits on this thread and every tile row is
            // appended before the method returns.
            Observable.from(appBeanList).subscribe(new Action1<AppListEntity.TypeBean>() {
                @Override
                public void call(AppListEntity.TypeBean typeBean) {
                    sections.add(new AppListSection(typeBean));
                }
            });
        }

    }

    @Override
    public void onRefresh() {
        mPresenter.getAppList(userId, TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken());
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the sections field directly; header rows are skipped, so tapping a
        // group title does nothing.
        AppListSection section = sections.get(position);
        if (!section.isHeader) {//type点击事件
            AppListEntity.TypeBean typeBean = section.t;
            int id = typeBean.getId();
            String url = typeBean.getUrl();
            // Ids with no case here, such as 2 or 4, are ignored.
            switch (id) {
                case 0:
                    Intent netDiskIntent = new Intent(mContext, NetDiskActivity.class);
                    startActivity(netDiskIntent);
                    break;
                case 1:
                case 7:
                    // Needs a network connection and a non-empty url; otherwise the tap is dropped
                    // without a message.
                    if (NetUtils.checkNetwork(mContext) && !TextUtils.isEmpty(url)) {
                        //1-学校端 2-家长端 3-教师端
                        String ROLE_ID = (String) SPUtils.get(mContext, "ROLE_ID", "");
                        // Only the first stored role decides; for example, ROLE_ID "2,3" takes the
                        // parent branch, and an empty or unrecognised first role does nothing.
                        List<String> roleIds = CommonUtil.splitString(ROLE_ID, ",");
                        if (roleIds != null && roleIds.size() > 0) {
                            String roleId = roleIds.get(0);
                            if ("1".equals(roleId)) {//学校端
                                Intent intent = new Intent(mContext, BackWebActivity.class);
                                intent.putExtra("url", url);
                                startActivity(intent);
                            } else if ("2".equals(roleId)) {//家长端
                                // The url is parked in the field because the page opens later,
                                // from the role-info callback, once the student is known.
                                studentUrl = url;
                                getStudentList();
                            } else if ("3".equals(roleId)) {//教师端
                                Intent intent = new Intent(mContext, BackWebActivity.class);
                                // Each percent sign is replaced by the user id; for example, url
                                // "a?t=%" with user id "42" becomes "a?t=42".
                                String replace = typeBean.getUrl().replace("%", userId);
                                intent.putExtra("url", replace);
                                startActivity(intent);
                            }
                        }
                    }

                    break;
                case 3://逃课预警
                    if (NetUtils.checkNetwork(mContext) && !TextUtils.isEmpty(url)) {
                        Intent intent = new Intent(mContext, ThirdPartWebActivity.class);
                        intent.putExtra("url", typeBean.getUrl());
                        startActivity(intent);
                    }
                    break;
                case 5:
                    if (!TextUtils.isEmpty(url) && NetUtils.checkNetwork(mContext)) {
                        String ROLE_ID = (String) SPUtils.get(mContext, "ROLE_ID", "");
                        // Only the first role counts here too; role 2 and an empty role get a
                        // toast instead of the page.
                        String roleId = CommonUtil.splitString(ROLE_ID, ",").get(0);
                        if (TextUtils.isEmpty(roleId) || "2".equals(roleId)) {
                            ToastUtils.show("当前角色无法查看数据分析");
                        } else {
                            Intent intent = new Intent(mContext, BackWebActivity.class);
                            // The user id is appended directly, so url "q?id=" with user id "42"
                            // becomes "q?id=42".
                            intent.putExtra("url", url + userId);
                            startActivity(intent);
                        }
                    }
                    break;
                case 6://作业
                    ToastUtils.show("该功能未开放，敬请期待");
                    Intent intent = new Intent(mContext, HomeWorkHomePageActivity.class);
                    startActivity(intent);
                    break;
                case 10://在线巡堂
                    // Without a url or a network connection, the live tile only shows the not-open
                    // toast.
                    if (!TextUtils.isEmpty(url) && NetUtils.checkNetwork(mContext)) {
                        Intent liveIntent = new Intent(mContext, LiveWebActivity.class);
                        liveIntent.putExtra("url", url);
                        startActivity(liveIntent);
                    } else {
                        ToastUtils.show("该功能未开放，敬请期待");
                    }
                    break;
                case 11:
                    // A new request object replaces any earlier one, and onFailure asks again
                    // through it; the scan page opens from onSuccessful.
                    permissionRequest = new PermissionRequest(mContext, new String[]{Manifest.permission.CAMERA}, requestCode, this);
                    permissionRequest.request();
                    break;
            }
        }
    }

    /**
     * Shows a loading dialog and fetches role info for the user on an I/O thread, delivering the
     * result on the main thread. The caller ignores the return value; the student page is opened
     * from handleResponse when the response carries at least one student.
     */
    private List<RoleInfo.StudentMapListEntity> getStudentList() {
        final List[] list = new List[1];
        // A new dialog is created on every parent tap, and it is closed on both the success path
        // and the error path.
        loadingDialog = new LoadingDialog(mContext);
        loadingDialog.closeSuccessAnim()
                .closeFailedAnim()
                .show();
        subscription = NetworkClient.getInstance().createInterceptedService(RoleInfoApi.class)
                .getRoleInfo(userId, TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken(), userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<RoleInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only closes the dialog; no message is shown and nothing
                        // opens.
                        loadingDialog.close();
                    }

                    @Override
                    public void onNext(BaseResponse<RoleInfo> roleInfoBaseResponse) {
                        handleResponse(roleInfoBaseResponse);

                    }

                    private void handleResponse(BaseResponse<RoleInfo> roleInfoBaseResponse) {
                        loadingDialog.close();
                        RoleInfo roleInfo = roleInfoBaseResponse.getData();
                        // An empty student list opens nothing once the dialog has closed.
                        List<RoleInfo.StudentMapListEntity> studentMapList = roleInfo.getStudentMapList();
                        if (studentMapList != null && studentMapList.size() > 0) {
                            list[0] = studentMapList;
                            openStudentPage(studentMapList);
                        }
                    }
                });
        return list[0];
    }

    private void openStudentPage(List<RoleInfo.StudentMapListEntity> studentList) {
        // Reads the url parked by the most recent parent tap.
        String url = studentUrl;
        if (studentList != null && studentList.size() > 0 && !TextUtils.isEmpty(url)) {
            // One student opens the page directly, with the student id in place of each percent
            // sign; several students go to a list screen that receives the students, the raw url
            // and an origin marker.
            if (studentList.size() == 1) {
                Intent intent = new Intent(mContext, BackWebActivity.class);
                intent.putExtra("url", url.replace("%", studentList.get(0).getStudentId()));
                startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, StudentFileListActivity.class);
                // The cast holds only if the list is, at runtime, an ArrayList of Parcelable
                // entries.
                intent.putParcelableArrayListExtra("studentList", (ArrayList<? extends Parcelable>) studentList);
                intent.putExtra("come", "application");
                intent.putExtra("url", url);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a role-info request still in flight, so its callback cannot close the dialog or
        // start a page after the view is gone.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onSuccessful(int requestCode, List<String> grantPermissions) {
        Intent intent = new Intent(mContext, ScanQrCodeActivity.class);
        startActivity(intent);
    }

    @Override
    public void onFailure(int requestCode, List<String> deniedPermissions) {
        // On denial, asks again through the same request object, passing the permissions that were
        // denied.
        permissionRequest.reRequestPermissions(requestCode, deniedPermissions);
    }
}
