/*
 * Lists the resources saved in the local NewResource table and lets the user open or delete them.
 * initView gets the DAO, builds the bottom delete popup and the list, then loadData fills the
 * adapter from loadAll. Outside edit mode, a row tap opens a viewer chosen by the resource's
 * suffixType. In edit mode, a tap toggles the row's check box. The right title button enters and
 * leaves edit mode, and in edit mode the left one becomes select all. onClick deletes the checked
 * rows and reloads. editMode and the adapter's checkedStates and selectedPositions are the shared
 * state these handlers keep in step.
 */
package com.zaltaza.wisdom.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.app.BaseApplication;
import com.zaltaza.wisdom.application.activity.ImgPreviewActivity;
import com.zaltaza.wisdom.base.BaseCommonActivity;
import com.zaltaza.wisdom.greendao.gen.DaoSession;
import com.zaltaza.wisdom.greendao.gen.NewResourceDao;
import com.zaltaza.wisdom.mine.adapter.DownloadAdapter;
import com.zaltaza.wisdom.resource.activity.AdvancedPlayActivity;
import com.zaltaza.wisdom.resource.activity.AudioPreviewActivity;
import com.zaltaza.wisdom.resource.model.NewResource;
import com.zaltaza.wisdom.widget.CollectionPopup;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描    述：已下载课程
 */
