/*
 * Checks the response envelope rules against a ScriptedServer bound to the app's configured
 * address. The converter test calls LoginService directly and expects code 200 to yield data, 500
 * to raise ApiException with the server's msg, and 401 to raise TokenExpiredException. The proxy
 * tests script the status path to answer 401 and then 200. The intercepted or wrapped service must
 * log in again with the stored account and password, keep the new token and repeat the call with
 * it as sign. One test answers only 401 and counts the attempts, and the last expects a business
 * error to sign the user out. setUp seeds the stored credentials, and tearDown stops the server so
 * that the next test can bind the same port.
 */
package com.zaltaza.wisdom.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import com.zaltaza.wisdom.app.BaseApplication;
import com.zaltaza.wisdom.base.model.GlobalToken;
import com.zaltaza.wisdom.login.activity.LoginActivity;
import com.zaltaza.wisdom.network.api.AccountApiService;
import com.zaltaza.wisdom.network.api.LoginService;
import com.zaltaza.wisdom.network.exception.ApiException;
import com.zaltaza.wisdom.network.exception.TokenExpiredException;
import com.zaltaza.wisdom.network.proxy.LoggingTokenProxy;
import com.zaltaza.wisdom.network.proxy.TokenProxy;
import com.zaltaza.wisdom.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.schedulers.Schedulers;

/**
 * The envelope rules every request rests on: the converter, and the token proxies' re-login and retry.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkRulesTest {

    /**
     * Paths carry no leading slash, matching how ScriptedServer keys answers and records requests.
     */
    private static final String LOGIN = "api/login/login";
    private static final String STATUS = "api/openApi/auth/getLoginStatus";

    private ScriptedServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = new ScriptedServer();
        context = BaseApplication.getContext();
        // The re-login request in the proxy tests must carry these values,
        // account=teacher1&password=123456. is_load starts true so the sign-out test can see it
        // turned false.
        SPUtils.put(context, "account", "teacher1");
        SPUtils.put(context, "password", "123456");
        SPUtils.put(context, "is_load", true);
        // The proxies keep, in a static field, the context of the first test that loaded them.
        for (Class<?> proxy : new Class<?>[] {TokenProxy.class, LoggingTokenProxy.class}) {
            Field field = proxy.getDeclaredField("context");
            field.setAccessible(true);
            field.set(null, context);
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void converterUnwrapsSuccessAndRaisesServerErrors() {
        LoginService service = NetworkClient.getInstance().createService(LoginService.class);
        // A single envelope repeats for every call until answer replaces it, so each later answer
        // call sets the next outcome.
        server.answer(LOGIN, "{\"code\":200,\"msg\":\"ok\",\"data\":{\"token\":\"T1\"}}");
        assertEquals("T1", service.login("teacher1", "123456").toBlocking().first().getData().getToken());

        server.answer(LOGIN, "{\"code\":500,\"msg\":\"密码错误\",\"data\":null}");
        try {
            service.login("teacher1", "bad").toBlocking().first();
            fail();
        } catch (ApiException e) {
            assertEquals("密码错误", e.getMessage());
        }

        server.answer(LOGIN, "{\"code\":401,\"msg\":\"expired\",\"data\":null}");
        try {
            service.login("teacher1", "123456").toBlocking().first();
            fail();
        } catch (RuntimeException e) {
            // The expiry may surface as the exception itself or as the cause of another
            // RuntimeException, so either is accepted.
            assertTrue(e instanceof TokenExpiredException || e.getCause() instanceof TokenExpiredException);
        }
    }

    @Test
    public void tokenProxyLogsInAgainAndRetriesWithTheNewSign() {
        // Request 0 sends sign OLD and gets 401. Request 1 logs in and gets NEW. Request 2 repeats
        // the call with sign NEW and gets the 200 whose data is "1", and that 200 then repeats.
        server.answer(STATUS, "{\"code\":401,\"msg\":\"expired\"}", "{\"code\":200,\"msg\":\"ok\",\"data\":\"1\"}")
                .answer(LOGIN, "{\"code\":200,\"msg\":\"ok\",\"data\":{\"token\":\"NEW\"}}");
        AccountApiService service = NetworkClient.getInstance().createInterceptedService(AccountApiService.class);

        assertEquals("1", service.getLoginStatus("7", "OLD").toBlocking().first().getData());
        // The re-login keeps its token in GlobalToken, and the repeated call signs with that
        // token.
        assertEquals("NEW", GlobalToken.getToken());
        assertEquals(STATUS + "?userId=7&sign=OLD", server.requests.get(0));
        assertEquals(LOGIN + "?account=teacher1&password=123456", server.requests.get(1));
        assertEquals(STATUS + "?userId=7&sign=NEW", server.requests.get(2));
    }

    @Test
    public void loggingTokenProxyLogsInWithItsFlag() {
        server.answer(STATUS, "{\"code\":401,\"msg\":\"expired\"}", "{\"code\":200,\"msg\":\"ok\",\"data\":\"1\"}")
                .answer(LOGIN, "{\"code\":200,\"msg\":\"ok\",\"data\":{\"token\":\"NEW2\"}}");
        AccountApiService service = NetworkClient.getInstance().createWrappedService(AccountApiService.class);

        assertEquals("1", service.getLoginStatus("7", "OLD").toBlocking().first().getData());
        // This test differs from the intercepted case only in the re-login query, which ends with
        // flag=yes.
        assertEquals(LOGIN + "?account=teacher1&password=123456&flag=yes", server.requests.get(1));
        assertEquals(STATUS + "?userId=7&sign=NEW2", server.requests.get(2));
    }

    @Test
    public void tokenProxyGivesUpWhenTheServerKeepsAnsweringExpired() {
        // One 401 envelope repeats, so every repeated call expires again.
        server.answer(STATUS, "{\"code\":401,\"msg\":\"expired\"}")
                .answer(LOGIN, "{\"code\":200,\"msg\":\"ok\",\"data\":{\"token\":\"NEW\"}}");
        AccountApiService service = NetworkClient.getInstance().createInterceptedService(AccountApiService.class);
        try {
            // Running on the io scheduler with a 20 second timeout means a retry loop that never
            // ends fails the test instead of hanging it.
            service.getLoginStatus("7", "OLD").subscribeOn(Schedulers.io())
                    .timeout(20, TimeUnit.SECONDS).toBlocking().first();
            fail();
        } catch (TokenExpiredException e) {
            assertEquals("expired", e.getMessage());
        }
        // Six status requests are counted, the first call and five repeats, before the expiry
        // reaches the caller.
        assertEquals(6, server.requests.stream().filter(request -> request.startsWith(STATUS)).count());
    }

    @Test
    public void businessErrorThroughTheProxySignsOut() {
        server.answer(STATUS, "{\"code\":500,\"msg\":\"账号已停用\"}");
        AccountApiService service = NetworkClient.getInstance().createInterceptedService(AccountApiService.class);
        try {
            service.getLoginStatus("7", "T").toBlocking().first();
            fail();
        } catch (ApiException e) {
            assertEquals("账号已停用", e.getMessage());
        }
        // Idling the main looper runs the work queued there, so a sign-out done on the main thread
        // has happened before the preferences and the started activity are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse((Boolean) SPUtils.get(context, "is_load", false));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(BaseApplication.getInstance()).getNextStartedActivity().getComponent().getClassName());
    }
}
