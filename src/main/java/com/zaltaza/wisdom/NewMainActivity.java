/*
 * Runs the app's main screen: three tab bars swap fragments inside one frame layout, and every tab
 * change goes through switchFragment. switchFragment hides everything, selects the chosen bar and
 * sets the status bar style. It then either adds the tab's fragment under its tag on first use or
 * shows the one already there, and records the tag in currentIndex. The tag is saved with the
 * instance state so that restoreState can find the fragments by tag and show the same tab again.
 * At setup the screen may ask the server for the account status; a data value of "0" wipes local
 * data and opens the login screen in a fresh task. Notification events received through EventBus,
 * registered in onCreate and unregistered in onDestroy, switch to the message tab.
 */
package com.zaltaza.wisdom;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltaza.wisdom.app.BaseApplication;
import com.zaltaza.wisdom.base.BaseCommonActivity;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.homework.model.NotificationEvent;
import com.zaltaza.wisdom.login.activity.LoginActivity;
import com.zaltaza.wisdom.message.fragment.HomeWorkNoticeFragment;
import com.zaltaza.wisdom.mine.fragment.MineFragment;
import com.zaltaza.wisdom.network.NetworkClient;
import com.zaltaza.wisdom.network.api.AccountApiService;
import com.zaltaza.wisdom.resource.fragment.NewHomeFragment;
import com.zaltaza.wisdom.utils.ActivityCollector;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.zaltaza.wisdom.utils.DataCleanManager;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.zaltaza.wisdom.utils.updateapp.AppUpdateUtil;
import com.zaltaza.wisdom.widget.TabBar_Main;
import com.wbl.wisdom.R;

import statusbar.helper.StatusBarHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

public class NewMainActivity extends BaseCommonActivity {

    /**
     * Fragment的标记Tag
     */
    public static final String HOME_FRAGMENT_TAG = "HOME_FRAGMENT";
    /**
     * The tags are the values switchFragment accepts, the keys used when adding each fragment, and
     * the keys restoreState uses to find it again.
     */
    public static final String MESSAGE_FRAGMENT_TAG = "MESSAGE_FRAGMENT";
    public static final String ME_FRAGMENT_TAG = "ME_FRAGMENT";







    /**
     * Assigned by NewMainActivity_ViewBinding; clicks on the three tab bars are routed to
     * onViewClicked.
     */
    @BindView(R.id.fl_act_main)
    FrameLayout flActMain;
    @BindView(R.id.home_main)
    TabBar_Main homeMain;
    @BindView(R.id.message_main)
    TabBar_Main messageMain;
    @BindView(R.id.me_main)
    TabBar_Main meMain;

