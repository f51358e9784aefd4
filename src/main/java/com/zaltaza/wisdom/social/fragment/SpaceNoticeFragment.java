/*
 * Shows the notices of one space as a list and opens a notice's detail screen when one is tapped.
 * managerArguments reads the space id and type. initView builds the adapter, asks the presenter
 * once for that space's notices and installs the tap handler. The presenter answers through
 * showNotices, which fills the list or shows the empty view.
 */
package com.zaltaza.wisdom.social.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaltaza.wisdom.base.BaseFragment;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.base.model.GlobalToken;
import com.zaltaza.wisdom.social.activity.SpaceNoticeDetailActivity;
import com.zaltaza.wisdom.social.adapter.SpaceNoticeAdapter;
import com.zaltaza.wisdom.social.presenter.SpaceNoticePresenter;
import com.zaltaza.wisdom.social.model.SpaceNotice;
import com.zaltaza.wisdom.social.view.SpaceNoticeView;
import com.zaltaza.wisdom.utils.SPUtils;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

public class SpaceNoticeFragment extends BaseFragment<SpaceNoticePresenter, SpaceNoticeView> implements SpaceNoticeView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private String spaceId;
    /**
     * Not sent with the request; it is only forwarded to the detail screen on a tap.
     */
    private String spaceType;
    private String userId;
    /**
     * List the adapter is built around; the tap handler reads the tapped notice from it by
     * position.
     */
    private List<SpaceNotice> notices;
    private SpaceNoticeAdapter adapter;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_space_notice;
    }

    @Override
    protected void managerArguments() {
        Bundle args = getArguments();
        if (args != null) {
            spaceId = args.getString("spaceId");
            spaceType = args.getString("spaceType");
        }
    }

    @NonNull
    @Override
    protected PresenterFactory<SpaceNoticePresenter> getPresenterFactory() {
        return new PresenterFactory<SpaceNoticePresenter>() {
            @NonNull
            @Override
            public SpaceNoticePresenter create() {
                return new SpaceNoticePresenter();
            }
        };
    }

    @Override
    protected void initView() {
        userId = (String) SPUtils.get(mContext, "userId", "");
        initAdapter();
        initEmptyView(recyclerView);
        // A null or empty token is sent as an empty string.
        String token = TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken();
        mPresenter.getSpaceNoticeInfo(userId, token, spaceId);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, SpaceNoticeDetailActivity.class);
                // The notice is passed as a Parcelable extra, so the cast throws
                // ClassCastException unless the SpaceNotice object implements Parcelable at
                // runtime.
                intent.putExtra("noticeEntity", (Parcelable) notices.get(position));
                // spaceType is forwarded unchanged and is null if the arguments never supplied it.
                intent.putExtra("spaceType", spaceType);
                startActivity(intent);
            }
        });
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        notices = new ArrayList<>();
        adapter = new SpaceNoticeAdapter(notices);
        recyclerView.setAdapter(adapter);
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
    public void showError(String errorMsg) {

    }

    @Override
    public void showNotices(List<SpaceNotice> notices) {
        // A null or empty result sets the empty view without replacing the adapter's data.
        if (notices != null && notices.size() > 0) {
            adapter.replaceData(notices);
        } else {
            adapter.setEmptyView(notDataView);
        }
    }
}
