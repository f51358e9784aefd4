package com.zaltaza.wisdom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.wbl.wisdom.R;
import com.zaltaza.wisdom.app.AppConstants;
import com.zaltaza.wisdom.app.BaseApplication;
import com.zaltaza.wisdom.base.BaseActivity;
import com.zaltaza.wisdom.base.BaseFragment;
import com.zaltaza.wisdom.base.BasePresenterIml;
import com.zaltaza.wisdom.login.activity.LoginActivity;
import com.zaltaza.wisdom.network.proxy.LoggingTokenProxy;
import com.zaltaza.wisdom.network.proxy.TokenProxy;
import com.zaltaza.wisdom.utils.ProduceUtil;
import com.zaltaza.wisdom.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URI;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Subscription;
import standin.server.StandInServer;

/**
 * Base of the job tests: the stand-in server, freshly seeded, at the app's configured address; a
 * clean start for what the app keeps in static fields across tests; the main looper run while
 * waiting for the app's background requests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer(URI.create(ProduceUtil.getUrl()).getPort());
        server.start();
        // The proxies keep, in a static field, the context of the first test that loaded them.
        for (Class<?> proxy : new Class<?>[] {TokenProxy.class, LoggingTokenProxy.class}) {
            Field field = proxy.getDeclaredField("context");
            field.setAccessible(true);
            field.set(null, BaseApplication.getContext());
        }
        // Screens of earlier tests stay registered on the default EventBus.
        Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        for (Object subscriber : new ArrayList<>(((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
            EventBus.getDefault().unregister(subscriber);
        }
        EventBus.getDefault().removeAllStickyEvents();
        // ButterKnife ignores clicks until a runnable posted by the last click runs; a test that
        // ends right after a click leaves them off.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        // AppConstants.FILE_DIR is fixed in the storage of the first test, which Robolectric removes;
        // every test keeps its external storage there, so paths under it (FileProvider's) agree.
        File storage = new File(AppConstants.FILE_DIR).getParentFile();
        delete(storage);
        new File(AppConstants.FILE_DIR).mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Runs the main looper until the condition holds (at most 10 s).
     */
    protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Boolean done = condition.call();
            if (done != null && done) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    /**
     * Whether the screen (an activity or fragment on the app's BaseActivity / BaseFragment) has had
     * the answer to the latest request its presenter sent: the presenter keeps that request's
     * subscription, which ends once the answer (or the error) has been handed to the screen on the
     * main looper. For answers that change nothing on the screen, or change it to what it showed
     * before.
     */
    protected static boolean latestRequestAnswered(Object screen) throws Exception {
        Field presenterField = (screen instanceof BaseActivity ? BaseActivity.class : BaseFragment.class)
                .getDeclaredField("mPresenter");
        presenterField.setAccessible(true);
        Object presenter = presenterField.get(screen);
        if (!(presenter instanceof BasePresenterIml)) {
            return false;
        }
        Field subscriptionField = BasePresenterIml.class.getDeclaredField("mSubscription");
        subscriptionField.setAccessible(true);
        Subscription latest = (Subscription) subscriptionField.get(presenter);
        return latest != null && latest.isUnsubscribed();
    }

    /**
     * The next activity the app started, waiting for it.
     */
    protected static Intent nextStarted(final Activity from) throws Exception {
        final Intent[] next = new Intent[1];
        waitFor("an activity to start", () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /**
     * Signs in on the login screen, as a user does, after leaving any earlier session as the app's
     * sign-out does (the login screen goes straight on to the main screen while one is kept); returns the intent of the
     * screen it opened.
     */
    protected static Intent signIn(String account, String password) throws Exception {
        SPUtils.clear(BaseApplication.getContext());
        LoginActivity login = launch(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        while (shadowOf(login).getNextStartedActivity() != null) {
            // screens started before this sign-in are not its answer
        }
        login.findViewById(R.id.bt_login).performClick();
        Intent next = nextStarted(login);
        assertNotNull(next);
        return next;
    }

    protected static void assertStarted(Class<? extends Activity> expected, Intent intent) {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }
}
