/*
 * Tests the app centre from the signed-in user's side. Each test signs in as a role, reaches a
 * RecyclerView of apps through MainActivity's app tab, a hosted NewAppMemberFragment or the legacy
 * AppActivity, then taps rows and checks which screen is started and with what address. The static
 * helpers at the end are shared with the other job tests in this package. fragment, child and list
 * wait until a page has a view before returning it. row and names force a layout first, so every
 * adapter position has a bound row to click or read.
 */
package com.zaltaza.wisdom.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wbl.wisdom.R;
import com.zaltaza.wisdom.JobTest;
import com.zaltaza.wisdom.MainActivity;
import com.zaltaza.wisdom.announcement.activity.NoticeHomePageActivity;
import com.zaltaza.wisdom.application.activity.BackWebActivity;
import com.zaltaza.wisdom.application.activity.NetDiskActivity;
import com.zaltaza.wisdom.application.activity.ThirdPartBackWebActivity;
import com.zaltaza.wisdom.resource.activity.AppActivity;
import com.zaltaza.wisdom.application.activity.ThirdPartWebActivity;
import com.zaltaza.wisdom.application.fragment.AppMemberFragment;
import com.zaltaza.wisdom.application.fragment.NewAppFragment;
import com.zaltaza.wisdom.application.fragment.NewAppMemberFragment;
import com.zaltaza.wisdom.application.fragment.TeachingManageFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.server.School;

/**
 * The app centre: its tabs of apps for the user's role, and what a tap on an app opens.
 */
public class AppCentreJobTest extends JobTest {

    @Test
    public void appCentreListsTheRolesAppsAndOpensThem() throws Exception {
        signIn("teacher1", "123456");
        // Launched with no intent, then switched to the app tab by clicking the bottom item, so
        // NewAppFragment is created the same way a user would reach it.
        MainActivity main = launch(MainActivity.class, null);
        main.findViewById(R.id.app_main).performClick();
        NewAppFragment centre = (NewAppFragment) fragment(main, MainActivity.WBL_APP_FRAGMENT_TAG);
        TeachingManageFragment manage = child(centre, TeachingManageFragment.class);
        AppMemberFragment teaching = child(centre, AppMemberFragment.class);
        RecyclerView manageList = list(manage);
        RecyclerView teachingList = list(teaching);
        // Both counts are checked in one condition because the two tabs load separately, and
        // reading names before both lists arrive would fail on a partial list.
        waitFor("both tabs", () -> manageList.getAdapter().getItemCount() == 5 && teachingList.getAdapter().getItemCount() == 3);
        // Section headers such as 家校沟通(1) are adapter rows too, so positions count them: here
        // index 1 is the first app under the first header.
        assertEquals(Arrays.asList("家校沟通(1)", "家校通知", "行政办公(2)", "OA办公", "视频会议"), names(manageList));
        assertEquals(Arrays.asList("作业", "打卡", "考阅"), names(teachingList));

        // A native app opens its screen; a web app opens its address with the user in it.
        row(manageList, 1).performClick();
        assertStarted(NoticeHomePageActivity.class, nextStarted(main));
        row(teachingList, 2).performClick();
        Intent web = nextStarted(main);
        assertStarted(ThirdPartBackWebActivity.class, web);
        // The 1001 in the path is the user id the app fills in for teacher1, so this checks the
        // substitution as well as the target screen.
        assertEquals("http://reports.example/ez/api/mobile/reportIndex/1001/0/30", web.getStringExtra("url"));
    }

    @Test
    public void otherFlavoursAppCentreGroupsTheTabsApps() throws Exception {
        signIn("parent1", "123456");
        // The fragment is built directly with tab 2 in its arguments instead of through
        // MainActivity, which exercises the grouped page on its own.
        NewAppMemberFragment page = new NewAppMemberFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("tab", 2);
        page.setArguments(arguments);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so list() can find its view without a
        // pending transaction.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView apps = list(page);
        waitFor("the tab's apps", () -> apps.getAdapter().getItemCount() == 7);
        // 教学 heads the group, so seven rows hold one header and six apps.
        assertEquals(Arrays.asList("教学", "作业", "打卡", "评价", "学情报告", "家庭教育", "家长课堂"), names(apps));
    }

