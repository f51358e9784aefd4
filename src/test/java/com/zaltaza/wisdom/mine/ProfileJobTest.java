/*
 * Exercises the mine tab's profile features and checks what reaches the test server's users and
 * the app's saved preferences. The portrait test plays the gallery and the crop app by answering
 * the profile screen's own intents. It then follows the uploaded photo address from the server,
 * through the screen's result, back to the main screen and a freshly opened profile. Other tests
 * bind a phone with the code the server generated and change the password, then sign in with the
 * new one. The last compares which entries each role sees on the mine tab.
 */
package com.zaltaza.wisdom.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.wbl.wisdom.R;
import com.zaltaza.wisdom.MainActivity;
import com.zaltaza.wisdom.app.BaseApplication;
import com.zaltaza.wisdom.mine.activity.BindPhoneActivity;
import com.zaltaza.wisdom.mine.activity.UpdatePasswordActivity;
import com.zaltaza.wisdom.mine.activity.UserInfoActivity;
import com.zaltaza.wisdom.mine.fragment.MineFragment;
import com.zaltaza.wisdom.mine.model.RoleInfo;
import com.zaltaza.wisdom.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The "mine" tab's profile: the header, the profile screen and its portrait, binding a phone and
 * changing the password.
 */
public class ProfileJobTest extends MineJobTest {

    /**
     * Application context, used to read the values the app keeps through SPUtils.
     */
    private final Context context = BaseApplication.getContext();

    @Test
    public void headerShowsTheProfileAndANewPortraitGoesToTheServer() throws Exception {
        signIn("teacher1", "123456");
        MainActivity main = mineTab();
        MineFragment mine = main.mineFragment;
        // The duty line fills in once the profile has loaded, so it is awaited before the other
        // header fields are read.
        waitFor("the duty line", () -> text(mine.getView().findViewById(R.id.tv_frag_mine_duty)).contains("班主任"));
        assertEquals("王老师", text(mine.getView().findViewById(R.id.tv_frag_mine_name)));
        assertEquals("实验小学", text(mine.getView().findViewById(R.id.tv_workPlace)));

        tap(mine.getView().findViewById(R.id.ll_personInfo));
        Intent profile = nextStarted(main);
        assertStarted(UserInfoActivity.class, profile);
        UserInfoActivity info = launch(UserInfoActivity.class, profile);
        assertEquals("王老师", text(info.findViewById(R.id.tv_userName)));
        assertEquals("13800000001", text(info.findViewById(R.id.tv_phone)));
        // Both of teacher1's duties appear on one line, separated by a space.
        assertEquals("班主任 年级组长", text(info.findViewById(R.id.tv_duty)));

        // Pick a picture from the gallery, then crop it: the test plays both outside apps.
        shadowOf(BaseApplication.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The edit control opens a popup whose pick entry starts an ACTION_PICK intent; the result
        // is then supplied by hand with a content URI, as a gallery would return it.
        tap(info.findViewById(R.id.rl_editPortrait));
        tap(shadowOf(BaseApplication.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_pick));
        Intent pick = nextStarted(info);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Returning the picked image makes the screen start a crop intent whose EXTRA_OUTPUT names
        // the file it expects the cropped picture in.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        Intent crop = nextStarted(info);
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes a few bytes at that output path as the cropped picture, then reports the crop as
        // done.
        try (FileOutputStream out = new FileOutputStream(new File(cropped.getPath()))) {
            out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        }
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);
        JsonObject teacher = server.school.get("users", "userId", "1001");
        // the server stores the photo before it answers; the profile screen takes it from the answer
        waitFor("the new portrait", () -> teacher.get("photo").getAsString().startsWith(server.school.link("wisdomedu-img", ""))
                && teacher.get("photo").getAsString().equals(photoUrl(info)));
        String photo = teacher.get("photo").getAsString();

        // Leaving through the left icon sets the screen's result, which must carry the uploaded
        // photo.
        press(info.findViewById(R.id.iv_left));
        assertEquals(photo, shadowOf(info).getResultIntent().getStringExtra("photo"));
        // The result is handed to the main screen by hand, and it must save the photo under
        // PORTRAIT in preferences.
        shadowOf(main).receiveResult(profile, Activity.RESULT_OK, shadowOf(info).getResultIntent());
        assertEquals(photo, SPUtils.get(context, "PORTRAIT", ""));

        // Opened again, the profile carries the portrait the server now holds.
        MainActivity again = mineTab();
        // The tap is repeated until a start is recorded, since the header may not take the first
        // tap.
        waitFor("the profile", () -> {
            tap(again.mineFragment.getView().findViewById(R.id.ll_personInfo));
            return shadowOf(again).peekNextStartedActivity() != null;
        });
        // The new profile's RoleInfo extra must carry the uploaded photo, showing that the
        // server's copy reaches it.
        RoleInfo reread = nextStarted(again).getParcelableExtra("roleInfo");
        assertEquals(photo, reread.getPhoto());
    }

