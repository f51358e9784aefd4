/*
 * Builds one shared Retrofit instance on an OkHttp client and hands out service implementations
 * from it, either plain or wrapped in a dynamic proxy that gets this client as its error listener.
 * The Retrofit and OkHttp objects are static and created lazily on the first service request, so
 * every service shares one connection pool, one set of timeouts and one set of tenant headers. The
 * subscribe helpers run an observable on the IO scheduler and deliver results on the Android main
 * thread. logout cancels every call on the shared client, then wipes stored data and returns to
 * the login screen on the main thread.
 */
package com.zaltaza.wisdom.network;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.orhanobut.logger.Logger;
import com.hjq.toast.ToastUtils;
import com.zaltaza.wisdom.app.BaseApplication;
import com.zaltaza.wisdom.login.activity.LoginActivity;
import com.zaltaza.wisdom.network.converter.JsonConverterFactory;
import com.zaltaza.wisdom.network.proxy.LoggingTokenProxy;
import com.zaltaza.wisdom.network.proxy.TokenProxy;
import com.zaltaza.wisdom.utils.ActivityCollector;
import com.zaltaza.wisdom.utils.DataCleanManager;
import com.zaltaza.wisdom.utils.ProduceUtil;
import com.zaltaza.wisdom.utils.SPUtils;

import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.schedulers.Schedulers;
import rx.Observable;
import rx.Subscriber;

/**
 * 文件描述：构建Retrofit
 */
public class NetworkClient implements ApiErrorListener {

    /**
     * Guards creation of retrofit and okHttpClient. It is separate from the class lock that
     * getInstance uses.
     */
    private static final Object LOCK = new Object();

    private static NetworkClient instance;

    private static Retrofit retrofit;

    /**
     * Kept so logout can reach its dispatcher. It stays null until buildRetrofit runs for the
     * first time.
     */
    private static OkHttpClient okHttpClient;

    /**
     * Read once when the class loads, and the Retrofit instance is built with this value.
     */
    private static String baseUrl = ProduceUtil.getUrl();

    /**
     * Double-checked creation: the outer test skips locking once built, and the inner test stops a
     * second thread from building again after waiting on LOCK.
     */
    private static Retrofit buildRetrofit() {
        if (retrofit == null) {
            synchronized (LOCK) {
                if (retrofit == null) {
                    // Each timeout is 10 s, and the pool keeps up to 8 idle connections for 15 s
                    // each.
                    OkHttpClient.Builder builder = new OkHttpClient.Builder()
                            .connectTimeout(10, TimeUnit.SECONDS)
                            .writeTimeout(10, TimeUnit.SECONDS)
                            .readTimeout(10, TimeUnit.SECONDS)
                            .connectionPool(new ConnectionPool(8, 15, TimeUnit.SECONDS));
                    // All three headers are added only when a tenant id exists; otherwise requests
                    // carry none of them. Each header gets its own interceptor.
                    if (!TextUtils.isEmpty(ProduceUtil.getTenantId())) {
                        builder.addInterceptor(new HeaderInterceptor.Builder().addHeaderParam("tenantId",
                                ProduceUtil.getTenantId()).build());
                        builder.addInterceptor(new HeaderInterceptor.Builder().addHeaderParam("mobileType",
                                "1").build());
                        builder.addInterceptor(new HeaderInterceptor.Builder().addHeaderParam("version",
                                ProduceUtil.getVersion() + "").build());
                    }
                    // Built before Retrofit, so the client logout cancels is the one every service
                    // uses.
                    okHttpClient = builder.build();
                    retrofit = new Retrofit.Builder()
                            .client(okHttpClient)
                            .baseUrl(baseUrl)
                            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                            .addConverterFactory(JsonConverterFactory.create())
                            .build();
                }
            }

        } return retrofit;
    }

    public static NetworkClient getInstance() {
        if (instance == null) {
            synchronized (NetworkClient.class) {
                if (instance == null) {
                    instance = new NetworkClient();
                }
            }
        }
        return instance;
    }

    /**
     * A null class is rejected with a RuntimeException before Retrofit is touched.
     */
    public <T> T createService(Class<T> cls) {
        if (cls != null) {
            return buildRetrofit().create(cls);
        } else {
            throw new RuntimeException("Api service is null!");
        }
    }

    public <T> T createInterceptedService(final Class<T> cls) {
        final T service = buildRetrofit().create(cls);

        // Every call on the returned object goes to the TokenProxy handler, which holds the real
        // service. The cast holds because cls is the only interface the proxy implements.
        return (T) Proxy.newProxyInstance(
                cls.getClassLoader(), //类加载器
                new Class<?>[] { cls }, //实现的接口
                new TokenProxy(service, this)); //代理里的逻辑
    }

    /**
     * Same wrapping as createInterceptedService, but with LoggingTokenProxy as the handler.
     */
    public <T> T createWrappedService(final Class<T> cls) {
        final T service = buildRetrofit().create(cls);

        return (T) Proxy.newProxyInstance(
                cls.getClassLoader(),
                new Class<?>[] { cls },
                new LoggingTokenProxy(service, this));
    }

    public <T> T  subscribe(Observable<T> observable, Subscriber<T> subscriber){
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(subscriber);
        // Always returns null; results reach the caller only through the subscriber.
        return null;
    }

    // 订阅前附加一个回调
    public <T> T  subscribeWithErrorHandler(Observable<T> observable, rx.functions.Action1 onError, Subscriber<T> subscriber){
        // doOnError sits after observeOn, so onError runs on the main thread just before the
        // subscriber's own onError.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnError(onError)
                .subscribe(subscriber);
        return null;
    }

    @Override
    public void logout() {
        Logger.e("exitLogin");
        // Cancels queued and running calls at once, before the cleanup is posted, so no response
        // arrives mid-cleanup.
        okHttpClient.dispatcher().cancelAll();
        // Activity and toast work must run on the main thread, while logout may be called from a
        // network thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                clearCache();
                // Written after clearCache because clearCache also clears SPUtils, which would
                // otherwise erase this flag.
                SPUtils.put(BaseApplication.getContext(), "isFirstIn", false);
                // Replaces the push alias with an empty one using sequence number 100, then stops
                // push delivery.
                JPushInterface.setAlias(BaseApplication.getContext(), 100, "");
                JPushInterface.stopPush(BaseApplication.getContext());
                ActivityCollector.removeAllActivity();
                Intent intent = new Intent(BaseApplication.getContext(), LoginActivity.class);
                // NEW_TASK is needed because the activity is started from the application context
                // rather than from an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                BaseApplication.getContext().startActivity(intent);
                ToastUtils.show("账户信息更改，请重新登录！");
            }
        });
    }

    /**
     * Wipes the internal and external caches and shared preferences through DataCleanManager, then
     * empties the SPUtils store.
     */
    public void clearCache() {
        DataCleanManager.cleanInternalCache(BaseApplication.getContext());
        DataCleanManager.cleanExternalCache(BaseApplication.getContext());
        DataCleanManager.cleanSharedPreference(BaseApplication.getContext());
        SPUtils.clear(BaseApplication.getContext());
    }

}
