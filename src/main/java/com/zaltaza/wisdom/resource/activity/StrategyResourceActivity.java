/*
 * Shows the resources attached to one strategy push as a paged list fetched from SocialService.
 * onCreate injects the views, reads the numeric user id from SPUtils and the strategyPushId extra,
 * binds MyAdapter to resourceList, then requests page 1. Later pages come through onLoadMore,
 * which the LoadMoreWrapper footer triggers. Both response handlers append rows to the shared
 * resourceList, refresh the adapter and wrap it again. A page of exactly 10 rows advances
 * currentPage; a shorter page turns loading off and shows the no-more footer. Tapping a row opens
 * ResourceDetailActivity2 with the resource id as an int.
 */
package com.zaltaza.wisdom.resource.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.base.LoadMoreAdapter;
import com.zaltaza.wisdom.base.LoadMoreWrapper;
import com.zaltaza.wisdom.base.model.GlobalToken;
import com.zaltaza.wisdom.network.NetworkClient;
import com.zaltaza.wisdom.resource.model.ResourceDetail;
import com.zaltaza.wisdom.resource.model.StrategyResourceList;
import com.zaltaza.wisdom.social.api.SocialService;
import com.zaltaza.wisdom.utils.ResourceImgUtil;
import com.zaltaza.wisdom.utils.SPUtils;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

/**
 * 根据策略id获取资源列表
 */
