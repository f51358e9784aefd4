/*
 * Robolectric tests of the message screens and the push receiver. Each test signs in a user that
 * the school server's data knows, opens a screen, and checks what rows load and what the server
 * records. Row taps call the adapter's click listener directly. The started intent comes from
 * nextStarted and is then launched, to show that its extras are enough for the target screen.
 * Helpers at the end find the message tab, a fragment's list adapter, a laid-out row view or a
 * child fragment, or host a bare fragment. The push test instead broadcasts a notification-opened
 * intent and reads the starts from the application's shadow.
 */
package com.zaltaza.wisdom.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonParser;
import com.wbl.wisdom.R;
import com.zaltaza.wisdom.JobTest;
import com.zaltaza.wisdom.MainActivity;
import com.zaltaza.wisdom.announcement.activity.AnnouncementReceiverActivity;
import com.zaltaza.wisdom.application.activity.ParentClassDetailActivity;
import com.zaltaza.wisdom.application.activity.ThirdPartWebActivity;
import com.zaltaza.wisdom.homework.activity.HomeWorkDetailActivity;
import com.zaltaza.wisdom.homework.activity.ParentWorkListActivity;
import com.zaltaza.wisdom.message.activity.MessageActivity;
import com.zaltaza.wisdom.message.fragment.HomeWorkNoticeFragment;
import com.zaltaza.wisdom.message.fragment.MessageFragment;
import com.zaltaza.wisdom.message.fragment.NewMessageFragment;
import com.zaltaza.wisdom.message.fragment.NoticeFragment;
import com.zaltaza.wisdom.message.fragment.OAMessageFragment;
import com.zaltaza.wisdom.message.fragment.ToDoThingsFragment;
import com.zaltaza.wisdom.message.model.NewMessage;
import com.zaltaza.wisdom.message.model.WorkEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The message centre (the message tab and the older message screens) and the push receiver.
 */
public class MessageJobTest extends JobTest {

    @Test
    public void messageCentreMarksReadThenJumpsByType() throws Exception {
        // For teacher1 the tab merges OA items with messages, so rows 0 and 1 are OA items and row
        // 2 (id 8102) is a message.
        signIn("teacher1", "123456");
        MainActivity main = launch(MainActivity.class, null);
        final HomeWorkNoticeFragment tab = openMessageTab(main);
        final BaseQuickAdapter<NewMessage, ?> adapter = adapterOf(tab);
        waitForRows("OA news and messages", adapter, "8204", "8202", "8102");
        // the newest OA item of each system on top, then the messages, newest first
        assertEquals("资产系统", adapter.getData().get(0).getTitle());
        assertEquals("请提交本月耗材申领", adapter.getData().get(0).getContent());
        assertEquals("办公系统", adapter.getData().get(1).getTitle());
        assertEquals("一年级1班语文作业已有学生提交", adapter.getData().get(2).getContent());
        // Row 2 starts unread, so its red dot shows.
        assertEquals(View.VISIBLE, row(tab, 2).findViewById(R.id.rl_redDot).getVisibility());

        // Position 2 is the homework message; no item view is passed to the listener.
        adapter.getOnItemClickListener().onItemClick(adapter, null, 2);
        Intent jump = nextStarted(main);
        assertEquals("com.wbl.wisdom.push.homwork_teacher", jump.getAction());
        assertEquals("wbl://abc", jump.getDataString());
        assertEquals("7601", jump.getStringExtra("taskId"));
        // A non-empty readTime in the server's stored message shows that the click marked it read
        // on the server.
        assertFalse(server.school.get("messages", "id", "8102").get("readTime").getAsString().isEmpty());
        // The dot hides at once, before any reload.
        assertEquals(View.INVISIBLE, row(tab, 2).findViewById(R.id.rl_redDot).getVisibility());
        // Launching the detail screen with the jump intent checks that the taskId extra alone lets
        // it load the task.
        HomeWorkDetailActivity task = launch(HomeWorkDetailActivity.class, jump);
        waitFor("the task", () -> "一年级1班 | 语文".equals(text(task, R.id.tv_taskInfo)));

        // a later load shows it read
        tab.onRefresh();
        // The reload reads the messages again from the server, so the read state here comes from
        // the server rather than from the earlier click.
        waitForRows("the reloaded list", adapter, "8204", "8202", "8102");
        assertFalse(adapter.getData().get(2).getReadTime().isEmpty());
        assertEquals(View.INVISIBLE, row(tab, 2).findViewById(R.id.rl_redDot).getVisibility());
    }

