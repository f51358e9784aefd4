/*
 * Shows the signed-in user's contacts sorted by pinyin initial, plus a row of organization "space"
 * entries above them. initView reads the stored user id, builds the list, adapter and listeners,
 * and asks ContactPresenter for data; the presenter answers through onContactsLoaded, then
 * loadSuccess or showError. onContactsLoaded sorts the contacts into the adapter and shows one
 * entry per space type present. Touching a letter on the SectionBar looks up that letter's first
 * row and moves it to the top of the list. For rows below the screen, scrollToPosition and the
 * scroll listener share the pendingScroll and scrollTarget fields. Pull-to-refresh is switched on
 * only while the app bar is fully expanded.
 */
package com.zaltaza.wisdom.social.fragment;

import android.content.Intent;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.base.BaseFragment;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.base.model.GlobalToken;
import com.zaltaza.wisdom.social.activity.PersonSpaceActivity;
import com.zaltaza.wisdom.social.activity.SearchContactActivity;
import com.zaltaza.wisdom.social.activity.SpaceListActivity;
import com.zaltaza.wisdom.social.adapter.ContactAdapter;
import com.zaltaza.wisdom.social.presenter.ContactPresenter;
import com.zaltaza.wisdom.social.model.Contact;
import com.zaltaza.wisdom.social.view.ContactView;
import com.zaltaza.wisdom.utils.HanziToPinyin;
import com.zaltaza.wisdom.utils.PixelUtil;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.widget.SectionBar;
import com.wbl.wisdom.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * Serves as the presenter's ContactView and also listens for swipe refreshes and SectionBar letter
 * changes; the presenter comes from getPresenterFactory.
 */
