/*
 * Builds the resource home list: a RecyclerView whose header holds a banner carousel, category
 * shortcuts and a questionnaire image, followed by subject sections from HomeResourcePresenter.
 * Loading runs as a chain. initView, a refresh, or an OK result from a detail or subject screen
 * calls loadBanner. Then showBanners or showError shows server or default images and calls
 * loadSubject. Then showSubjects rebuilds resourceList. showSubjects, onSubjectError and
 * onBannerError each finish with resetRefreshState. Row item types link the list to click
 * handling: 1 and 2 are resource rows, 3 is a subject banner and 4 is a section header.
 */
package com.zaltaza.wisdom.resource.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaltaza.wisdom.application.activity.BackWebActivity;
import com.zaltaza.wisdom.base.BaseFragment;
import com.zaltaza.wisdom.base.BasePresenter;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.resource.activity.QuestionnaireDetailActivity;
import com.zaltaza.wisdom.resource.activity.ResourceDetailActivity2;
import com.zaltaza.wisdom.resource.activity.ResourceSubjectActivity;
import com.zaltaza.wisdom.resource.adapter.HomeResourceAdapter;
import com.zaltaza.wisdom.resource.presenter.HomeResourcePresenter;
import com.zaltaza.wisdom.resource.model.HomeResourceBanner;
import com.zaltaza.wisdom.resource.model.HomeResourceSubject;
import com.zaltaza.wisdom.resource.model.ResourceSection;
import com.zaltaza.wisdom.resource.model.ResourceSubjectMulti;
import com.zaltaza.wisdom.resource.view.HomeResourceView;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.wbl.wisdom.R;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class HomeResourceFragment extends BaseFragment<HomeResourcePresenter,HomeResourceView> implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, HomeResourceView {

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    //专题类型
    private static final String TYPE_ONE="类型一";
    private static final String TYPE_TWO="类型二";
    private static final String TYPE_THREE="类型三";

    //页面标识
    private static final int REQUEST_RESOURCE_DETAIL =1;
    /**
     * Both request codes are handled the same way in onActivityResult: a RESULT_OK from either
     * screen reloads everything, starting with the banner.
     */
    private static final int REQUEST_SUBJECT=2;

    //HeaderView
    private Banner banner;
    /**
     * These header views are looked up inside headerView by initHeaderViews, so they stay null
     * until initRecyclerView has run.
     */
    private LinearLayout llTeachingPlan,llCourseWare,llTestPaper,llMaterial,llResourceMore;
    private ImageView ivQuestionnaire;

    //UserId
    private String userId;

    //BannerList
    private List<HomeResourceBanner> bannerList;
    /**
     * Holds either each banner's img value or, for the default banner, a drawable resource id,
     * which is why the element type is Object; both are passed to Glide by GlideImageLoader.
     */
    private List<Object> bannerImages;

    //Data
    private List<ResourceSubjectMulti> resourceList;
    /**
     * The adapter is built on resourceList itself, so rows added to resourceList are the rows the
     * adapter shows.
     */
    private HomeResourceAdapter adapter;
    private View headerView;


    @Override
    public int getLayoutRes() {
        return R.layout.fragment_home_resource;
    }

    @Override
    protected void managerArguments() {

    }
    @NonNull
    @Override
    protected PresenterFactory<HomeResourcePresenter> getPresenterFactory() {
        return new PresenterFactory() {
            @NonNull
            @Override
            public BasePresenter create() {
                return newPresenter();
            }

            @NonNull
            public HomeResourcePresenter newPresenter() {
                return new HomeResourcePresenter();
            }
        };
    }

    /**
     * userId must be read before loadBanner sends it, and initRecyclerView must create the adapter
     * and header views before initListeners attaches listeners to them.
     */
    @Override
    protected void initView() {
        userId = (String) SPUtils.get(mContext, "userId", "");
        initRefreshLayout();
        initRecyclerView();
        loadBanner();
        initListeners();
    }

    /**
     * A banner tap at position i opens the URL of bannerList entry i in BackWebActivity; when
     * bannerList is null or empty, or the URL is empty, nothing opens.
     */
    private void initListeners() {
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (bannerList!=null&&bannerList.size()>0) {
                    String url = bannerList.get(position).getUrl();
                    if (!TextUtils.isEmpty(url)) {
                        Intent intent=new Intent(mContext,BackWebActivity.class);
                        intent.putExtra("url",url);
                        startActivity(intent);
                    }
                }
            }
        });
        // The click position is used as an index into resourceList. Type 3 rows are not handled
        // here because they open through their banner image in the child-click listener.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ResourceSubjectMulti resourceMulti=resourceList.get(position);
                switch (resourceMulti.getItemType()){
                    // resource items
                    case 1:
                    case 2:
                        HomeResourceSubject.ResourceInfoBean resourceInfoBean=resourceMulti.getResourceInfo();
                        Intent intent=new Intent(mContext,ResourceDetailActivity2.class);
                        // The resource id is stored as a string and parsed here, so an id that is
                        // not a decimal integer throws NumberFormatException.
                        intent.putExtra("params", Integer.parseInt(resourceInfoBean.getResourceId()));
                        startActivityForResult(intent, REQUEST_RESOURCE_DETAIL);
                        break;
                    // subject section header
                    case 4:
                        ResourceSection subject=resourceMulti.getSubjectSection();
                        Intent intent2=new Intent(mContext,ResourceSubjectActivity.class);
                        intent2.putExtra("subjectSection",subject);
                        startActivityForResult(intent2,REQUEST_SUBJECT);
                        break;
                }
            }
        });
        // Only the iv_subjectBanner child of a type 3 row opens the subject screen. It builds a
        // ResourceSection from the subject's name and id and does not wait for a result, so coming
        // back does not reload the list.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.iv_subjectBanner:
                        // 3: subject banner item
                        if (3==resourceList.get(position).getItemType()){
                            HomeResourceSubject resourceSubject=resourceList.get(position).getResourceSubject();
                            Intent intent=new Intent(mContext,ResourceSubjectActivity.class);
                            intent.putExtra("subjectSection",new ResourceSection(resourceSubject.getSubjectName(),resourceSubject.getSubjectId()));
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
        // All six header views share onClick, which decides what to do from the view id.
        llTeachingPlan.setOnClickListener(this);
        llCourseWare.setOnClickListener(this);
        llTestPaper.setOnClickListener(this);
        llMaterial.setOnClickListener(this);
        llResourceMore.setOnClickListener(this);
        ivQuestionnaire.setOnClickListener(this);
    }

    /**
     * Must run after headerView has been inflated, because every lookup searches within the header
     * rather than the fragment layout.
     */
    private void initHeaderViews() {
        banner=headerView.findViewById(R.id.banner);
        banner.setBannerStyle(1);
        llTeachingPlan=headerView.findViewById(R.id.ll_teachingPlan);
        llCourseWare=headerView.findViewById(R.id.ll_courseWare);
        llTestPaper=headerView.findViewById(R.id.ll_testPaper);
        llMaterial=headerView.findViewById(R.id.ll_material);
        llResourceMore=headerView.findViewById(R.id.ll_resourceMore);
        ivQuestionnaire=headerView.findViewById(R.id.iv_questionnaire);
    }

    private void initRecyclerView() {
        // The header is inflated without a parent and added to the adapter before it is attached,
        // and initHeaderViews runs last so the banner and shortcut fields point into this header.
        headerView= LayoutInflater.from(mContext).inflate(R.layout.layout_header_home_resource,null);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        resourceList=new ArrayList<>();
        adapter=new HomeResourceAdapter(resourceList);
        adapter.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);
        initHeaderViews();
    }

    /**
     * The token is fetched fresh on each call, so a refresh or a reload after a result sends the
     * current token.
     */
    private void loadBanner() {
        mPresenter.getResourceBanner(userId, TokenUtils.getToken());
    }
    /**
     * Swiping starts disabled, so onRefresh can only fire after the layout is enabled somewhere
     * else; each load callback ends by resetting the refresh state.
     */
    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext,R.color.refreshColor));
        refreshLayout.setEnabled(false);
    }

    /**
     * A refresh restarts the whole chain at the banner, and the subjects follow from the banner
     * callback.
     */
    @Override
    public void onRefresh() {
        loadBanner();

    }

    @Override
    public void showProgressDialog() {

    }

    /**
     * When the banner request fails, the default image is shown and subject loading still goes
     * ahead, so the list is filled even without banners.
     */
    @Override
    public void showError(String error) {
        setDefaultBanner();
        loadSubject();
        
    }

    @Override
    public void loadSuccess() {

    }

    @Override
    public void loadFail() {

    }

    /**
     * For a non-empty list, bannerList is kept for click lookup and each banner's img is collected
     * in the same order, so carousel position i matches bannerList entry i. Observable.from emits
     * synchronously on subscribe, so bannerImages is complete before setImages runs.
     */
    @Override
    public void showBanners(List<HomeResourceBanner> banners) {
        if (banners!=null&&banners.size()>0){
            bannerList=banners;
            bannerImages=new ArrayList<>();
            Observable.from(banners).subscribe(new Action1<HomeResourceBanner>() {
                @Override
                public void call(HomeResourceBanner homeResourceBanner) {
                    bannerImages.add(homeResourceBanner.getImg());
                }
            });
            banner.setImages(bannerImages);
            banner.setImageLoader(new GlideImageLoader());
            banner.start();
        }else {
            setDefaultBanner();
        }
        // The subject request is sent after either branch, which keeps the banner-then-subjects
        // order.
        loadSubject();
    }

    private void loadSubject() {
        mPresenter.getResourceSubject(userId,TokenUtils.getToken());
    }

    private void setDefaultBanner() {
        // bannerList is cleared with the images, so a tap on the default image opens nothing.
        bannerList=null;
        bannerImages=new ArrayList<>();
        // A drawable resource id goes through the same Glide loader as the server image values.
        bannerImages.add(R.mipmap.zy_banner);
        banner.setImages(bannerImages);
        banner.setImageLoader(new GlideImageLoader());
        banner.start();
    }

    @Override
    public void onBannerError(String errorMsg) {
        resetRefreshState(refreshLayout);
    }

    /**
     * A null list leaves the current rows in place. A non-null list clears them, and each subject
     * with an empty type is treated as TYPE_ONE. Example: a TYPE_TWO subject S1 followed by an
     * untyped subject S2 with two resources gives the rows [3:S1, 4:S2 header, 1, 1].
     */
    @Override
    public void showSubjects(List<HomeResourceSubject> homeResourceSubjects) {
        if (homeResourceSubjects!=null) {
            // This empties the rows the adapter holds before the loop below appends new rows to
            // resourceList, which is that same list.
            adapter.replaceData(new ArrayList<>());
            if (homeResourceSubjects.size() > 0) {
                String subjectType;
                for (int i = 0; i <homeResourceSubjects.size() ; i++) {
                    subjectType=homeResourceSubjects.get(i).getSubjectType();
                    if (TextUtils.isEmpty(subjectType)){
                        subjectType=TYPE_ONE;
                    }
                    addSubject(subjectType,homeResourceSubjects.get(i));
                }
            }
        }
        resetRefreshState(refreshLayout);
    }

    /**
     * TYPE_TWO becomes a single banner row; TYPE_ONE, TYPE_THREE and any other type value become a
     * section header followed by resource rows.
     */
    private void addSubject(String subjectType, HomeResourceSubject homeResourceSubject) {
        switch (subjectType){
            case TYPE_ONE:
            case TYPE_THREE:
                addResourceGroup(subjectType,homeResourceSubject);
                break;
            case TYPE_TWO:
                addSubjectBanner(homeResourceSubject);
                break;
            default:
                addResourceGroup(subjectType,homeResourceSubject);
                break;
        }
    }

    /**
     * A null subject adds no row.
     */
    private void addSubjectBanner(HomeResourceSubject homeResourceSubject) {
        if (homeResourceSubject!=null){
            resourceList.add(new ResourceSubjectMulti(3,homeResourceSubject));
        }
    }

    /**
     * Resource rows get type 1 only for TYPE_ONE and type 2 for every other type, including
     * TYPE_THREE. A subject whose resource list is null or empty adds no rows at all, not even its
     * header.
     */
    private void addResourceGroup(String subjectType, HomeResourceSubject homeResourceSubject) {
        List<HomeResourceSubject.ResourceInfoBean> resourceInfoBeen=homeResourceSubject.getResourceInfo();
        final int type=subjectType.equals(TYPE_ONE)? 1:2;
        if (resourceInfoBeen!=null&&resourceInfoBeen.size()>0){
            // section header followed by its resource items
            resourceList.add(new ResourceSubjectMulti(4,new ResourceSection(homeResourceSubject.getSubjectName(),homeResourceSubject.getSubjectId())));
            Observable.from(resourceInfoBeen).subscribe(new Action1<HomeResourceSubject.ResourceInfoBean>() {
                @Override
                public void call(HomeResourceSubject.ResourceInfoBean resourceInfoBean) {
                    resourceList.add(new ResourceSubjectMulti(type,resourceInfoBean));
                }
            });
        }
    }

    @Override
    public void onSubjectError(String errorMsg) {
        resetRefreshState(refreshLayout);
    }

    /**
     * Only the questionnaire image has a case here; it opens QuestionnaireDetailActivity with a
     * fixed survey address and title.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_questionnaire:
                Intent intent = new Intent(mContext, QuestionnaireDetailActivity.class);
                intent.putExtra("url", "https://www.wjx.cn/jq/21245547.aspx");

                intent.putExtra("NAME", "用户调查问卷");
                startActivity(intent);
                break;
        }
    }
    /**
     * Autoplay starts and stops with the fragment, so the carousel does not cycle while the
     * fragment is stopped.
     */
    @Override
    public void onStart() {
        super.onStart();
        banner.startAutoPlay();
    }
    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }


    /**
     * Only RESULT_OK triggers a reload, and both request codes reload the full chain from the
     * banner.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK==resultCode){
            switch (requestCode){
                case REQUEST_RESOURCE_DETAIL:
                    loadBanner();
                    break;
                case REQUEST_SUBJECT:
                    loadBanner();
                    break;
            }
        }
    }

    /**
     * Adapts the Banner library's ImageLoader to Glide, so each carousel page loads whatever path
     * it was given, whether an image value from the server or a drawable resource id.
     */
    static class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, View imageView) {
            loadImage(context,path, (ImageView) imageView);
        }

        public void loadImage(Context context,Object path,ImageView imageView){
            Glide.with(context).load(path).into(imageView);
        }
    }

}
