/*
 * Shows TitleInfo records in a two-column grid and opens an image preview when a cell is tapped.
 * managerArguments keeps the target id from the fragment arguments. initView then reads the stored
 * user id, builds the adapter, asks the presenter for records and attaches the click handler. The
 * presenter answers through showTitleInfoList, which fills both the adapter and imagePaths, the
 * list handed to the preview.
 */
package com.zaltaza.wisdom.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaltaza.wisdom.base.BaseFragment;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.base.model.GlobalToken;
import com.zaltaza.wisdom.mine.adapter.TitleInfoAdapter;
import com.zaltaza.wisdom.mine.model.TitleInfo;
import com.zaltaza.wisdom.mine.presenter.TitleInfoPresenter;
import com.zaltaza.wisdom.mine.view.TitleInfoView;
import com.zaltaza.wisdom.utils.SPUtils;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * 档案 -- 职位信息
 */

public class TitleInfoFragment extends BaseFragment<TitleInfoPresenter, TitleInfoView> implements TitleInfoView {

    private TitleInfoAdapter adapter;
    private List<TitleInfo> titleInfos;
    private String userId;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created as an ArrayList in initView and filled only in showTitleInfoList, one path per item
     * in list order, so a tapped grid position picks that item's image.
     */
    private List<String> imagePaths; //查看大图的集合
    private String targetUserId;

    @Override
    protected void managerArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Stays null when the fragment has no arguments, and is then passed on to getTitleInfo
            // as null.
            targetUserId = bundle.getString("findUserId");
        }
    }

    @Override
    protected void initView() {
        // Falls back to an empty string when no userId has been stored.
        userId = (String) SPUtils.get(mContext, "userId", "");
        imagePaths = new ArrayList<>();
        // Creates the adapter, so it must run before the click listener is attached below, which
        // reads that field.
        initRecyclerView();
        initEmptyView(recyclerView);
        // TextUtils.isEmpty covers both null and "", so a missing token is always sent as ""
        // rather than null.
        mPresenter.getTitleInfo(userId, TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken(), targetUserId);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击放大查看图片
                Intent intent = new Intent(mContext, com.zaltaza.wisdom.application.activity.ImgPreviewActivity.class);
                intent.putExtra("KEY_POSITION", position);  //显示图片索引
                // The cast holds because initView creates imagePaths as an ArrayList.
                intent.putStringArrayListExtra("KEY_IMAGES", (ArrayList<String>) imagePaths);
                startActivity(intent);
            }
        });
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        titleInfos = new ArrayList<>();
        adapter = new TitleInfoAdapter(titleInfos);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_archives_title_info;
    }

    @NonNull
    @Override
    protected PresenterFactory<TitleInfoPresenter> getPresenterFactory() {
        return new PresenterFactory<TitleInfoPresenter>() {
            @NonNull
            @Override
            public TitleInfoPresenter create() {
                return new TitleInfoPresenter();
            }
        };
    }

    @Override
    public void showTitleInfoList(List<TitleInfo> titleInfoList) {
        // A null or empty result leaves the grid without items and shows the inherited notDataView
        // in its place.
        if (titleInfoList != null && titleInfoList.size() > 0) {
            adapter.replaceData(titleInfoList);
            // With no scheduler given, Observable.from emits each item on this thread in list
            // order, so imagePaths lines up with the adapter's positions.
            Observable.from(titleInfoList).subscribe(new Action1<TitleInfo>() {
                @Override
                public void call(TitleInfo titleInfo) {
                    imagePaths.add(titleInfo.getTitleInfoPath());
                }
            });
        } else {
            adapter.setEmptyView(notDataView);
        }
    }

    /**
     * The four callbacks below are empty, so progress, failure, success and error reports change
     * nothing on this screen.
     */
    @Override
    public void showProgressDialog() {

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


}