public class ContactFragment extends BaseFragment<ContactPresenter, ContactView> implements SwipeRefreshLayout.OnRefreshListener, ContactView, SectionBar.OnTouchingLetterChangedListener {
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.appBar)
    AppBarLayout appBarLayout;
    @BindView(R.id.ll_space)
    LinearLayout llSpace;
    @BindView(R.id.ll_schoolZone)
    LinearLayout llSchoolZone;
    @BindView(R.id.ll_gradeZone)
    LinearLayout llGradeZone;
    @BindView(R.id.ll_teachZone)
    LinearLayout llTeachZone;
    @BindView(R.id.ll_classZone)
    LinearLayout llClassZone;
    @BindView(R.id.ll_groupZone)
    LinearLayout llGroupZone;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.sectionBar)
    SectionBar sectionBar;
    @BindView(R.id.user_dialog)
    TextView userDialog;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.line4)
    View line4;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    private String userId;
    /**
     * Space ids collected by showSpaceZones; each load appends to this list.
     */
    private List<String> spaceIds = new ArrayList();
    private List<Contact.SpaceListEntity> spaceList;//空间列表
    /**
     * Organization type codes compared with SpaceListEntity.getOrganizationType(); onViewClicked
     * sends the same strings to SpaceListActivity as the "spaceType" extra.
     */
    private String teachZoneType = "1";  //教研组
    private String gradeZoneType = "2";  //年级组
    private String classZoneType = "3";  //班级组
    private String groupZoneType = "4";  //群组
    private String schoolZoneType = "5";  //学校空间
    /**
     * Created in initAdapter as the adapter's backing list; the search click and the item click
     * both read it.
     */
    private List<Contact.ConnectionListEntity> connectionList;//联系人名单
    private ContactAdapter adapter;
    /**
     * Set by scrollToPosition when the target row starts below the visible range; the scroll
     * listener reads it once and clears it.
     */
    private boolean pendingScroll = false;
    private LinearLayoutManager layoutManager;
    private int scrollTarget = 0;
    /**
     * Holds the latest sorted server list; each load replaces it by reference.
     */
    private List<Contact.ConnectionListEntity> sortedConnections = new ArrayList<>();

    @NonNull
    @Override
    protected PresenterFactory<ContactPresenter> getPresenterFactory() {
        // Each call to create builds a new ContactPresenter.
        return new PresenterFactory<ContactPresenter>() {
            @NonNull
            @Override
            public ContactPresenter create() {
                return new ContactPresenter();
            }
        };
    }

    @Override
    public void loadFail() {

    }


    @Override
    protected void managerArguments() {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_contact;
    }

    @Override
    protected void initView() {
        // Falls back to "" when no user id is stored; loadContact passes it on unchanged.
        userId = (String) SPUtils.get(mContext, "userId", "");

        sectionBar.setTextView(userDialog);

        //先禁用下拉刷新
        refreshLayout.setEnabled(false);
        //初始化空视图
        initEmptyView(recyclerView);
        // initAdapter must run before loadContact and initListeners, because the load callback
        // calls adapter.replaceData and the listeners use adapter and layoutManager.
        initAdapter();
        initRefreshLayout();
        loadContact();
        //初始化监听器
        initListeners();
    }

    /**
     * 初始化刷新布局
     */
    private void initRefreshLayout() {
        // Refresh stays off here; only the AppBarLayout offset listener turns it on.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.refreshColor));
        refreshLayout.setEnabled(false);
    }

    /**
     * 初始化监听器
     */
    private void initListeners() {
        sectionBar.setOnTouchingLetterChangedListener(this);

        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, SearchContactActivity.class);
                // The cast relies on connectionList being the ArrayList created in initAdapter;
                // the list is sent as the "contactList" extra.
                intent.putParcelableArrayListExtra("contactList", (ArrayList<? extends Parcelable>) connectionList);
                startActivity(intent);
            }
        });
        // Second half of scrollToPosition. After recyclerView.scrollToPosition(n) brings the row
        // into view below the top, the first scroll callback finds the row's child index and
        // scrolls by its top so the row sits at the top. For example, with scrollTarget 40 and
        // first visible 33, child 7 is used; if its top is 560 px, the list scrolls by 560. The
        // flag is cleared first because scrollBy triggers onScrolled again.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (pendingScroll) {
                    pendingScroll = false;
                    int n = scrollTarget - layoutManager.findFirstVisibleItemPosition();
                    // Skips the adjustment when the row is not among the laid-out children.
                    if (n >= 0 && n < recyclerView.getChildCount()) {
                        int top = recyclerView.getChildAt(n).getTop();
                        recyclerView.scrollBy(0, top);
                    }
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CircleImageView ivPortrait = (CircleImageView) view.findViewById(R.id.iv_portrait);
                connectionList.get(position).getRoleId();
                // The position indexes connectionList; the row's user id goes to
                // PersonSpaceActivity as "findUserId".
                String itemUserId = connectionList.get(position).getUserId();
                Intent intent = new Intent(mContext, PersonSpaceActivity.class);
                intent.putExtra("findUserId", itemUserId);
                startActivity(intent);
            }
        });

        // The offset i is 0 when the app bar is fully expanded and negative once it has scrolled
        // up, so refresh is allowed only at 0.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                //控制appBarLayout在上滑至顶部的时候才允许下拉刷新
                if (i >= 0) {
                    refreshLayout.setEnabled(true);
                } else {
                    refreshLayout.setEnabled(false);
                }
            }
        });

    }

    /**
     * 加载联系人名单
     */
    private void loadContact() {
        // A null or empty global token is sent as "".
        mPresenter.getContact(userId, TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken());

    }

    @Override
    public void loadSuccess() {
        // Ends both the loading dialog and the refresh spinner, whichever one started the load.
        dismissLoadingDialog();
        resetRefreshState(refreshLayout);
    }


    /**
     * Empties the list and redraws it so no old rows show, then requests the same data again.
     */
    @Override
    public void onRefresh() {
        //清空列表
        connectionList.clear();
        adapter.notifyDataSetChanged();
        //重新加载
        loadContact();
    }

    /**
     * 初始化recyclerView
     */
    private void initAdapter() {
        // One LinearLayoutManager instance is kept, because both scrolling paths ask it for the
        // first and last visible positions.
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        connectionList = new ArrayList<>();
        adapter = new ContactAdapter(connectionList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onContactsLoaded(Contact contact) {
        // A null contact changes nothing. A null or empty contact list leaves the current rows in
        // place, and the space list is handled on its own.
        if (contact != null) {
            //储存数据并显示数据
            if (contact.getConnectionList() != null && contact.getConnectionList().size() > 0) {
                sortConnections(contact.getConnectionList());
            }
            List<Contact.SpaceListEntity> spaceList = contact.getSpaceList();
            if (spaceList != null) {
                // Kept as a field; showSpaceZones removes entries from this same list.
                this.spaceList = spaceList;
                showSpaceZones();
            }
        }
    }

    /**
     * 对连接人进行拼音排序
     */
    private void sortConnections(List<Contact.ConnectionListEntity> connections) {
        //1获取到拼音
        Observable
                .from(connections)
                .subscribe(new Action1<Contact.ConnectionListEntity>() {
                    @Override
                    public void call(Contact.ConnectionListEntity connectionListEntity) {
                        // With no scheduler given, Observable.from emits on the calling thread, so
                        // every entity gets its letter before the sort below runs.
                        initPinyin(connectionListEntity);
                    }

                    // Stores the name's pinyin and takes its first character in upper case. An
                    // initial such as "z" becomes "Z". A digit or symbol initial, or an empty
                    // name, becomes "#". For an empty name no pinyin is set.
                    private void initPinyin(Contact.ConnectionListEntity connectionListEntity) {
                        //设置首字母
                        if (!TextUtils.isEmpty(connectionListEntity.getName())) {
                            String pinYin = HanziToPinyin.getPinYin(connectionListEntity.getName());
                            connectionListEntity.setPinyin(pinYin);
                            String firstLetter = pinYin.substring(0, 1).toUpperCase();
                            if (firstLetter.matches("[A-Z]")) {//A-Z开头
                                connectionListEntity.setFirstLetter(firstLetter);
                            } else {//其他开头
                                connectionListEntity.setFirstLetter("#");
                            }
                        } else {
                            connectionListEntity.setFirstLetter("#");
                        }
                    }
                });

        //对名单进行排序
        Collections.sort(connections, new Comparator<Contact.ConnectionListEntity>() {
            // Entries filed under "#" sort after all lettered ones and compare equal to each
            // other; Collections.sort is stable, so they keep their server order. Lettered entries
            // compare by the full pinyin string, case-sensitively.
            @Override
            public int compare(Contact.ConnectionListEntity o1, Contact.ConnectionListEntity o2) {
                //不是以字母开头的排在后面
                if ("#".equals(o1.getFirstLetter())) {
                    return "#".equals(o2.getFirstLetter()) ? 0 : 1;
                }
                if ("#".equals(o2.getFirstLetter())) {
                    return -1;
                }
                return o1.getPinyin().compareTo(o2.getPinyin());
            }
        });
        //赋值
        sortedConnections = connections;
        // The list was sorted in place, so the adapter receives the same list object the Contact
        // holds.
        adapter.replaceData(sortedConnections);
    }


    /**
     * 设置空间
     */
    private void showSpaceZones() {
        // An empty list hides the whole space row.
        if (spaceList.size() > 0) {
            //是群组空间就移除
            for (int i = 0; i < spaceList.size(); i++) {
                Contact.SpaceListEntity space = spaceList.get(i);
                // Group spaces (type "4") are dropped, so llGroupZone is never made visible here.
                // The i-- re-checks the index that the removal shifted the next entry into; for
                // types [4,4,3], both 4s go and [3] remains.
                if (space.getOrganizationType().equals(groupZoneType)) {
                    spaceList.remove(space);
                    i--;
                }
            }

            if (spaceList.size() > 0) {
                // All zone rows are hidden first, then addSpaceZone reveals only the types that
                // appear in the list.
                llSpace.setVisibility(View.VISIBLE);
                llClassZone.setVisibility(View.GONE);
                llGradeZone.setVisibility(View.GONE);
                llTeachZone.setVisibility(View.GONE);
                llSchoolZone.setVisibility(View.GONE);
                Observable.from(spaceList)
                        .subscribe(new Action1<Contact.SpaceListEntity>() {
                            @Override
                            public void call(Contact.SpaceListEntity spaceListEntity) {
                                addSpaceZone(spaceListEntity);
                            }

                            private void addSpaceZone(Contact.SpaceListEntity spaceListEntity) {
                                // A type that matches none of the four codes still adds its id but
                                // shows no row.
                                spaceIds.add(spaceListEntity.getSpaceId());
                                String organizationType = spaceListEntity.getOrganizationType();
                                if (organizationType.equals(classZoneType)) {
                                    llClassZone.setVisibility(View.VISIBLE);
                                }
                                if (organizationType.equals(gradeZoneType)) {
                                    llGradeZone.setVisibility(View.VISIBLE);
                                }
                                if (organizationType.equals(teachZoneType)) {
                                    llTeachZone.setVisibility(View.VISIBLE);
                                }
                                if (organizationType.equals(schoolZoneType)) {
                                    llSchoolZone.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                //当只有一个空间的时候，进行布局的修改
                if (spaceList.size() == 1) {
                    // With exactly one space, the dividers are hidden and the first child of
                    // llSpace is left-aligned with a 10 dp margin.
                    line1.setVisibility(View.GONE);//隐藏分割线1
                    line2.setVisibility(View.GONE);//隐藏分割线2
                    line3.setVisibility(View.GONE);//隐藏分割线3
                    line4.setVisibility(View.GONE);//隐藏分割线4
                    llSpace.setGravity(Gravity.LEFT);//左对齐
                    LinearLayout childAt = (LinearLayout) llSpace.getChildAt(0);//空间元素
                    // -2 is WRAP_CONTENT for both width and height.
                    LinearLayout.LayoutParams lpX = new LinearLayout.LayoutParams(-2, -2);
                    lpX.leftMargin = PixelUtil.dp2px(10.0F);
                    lpX.gravity = Gravity.LEFT | Gravity.CENTER;
                    childAt.setLayoutParams(lpX);
                } else {//多个空间的时候
                    llSpace.setGravity(Gravity.CENTER);//居中
                }
            } else {
                // Reached when every space was a group space and was removed.
                llSpace.setVisibility(View.GONE);
            }
        } else {
            llSpace.setVisibility(View.GONE);
        }
    }


    @Override
    public void showProgressDialog() {
        showLoadingDialog();
    }


    @Override
    public void showError(String errorMsg) {
        // Clears the dialog and the spinner like loadSuccess, then shows the message and the
        // notDataView empty view.
        dismissLoadingDialog();
        resetRefreshState(refreshLayout);
        ToastUtils.show(errorMsg);
        adapter.setEmptyView(notDataView);
    }

    @OnClick({R.id.ll_classZone, R.id.ll_gradeZone, R.id.ll_groupZone, R.id.ll_teachZone, R.id.ll_schoolZone})
    public void onViewClicked(View view) {
        //点击空间时进行的跳转
        Intent intent = new Intent(mContext, SpaceListActivity.class);

        // Each of the five ids bound by @OnClick matches one case, so one type code is sent; any
        // other id would send "".
        String spaceType = "";
        switch (view.getId()) {
            case R.id.ll_classZone:
                spaceType = classZoneType;
                break;
            case R.id.ll_gradeZone:
                spaceType = gradeZoneType;
                break;
            case R.id.ll_groupZone:
                spaceType = groupZoneType;
                break;
            case R.id.ll_teachZone:
                spaceType = teachZoneType;
                break;
            case R.id.ll_schoolZone:
                spaceType = schoolZoneType;
                break;
        }
        intent.putExtra("spaceType", spaceType);
        startActivity(intent);
    }


    /**
     * 根据类型拿到空间id
     */
    private String getSpaceIdOfType(String type) {
        // Returns the id of the first space whose type matches, or "" if there is none or
        // spaceList is empty.
        String spaceId = "";
        for (int i = 0; i < spaceList.size(); i++) {
            if (spaceList.get(i).getOrganizationType().equals(type)) {
                spaceId = spaceList.get(i).getSpaceId();
                break;
            }
        }
        return spaceId;
    }

    @Override
    public void onLetterChanged(String letter) {
        if (adapter != null) {
            // Only the letter's first character is looked up; -1 means no contact is filed under
            // it. If adapter is null, scrollTarget keeps its previous value.
            scrollTarget = adapter.firstPositionOfLetter(letter.charAt(0));
        }
        if (scrollTarget != -1) {
            scrollToPosition(scrollTarget);
        }
    }

    /**
     * recyclerView移动到当前位置，
     *
     * @param n 目标项的位置
     */
    private void scrollToPosition(int n) {
        //获取屏幕上第一个可见的位置
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        //获取屏幕上最后一个可见项的位置
        int lastItem = layoutManager.findLastVisibleItemPosition();

        // Three cases; assume rows 10–20 are visible. For n=5, scrollToPosition brings row 5 to
        // the top. For n=15, row 15 is child 15-10=5, and scrolling by its top lifts it to the
        // top. For n=30, scrollToPosition brings the row on screen but not to the top, so
        // pendingScroll lets onScrolled finish the move.
        if (n <= firstItem) {
            //n在当前屏幕可见项之前 直接滚到该位置
            recyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            // n在当前屏幕中，则计算当前位置到最顶部的距离，在滚动这个距离就能到达顶部了
            int top = recyclerView.getChildAt(n - firstItem).getTop();
            recyclerView.scrollBy(0, top);
        } else {
            //当前个项之后 ，也是先设置到n直接显示在屏幕中 ，在move到最顶部
            recyclerView.scrollToPosition(n);
            // 标志要滚到最顶部
            pendingScroll = true;
        }
    }
}
