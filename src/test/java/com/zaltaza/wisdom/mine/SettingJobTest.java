/*
 * Drives the settings screens against the school server as a signed-in teacher. The first test
 * writes a 2048-byte cache file, reads the shown size and clears it, checks the version on the
 * about screen, submits feedback once too short and once long enough, and signs out through the
 * confirmation dialog. The second test edits the server's app version record before signing in, so
 * that the version check offers an update dialog. Two helpers read views: text casts a found view
 * to TextView, and hasText searches a whole view tree.
 */
package com.zaltaza.wisdom.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.wbl.wisdom.R;
import com.zaltaza.wisdom.app.BaseApplication;
import com.zaltaza.wisdom.login.activity.LoginActivity;
import com.zaltaza.wisdom.mine.activity.PlatformInfoActivity;
import com.zaltaza.wisdom.mine.activity.SettingActivity;
import com.zaltaza.wisdom.mine.activity.SuggestActivity;
import com.zaltaza.wisdom.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Settings: clearing the cache, about and the update check, feedback, signing out.
 */
public class SettingJobTest extends MineJobTest {

    /**
     * The application context reaches the same cache directory and SPUtils preferences that the
     * screens use, so the test's file and its session checks see the app's own state.
     */
    private final Context context = BaseApplication.getContext();

    @Test
    public void userClearsTheCacheChecksTheVersionSendsFeedbackAndSignsOut() throws Exception {
        signIn("teacher1", "123456");
        // The file is written before SettingActivity starts so the size it computes includes it.
        // 2048 bytes divided by 1024 shows as 2.00KB.
        try (FileOutputStream out = new FileOutputStream(new File(context.getCacheDir(), "page.cache"))) {
            out.write(new byte[2048]);
        }
        SettingActivity settings = launch(SettingActivity.class, null);
        assertEquals("2.00KB", text(settings.findViewById(R.id.tv_cacheSize)));
        tap(settings.findViewById(R.id.ll_clearCache));
        assertEquals("0B", text(settings.findViewById(R.id.tv_cacheSize)));
        // Clearing must delete the file itself, not only reset the shown size.
        assertFalse(new File(context.getCacheDir(), "page.cache").exists());

        tap(settings.findViewById(R.id.ll_aboutPlat));
        // The intent SettingActivity started is handed to launch, so the about screen starts with
        // whatever extras the app put in it.
        PlatformInfoActivity about = launch(PlatformInfoActivity.class, nextStarted(settings));
        assertEquals("版本2.1.2", text(about.findViewById(R.id.tv_version_code)));
        tap(about.findViewById(R.id.rl_check_version));
        // The version answer comes from the server later, so the toast is polled rather than
        // asserted at once.
        waitFor("the answer", () -> ShadowToast.showedToast("当前已是最新版本"));

        tap(settings.findViewById(R.id.ll_suggest));
        SuggestActivity suggest = launch(SuggestActivity.class, nextStarted(settings));
        ((EditText) suggest.findViewById(R.id.et_suggest)).setText("太短了");
        assertEquals("提交", text(suggest.findViewById(R.id.tv_right)));
        press(suggest.findViewById(R.id.tv_right));
        // "太短了" has three characters, below the ten the toast asks for, so the screen stays open
        // and nothing is sent.
        assertEquals("请填写10字以上的问题描述", ShadowToast.getTextOfLatestToast());
        ((EditText) suggest.findViewById(R.id.et_suggest)).setText("希望作业页面可以按科目筛选，方便查看");
        ((EditText) suggest.findViewById(R.id.et_phoneNum)).setText("13800000001");
        press(suggest.findViewById(R.id.tv_right));
        // Waiting for the screen to finish orders the toast check and the server lookup after the
        // accepted submission.
        waitFor("the thanks", suggest::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // The stored suggestion is found by the signed-in teacher's user id, 1001, and its fields
        // must match both inputs.
        JsonObject sent = server.school.find("suggestions", "userId", "1001");
        assertEquals("希望作业页面可以按科目筛选，方便查看", sent.get("content").getAsString());
        assertEquals("13800000001", sent.get("phoneNumber").getAsString());

        tap(settings.findViewById(R.id.ll_exitLogin));
        // The dialog's second button confirms the sign-out.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_btn2));
        Intent login = shadowOf(BaseApplication.getInstance()).getNextStartedActivity();
        assertStarted(LoginActivity.class, login);
        // The login screen is checked first, and the emptied userId is then awaited.
        waitFor("the session to be cleared", () -> "".equals(SPUtils.get(context, "userId", "")));
        assertFalse((Boolean) SPUtils.get(context, "is_load", false));
    }

    @Test
    public void aNewerVersionOnTheServerIsOffered() throws Exception {
        // The record is changed before sign-in and before the about screen exists, so the check
        // reads versionCode 33 and name 2.1.3 with forceUpdate false, instead of the 2.1.2 the
        // first test sees as current.
        JsonObject latest = server.school.find("appVersions", "packageName", "com.wbl.wisdom");
        latest.addProperty("versionCode", 33);
        latest.addProperty("versionName", "2.1.3");
        latest.addProperty("versionMsg", "修复了作业提交的问题");
        latest.addProperty("forceUpdate", false);
        signIn("teacher1", "123456");
        PlatformInfoActivity about = launch(PlatformInfoActivity.class, null);
        tap(about.findViewById(R.id.rl_check_version));
        // The dialog may not exist yet, so null is checked before its window is searched for the
        // update message.
        waitFor("the offer", () -> ShadowDialog.getLatestDialog() != null
                && hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "修复了作业提交的问题"));
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertTrue(hasText(offer.getWindow().getDecorView(), "发现新版本"));
    }

    /**
     * Depth-first search that returns true at the first TextView whose whole text equals the
     * string. A partial match does not count, a ViewGroup is searched child by child in order, and
     * any other view gives false.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A missing id fails as an assertion rather than a NullPointerException. A view that is not a
     * TextView still throws ClassCastException.
     */
    private static String text(View view) {
        assertNotNull(view);
        return ((TextView) view).getText().toString();
    }
}
