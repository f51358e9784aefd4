/*
 * Screen for editing the job items of one homework draft, opened with a RowsBean under the
 * "JobList" extra. initView reads the bean, then builds the list and wires the listeners. New and
 * edited items go through EditHomeWorkActivity and come back through onActivityResult, which
 * changes the bean's job list and refreshes the adapter. Leaving with items asks whether to send:
 * confirming serializes the renumbered list to JSON for DraftPresenter, and onShareLoaded ends the
 * flow and posts HomeWorkUpdateEvent. The title's right text colour and the empty placeholder
 * follow whether the job list has entries.
 */
package com.zaltaza.wisdom.homework.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.base.BaseActivity;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.homework.adapter.DraftAdapter;
import com.zaltaza.wisdom.homework.presenter.DraftPresenter;
import com.zaltaza.wisdom.homework.model.HomeWorkHomePageListInfo;
import com.zaltaza.wisdom.homework.model.HomeWorkShareEntity;
import com.zaltaza.wisdom.homework.model.HomeWorkUpdateEvent;
import com.zaltaza.wisdom.homework.view.DraftView;
import com.zaltaza.wisdom.utils.ActivityCollector;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.List;

/**
 * desc 草稿界面
 */

public class DraftActivity extends BaseActivity<DraftPresenter, DraftView> implements DraftView {

    /**
     * Bound views are filled by DraftActivity_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.homeWork_draft_recyclerView)
    RecyclerView homeWorkDraftRecyclerView;
    @BindView(R.id.homeWork_newHomeWork)
    TextView homeWorkNewHomeWork;
    /**
     * Shows which class and course the homework is for, with the class name coloured by initView.
     */
    @BindView(R.id.txt)
    TextView txt;
    /**
     * Placeholder that is visible only while the job list is empty or absent.
     */
    @BindView(R.id.homeWork_draft_noData)
    RelativeLayout homeWorkDraftNoData;
    /**
     * Created only when a bean arrived, so the listeners that use it are registered only in that
     * case too.
     */
    private DraftAdapter draftAdapter;
    /**
     * The same request code serves both adding and editing; onActivityResult tells them apart by
     * result code instead.
     */
    private int requestCode = 1;
    private String userId;
    /**
     * jobId and recoveryTime are copied from the bean and passed on to commitUpdateHomeWork when
     * the draft is sent.
     */
    private int jobId;
    private String recoveryTime;
    /**
     * The draft being edited. Its job list is changed in place by deletes, edits and appends on
     * this screen.
     */
    private HomeWorkHomePageListInfo.RowsBean homeWorkBean;
    private String groupName;


    @Override
    public int getLayoutRes() {
        return R.layout.activity_draft;
    }

