package com.zaltaza.wisdom.app;

import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.hjq.toast.ToastUtils;
import com.umeng.commonsdk.UMConfigure;
import com.zaltaza.wisdom.BuildConfig;
import com.zaltaza.wisdom.greendao.gen.DaoMaster;
import com.zaltaza.wisdom.greendao.gen.DaoSession;

import org.xutils.x;

/**
 * The application: starts xUtils, the greenDAO session over the app's database, toasts, push and
 * analytics, and gives the rest of the app its context.
 */
public class BaseApplication extends Application {

    /**
     * File name of the greenDAO database (downloaded resources).
     */
    private static final String DB_NAME = "wisdom.db";

    private static BaseApplication instance;

    private static Context context;

    private DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        x.Ext.init(this);
        initGreenDao();
        ToastUtils.init(this);
        JPushInterface.init(this);
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", BuildConfig.FLAVOR, UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    private void initGreenDao() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, DB_NAME);
        DaoMaster daoMaster = new DaoMaster(helper.getWritableDb());
        daoSession = daoMaster.newSession();
    }

    public static Context getContext() {
        return context;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