    @Test
    public void readMessageJumpsAtOnceAndNoMessagesShowTheEmptyView() throws Exception {
        signIn("parent1", "123456");
        MainActivity main = launch(MainActivity.class, null);
        HomeWorkNoticeFragment tab = openMessageTab(main);
        final BaseQuickAdapter<NewMessage, ?> adapter = adapterOf(tab);
        waitForRows("the list", adapter, "8104", "8103", "8101");
        // The read time is captured before the click so it can be compared after it; 8101 is
        // already read.
        String readTime = server.school.get("messages", "id", "8101").get("readTime").getAsString();
        adapter.getOnItemClickListener().onItemClick(adapter, null, 2);
        Intent jump = nextStarted(main);
        assertEquals("com.wbl.wisdom.push.announcement_receiver", jump.getAction());
        assertEquals(7001, jump.getIntExtra("adviceId", 0));
        // An unchanged readTime shows that tapping an already-read message writes no new read
        // time.
        assertEquals(readTime, server.school.get("messages", "id", "8101").get("readTime").getAsString());
        AnnouncementReceiverActivity notice = launch(AnnouncementReceiverActivity.class, jump);
        waitFor("the notice", () -> "一年级秋游通知".equals(text(notice, R.id.tvTitle)));

        // the parent class's message opens the class for the parent's child
        adapter.getOnItemClickListener().onItemClick(adapter, null, 1);
        Intent toClass = nextStarted(main);
        assertEquals("com.wbl.wisdom.push.parent_class", toClass.getAction());
        ParentClassDetailActivity parentClass = launch(ParentClassDetailActivity.class, toClass);
        waitFor("the class", () -> "立即报名".equals(text(parentClass, R.id.tv_state)));
        assertEquals("亲子阅读课", text(parentClass, R.id.tv_className));

        // a user with neither messages nor OA items sees the empty view
        signIn("manager1", "123456");
        MainActivity other = launch(MainActivity.class, null);
        final BaseQuickAdapter<NewMessage, ?> empty = adapterOf(openMessageTab(other));
        // An empty-view count of 1 means the adapter is showing its empty view.
        waitFor("the empty view", () -> empty.getEmptyViewCount() == 1);
        assertEquals(0, empty.getData().size());
    }

