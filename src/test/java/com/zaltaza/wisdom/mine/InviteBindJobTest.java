/*
 * Follows a head teacher through the class bind-code screen. The share control stays disabled
 * until a class is chosen, and sharing needs the share target installed. Sharing leaves the
 * student with a new bind code that a parent can then use to find them. The second test adds a
 * namesake to a class so that the class is flagged. Choosing that class opens a popup that insists
 * on a remark for every namesake, stores the remarks on the server and clears the flag.
 */
package com.zaltaza.wisdom.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.wbl.wisdom.R;
import com.zaltaza.wisdom.MainActivity;
import com.zaltaza.wisdom.app.BaseApplication;
import com.zaltaza.wisdom.login.activity.BindChildActivity;
import com.zaltaza.wisdom.login.activity.CheckStudentInfoActivity;
import com.zaltaza.wisdom.mine.activity.InviteBindActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.server.School;

/**
 * A teacher's class bind codes: choosing a class, generating its codes and sharing the invitation;
 * students of the same name told apart by remarks first.
 */
public class InviteBindJobTest extends MineJobTest {

    @Test
    public void teacherGeneratesTheClassCodesAndSharesTheInvitation() throws Exception {
        // A pupil with an empty bind code; the row object is kept so the code the server writes
        // into it can be read after sharing.
        JsonObject pupil = server.school.insert("students", School.row("id", "5901", "name", "王小雨", "gender", "女",
                "classId", "101", "bindCode", "", "photo", "", "accountID", "S5901"));
        signIn("teacher1", "123456");
        // A head teacher (duty 5) finds 邀请绑定 on the mine tab.
        MainActivity main = mineTab();
        View entry = main.mineFragment.getView().findViewById(R.id.rl_frag_mine_bind);
        assertEquals(View.VISIBLE, entry.getVisibility());
        tap(entry);
        Intent toInvite = nextStarted(main);
        assertStarted(InviteBindActivity.class, toInvite);
        InviteBindActivity invite = launch(InviteBindActivity.class, toInvite);
        waitFor("the classes", () -> count(invite, R.id.recyclerView) == 2);
        View first = row(invite, R.id.recyclerView, 0).itemView;
        assertEquals("一年级1班", ((TextView) first.findViewById(R.id.tv_className)).getText().toString());
        assertEquals(View.INVISIBLE, first.findViewById(R.id.tv_tips).getVisibility());
        View share = invite.findViewById(R.id.tv_right);
        assertEquals("分享", text(invite, R.id.tv_right));
        // The share side stays disabled until a class is chosen, and press ignores a tap on a
        // disabled control.
        assertFalse(invite.findViewById(R.id.ly_right).isEnabled());

        tap(first);
        assertTrue(invite.findViewById(R.id.ly_right).isEnabled());
        press(share);
        // With no share target installed, sharing stops at a toast. Installing a package under
        // SHARE_MEDIA.WEIXIN's package name lets the second press go through.
        assertEquals("请先安装微信！", ShadowToast.getTextOfLatestToast());
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = SHARE_MEDIA.WEIXIN.getPackageName();
        shadowOf(BaseApplication.getContext().getPackageManager()).installPackage(weChat);
        press(share);
        waitFor("the invitation to be shared", () -> ShadowToast.showedToast("发送成功！"));
        // Sharing has generated the class's codes, so the pupil's once-empty bindCode must now be
        // set.
        String code = pupil.get("bindCode").getAsString();
        assertFalse(code.isEmpty());

        // A parent now finds the pupil with that code.
        BindChildActivity bind = launch(BindChildActivity.class, null);
        ((EditText) bind.findViewById(R.id.et_name)).setText("王小雨");
        ((EditText) bind.findViewById(R.id.et_code)).setText(code);
        tap(bind.findViewById(R.id.btn_confirm));
        // The fresh code together with the pupil's name must find the student.
        assertStarted(CheckStudentInfoActivity.class, nextStarted(bind));
    }

    @Test
    public void studentsOfTheSameNameNeedRemarksBeforeTheClassIsShared() throws Exception {
        // A second 张小明 in class 101 makes a namesake pair with student 5001, so the class row
        // shows its tips.
        server.school.insert("students", School.row("id", "5902", "name", "张小明", "gender", "男",
                "classId", "101", "bindCode", "A5902", "photo", "", "accountID", "S5902"));
        signIn("teacher1", "123456");
        InviteBindActivity invite = launch(InviteBindActivity.class, null);
        waitFor("the classes", () -> count(invite, R.id.recyclerView) == 2);
        View first = row(invite, R.id.recyclerView, 0).itemView;
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_tips).getVisibility());

        tap(first);
        // Choosing a flagged class opens the namesake popup and leaves sharing disabled.
        assertFalse(invite.findViewById(R.id.ly_right).isEnabled());
        PopupWindow popup = shadowOf(BaseApplication.getInstance()).getLatestPopupWindow();
        View sameNames = popup.getContentView();
        tap(sameNames.findViewById(R.id.iv_confirm));
        // Confirming while any remark is empty is refused, and the popup stays open.
        assertEquals("请保证每个用户都已添加备注！", ShadowToast.getTextOfLatestToast());

        RecyclerView list = sameNames.findViewById(R.id.recyclerView);
        // The popup lists the two namesakes one per row, 5001 then 5902, as the stored remarks
        // below show.
        assertEquals(2, list.getAdapter().getItemCount());
        ((EditText) row(list, 0).itemView.findViewById(R.id.et_remark)).setText("一组");
        ((EditText) row(list, 1).itemView.findViewById(R.id.et_remark)).setText("二组");
        tap(sameNames.findViewById(R.id.iv_confirm));
        // Once every remark is filled, confirming closes the popup, enables sharing and stores
        // each remark on its student row.
        waitFor("the remarks", () -> !popup.isShowing());
        assertTrue(invite.findViewById(R.id.ly_right).isEnabled());
        assertEquals("一组", server.school.get("students", "id", "5001").get("remark").getAsString());
        assertEquals("二组", server.school.get("students", "id", "5902").get("remark").getAsString());

        InviteBindActivity again = launch(InviteBindActivity.class, null);
        waitFor("the classes", () -> count(again, R.id.recyclerView) == 2);
        // A fresh screen reloads the classes, and with remarks set the namesakes no longer flag
        // the class.
        assertEquals(View.INVISIBLE, row(again, R.id.recyclerView, 0).itemView.findViewById(R.id.tv_tips).getVisibility());
    }
}
