/*
 * Shows the education media focus list as a two-column grid of at most six items, with a link to
 * the full list. initView creates the API service, sets up the grid, starts an asynchronous fetch
 * and wires the "more" link. The fetch runs on an IO thread and delivers the user's media
 * resources on the main thread. There the full list is kept for the link and the first six go to
 * the adapter. Tapping a grid item opens its detail page by id.
 */
package com.zaltaza.wisdom.home.fragment;

import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaltaza.wisdom.base.BaseCommonFragment;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.home.adapter.ExcitingActivitiesAdapter;
import com.zaltaza.wisdom.network.NetworkClient;
import com.zaltaza.wisdom.resource.api.ResourceApi2;
import com.zaltaza.wisdom.resource.activity.EducationMediaListActivity;
import com.zaltaza.wisdom.resource.activity.ResourceDetailActivity2;
import com.zaltaza.wisdom.resource.model.NewResource;
import com.zaltaza.wisdom.utils.PixelUtil;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.zaltaza.wisdom.widget.GridDividerItemDecoration;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

import rx.schedulers.Schedulers;
import rx.Subscriber;

/**
 * 教育媒体聚焦页面
 */

public class EducationMediaFragment extends BaseCommonFragment implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rlMore)
    RelativeLayout rlMore;
    @BindView(R.id.tv_more)
    TextView tvMore;

    private ExcitingActivitiesAdapter adapter;
    private List<NewResource> items;
    private ResourceApi2 resourceApi;
    /**
     * Full result of the last successful fetch. It starts empty, so the more link can pass a list
     * before any data arrives.
     */
    private List<NewResource> allResources;

    @Override
    protected void initView() {
        resourceApi = NetworkClient.getInstance().createWrappedService(ResourceApi2.class);
        allResources = new ArrayList<>();
        // The adapter must exist before loadResources, because the response handler calls
        // adapter.replaceData.
        setupRecyclerView();
        loadResources();
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, EducationMediaListActivity.class);
                // Passes the whole fetched list, not just the six shown, to the list screen.
                intent.putParcelableArrayListExtra("mediaList", (ArrayList<? extends Parcelable>) allResources);
                startActivity(intent);
            }
        });
    }

    private void loadResources() {
        resourceApi.getMediaResources((String) SPUtils.get(mContext, "userId", ""), TokenUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseResponse<List<NewResource>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged. The grid keeps whatever it showed before,
                        // which is nothing on the first load.
                        Log.e("EducationMediaFragment", "load media resources failed", e);
                    }

                    @Override
                    public void onNext(BaseResponse<List<NewResource>> response) {
                        List<NewResource> data = response.getData();
                        // A null or empty result leaves the grid, allResources and the more link
                        // unchanged.
                        if (data != null && data.size() > 0) {
                            allResources = data;
                            // Example: 9 items stores all 9 in allResources, shows items 0 to 5
                            // and reveals the more link. With 6 or fewer, all are shown and the
                            // link's visibility is not touched.
                            if (data.size() > 6) {
                                data = data.subList(0, 6);
                                tvMore.setVisibility(View.VISIBLE);
                            }
                            adapter.replaceData(data);
                        }
                    }
                });
    }

    private void setupRecyclerView() {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        // 18dp gaps drawn in white separate the grid cells.
        recyclerView.addItemDecoration(new GridDividerItemDecoration(PixelUtil.dp2px(18.0F), ContextCompat.getColor(mContext, R.color.white)));
        items = new ArrayList<>();
        adapter = new ExcitingActivitiesAdapter(items);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(mContext, ResourceDetailActivity2.class);
        // Position indexes into items, the list the adapter was created with. The id is turned
        // into text and parsed back as an int, so an id whose text is not a plain int throws
        // NumberFormatException.
        intent.putExtra("params", Integer.parseInt(items.get(position).getId() + ""));
        startActivity(intent);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_education_media;
    }

    @Override
    protected void managerArguments() {

    }
}
