/*
 * Drives the home screens against the seeded school data: MainActivity's home tab for a teacher
 * and a parent, the campus news list, and the older NewMainActivity home and HomeResourceFragment.
 * Each test signs in, launches a screen and waits until its adapters hold the counts the server
 * data gives. It then taps rows and checks the activity and extras of the next started intent.
 * homeTab waits for MainActivity to add the home fragment before reading its view. appNames and
 * names build lists so that the quick-app order is compared whole.
 */
package com.zaltaza.wisdom.resource;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wbl.wisdom.R;
import com.zaltaza.wisdom.MainActivity;
import com.zaltaza.wisdom.NewMainActivity;
import com.zaltaza.wisdom.application.activity.SelectSubjectActivity;
import com.zaltaza.wisdom.application.activity.ThirdPartBackWebActivity;
import com.zaltaza.wisdom.clock.activity.ParentPunchHomeActivity;
import com.zaltaza.wisdom.resource.activity.DynamicListActivity;
import com.zaltaza.wisdom.resource.activity.QuestionnaireActivity;
import com.zaltaza.wisdom.resource.activity.ResourceDataActivity;
import com.zaltaza.wisdom.resource.activity.ResourceDetailActivity2;
import com.zaltaza.wisdom.resource.activity.ResourceSubjectActivity;
import com.zaltaza.wisdom.resource.fragment.HomeResourceFragment;
import com.zaltaza.wisdom.resource.fragment.NewHomeFragment;
import com.zaltaza.wisdom.resource.fragment.NewHomeFragment2;
import com.zaltaza.wisdom.resource.model.QuickApps;
import com.zaltaza.wisdom.social.activity.PortalDetailActivity;
import com.zaltaza.wisdom.social.model.SchoolPortal;
import com.youth.banner.Banner;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab (banner, quick entries, campus news), the campus news list and the older home tabs.
 */
public class HomeJobTest extends ResourceAreaTest {