    @Test
    public void phoneIsBoundWithTheCodeTheServerSent() throws Exception {
        signIn("teacher2", "123456");
        MainActivity main = mineTab();
        waitFor("the profile", () -> {
            tap(main.mineFragment.getView().findViewById(R.id.ll_personInfo));
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        UserInfoActivity info = launch(UserInfoActivity.class, nextStarted(main));
        // teacher2 has no phone on the server, so the profile offers to bind one.
        assertEquals("前往绑定", text(info.findViewById(R.id.tv_phone)));
        tap(info.findViewById(R.id.rl_phone));
        Intent next = nextStarted(info);
        assertStarted(BindPhoneActivity.class, next);

        // Built through a controller rather than launch, so the screen can be destroyed at the
        // end.
        ActivityController<BindPhoneActivity> controller = Robolectric.buildActivity(BindPhoneActivity.class, next).setup();
        BindPhoneActivity bind = controller.get();
        ((EditText) bind.findViewById(R.id.et_phoneNum)).setText("13800000001");
        tap(bind.findViewById(R.id.tv_getCode));
        // 13800000001 is teacher1's number (shown on teacher1's profile), so the server refuses it
        // for teacher2.
        waitFor("the refusal", () -> ShadowToast.showedToast("该手机号已被其他账号绑定"));

        ((EditText) bind.findViewById(R.id.et_phoneNum)).setText("13700000002");
        tap(bind.findViewById(R.id.tv_getCode));
        // The get-code control disables itself once a code is sent, and the server keeps that code
        // in smsCodes under user 1002.
        waitFor("the code to be sent", () -> !bind.findViewById(R.id.tv_getCode).isEnabled());
        String code = server.school.find("smsCodes", "userId", "1002").get("code").getAsString();

        ((EditText) bind.findViewById(R.id.et_code)).setText("000000".equals(code) ? "111111" : "000000");
        tap(bind.findViewById(R.id.btn_commit));
        waitFor("the wrong code", () -> ShadowToast.showedToast("验证码错误"));
        // A wrong code keeps the bind screen open.
        assertFalse(bind.isFinishing());

        ((EditText) bind.findViewById(R.id.et_code)).setText(code);
        tap(bind.findViewById(R.id.btn_commit));
        waitFor("the binding", bind::isFinishing);
        assertEquals("13700000002", server.school.get("users", "userId", "1002").get("phoneNumber").getAsString());
        // The profile screen already open must show the new number after the bind screen finishes.
        assertEquals("13700000002", text(info.findViewById(R.id.tv_phone)));
        controller.destroy();
    }

    @Test
    public void newPasswordIsTheOneTheNextSignInTakes() throws Exception {
        signIn("teacher1", "123456");
        UpdatePasswordActivity update = launch(UpdatePasswordActivity.class, null);
        ((EditText) update.findViewById(R.id.et_password_before)).setText("123456");
        ((EditText) update.findViewById(R.id.et_password_new)).setText("654321");
        ((EditText) update.findViewById(R.id.et_password_confirm)).setText("654320");
        tap(update.findViewById(R.id.btn_commit));
        // The mismatch toast is checked at once, with no wait, so the screen refuses it before any
        // request is sent.
        assertEquals("请保证新输入的两次密码保持一致", ShadowToast.getTextOfLatestToast());

        ((EditText) update.findViewById(R.id.et_password_confirm)).setText("654321");
        tap(update.findViewById(R.id.btn_commit));
        waitFor("the change", update::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // The new password must reach both the server's user row and the saved preferences, and
        // the next sign-in with 654321 must reach the main screen.
        assertEquals("654321", server.school.get("users", "userId", "1001").get("password").getAsString());
        assertEquals("654321", SPUtils.get(context, "password", ""));
        assertStarted(MainActivity.class, signIn("teacher1", "654321"));
    }

    @Test
    public void mineTabShowsEachRoleItsOwnEntries() throws Exception {
        signIn("parent1", "123456");
        android.view.View parent = mineTab().mineFragment.getView();
        // A parent sees the children entry but not the invite entry.
        assertEquals(android.view.View.VISIBLE, parent.findViewById(R.id.rl_frag_mine_child).getVisibility());
        assertEquals(android.view.View.GONE, parent.findViewById(R.id.rl_frag_mine_bind).getVisibility());
        // Each sign-in switches user, and a fresh mine tab is built each time so its entries
        // follow that user.
        signIn("teacher2", "123456");
        android.view.View teacher = mineTab().mineFragment.getView();
        // teacher2 gets neither the children nor the invite entry, but does get archives.
        assertEquals(android.view.View.GONE, teacher.findViewById(R.id.rl_frag_mine_child).getVisibility());
        assertEquals(android.view.View.GONE, teacher.findViewById(R.id.rl_frag_mine_bind).getVisibility());
        assertEquals(android.view.View.VISIBLE, teacher.findViewById(R.id.rl_frag_mine_archives).getVisibility());
        signIn("manager1", "123456");
        android.view.View manager = mineTab().mineFragment.getView();
        // A manager gets neither archives nor children.
        assertEquals(android.view.View.GONE, manager.findViewById(R.id.rl_frag_mine_archives).getVisibility());
        assertEquals(android.view.View.GONE, manager.findViewById(R.id.rl_frag_mine_child).getVisibility());
    }

    /**
     * The portrait address the profile screen has taken from the server's answer (what it hands back).
     */
    private static String photoUrl(UserInfoActivity info) throws Exception {
        // Reads the private photoUrl field by reflection, since it is what the screen hands back
        // in its result.
        java.lang.reflect.Field field = UserInfoActivity.class.getDeclaredField("photoUrl");
        field.setAccessible(true);
        return (String) field.get(info);
    }

    private static String text(android.view.View view) {
        // Casts to TextView, so it fails on any view that holds no text.
        return ((TextView) view).getText().toString();
    }
}
