/*
 * Drives the manager, teacher and parent dashboard fragments and the older resource home against
 * the school data in `server.school`. Each test signs in a seeded account and may seed extra rows
 * first. It then attaches the fragment to a bare FragmentActivity through host and checks texts,
 * list sizes and the intents that taps start. Child pages are found by type among the fragment's
 * child fragments, web pages by the URL their shadowed WebView last loaded, and list rows through
 * each RecyclerView's BaseQuickAdapter data. Anything filled by a request is polled with waitFor
 * instead of asserted at once, because host only idles the main looper once.
 */
package com.zaltaza.wisdom.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.wbl.wisdom.R;
import com.zaltaza.wisdom.JobTest;
import com.zaltaza.wisdom.home.activity.HomeEducationListActivity;
import com.zaltaza.wisdom.home.activity.RecommendResourceActivity;
import com.zaltaza.wisdom.home.activity.ToDoListActivity;
import com.zaltaza.wisdom.home.fragment.EducationChartFragment;
import com.zaltaza.wisdom.home.fragment.EducationInfoFragment;
import com.zaltaza.wisdom.home.fragment.EducationMediaFragment;
import com.zaltaza.wisdom.home.fragment.ManageHomeFragment;
import com.zaltaza.wisdom.home.fragment.ParentHomeFragment;
import com.zaltaza.wisdom.home.fragment.TeacherHomeFragment;
import com.zaltaza.wisdom.resource.activity.EducationMediaListActivity;
import com.zaltaza.wisdom.resource.activity.FilterActivity;
import com.zaltaza.wisdom.resource.fragment.HomeFragment2;
import com.zaltaza.wisdom.search.activity.SearchActivity;
import com.zaltaza.wisdom.widget.HomeSwitchPopup;
import com.zaltaza.wisdom.zone.activity.ClassZoneActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The role dashboards (manager, teacher, parent), reachable only in other flavours and so hosted
 * here in a plain activity, and the older resource home tab.
 */
public class HomeJobTest extends JobTest {

    @Test
    public void managerSeesTheStatsPagesAndTheMediaFocus() throws Exception {
        signIn("manager1", "123456");
        // Adds six copies of resource 7012, with ids 70121 to 70126, so the media focus grid has
        // six rows; the full media list checked at the end expects seven.
        addResources("7012", 6);
        ManageHomeFragment home = new ManageHomeFragment();
        FragmentActivity host = host(home);
        // loadedUrl reads the last URL from Robolectric's shadow of the page's WebView, so the
        // check covers the address each chart or info page asked for, here one carrying
        // /user/3001?, without rendering anything.
        assertTrue(loadedUrl(child(home, EducationChartFragment.class)).contains("/user/3001?"));
        assertTrue(loadedUrl(child(home, EducationInfoFragment.class)).contains("/user/3001?"));

        // The tabs: a tap turns the page, and the highlight follows the page either way.
        ViewGroup tabs = home.getView().findViewById(R.id.fixedIndicatorView);
        ViewPager pages = home.getView().findViewById(R.id.viewPager);
        assertHighlighted(tabs, 0);
        tabs.getChildAt(2).performClick();
        // Idling the main looper runs the work the tab click posted, the page change and the
        // indicator's colour update, before the asserts read them.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pages.getCurrentItem());
        assertHighlighted(tabs, 2);
        // Turning the pager directly checks the other direction: the indicator must follow a page
        // change that no tab tap started.
        pages.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertHighlighted(tabs, 1);

        EducationMediaFragment media = child(home, EducationMediaFragment.class);
        final BaseQuickAdapter<?, ?> grid = adapter(media.getView(), R.id.recyclerView);
        // The grid is filled from a request, so its size is polled; six matches the copies added
        // above.
        waitFor("the media focus", () -> grid.getData().size() == 6);
        View more = media.getView().findViewById(R.id.tv_more);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        // Robolectric only records started activities, so each started intent is checked and then
        // launched by hand to look at the next screen.
        Intent all = nextStarted(host);
        assertStarted(EducationMediaListActivity.class, all);
        EducationMediaListActivity list = launch(EducationMediaListActivity.class, all);
        assertEquals(7, adapter(list.getWindow().getDecorView(), R.id.recyclerView).getData().size());
    }

