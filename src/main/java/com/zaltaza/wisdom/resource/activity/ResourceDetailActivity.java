/*
 * Shows one resource's detail and its comments in a single RecyclerView, with actions to collect
 * the resource and to comment on it. onCreate injects the views, reads the user id and resource
 * id, registers one binder per item class with a MultiTypeAdapter, then requests the detail. That
 * response sets the collect box, the name and the comment-ban tag, adds one body item chosen by
 * suffixType, appends the comment rows that came with it and attaches a load-more footer.
 * onLoadMore appends later comment pages to the same Items list and advances currentPage while
 * full pages of 10 arrive. A document item's click fetches a PDF path and opens PdfActivity, and a
 * RESULT_OK return from the comment screen clears the list and reloads it from the first page.
 */
package com.zaltaza.wisdom.resource.activity;

import android.app.ProgressDialog;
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
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zaltaza.wisdom.application.model.AudioResource;
import com.zaltaza.wisdom.application.model.ImgResource;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.base.LoadMoreAdapter;
import com.zaltaza.wisdom.base.LoadMoreWrapper;
import com.zaltaza.wisdom.base.model.GlobalToken;
import com.zaltaza.wisdom.network.NetworkClient;
import com.zaltaza.wisdom.resource.activity.adapter.AudioBinder;
import com.zaltaza.wisdom.resource.activity.adapter.CommentBinder;
import com.zaltaza.wisdom.resource.activity.adapter.DocumentBinder;
import com.zaltaza.wisdom.resource.activity.adapter.ImgBinder;
import com.zaltaza.wisdom.resource.activity.adapter.VideoBinder;
import com.zaltaza.wisdom.resource.activity.adapter.ZipBinder;
import com.zaltaza.wisdom.resource.model.DocumentResource;
import com.zaltaza.wisdom.resource.model.NewResource;
import com.zaltaza.wisdom.resource.model.ResouceCheckCollectResult;
import com.zaltaza.wisdom.resource.model.ResourceComment;
import com.zaltaza.wisdom.resource.model.ResourceCommentResult;
import com.zaltaza.wisdom.resource.model.ResourceDetail;
import com.zaltaza.wisdom.resource.model.VideoResource;
import com.zaltaza.wisdom.resource.model.ZipResource;
import com.zaltaza.wisdom.social.api.SocialService;
import com.zaltaza.wisdom.utils.SPUtils;
import com.wbl.wisdom.R;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 资源详情页
 * <p>
 * 资源主体与评论信息加载进同一个列表，采用多样式recycleView进行展示
 */