    @Test
    public void legacyMessageCentreListsNoticesToDosAndHomeworkNotices() throws Exception {
        // the OA system as an app of the user: its notice and to-do pages
        server.school.insert("legacyApps", new JsonParser().parse("{\"group\":\"办公\",\"id\":1,\"name\":\"办公系统\","
                + "\"img\":\"\",\"url\":\"\",\"urlCharge\":\"https://oa.school.example/todos\","
                + "\"urlNotice\":\"https://oa.school.example/notices\",\"roles\":\"1,2,4\"}").getAsJsonObject());
        // Sign-in comes after the insert, so the app list fetched for teacher1 includes the OA app
        // with its notice and to-do URLs.
        signIn("teacher1", "123456");
        MessageActivity activity = launch(MessageActivity.class, null);
        // The notice and to-do lists are child fragments of this MessageFragment, which is found
        // in the activity's container.
        MessageFragment centre = (MessageFragment) activity.getSupportFragmentManager().findFragmentById(R.id.ll_container);
        final NoticeFragment notices = child(centre, NoticeFragment.class);
        final ToDoThingsFragment todos = child(centre, ToDoThingsFragment.class);
        waitFor("the notices", () -> adapterOf(notices).getData().size() == 1);
        waitFor("the to-dos", () -> adapterOf(todos).getData().size() == 3);
        assertEquals("关于期中考试安排的通知", text(row(notices, 0), R.id.tv_subject));
        assertEquals("请提交本月耗材申领", text(row(todos, 0), R.id.tv_subject));

        BaseQuickAdapter<?, ?> noticeRows = adapterOf(notices);
        noticeRows.getOnItemClickListener().onItemClick(noticeRows, null, 0);
        Intent notice = nextStarted(activity);
        assertStarted(ThirdPartWebActivity.class, notice);
        // The notice row opens the app's urlNotice in ThirdPartWebActivity; the to-do tap below
        // likewise carries urlCharge.
        assertEquals("https://oa.school.example/notices", notice.getStringExtra("url"));
        BaseQuickAdapter<?, ?> todoRows = adapterOf(todos);
        todoRows.getOnItemClickListener().onItemClick(todoRows, null, 2);
        assertEquals("https://oa.school.example/todos", nextStarted(activity).getStringExtra("url"));

        // the OA page of a message opens in a web view of its own
        Bundle args = new Bundle();
        args.putString("url", "https://oa.school.example/notice/8201");
        // The fragment takes its page from the "url" argument; the shadow's last loaded URL shows
        // the web view was given exactly that URL.
        OAMessageFragment page = new OAMessageFragment();
        page.setArguments(args);
        host(page);
        WebView web = page.getAgentWeb().getWebCreator().get();
        assertEquals("https://oa.school.example/notice/8201", shadowOf(web).getLastLoadedUrl());

        // a parent's homework notices lead to the child's homework
        final String noticeId = server.school.insert("taskNotices", new JsonParser().parse("{\"userId\":\"2001\",\"taskId\":\"7001\","
                + "\"stuId\":\"5001\",\"title\":\"语文作业通知\",\"content\":\"张小明有新的语文作业\","
                + "\"createTime\":\"2024-04-29 18:00:00\",\"sendType\":1,\"status\":0}").getAsJsonObject()).get("id").getAsString();
        // The notice inserted above has userId 2001, and its taskId and stuId come back below as
        // the jump's extras.
        signIn("parent1", "123456");
        NewMessageFragment homework = new NewMessageFragment();
        FragmentActivity host = host(homework);
        final BaseQuickAdapter<WorkEntity.RowsBean, ?> homeworkRows = adapterOf(homework);
        // The wait passes only once the first row is the inserted notice, whose id the server's
        // insert returned.
        waitFor("the homework notices", () -> homeworkRows.getData().size() > 0
                && noticeId.equals(homeworkRows.getData().get(0).getId()));
        homeworkRows.getOnItemClickListener().onItemClick(homeworkRows, null, 0);
        Intent task = nextStarted(host);
        assertStarted(ParentWorkListActivity.class, task);
        assertEquals("7001", task.getStringExtra("taskId"));
        assertEquals("5001", task.getStringExtra("stuId"));
    }