    @Test
    public void homeTabShowsBannersAppsAndNewsAndOpensThem() throws Exception {
        signIn("teacher1", "123456");
        MainActivity main = launch(MainActivity.class, null);
        View root = homeTab(main);
        BaseQuickAdapter apps = adapter(root, R.id.rv_quickEntry);
        BaseQuickAdapter news = adapter(root, R.id.rv_dynamic);
        LinearLayout dots = (LinearLayout) root.findViewById(R.id.ll_points);
        // Banners, apps and news load separately, so all three counts are awaited in one condition
        // before anything is read.
        waitFor("the home page", () -> apps.getData().size() == 6 && news.getData().size() == 3 && dots.getChildCount() == 2);

        // List equality compares position by position, so this fixes the order of the apps as well
        // as their names.
        assertEquals(names("家校通知", "作业", "打卡", "资源库", "学习圈", "校园直播"), appNames(apps));
        assertEquals("春季运动会圆满结束", text(root, R.id.rv_dynamic, 0, R.id.tv_title));
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_dynamic).getVisibility());

        // Index 3 is 资源库, which opens the resource library.
        tap(apps, 3);
        assertStarted(ResourceDataActivity.class, nextStarted(main));
        ViewPager banners = ((Banner) root.findViewById(R.id.banner)).getViewPager();
        // Measuring with exact 1080 by 400 specs makes the ViewPager lay out its pages, so child 0
        // exists to be clicked.
        banners.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        banners.getChildAt(0).performClick();
        Intent banner = nextStarted(main);
        assertStarted(ThirdPartBackWebActivity.class, banner);
        assertEquals("https://news.school.example/open-day", banner.getStringExtra("url"));
        tap(news, 0);
        Intent detail = nextStarted(main);
        assertStarted(PortalDetailActivity.class, detail);
        // The news entry travels as a parcelable under "data", carrying its HTML content.
        assertEquals("<p>春季运动会于昨日圆满结束。</p>",
                ((SchoolPortal.PortalEntity) detail.getParcelableExtra("data")).getContent());
        root.findViewById(R.id.rl_dynamic_more).performClick();
        assertStarted(DynamicListActivity.class, nextStarted(main));
    }

    @Test
    public void quickAppsFollowTheRole() throws Exception {
        signIn("parent1", "123456");
        MainActivity main = launch(MainActivity.class, null);
        View root = homeTab(main);
        BaseQuickAdapter apps = adapter(root, R.id.rv_quickEntry);
        // A parent gets seven apps against the teacher's six: 家长课堂 takes the place of 学习圈 and 学情报告
        // is added at the end.
        waitFor("the quick apps", () -> apps.getData().size() == 7);
        assertEquals(names("家校通知", "作业", "打卡", "资源库", "家长课堂", "校园直播", "学情报告"), appNames(apps));

        // a parent's 打卡 is the parents' punch page, a web app opens its page with a title bar
        tap(apps, 2);
        assertStarted(ParentPunchHomeActivity.class, nextStarted(main));
        // Index 5 is 校园直播, a web app whose link arrives in the "url" extra.
        tap(apps, 5);
        Intent web = nextStarted(main);
        assertStarted(ThirdPartBackWebActivity.class, web);
        assertEquals("https://live.school.example/index", web.getStringExtra("url"));
        // the report app lists the subjects of the child's reports
        tap(apps, 6);
        Intent reports = nextStarted(main);
        assertStarted(SelectSubjectActivity.class, reports);
        // The report screen receives one entry per subject, three here.
        assertEquals(3, reports.getParcelableArrayListExtra("courseList").size());
    }

    @Test
    public void campusNewsListOpensAnEntryByItsKind() throws Exception {
        signIn("parent2", "123456");
        DynamicListActivity list = launch(DynamicListActivity.class, null);
        BaseQuickAdapter news = adapter(list.getWindow().getDecorView(), R.id.recyclerView);
        waitFor("the news", () -> news.getData().size() == 3);
        assertEquals("教育局发布招生简章", text(list.getWindow().getDecorView(), R.id.recyclerView, 1, R.id.tv_title));
        // The third entry's update date is shown as the full timestamp.
        assertEquals("2019-02-25 10:00:00", text(list.getWindow().getDecorView(), R.id.recyclerView, 2, R.id.tv_updateDate));

        // no content and showType "0": the link opens as a web page
        tap(news, 1);
        Intent web = nextStarted(list);
        assertStarted(ThirdPartBackWebActivity.class, web);
        assertEquals("https://edu.school.example/enroll", web.getStringExtra("url"));
        // The third entry opens the in-app detail instead of a web page.
        tap(news, 2);
        assertStarted(PortalDetailActivity.class, nextStarted(list));
    }

    @Test
    public void olderHomeTabsShowGroupedAppsAndSubjects() throws Exception {
        signIn("teacher1", "123456");
        NewMainActivity shell = launch(NewMainActivity.class, null);
        // The older home is found under the tag that NewMainActivity gives it.
        NewHomeFragment oldHome = (NewHomeFragment) shell.getSupportFragmentManager()
                .findFragmentByTag(NewMainActivity.HOME_FRAGMENT_TAG);
        BaseQuickAdapter groups = adapter(oldHome.getView(), R.id.recyclerView);
        // two group headers and the teacher's apps of each group: 作业 打卡 资源库 学习圈 / 家校通知 校园直播
        waitFor("the app groups", () -> groups.getData().size() == 8);
        // With the headers counted, the rows are header, 作业, 打卡, 资源库, 学习圈, header, 家校通知, 校园直播, so
        // index 3 is 资源库.
        tap(groups, 3);
        assertStarted(ResourceDataActivity.class, nextStarted(shell));

        // QuestionnaireActivity serves only as a host. commitNow attaches the fragment at once, so
        // its view exists on the next line.
        QuestionnaireActivity host = launch(QuestionnaireActivity.class, null);
        HomeResourceFragment resources = new HomeResourceFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, resources).commitNow();
        BaseQuickAdapter subjects = adapter(resources.getView(), R.id.recyclerView);
        // 一年级语文同步: header and 4 newest resources; 一年级数学同步: header and 2; 二年级数学拓展: header and 1
        waitFor("the subjects", () -> subjects.getData().size() == 10);
        // Index 1 is the first resource under the 一年级语文同步 header, with id 7007. Index 0, the
        // header itself, opens the subject's own screen.
        tap(subjects, 1);
        Intent detail = nextStarted(host);
        assertStarted(ResourceDetailActivity2.class, detail);
        assertEquals(7007, detail.getIntExtra("params", 0));
        tap(subjects, 0);
        assertStarted(ResourceSubjectActivity.class, nextStarted(host));
    }

    /**
     * The home tab's view, once the session check has let MainActivity add it.
     */
    private static View homeTab(MainActivity main) throws Exception {
        waitFor("the home tab", () -> main.getSupportFragmentManager().findFragmentByTag(MainActivity.RESOURCE_FRAGMENT_TAG) != null);
        return ((NewHomeFragment2) main.getSupportFragmentManager().findFragmentByTag(MainActivity.RESOURCE_FRAGMENT_TAG)).getView();
    }

    /**
     * The adapter is raw, so each element is cast to QuickApps, and anything else would throw.
     */
    private static List<String> appNames(BaseQuickAdapter apps) {
        List<String> names = new ArrayList<>();
        for (Object app : apps.getData()) {
            names.add(((QuickApps) app).getName());
        }
        return names;
    }

    private static List<String> names(String... names) {
        List<String> list = new ArrayList<>();
        for (String name : names) {
            list.add(name);
        }
        return list;
    }
}