public class ResourceDetailActivity extends AppCompatActivity implements View.OnClickListener,
        LoadMoreAdapter.OnLoadMoreListener {

    /**
     * Tag used by every Log call in this activity.
     */
    private static final String LOG_TAG = "resourceShow";

    /**
     * Request code for ResourceCommentActivity; onActivityResult reloads only when this code comes
     * back together with RESULT_OK.
     */
    private static final int REQUEST_CODE_COMMENT = 0x1001;

    /**
     * UI组件
     */
    @ViewInject(R.id.ly_back)
    private LinearLayout lyBack;//返回按钮
    @ViewInject(R.id.ly_checkCollect)
    private LinearLayout lyCheckCollect;//点击收藏
    @ViewInject(R.id.iv_comment)
    private ImageView ivCommentIcon;//点击评论
    @ViewInject(R.id.rv_comments)
    private RecyclerView commentList;//资源所有信息列表，由于采用多重视图，因此使用RecycleView进行数据项的展示
    //收藏CheckBox
    @ViewInject(R.id.ck_collect)
    private CheckBox collectCheckBox;//收藏checkBox
    /**
     * Injected from the same view id as ivCommentIcon, so both fields hold the same ImageView; its
     * tag holds the isProhibit value from the detail response, and onClick reads it to decide
     * whether commenting is allowed.
     */
    @ViewInject(R.id.iv_comment)
    private ImageView ivCommentTag;//评论图标
    @ViewInject(R.id.tv_resourceName)
    private TextView resourceNameView;//资源名称显示
    //加载进度
    @ViewInject(R.id.progressBar)
    private ProgressBar loadProgressBar;


    /**
     * 配合多种item样式
     */
    //将所有的资源以及评论加载进同一个列表
    private Items resourceItems = new Items();//填充数据项
    /**
     * Binders are registered by item class, so every object added to resourceItems needs a
     * matching registered binder.
     */
    private MultiTypeAdapter multiTypeAdapter;

    //关键业务变量
    //intent参数
    private int resourceId;
    private int userId;
    /**
     * Filled only when the detail's suffixType is "1" or "2"; it is passed as an extra to
     * PdfActivity.
     */
    private NewResource resource;

    //核心变量
    private Gson gson = new Gson();
    private Context context;

    //网络请求Api
    private NetworkClient apiManager;
    private SocialService socialApi;

    //分页加载更多资源评论
    private int currentPage = 1;

    /**
     * Built anew on every detail load; a short page in either the first load or onLoadMore turns
     * its loading off.
     */
    private LoadMoreWrapper loadMoreWrapper;

    /**
     * Shown in onStart of the PDF-path request and dismissed in that request's callbacks.
     */
    private ProgressDialog loadingDialog;
    /**
     * Only the most recent request is held here, because each load, PDF, comment-page or collect
     * call overwrites it; onDestroy cancels just that one.
     */
    private Subscription subscription;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resource_detail);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置页面只能竖屏展示
        // Fills the @ViewInject fields; initRecycler and initListeners use those fields, so this
        // call must come first.
        x.view().inject(this);
        // initData sets context and socialApi, which the binders in initRecycler and the first
        // request in initListeners need, hence this order.
        initData();
        initRecycler();
        //加载页面
        initListeners();
    }

    /**
     * 页面内变量初始化
     */
    private void initData() {
        context = this;
        // The user id is stored as a string preference and parsed to int here; every request sends
        // it.
        userId = Integer.valueOf((String) SPUtils.get(context, "userId", ""));
        // The resource id arrives as a String extra under "params"; it keys every request and is
        // passed to the comment screen.
        resourceId = Integer.valueOf(getIntent().getExtras().getString("params"));
        Log.d(LOG_TAG, "resourceId-----" + resourceId);
        apiManager = NetworkClient.getInstance();
        // The SocialService calls below return Observables whose items each onNext casts to a
        // BaseResponse of the expected data type.
        socialApi = apiManager.createWrappedService(SocialService.class);
    }

    /**
     * 资源列表初始化
     */
    private void initRecycler() {
        commentList.setLayoutManager(new LinearLayoutManager(context));
        multiTypeAdapter = new MultiTypeAdapter();
        multiTypeAdapter.register(ResourceComment.class, new CommentBinder(context));//加载评论
        multiTypeAdapter.register(ImgResource.class, new ImgBinder(context));// 加载图片
        multiTypeAdapter.register(VideoResource.class, new VideoBinder(context));//加载视频
        // The document binder forwards a click's link, suffix type, suffix and PDF link to
        // openPdf, which turns them into a path request.
        multiTypeAdapter.register(DocumentResource.class, new DocumentBinder(context, new DocumentBinder.OnPdfClickListener() {
            @Override
            public void onPdfClick(String link, String suffixType, String suffix, String pdfLink) {
                openPdf(link, suffixType, suffix, pdfLink);
            }
        }));
        multiTypeAdapter.register(AudioResource.class, new AudioBinder(context));
        multiTypeAdapter.register(ZipResource.class, new ZipBinder(context));//加载压缩包
        // The adapter's items are set later, in the detail response; until then the list is empty
        // and the progress bar shows.
        commentList.setAdapter(multiTypeAdapter);

    }

    /**
     * 列表-功能监听初始化
     */
    private void initListeners() {
        // The detail request starts before the click listeners are attached; the comment icon
        // ignores taps until the response has set its tag.
        loadResourceDetail();//加载资源详情
        lyBack.setOnClickListener(this);
        lyCheckCollect.setOnClickListener(this);
        ivCommentIcon.setOnClickListener(this);
    }

    private void loadResourceDetail() {
        // Subscribes on the io scheduler and observes on the main thread so the callbacks can
        // update views; the Subscription is kept for onDestroy.
        subscription = socialApi.getResourceDetail(getToken(), userId, resourceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {

            @Override
            public void onCompleted() {
                // 页面已经全部加载完毕
                loadProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                // The bar is hidden on both completion and error, so it does not stay visible
                // after the request ends.
                loadProgressBar.setVisibility(View.GONE);
                Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(Object o) {
                // The Subscriber is raw, so this cast to BaseResponse<ResourceDetail> is not
                // checked at compile time.
                onResponse((BaseResponse<ResourceDetail>) o);
            }

            public void onResponse(BaseResponse<ResourceDetail> response) {
                //加载完成资源详情
                ResourceDetail resourceDetail = response.getData();
                // Any positive isCollect counts as collected; zero or a negative value leaves the
                // box unchecked.
                if (resourceDetail.getIsCollect() > 0) {
                    collectCheckBox.setChecked(true);
                } else {
                    collectCheckBox.setChecked(false);
                }
                //加载完成资源名称，为发表评论做准备
                resourceNameView.setText(resourceDetail.getName());
                //加载禁言状态
                ivCommentTag.setTag(resourceDetail.getIsProhibit());
                //加载资源主体
                String suffixType = resourceDetail.getSuffixType();
                // Exactly one body item is added, picked by the string suffixType: "5" image, "3"
                // video, "1" or "2" document, "4" audio, "6" zip. Any other value adds no body
                // item, so the list then holds only comments.
                if ("5".equals(suffixType)) {
                    // 如果是图片
                    ImgResource imgResource = new ImgResource(resourceDetail.getFile(),
                            resourceDetail.getSummary(),
                            resourceDetail.getCreateTime(),
                            resourceDetail.getBrowseCount());
                    resourceItems.add(imgResource);
                } else if ("3".equals(suffixType)) {
                    //如果是视频
                    VideoResource videoResource = new VideoResource(resourceDetail.getName(),
                            resourceDetail.getFile(),
                            resourceDetail.getVideoCover(),
                            resourceDetail.getSummary(),
                            resourceDetail.getCreateTime(),
                            resourceDetail.getBrowseCount());
                    resourceItems.add(videoResource);
                } else if ("1".equals(suffixType) || "2".equals(resourceDetail.getSuffixType())) {
                    // Handed to PdfActivity with the path, as ResourceDetailActivity2 does.
                    resource = new NewResource();
                    // Copies the detail fields into a NewResource for openPdf to pass along; the
                    // int resource id is widened to long for setId.
                    resource.setId((long) resourceId);
                    resource.setName(resourceDetail.getName());
                    resource.setIsCollect(resourceDetail.getIsCollect());
                    resource.setIsProhibit(resourceDetail.getIsProhibit());
                    resource.setSuffix(resourceDetail.getSuffix());
                    resource.setSuffixType(suffixType);
                    resource.setBrowseCount(resourceDetail.getBrowseCount());
                    resource.setLink(resourceDetail.getLink());
                    resource.setPdfLink(resourceDetail.getPdfLink());
                    // Carries the link, suffix type, suffix and PDF link so the binder can hand
                    // them back through onPdfClick.
                    DocumentResource documentResource = new DocumentResource(resourceDetail.getCover(),
                            resourceDetail.getFile(),
                            resourceDetail.getSummary(),
                            resourceDetail.getCreateTime(),
                            resourceDetail.getBrowseCount(),
                            resourceDetail.getLink(),
                            resourceDetail.getSuffixType(),
                            resourceDetail.getSuffix(),
                            resourceDetail.getPdfLink());
                    resourceItems.add(documentResource);
                } else if ("4".equals(suffixType)) {
                    AudioResource audioResource = new AudioResource(resourceDetail.getCover(),
                            resourceDetail.getFile(),
                            resourceDetail.getSummary(),
                            resourceDetail.getCreateTime(),
                            resourceDetail.getBrowseCount()
                    );
                    resourceItems.add(audioResource);
                } else if ("6".equals(suffixType)) {
                    ZipResource zipResource = new ZipResource(resourceDetail.getCover(),
                            resourceDetail.getFile(),
                            resourceDetail.getSummary(),
                            resourceDetail.getCreateTime(),
                            resourceDetail.getBrowseCount()
                    );
                    resourceItems.add(zipResource);
                }
                // The first comment rows come inside the detail response and are appended right
                // after the body item, which keeps the body at position 0.
                List<ResourceComment> commentLits = response.getData().getJqGirdPageResult().getRows();
                resourceItems.addAll(commentLits);
                multiTypeAdapter.setItems(resourceItems);
                // The same Items instance is set again, and the full notify redraws the body and
                // the comments together.
                multiTypeAdapter.notifyDataSetChanged();
                //设置加载更多
                loadMoreWrapper = LoadMoreWrapper.with(multiTypeAdapter);
                // The wrapper is attached only after the first items are set; its footer starts as
                // base_footer, and this activity receives its onLoadMore calls.
                loadMoreWrapper.setShowNoMoreEnabled(true)
                        .setFooterView(R.layout.base_footer)
                        .setListener(ResourceDetailActivity.this)
                        .into(commentList);
                //currentPage自增
                if (commentLits.size() == 10) {
                    // The page size is taken as 10. For example, 10 rows here move currentPage
                    // from 1 to 2, so the next onLoadMore asks for page 2, while 7 rows end paging
                    // at once.
                    currentPage++;
                } else {
                    //如果连页面的获取大小都未达到10，那么加载已经完毕，无需继续更新
                    loadMoreWrapper.setLoadMoreEnabled(false);//关闭加载更多功能
                    // On the first load a short page swaps in base_no_more, whereas a short page
                    // in onLoadMore removes the footer entirely.
                    loadMoreWrapper.setFooterView(R.layout.base_no_more);//设置footerView为已经加载完毕
                }
            }
        });
    }

    /**
     * PDF资源加载点击事件
     */
    private void openPdf(String link, String suffixType, String suffix, String pdfLink) {
        // The server returns the path to open for the given link, type and suffix; the resource
        // id, token and user id are sent with it.
        subscription = socialApi.getPdfPath(resourceId, getToken(), userId, link, suffixType, suffix, pdfLink)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {

                    @Override
                    public void onStart() {
                        // Shown as indeterminate and not cancelable, so the user cannot dismiss it
                        // while the path is being fetched.
                        loadingDialog = ProgressDialog.show(context, "", "正在加载...", true, false);
                    }

                    @Override
                    public void onCompleted() {
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Object o) {
                        onResponse((BaseResponse<String>) o);
                    }

                    public void onResponse(BaseResponse<String> response) {
                        // 获取path
                        Log.d(LOG_TAG, "将要加载的pdf地址是" + response.getData());
                        // Dismissed here before PdfActivity starts; onCompleted dismisses it again
                        // after this.
                        loadingDialog.dismiss();
                        Intent returnIntent = new Intent(context, PdfActivity.class);
                        returnIntent.putExtra("downUrl", response.getData());
                        // Document items are added only in the "1"/"2" branch, which also sets
                        // resource, so it is already filled when a document click gets here.
                        returnIntent.putExtra("resourceEntity", resource);
                        context.startActivity(returnIntent);
                    }
                });

    }

    /**
     * 列表数据加载更新
     */

    @Override
    public void onLoadMore(LoadMoreAdapter.Enabled enabled) {
        // Once a short page has disabled loading, any further scroll-end calls return here without
        // making a request.
        if (!(enabled.getLoadMoreEnabled())) return;
        Log.d(LOG_TAG, "currentPage is " + currentPage);
        Log.d(LOG_TAG, "This is onLoadMore");
        // Uses currentPage as it stands; it advances only after a full page, so a failed request
        // leaves it unchanged and the same page is requested next time.
        subscription = socialApi.getResourceComments(getToken(), userId, resourceId, currentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only show a toast; currentPage and the footer stay as they were.
                        Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Object o) {
                        onResponse((BaseResponse<ResourceCommentResult>) o);
                    }

                    public void onResponse(BaseResponse<ResourceCommentResult> response) {
                        //加载完成，更新数据源
                        List<ResourceComment> commentList = response.getData().getRows();
                        // New comments are appended after the existing ones in the shared Items
                        // list, so the body item stays first.
                        resourceItems.addAll(commentList);
                        multiTypeAdapter.setItems(resourceItems);
                        multiTypeAdapter.notifyDataSetChanged();
                        //currentPage++
                        if (commentList.size() == 10) {
                            currentPage++;
                        } else {
                            //如果连页面的获取大小都未达到10，那么加载已经完毕，无需继续更新
                            Log.d(LOG_TAG, "<10 branch");
                            loadMoreWrapper.setLoadMoreEnabled(false);//关闭加载更多功能
                            loadMoreWrapper.setFooterView(null);//移除footerView
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other results, such as backing out of the comment screen without RESULT_OK, leave the
        // list as it is.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_COMMENT) {
            Log.d(LOG_TAG, "回调到详情页面");
            // Cleared first because the detail response adds the body item and the first comments
            // again, which would otherwise appear twice; currentPage is reset so paging starts
            // over.
            resourceItems.clear();
            currentPage = 1;//设置为第一页
            loadResourceDetail();
        }
    }

    /**
     * 收藏/取消收藏
     */
    private void toggleCollect(int checked) {
        // checked is the box state before the click: 1 means the resource is collected now and
        // this call removes it, and 0 means this call adds it.
        subscription = socialApi.checkCollect(getToken(), userId, resourceId, checked)
                .subscribeOn(Schedulers.io())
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
                    public void onNext(Object o) {
                        onResponse((BaseResponse<ResouceCheckCollectResult>) o);
                    }

                    public void onResponse(BaseResponse<ResouceCheckCollectResult> response) {
                        // The box changes only on a response, never on error. For example, a
                        // checked box sends flag 1, and success shows the cancel toast and
                        // unchecks the box.
                        if (checked == 0) {
                            Toast.makeText(context, "收藏成功", Toast.LENGTH_LONG).show();
                            collectCheckBox.setChecked(true);
                        } else if (checked == 1) {
                            Toast.makeText(context, "取消收藏成功", Toast.LENGTH_LONG).show();
                            collectCheckBox.setChecked(false);
                        }
                    }
                });
    }

    private String getToken() {
        // An empty or null token becomes "", so requests never receive null.
        return TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check skips a request that has already finished or been cancelled.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_back:
                finish();
                break;
            case R.id.ly_checkCollect:
                // 先获取点击对象的状态
                int checkFlag = collectCheckBox.isChecked() ? 1 : 0;
                toggleCollect(checkFlag);
                break;
            case R.id.iv_comment:
                // 禁言则toast提示，否则进入评论页面
                if (ivCommentTag.getTag() == null) {
                    return;
                }
                // A tag of 1 means commenting is banned; any other value opens the comment screen.
                if ((Integer) ivCommentTag.getTag() == 1) {
                    Toast.makeText(context, "当前资源处于禁言状态，无法评论", Toast.LENGTH_LONG).show();
                    return;
                }
                Intent i = new Intent(context, ResourceCommentActivity.class);
                i.putExtra("resourceId", resourceId);
                i.putExtra("resourceTitle", resourceNameView.getText().toString().trim());
                // Started for a result so that a posted comment comes back as RESULT_OK with
                // REQUEST_CODE_COMMENT and triggers a full reload.
                startActivityForResult(i, REQUEST_CODE_COMMENT);
                break;
        }
    }
}
