/*
 * Makes a service interface's calls retry after token expiry: each call is deferred into an
 * Observable, and a TokenExpiredException from it triggers a login with the saved credentials
 * followed by a fresh call. After a login that returns a response, the next call has every
 * parameter annotated @Query("sign") replaced by the new global token. invoke, refreshToken and
 * addTokenToQuery communicate only through instance fields, so all calls through one handler share
 * the same counter and pending-token flag.
 */
package com.zaltaza.wisdom.network.proxy;

import android.content.Context;
import android.text.TextUtils;

import com.zaltaza.wisdom.app.BaseApplication;
import com.zaltaza.wisdom.base.BaseResponse;
import com.zaltaza.wisdom.base.model.GlobalToken;
import com.zaltaza.wisdom.base.model.TokenModel;
import com.zaltaza.wisdom.network.ApiErrorListener;
import com.zaltaza.wisdom.network.NetworkClient;
import com.zaltaza.wisdom.network.api.LoginService;
import com.zaltaza.wisdom.network.exception.ApiException;
import com.zaltaza.wisdom.network.exception.TokenExpiredException;
import com.zaltaza.wisdom.utils.SPUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import retrofit2.http.Query;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Proxies service calls: when the token has expired it logs in again and retries the call.
 */
public class TokenProxy implements InvocationHandler {

    private static final String TAG = "Token_Proxy";

    private static final String TOKEN_PARAM = "sign";

    /**
     * Taken from BaseApplication when this class is initialised, so the application context must
     * exist by then. The constructor uses it to read the saved credentials.
     */
    private static Context context = BaseApplication.getContext();

    private Object target;

    private boolean signPending;

    private ApiErrorListener errorCallback;

    private int maxRetries = 5;

    private int retryCount = 0;

    private int attemptCount = 0;

    private String account;

    private String password;

    private Throwable lastError = null;

    public TokenProxy(Object target, ApiErrorListener errorCallback) {
        this.target = target;
        this.errorCallback = errorCallback;
        // Empty strings are used when nothing is saved. The values are read only here, so
        // credentials saved later are not picked up by an existing handler.
        this.account = (String) SPUtils.get(context, "account", "");
        this.password = (String) SPUtils.get(context, "password", "");
    }

    @Override
    public Object invoke(final Object proxy, final Method method, final Object[] args) throws Throwable {
        // Every resubscription caused by retryWhen runs the inner function again. The target is
        // therefore called afresh, and sees any token written into args by the previous refresh.
        return Observable.just(null)
                .flatMap(new Func1<Object, Observable<?>>() {
                    @Override
                    public Observable<?> call(Object o) {
                        return callTarget(o);
                    }

                    public Observable<?> callTarget(Object o) {
                        try {
                            //put the refreshed token on the request if necessary
                            if (signPending) {
                                addTokenToQuery(method, args);
                            }
                            // The proxied method must return an Observable, because its result is
                            // cast and becomes the stream this handler returns.
                            return (Observable<?>) method.invoke(target, args);
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                            return Observable.error(e.getTargetException());
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }

                        return null;
                    }
                })
                .retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                    @Override
                    public Observable<?> call(Observable<? extends Throwable> errors) {
                        // retryWhen calls this function once per subscription to the returned
                        // Observable, so the refresh budget starts at zero for each subscriber
                        // rather than each error.
                        retryCount = 0;
                        return errors.flatMap(new Func1<Throwable, Observable<?>>() {
                            @Override 
                            public Observable<?> call(Throwable throwable) {

                                if (throwable instanceof TokenExpiredException) {
                                    // maxRetries is 5 and the comparison uses the old value. Five
                                    // expiries each trigger a login, and the sixth is passed on as
                                    // the error.
                                    if (retryCount++ < maxRetries) {
                                        return refreshToken();
                                    }
                                    return Observable.error(throwable);
                                }
                                // An ApiException that is not a token expiry ends the call and
                                // asks the listener to log the user out.
                                if (throwable instanceof ApiException) {
                                    errorCallback.logout();
                                    return Observable.error(throwable);
                                }
                                return Observable.error(throwable);
                            }
                        });
                    }
                });
    }

    /**
     * Logs in again to refresh the token.
     */
    private Observable<?> refreshToken() {

        // Holding the class lock keeps concurrent refreshes from different handlers from
        // overlapping their logins and token updates.
        synchronized (TokenProxy.class) {

            lastError = null;
            NetworkClient.getInstance().createService(LoginService.class)
                    .login(account, password)
                    .doOnNext(new Action1<Object>() {
                        @Override public void call(Object basicDataModelBaseResponse) {
                        }
                    })
                    .subscribe(new Subscriber<Object>() {
                        @Override public void onCompleted() {


                        }

                        @Override public void onError(Throwable throwable) {
                            lastError = throwable;
                            if (throwable instanceof ApiException) {
                                // Raising the counter to the limit stops further logins for this
                                // handler after the server has rejected the credentials.
                                retryCount = maxRetries;
                                errorCallback.logout();
                            }

                        }

                        @Override public void onNext(Object basicDataModelBaseResponse) {
                            handleResponse((BaseResponse<TokenModel>) basicDataModelBaseResponse);
                        }

                        public void handleResponse(BaseResponse<TokenModel> basicDataModelBaseResponse) {
                            // A non-null response both stores the new token globally and marks it
                            // pending, so the retried call picks it up through addTokenToQuery.
                            if (basicDataModelBaseResponse != null) {//更新token
                                signPending = true;
                                GlobalToken.updateToken(basicDataModelBaseResponse.getData().getToken());
                            }
                        }
                    });
        }

        // An error recorded during the login above fails the retried call. Otherwise the emitted
        // true tells retryWhen to resubscribe.
        return lastError != null ? Observable.error(lastError)
                : Observable.just(true);
    }




    /**
     * put the token on the query
     */
    private void addTokenToQuery(Method method, Object[] args) {
        // Nothing is rewritten while the global token is empty, and the flag then remains set for
        // a later call.
        if (signPending && !TextUtils.isEmpty(GlobalToken.getToken())) {
            Annotation[][] annotationtion = method.getParameterAnnotations();
            if (annotationtion != null && annotationtion.length > 0) {
                for (int i = 0; i < annotationtion.length; i++) {
                    for (Annotation annotation : annotationtion[i]) {
                        if (annotation instanceof Query) {
                            // Every parameter is scanned, so each one named "sign" by its @Query
                            // annotation receives the token. Parameters with no annotations have
                            // empty inner arrays and are skipped.
                            if (TOKEN_PARAM.equals(((Query) annotation).value())) {
                                args[i] = GlobalToken.getToken();
                            }
                        }
                    }
                }
            }
            signPending = false;
        }
    }
}
