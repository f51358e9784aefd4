/*
 * Lists the spaces of one type as a four-column grid, or, for type "5", schools grouped under
 * header rows; the data is loaded through SpaceListPresenter. initView reads the spaceType extra,
 * builds the matching adapter in setupForType, and then asks the presenter for data. Results
 * arrive in showSpaces or showSchools. Only one of the two adapters is created for a given type,
 * so the presenter must call back only the matching method. Tapping an item opens
 * SchoolPortalActivity or SpaceDetailActivity, and the search bar hands the loaded list to a
 * search screen.
 */
package com.zaltaza.wisdom.social.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaltaza.wisdom.base.BaseActivity;
import com.zaltaza.wisdom.base.BasePresenter;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.base.model.GlobalToken;
import com.zaltaza.wisdom.social.adapter.SchoolListAdapter;
import com.zaltaza.wisdom.social.adapter.SpaceListAdapter;
import com.zaltaza.wisdom.social.presenter.SpaceListPresenter;
import com.zaltaza.wisdom.social.model.SchoolListEntity;
import com.zaltaza.wisdom.social.model.SchoolListSection;
import com.zaltaza.wisdom.social.model.SpaceListEntity;
import com.zaltaza.wisdom.social.view.SpaceListView;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

public class SpaceListActivity extends BaseActivity<SpaceListPresenter, SpaceListView>
        implements SpaceListView {

    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_section)
    LinearLayout llSection;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_space_type)
    TextView tvSpaceType;

    /**
     * Type code from the intent; every branch here compares it against the five codes below.
     */
    private String spaceType;
    /**
     * Type codes "1" to "5". The same strings are forwarded to SpaceDetailActivity, whose tab set
     * depends on them.
     */
    private String teachSpaceType = "1";
    private String gradeSpaceType = "2";
    private String classSpaceType = "3";
    private String groupSpaceType = "4";
    private String schoolSpaceType = "5";
    private String userId;
    //学校空间 数据
    private List<SchoolListSection> schoolList;
    private SchoolListAdapter schoolAdapter;
    //空间空间 数据
    private List<SpaceListEntity.BaseSpaceListEntity> spaceList;
    private SpaceListAdapter spaceAdapter;
    // 网格列数
    private int spanCount = 4;

    @NonNull
    @Override
    protected PresenterFactory<SpaceListPresenter> getPresenterFactory() {
        // The base class builds the presenter through this factory; create delegates to
        // createPresenter, which returns a new presenter on each call.
        return new PresenterFactory() {
            @NonNull
            @Override
            public BasePresenter create() {
                return createPresenter();
            }

            @NonNull
            public SpaceListPresenter createPresenter() {
                return new SpaceListPresenter();
            }
        };
    }

    @Override
    public void initView() {
        // Falls back to "" when no user id is stored.
        userId = (String) SPUtils.get(mContext, "userId", "");
        // 接收传递参数
        Intent intent = getIntent();
        if (intent != null) {
            spaceType = intent.getStringExtra("spaceType");
        }
        // 初始化控件
        setupForType(spaceType);
        initEmptyView(recyclerView);
        //  请求列表数据
        loadSpaceList(spaceType);
        // Title 点击监听
        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
        // 点击搜索
        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For schools, the non-header rows are collected without duplicates and passed to
                // SearchSchoolActivity. If nothing is loaded yet, the tap does nothing.
                if (schoolSpaceType.equals(spaceType)) {
                    // 学校
                    List<SchoolListEntity.BaseSchoolListBean> searchList = new ArrayList<>();
                    if (schoolList != null && schoolList.size() > 0) {
                        for (int i = 0; i < schoolList.size(); i++) {
                            SchoolListSection schoolListSection = schoolList.get(i);
                            if (!schoolListSection.isHeader) {
                                // 判断是否存在
                                if (!containsSchool(searchList, schoolListSection)) {
                                    searchList.add(schoolListSection.t);
                                }
                            }
                        }
                        Intent searchIntent = new Intent(mContext, SearchSchoolActivity.class);
                        // The cast holds because searchList was created as an ArrayList; school
                        // beans travel as Parcelables.
                        searchIntent.putParcelableArrayListExtra("searchList", ((ArrayList<? extends Parcelable>) searchList));
                        startActivity(searchIntent);
                    }
                } else {
                    // 空间列表
                    if (spaceList != null && spaceList.size() > 0) {
                        Intent searchIntent = new Intent(mContext, SearchSpaceActivity.class);
                        searchIntent.putParcelableArrayListExtra("searchList", ((ArrayList<? extends Parcelable>) spaceList));
                        searchIntent.putExtra("spaceType", spaceType);
                        startActivity(searchIntent);
                    }

                }
            }
        });
    }

    /**
     * Linear scan. A row counts as already present when name, orgId and portalId all equal an
     * earlier entry. For example, the same school listed under two headers is kept once.
     */
    private boolean containsSchool(List<SchoolListEntity.BaseSchoolListBean> list, SchoolListSection schoolListSection) {
        SchoolListEntity.BaseSchoolListBean t = schoolListSection.t;
        boolean contains = false;
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                SchoolListEntity.BaseSchoolListBean item = list.get(i);
                //过滤比较
                if (item.getName().equals(t.getName())
                        && item.getOrgId().equals(t.getOrgId())
                        && item.getPortalId().equals(t.getPortalId())) {
                    contains = true;
                    break;
                }
            }
        }
        return contains;
    }

    // 根据不同空间类型初始化数据
    private void setupForType(String spaceType) {
        // The school type hides the section header. Clicks on header rows are ignored, and a
        // school row opens its portal with portalId sent as spaceId.
        if (spaceType.equals(schoolSpaceType)) {
            customTitle.setTitle("学校空间");
            // 隐藏头布局
            llSection.setVisibility(View.GONE);
            // 设置数据列表
            setupSchoolList();
            //监听
            schoolAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    SchoolListSection schoolListSection = schoolList.get(position);
                    if (!schoolListSection.isHeader) {
                        Intent intent = new Intent(mContext, SchoolPortalActivity.class);
                        intent.putExtra("spaceId", schoolListSection.t.getPortalId());
                        startActivity(intent);
                    }
                }
            });
        } else {
            // An unrecognised type sets no titles but still builds the space grid.
            if (teachSpaceType.equals(spaceType)) {
                tvSpaceType.setText("教研组空间");
                customTitle.setTitle("教研组空间");
            } else if (gradeSpaceType.equals(spaceType)) {
                tvSpaceType.setText("年级空间");
                customTitle.setTitle("年级空间");
            } else if (classSpaceType.equals(spaceType)) {
                tvSpaceType.setText("班级空间");
                customTitle.setTitle("班级空间");
            } else if (groupSpaceType.equals(spaceType)) {
                tvSpaceType.setText("小组空间");
                customTitle.setTitle("小组空间");
            }
            // 数据列表
            setupSpaceList();
            // 监听器
            spaceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // 点击事件不是学校,是空间
                    if (!schoolSpaceType.equals(SpaceListActivity.this.spaceType)) {
                        Intent intent = new Intent(mContext, SpaceDetailActivity.class);
                        intent.putExtra("spaceType", SpaceListActivity.this.spaceType);
                        // The entity is sent as a Parcelable; SpaceDetailActivity reads it back
                        // with getParcelableExtra under the same key.
                        intent.putExtra("spaceEntity", (Parcelable) spaceList.get(position));
                        startActivity(intent);
                    }
                }
            });
        }
    }

    // 初始化 学校列表
    private void setupSchoolList() {
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, spanCount));
        schoolList = new ArrayList<>();
        schoolAdapter = new SchoolListAdapter(schoolList);
        recyclerView.setAdapter(schoolAdapter);
    }

    // 初始化个空间列表
    private void setupSpaceList() {
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, spanCount));
        spaceList = new ArrayList<>();
        spaceAdapter = new SpaceListAdapter(spaceList);
        recyclerView.setAdapter(spaceAdapter);
    }

    //请求加载空间
    private void loadSpaceList(String spaceType) {
        // Each type calls its own presenter method with its code. A null or empty token is sent as
        // "". An unknown type requests nothing, so the grid stays empty.
        if (teachSpaceType.equals(spaceType)) {
            mPresenter.getTeachSpaceList(userId, TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken(), teachSpaceType);
        } else if (gradeSpaceType.equals(spaceType)) {
            mPresenter.getGradeSpaceList(userId, TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken(), gradeSpaceType);
        } else if (classSpaceType.equals(spaceType)) {
            mPresenter.getClassSpaceList(userId, TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken(), classSpaceType);
        } else if (groupSpaceType.equals(spaceType)) {
            mPresenter.getGroupSpaceList(userId, TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken(), groupSpaceType);
        } else if (schoolSpaceType.equals(spaceType)) {
            mPresenter.getSchoolSpaceList(userId, TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken(), schoolSpaceType);
        }
    }

    @Override
    public void showSpaces(List<SpaceListEntity.BaseSpaceListEntity> result) {
        // A non-empty result replaces the adapter's data; null or empty shows the shared empty
        // view instead.
        if (result != null && result.size() > 0) {
            spaceAdapter.replaceData(result);
        } else {
            spaceAdapter.setEmptyView(notDataView);
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showSchools(List<SchoolListSection> result) {
        if (result != null && result.size() > 0) {
            schoolAdapter.replaceData(result);
        } else {
            schoolAdapter.setEmptyView(notDataView);
        }
    }

    @Override
    public void showProgressDialog() {
        // The presenter shows this at request start; loadSuccess and loadFail both dismiss it, so
        // the dialog closes either way.
        showLoadingDialog();
    }

    @Override
    public void loadSuccess() {
        dismissLoadingDialog();
    }

    @Override
    public void loadFail() {
        dismissLoadingDialog();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_space_list;
    }
}
