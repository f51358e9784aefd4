/*
 * Keeps a process-wide stack of registered activities and finishes them one at a time, by class,
 * all except one class, or all at once. The logout and kicked-out flows build on this: they show a
 * MessageDialog, wipe caches, files, preferences and the xUtils database on a background thread,
 * finish tracked activities and start the login or main screen. The stack is static and is only
 * created by addActivity, so the other stack methods assume an activity was added first.
 */
package com.zaltaza.wisdom.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zaltaza.wisdom.MainActivity;
import com.zaltaza.wisdom.config.AppContextHolder;
import com.zaltaza.wisdom.app.BaseApplication;
import com.zaltaza.wisdom.login.activity.LoginActivity;
import com.zaltaza.wisdom.widget.MessageDialog;

import java.util.ArrayList;
import java.util.Stack;

import org.xutils.x;
import org.xutils.ex.DbException;

/**
 * 应用程序Activity管理类：用于Activity管理和应用程序退出
 *
 */
public class AppManager {

    /**
     * Shared by all callers through the static field; addActivity appends, so the last element is
     * the activity added most recently.
     */
    private static Stack<Activity> activityStack = null;

    private static AppManager instance;

    private AppManager() {
    }

    /**
     * 单一实例
     */
    public static AppManager getAppManager() {
        if (instance == null) instance = new AppManager();
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
    }

    /**
     * 获取当前Activity（堆栈中最后一个压入的）
     */
    public Activity currentActivity() {
        // Throws NoSuchElementException when the stack is empty, as Vector.lastElement does.
        return activityStack.lastElement();
    }

    /**
     * 结束当前Activity（堆栈中最后一个压入的）
     */
    public void finishActivity() {
        Activity activity = activityStack.lastElement();
        finishActivity(activity);
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        // Activities not in the stack are left running; each one is removed from the stack before
        // it is finished.
        if (activity != null && activityStack.contains(activity)) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * 结束指定类名的Activity
     */
    public void finishActivity(Class<?> cls) {
        // Iterates over a copy because finishActivity removes entries from activityStack, which
        // would otherwise break iteration.
        for (Activity activity : new ArrayList<Activity>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * 结束除指定类名的Activity
     */
    public void finishActivityExc(Class<?> cls) {
        for (Activity activity : new ArrayList<Activity>(activityStack)) {
            if (!activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        // Finishes each entry by index, then empties the stack in one step instead of removing
        // entries as it goes.
        for (int i = 0, size = activityStack.size(); i < size; i++) {
            if (activityStack.get(i) != null) {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();

    }


    /**
     * 提示 - 登录 - 退出
     */
    public void userExit(final Context context) {
        try {

            final MessageDialog dialog = new MessageDialog(context, "提示", "取消", "确定", "确定退出登陆", false);
            dialog.setTitleShow(false);
            dialog.show();
            dialog.setBtn2ClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog != null && dialog.isShowing()) {

                        // Cleanup runs on its own thread while the code below continues at once,
                        // so activities close and login starts before the wipe finishes. isFirstIn
                        // is written after SPUtils.clear, so it survives the wipe.
                        cleanAppData(new Runnable() {
                            @Override
                            public void run() {
                                //设置为非第一次登陆
                                SPUtils.put(context, "isFirstIn", false);
                            }
                        });
                        //关闭所有activity
                        finishAllActivity();
                        //退出应用重新登录
                        Intent intent = new Intent(BaseApplication.getContext(), LoginActivity.class);
                        // NEW_TASK is needed because the start comes from the application context,
                        // not from an activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        BaseApplication.getContext().startActivity(intent);
                        dialog.dismiss();
                    }
                }
            });

        } catch (Exception e) {

        }
    }

    //清除app数据
    public void cleanAppData() {
        cleanAppData(null);
    }

    private void cleanAppData(final Runnable afterClean) {

        new Thread(new Runnable() {
            @Override
            public void run() {

                //清除缓存数据
                DataCleanManager.cleanInternalCache(BaseApplication.getContext());
                DataCleanManager.cleanExternalCache(BaseApplication.getContext());
                DataCleanManager.cleanDatabases(BaseApplication.getContext());
                DataCleanManager.cleanSharedPreference(BaseApplication.getContext());
                DataCleanManager.cleanFiles(BaseApplication.getContext());

                SPUtils.clear(BaseApplication.getContext());

                // 删除数据库表
                try {
                    // Drops the whole xUtils database; a failure is only printed, and the callback
                    // still runs.
                    x.getDb(AppContextHolder.getDbConfig()).dropDb();
                } catch (DbException e) {
                    e.printStackTrace();
                }
                if (afterClean != null) {
                    afterClean.run();
                }
            }
        }).start();
    }

    //被踢出应用
    public void userKickedOut(final Activity activity) {

        MessageDialog dialog = new MessageDialog(activity, "提示", "取消", "重新登录", "您的账户已在别的地方登录，请重新登陆", true);
        dialog.setTitleShow(false);
        dialog.show();
        // Button 1 wipes data, finishes every tracked activity and opens MainActivity. Button 2
        // waits, wipes data, keeps MainActivity instances and opens the login screen.
        dialog.setBtn1ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cleanAppData();
                //关闭所有activity
                finishAllActivity();
                activity.startActivity(new Intent(activity, MainActivity.class));
            }
        });
        dialog.setBtn2ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Blocks the thread running the click handler for 500 ms before cleanup
                    // starts.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                cleanAppData();
                finishActivityExc(MainActivity.class);
                activity.startActivity(new Intent(activity, LoginActivity.class));
            }
        });
    }

}