    @Test
    public void teacherHomeShowsToDosClassPushedResourcesAndTheSpace() throws Exception {
        signIn("teacher1", "123456");
        TeacherHomeFragment home = new TeacherHomeFragment();
        FragmentActivity host = host(home);
        final View view = home.getView();
        // Every section comes from its own load, so all five conditions are polled together;
        // asserting on one alone could read a dashboard that is still half filled.
        waitFor("the dashboard", () -> adapter(view, R.id.rv_todo).getData().size() == 2
                && adapter(view, R.id.rv_resource).getData().size() == 2
                && adapter(view, R.id.rv_classDynamic).getData().size() == 2
                && "2.0CM".equals(text(view, R.id.tv_height)) && "学生2人".equals(text(view, R.id.tv_studentNum)));
        assertEquals("教师1人", text(view, R.id.tv_teacherNum));
        // the attendance tiles say what they count: of 2 students, 1 late
        View late = view.findViewById(R.id.sav_beLate);
        assertEquals("迟到", text(late, R.id.tvContent));
        assertEquals("1", text(late, R.id.tvNum));
        // Only the presence of an icon on the late tile is checked, not which drawable it is.
        assertNotNull(((ImageView) late.findViewById(R.id.ivStyle)).getDrawable());
        assertEquals("请提交本月耗材申领", ((com.zaltaza.wisdom.home.model.TodoEntity.RowsBean)
                adapter(view, R.id.rv_todo).getData().get(0)).getTitle());

        // footer returns the first child of the adapter's footer layout, the "more" entry; the
        // full to-do screen then expects three rows against the dashboard's two.
        footer(view, R.id.rv_todo).performClick();
        Intent todos = nextStarted(host);
        assertStarted(ToDoListActivity.class, todos);
        final ToDoListActivity todoList = launch(ToDoListActivity.class, todos);
        waitFor("all to-dos", () -> adapter(todoList.getWindow().getDecorView(), R.id.recyclerView).getData().size() == 3);

        footer(view, R.id.rv_resource).performClick();
        Intent pushed = nextStarted(host);
        assertStarted(RecommendResourceActivity.class, pushed);
        final RecommendResourceActivity resources = launch(RecommendResourceActivity.class, pushed);
        waitFor("all pushed resources", () -> adapter(resources.getWindow().getDecorView(), R.id.recyclerView).getData().size() == 3);

        view.findViewById(R.id.rl_zone).performClick();
        Intent zone = nextStarted(host);
        assertStarted(ClassZoneActivity.class, zone);
        // The zone intent carries the class's space id, class id, head teacher name and tree
        // height; the height 2.0 matches the "2.0CM" text the wait above required.
        assertEquals("6101", zone.getStringExtra("spaceId"));
        assertEquals("101", zone.getStringExtra("classId"));
        assertEquals("王老师", zone.getStringExtra("masterName"));
        assertEquals(2.0f, zone.getFloatExtra("treeHeight", 0), 0.001);
    }