    @Test
    public void videoConferenceOpensTheAppOrOffersItsDownload() throws Exception {
        signIn("teacher1", "123456");
        MainActivity main = launch(MainActivity.class, null);
        main.findViewById(R.id.app_main).performClick();
        TeachingManageFragment manage = child((NewAppFragment) fragment(main, MainActivity.WBL_APP_FRAGMENT_TAG),
                TeachingManageFragment.class);
        RecyclerView apps = list(manage);
        waitFor("the apps", () -> apps.getAdapter().getItemCount() == 5);

        // Not installed: a popup offers the download, which opens the browser on the app's address.
        row(apps, 4).performClick();
        PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.iv_downLoad).performClick();
        Intent download = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://dl.school.example/es100.apk", download.getDataString());
        // The download click must dismiss the popup; otherwise it would still be showing when the
        // installed case is tapped below.
        assertFalse(popup.isShowing());

        // Installed: it starts with the user's account.
        ComponentName conference = new ComponentName("com.es100", "com.es100.MainActivity");
        // Robolectric's package manager only resolves what is registered, so the activity is added
        // and then given a MAIN/LAUNCHER filter. Without both steps the app would still take the
        // not-installed path and show the popup again.
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(conference);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(conference, launcher);
        row(apps, 4).performClick();
        Intent started = nextStarted(main);
        assertEquals("com.es100", started.getComponent().getPackageName());
        // T1001 is teacher1's account name passed to the conference app, which differs from the
        // numeric 1001 used in web addresses.
        assertEquals("T1001", started.getStringExtra("userName"));
    }

    @Test
    public void theRoleDecidesTheAppsAndEncryptedAddressesHideTheUser() throws Exception {
        signIn("manager1", "123456");
        MainActivity main = launch(MainActivity.class, null);
        main.findViewById(R.id.app_main).performClick();
        NewAppFragment centre = (NewAppFragment) fragment(main, MainActivity.WBL_APP_FRAGMENT_TAG);
        RecyclerView manageList = list(child(centre, TeachingManageFragment.class));
        AppMemberFragment teaching = child(centre, AppMemberFragment.class);
        RecyclerView teachingList = list(teaching);
        waitFor("the manager's apps", () -> manageList.getAdapter().getItemCount() == 6
                && ((BaseQuickAdapter) teachingList.getAdapter()).getEmptyViewCount() == 1);
        assertEquals("校园安全", names(manageList).get(5));
        row(manageList, 5).performClick();
        Intent web = nextStarted(main);
        assertStarted(ThirdPartWebActivity.class, web);
        String url = web.getStringExtra("url");
        // The message argument prints the whole address on failure; only the prefix and suffix are
        // fixed because the middle holds the encoded user id.
        assertTrue(url, url.startsWith("http://safe.school.example/home?userId=") && url.endsWith("&from=app"));
        // 3001 is manager1's plain id; its absence proves the address carries an encoded form
        // instead.
        assertFalse(url, url.contains("userId=3001"));
    }

    @Test
    public void legacyAppCentreOpensTheDiskAndWebApps() throws Exception {
        signIn("teacher1", "123456");
        AppActivity centre = launch(AppActivity.class, null);
        // AppActivity's first fragment holds the list; nothing waits for it here because
        // getFragments is read right after launch.
        RecyclerView apps = list(centre.getSupportFragmentManager().getFragments().get(0));
        waitFor("the app groups", () -> apps.getAdapter().getItemCount() == 5);
        // 我的应用 and 数据 are section headers, so the apps sit at indexes 1, 2 and 4.
        assertEquals(Arrays.asList("我的应用", "网盘", "逃课预警", "数据", "数据分析"), names(apps));
        row(apps, 1).performClick();
        assertStarted(NetDiskActivity.class, nextStarted(centre));
        row(apps, 2).performClick();
        Intent warning = nextStarted(centre);
        assertStarted(ThirdPartWebActivity.class, warning);
        assertEquals("http://warn.school.example/list", warning.getStringExtra("url"));
        row(apps, 4).performClick();
        Intent analysis = nextStarted(centre);
        assertStarted(BackWebActivity.class, analysis);
        // Unlike the warning address at index 2, this one has the user id appended, and it opens
        // BackWebActivity instead of ThirdPartWebActivity.
        assertEquals("http://data.school.example/analysis?userId=1001", analysis.getStringExtra("url"));
    }

    @Test
    public void legacyAppCentreKeepsDataAnalysisFromParents() throws Exception {
        signIn("parent1", "123456");
        AppActivity centre = launch(AppActivity.class, null);
        RecyclerView apps = list(centre.getSupportFragmentManager().getFragments().get(0));
        waitFor("the parent's app groups", () -> apps.getAdapter().getItemCount() == 4);
        // The parent list lacks 逃课预警, which moves 数据分析 from index 4 to index 3.
        assertEquals(Arrays.asList("我的应用", "网盘", "数据", "数据分析"), names(apps));
        row(apps, 3).performClick();
        assertEquals("当前角色无法查看数据分析", ShadowToast.getTextOfLatestToast());
        // A refused tap must start nothing; a leftover started intent would make this non-null.
        assertNull(shadowOf(centre).getNextStartedActivity());
    }

    @Test
    public void legacyAppCentreOpensAParentsAppForTheChild() throws Exception {
        // The inserted app is limited to roles "2", and its address ends in a % placeholder that
        // the app replaces with the child's id when opened.
        server.school.insert("legacyApps", School.row("group", "我的应用", "id", 1, "name", "成长记录", "img", "",
                "url", "http://growth.school.example/record?studentId=%", "urlCharge", "", "urlNotice", "", "roles", "2"));
        signIn("parent1", "123456");
        AppActivity centre = launch(AppActivity.class, null);
        RecyclerView apps = list(centre.getSupportFragmentManager().getFragments().get(0));
        waitFor("the parent's app groups", () -> apps.getAdapter().getItemCount() == 5);
        // The position is looked up by name because the inserted app's place among the groups is
        // decided by the app, not by this test.
        row(apps, names(apps).indexOf("成长记录")).performClick();
        Intent growth = nextStarted(centre);
        assertStarted(BackWebActivity.class, growth);
        // 5001 is parent1's child, so the % has been replaced by the student id rather than the
        // parent's user id.
        assertEquals("http://growth.school.example/record?studentId=5001", growth.getStringExtra("url"));
    }

    static Fragment fragment(MainActivity main, String tag) throws Exception {
        // A one-element array lets the lambda store the fragment it found, since a lambda may not
        // assign a local variable.
        Fragment[] found = new Fragment[1];
        // The condition requires a view as well as a tag match, so callers can look inside the
        // fragment at once.
        waitFor("the tab " + tag, () -> (found[0] = main.getSupportFragmentManager().findFragmentByTag(tag)) != null
                && found[0].getView() != null);
        return found[0];
    }

    static <T extends Fragment> T child(Fragment parent, Class<T> type) throws Exception {
        List<T> found = new ArrayList<>();
        // Scans the parent's child fragments for the first instance of the type with a view; the
        // found list plays the same role as the array in fragment().
        waitFor("the page " + type.getSimpleName(), () -> {
            for (Fragment fragment : parent.getChildFragmentManager().getFragments()) {
                if (type.isInstance(fragment) && fragment.getView() != null) {
                    found.add(type.cast(fragment));
                    return true;
                }
            }
            return false;
        });
        // The lambda adds to the list only just before returning true, so after the wait the first
        // element is the matching page.
        return found.get(0);
    }

    static RecyclerView list(Fragment page) throws Exception {
        // Returns null if the page's layout has no R.id.recyclerView; every caller expects one.
        waitFor("the page's view", () -> page.getView() != null);
        return page.getView().findViewById(R.id.recyclerView);
    }

    /**
     * The names the list shows: section headers and app names.
     */
    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            TextView name = row.findViewById(R.id.tv_appType);
            // App rows carry tv_appType and header rows tv_appSection; a row with neither would
            // throw here.
            if (name == null) {
                name = row.findViewById(R.id.tv_appSection);
            }
            names.add(name.getText().toString());
        }
        return names;
    }

    static void layout(RecyclerView list) {
        // Measured at a fixed 1080 by 19200 pixels so the RecyclerView lays out a child for every
        // position, including rows a phone-sized screen would leave unbound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(19200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 19200);
    }

    static View row(RecyclerView list, int position) {
        // Layout runs on every call so rows added since the last call, such as a newly loaded
        // list, get view holders before the lookup.
        layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // findViewHolderForAdapterPosition gives null for a position with no bound row, for
        // example one past the end; the message names the position.
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }
}
