package com.zaltaza.wisdom;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltaza.wisdom.base.BaseCommonActivity;
import com.zaltaza.wisdom.login.activity.LoginActivity;
import com.zaltaza.wisdom.utils.SPUtils;
import com.wbl.wisdom.R;

import statusbar.helper.StatusBarHelper;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Splash that waits two seconds or a tap, then opens MainActivity when is_load is true, otherwise
 * LoginActivity.
 */
public class WelcomeActivity extends BaseCommonActivity {


    private Boolean isFirstIn;
    //声明一个延时任务
    private ScheduledFuture scheduledTask;
    private ScheduledExecutorService scheduler;
    private Boolean isLoaded;


    @BindView(R.id.ll_container)
    RelativeLayout llContainer;

    @Override
    public void initView(Bundle savedInstanceState) {
        //沉浸式代码
        StatusBarHelper.setTransparent(this);
        isFirstIn = (Boolean) SPUtils.get(mContext, "isFirstIn", true);
        isLoaded = (Boolean) SPUtils.get(mContext, "is_load", false);

        // With a single-thread scheduler, the timed goToMain runs on that worker thread, not the
        // UI thread.
        scheduler = new ScheduledThreadPoolExecutor(1);
        scheduledTask = scheduler.schedule(new Runnable() {
            @Override
            public void run() {
                goToMain();
            }
        }, 2L, TimeUnit.SECONDS);//两秒之后跳转


    }

    private synchronized void goToMain() {//跳转到下一页
        // The timer and a tap can both get here; only the first goes on, the fields are nulled
        // after shutdown.
        if (scheduler == null) {
            return;
        }
        if (!scheduler.isShutdown()) {//关闭这个线程池
            scheduler.shutdown();
        }
        scheduledTask = null;
        scheduler = null;


        if (isLoaded != null && isLoaded) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            startActivity(new Intent(mContext, LoginActivity.class));
        }
        finish();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Left before the two seconds (back): the timer is dropped, so no next screen opens.
        if (scheduler != null) {
            scheduler.shutdownNow();
        }
    }


    @Override
    public int getLayoutRes() {
        return R.layout.activity_welcome;
    }


    @OnClick(R.id.ll_container)
    public synchronized void onViewClicked() {
        // Cancels the pending timer, interrupting it if it is running, before navigating; after
        // the timer has gone on, the task is null and goToMain does nothing.
        if (scheduledTask != null) {
            scheduledTask.cancel(true);
        }
        goToMain();
    }
}