    @Test
    public void parentHomeShowsTheChildsClassHomeworkAndFamilyEducation() throws Exception {
        signIn("parent1", "123456");
        addResources("7011", 2);
        // The task's release time is now, formatted as the server stores it. Of its two
        // studentTasks rows, one has submitStatus 2 and one has 1, which gives the "已交1/2人" count
        // checked below.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        server.school.insert("tasks", row("id", "99001", "userId", "1001", "classId", "101", "courseId", "11",
                "courseName", "语文", "releaseStatus", "2", "releaseTime", today));
        server.school.insert("studentTasks", row("taskId", "99001", "studentId", "5001", "submitStatus", "2"));
        server.school.insert("studentTasks", row("taskId", "99001", "studentId", "5002", "submitStatus", "1"));

        ParentHomeFragment home = new ParentHomeFragment();
        FragmentActivity host = host(home);
        final View view = home.getView();
        // The wait also requires the zone entry to be enabled, so the zone tap further down
        // happens after the entry has been switched on.
        waitFor("the dashboard", () -> adapter(view, R.id.rv_homeEducation).getData().size() == 2
                && adapter(view, R.id.rv_homeWork).getData().size() == 1
                && "学生2人".equals(text(view, R.id.tv_studentNum)) && view.findViewById(R.id.rl_zone).isEnabled());
        assertEquals("张小明", text(view, R.id.tv_class));
        assertEquals("语文作业：已交1/2人", ((com.zaltaza.wisdom.home.model.HomeWorkCondition)
                adapter(view, R.id.rv_homeWork).getData().get(0)).getInfo());

        footer(view, R.id.rv_homeEducation).performClick();
        Intent all = nextStarted(host);
        assertStarted(HomeEducationListActivity.class, all);
        final HomeEducationListActivity list = launch(HomeEducationListActivity.class, all);
        waitFor("all family education", () -> adapter(list.getWindow().getDecorView(), R.id.recyclerView).getData().size() == 3);

        view.findViewById(R.id.rl_zone).performClick();
        Intent zone = nextStarted(host);
        assertStarted(ClassZoneActivity.class, zone);
        assertEquals("6101", zone.getStringExtra("spaceId"));
        assertEquals("101", zone.getStringExtra("classId"));
    }

    @Test
    public void teacherWithoutToDosOrPushesAndAClassWithoutASpace() throws Exception {
        signIn("teacher2", "123456");
        TeacherHomeFragment home = new TeacherHomeFragment();
        host(home);
        final View view = home.getView();
        // no to-dos, no pushed resources, no class dynamics: those sections hide
        waitFor("the dashboard", () -> view.findViewById(R.id.rl_zone).isEnabled()
                && "学生1人".equals(text(view, R.id.tv_studentNum))
                && view.findViewById(R.id.rl_todo).getVisibility() == View.GONE
                && view.findViewById(R.id.rl_resource).getVisibility() == View.GONE
                && view.findViewById(R.id.rv_classDynamic).getVisibility() == View.GONE);

        // switching to a class that has no space leaves the space entry off
        view.findViewById(R.id.tv_class).performClick();
        // The class list opens as a popup window, reached through the application shadow's latest
        // popup; the wait covers the request that fills it.
        waitFor("the class list", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof HomeSwitchPopup);
        HomeSwitchPopup classes = (HomeSwitchPopup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) classes.recyclerView.getAdapter();
        assertEquals(2, rows.getData().size());
        // Calls the adapter's item listener directly with position 1, the second of the two
        // classes, and passes no row view.
        rows.getOnItemClickListener().onItemClick(rows, null, 1);
        // the switch turns the entry off at once; the class's space (none) comes with the tree, the
        // last of the class's requests
        waitFor("the other class", () -> "二年级二年级1班(总人数0人)".equals(text(view, R.id.tv_schoolInfo))
                && latestRequestAnswered(home));
        assertFalse(view.findViewById(R.id.rl_zone).isEnabled());
    }

    @Test
    public void olderResourceHomeShowsTheFilterAndOpensSearch() throws Exception {
        signIn("teacher1", "123456");
        HomeFragment2 home = new HomeFragment2();
        FragmentActivity host = host(home);
        // No wait is needed here: the filter label is already set by the time host has idled the
        // main looper.
        assertEquals("一年级语文", text(home.getView(), R.id.tv_filter));
        home.getView().findViewById(R.id.iv_search).performClick();
        assertStarted(SearchActivity.class, nextStarted(host));
        home.getView().findViewById(R.id.ll_filter).performClick();
        assertStarted(FilterActivity.class, nextStarted(host));
    }

    /**
     * More resources of the seeded one's channel, as the resource area's rows.
     */
    private void addResources(String like, int count) {
        // Each copy gets the id like*10+i and the seeded name with i appended. For like "7011" and
        // count 2 that gives ids 70111 and 70112. deepCopy keeps the seeded row itself unchanged,
        // and a like that is not numeric makes parseInt throw NumberFormatException.
        for (int i = 1; i <= count; i++) {
            JsonObject copy = server.school.get("resources", "id", like).deepCopy();
            copy.addProperty("id", Integer.parseInt(like) * 10 + i);
            copy.addProperty("name", copy.get("name").getAsString() + i);
            server.school.insert("resources", copy);
        }
    }

    /**
     * Reads the arguments as key, value, key, value. Each element must be a String or the cast
     * throws ClassCastException, and an odd count throws ArrayIndexOutOfBoundsException on the
     * last key.
     */
    private static JsonObject row(Object... pairs) {
        JsonObject row = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            row.addProperty((String) pairs[i], (String) pairs[i + 1]);
        }
        return row;
    }

    /**
     * setup() takes the activity through create, start and resume. commitNow adds the fragment to
     * the content frame synchronously, and idling the main looper then runs posted work, so
     * getView() and the child fragments exist when the test goes on.
     */
    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Searches only the direct children of parent and returns the first instance of type; when
     * none matches, the test fails with the type's simple name.
     */
    private static <F extends Fragment> F child(Fragment parent, Class<F> type) {
        for (Fragment fragment : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static String loadedUrl(Fragment page) {
        ViewGroup container = page.getView().findViewById(R.id.rl_container);
        return shadowOf(findWebView(container)).getLastLoadedUrl();
    }

    /**
     * Depth-first, with children taken in order. A subtree that holds a WebView is searched twice,
     * once to test and once to return it, and the result is null when no WebView exists at any
     * depth.
     */
    private static WebView findWebView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof WebView) {
                return (WebView) child;
            }
            if (child instanceof ViewGroup && findWebView((ViewGroup) child) != null) {
                return findWebView((ViewGroup) child);
            }
        }
        return null;
    }

    /**
     * Only this tab shows the selected colour.
     */
    private static void assertHighlighted(ViewGroup tabs, int selected) {
        // A tab counts as highlighted when its current text colour equals the selected colour.
        // Every tab is checked, so a second highlighted tab also fails, with the tab index in the
        // message.
        int on = ContextCompat.getColor(tabs.getContext(), R.color.zone_index_selected_y);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            assertEquals("tab " + i, i == selected, ((TextView) tabs.getChildAt(i)).getCurrentTextColor() == on);
        }
    }

    /**
     * Assumes the view with that id is a RecyclerView backed by a BaseQuickAdapter; with any other
     * view or adapter the casts throw ClassCastException.
     */
    private static BaseQuickAdapter<?, ?> adapter(View root, int id) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) root.findViewById(id)).getAdapter();
    }

    /**
     * The list's "more" footer.
     */
    private static View footer(View root, int id) {
        // The "more" entry is the first child of the footer layout; a list whose footer was never
        // added has no such child to click.
        return adapter(root, id).getFooterLayout().getChildAt(0);
    }
}
