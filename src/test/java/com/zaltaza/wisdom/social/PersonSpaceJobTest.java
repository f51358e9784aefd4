/*
 * Checks the contacts screen and a person's space, using the inherited row, texts and rowOf
 * helpers. Contacts open a space through the findUserId extra. The space shows a header and page
 * fragments whose lists are found by fragment type, and each action on a row is confirmed both in
 * the list and in the server's rows. The follows page pairs a common-follows list with a
 * suggested-users list: following removes a user from the suggestions, and cancelling a common
 * follow goes through edit mode and a popup. One test taps a second follow while the first reply
 * is still queued on the main looper.
 */
package com.zaltaza.wisdom.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wbl.wisdom.R;
import com.zaltaza.wisdom.app.AppConstants;
import com.zaltaza.wisdom.app.BaseApplication;
import com.zaltaza.wisdom.message.activity.ContactActivity;
import com.zaltaza.wisdom.resource.activity.PdfActivity;
import com.zaltaza.wisdom.resource.activity.ResourceDetailActivity2;
import com.zaltaza.wisdom.social.activity.ContactFollowActivity;
import com.zaltaza.wisdom.social.activity.PersonSpaceActivity;
import com.zaltaza.wisdom.social.fragment.ContactFollowFragment;
import com.zaltaza.wisdom.social.fragment.ContactResourceFragment;
import com.zaltaza.wisdom.social.fragment.ContactZoneFragment;
import com.zaltaza.wisdom.social.fragment.PopularUserFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * M2, contacts, and SO2, a person's space: the header, the person's circles (joining one) and
 * resources, and the follows page (common follows, suggested users).
 */
public class PersonSpaceJobTest extends SocialJobTest {

    @Test
    public void contactsOpenAPersonsSpace() throws Exception {
        signIn("teacher2", "123456");
        ContactActivity contacts = launch(ContactActivity.class, null);
        final RecyclerView list = contacts.findViewById(R.id.recyclerView);
        // Five contacts arrive in the order shown, and tapping row 2 opens the space of user 1001
        // through findUserId.
        waitFor("the contacts", () -> texts(list, R.id.tv_name).size() == 5);
        assertEquals("[陈妈妈, 刘爸爸, 王老师, 张妈妈, 赵校长]", texts(list, R.id.tv_name).toString());

        row(list, 2).performClick();
        Intent space = nextStarted(contacts);
        assertStarted(PersonSpaceActivity.class, space);
        assertEquals("1001", space.getStringExtra("findUserId"));
    }

    @Test
    public void browseAPersonsSpaceAndJoinTheirCircle() throws Exception {
        signIn("teacher2", "123456");
        final PersonSpaceActivity space = launch(PersonSpaceActivity.class, new Intent().putExtra("findUserId", "1001"));
        waitFor("the header", () -> "王老师".equals(((TextView) space.findViewById(R.id.tv_name)).getText().toString()));
        // The info line puts the school on its first line and the comma-joined titles on its
        // second; the common-follow bar is visible for this pair of users.
        assertEquals("实验小学\n班主任,年级组长", ((TextView) space.findViewById(R.id.tv_info)).getText().toString());
        assertEquals(View.VISIBLE, space.findViewById(R.id.ll_commonFollow).getVisibility());

        final RecyclerView circles = list(space, ContactZoneFragment.class);
        waitFor("the circles", () -> texts(circles, R.id.tv_name).size() == 2);
        assertEquals("[语文教研圈, 家校共育圈]", texts(circles, R.id.tv_name).toString());
        assertEquals("[申请加入, 申请加入]", texts(circles, R.id.btn_state).toString());
        // Both circles first offer to apply. Tapping the first button joins circle 701 as user
        // 1002, which is this account's id on the server.
        row(circles, 0).findViewById(R.id.btn_state).performClick();
        // the button changes with the join's answer, the member count with the reload that follows it
        waitFor("the joined circle and its new member count", () -> "共有圈子".equals(texts(circles, R.id.btn_state).get(0))
                && "圈主：王老师\t\t成员：3\t\t帖子：2".equals(texts(circles, R.id.tv_info).get(0)));
        assertNotNull(rowOf("circleMembers", "circleId", "701", "userId", "1002"));

        final RecyclerView resources = list(space, ContactResourceFragment.class);
        waitFor("the resources", () -> texts(resources, R.id.tv_fileTitle).size() == 5);
        assertEquals("[识字素材包, 课文朗读 小小的船, 课文朗读 秋天, 识字二 金木水火土, 识字一 天地人]",
                texts(resources, R.id.tv_fileTitle).toString());
        // Row 0's select button collects resource 7007 for the viewing account.
        row(resources, 0).findViewById(R.id.ib_selected).performClick();
        waitFor("the collect", () -> ShadowToast.showedToast("收藏成功"));
        assertNotNull(rowOf("collections", "userId", "1002", "resourceId", "7007"));
        // Row 4 is a document, so tapping it starts the PDF reader with an http link.
        row(resources, 4).performClick();
        Intent pdf = nextStarted(space);
        assertStarted(PdfActivity.class, pdf);
        assertTrue(pdf.getStringExtra("downUrl").startsWith("http"));
        // the document's download is saved under its name
        row(resources, 4).findViewById(R.id.iv_downLoad).performClick();
        waitFor("the download", () -> ShadowToast.showedToast("已下载，请到我的-我的下载中查看"));
        // The file is saved in the PDF folder under FILE_DIR, named after the resource, and the
        // DAO row for 7001 points at that path.
        File saved = new File(AppConstants.FILE_DIR + "PDF", "识字一 天地人");
        assertEquals(saved.getPath(), BaseApplication.getInstance().getDaoSession().getNewResourceDao().load(7001L).getPdfPath());
        assertTrue(saved.length() > 0);
        // Row 1 is the video resource 7005, so a tap opens the detail screen with its id in params
        // rather than a reader.
        row(resources, 1).performClick();
        Intent detail = nextStarted(space);
        assertStarted(ResourceDetailActivity2.class, detail);
        assertEquals(7005, detail.getIntExtra("params", 0));

        // The arrow opens the follows page for the same person.
        space.findViewById(R.id.iv_arrow).performClick();
        Intent follows = nextStarted(space);
        assertStarted(ContactFollowActivity.class, follows);
        assertEquals("1001", follows.getStringExtra("findUserId"));
    }

