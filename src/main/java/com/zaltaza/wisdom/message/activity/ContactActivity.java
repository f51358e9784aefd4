/*
 * Shows the current user's contacts in a list sorted by pinyin, with a letter side bar that jumps
 * to the first contact under a letter, and opens a person's space when a row is tapped. initView
 * reads the stored user id, builds the list and adapter, asks the presenter for contacts and then
 * wires listeners, and the presenter answers through the ContactView callbacks. processContacts
 * tags each contact with its pinyin and an uppercase first letter or "#", sorts the "#" entries
 * last and hands the list to the adapter. Letter jumps share targetPosition, layoutManager and
 * scrollPending between scrollToPosition and the scroll listener, which finishes a jump that needs
 * two steps.
 */
package com.zaltaza.wisdom.message.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.base.BaseActivity;
import com.zaltaza.wisdom.base.loader.PresenterFactory;
import com.zaltaza.wisdom.base.model.GlobalToken;
import com.zaltaza.wisdom.social.activity.PersonSpaceActivity;
import com.zaltaza.wisdom.social.adapter.ContactAdapter;
import com.zaltaza.wisdom.social.presenter.ContactPresenter;
import com.zaltaza.wisdom.social.model.Contact;
import com.zaltaza.wisdom.social.view.ContactView;
import com.zaltaza.wisdom.utils.HanziToPinyin;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.zaltaza.wisdom.widget.SectionBar;
import com.wbl.wisdom.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class ContactActivity extends BaseActivity<ContactPresenter, ContactView>
        implements SwipeRefreshLayout.OnRefreshListener, ContactView, SectionBar.OnTouchingLetterChangedListener {


    @BindView(R.id.customTitle)
    CustomPageTitleView customTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.user_dialog)
    TextView userDialog;
    @BindView(R.id.sectionBar)
    SectionBar sectionBar;

    private ContactAdapter contactAdapter;
    /**
     * Backing list given to the adapter at construction; cleared on refresh and indexed by row
     * position in the click handler.
     */
    private List<Contact.ConnectionListEntity> contacts;
    /**
     * Read from SharedPreferences in initView, empty when nothing is stored, and sent with every
     * contact request.
     */
    private String userId;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_message_contact;
    }

    @NonNull
    @Override
    protected PresenterFactory<ContactPresenter> getPresenterFactory() {
        return new PresenterFactory<ContactPresenter>() {
            @NonNull
            @Override
            public ContactPresenter create() {
                return new ContactPresenter();
            }
        };
    }

    @Override
    public void initView() {
        userId = (String) SPUtils.get(mContext, "userId", "");
        sectionBar.setTextView(userDialog);
        // Pull-to-refresh starts disabled, and initRefreshLayout disables it again after attaching
        // the listener, so onRefresh runs only if something enables it later.
        refreshLayout.setEnabled(false);
        initEmptyView(recyclerView);//添加数据为空时的占位视图

        // Must run before bindListeners, which sets the click listener on contactAdapter, and
        // before loadContacts, whose callbacks use the adapter.
        initRecyclerView();

        initRefreshLayout();

        loadContacts();
        bindListeners();
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.refreshColor));
        refreshLayout.setEnabled(false);
    }

    private void bindListeners() {
        sectionBar.setOnTouchingLetterChangedListener(this);

        // Finishes the second step of a letter jump: once the target is visible, its index among
        // the visible children is its adapter position minus the first visible position, and
        // scrolling by that child's top pins it to the top. Example: target 30 with row 27 first
        // visible gives child 3.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The flag is cleared first, so only the first scroll event after a pending jump
                // adjusts the position.
                if (scrollPending) {
                    scrollPending = false;
                    int n = targetPosition - layoutManager.findFirstVisibleItemPosition();
                    // Skips the adjustment when the target is not among the laid-out children.
                    if (n >= 0 && n < recyclerView.getChildCount()) {
                        int top = recyclerView.getChildAt(n).getTop();
                        recyclerView.scrollBy(0, top);
                    }
                }
            }
        });

        // Opens PersonSpaceActivity for the tapped contact, passing its user id under findUserId.
        contactAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CircleImageView iv_portrait = (CircleImageView) view.findViewById(R.id.iv_portrait);
                contacts.get(position).getRoleId();
                String unMeuserid = contacts.get(position).getUserId();
                Intent intent = new Intent(mContext, PersonSpaceActivity.class);
                intent.putExtra("findUserId", unMeuserid);
                startActivity(intent);
            }
        });

        customTitle.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {

            @Override
            public void onLeftClick() {
                finish();
            }
        });
    }

    private void loadContacts() {
        // A null or empty global token is sent as an empty string.
        mPresenter.getContact(userId, TextUtils.isEmpty(GlobalToken.getToken()) ? "" : GlobalToken.getToken());
    }

    @Override
    public void onRefresh() {
        // Empties the list and redraws before requesting again, so old rows do not stay on screen
        // while loading.
        contacts.clear();
        contactAdapter.notifyDataSetChanged();
        loadContacts();
    }

    private void initRecyclerView() {
        // Kept in a field because the letter-jump code reads the first and last visible positions
        // from it.
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        contacts = new ArrayList<>();
        contactAdapter = new ContactAdapter(contacts);
        recyclerView.setAdapter(contactAdapter);
    }

    @Override
    public void onContactsLoaded(Contact contact) {
        // A null or empty list leaves the adapter as it was; the empty view is set only in
        // showError.
        if (contact != null && contact.getConnectionList() != null
                && contact.getConnectionList().size() > 0) {
            processContacts(contact.getConnectionList());
        }
    }

    /**
     * 对通讯录数据处理并显示
     */
    private void processContacts(List<Contact.ConnectionListEntity> contactList) {
        // No scheduler is applied, so subscribe emits every contact synchronously and all are
        // tagged before the sort below runs.
        Observable<Contact.ConnectionListEntity> from = Observable.from(contactList);

        from.subscribe(new Action1<Contact.ConnectionListEntity>() {

            @Override
            public void call(Contact.ConnectionListEntity contact) {
                if (!TextUtils.isEmpty(contact.getName())) {//名称不为空
                    String pinyin = HanziToPinyin.getPinYin(contact.getName());//获取名称拼音
                    contact.setPinyin(pinyin);
                    String firstLetter = pinyin.substring(0, 1).toUpperCase();//获取拼音首字符

                    // Example: pinyin beginning with "z" gives "Z", while a first character
                    // outside A to Z, such as a digit, gives "#".
                    if (firstLetter.matches("[A-Z]")) {//是否以A-Z开头
                        contact.setFirstLetter(firstLetter);
                    } else {
                        contact.setFirstLetter("#");
                    }
                } else {
                    contact.setFirstLetter("#");
                }
            }
        });

        // Puts every "#" contact after the lettered ones and treats "#" entries as equal, so the
        // stable sort keeps their order; lettered contacts are ordered by their full pinyin
        // string, compared char by char.
        Collections.sort(contactList, new Comparator<Contact.ConnectionListEntity>() {

            @Override
            public int compare(Contact.ConnectionListEntity left, Contact.ConnectionListEntity right) {
                if ("#".equals(left.getFirstLetter())) {
                    return "#".equals(right.getFirstLetter()) ? 0 : 1;
                }
                if ("#".equals(right.getFirstLetter())) {
                    return -1;
                }
                return left.getPinyin().compareTo(right.getPinyin());
            }
        });

        contactAdapter.replaceData(contactList);

    }

    @Override
    public void showProgressDialog() {
        showLoadingDialog();
    }

    @Override
    public void loadSuccess() {
        dismissLoadingDialog();
        resetRefreshState(refreshLayout);
    }

    @Override
    public void loadFail() {

    }

    /**
     * Besides the toast, shows the base class's notDataView as the adapter's empty view.
     */
    @Override
    public void showError(String errorMsg) {
        dismissLoadingDialog();
        resetRefreshState(refreshLayout);
        ToastUtils.show(errorMsg);
        contactAdapter.setEmptyView(notDataView);
    }

    /**
     * Looks up the first adapter position of a contact under the touched letter, using only its
     * first char; -1 means none and leaves the list still.
     */
    @Override
    public void onLetterChanged(String letter) {
        if (contactAdapter != null) {
            targetPosition = contactAdapter.firstPositionOfLetter(letter.charAt(0));
        }
        if (targetPosition != -1) {
            scrollToPosition(targetPosition);
        }
    }

    /**
     * Adapter position of the latest letter jump, read by the scroll listener to finish a two-step
     * jump.
     */
    private int targetPosition = 0;
    private LinearLayoutManager layoutManager;
    /**
     * Set when the target lay below the visible rows; the next onScrolled call pins the target to
     * the top and clears it.
     */
    private boolean scrollPending = false;

    /**
     * Brings pos to the top in one of three ways, depending on where it sits relative to the
     * visible rows. Example with rows 10 to 20 visible: pos 5 jumps directly, pos 15 scrolls by
     * the top of child 5, and pos 40 is first scrolled into view and then pinned by the scroll
     * listener.
     */
    private void scrollToPosition(int pos) {

        int firstPos = layoutManager.findFirstVisibleItemPosition();//第一个可见Item位置

        int lastPos = layoutManager.findLastVisibleItemPosition();//最后一个可见Item位置

        if (pos <= firstPos) {
            recyclerView.scrollToPosition(pos);//直接跳至pos
        } else if (pos <= lastPos) {
            int top = recyclerView.getChildAt(pos - firstPos).getTop();
            recyclerView.scrollBy(0, top);//上滚pos到顶部距离
        } else {
            recyclerView.scrollToPosition(pos);//先滚动使pos可见
            scrollPending = true;//滚动后再将pos置顶
        }
    }
}