    @Test
    public void openedPushOpensTheMessageTabOrTheLoginScreenThenJumpsByType() throws Exception {
        Application app = RuntimeEnvironment.application;
        // A JPush notification-opened broadcast. msgType 5 with a taskId and studentId in the
        // nested params string, which is itself JSON escaped inside JSON.
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        opened.addCategory("com.wbl.wisdom");
        opened.setPackage(app.getPackageName());
        opened.putExtra("cn.jpush.android.EXTRA",
                "{\"msgType\":\"5\",\"params\":\"{\\\"taskId\\\":\\\"7001\\\",\\\"studentId\\\":\\\"5001\\\"}\"}");

        // not signed in: the login screen
        app.sendBroadcast(opened);
        // Idling the main looper lets the receiver run before the starts are read.
        shadowOf(Looper.getMainLooper()).idle();
        // With no one signed in, the receiver starts the login action instead of the jump.
        assertEquals("com.login.push", shadowOf(app).getNextStartedActivity().getAction());

        // signed in, app in front: straight to the homework of the child
        signIn("parent1", "123456");
        // With MainActivity launched and no process list set, the receiver sees the app as in
        // front.
        MainActivity main = launch(MainActivity.class, null);
        app.sendBroadcast(opened);
        shadowOf(Looper.getMainLooper()).idle();
        Intent jump = shadowOf(app).getNextStartedActivity();
        assertEquals("com.wbl.wisdom.push.homwork_parent", jump.getAction());
        assertEquals("7001", jump.getStringExtra("taskId"));
        assertEquals("5001", jump.getStringExtra("stuId"));
        // In front, only the homework jump is started, and no message-tab start comes before it.
        assertNull(shadowOf(app).getNextStartedActivity());

        // signed in, app in the background: the message tab first, then the jump
        ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), 1, new String[0]);
        background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(background));
        app.sendBroadcast(opened);
        shadowOf(Looper.getMainLooper()).idle();
        // (the shadow hands out the latest start first)
        assertEquals("com.wbl.wisdom.push.homwork_parent", shadowOf(app).getNextStartedActivity().getAction());
        // The earlier start is the message tab, asked for through the "message" extra.
        Intent tab = shadowOf(app).getNextStartedActivity();
        assertEquals("com.message.push", tab.getAction());
        assertEquals("MESSAGE_FRAGMENT", tab.getStringExtra("message"));
        // The message tab's fragment is now present in the MainActivity launched earlier.
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag(MainActivity.MESSAGE_FRAGMENT_TAG));
    }

    /**
     * Waits for the home tab's fragment first, so that the tab bar is ready, then taps the message
     * tab. It idles the looper so the fragment transaction runs before the lookup by tag.
     */
    private static HomeWorkNoticeFragment openMessageTab(final MainActivity main) throws Exception {
        waitFor("the home tab", () -> main.getSupportFragmentManager()
                .findFragmentByTag(MainActivity.RESOURCE_FRAGMENT_TAG) != null);
        main.findViewById(R.id.message_main).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (HomeWorkNoticeFragment) main.getSupportFragmentManager().findFragmentByTag(MainActivity.MESSAGE_FRAGMENT_TAG);
    }

    /**
     * Waits for the list to show these messages in this order. The tab may load the first page of
     * messages twice (its load-more fires when the OA answer comes first), so repeats are skipped.
     */
    private static void waitForRows(String what, final BaseQuickAdapter<NewMessage, ?> adapter, String... ids)
            throws Exception {
        final List<String> expected = Arrays.asList(ids);
        try {
            // The list passes only when its ids, with repeats dropped, match the expected ids in
            // the same order.
            waitFor(what, () -> expected.equals(distinctIds(adapter)));
        } catch (AssertionError e) {
            // The rethrown error adds the rows seen last and keeps the original as its cause.
            throw new AssertionError(e.getMessage() + "; rows: " + distinctIds(adapter), e);
        }
    }

    /**
     * A LinkedHashSet keeps each id's first position and drops repeats. For example, 8204, 8202,
     * 8102, 8102 gives [8204, 8202, 8102].
     */
    private static List<String> distinctIds(BaseQuickAdapter<NewMessage, ?> adapter) {
        Set<String> ids = new LinkedHashSet<>();
        for (NewMessage message : adapter.getData()) {
            ids.add(message.getId());
        }
        return new ArrayList<>(ids);
    }

    @SuppressWarnings("unchecked")
    private static <T> BaseQuickAdapter<T, ?> adapterOf(Fragment fragment) {
        // The fragment's view must hold a RecyclerView with id recyclerView. The element type T is
        // whatever the caller asks for, unchecked.
        return (BaseQuickAdapter<T, ?>) ((RecyclerView) fragment.getView().findViewById(R.id.recyclerView)).getAdapter();
    }

    /**
     * The row's view, after a layout pass of the fragment's list.
     */
    private static View row(Fragment fragment, int position) {
        // Measuring and laying out at 1080x1920 makes the RecyclerView bind its holders. Only rows
        // that fit in that area have a holder to return.
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Returns the first child fragment of the type, or fails the test if there is none.
     */
    private static <F extends Fragment> F child(Fragment parent, Class<F> type) {
        for (Fragment fragment : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static FragmentActivity host(Fragment fragment) {
        // setup() drives the activity to resumed. commitNow adds the fragment at once, and the
        // idle runs any work the fragment posted.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