    /**
     * Each fragment field stays null until its tab is first opened or the fragment is found again
     * in restoreState; once non-null, switchFragment only shows it and never adds it again.
     */
    private NewHomeFragment homeFragment;
    public HomeWorkNoticeFragment messageFragment;
    public MineFragment mineFragment;
    private FragmentManager fragmentManager;
    private String defaultTab=HOME_FRAGMENT_TAG;
    /**
     * Tag of the visible tab, saved under "mCurrentIndex" and compared in onViewClicked so that
     * tapping the active tab does nothing.
     */
    private String currentIndex;
    boolean isSwitchingFragment = false;
    private AppUpdateUtil appUpdateUtil;
    /**
     * Held so that onDestroy can unsubscribe from the account-status request.
     */
    private Subscription subscription;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Must be set before restoreState, which looks the fragments up through it.
        fragmentManager = getSupportFragmentManager();
        // A non-null bundle means the system recreated the activity and the fragment manager has
        // already restored the added fragments, so they are looked up instead of created again.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else { // 首次创建，显示默认Tab
            switchFragment(defaultTab); // 更新Fragment代码
            currentIndex = defaultTab;
        }

        // Uses the application context; checkAppUpdate only builds its own instance when this one
        // is missing.
        appUpdateUtil=new AppUpdateUtil(BaseApplication.getContext());

        // The stored value is read as a comma-separated list and only its first entry counts. For
        // example, "1,3" splits to ["1","3"] and runs the check, while "3,1" does not.
        String roleName =(String) SPUtils.get(mContext,"ROLE_ID","");
        if (!TextUtils.isEmpty(roleName)&&roleName.length()>0){
            List<String> roleId = CommonUtil.splitString(roleName, ",");
            String s = roleId.get(0);
            if ("1".equals(s)){
                checkAccountStatus();//检查账号状态

            }
        }


    }

    /**
     * 后台销毁前台创建
     *
     * @param savedInstanceState
     */
    private void restoreState(Bundle savedInstanceState) {
        // Restores the tag that onSaveInstanceState wrote.
        currentIndex = savedInstanceState.getString("mCurrentIndex");
        isSwitchingFragment = true;
        // Finding the restored fragments by tag lets switchFragment show them rather than add
        // second copies; a tab never opened before stays null and is created on demand.
        homeFragment = (NewHomeFragment) fragmentManager.findFragmentByTag(HOME_FRAGMENT_TAG);
        messageFragment = (HomeWorkNoticeFragment) fragmentManager.findFragmentByTag(MESSAGE_FRAGMENT_TAG);
        mineFragment = (MineFragment) fragmentManager.findFragmentByTag(ME_FRAGMENT_TAG);
        switchFragment(currentIndex);

    }

    /**
     * Makes the tab named by the label the only visible one, creating its fragment if needed, then
     * stores the label as the current tab.
     */
    private void switchFragment(String switchTabLabel) { // 切换Fragment
        int selectTab;
        // Hiding all fragments and deselecting all bars first means that at most one fragment is
        // visible and one bar is selected afterwards.
        hideAllFragments();
        // A label matching none of the three tags keeps -1 and reaches the default branch, which
        // leaves everything hidden.
        selectTab = -1;
        switch (switchTabLabel) {
            case HOME_FRAGMENT_TAG:
                selectTab = 0;
                break;
            case MESSAGE_FRAGMENT_TAG:
                selectTab = 1;
                break;
            case ME_FRAGMENT_TAG:
                selectTab = 2;
                break;
        }

        switch (selectTab) {
            case 0:
                // The home and message tabs get a white status bar, while the mine tab switches to
                // a translucent one.
                StatusBarHelper.setColor(this, ContextCompat
                        .getColor(this, R.color.colorWhite), getResources()
                        .getInteger(R.integer.statusBar_alpha));
                homeMain.setSelected(true);

                // The fragment is created and added only on the first visit; later visits just
                // show it, so its state survives tab switches.
                if (homeFragment == null) {
                    homeFragment = new NewHomeFragment();
                    addFragment(R.id.fl_act_main, homeFragment, HOME_FRAGMENT_TAG);
                } else {
                    isSwitchingFragment = true;
                    // commitAllowingStateLoss lets the show go through even after the state is
                    // saved, for example when an event arrives in the background, at the cost of
                    // this change not being kept in that saved state.
                    getFragmentTransaction().show(homeFragment).commitAllowingStateLoss();
                    isSwitchingFragment = false;
                }
                break;

            case 1:
                StatusBarHelper.setColor(this, ContextCompat
                        .getColor(this, R.color.colorWhite), getResources()
                        .getInteger(R.integer.statusBar_alpha));
                messageMain.setSelected(true);
                if (messageFragment == null) {
                    messageFragment = new HomeWorkNoticeFragment();
                    addFragment(R.id.fl_act_main, messageFragment, MESSAGE_FRAGMENT_TAG);
                } else {
                    isSwitchingFragment = true;
                    getFragmentTransaction().show(messageFragment).commitAllowingStateLoss();
                    isSwitchingFragment = false;
                }
                break;

            case 2:
                StatusBarHelper.setTranslucent(this, true);

                meMain.setSelected(true);
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    addFragment(R.id.fl_act_main, mineFragment, ME_FRAGMENT_TAG);
                } else {
                    isSwitchingFragment = true;
                    getFragmentTransaction().show(mineFragment).commitAllowingStateLoss();
                    isSwitchingFragment = false;
                }
                break;

            default:
                break;
        }
        // Recorded even for an unknown label, so the next click on any tab will switch.
        currentIndex = switchTabLabel;

    }

    private void hideAllFragments() {

        if (homeFragment != null) {
            hideFragment(homeFragment);
        }
        if (messageFragment != null) {
            hideFragment(messageFragment);
        }
        if (mineFragment != null) {
            hideFragment(mineFragment);
        }
        homeMain.setSelected(false);
        messageMain.setSelected(false);
        meMain.setSelected(false);
    }



    @Override
    protected void onSaveInstanceState(Bundle outState) { // 保存当前Tab
        super.onSaveInstanceState(outState);
        // The key must match the one read in restoreState.
        outState.putString("mCurrentIndex", currentIndex);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onNotificationClicked receive events and is paired with the unregister
        // call in onDestroy.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the pending update check and the account request so their results are not
        // delivered to a destroyed activity.
        if (appUpdateUtil!=null)appUpdateUtil.cancelCheck();
        if (subscription!=null&&!subscription.isUnsubscribed())subscription.unsubscribe();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_main_new;
    }


    /**
     * With the default EventBus delivery, this runs on the posting thread; because switchFragment
     * touches views, the event has to be posted from the main thread.
     */
    @Subscribe
    public void onNotificationClicked(NotificationEvent receivedNoticeEvent) {
        if (receivedNoticeEvent != null) {
            switchFragment(MESSAGE_FRAGMENT_TAG);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the key, so the default back handling does not also finish
            // the activity.
            this.moveTaskToBack(true);//此方法只将该activity所在的任务放入后台。只此点不同于finish
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
    * 描述：更新app
    */
    public void checkAppUpdate() {
        if (appUpdateUtil == null) appUpdateUtil = new AppUpdateUtil(mContext);
        appUpdateUtil.check();
    }


    /**
     * Each tab bar switches only when it is not already the current tab; currentIndex is set in
     * initView on both paths before any click can arrive.
     */
    @OnClick({R.id.home_main, R.id.message_main, R.id.me_main})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_main:
                if (!currentIndex.equals(HOME_FRAGMENT_TAG))
                switchFragment(HOME_FRAGMENT_TAG);
                break;
            case R.id.message_main:
                if (!currentIndex.equals(MESSAGE_FRAGMENT_TAG))
                    switchFragment(MESSAGE_FRAGMENT_TAG);
                break;

            case R.id.me_main:
                if (!currentIndex.equals(ME_FRAGMENT_TAG))
                    switchFragment(ME_FRAGMENT_TAG);
                break;
        }
    }

    /**
     * 检查本地账号状态
     */
    private void checkAccountStatus() {
        // The request runs on the io scheduler and its result comes back on the main thread.
        // Completion and errors are ignored, and each emitted item is cast to BaseResponse<String>
        // and passed to handleLogoutResponse.
        AccountApiService service = NetworkClient.getInstance().createInterceptedService(AccountApiService.class);
        subscription = service.getAccountStatus((String) SPUtils.get(mContext, "userId", ""), TokenUtils.getToken())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        handleLogoutResponse((BaseResponse<String>) o);

                    }
                });
    }

    /**
     * The wipe runs on a new thread so that file deletion does not block the main thread.
     * isFirstIn is written after SPUtils.clear; written earlier, the clear would erase it.
     */
    public void clearAppCache() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                DataCleanManager.cleanInternalCache(BaseApplication.getContext());
                DataCleanManager.cleanExternalCache(BaseApplication.getContext());
                DataCleanManager.cleanSharedPreference(BaseApplication.getContext());
                DataCleanManager.cleanFiles(BaseApplication.getContext());
                SPUtils.clear(BaseApplication.getContext());
                SPUtils.put(BaseApplication.getContext(), "isFirstIn", false);
            }
        }).start();
    }

    /**
     * Only a data value of exactly "0" logs the user out; any other value, including null, leaves
     * the screen as it is.
     */
    public void handleLogoutResponse(BaseResponse<String> response) {
        String data = response.getData();
        if ("0".equals(data)) {
            clearAppCache();
            dismissLoadingDialog();
            //清除activity集合
            ActivityCollector.removeAllActivity();
            //跳转到登陆页面
            Intent intent = new Intent(BaseApplication.getContext(), LoginActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
            // application context rather than from an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.getContext().startActivity(intent);
        }
    }
}
