/*
 * Shows a three-column grid of app shortcuts grouped under header rows for one tab. The list is
 * loaded through NewAppMemberPresenter using the stored user id, the token and the tab index from
 * the arguments. The presenter answers with showAppList: each non-empty group becomes one header
 * section followed by one section per app, all in the sections list the AppMemberAdapter was built
 * with. Tapping a non-header section opens that app through CommonUtil.appJump. Failures arrive
 * through showMessage, which shows a toast and the empty view.
 */
package com.zaltaza.wisdom.application.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.application.adapter.AppMemberAdapter;
import com.zaltaza.wisdom.application.model.NewAppMember;
import com.zaltaza.wisdom.application.model.TeachingManageSection;
import com.zaltaza.wisdom.application.presenter.NewAppMemberPresenter;
import com.zaltaza.wisdom.application.view.NewAppMemberView;
import com.zaltaza.wisdom.base.BaseFragment;
import com.zaltaza.wisdom.base.BasePresenter;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.resource.model.QuickApps;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

public class NewAppMemberFragment extends BaseFragment<NewAppMemberPresenter, NewAppMemberView> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, NewAppMemberView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    private List<TeachingManageSection> sections;
    private AppMemberAdapter adapter;
    private int tabIndex;
    private String userId;

    @Override
    protected void managerArguments() {
        Bundle arguments = getArguments();
        // getInt returns 0 when the key is absent, but a missing Bundle makes getArguments()
        // return null and this line throw. The creator must therefore always set arguments.
        tabIndex = arguments.getInt("tab");
    }

    @Override
    protected void initView() {
        // Falls back to an empty id when none is stored.
        userId = (String) SPUtils.get(mContext, "userId", "");
        setupRefresh();
        setupRecyclerView();
        initEmptyView(recyclerView, ContextCompat.getColor(mContext, R.color.app_new_section_color));
        loadAppList();
    }

    private void loadAppList() {
        mPresenter.getAppList(userId, TokenUtils.getToken(), tabIndex);
    }

    private void setupRefresh() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.refreshColor));
        // The layout is disabled, so the swipe gesture does not trigger onRefresh unless it is
        // enabled again.
        refreshLayout.setEnabled(false);
    }

    private void setupRecyclerView() {

        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));

        sections = new ArrayList<>();

        adapter = new AppMemberAdapter(sections);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

    }

    @NonNull
    @Override
    protected PresenterFactory<NewAppMemberPresenter> getPresenterFactory() {
        return new PresenterFactory() {
            @NonNull
            @Override
            public BasePresenter create() {
                // create() delegates to newPresenter, so each call returns a new
                // NewAppMemberPresenter.
                return newPresenter();
            }

            @NonNull
            public NewAppMemberPresenter newPresenter() {
                return new NewAppMemberPresenter();
            }
        };
    }

    @Override
    public void showAppList(List<NewAppMember> data) {
        // The refresh indicator is reset first, whether or not any data arrived.
        resetRefreshState(refreshLayout);

        if (data != null && data.size() > 0) {
            adapter.replaceData(new ArrayList<>());
            for (NewAppMember appGroup : data) {
                // Groups with a null or empty list add nothing, not even a header. For example,
                // group A with 2 apps and group B with none give sections of header A, app, app.
                if (appGroup.getList() != null && appGroup.getList().size() > 0) {
                    String groupName = appGroup.getGroupName();
                    List<QuickApps> quickApps = appGroup.getList();
                    // Sections are appended to the list given to the adapter, and onItemClick
                    // indexes into this same list, so its order must match the adapter's rows.
                    sections.add(new TeachingManageSection(true, groupName));
                    for (QuickApps app : quickApps) {
                        sections.add(new TeachingManageSection(app));
                    }
                }

            }
        } else {
            adapter.replaceData(new ArrayList<>());
            // A null or empty result clears the grid and shows notDataView instead.
            adapter.setEmptyView(notDataView);

        }
    }

    @Override
    public void onRefresh() {
        loadAppList();
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.show(msg);
        // On any message the grid is cleared, so a failed reload does not leave the previous tab's
        // apps showing.
        adapter.replaceData(new ArrayList<>());
        adapter.setEmptyView(notDataView);
        resetRefreshState(refreshLayout);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_app_teaching_manage;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position comes from the adapter but is looked up in sections, so both must describe
        // the same rows.
        TeachingManageSection section = sections.get(position);
        // Header rows carry only a group name and open nothing.
        if (!section.isHeader) {
            QuickApps app = (QuickApps) section.t;
            // The role id falls back to an empty string when none is stored.
            CommonUtil.appJump(mContext, app, (String) SPUtils.get(mContext, "ROLE_ID", ""));
        }
    }

    @Override
    public void loadFail() {
    }

    @Override
    public void loadSuccess() {
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void showProgressDialog() {
    }
}
