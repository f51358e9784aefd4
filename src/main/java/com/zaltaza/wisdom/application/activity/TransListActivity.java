/*
 * Shows transfer lists in a tabbed ViewPager; only the download list is added, and it drives an
 * edit mode shared with that list through EventBus. The mode field holds one of four strings:
 * edit, cancel, allPick or delete. setMode switches the screen between the normal title bar and an
 * edit bar with a bottom popup. User actions post an EditStateEvent when page 0 is current, or an
 * UploadStateEvent when page 1 is. The list can itself change the mode by posting an
 * EditStateMessage, which receiveState applies. EventBus registration happens in initView and is
 * undone in onDestroy.
 */
package com.zaltaza.wisdom.application.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zaltaza.wisdom.application.event.EditStateEvent;
import com.zaltaza.wisdom.application.event.EditStateMessage;
import com.zaltaza.wisdom.application.event.UploadStateEvent;
import com.zaltaza.wisdom.application.fragment.DownloadListFragment;
import com.zaltaza.wisdom.application.fragment.UploadListFragment;
import com.zaltaza.wisdom.base.BaseCommonActivity;
import com.zaltaza.wisdom.mine.adapter.TabFragmentAdapter;
import com.zaltaza.wisdom.widget.CustomPageTitleView;
import com.zaltaza.wisdom.widget.TransEditPopupWindow;
import com.zaltaza.wisdom.widget.TransMoreWindow;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.wbl.wisdom.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TransListActivity extends BaseCommonActivity implements View.OnClickListener, CustomPageTitleView.OnRightClickListener {

    /**
     * These strings are both the mode values and the states carried in the posted events and in
     * incoming EditStateMessage objects.
     */
    private static final String EDIT = "edit";
    private static final String CANCEL = "cancel";
    private static final String ALL_PICK = "allPick";
    private static final String DELETE = "delete";

    @BindView(R.id.fiv_act_translate)
    FixedIndicatorView indicatorView;
    @BindView(R.id.vp_act_translate)
    ViewPager viewPager;
    @BindView(R.id.ctv_act_translate)
    CustomPageTitleView customPageTitleView;


    /**
     * Shown in place of the title bar while the screen is in edit or delete mode.
     */
    @BindView(R.id.ll_act_trans_edit)
    View editView;
    @BindView(R.id.ll_act_trans_container)
    LinearLayout ll_container;

    @BindView(R.id.tv_window_trans_title)
    TextView tv_count;
    @BindView(R.id.ll_window_trans_allPick)
    LinearLayout ll_allPick;
    @BindView(R.id.ll_window_trans_cancel)
    LinearLayout ll_cancel;

    /**
     * The index in this list must match the pager position, because onRightClick casts
     * fragments.get(currentPage) to the list type of that page.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private TransEditPopupWindow editWindow;
    private TransMoreWindow moreWindow;
    /**
     * Starts as "cancel", the CANCEL value, so the back key goes through the normal path until
     * edit mode is entered.
     */
    private String mode = "cancel";
    /**
     * Chooses the event type: 0 posts EditStateEvent and 1 posts UploadStateEvent; any other page
     * posts nothing.
     */
    private int currentPage = 0;

    @Override
    public void initView(Bundle savedInstanceState) {
        // The check avoids registering this instance a second time, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Both windows are handed this activity, which implements View.OnClickListener. This is
        // how the delete button's id can reach onClick here even though that button is not bound
        // in this class.
        moreWindow = new TransMoreWindow(mContext, this, 1);
        editWindow = new TransEditPopupWindow(mContext, this);
        setupViewPager();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    protected void setupViewPager() {
        // One title and one fragment; the adapter pairs them by index, so the two arrays must stay
        // the same length.
        String[] titles = new String[]{"下载列表"};
        fragments.add(new DownloadListFragment());
        // An underline bar in the selected color with a thickness of 2 marks the current tab.
        ColorBar indicatorScrollBar = new ColorBar(
                getApplicationContext(),
                ContextCompat.getColor(mContext, R.color.index_color_select), 2);
        indicatorView.setScrollBar(indicatorScrollBar);
        indicatorView.setOnTransitionListener(new OnTransitionTextListener().setColor(
                ContextCompat.getColor(mContext, R.color.index_color_select),
                ContextCompat.getColor(mContext, R.color.index_color_unSelect)));
        indicatorView.setCurrentItem(0, true);
        IndicatorViewPager ivp = new IndicatorViewPager(indicatorView, viewPager);
        ivp.setAdapter(new TabFragmentAdapter(getSupportFragmentManager(), mContext, titles, fragments));
        // Keeps up to two pages on each side alive, so a list keeps its state when another page is
        // shown.
        viewPager.setOffscreenPageLimit(2);
    }

    protected void bindListeners() {
        customPageTitleView.setOnLeftClickListener(new CustomPageTitleView.OnLeftClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
        customPageTitleView.setOnRightClickListener(this);
        // Changing page always leaves edit mode and resets the UI before currentPage is updated.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mode = CANCEL;
                setMode(mode);
                currentPage = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        ll_allPick.setOnClickListener(this);
        ll_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Asks the current page's list to delete its picked items; the mode and the UI are
            // left as they are.
            case R.id.tv_window_trans_delete:
                if (0 == currentPage) {
                    EventBus.getDefault().post(new EditStateEvent(DELETE));
                } else if (1 == currentPage) {
                    EventBus.getDefault().post(new UploadStateEvent(DELETE));
                }
                break;
            // Sets the mode to allPick but does not call setMode. setMode has no branch for
            // allPick, so the edit bar stays visible.
            case R.id.ll_window_trans_allPick:
                mode = ALL_PICK;
                if (0 == currentPage) {
                    EventBus.getDefault().post(new EditStateEvent(mode));
                } else if (1 == currentPage) {
                    EventBus.getDefault().post(new UploadStateEvent(mode));
                }
                break;
            // Notifies the page and then returns the UI to normal; setMode posts a further
            // EditStateEvent(CANCEL) of its own.
            case R.id.ll_window_trans_cancel:
                mode = CANCEL;
                if (0 == currentPage) {
                    EventBus.getDefault().post(new EditStateEvent(mode));
                } else if (1 == currentPage) {
                    EventBus.getDefault().post(new UploadStateEvent(mode));
                }
                setMode(mode);
                break;
        }
    }

    /**
     * EDIT and DELETE show the edit bar and popup, and CANCEL restores the title bar. ALL_PICK or
     * any other value falls through with no UI change.
     */
    private void setMode(String mode) {
        switch (mode) {
            case EDIT:
            case DELETE:
                customPageTitleView.setVisibility(View.GONE);
                editView.setVisibility(View.VISIBLE);
                showEditWindow();
                break;
            case CANCEL:
                customPageTitleView.setVisibility(View.VISIBLE);
                editView.setVisibility(View.GONE);
                EventBus.getDefault().post(new EditStateEvent(CANCEL));
                EventBus.getDefault().post(new EditStateEvent(CANCEL));
                hideEditWindow();
                break;
        }
    }

    /**
     * 显示编辑弹出菜单
     */
    private void showEditWindow() {
        // Guarded so that showing the popup twice, for example after edit and then delete, does
        // nothing the second time.
        if (editWindow != null && !editWindow.isShowing()) {
            editWindow.showAtLocation(ll_container, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 弹出菜单失效
     */
    private void hideEditWindow() {
        if (editWindow != null && editWindow.isShowing()) {
            editWindow.dismiss();
        }
    }

    /**
     * Enters edit mode only when the current list has items. Otherwise the mode is unchanged and
     * setMode re-applies it; with an empty download list in cancel mode, the title bar simply
     * stays.
     */
    @Override
    public void onRightClick() {
        switch (currentPage) {
            case 0:
                int count = ((DownloadListFragment) fragments.get(currentPage)).getItemCount();
                if (count > 0) {
                    mode = EDIT;
                    EventBus.getDefault().post(new EditStateEvent(mode));
                }
                break;
            case 1:
                int count1 = ((UploadListFragment) fragments.get(currentPage)).getItemCount();
                if (count1 > 0) {
                    mode = EDIT;
                    EventBus.getDefault().post(new UploadStateEvent(mode));
                }
                break;
        }
        setMode(mode);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While not in cancel mode, back leaves edit mode instead of closing. The super call is
        // skipped, so this press is not treated as a normal back.
        if (keyCode == KeyEvent.KEYCODE_BACK && !CANCEL.equals(mode)) {
            mode = CANCEL;
            if (0 == currentPage) {
                EventBus.getDefault().post(new EditStateEvent(mode));
            } else if (1 == currentPage) {
                EventBus.getDefault().post(new UploadStateEvent(mode));
            }
            setMode(mode);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Lets the list push a state change, such as a return to cancel, back into this screen's mode
     * and UI.
     */
    @Subscribe
    public void receiveState(EditStateMessage message) {
        if (message != null) {
            // This local variable shadows the field, so the field is set explicitly through
            // this.mode.
            String mode = message.getState();
            this.mode = mode;
            setMode(mode);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_trans_list;
    }
}
