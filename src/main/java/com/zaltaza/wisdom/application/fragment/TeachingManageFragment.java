/*
 * Shows teaching-management apps as a three-column grid of group headers and app tiles, and also
 * holds static helpers that read and rewrite URL query parameters. initView reads the user, role,
 * duty and organization ids from SPUtils, sets up the grid and asks NewAppListPresenter for page
 * one. The presenter answers through showTeachingManage or showTeachingError, which rebuild the
 * rows and stop the refresh indicator. onItemClick reads the same sections list by position, so
 * rows must be built in the order the grid shows them. The query helpers share no state with the
 * fragment and can be called on their own.
 */
package com.zaltaza.wisdom.application.fragment;

import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.application.adapter.TeachingManageAdapter;
import com.zaltaza.wisdom.application.presenter.NewAppListPresenter;
import com.zaltaza.wisdom.application.model.NewAppEntity;
import com.zaltaza.wisdom.application.model.TeachingManage;
import com.zaltaza.wisdom.application.model.TeachingManageSection;
import com.zaltaza.wisdom.application.view.NewAppListView;
import com.zaltaza.wisdom.base.BaseFragment;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.resource.model.QuickApps;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.wbl.wisdom.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeachingManageFragment extends BaseFragment<NewAppListPresenter, NewAppListView>
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, NewAppListView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    private TeachingManageAdapter adapter;

    /**
     * Always "1": nothing in this class changes it, so every request asks for the first page only.
     */
    private String pageNum = "1";

    /**
     * These ids are read once in initView and reused for every request; roleId is also passed on
     * each app jump.
     */
    private String userId;
    private String roleId;
    private String dutyId;
    private String organizationId;

    /**
     * Rows in display order: one header entry for each group, followed by that group's apps.
     * onItemClick indexes this list with the adapter position.
     */
    private List<TeachingManageSection> sections;

    @NonNull
    @Override
    protected PresenterFactory<NewAppListPresenter> getPresenterFactory() {
        return new PresenterFactory<NewAppListPresenter>() {
            @NonNull
            @Override
            public NewAppListPresenter create() {
                return new NewAppListPresenter();
            }
        };
    }

    @Override
    protected void initView() {

        // A missing preference comes back as "", so the request is still sent, with empty ids.
        userId = (String) SPUtils.get(mContext, "userId", "");
        roleId = (String) SPUtils.get(mContext, "ROLE_ID", "");
        organizationId = (String) SPUtils.get(mContext, "organizationId", "");
        dutyId = (String) SPUtils.get(mContext, "dutyId", "");

        initRefreshLayout();
        initRecyclerView();
        initEmptyView(recyclerView);
        // Runs last, after the adapter exists, because the response handlers write into sections
        // and the adapter.
        loadTeachingManageList();
    }

    private void loadTeachingManageList() {
        mPresenter.getTeachingManageList(userId, TokenUtils.getToken(),roleId, dutyId, organizationId, pageNum);
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(android.support.v4.content.ContextCompat.getColor(mContext, R.color.refreshColor));
        // The swipe gesture is switched off, so onRefresh does not run from a user pull; the
        // listener and colour stay set.
        refreshLayout.setEnabled(false);
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        sections = new ArrayList<>();
        adapter = new TeachingManageAdapter(sections);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_app_teaching_manage;
    }


    @Override
    public void showTeachingManage(TeachingManage result) {

        // Fills rows only when there is at least one group; a null result, or a null or empty
        // group list, goes to the empty view instead.
        if (result != null && result.getList() != null && result.getList().size() > 0) {
            // Clears the current rows before the groups are appended below.
            adapter.replaceData(new ArrayList<TeachingManageSection>());

            // one header per non-empty group, followed by its apps
            for (TeachingManage.ListBeanX list : result.getList()) {
                if (list.getList() != null && list.getList().size() > 0) {
                    String groupName = list.getGroupName();
                    // The header number is the group's own count field, not the number of apps
                    // listed; group "Math" with count 5 and 2 apps gives "Math(5)" followed by 2
                    // app rows.
                    int count = list.getCount();
                    List<QuickApps> quickApps = list.getList();
                    sections.add(new TeachingManageSection(true, groupName + "(" + count + ")"));
                    for (QuickApps apps : quickApps) {
                        sections.add(new TeachingManageSection(apps));
                    }
                }
            }

        } else {
            adapter.replaceData(new ArrayList<TeachingManageSection>());
            adapter.setEmptyView(notDataView);
        }
        // Both branches stop the refresh spinner.
        resetRefreshState(refreshLayout);
    }

    @Override
    public void loadFail() {

    }

    @Override
    public void loadSuccess() {

    }

    @Override
    protected void managerArguments() {

    }

    @Override
    public void showAppList(NewAppEntity result) {

    }

    @Override
    public void showLoadError(String msg) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showProgressDialog() {

    }


    /**
     * Stops the spinner, toasts the message and shows the error view with no rows.
     */
    @Override
    public void showTeachingError(String message) {
        resetRefreshState(refreshLayout);
        ToastUtils.show(message);
        adapter.replaceData(new ArrayList<TeachingManageSection>());
        adapter.setEmptyView(errorView);
    }

    @Override
    public void onRefresh() {

        loadTeachingManageList();

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Headers take positions too, so they are skipped; only app entries open something,
        // through CommonUtil.appJump with the stored roleId.
        TeachingManageSection section = sections.get(position);
        if (!section.isHeader) {
            QuickApps quickApps = section.t;
            CommonUtil.appJump(mContext, quickApps, roleId);
        }
    }




    /**
     * Rewrites the value of every name=... match; url "p?x=1&y=2" with name "x" and newValue "9"
     * gives "p?x=9&y=2". An empty url or empty newValue returns url unchanged, as does a url with
     * no name=... in it. name goes into the regex as is, and newValue into the replacement as is.
     */
    public static String replaceQueryParam(String url, String name, String newValue) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(newValue)) {
            return url;
        }
        String tmp = "(" + name + "=[^&]*)";
        return url.replaceAll(tmp, name + "=" + newValue);
    }

    public static Map<String, List<String>> parseQueryParams(String url) {

        try {

            Map<String, List<String>> params = new HashMap<>();

            // Only the text between the first and second "?" is parsed, and a url with no "?"
            // yields an empty map. url must not be null, or split throws NullPointerException.
            String[] urlParts = url.split("\\?");

            if (urlParts.length > 1) {
                String query = urlParts[1];
                for (String param : query.split("&")) {

                    // Splits on the first "=" only, so "a=b=c" gives key "a" and value "b=c"; a
                    // piece with no "=" gets the value "".
                    String[] pair = param.split("=", 2);

                    // URLDecoder turns "+" into a space and %XX escapes into characters.
                    String key = URLDecoder.decode(pair[0], "UTF-8");

                    String value = "";
                    if (pair.length > 1) {
                        value = URLDecoder.decode(pair[1], "UTF-8");
                    }

                    // Repeated keys keep all their values in order; "p?a=1&a=2&b" gives {a=[1, 2],
                    // b=[""]}.
                    List<String> values = params.get(key);
                    if (values == null) {
                        values = new ArrayList<>();
                        params.put(key, values);
                    }
                    values.add(value);
                }
            }
            return params;
        } catch (UnsupportedEncodingException ex) {
            // Every Java platform must support UTF-8, so this catch is not expected to run.
            throw new AssertionError(ex);
        }
    }

    public static String getQueryParam(String url, String key) {

        // Returns the first value for key, or "" when the key or the query is absent; "p?a=1&a=2"
        // with key "a" returns "1".
        String value = "";

        Map<String, List<String>> params = parseQueryParams(url);
        if (params != null && params.size() > 0) {

            List<String> list = params.get(key);
            if (list != null && list.size() > 0) {
                value = list.get(0);
            }
        }

        return value;
    }

}
