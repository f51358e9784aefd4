package com.zaltaza.wisdom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.graphics.drawable.GradientDrawable;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonObject;

import com.wbl.wisdom.R;
import com.zaltaza.wisdom.app.AppConstants;
import com.zaltaza.wisdom.app.BaseApplication;
import com.zaltaza.wisdom.base.model.GlobalToken;
import com.zaltaza.wisdom.login.activity.LoginActivity;
import com.zaltaza.wisdom.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/**
 * The start: splash and version check, sign-in, the main shell and its session check.
 */
public class StartJobTest extends JobTest {

    private final Context context = BaseApplication.getContext();

    @Test
    public void launchSignInAndOpenTheMainShell() throws Exception {
        WelcomeActivity2 welcome = launch(WelcomeActivity2.class, null);
        assertStarted(LoginActivity.class, nextStarted(welcome));

        assertStarted(MainActivity.class, signIn("teacher1", "123456"));
        assertEquals("1001", SPUtils.get(context, "userId", ""));
        assertEquals("1", SPUtils.get(context, "ROLE_ID", ""));
        assertEquals("101", SPUtils.get(context, "classId", ""));
        assertEquals("1001", server.school.userOf(GlobalToken.getToken()));

        final MainActivity main = launch(MainActivity.class, null);
        waitFor("the home tab", () -> main.getSupportFragmentManager()
                .findFragmentByTag(MainActivity.RESOURCE_FRAGMENT_TAG) != null);
        // the open tab's icon stands out from the others
        assertNotEquals(tabColor(main, R.id.resource_main), tabColor(main, R.id.app_main));

        WelcomeActivity2 again = launch(WelcomeActivity2.class, null);
        assertStarted(MainActivity.class, nextStarted(again));
    }

    private static int tabColor(MainActivity main, int tab) {
        ImageView icon = main.findViewById(tab).findViewById(R.id.icon_tabbar);
        return ((GradientDrawable) icon.getDrawable().getCurrent()).getColor().getDefaultColor();
    }

    @Test
    public void offeredUpdateIsDownloadedAndInstalled() throws Exception {
        byte[] apk = new byte[200000];
        Arrays.fill(apk, (byte) 7);
        HttpURLConnection put = (HttpURLConnection) new URL(server.school.link("apk", "wisdom-2.1.3.apk")).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        try (OutputStream out = put.getOutputStream()) {
            out.write(apk);
        }
        assertEquals(200, put.getResponseCode());
        JsonObject latest = server.school.find("appVersions", "packageName", context.getPackageName());
        latest.addProperty("versionCode", 33);
        latest.addProperty("versionName", "2.1.3");
        latest.addProperty("apkKey", "wisdom-2.1.3.apk");
        // The device reads the downloaded archive as this app, signed with the installed app's key.
        File apkFile = new File(AppConstants.FILE_DIR + "APK", "wisdom2.1.3.apk");
        Signature key = new Signature("30820001");
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).signatures =
                new Signature[] {key};
        PackageInfo archive = new PackageInfo();
        archive.packageName = context.getPackageName();
        archive.signatures = new Signature[] {key};
        shadowOf(context.getPackageManager()).setPackageArchiveInfo(apkFile.getAbsolutePath(), archive);

        WelcomeActivity2 welcome = launch(WelcomeActivity2.class, null);
        Intent install = nextStarted(welcome);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(Arrays.equals(apk, Files.readAllBytes(apkFile.toPath())));
        assertEquals("100%", text(welcome, R.id.tvProgress));
    }

    @Test
    public void offeredUpdateThatFailsToDownloadGoesOn() throws Exception {
        JsonObject latest = server.school.find("appVersions", "packageName", context.getPackageName());
        latest.addProperty("versionCode", 33);
        latest.addProperty("versionName", "2.1.4");
        latest.addProperty("apkKey", "wisdom-2.1.4.apk");
        // the store holds no such apk
        WelcomeActivity2 welcome = launch(WelcomeActivity2.class, null);
        assertStarted(LoginActivity.class, nextStarted(welcome));
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = launch(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.et_account)).setText("teacher1");
        ((EditText) login.findViewById(R.id.et_password)).setText("bad");
        login.findViewById(R.id.bt_login).performClick();
        waitFor("the error toast", () -> ShadowToast.showedToast("账号或密码错误"));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse((Boolean) SPUtils.get(context, "is_load", false));
    }

    @Test
    public void sessionThatIsNoLongerTheUsersSignsOut() throws Exception {
        signIn("teacher1", "123456");
        GlobalToken.updateToken(server.school.issueToken("2001"));
        MainActivity main = launch(MainActivity.class, null);
        assertStarted(LoginActivity.class, nextStarted(main));
        waitFor("the session to be cleared", () -> !(Boolean) SPUtils.get(context, "is_load", false));
    }

    @Test
    public void splashTappedAfterItsTimeGoesOnOnce() throws Exception {
        ActivityController<WelcomeActivity> tapped = Robolectric.buildActivity(WelcomeActivity.class).setup();
        Thread.sleep(2500);
        // a tap after the timer has gone on
        tapped.get().findViewById(R.id.ll_container).performClick();
        assertStarted(LoginActivity.class, nextStarted(tapped.get()));
        assertNull(shadowOf(tapped.get()).getNextStartedActivity());
    }

    @Test
    public void mainShellRecreatedOrClosedWhileItsRequestsAreOut() throws Exception {
        signIn("teacher1", "123456");
        TestScheduler io = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(scheduler -> io);
        List<Throwable> crashes = new ArrayList<>();
        RxJavaHooks.setOnError(crashes::add);
        try {
            // recreated before the session check answers
            ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
            Bundle saved = new Bundle();
            first.saveInstanceState(saved);
            first.pause().stop().destroy();
            ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup(saved);
            io.triggerActions();
            waitFor("the home page", () -> again.get().getSupportFragmentManager()
                    .findFragmentByTag(MainActivity.RESOURCE_FRAGMENT_TAG) != null);

            // closed before the home page's requests answer
            again.pause().stop().destroy();
            io.triggerActions();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(crashes.toString(), crashes.isEmpty());
        } finally {
            RxJavaHooks.reset();
        }
    }
}
