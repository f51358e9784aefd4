/*
 * Robolectric tests of the archives entry in the mine tab and of the archive screen's pages. A tap
 * on the entry is checked for the screen it starts and the user id or role it passes. That intent
 * is then launched, and each page fragment's list is waited on until it holds the expected rows. A
 * parent with one bound child goes straight to that child's archive. After a second binding is
 * inserted, the parent gets a child picker, whose row tap passes the chosen child's id. The page
 * helper finds a page's view by fragment type, and rows counts the rows in its adapter.
 */
package com.zaltaza.wisdom.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wbl.wisdom.R;
import com.zaltaza.wisdom.MainActivity;
import com.zaltaza.wisdom.mine.activity.MyArchivesActivity;
import com.zaltaza.wisdom.mine.activity.StudentFileListActivity;
import com.zaltaza.wisdom.mine.fragment.ArchivesFirstFragment;
import com.zaltaza.wisdom.mine.fragment.EducationInfoFragment;
import com.zaltaza.wisdom.mine.fragment.HealthInfoFragment;
import com.zaltaza.wisdom.mine.fragment.ResumeInfoFragment;
import com.zaltaza.wisdom.mine.fragment.RewardInfoFragment;
import com.zaltaza.wisdom.mine.fragment.TitleInfoFragment;

import org.junit.Test;

import standin.server.School;

/**
 * The archives: a parent's child's card and pages, a teacher's own, and the child picker.
 */
public class ArchivesJobTest extends MineJobTest {

    @Test
    public void parentOpensTheArchiveOfTheirChild() throws Exception {
        signIn("parent1", "123456");
        MainActivity main = mineTab();
        View mine = main.mineFragment.getView();
        // The children's names appearing shows that the user's data has loaded; the tap waits for
        // it.
        waitFor("the children's names", () -> text(mine, R.id.tv_frag_mine_duty).contains("张小明"));
        tap(mine.findViewById(R.id.rl_frag_mine_archives));
        Intent next = nextStarted(main);
        assertStarted(MyArchivesActivity.class, next);
        // With a single child, the archive opens directly for that child, 5001.
        assertEquals("5001", next.getStringExtra("findUserId"));

        MyArchivesActivity archives = launch(MyArchivesActivity.class, next);
        View card = page(archives, ArchivesFirstFragment.class);
        waitFor("the card", () -> "张小明".equals(text(card, R.id.tv_frag_arch_name)));
        assertEquals("学生", text(card, R.id.tv_frag_arch_role));
        // The education page must hold two rows before row 0 is read.
        waitFor("the education", () -> rows(page(archives, EducationInfoFragment.class)) == 2);
        View school = row((RecyclerView) page(archives, EducationInfoFragment.class).findViewById(R.id.recyclerView), 0).itemView;
        assertEquals("阳光幼儿园", text(school, R.id.tv_school));
        waitFor("the rewards", () -> rows(page(archives, RewardInfoFragment.class)) == 1);
        waitFor("the health", () -> rows(page(archives, HealthInfoFragment.class)) == 1);
    }

    @Test
    public void archivesEntryFollowsTheRoleAndAParentOfTwoPicksTheChild() throws Exception {
        signIn("teacher1", "123456");
        MainActivity main = mineTab();
        tap(main.mineFragment.getView().findViewById(R.id.rl_frag_mine_archives));
        Intent own = nextStarted(main);
        // For a teacher, the archive is started with a ROLE extra.
        assertEquals("教师", own.getStringExtra("ROLE"));
        MyArchivesActivity teacher = launch(MyArchivesActivity.class, own);
        waitFor("the record", () -> rows(page(teacher, ResumeInfoFragment.class)) == 2);
        waitFor("the titles", () -> rows(page(teacher, TitleInfoFragment.class)) == 1);
        waitFor("the card", () -> "王老师".equals(text(page(teacher, ArchivesFirstFragment.class), R.id.tv_frag_arch_name)));
        assertEquals("身份证", text(page(teacher, ArchivesFirstFragment.class), R.id.tv_frag_arch_docType));

        // The binding gives parent 2001 a second child, 5002, so the entry opens the picker
        // instead.
        server.school.insert("bindings", School.row("parentId", "2001", "studentId", "5002"));
        signIn("parent1", "123456");
        MainActivity parent = mineTab();
        View mine = parent.mineFragment.getView();
        // Waiting for the second child's name makes sure the binding was loaded before the tap.
        waitFor("both children", () -> text(mine, R.id.tv_frag_mine_duty).contains("刘小红"));
        tap(mine.findViewById(R.id.rl_frag_mine_archives));
        Intent picker = nextStarted(parent);
        assertStarted(StudentFileListActivity.class, picker);
        StudentFileListActivity list = launch(StudentFileListActivity.class, picker);
        // Row 1 is the second child.
        View second = row(list, R.id.recyclerView, 1).itemView;
        assertEquals("刘小红    女", text(second, R.id.tv_name));
        tap(second);
        Intent child = nextStarted(list);
        assertEquals("5002", child.getStringExtra("findUserId"));

        // This child has no education rows: the page shows its empty view.
        MyArchivesActivity archives = launch(MyArchivesActivity.class, child);
        // Child 5002 has no education rows, so the only sign that the page loaded is its empty
        // view.
        View education = page(archives, EducationInfoFragment.class);
        waitFor("the empty page", () -> ((BaseQuickAdapter) ((RecyclerView) education.findViewById(R.id.recyclerView))
                .getAdapter()).getEmptyViewCount() == 1);
    }

    /**
     * The view of the archive page of that type.
     */
    private static View page(MyArchivesActivity archives, Class<? extends Fragment> type) throws Exception {
        // A one-element array lets the lambda pass out the view it finds.
        final View[] view = new View[1];
        waitFor("the page", () -> {
            // Only fragments of the type that already have a view count. If several match, the
            // last one in the fragment list wins.
            for (Fragment fragment : archives.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(fragment) && fragment.getView() != null) {
                    view[0] = fragment.getView();
                }
            }
            return view[0] != null;
        });
        assertNotNull(view[0]);
        return view[0];
    }

    private static int rows(View page) {
        // Counts the adapter's data, not the rows laid out on screen.
        return ((BaseQuickAdapter) ((RecyclerView) page.findViewById(R.id.recyclerView)).getAdapter()).getData().size();
    }
}
