/*
 * Shows the sign-in counts for one activity and a single list that switches between two sets of
 * rows. managerArguments reads activityId and type, then initView builds the list with empty
 * adapters and asks the presenter for data. The presenter answers through showManageData, which
 * fills the three count labels and caches both row lists. The two tab click listeners then put a
 * fresh adapter over the cached list for their tab. The cached lists, manageAdapter and
 * notManageAdapter are the state shared between the data callback and the tab handlers.
 */
package com.zaltaza.wisdom.clock.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zaltaza.wisdom.base.BaseFragment;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.clock.adapter.TeacherActivityManageAdapter;
import com.zaltaza.wisdom.clock.adapter.TeacherActvityManageNotAdapter;
import com.zaltaza.wisdom.clock.presenter.TeacherActivityManagePresenter;
import com.zaltaza.wisdom.clock.model.TeacherActivityManageModel;
import com.zaltaza.wisdom.clock.view.TeacherActivityManageView;
import com.zaltaza.wisdom.utils.SpaceItemDecoration;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 教师端
 */


public class TeacherActivityManageFragment extends BaseFragment<TeacherActivityManagePresenter,TeacherActivityManageView> implements TeacherActivityManageView{
    /**
     * Rows for the first tab. The list starts empty and is replaced only when a response carries
     * at least one row, so an empty response leaves any earlier rows in place.
     */
    private List<TeacherActivityManageModel.RankYesListBean> rankYesList;
    private List<TeacherActivityManageModel.RankNoListBean> rankNoList;
    /**
     * Adapter for the first tab. A new instance is created every time non-empty rows are shown, so
     * any reference to an older one goes stale.
     */
    private TeacherActivityManageAdapter manageAdapter;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_totalNumber)
    TextView txtTotalNumber;
    @BindView(R.id.txt_clockNumber)
    TextView txtClockNumber;
    @BindView(R.id.txt_notClockNumber)
    TextView txtNotClockNumber;
    @BindView(R.id.linearLayout2)
    LinearLayout linearLayout2;
    @BindView(R.id.recyclerView_activityManage)
    RecyclerView recyclerViewActivityManage;
    /**
     * Adapter for the second tab. It is only put on the list by the second tab's click handler,
     * never by showManageData.
     */
    private TeacherActvityManageNotAdapter notManageAdapter;
    @BindView(R.id.clockRecord)
    TextView clockRecord;
    @BindView(R.id.clockRecordView)
    View clockRecordView;
    @BindView(R.id.notClock)
    TextView notClock;
    @BindView(R.id.notClockView)
    View notClockView;
    /**
     * Read from the arguments before initView runs and passed straight to the presenter request.
     */
    private String activityId;
    /**
     * Must be non-null, because initView calls equals on it. The value is also sent with the data
     * request.
     */
    private String type;
    @Override
    protected void managerArguments() {
        // Assumes the fragment was created with an arguments Bundle, because a missing Bundle
        // fails on the next line.
        Bundle arguments = getArguments();
        activityId = arguments.getString("activityId");
        type = arguments.getString("type");
    }

    @Override
    protected void initView() {
        // Only "1" sets a different title. Any other value keeps the title from the layout.
        if(type.equals("1")){
            txtTitle.setText("昨日打卡人数统计");
        }
        // In this class the dialog is dismissed only in showManageData.
        showLoadingDialog();
        // The adapters must exist before the request goes out, because showManageData calls
        // manageAdapter.replaceData when a response has no rows.
        setupRecyclerView();
        initEmptyView(recyclerViewActivityManage);
        loadManageData();
        bindTabListeners();
    }

    private void setupRecyclerView() {
        recyclerViewActivityManage.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerViewActivityManage.addItemDecoration(new SpaceItemDecoration(10));
        rankYesList = new ArrayList<>();
        rankNoList = new ArrayList<>();
        // Both adapters start with empty lists so they can receive replaceData calls before any
        // data arrives.
        manageAdapter = new TeacherActivityManageAdapter(new ArrayList<TeacherActivityManageModel.RankYesListBean>());
        notManageAdapter = new TeacherActvityManageNotAdapter(new ArrayList<TeacherActivityManageModel.RankNoListBean>());
        // The first tab is the one shown by default.
        recyclerViewActivityManage.setAdapter(manageAdapter);
    }

    private void bindTabListeners() {
        // Colours the chosen label, shows its underline view and hides the other tab's underline,
        // then swaps the list's adapter.
        clockRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clockRecord.setTextColor(getResources().getColor(R.color.window_res_sort_checked));
                notClock.setTextColor(getResources().getColor(R.color.parent_class_tips));
                clockRecordView.setVisibility(View.VISIBLE);
                notClockView.setVisibility(View.GONE);
                // With cached rows, a new adapter wraps them. With no rows, the existing adapter
                // is emptied and reattached.
                if (rankYesList!=null&&rankYesList.size()>0){
                    List<TeacherActivityManageModel.RankYesListBean> dataList = rankYesList;
                    manageAdapter = new TeacherActivityManageAdapter(dataList);
                    recyclerViewActivityManage.setAdapter(manageAdapter);
                }else{
                    manageAdapter.replaceData(new ArrayList<TeacherActivityManageModel.RankYesListBean>());
                    recyclerViewActivityManage.setAdapter(manageAdapter);
                }

            }
        });
        notClock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notClock.setTextColor(getResources().getColor(R.color.window_res_sort_checked));
                clockRecord.setTextColor(getResources().getColor(R.color.parent_class_tips));
                notClockView.setVisibility(View.VISIBLE);
                clockRecordView.setVisibility(View.GONE);
                // Mirrors the first tab. For example, a response with two second-tab rows gives
                // this tab a new two-row adapter on click, while an empty response leaves an empty
                // adapter.
                if (rankNoList!=null&&rankNoList.size()>0){
                    List<TeacherActivityManageModel.RankNoListBean> data = rankNoList;
                    notManageAdapter = new TeacherActvityManageNotAdapter(data);
                    recyclerViewActivityManage.setAdapter(notManageAdapter);
                }else{
                    notManageAdapter.replaceData(new ArrayList<TeacherActivityManageModel.RankNoListBean>());
                    recyclerViewActivityManage.setAdapter(notManageAdapter);
                }
            }
        });
    }

    private void loadManageData() {
        // The answer comes back through showManageData.
        mPresenter.getManageData(activityId,type, TokenUtils.getToken());
    }

    @NonNull
    @Override
    protected PresenterFactory<TeacherActivityManagePresenter> getPresenterFactory() {
        return new PresenterFactory<TeacherActivityManagePresenter>() {
            @NonNull
            @Override
            public TeacherActivityManagePresenter create() {
                return new TeacherActivityManagePresenter();
            }
        };
    }

    @Override
    public void loadFail() {

    }

    @Override
    public void loadSuccess() {

    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_activitymanage_today;
    }

    @Override
    public void showManageData(TeacherActivityManageModel data) {
        dismissLoadingDialog();
        // Appending "" turns the number into text, so the CharSequence overload of setText is used
        // rather than the overload that takes a resource id.
        txtTotalNumber.setText(data.getRecord_info().getCountNum()+"");
        txtClockNumber.setText(data.getRecord_info().getRealNum()+"");
        txtNotClockNumber.setText(data.getRecord_info().getNotNum()+"");
        List<TeacherActivityManageModel.RankYesListBean> rankYesListBeans = data.getRank_yes_list();
        // Caches the rows and shows them at once, because the first tab is the visible one after
        // loading.
        if(null!=rankYesListBeans&&rankYesListBeans.size()>0){
            rankYesList = rankYesListBeans;
            manageAdapter = new TeacherActivityManageAdapter(rankYesListBeans);
            recyclerViewActivityManage.setAdapter(manageAdapter);
        }else{
            // An empty or null row list empties the current adapter and gives it the shared
            // no-data view.
            manageAdapter.replaceData(new ArrayList<TeacherActivityManageModel.RankYesListBean>());
            manageAdapter.setEmptyView(notDataView);
        }

        List<TeacherActivityManageModel.RankNoListBean> rankNoListBeans = data.getRank_no_list();
        // Only caches the rows. The second tab's adapter is built when its label is clicked.
        if(null!=rankNoListBeans&&rankNoListBeans.size()>0){
            rankNoList = rankNoListBeans;
        }

    }
}
