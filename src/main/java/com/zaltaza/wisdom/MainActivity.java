/*
 * Main screen with a bottom bar of four tabs (resource, app, message, me), each showing one page
 * in the fl_act_main frame. initView reads the stored role to choose the home page and the app
 * page, and may ask the server whether the login is still valid before showing anything.
 * switchFragment is the single path for changing pages: it hides every page, then shows the chosen
 * one or creates it on first use, and records its tag in currentIndex. That tag is saved with the
 * instance state so restoreFragments can find the existing pages by tag and reopen the same one.
 * Notification events and tab clicks both go through switchFragment.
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
import com.zaltaza.wisdom.application.fragment.NewAppFragment;
import com.zaltaza.wisdom.application.fragment.NewAppFragment2;
import com.zaltaza.wisdom.base.BaseCommonActivity;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.home.fragment.ManageHomeFragment;
import com.zaltaza.wisdom.home.fragment.ParentHomeFragment;
import com.zaltaza.wisdom.home.fragment.TeacherHomeFragment;
import com.zaltaza.wisdom.homework.model.NotificationEvent;
import com.zaltaza.wisdom.login.activity.LoginActivity;
import com.zaltaza.wisdom.message.fragment.HomeWorkNoticeFragment;
import com.zaltaza.wisdom.mine.fragment.MineFragment;
import com.zaltaza.wisdom.network.NetworkClient;
import com.zaltaza.wisdom.network.api.AccountApiService;
import com.zaltaza.wisdom.resource.fragment.NewHomeFragment2;
import com.zaltaza.wisdom.utils.ActivityCollector;
import com.zaltaza.wisdom.utils.CommonUtil;
import com.zaltaza.wisdom.utils.DataCleanManager;
import com.zaltaza.wisdom.utils.SPUtils;
import com.zaltaza.wisdom.utils.TokenUtils;
import com.zaltaza.wisdom.utils.updateapp.AppUpdateUtil;
import com.zaltaza.wisdom.widget.TabBar_Main;
import com.wbl.wisdom.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import statusbar.helper.StatusBarHelper;

public class MainActivity extends BaseCommonActivity {

    public static final String RESOURCE_FRAGMENT_TAG = "RESOURCE_FRAGMENT";
    /**
     * 消息
     */
    public static final String MESSAGE_FRAGMENT_TAG = "MESSAGE_FRAGMENT";
    /**
     * APP中心
     */
    public static final String APP_FRAGMENT_TAG = "APP_FRAGMENT";
    public static final String WBL_APP_FRAGMENT_TAG = "WBL_APP_FRAGMENT";
    /**
     * 个人信息
     */
    public static final String ME_FRAGMENT_TAG = "ME_FRAGMENT";
    /**
     * 管理者首页
     */
    public static final String MANAGER_FRAGMENT_TAG = "MANAGER_FRAGMENT";
    /**
     * 教师首页
     */
    public static final String TEACHER_FRAGMENT_TAG = "TEACHER_FRAGMENT";
    /**
     * 家长首页
     */
    public static final String PARENT_FRAGMENT_TAG = "PARENT_FRAGMENT";
    /**
     * Filled in by the generated MainActivity_ViewBinding, which also wires clicks on the four tab
     * views to onViewClicked.
     */
    @BindView(R.id.fl_act_main)
    FrameLayout flActMain;
    @BindView(R.id.resource_main)
    TabBar_Main resourceMain;
    @BindView(R.id.app_main)
    TabBar_Main appMain;
    @BindView(R.id.message_main)
    TabBar_Main messageMain;
    @BindView(R.id.me_main)
    TabBar_Main meMain;
    /**
     * One field per page; each stays null until the page is first created or found again by tag.
     * hideAllFragments and switchFragment test these for null to decide between hiding, showing
     * and creating.
     */
    public MineFragment mineFragment;
    public HomeWorkNoticeFragment homeWorkNoticeFragment;
    public ManageHomeFragment manageHomeFragment;
    public TeacherHomeFragment teacherHomeFragment;
    public ParentHomeFragment parentHomeFragment;
    private NewHomeFragment2 resourceHomeFragment;
    private NewAppFragment2 newAppFragment2;
    private NewAppFragment newAppFragment;
    private FragmentManager fragmentManager;
    /**
     * Tag of the page now shown; null until the first switchFragment call, and saved in
     * onSaveInstanceState.
     */
    private String currentIndex;
    private AppUpdateUtil appUpdateUtil;
    /**
     * Kept so onDestroy can cancel the login-status request if it is still running.
     */
    private Subscription subscription;
    private String roleId;
    /**
     * Page opened by the resource tab. In the role-based branch of initView it becomes the
     * manager, teacher or parent home page instead.
     */
    private String defaultTag = RESOURCE_FRAGMENT_TAG;
    /**
     * Page opened by the app tab: APP_FRAGMENT_TAG or WBL_APP_FRAGMENT_TAG.
     */
    private String appTag = APP_FRAGMENT_TAG;
    boolean isSwitchingFragment = false;

    @Override
    public void initView(final Bundle savedInstanceState) {
        // Must be set before any switchFragment or restoreFragments call below, since both use it.
        fragmentManager = getBaseFragmentManager();
        appUpdateUtil = new AppUpdateUtil(BaseApplication.getContext());
        roleId = (String) SPUtils.get(mContext, "ROLE_ID", "");
        // In this branch the resource page is home and the app tab opens the WBL_APP page.
        if ("wanbailin".equals("wanbailin")){
            defaultTag = RESOURCE_FRAGMENT_TAG;
            appTag = WBL_APP_FRAGMENT_TAG;
        } else {
            // Role is matched by substring on the stored text, so a value of "1,4" counts as
            // manager here because it contains "4".
            if (roleId.contains("4")) {
                defaultTag = MANAGER_FRAGMENT_TAG;
            } else if (roleId.contains("1")) {
                // A role 1 user with no stored class ids gets the resource page rather than the
                // teacher page.
                String classIds = (String) SPUtils.get(mContext, "classId", "");
                if (TextUtils.isEmpty(classIds)) {
                    defaultTag = RESOURCE_FRAGMENT_TAG;
                } else {
                    defaultTag = TEACHER_FRAGMENT_TAG;
                }
            } else {
                defaultTag = PARENT_FRAGMENT_TAG;
            }
            appTag = APP_FRAGMENT_TAG;
        }
        // Only the first entry of a comma-separated role list decides the path: "1,4" gives "1",
        // which triggers the server login check before any page is shown.
        if (!TextUtils.isEmpty(roleId) && roleId.length() > 0) {
            roleId = CommonUtil.splitString(roleId, ",").get(0);
            if ("1".equals(roleId)) {
                // For this role no page appears until the login-status call returns or fails.
                checkLoginStatus(savedInstanceState);
            } else {
                if (null != savedInstanceState) {
                    restoreFragments(savedInstanceState);
                } else {
                    switchFragment(defaultTag);
                    currentIndex = defaultTag;
                }
            }
        } else {
            if (null != savedInstanceState) {
                restoreFragments(savedInstanceState);
            } else {
                switchFragment(defaultTag);
                currentIndex = defaultTag;
            }
        }
    }

    /**
     * Calls getLoginStatus with the stored userId and the token on the io scheduler and delivers
     * the result on the main thread, where fragments may be changed. An error is treated like a
     * valid login, so the user still gets a page.
     */
    private void checkLoginStatus(final Bundle savedInstanceState) {
        subscription = NetworkClient.getInstance()
                .createInterceptedService(AccountApiService.class)
                .getLoginStatus((String) SPUtils.get(mContext, "userId", ""),
                        TokenUtils.getToken())
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<BaseResponse<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != savedInstanceState) {
                            restoreFragments(savedInstanceState);
                        } else {
                            switchFragment(defaultTag);
                            currentIndex = defaultTag;
                        }
                    }

                    @Override
                    public void onNext(BaseResponse<String> baseResponse) {
                        handleResponse(baseResponse);
                    }

                    // Only a data value of "0" logs out; any other value, including null, shows or
                    // restores pages as usual.
                    public void handleResponse(BaseResponse<String> baseResponse) {
                        // "0" means the account has to sign in again
                        if ("0".equals(baseResponse.getData())) {
                            // The cleanup runs on its own thread and is not waited for, so
                            // LoginActivity may start before the files and preferences are gone.
                            clearCacheAndLogout();
                            dismissLoadingDialog();
                            ActivityCollector.removeAllActivity();
                            Intent intent = new Intent(BaseApplication.getContext(),
                                    LoginActivity.class);
                            // NEW_TASK is needed because the activity is started from the
                            // application context, not from an activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            BaseApplication.getContext().startActivity(intent);
                        } else {
                            if (null != savedInstanceState) {
                                restoreFragments(savedInstanceState);
                            } else {
                                switchFragment(defaultTag);
                                currentIndex = defaultTag;
                            }
                        }
                    }
                });
    }

    public void clearCacheAndLogout() {
        // Runs the deletes off the main thread since they touch the file system.
        new Thread(new Runnable() {
            @Override
            public void run() {
                DataCleanManager.cleanInternalCache(BaseApplication.getContext());
                DataCleanManager.cleanExternalCache(BaseApplication.getContext());
                DataCleanManager.cleanSharedPreference(BaseApplication.getContext());
                DataCleanManager.cleanFiles(BaseApplication.getContext());
                // isFirstIn is written after the clear; in the other order the clear would erase
                // it.
                SPUtils.clear(BaseApplication.getContext());
                SPUtils.put(BaseApplication.getContext(), "isFirstIn", false);
            }
        }).start();
    }

    /**
     * After recreation the FragmentManager has put back the old pages, but the fields are null.
     * Each is looked up by the tag it was added with, so switchFragment shows the existing
     * instance instead of adding a second copy. A tag that was never added gives null, and that
     * page is created on demand.
     */
    private void restoreFragments(Bundle savedInstanceState) {
        // Falls back to defaultTag when the key is missing or was saved as null.
        currentIndex = savedInstanceState.getString("mCurrentIndex", defaultTag);
        isSwitchingFragment = true;
        resourceHomeFragment = (NewHomeFragment2) fragmentManager.findFragmentByTag(RESOURCE_FRAGMENT_TAG);
        manageHomeFragment = (ManageHomeFragment) fragmentManager.findFragmentByTag(MANAGER_FRAGMENT_TAG);
        teacherHomeFragment = (TeacherHomeFragment) fragmentManager.findFragmentByTag(TEACHER_FRAGMENT_TAG);
        parentHomeFragment = (ParentHomeFragment) fragmentManager.findFragmentByTag(PARENT_FRAGMENT_TAG);
        homeWorkNoticeFragment = (HomeWorkNoticeFragment) fragmentManager.findFragmentByTag
                (MESSAGE_FRAGMENT_TAG);
        newAppFragment2 = (NewAppFragment2) fragmentManager.findFragmentByTag(APP_FRAGMENT_TAG);
        newAppFragment = (NewAppFragment) fragmentManager.findFragmentByTag(WBL_APP_FRAGMENT_TAG);
        mineFragment = (MineFragment) fragmentManager.findFragmentByTag(ME_FRAGMENT_TAG);
        switchFragment(currentIndex);
    }

    @OnClick({R.id.resource_main, R.id.app_main, R.id.message_main, R.id.me_main})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.resource_main:
                // The resource tab leads to defaultTag, so for role-based users it opens the
                // manager, teacher or parent home. Tapping the tab of the current page does
                // nothing.
                if (!defaultTag.equals(currentIndex)) {
                    switchFragment(defaultTag);
                }
                break;
            case R.id.app_main:
                if (!appTag.equals(currentIndex)) {
                    switchFragment(appTag);
                }
                break;
            case R.id.message_main:
                if (!MESSAGE_FRAGMENT_TAG.equals(currentIndex)) {
                    switchFragment(MESSAGE_FRAGMENT_TAG);
                }
                break;
            case R.id.me_main:
                if (!ME_FRAGMENT_TAG.equals(currentIndex)) {
                    switchFragment(ME_FRAGMENT_TAG);
                }
                break;
        }
    }

    /**
     * Hides every page and clears all four tab selections first, then shows or creates the page
     * for tag and marks its tab. Each page is created at most once per field and passed to
     * addFragment with its tag, which is what restoreFragments later searches for. An unknown tag
     * leaves everything hidden but is still stored in currentIndex.
     */
    private void switchFragment(String tag) {
        hideAllFragments();
        switch (tag) {
            case MESSAGE_FRAGMENT_TAG:
                StatusBarHelper.setColor(this, ContextCompat.getColor(this, R.color
                        .colorWhite), getResources().getInteger(R.integer.statusBar_alpha));
                messageMain.setSelected(true);
                if (null == homeWorkNoticeFragment) {
                    homeWorkNoticeFragment = new HomeWorkNoticeFragment();
                    addFragment(R.id.fl_act_main, homeWorkNoticeFragment, MESSAGE_FRAGMENT_TAG);
                } else {
                    isSwitchingFragment = true;
                    // commitAllowingStateLoss lets the show go through even after state has been
                    // saved, for example from a late network callback, instead of throwing; that
                    // one change may then be lost on recreation.
                    getFragmentTransaction().show(homeWorkNoticeFragment).commitAllowingStateLoss();
                    isSwitchingFragment = false;
                }
                break;

            case APP_FRAGMENT_TAG:
                StatusBarHelper.setColor(this, ContextCompat.getColor(this, R.color
                        .colorWhite), getResources().getInteger(R.integer.statusBar_alpha));
                appMain.setSelected(true);
                if (null == newAppFragment2) {
                    newAppFragment2 = new NewAppFragment2();
                    addFragment(R.id.fl_act_main, newAppFragment2, APP_FRAGMENT_TAG);
                } else {
                    isSwitchingFragment = true;
                    getFragmentTransaction().show(newAppFragment2).commitAllowingStateLoss();
                    isSwitchingFragment = false;
                }
                break;
            case WBL_APP_FRAGMENT_TAG:
                StatusBarHelper.setColor(this, ContextCompat.getColor(this, R.color
                        .colorWhite), getResources().getInteger(R.integer.statusBar_alpha));
                // Both app pages select the same app tab; which one is used depends on appTag.
                appMain.setSelected(true);
                if (null == newAppFragment) {
                    newAppFragment = new NewAppFragment();
                    addFragment(R.id.fl_act_main, newAppFragment, WBL_APP_FRAGMENT_TAG);
                } else {
                    isSwitchingFragment = true;
                    getFragmentTransaction().show(newAppFragment).commitAllowingStateLoss();
                    isSwitchingFragment = false;
                }
                break;

            case ME_FRAGMENT_TAG:
                // Only the me page uses a translucent status bar; every other page sets it to
                // white with the shared alpha.
                StatusBarHelper.setTranslucent(this, true);
                meMain.setSelected(true);
                if (null == mineFragment) {
                    mineFragment = new MineFragment();
                    addFragment(R.id.fl_act_main, mineFragment, ME_FRAGMENT_TAG);
                } else {
                    isSwitchingFragment = true;
                    getFragmentTransaction().show(mineFragment).commitAllowingStateLoss();
                    isSwitchingFragment = false;
                }
                break;

            case RESOURCE_FRAGMENT_TAG:
                StatusBarHelper.setColor(this, ContextCompat.getColor(this,
                        R.color.colorWhite), getResources().getInteger(R.integer.statusBar_alpha));
                resourceMain.setSelected(true);
                if (null == resourceHomeFragment) {
                    resourceHomeFragment = new NewHomeFragment2();
                    addFragment(R.id.fl_act_main, resourceHomeFragment, RESOURCE_FRAGMENT_TAG);
                } else {
                    isSwitchingFragment = true;
                    getFragmentTransaction().show(resourceHomeFragment).commitAllowingStateLoss();
                    isSwitchingFragment = false;
                }
                break;
            case MANAGER_FRAGMENT_TAG:
                StatusBarHelper.setColor(this, ContextCompat.getColor(this,
                        R.color.colorWhite), getResources().getInteger(R.integer.statusBar_alpha));
                // All four home pages share the resource tab as their selected tab.
                resourceMain.setSelected(true);
                if (null == manageHomeFragment) {
                    manageHomeFragment = new ManageHomeFragment();
                    addFragment(R.id.fl_act_main, manageHomeFragment, MANAGER_FRAGMENT_TAG);
                } else {
                    isSwitchingFragment = true;
                    getFragmentTransaction().show(manageHomeFragment).commitAllowingStateLoss();
                    isSwitchingFragment = false;
                }
                break;

            case TEACHER_FRAGMENT_TAG:
                StatusBarHelper.setColor(this, ContextCompat.getColor(this,
                        R.color.colorWhite), getResources().getInteger(R.integer.statusBar_alpha));
                resourceMain.setSelected(true);
                if (null == teacherHomeFragment) {
                    teacherHomeFragment = new TeacherHomeFragment();
                    addFragment(R.id.fl_act_main, teacherHomeFragment, TEACHER_FRAGMENT_TAG);
                } else {
                    isSwitchingFragment = true;
                    getFragmentTransaction().show(teacherHomeFragment).commitAllowingStateLoss();
                    isSwitchingFragment = false;
                }
                break;
            case PARENT_FRAGMENT_TAG:
                StatusBarHelper.setColor(this, ContextCompat.getColor(this,
                        R.color.colorWhite), getResources().getInteger(R.integer.statusBar_alpha));
                resourceMain.setSelected(true);
                if (null == parentHomeFragment) {
                    parentHomeFragment = new ParentHomeFragment();
                    addFragment(R.id.fl_act_main, parentHomeFragment, PARENT_FRAGMENT_TAG);
                } else {
                    isSwitchingFragment = true;
                    getFragmentTransaction().show(parentHomeFragment).commitAllowingStateLoss();
                    isSwitchingFragment = false;
                }
                break;
        }
        currentIndex = tag;
    }

    /**
     * 功能描述：隐藏所有Fragment
     */
    private void hideAllFragments() {

        if (null != manageHomeFragment) {
            hideFragment(manageHomeFragment);
        }
        if (null != teacherHomeFragment) {
            hideFragment(teacherHomeFragment);
        }
        if (null != parentHomeFragment) {
            hideFragment(parentHomeFragment);
        }
        if (null != resourceHomeFragment) {
            hideFragment(resourceHomeFragment);
        }
        if (null != newAppFragment2) {
            hideFragment(newAppFragment2);
        }
        if (null != newAppFragment) {
            hideFragment(newAppFragment);
        }
        if (null != homeWorkNoticeFragment) {
            hideFragment(homeWorkNoticeFragment);
        }
        if (null != mineFragment) {
            hideFragment(mineFragment);
        }
        // Deselecting all tabs here lets each switchFragment case select exactly one.
        resourceMain.setSelected(false);
        appMain.setSelected(false);
        messageMain.setSelected(false);
        meMain.setSelected(false);
    }

    /**
     * 保存当前fragment状态
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved so restoreFragments can reopen the same page. This is null if state is saved
        // before any page was shown; restoreFragments then opens the default page.
        super.onSaveInstanceState(outState);
        // 保存当前的状态索引,为了下次启动恢复
        outState.putString("mCurrentIndex", currentIndex);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate and unregistered in onDestroy, so notification events
        // reach this activity only while it exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any update check still running so it does not outlive the activity.
        if (appUpdateUtil != null) {
            appUpdateUtil.cancelCheck();
        }
        // Unsubscribing stops onNext or onError from calling switchFragment on a destroyed
        // activity.
        if (null != subscription && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 应用外消息事件
     */
    @Subscribe
    public void onNotificationClicked(NotificationEvent event) {
        // No thread mode is given, so this runs on the thread that posted the event; since
        // switchFragment changes views and fragments, the event has to be posted from the main
        // thread.
        if (null != event) {
            switchFragment(MESSAGE_FRAGMENT_TAG);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back sends the whole task to the background so the activity and its pages
                // survive; the key is still passed on to super.
                moveTaskToBack(true);
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 检查App是否需要更新
     */
    public void checkAppUpdate() {
        // Recreates the helper if it is missing, so this works even when initView has not run.
        if (appUpdateUtil == null) {
            appUpdateUtil = new AppUpdateUtil(mContext);
        }
        appUpdateUtil.check();
    }

}
