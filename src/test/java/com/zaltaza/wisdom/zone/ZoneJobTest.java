/*
 * Tests of the class space and the class dynamic detail, driven through the real screens with the
 * test server's data behind them. Each step that opens a new screen uses launchNext, which checks
 * the started intent's target before launching it. The private helpers reach list adapters and
 * rows through an activity's decor view or a root view. The row helper forces a layout pass first
 * so that view holders exist. Dates are built relative to today, so the date checks never depend
 * on the day the tests run.
 */
package com.zaltaza.wisdom.zone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wbl.wisdom.R;
import com.zaltaza.wisdom.JobTest;
import com.zaltaza.wisdom.home.fragment.TeacherHomeFragment;
import com.zaltaza.wisdom.zone.activity.AudioPlayActivity;
import com.zaltaza.wisdom.zone.activity.ClassActivityList;
import com.zaltaza.wisdom.zone.activity.ClassDynamicActivity;
import com.zaltaza.wisdom.zone.activity.ClassTree;
import com.zaltaza.wisdom.zone.activity.ClassZoneActivity;
import com.zaltaza.wisdom.zone.activity.HeadTeacherActivity;
import com.zaltaza.wisdom.zone.activity.StarActivity;
import com.zaltaza.wisdom.zone.activity.StudentMember;
import com.zaltaza.wisdom.zone.activity.TeacherMember;
import com.zaltaza.wisdom.zone.activity.ZoneNewActivity;
import com.zaltaza.wisdom.zone.fragment.ClassDynamicComFragment;
import com.zaltaza.wisdom.zone.fragment.ClassDynamicPraiseFragment;
import com.zaltaza.wisdom.zone.model.ClassDynamicComment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * The class space (reachable from the teacher and parent dashboards of other flavours) and the
 * detail of a class dynamic.
 */
public class ZoneJobTest extends JobTest {

    @Test
    public void classSpaceShowsItsActivitiesTreeStarsAndMembersAndTakesANewActivity() throws Exception {
        signIn("teacher1", "123456");
        final ClassZoneActivity zone = launch(ClassZoneActivity.class, zoneIntent("6101", "101"));
        // Both lists come from separate loads, so the wait holds until the class name and both
        // list sizes are all in place.
        waitFor("the space", () -> "一年级一年级1班".equals(text(zone, R.id.className))
                && adapter(zone, R.id.rv_classActivity).getData().size() == 4 && adapter(zone, R.id.rv_star).getData().size() == 2);
        assertEquals("班主任:王老师", text(zone, R.id.txt_banzhuren));
        assertEquals("班级树：2.0M", text(zone, R.id.txt_banjishu));

        zone.findViewById(R.id.banjishu).performClick();
        final ClassTree tree = launchNext(zone, ClassTree.class);
        // The tree page shows the stored height and five growth entries for space 6101.
        waitFor("the tree", () -> "2.0m".equals(text(tree, R.id.tv_height)) && adapter(tree, R.id.recyclerView).getData().size() == 5);
        zone.findViewById(R.id.ll_star_more).performClick();
        final StarActivity stars = launchNext(zone, StarActivity.class);
        waitFor("the stars", () -> adapter(stars, R.id.recyclerView).getData().size() == 2);

        zone.findViewById(R.id.banzhuren).performClick();
        final HeadTeacherActivity members = launchNext(zone, HeadTeacherActivity.class);
        waitFor("the members", () -> "2人".equals(text(members, R.id.txt_studentNumber)));
        assertEquals("班主任:王老师", text(members, R.id.name));
        assertEquals("1人", text(members, R.id.txt_teacherNumber));
        members.findViewById(R.id.rl_moreStudent).performClick();
        final StudentMember students = launchNext(members, StudentMember.class);
        waitFor("the students", () -> adapter(students, R.id.recyclerView).getData().size() == 2);
        members.findViewById(R.id.rl_moreTeacher).performClick();
        final TeacherMember teachers = launchNext(members, TeacherMember.class);
        waitFor("the teachers", () -> adapter(teachers, R.id.recyclerView).getData().size() == 1);

        zone.findViewById(R.id.add).performClick();
        final ZoneNewActivity add = launchNext(zone, ZoneNewActivity.class);
        ((EditText) add.findViewById(R.id.edit_newActivity_activityName)).setText("端午包粽子");
        ((EditText) add.findViewById(R.id.edit_newActivity_avtivityContent)).setText("带上糯米和粽叶");
        add.findViewById(R.id.btn_classAndSubject_release).performClick();
        waitFor("the activity to be saved", add::isFinishing);
        assertEquals("班级活动创建成功", ShadowToast.getTextOfLatestToast());
        // Exactly one row is expected, so the activity was stored once.
        assertEquals(1, server.school.where("classActivities", "name", "端午包粽子").size());

        // the full list and the tree show it
        adapter(zone, R.id.rv_classActivity).getFooterLayout().getChildAt(0).performClick();
        final ClassActivityList all = launchNext(zone, ClassActivityList.class);
        // The full list has six entries and shows the new activity first.
        waitFor("all activities", () -> adapter(all, R.id.recyclerView).getData().size() == 6);
        assertEquals("端午包粽子", text(row(all, R.id.recyclerView, 0), R.id.title));
        // The tree screen is relaunched with its earlier intent so it loads again. The height
        // rises from 2.0m to 3.0m after the new activity.
        final ClassTree grown = launch(ClassTree.class, tree.getIntent());
        waitFor("the grown tree", () -> "3.0m".equals(text(grown, R.id.tv_height)));
    }

