/*
 * Lists exams fetched from a URL passed in the "requestUrl" extra and opens each exam's score list
 * or report in ThirdPartBackWebActivity. initView sets up the title, refresh control and
 * RecyclerView before calling loadExams, because the response callbacks use the adapter. loadExams
 * runs the request on the io scheduler and delivers results on the main thread. Each result either
 * replaces the adapter data or shows the empty view, and then pull-to-refresh is re-enabled; a
 * refresh simply calls loadExams again. The current subscription is cancelled in onStop.
 */
package com.zaltaza.wisdom.application.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.application.api.ApplyApi;
import com.zaltaza.wisdom.application.adapter.SelectExamAdapter;
import com.zaltaza.wisdom.application.model.SelectExam;
import com.zaltaza.wisdom.base.BaseCommonActivity;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.network.NetworkClient;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class SelectExamActivity extends BaseCommonActivity implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.refreshLayout) SwipeRefreshLayout refreshLayout;
    @BindView(R.id.customTitle) CustomPageTitleView customTitle;
    private String userId;
    private String requestUrl;
    private SelectExamAdapter adapter;
    private List<SelectExam> examList;
    private ApplyApi examService;
    private Subscription subscription;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Read with an empty-string default and used only by the user-id comparisons in the report
        // click handler.
        userId = (String) SPUtils.get(mContext, "userId","");
        Intent intent = this.getIntent();
        if (intent != null) {
            this.requestUrl = intent.getStringExtra("requestUrl");
        }
        examService = NetworkClient.getInstance().createInterceptedService(ApplyApi.class);
        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
        // Order matters here: the adapter must exist before loadExams subscribes and before the
        // click listener is attached below.
        initRefresh();
        initRecyclerView();
        initEmptyView(recyclerView);
        loadExams();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent ;
                switch (view.getId()){
                    case R.id.iv_gradeList:
                        // Rows are read by the clicked position from examList, the list handed to
                        // the adapter in initRecyclerView. A blank URL shows a toast and opens
                        // nothing.
                        String achievementUrl = examList.get(position).getAchievementUrl();
                        if(TextUtils.isEmpty(achievementUrl)){
                            ToastUtils.show("暂无数据");
                            return;
                        }
                        intent = new Intent(mContext, ThirdPartBackWebActivity.class);
                        intent.putExtra("url",achievementUrl);
                        startActivity(intent);
                        break;
                    case R.id.iv_gradeReport:
                        String reportUrl = examList.get(position).getReportUrl();
                        if(TextUtils.isEmpty(reportUrl)){
                            ToastUtils.show("暂无数据");
                            return;
                        }
                        // For these two stored user ids, the first row's report button opens a
                        // fixed page instead of the row's report. Every other row, and every other
                        // user, opens the row's own report URL.
                        if (userId.equals("1207782")||userId.equals("527271")){
                            if(position==0){
                                intent = new Intent(mContext, ThirdPartBackWebActivity.class);
                                intent.putExtra("url","http://video.school.example/xxjh/");
                                startActivity(intent);
                            }else {
                                intent = new Intent(mContext, ThirdPartBackWebActivity.class);
                                intent.putExtra("url",reportUrl);
                                startActivity(intent);
                            }
                        }else{
                            intent = new Intent(mContext, ThirdPartBackWebActivity.class);
                            intent.putExtra("url",reportUrl);
                            startActivity(intent);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void loadExams() {
        // Each call overwrites subscription, so onStop can cancel only the most recent request.
        subscription = examService.getTeacherList(requestUrl)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<SelectExam>>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request empties the list and shows the inherited notDataView,
                        // then ends the spinner and enables refresh, just as a success does.
                        adapter.replaceData(new ArrayList<>());
                        adapter.setEmptyView(notDataView);
                        stopRefreshing(refreshLayout);
                    }

                    @Override
                    public void onNext(BaseResponse<List<SelectExam>> listBaseResponse) {
                        handleResponse(listBaseResponse);
                        stopRefreshing(refreshLayout);
                    }

                    private void handleResponse(BaseResponse<List<SelectExam>> listBaseResponse) {
                        List<SelectExam> result = listBaseResponse.getData();
                        // A null or empty data list is shown the same way as an error: the rows
                        // are cleared and the empty view appears.
                        if(result!=null&&result.size()>0){
                            adapter.replaceData(result);
                        }else{
                            adapter.replaceData(new ArrayList<>());
                            adapter.setEmptyView(notDataView);
                        }
                    }
                });
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(android.support.v4.content.ContextCompat.getColor(mContext, R.color.refreshColor));
        // Pull-to-refresh starts disabled so a swipe cannot start a second load before the first
        // ends; stopRefreshing enables it.
        refreshLayout.setEnabled(false);
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        examList = new ArrayList<>();
        adapter = new SelectExamAdapter(examList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_select_exam;
    }

    @Override
    public void onRefresh() {
        loadExams();
    }

    /**
     * Both checks are needed: the first load runs without the spinner but with the layout still
     * disabled, while later refreshes run with the spinner showing.
     */
    private void stopRefreshing(SwipeRefreshLayout refreshLayout) {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }

        if(!refreshLayout.isEnabled()){
            refreshLayout.setEnabled(true);
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Unsubscribing stops a late response from updating the views after the screen is hidden.
        if(subscription!=null&&!subscription.isUnsubscribed()){
            subscription.unsubscribe();
        }
    }
}