    @Test
    public void followASuggestedUserAndDropACommonFollow() throws Exception {
        signIn("teacher2", "123456");
        ContactFollowActivity follows = launch(ContactFollowActivity.class, new Intent().putExtra("findUserId", "1001"));
        final RecyclerView common = list(follows, ContactFollowFragment.class);
        final RecyclerView popular = list(follows, PopularUserFragment.class);
        // The common follows and the suggestions load separately. The last suggestion's intro
        // shows only the school, while the other three also show the grade.
        waitFor("the common follows", () -> texts(common, R.id.tv_name).size() == 1);
        assertEquals("[赵校长]", texts(common, R.id.tv_name).toString());
        waitFor("the suggestions", () -> texts(popular, R.id.tv_name).size() == 4);
        assertEquals("[王老师, 张妈妈, 刘爸爸, 陈妈妈]", texts(popular, R.id.tv_name).toString());
        assertEquals("[实验小学:一年级, 实验小学:一年级, 实验小学:一年级, 实验小学]", texts(popular, R.id.tv_intro).toString());

        // Following the first suggestion removes it from the list, shows 已关注 and stores a follow
        // from 1002 to 1001.
        row(popular, 0).findViewById(R.id.ll_follow).performClick();
        waitFor("the followed user to leave the suggestions", () -> texts(popular, R.id.tv_name).size() == 3);
        assertEquals("已关注", ShadowToast.getTextOfLatestToast());
        assertNotNull(rowOf("follows", "userId", "1002", "byUserId", "1001"));

        // In edit mode a tap on a common-follow row opens a popup, taken as the latest popup the
        // application shadow recorded. Cancelling there deletes the follow of user 3001 and
        // empties the list.
        follows.findViewById(R.id.btn_edit).performClick();
        row(common, 0).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_cancelFollow).performClick();
        waitFor("the common follow to go", () -> texts(common, R.id.tv_name).isEmpty());
        assertNull(rowOf("follows", "userId", "1002", "byUserId", "3001"));
    }

    @Test
    public void followTwoSuggestedUsersBeforeEitherReply() throws Exception {
        signIn("teacher2", "123456");
        ContactFollowActivity follows = launch(ContactFollowActivity.class, new Intent().putExtra("findUserId", "1001"));
        final RecyclerView popular = list(follows, PopularUserFragment.class);
        waitFor("the suggestions", () -> texts(popular, R.id.tv_name).size() == 4);
        // Both buttons are taken before any tap, because the first follow removes its row and
        // shifts the rows after it.
        View first = row(popular, 0).findViewById(R.id.ll_follow);
        View second = row(popular, 1).findViewById(R.id.ll_follow);
        // Draining the main looper first means the loop below sees it as busy only once the first
        // reply has been queued.
        shadowOf(Looper.getMainLooper()).idle();
        first.performClick();
        // the first reply waits on the paused main looper while the second row is tapped
        for (long end = System.currentTimeMillis() + 10000; shadowOf(Looper.getMainLooper()).isIdle()
                && System.currentTimeMillis() < end; ) {
            // Checks every 20 ms, for at most 10 seconds, until the main looper has work waiting,
            // which is the first follow's reply. That reply has not run yet, so the second tap
            // lands while the first follow is still pending.
            Thread.sleep(20);
        }
        second.performClick();
        // Both replies are applied: the two followed users leave the list and two suggestions
        // remain.
        waitFor("both followed users to leave the suggestions", () -> texts(popular, R.id.tv_name).size() == 2);
        assertEquals("[刘爸爸, 陈妈妈]", texts(popular, R.id.tv_name).toString());
    }

    /**
     * The list of the screen's page of this type.
     */
    private static RecyclerView list(FragmentActivity screen, Class<? extends Fragment> type) {
        // Returns the recyclerView of the first fragment of the type in the screen's manager; if
        // there is no such fragment, the test fails with an AssertionError.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