    @Test
    public void newActivityNeedsANameAndAnEndNotBeforeItsStart() throws Exception {
        signIn("teacher1", "123456");
        // Only the space id is given, which is all the form uses here.
        Intent intent = new Intent().putExtra("spaceId", "6101");
        ZoneNewActivity add = launch(ZoneNewActivity.class, intent);
        // The empty name is refused during the click itself, since the toast is read without
        // waiting.
        add.findViewById(R.id.btn_classAndSubject_release).performClick();
        assertEquals("活动名称不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.edit_newActivity_activityName)).setText("秋游");
        ((EditText) add.findViewById(R.id.edit_newActivity_avtivityContent)).setText("去公园");
        // as the date pickers leave them: the start moved past the end
        ((TextView) add.findViewById(R.id.txt_startDate)).setText(day(10));
        ((TextView) add.findViewById(R.id.txt_endtDate)).setText(day(3));
        add.findViewById(R.id.btn_classAndSubject_release).performClick();
        // This check needs a wait because the refusal arrives only with the server's reply.
        waitFor("the server's refusal", () -> ShadowToast.showedToast("结束时间不能早于开始时间"));
        assertEquals(0, server.school.where("classActivities", "name", "秋游").size());
        // The form stays open, so what was typed is kept.
        assertTrue(!add.isFinishing());
    }

    @Test
    public void spaceWithoutActivitiesHidesThemAndTheTreeShowsYesterdaysGrowth() throws Exception {
        signIn("teacher2", "123456");
        final ClassZoneActivity zone = launch(ClassZoneActivity.class, zoneIntent("6102", "102"));
        // For a space with no activities, the whole activity section is hidden rather than shown
        // empty.
        waitFor("the space", () -> "一年级一年级2班".equals(text(zone, R.id.className))
                && zone.findViewById(R.id.rl_classActivity).getVisibility() == View.GONE);

        // A growth entry worth 1.5 is dated yesterday at 09:30, using day(-1), so it falls in the
        // previous day's growth.
        server.school.insert("spaceGrowth", new com.google.gson.JsonParser().parse("{\"spaceId\":\"6102\",\"userId\":\"1002\","
                + "\"title\":\"发布班级活动：运动会\",\"score\":\"1.5\",\"time\":\"" + day(-1) + " 09:30:00\"}").getAsJsonObject());
        zone.findViewById(R.id.banjishu).performClick();
        final ClassTree tree = launchNext(zone, ClassTree.class);
        // Yesterday's growth (txt_grow) and the total height both read 1.5m, and the list holds
        // two entries.
        waitFor("yesterday's growth", () -> "1.5m".equals(text(tree, R.id.txt_grow)) && "1.5m".equals(text(tree, R.id.tv_height))
                && adapter(tree, R.id.recyclerView).getData().size() == 2);
    }

    @Test
    public void spaceOfAClassWithoutAHeadTeacherOpens() throws Exception {
        // The class record is given an empty head teacher id before sign-in, so every screen below
        // loads with it.
        server.school.get("classes", "id", "102").addProperty("headTeacherId", "");
        signIn("teacher2", "123456");
        final ClassZoneActivity zone = launch(ClassZoneActivity.class, zoneIntent("6102", "102"));
        waitFor("the space", () -> "一年级一年级2班".equals(text(zone, R.id.className)));
        zone.findViewById(R.id.banzhuren).performClick();
        final HeadTeacherActivity members = launchNext(zone, HeadTeacherActivity.class);
        // The members page still loads and shows the class name.
        waitFor("the members", () -> "一年级一年级2班".equals(text(members, R.id.className)));
    }

    @Test
    public void classDynamicShowsCommentsPraisesAndPlaysItsAudio() throws Exception {
        signIn("teacher1", "123456");
        TeacherHomeFragment home = new TeacherHomeFragment();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once, so its view exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        final View view = home.getView();
        waitFor("the class dynamics", () -> adapter(view, R.id.rv_classDynamic).getData().size() == 2);
        View item = row(view, R.id.rv_classDynamic, 1);
        BaseQuickAdapter<?, ?> dynamics = adapter(view, R.id.rv_classDynamic);
        // The adapter's child-click listener is called directly with the item's comment view and
        // position 1, the same call a tap on that view would make.
        dynamics.getOnItemChildClickListener().onItemChildClick(dynamics, item.findViewById(R.id.iv_comment), 1);
        // The fragment starts the detail through its host activity, so the started intent is read
        // from the host.
        Intent detail = nextStarted(host);
        assertStarted(ClassDynamicActivity.class, detail);

        // the audio of the dynamic plays from the list
        BaseQuickAdapter<?, ?> files = adapter(item, R.id.recyclerView);
        // Each dynamic holds its own nested file list. Position 1 of that list is the audio file
        // here.
        files.getOnItemChildClickListener().onItemChildClick(files, row(item, R.id.recyclerView, 1).findViewById(R.id.iv_state), 1);
        Intent audio = nextStarted(host);
        assertStarted(AudioPlayActivity.class, audio);
        // The expected audio address is built by the test server for the dynamic's file path.
        assertEquals(server.school.link("wisdomedu", "dynamic/6501/song.mp3"), audio.getStringExtra(AudioPlayActivity.audioUrlKey));
        AudioPlayActivity player = launch(AudioPlayActivity.class, audio);
        assertEquals("王老师的音频", text(player, R.id.tv_name));

        ClassDynamicActivity activity = launch(ClassDynamicActivity.class, detail);
        assertEquals("今天去植物园春游，孩子们玩得很开心！", text(activity, R.id.tv_content));
        assertEquals("3", text(activity, R.id.tv_praiseNum));
        // The comment and praise lists live in separate fragments of the detail screen.
        final ClassDynamicComFragment comments = fragment(activity, ClassDynamicComFragment.class);
        final ClassDynamicPraiseFragment praises = fragment(activity, ClassDynamicPraiseFragment.class);
        waitFor("comments and praises", () -> adapter(comments.getView(), R.id.recyclerView).getData().size() == 2
                && adapter(praises.getView(), R.id.recyclerView).getData().size() == 3);
        // The items are cast to the model type so the first comment's text can be read.
        assertEquals("老师辛苦了", ((ClassDynamicComment.ListBean) adapter(comments.getView(), R.id.recyclerView).getData().get(0)).getContent());
        assertEquals("李老师", ((ClassDynamicComment.ListBean) adapter(praises.getView(), R.id.recyclerView).getData().get(0)).getName());
    }

    /**
     * The extras the dashboards pass to the class space.
     */
    private static Intent zoneIntent(String spaceId, String classId) {
        // The extras are the space id, the class id, an empty masterName and a tree height of 2.0.
        return new Intent().putExtra("spaceId", spaceId).putExtra("classId", classId)
                .putExtra("masterName", "").putExtra("treeHeight", 2.0f);
    }

    /**
     * The started intent is checked against the expected screen before it is launched, so a wrong
     * navigation fails here and not at a later lookup.
     */
    private static <T extends Activity> T launchNext(Activity from, Class<T> type) throws Exception {
        Intent next = nextStarted(from);
        assertStarted(type, next);
        return launch(type, next);
    }

    /**
     * Negative offsets go back in time: day(-1) is yesterday. Calendar.add carries the offset over
     * month and year ends.
     */
    private static String day(int fromToday) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, fromToday);
        // The yyyy-MM-dd form is the date text that the form fields and the growth rows use.
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    /**
     * The main looper is idled first so pending fragment transactions have run. The first fragment
     * of the type is returned, and if none exists an AssertionError is thrown.
     */
    private static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * The search starts from the decor view, so any view in the window can be found.
     */
    private static BaseQuickAdapter<?, ?> adapter(Activity activity, int id) {
        return adapter(activity.getWindow().getDecorView(), id);
    }

    private static BaseQuickAdapter<?, ?> adapter(View root, int id) {
        // The cast expects a BaseQuickAdapter; a list with any other adapter throws
        // ClassCastException.
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) root.findViewById(id)).getAdapter();
    }

    private static View row(Activity activity, int id, int position) {
        return row(activity.getWindow().getDecorView(), id, position);
    }

    /**
     * The row's view, after a layout pass of the list.
     */
    private static View row(View root, int id, int position) {
        RecyclerView list = root.findViewById(id);
        // The list is measured and laid out at an exact 1080 by 1920 size so its view holders get
        // created without a real screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Only rows placed during that layout have a holder. A position that did not fit returns
        // null, and reading itemView then throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