public class DownloadActivity extends BaseCommonActivity implements View.OnClickListener,
        BaseQuickAdapter.OnItemClickListener, CustomPageTitleView.OnLeftClickListener, CustomPageTitleView.OnRightClickListener {
    /**
     * onLeftClick decides whether to select or clear all by comparing the left text with
     * SELECT_ALL_LABEL, so every text set on the title must come from these constants.
     */
    public static final String EDIT_LABEL = "编辑";
    public static final String CANCEL_LABEL = "取消";
    public static final String SELECT_ALL_LABEL = "全选";
    public static final String CANCEL_SELECT_ALL_LABEL = "取消全选";
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private DownloadAdapter adapter;
    /**
     * This is the list handed to the adapter in initRecyclerView. onItemClick reads rows from it
     * by position, while onClick reads from adapter.getData().
     */
    private List<NewResource> resourceList;
    /**
     * True while rows show check boxes. It is flipped only at the end of toggleEditMode, and it
     * decides what a row tap and the left title button do.
     */
    private boolean editMode = false;

    private DaoSession daoSession;
    private NewResourceDao resourceDao;

    /**
     * Created once in initView, shown when edit mode starts and dismissed when it ends.
     */
    private CollectionPopup deletePopup;


    @Override
    public int getLayoutRes() {
        return R.layout.activity_mine_download;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        daoSession = BaseApplication.getInstance().getDaoSession();
        resourceDao = daoSession.getNewResourceDao();

        deletePopup = new CollectionPopup(mContext, this, "删除");

        // loadData and setListeners both use the adapter that initRecyclerView creates, so it has
        // to run first.
        initRecyclerView();

        initEmptyView(recyclerView);

        loadData();
        setListeners();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        resourceList = new ArrayList<>();
        adapter = new DownloadAdapter(resourceList);
        recyclerView.setAdapter(adapter);
    }

    private void loadData() {
        List<NewResource> resources = resourceDao.loadAll();
        // A null result and an empty result are treated alike: the rows are cleared and the empty
        // view is set.
        if (resources != null && resources.size() > 0) {
            adapter.replaceData(resources);
        } else {
            adapter.replaceData(new ArrayList<>());
            adapter.setEmptyView(notDataView);
            // In onClick this runs after toggleEditMode has made the right button visible, so
            // after the last row is deleted the button ends up hidden and edit mode cannot be
            // entered again.
            customTitle.setRightVisibility(View.GONE);
        }
    }

    private void setListeners() {
        customTitle.setOnLeftClickListener(this);
        customTitle.setOnRightClickListener(this);
        adapter.setOnItemClickListener(this);
    }

    /**
     * item的点击事件
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tap flips the check box and mirrors it in checkedStates and selectedPositions.
        // selectedPositions keeps positions in tap order, e.g. tapping rows 3 then 1 gives [3, 1].
        if (editMode) {  //编辑模式
            CheckBox checkBox = view.findViewById(R.id.ck_selected);
            checkBox.toggle();
            this.adapter.checkedStates.put(position, checkBox.isChecked());
            if (this.adapter.selectedPositions.contains(position)) {
                // The cast makes this List.remove(Object), which drops the value rather than the
                // element at that index. With [1, 3] and position 1, remove(int) would take out 3,
                // while this leaves [3].
                this.adapter.selectedPositions.remove((Integer) position);
            } else {
                this.adapter.selectedPositions.add(position);
            }
        } else {  //非编辑模式
            // suffixType 1 or 2 passes the whole Parcelable resource to the local PDF preview. 3
            // and 4 pass the download URL and name to the video or audio player. 5 opens a
            // one-image preview at position 0. Any other value, null included, only shows a toast.
            NewResource resource = resourceList.get(position);
            String suffixType = resource.getSuffixType();
            if ("1".equals(suffixType) || "2".equals(suffixType)) {    //PDF
                //跳转到PDF阅读器
                Intent intent = new Intent(mContext, DownloadPreviewActivity.class);
                intent.putExtra(DownloadPreviewActivity.RESOURCE_ENTITY_EXTRA, resource);
                startActivity(intent);
            } else if ("3".equals(suffixType)) {   //视频
                //跳转到视频播放
                Intent intent = new Intent(mContext, AdvancedPlayActivity.class);
                intent.putExtra("videoUrl", resource.getDownUrl());
                intent.putExtra("videoName", resource.getName());
                startActivity(intent);
            } else if ("4".equals(suffixType)) {    //音频
                //跳转到音频
                Intent intent = new Intent(mContext, AudioPreviewActivity.class);
                intent.putExtra("audioName", resource.getName());
                intent.putExtra("audioUrl", resource.getDownUrl());
                startActivity(intent);
            } else if ("5".equals(suffixType)) {   //图片
                //跳转到图片大图浏览
                ArrayList<String> imageUrls = new ArrayList<>();
                imageUrls.add(resource.getDownUrl());
                Intent intent = new Intent(mContext, ImgPreviewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("KEY_IMAGES", new ArrayList<>(imageUrls));
                bundle.putInt("KEY_POSITION", 0);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                //这里为其他类型的文档，暂时不做处理
                ToastUtils.show("暂不支持此类文件预览");
            }
        }
    }

    /**
     * 自定义TitleBar左点击事件
     */
    @Override
    public void onLeftClick() {
        // Outside edit mode the left button is back. In edit mode its current text holds the
        // state. Select all checks every row and adds each position not yet present, so no
        // position appears twice. The other branch unchecks every row and empties
        // selectedPositions.
        if (!editMode) {
            finish();
        } else {
            if (SELECT_ALL_LABEL.equals(customTitle.getLeftText())) {   //全选
                customTitle.setLeftText(CANCEL_SELECT_ALL_LABEL);
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    adapter.checkedStates.put(i, true);
                    if (!adapter.selectedPositions.contains(i)) adapter.selectedPositions.add(i);
                    adapter.notifyDataSetChanged();
                }
            } else {                                                   //取消全选
                customTitle.setLeftText(SELECT_ALL_LABEL);
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    adapter.checkedStates.put(i, false);
                    adapter.selectedPositions.clear();
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 自定义TitleBar右点击事件
     */
    @Override
    public void onRightClick() {
        // Edit mode can be switched either way only while the adapter has rows.
        if (adapter.getItemCount() > 0) {
            toggleEditMode();
        } else {
            Toast.makeText(mContext, "暂无数据，无法编辑", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 切换编辑模式
     */
    private void toggleEditMode() {
        // editMode is read here before the last line flips it. Each call therefore switches the
        // adapter, the title texts and the popup together. Entering edit mode always starts with
        // the left text at select all. Leaving clears that text and shows the back image again.
        if (editMode) {   //关闭编辑模式
            adapter.setEditMode(false);

            customTitle.setRightText(EDIT_LABEL);
            customTitle.setRightVisibility(View.VISIBLE);
            customTitle.setLeftText("");
            customTitle.setLeftImgVisible(View.VISIBLE);

            hideDeletePopup();
        } else {   //打开编辑模式
            adapter.setEditMode(true);

            customTitle.setLeftText(SELECT_ALL_LABEL);
            customTitle.setLeftImgVisible(View.GONE);
            customTitle.setRightText(CANCEL_LABEL);
            customTitle.setRightVisibility(View.VISIBLE);

            showDeletePopup();
        }

        editMode = !editMode;
    }

    /**
     * 弹出删除弹框
     */
    private void showDeletePopup() {
        // The isShowing checks keep a repeated toggle from showing the popup twice or dismissing
        // one that is already hidden.
        if (deletePopup != null && !deletePopup.isShowing()) {
            deletePopup.showAtLocation(llContainer, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 隐藏删除弹框
     */
    private void hideDeletePopup() {
        if (deletePopup != null && deletePopup.isShowing()) {
            deletePopup.dismiss();
        }
    }

    /**
     * 取消下载
     */
    @Override
    public void onClick(View v) {
        // Each selected position indexes the adapter's current data, so all rows are handed to the
        // DAO before loadData replaces that data. Edit mode is left before that reload, which also
        // hides the popup.
        List<Integer> selectedPositions = adapter.selectedPositions;
        // With nothing selected, no row is deleted and edit mode stays on.
        if (selectedPositions.size() > 0) {
            List<NewResource> resources = adapter.getData();
            for (int i = 0; i < selectedPositions.size(); i++) {
                NewResource resource = resources.get(selectedPositions.get(i));
                resourceDao.delete(resource);
            }
            toggleEditMode();
            loadData();
        } else {
            Toast.makeText(mContext, "选择要取消下载的文件", Toast.LENGTH_SHORT).show();
        }
    }
}