public class StrategyResourceActivity extends AppCompatActivity implements LoadMoreAdapter.OnLoadMoreListener {
    private static final String TAG = "Strategy";
    @ViewInject(R.id.rv_resource)
    private RecyclerView recyclerView;
    @ViewInject(R.id.tv_recordCount)
    private TextView tvRecordCount;
    private MyAdapter adapter;
    private LoadMoreWrapper loadMoreWrapper;
    /**
     * Backing list handed to MyAdapter by reference, so rows appended by either response handler
     * appear after notifyDataSetChanged.
     */
    private List<ResourceDetail> resourceList = new ArrayList<>();
    /**
     * 1-based index of the next page to request. It advances only after a full page of 10 arrives,
     * so a short page leaves it where it was.
     */
    private int currentPage = 1;
    private NetworkClient apiClient;
    private SocialService socialService;
    private Context context;
    private Gson gson = new Gson();
    /**
     * Both ids arrive as strings and are parsed to int in initArgs before any request is made.
     */
    private int strategyPushId;
    private int userId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_strategy_resource);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Must run before initArgs and setupRecyclerView, because the @ViewInject fields
        // recyclerView and tvRecordCount are null until xUtils fills them here.
        x.view().inject(this);
        initArgs();
        // The adapter has to exist before setupViews starts the first load, because the response
        // handler calls adapter.notifyDataSetChanged.
        setupRecyclerView();
        setupViews();
    }

    private void initArgs() {
        context = this;
        // The user id is stored as text and must hold digits; otherwise Integer.valueOf throws
        // NumberFormatException during onCreate.
        userId = Integer.valueOf((String) SPUtils.get(context, "userId", ""));
        // The starting intent must carry strategyPushId as a numeric String extra. If there are no
        // extras, or the value is not a number, this line throws.
        strategyPushId = Integer.valueOf(getIntent().getExtras().getString("strategyPushId"));
        Log.d(TAG, "strategyPushId-----" + strategyPushId);
        apiClient = NetworkClient.getInstance();
        // One service instance is created here and reused by both the first load and every
        // onLoadMore request.
        socialService = apiClient.createWrappedService(SocialService.class);
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MyAdapter(resourceList);
        recyclerView.setAdapter(adapter);
    }

    private void setupViews() {
        loadResources();
        findViewById(R.id.ly_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 第一次加载资源
     */
    private void loadResources() {
        // Fetches currentPage, which is 1 on this first call, on the IO scheduler. The result is
        // delivered on the main thread so the handler can touch views.
        socialService.getStrategyResources(getTokenOrEmpty(), userId, currentPage, strategyPushId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure only shows the throwable's message as a toast. No footer is
                        // installed and currentPage stays unchanged.
                        Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Object response) {
                        handleResponse((BaseResponse<StrategyResourceList>) response);
                    }

                    private void handleResponse(BaseResponse<StrategyResourceList> response) {
                        // The count shows the server's total record number, not the number of rows
                        // loaded so far.
                        tvRecordCount.setText("共有 " + response.getData().getRecords() + " 条信息");
                        List<ResourceDetail> rows = response.getData().getRows();
                        resourceList.addAll(rows);
                        adapter.notifyDataSetChanged();
                        // Wraps the adapter and installs the wrapper into recyclerView, replacing
                        // the plain adapter set in setupRecyclerView. This activity is the
                        // load-more listener.
                        loadMoreWrapper = LoadMoreWrapper.with(adapter);
                        loadMoreWrapper.setShowNoMoreEnabled(true)
                                .setFooterView(R.layout.base_footer)//初始化状态
                                .setLoadMoreEnabled(true)
                                .setListener(StrategyResourceActivity.this)
                                .into(recyclerView);
                        // Assumes a page size of 10. For example, 10 rows moves currentPage from 1
                        // to 2 and keeps load-more on; 7 rows turns it off and swaps in the
                        // base_no_more footer.
                        if (rows.size() == 10) {//满一页，可能还有下一页
                            currentPage++;
                        } else {
                            loadMoreWrapper.setLoadMoreEnabled(false);
                            loadMoreWrapper.setFooterView(R.layout.base_no_more);//加载完成状态
                        }
                    }
                });
    }

    @Override
    public void onLoadMore(final LoadMoreAdapter.Enabled enabled) {
        // The wrapper passes its current state in; when loading has been turned off, no request is
        // sent.
        if (!enabled.getLoadMoreEnabled()) return;
        Log.d(TAG, "currentPage is " + currentPage);
        Log.d(TAG, "This is onLoadMore");
        socialService.getStrategyResources(getTokenOrEmpty(), userId, currentPage, strategyPushId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Object response) {
                        handleResponse((BaseResponse<StrategyResourceList>) response);
                    }

                    private void handleResponse(BaseResponse<StrategyResourceList> response) {
                        // Logs the whole response serialized as JSON through Gson.
                        Log.d(TAG, "根据策略id获取资源的列表是 " + gson.toJson(response));
                        // Unlike the first load, this path checks isSuccess. An unsuccessful page
                        // appends nothing and leaves currentPage and the footer untouched.
                        if (response.isSuccess()) {
                            List<ResourceDetail> rows = response.getData().getRows();
                            resourceList.addAll(rows);
                            adapter.notifyDataSetChanged();
                            // A new wrapper is built and reinstalled for every page, with
                            // base_footer restored before the row-count check decides the final
                            // footer.
                            loadMoreWrapper = LoadMoreWrapper.with(adapter);
                            loadMoreWrapper.setShowNoMoreEnabled(true)
                                    .setFooterView(R.layout.base_footer)//初始化状态
                                    .setListener(StrategyResourceActivity.this)
                                    .into(recyclerView);

                            if (rows.size() == 10) {//满一页，可能还有下一页
                                currentPage++;
                            } else {
                                loadMoreWrapper.setLoadMoreEnabled(false);
                                loadMoreWrapper.setFooterView(R.layout.base_no_more);//加载完成状态

                            }
                        }
                    }
                });


    }

    private String getTokenOrEmpty() {
        // Returns the stored token, or "" when it is null or empty, so requests never receive a
        // null token.
        return TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken();
    }

    /**
     * A non-static inner class, so it can use the activity's context for Glide and for launching
     * the detail screen.
     */
    public class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * The same list instance as resourceList, so getItemCount follows the activity's appends.
         */
        public List<ResourceDetail> data;

        public MyAdapter(List<ResourceDetail> data) {
            this.data = data;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public ViewHolder createHolder(ViewGroup parent, int viewType) {
            // Inflated with the parent for layout params but not attached; RecyclerView attaches
            // the view itself.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_resource, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            bindHolder((ViewHolder) holder, position);
        }

        public void bindHolder(ViewHolder holder, int position) {
            final ResourceDetail resource = data.get(position);
            // A non-empty cover URL is loaded with Glide. Otherwise ResourceImgUtil picks an image
            // from suffixType and suffix; if suffixType is also null, the ImageView is left as it
            // was.
            if (resource.getCover() == null || TextUtils.isEmpty(resource.getCover())) {
                if (resource.getSuffixType() != null) {
                    ResourceImgUtil.loadResourceImg(holder.ivResource, resource.getSuffixType(), resource.getSuffix());
                }
            } else {
                Glide.with(context)
                        .load(resource.getCover())
                        .into(holder.ivResource);
            }
            final String id = resource.getId();
            // Null collect counts and uploader names become "", so the label shows only its
            // prefix.
            String collectCount = resource.getCollectCount() == null ? "" : resource.getCollectCount();
            String uploadUser = resource.getUserName() == null ? "" : resource.getUserName();
            holder.tvTitle.setText(resource.getResourceName());
            // Keeps the first 19 characters of createTime; the string must be at least that long
            // or substring throws.
            holder.tvCreateTime.setText("上传时间：" + resource.getCreateTime().substring(0, 19));
            holder.tvCollectCount.setText("收藏：" + collectCount);
            holder.tvUploadUser.setText("贡献者：" + uploadUser);
            holder.tvScore.setText("评分：" + resource.getScore());
            holder.rlResource.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ResourceDetailActivity2.class);
                    // The id is kept as a String and parsed only on tap, so it must be numeric
                    // when the row is clicked.
                    intent.putExtra("params",Integer.parseInt(id));
                    context.startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        /**
         * Its view fields are filled by xUtils injection against itemView in the constructor, not
         * by findViewById.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            @ViewInject(R.id.rl_resouceItem)
            private RelativeLayout rlResource;
            @ViewInject(R.id.iv_resource)
            private ImageView ivResource;
            @ViewInject(R.id.tv_title)
            private TextView tvTitle;
            @ViewInject(R.id.tv_createTime)
            private TextView tvCreateTime;
            @ViewInject(R.id.tv_collectCount)
            private TextView tvCollectCount;
            @ViewInject(R.id.tv_uploadUser)
            private TextView tvUploadUser;
            @ViewInject(R.id.tv_score)
            private TextView tvScore;
            ViewHolder(View itemView) {
                super(itemView);
                x.view().inject(this, itemView);
            }
        }
    }

}