    @Override
    public void initView() {
        // Default "nothing to go on with" colour; initRecyclerView sets the final colour from the
        // job list.
        customTitle.setRightTextColor(getResources().getColor(R.color.homeWork_next));
        // The stored user id, sent with the commit from the back-press dialog.
        userId = (String) SPUtils.get(mContext, "userId", "");
        homeWorkBean = (HomeWorkHomePageListInfo.RowsBean) getIntent().getSerializableExtra("JobList");
        if (homeWorkBean != null) {
            jobId = homeWorkBean.getId();
            recoveryTime = homeWorkBean.getRecoveryTime();
            // Grade name followed by class name; its length fixes where the highlight ends.
            groupName = homeWorkBean.getGradeName() + homeWorkBean.getClassName();
            txt.setText("您正在给" + groupName + "布置" + homeWorkBean.getCourseName() + "作业");
            ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.title_text_color_blue));
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(txt.getText().toString());
            // The fixed prefix "您正在给" is 4 characters, so the span covers exactly groupName. For
            // example, a 5-character group name is coloured over indices 4 to 9.
            spannableStringBuilder.setSpan(span, 4, groupName.length() + 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            txt.setText(spannableStringBuilder);
        }
        // The list must be built first, because initListeners attaches to draftAdapter.
        initRecyclerView();
        initListeners();
    }

    @NonNull
    @Override
    protected PresenterFactory<DraftPresenter> getPresenterFactory() {
        return new PresenterFactory<DraftPresenter>() {
            @NonNull
            @Override
            public DraftPresenter create() {
                return new DraftPresenter();
            }
        };
    }

    private void initRecyclerView() {
        homeWorkDraftRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        if (homeWorkBean != null) {
            // The adapter shows the bean's own job list, so later changes to that list appear
            // after notifyDataSetChanged.
            draftAdapter = new DraftAdapter(homeWorkBean.getJobList());
            homeWorkDraftRecyclerView.setAdapter(draftAdapter);
        }
        // A non-empty list gives the right title text the active colour and hides the placeholder.
        // No bean, a null list or an empty list gives the inactive colour and shows it.
        if (homeWorkBean != null && homeWorkBean.getJobList() != null && homeWorkBean.getJobList().size() > 0) {
            customTitle.setRightTextColor(getResources().getColor(R.color.window_res_sort_checked));
            homeWorkDraftNoData.setVisibility(View.GONE);
        } else {
            customTitle.setRightTextColor(getResources().getColor(R.color.homeWork_next));
            homeWorkDraftNoData.setVisibility(View.VISIBLE);
        }
    }


    private void initListeners() {
        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                onBackPressed();
            }
        });

        customTitle.setOnRightClickListener(new CustomPageTitleView.OnRightClickListener() {
            @Override
            public void onRightClick() {
                // Moving to the next step needs at least one job item; otherwise only a toast is
                // shown.
                if (homeWorkBean.getJobList() != null && homeWorkBean.getJobList().size() > 0) {
                    Intent intent = new Intent(mContext, ChooseTimeActivity.class);
                    // The whole bean, with its current job list, goes on to ChooseTimeActivity as
                    // "classBean".
                    intent.putExtra("classBean", homeWorkBean);
                    startActivity(intent);
                } else if (homeWorkBean.getJobList() == null || homeWorkBean.getJobList().size() == 0) {
                    ToastUtils.show("请添加作业内容后再点击下一步");
                }
            }
        });
        if (homeWorkBean != null) {
            homeWorkNewHomeWork.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // At most 10 items. "itemCount" is the number the new item will get: with 3
                    // items shown, 4 is sent.
                    if (draftAdapter.getItemCount() < 10) {
                        Intent intent = new Intent(mContext, EditHomeWorkActivity.class);
                        // A new item is opened with "blank" 2 and its number. An existing item
                        // uses "blank" 3 with the item and its index.
                        intent.putExtra("blank", 2);
                        intent.putExtra("itemCount", draftAdapter.getItemCount() + 1);
                        startActivityForResult(intent, requestCode);
                    } else {
                        ToastUtils.show("最多添加10条任务");
                    }
                }
            });
        }
        if (homeWorkBean != null) {
            draftAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    switch (view.getId()) {
                        case R.id.homwWork_draft_edit:
                            Intent intent = new Intent(mContext, EditHomeWorkActivity.class);
                            intent.putExtra("blank", 3);
                            // The item and its index are sent so that a result code of 2 can write
                            // the changes back to the same position.
                            intent.putExtra("jobListBean", (Serializable) homeWorkBean.getJobList().get(i));
                            intent.putExtra("position", i);
                            startActivityForResult(intent, requestCode);
                            break;
                        case R.id.homwWork_draft_delete:
                            // After removing the tapped row, each entry of the bean's job list is
                            // renumbered 1..n by its position.
                            draftAdapter.getData().remove(i);
                            for (int j = 0; j < homeWorkBean.getJobList().size(); j++) {
                                homeWorkBean.getJobList().get(j).setOrderNum(j + 1);
                            }
                            draftAdapter.notifyDataSetChanged();
                            // Deleting the last item switches the title colour back and shows the
                            // placeholder.
                            if (homeWorkBean.getJobList() != null && homeWorkBean.getJobList().size() > 0) {
                                customTitle.setRightTextColor(getResources().getColor(R.color.window_res_sort_checked));
                                homeWorkDraftNoData.setVisibility(View.GONE);
                            } else if (homeWorkBean.getJobList() == null || homeWorkBean.getJobList().size() == 0) {
                                customTitle.setRightTextColor(getResources().getColor(R.color.homeWork_next));
                                homeWorkDraftNoData.setVisibility(View.VISIBLE);
                            }
                            break;
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 overwrites the content, type and attachments of the entry at the returned
        // position. A missing position defaults to 0.
        if (resultCode == 2) {
            String content = data.getStringExtra("editString");
            int position = data.getIntExtra("position", 0);
            String type = data.getStringExtra("type");
            List<HomeWorkHomePageListInfo.RowsBean.JobListBean.JobAccessoryListBean> jobAccessoryListBeans = (List<HomeWorkHomePageListInfo.RowsBean.JobListBean.JobAccessoryListBean>) data.getSerializableExtra("jobAccessoryList");
            homeWorkBean.getJobList().get(position).setContent(content);
            homeWorkBean.getJobList().get(position).setType(type);
            homeWorkBean.getJobList().get(position).setJobAccessoryList(jobAccessoryListBeans);
            draftAdapter.notifyDataSetChanged();
            if (homeWorkBean != null) {
                customTitle.setRightTextColor(getResources().getColor(R.color.window_res_sort_checked));
                homeWorkDraftNoData.setVisibility(View.GONE);
            } else if (homeWorkBean == null || homeWorkBean.getJobList().size() > 0) {
                customTitle.setRightTextColor(getResources().getColor(R.color.homeWork_next));
                homeWorkDraftNoData.setVisibility(View.VISIBLE);
            }
        }
        // Result code 3 appends a new entry whose orderNum is one past the current size: with 2
        // items, the new one gets 3.
        if (resultCode == 3) {
            String content = data.getStringExtra("editString");
            HomeWorkHomePageListInfo.RowsBean.JobListBean jobListBean = new HomeWorkHomePageListInfo.RowsBean.JobListBean();
            String type = data.getStringExtra("type");
            List<HomeWorkHomePageListInfo.RowsBean.JobListBean.JobAccessoryListBean> jobAccessoryListBeans = (List<HomeWorkHomePageListInfo.RowsBean.JobListBean.JobAccessoryListBean>) data.getSerializableExtra("jobAccessoryList");
            jobListBean.setContent(content);
            jobListBean.setType(type);
            jobListBean.setJobAccessoryList(jobAccessoryListBeans);
            jobListBean.setOrderNum(homeWorkBean.getJobList().size() + 1);
            homeWorkBean.getJobList().add(jobListBean);
            draftAdapter.notifyDataSetChanged();
            // An append leaves the list non-empty, so the active colour is set and the placeholder
            // is hidden.
            if (homeWorkBean != null) {
                customTitle.setRightTextColor(getResources().getColor(R.color.window_res_sort_checked));
                homeWorkDraftNoData.setVisibility(View.GONE);
            } else if (homeWorkBean == null || homeWorkBean.getJobList().size() > 0) {
                customTitle.setRightTextColor(getResources().getColor(R.color.homeWork_next));
                homeWorkDraftNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The loaded, deleted and failed draft callbacks do nothing on this screen.
     */
    @Override
    public void onDraftLoaded(HomeWorkShareEntity result) {

    }

    @Override
    public void onDraftSaved(String msg) {
        // A save reports the presenter's message as a toast.
        ToastUtils.show(msg);
    }

    @Override
    public void onDraftDeleted(String msg) {

    }

    @Override
    public void onDraftFailed(String msg) {

    }

    @Override
    public void onShareLoaded(HomeWorkShareEntity result) {
        // After a successful send the flow ends, and the event makes DraftBoxActivity reload its
        // list from page 1.
        finishFlow();
        EventBus.getDefault().post(new HomeWorkUpdateEvent());
    }

    @Override
    public void onShareFailed(String msg) {

    }

    @Override
    public void onBackPressed() {
        // With no items there is nothing to save, so the flow ends without asking.
        if (homeWorkBean.getJobList() == null || homeWorkBean.getJobList().size() == 0) {
            finishFlow();
        } else if (homeWorkBean.getJobList() != null && homeWorkBean.getJobList().size() > 0) {
            //弹窗询问
            for (int i = 0; i < homeWorkBean.getJobList().size(); i++) {
                // Each item is renumbered 1..n by its position, so orderNum in the JSON matches
                // the order shown.
                homeWorkBean.getJobList().get(i).setOrderNum(i + 1);
            }
            Gson gson = new Gson();
            // The JSON is captured now, and the confirm button sends this snapshot.
            final String jobListJson = gson.toJson(homeWorkBean.getJobList());
            final View view = LayoutInflater.from(this).inflate(R.layout.layout_dialog_whethertosend, null);
            final Dialog dialog = new android.app.AlertDialog.Builder(this).create();
            // The dialog is shown only if the activity is not finishing. Its content and window
            // size are set after show.
            if (!this.isFinishing()) {
                dialog.show();
            }
            dialog.setContentView(view);
            dialog.setCancelable(true);
            Display display = getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // The size comes from the display: on 1080 by 1920, the height is 576 and the width is
            // 972.
            params.height = (int) (display.getHeight() * 0.3);
            params.width = (int) (display.getWidth() * 0.9);
            dialog.getWindow().setAttributes(params);
            TextView homeWork_dialog_confirm = (TextView) view.findViewById(R.id.homeWork_dialog_confirm);
            homeWork_dialog_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // Confirm sends the draft through the presenter; leaving the screen then
                    // depends on the presenter's callback.
                    mPresenter.commitUpdateHomeWork(userId, TokenUtils.getToken(), jobId, recoveryTime, 1, jobListJson);
                }
            });
            TextView homeWork_dialog_cancel = (TextView) view.findViewById(R.id.homeWork_dialog_cancel);
            homeWork_dialog_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // Cancel closes only this screen and skips finishFlow's ChooseTimeActivity
                    // step.
                    finish();
                }
            });
        }
    }

    private void finishFlow() {
        // Hands ChooseTimeActivity.class to ActivityCollector.removeActivity before finishing this
        // screen.
        ActivityCollector.removeActivity(ChooseTimeActivity.class);
        finish();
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
    public void showError(String msg) {

    }
}
