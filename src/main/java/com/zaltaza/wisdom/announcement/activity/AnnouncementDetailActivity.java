/*
 * Shows one announcement's detail. The intent's adviceId goes to AnnouncementDetailPresenter
 * together with the stored user id and token. The entity that comes back through
 * showAnnouncementDetail fills the title, the author line, the body, a confirmation summary and a
 * three-column image grid. The summary appears only when isConfirm is 1, and tapping it opens
 * AnnouncementReceiveConditionActivity for the same adviceId. Tapping an image opens
 * ImgPreviewActivity on the URL list built from the entity's files.
 */
package com.zaltaza.wisdom.announcement.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.constraint.Barrier;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.announcement.adapter.AnnouncementImgAdapter;
import com.zaltaza.wisdom.announcement.presenter.AnnouncementDetailPresenter;
import com.zaltaza.wisdom.announcement.model.AnnouncementImgEntity;
import com.zaltaza.wisdom.announcement.model.AnnouncementSentEntity;
import com.zaltaza.wisdom.announcement.view.AnnouncementDetailView;
import com.zaltaza.wisdom.application.activity.ImgPreviewActivity;
import com.zaltaza.wisdom.base.BaseActivity;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.zaltaza.wisdom.utils.PixelUtil;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.zaltaza.wisdom.widget.GridDividerItemDecoration;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:公告详情
 **/
public class AnnouncementDetailActivity extends BaseActivity<AnnouncementDetailPresenter, AnnouncementDetailView>
        implements AnnouncementDetailView, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_person)
    TextView tvPerson;
    @BindView(R.id.tv_totalNum)
    TextView tvTotalNum;
    @BindView(R.id.barrierPerson)
    Barrier barrierPerson;
    @BindView(R.id.line_person)
    View linePerson;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_countNum)
    TextView tvCountNum;
    @BindView(R.id.tv_percent)
    TextView tvPercent;
    @BindView(R.id.barrierCount)
    Barrier barrierCount;
    @BindView(R.id.line_count)
    View lineCount;
    @BindView(R.id.cl_condition)
    ConstraintLayout clCondition;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Read from the launching intent, and -1 when the extra is absent; the same value is passed on
     * as the extra for the receive-condition screen.
     */
    private int adviceId;
    private AnnouncementImgAdapter imgAdapter;
    private List<AnnouncementImgEntity> imgList;
    /**
     * Filled from the file list in the same order as the adapter rows, so an adapter position is
     * also the index of the matching URL for the preview screen.
     */
    private ArrayList<String> imgUrls;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_announcement_detail;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            adviceId = intent.getIntExtra("adviceId", -1);
            // The request is made only when an intent is present, and parentId is sent as an empty
            // string.
            mPresenter.getAnnouncementDetail((String) SPUtils.get(mContext, "userId", ""), TokenUtils.getToken(), "", adviceId);
        }

        // The left title button finishes the activity through close.
        customTitle.setOnLeftClickListener(this::close);
    }

    /**
     * Bound to the cl_condition container, which is visible, and therefore tappable, only for
     * announcements that ask for confirmation.
     */
    @OnClick(R.id.cl_condition)
    public void onViewClicked() {
        //跳转到接收条件
        Intent intent = new Intent(mContext, AnnouncementReceiveConditionActivity.class);
        intent.putExtra("adviceId", adviceId);
        startActivity(intent);
    }

    private void close() {
        finish();
    }

    @Override
    public void showAnnouncementDetail(AnnouncementSentEntity announcementSentEntity) {
        // A null entity leaves every view as it was.
        if (announcementSentEntity != null) {
            showDetail(announcementSentEntity);
        }
    }

    @Override
    public void showDetailError(String error) {

    }

    @Override
    public void showConfirmResult(String error) {

    }

    @Override
    public void showMessage(String error) {
        ToastUtils.show(error);
    }

    @Override
    @NonNull
    protected PresenterFactory<AnnouncementDetailPresenter> getPresenterFactory() {
        // Returns a factory that builds a new AnnouncementDetailPresenter each time it is invoked.
        return AnnouncementDetailActivity::createPresenter;
    }

    private static AnnouncementDetailPresenter createPresenter() {
        return new AnnouncementDetailPresenter();
    }

    private void showDetail(AnnouncementSentEntity entity) {
        CommonUtil.setTextViewData(tvTitle, entity.getTitle());
        CommonUtil.setTextViewData(tvInfo, entity.getCreateUserName() + " · " + entity.getCreateTime());
        CommonUtil.setTextViewData(tvContent, entity.getContent());
        // The confirmation block is shown only when isConfirm is exactly 1; any other value hides
        // it with GONE, so it takes no space and gets no taps.
        if(1 == entity.getIsConfirm()){
            clCondition.setVisibility(View.VISIBLE);
            int totalCount = entity.getCount();
            int countNum = entity.getConfirmCount();
            int percent;//百分比
            CommonUtil.setTextViewData(tvTotalNum,totalCount + "");
            CommonUtil.setTextViewData(tvCountNum, countNum + "");
            // A zero total gives 0% rather than a division by zero.
            if(totalCount == 0){
                percent = 0;
            }else{
                // Integer division truncates: 7 confirmed out of 30 gives 700 / 30 = 23, shown as
                // "(23%)".
                percent = (countNum * 100) / totalCount;
            }
            CommonUtil.setTextViewData(tvPercent,"(" + percent + "%)");
        }else{
            clCondition.setVisibility(View.GONE);
        }
        List<AnnouncementImgEntity> list = entity.getFileList();
        // With a null or empty file list the grid setup is skipped entirely, and the RecyclerView
        // keeps no adapter.
        if(list != null && list.size() > 0){
            imgUrls = new ArrayList<>();
            for(int i = 0;i<list.size(); i++){
                imgUrls.add(list.get(i).getUrl());
            }
            recyclerView.setNestedScrollingEnabled(false);
            // Three images per row, with a divider sized by PixelUtil.dp2px(30) in the
            // bg_announcement color.
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            recyclerView.addItemDecoration(new GridDividerItemDecoration(PixelUtil.dp2px(30.0F),
                    ContextCompat.getColor(mContext, R.color.bg_announcement)));
            imgList = list;
            imgAdapter = new AnnouncementImgAdapter(imgList);
            // Item taps are routed to onItemClick below.
            imgAdapter.setOnItemClickListener(this);
            recyclerView.setAdapter(imgAdapter);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //图片放大
        Intent preview = new Intent(mContext, ImgPreviewActivity.class);
        // Sends the whole URL list plus the tapped index, so the preview can open at that image
        // and page through the rest.
        preview.putExtra("KEY_IMAGES", imgUrls);
        preview.putExtra("KEY_POSITION", position);
        startActivity(preview);
    }

    @Override
    public void loadSuccess() {

    }

    @Override
    public void loadFail() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showProgressDialog() {

    }
}
