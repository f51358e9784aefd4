/*
 * Shows one received announcement and lets the reader acknowledge it. initView reads the stored
 * userId and the adviceId extra and asks the presenter for the detail. The presenter answers
 * through the AnnouncementDetailView callbacks, where showAnnouncementDetail fills the text views,
 * the confirm bar and a three-column image grid. The confirm button sends a confirmation request,
 * and the outcome callbacks redraw the bar through updateConfirmState. Tapping an image opens a
 * preview of every image URL, starting at the tapped one.
 */
package com.zaltaza.wisdom.announcement.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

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
 * Serves as its own presenter view and as the click listener of the image grid.
 */
public class AnnouncementReceiverActivity extends BaseActivity<AnnouncementDetailPresenter, AnnouncementDetailView> implements BaseQuickAdapter.OnItemClickListener, AnnouncementDetailView {

    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_confirm)
    RelativeLayout rlConfirm;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    private AnnouncementImgAdapter imgAdapter;
    private List<AnnouncementImgEntity> fileList;//图片列表
    private String userId;
    /**
     * -1 when the launching intent has no adviceIdKey extra; the same value is reused when
     * confirming.
     */
    private int adviceId;//通知id
    /**
     * Extra key a caller must use to pass the announcement id as an int.
     */
    public static final String adviceIdKey="adviceId";
    /**
     * Built in the same order as fileList, so an adapter position is also an index here; null
     * until an announcement with images arrives.
     */
    private ArrayList<String> imageUrls;//图片链接集合

    @NonNull
    @Override
    protected PresenterFactory<AnnouncementDetailPresenter> getPresenterFactory() {
        return () -> createPresenter();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_announcement_receiver;
    }

    private static AnnouncementDetailPresenter createPresenter() {
        return new AnnouncementDetailPresenter();
    }

    @Override
    public void initView() {
        userId = (String) SPUtils.get(mContext, "userId", "");
        Intent intent = getIntent();
        // The detail is only requested when an intent is present; otherwise adviceId stays 0 and
        // nothing is loaded.
        if (null != intent) {
            adviceId = intent.getIntExtra(adviceIdKey, -1);
            mPresenter.getAnnouncementDetail(userId, TokenUtils.getToken(), userId, adviceId);
        }
        customTitle.setOnLeftClickListener(() -> finishPage());
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled before the request so repeated taps cannot resend it while it is
                // pending; showConfirmResult keeps it disabled, while showDetailError enables it
                // again.
                btnConfirm.setEnabled(false);
                // Rereads userId from storage instead of using the field.
                mPresenter.confirmAnnouncement((String) SPUtils.get(mContext, "userId", ""), TokenUtils.getToken(), adviceId);
            }
        });
    }

    private void finishPage() {
        finish();
    }

    /**
     * Fills the title, the author and time line, and the body, then the confirm bar; the image
     * grid is set up only when the entity has at least one file, otherwise the recycler view is
     * left untouched.
     */
    private void showAnnouncement(AnnouncementSentEntity entity) {
        CommonUtil.setTextViewData(tvTitle,entity.getTitle());
        CommonUtil.setTextViewData(tvInfo,entity.getCreateUserName() + " · " + entity.getCreateTime());
        CommonUtil.setTextViewData(tvContent,entity.getContent());
        updateConfirmState(entity.getIsConfirm(), entity.getParentIsConfirm());
        List<AnnouncementImgEntity> fileList = entity.getFileList();
        if (null != fileList && fileList.size() > 0) {
            imageUrls=new ArrayList<>();
            // Collects each file's URL for the preview screen, in adapter order.
            for (int i=0;i<fileList.size();i++){
                imageUrls.add(fileList.get(i).getUrl());
            }
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
            // Three columns with a 30dp divider in the announcement background color.
            recyclerView.addItemDecoration(new GridDividerItemDecoration(PixelUtil.dp2px(30.0f), ContextCompat.getColor(mContext, R.color.bg_announcement)));
            this.fileList = fileList;
            imgAdapter = new AnnouncementImgAdapter(this.fileList);
            imgAdapter.setOnItemClickListener(this);
            recyclerView.setAdapter(imgAdapter);
        }
    }


    /**
     * isConfirm 1 shows the confirm bar and any other value hides it; inside the bar,
     * parentIsConfirm 1 disables the button with 已知晓, while any other value enables it with 点击确认.
     * Example: (1, 0) gives a visible, enabled button; (0, 1) hides the bar whatever the second
     * value is.
     */
    private void updateConfirmState(int isConfirm, int parentIsConfirm) {
        if (1 == isConfirm) {
            rlConfirm.setVisibility(View.VISIBLE);
            if (1 == parentIsConfirm) {
                btnConfirm.setEnabled(false);
                btnConfirm.setText("已知晓");
            }else {
                btnConfirm.setEnabled(true);
                btnConfirm.setText("点击确认");
            }
        } else {
            rlConfirm.setVisibility(View.GONE);
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Passes the whole URL list plus the tapped position, so the preview opens on that image.
        Intent intent = new Intent(mContext, ImgPreviewActivity.class);
        intent.putExtra("KEY_IMAGES", imageUrls);
        intent.putExtra("KEY_POSITION", position);
        startActivity(intent);
    }

    @Override
    public void showAnnouncementDetail(AnnouncementSentEntity entity) {
        // A null entity is ignored and the page stays as it was.
        if(null!=entity){
            showAnnouncement(entity);
        }
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showConfirmResult(String msg) {
        ToastUtils.show(msg);
        // Sets the acknowledged state locally rather than reloading the detail.
        updateConfirmState(1, 1);
    }

    @Override
    public void showDetailError(String msg) {
        ToastUtils.show(msg);
        // Shows the bar with the button enabled again, undoing the disable from the click handler.
        updateConfirmState(1, 0);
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
