/*
 * Walks the resource library screen. The tests find the subject tab once its view exists, read the
 * multi-type items of its adapter, and open the section list, the full subject list and a
 * sub-subject list. They pick a type tab from the sort fragment's child fragments and apply the
 * grade and course filter. The filter stores the chosen course id in shared preferences, and both
 * tabs reload through the adapters the test keeps holding while the filter screen is open. Further
 * tests check that a collection made from the subject tab updates that item, and that the filter
 * lists a grade with no courses.
 */
package com.zaltaza.wisdom.resource;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wbl.wisdom.R;
import com.zaltaza.wisdom.app.BaseApplication;
import com.zaltaza.wisdom.resource.activity.FilterActivity;
import com.zaltaza.wisdom.resource.activity.ResourceDataActivity;
import com.zaltaza.wisdom.resource.activity.ResourceDetailActivity2;
import com.zaltaza.wisdom.resource.activity.SubjectListActivity;
import com.zaltaza.wisdom.resource.activity.SubjectResListActivity;
import com.zaltaza.wisdom.resource.activity.VideoResListActivity;
import com.zaltaza.wisdom.resource.fragment.ResSortMemberFragment;
import com.zaltaza.wisdom.resource.fragment.ResourceSortFragment;
import com.zaltaza.wisdom.resource.fragment.ResourceSubjectFragment;
import com.zaltaza.wisdom.resource.model.HomeResSubjectMulti;
import com.zaltaza.wisdom.resource.model.NewResource;
import com.zaltaza.wisdom.resource.model.SonResSubject;
import com.zaltaza.wisdom.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import standin.server.School;

/**
 * The resource library: the subject tab and its lists, the six type tabs, and the grade / course
 * filter.
 */
public class ResourceLibraryJobTest extends ResourceAreaTest {

    @Test
    public void librarySubjectsTypesAndFilter() throws Exception {
        signIn("parent1", "123456");
        ResourceDataActivity library = launch(ResourceDataActivity.class, null);
        TextView filterLabel = (TextView) library.findViewById(R.id.tv_filter);
        assertEquals("全部", filterLabel.getText().toString());
        // The fragments attach after launch, so find waits for a subject tab that has a view
        // before its adapter is read.
        ResourceSubjectFragment subjectTab = find(library.getSupportFragmentManager(), ResourceSubjectFragment.class);
        BaseQuickAdapter subjects = adapter(subjectTab.getView(), R.id.recyclerView);
        // five subjects (title and sub-subjects each), "more", then 识字 (4 of 5), 课文朗读 (2), 数一数 (2)
        waitFor("the subjects", () -> subjects.getData().size() >= 22);
        // Item 0 is a section header. Item 10 has item type 6 and opens the full subject list,
        // item 11 is the 识字 section, and item 12 is that section's first resource.
        assertEquals("一年级语文同步", item(subjects, 0).getSection());
        assertEquals(6, item(subjects, 10).getItemType());
        assertEquals("识字", item(subjects, 11).getSubjectSection().getSubjectName());
        assertEquals("识字素材包", item(subjects, 12).getGeneralSubjectListBean().getName());

        // Tapping the section starts VideoResListActivity, whose count label matches the five rows
        // it loads.
        tap(subjects, 11);
        VideoResListActivity sectionList = launch(VideoResListActivity.class, nextStarted(library));
        BaseQuickAdapter sectionRows = adapter(sectionList.getWindow().getDecorView(), R.id.recyclerView);
        waitFor("the section's resources", () -> sectionRows.getData().size() == 5);
        assertEquals("共有5条资源", ((TextView) sectionList.findViewById(R.id.tv_count)).getText().toString());

        tap(subjects, 10);
        SubjectListActivity allSubjects = launch(SubjectListActivity.class, nextStarted(library));
        waitFor("the subject list", () -> adapter(allSubjects.getWindow().getDecorView(), R.id.recyclerView).getData().size() >= 6);
        // Each row of the subject list holds its own nested list of sub-subjects. Position 1 of
        // row 1's nested adapter is tapped, and the chosen sub-subject travels as a parcelable
        // under EXTRA_SUBJECT_INFO.
        RecyclerView sons = (RecyclerView) laidOut(allSubjects.getWindow().getDecorView(), R.id.recyclerView)
                .findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.recyclerView);
        tap((BaseQuickAdapter) sons.getAdapter(), 1);
        Intent open = nextStarted(allSubjects);
        assertEquals("课文朗读", ((SonResSubject) open.getParcelableExtra(SubjectResListActivity.EXTRA_SUBJECT_INFO)).getSubjectName());
        SubjectResListActivity sonList = launch(SubjectResListActivity.class, open);
        waitFor("the sub-subject's resources", () -> adapter(sonList.getWindow().getDecorView(), R.id.recyclerView).getData().size() == 2);
        assertEquals("2条资源", ((TextView) sonList.findViewById(R.id.tv_count)).getText().toString());

        // Before any filter, type tab 1 lists three resources.
        ResSortMemberFragment plans = typeTab(library, "1");
        BaseQuickAdapter planRows = adapter(plans.getView(), R.id.recyclerView);
        waitFor("the teaching plans", () -> planRows.getData().size() == 3);

        library.findViewById(R.id.ll_filter).performClick();
        FilterActivity filter = launch(FilterActivity.class, nextStarted(library));
        View filterRoot = filter.getWindow().getDecorView();
        // The grade adapter is set only once the grades arrive, so the wait is for it to be
        // non-null.
        waitFor("the grades", () -> adapter(filterRoot, R.id.filter_gradeRecyclerView) != null);
        assertEquals("二年级", text(filterRoot, R.id.filter_gradeRecyclerView, 2, R.id.filter_tv));
        // Picking grade row 1 fills the subject list. After subject row 1 is picked as well,
        // courseId reads 11 in shared preferences and the library's label shows the grade and
        // subject.
        laidOut(filterRoot, R.id.filter_gradeRecyclerView).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("语文", text(filterRoot, R.id.filter_subjectsRecyclerView, 1, R.id.filter_tv));
        laidOut(filterRoot, R.id.filter_subjectsRecyclerView).findViewHolderForAdapterPosition(1).itemView.performClick();

        assertEquals("11", SPUtils.get(BaseApplication.getContext(), "courseId", ""));
        assertEquals("一年级语文", filterLabel.getText().toString());
        // Both tabs reload for the chosen course: the plan tab drops from 3 rows to 1, and the
        // subject tab drops to 10 items.
        waitFor("the filtered lists", () -> planRows.getData().size() == 1 && subjects.getData().size() == 10);
        assertEquals("识字一 天地人", ((NewResource) planRows.getData().get(0)).getName());
    }

    @Test
    public void collectingFromTheSubjectTabRaisesTheRowsCollectCount() throws Exception {
        signIn("parent1", "123456");
        ResourceDataActivity library = launch(ResourceDataActivity.class, null);
        ResourceSubjectFragment subjectTab = find(library.getSupportFragmentManager(), ResourceSubjectFragment.class);
        BaseQuickAdapter subjects = adapter(subjectTab.getView(), R.id.recyclerView);
        waitFor("the subjects", () -> subjects.getData().size() >= 22);
        // Item 12's collect count starts at 0.
        assertEquals(0, item(subjects, 12).getGeneralSubjectListBean().getCollectCount());

        // Tapping the resource row starts the detail screen for that resource, which loads three
        // items.
        tap(subjects, 12);
        ResourceDetailActivity2 detail = launch(ResourceDetailActivity2.class, nextStarted(library));
        waitFor("the detail", () -> adapter(detail.getWindow().getDecorView(), R.id.recyclerView).getData().size() == 3);
        detail.findViewById(R.id.ly_right).performClick();
        // As in the detail tests, the popup is the private collectPopup field, which exists once
        // the right button has been clicked.
        Field popup = ResourceDetailActivity2.class.getDeclaredField("collectPopup");
        popup.setAccessible(true);
        ((PopupWindow) popup.get(detail)).getContentView().findViewById(R.id.tv_collect).performClick();
        waitFor("the collect answer", () -> ShadowToast.showedToast("收藏成功"));
        detail.onBackPressed();
        // After back, the same item object held by the subject tab's adapter reports a collect
        // count of 1.
        assertEquals(1, item(subjects, 12).getGeneralSubjectListBean().getCollectCount());
    }

    @Test
    public void filterListsAGradeThatHasNoCoursesYet() throws Exception {
        // A third grade for school 541 is inserted before sign-in with no course rows, and the
        // filter still lists it at position 3.
        server.school.insert("grades", School.row("schoolId", "541", "gradeLevel", "3", "name", "三年级"));
        signIn("parent1", "123456");
        ResourceDataActivity library = launch(ResourceDataActivity.class, null);
        library.findViewById(R.id.ll_filter).performClick();
        FilterActivity filter = launch(FilterActivity.class, nextStarted(library));
        View filterRoot = filter.getWindow().getDecorView();
        waitFor("the grades", () -> adapter(filterRoot, R.id.filter_gradeRecyclerView) != null);
        assertEquals("三年级", text(filterRoot, R.id.filter_gradeRecyclerView, 3, R.id.filter_tv));
    }

    private static HomeResSubjectMulti item(BaseQuickAdapter adapter, int position) {
        return (HomeResSubjectMulti) adapter.getData().get(position);
    }

    /**
     * Polls until some fragment of the type has a view, then returns the first fragment of that
     * type in the manager's order. It returns null only if no fragment of that type is found after
     * the wait.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) throws Exception {
        waitFor("a " + type.getSimpleName(), () -> {
            for (Fragment fragment : manager.getFragments()) {
                if (type.isInstance(fragment) && fragment.getView() != null) {
                    return true;
                }
            }
            return false;
        });
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /**
     * The type tab (教案, 课件 ...) showing the typeTree.
     */
    static ResSortMemberFragment typeTab(ResourceDataActivity library, String typeTree) throws Exception {
        // The six type tabs are children of the sort fragment and attach after it, so the wait is
        // for all six before matching.
        FragmentManager children = find(library.getSupportFragmentManager(), ResourceSortFragment.class).getChildFragmentManager();
        waitFor("the type tabs", () -> children.getFragments().size() == 6);
        for (Fragment fragment : children.getFragments()) {
            // Each tab carries its type tree in its arguments under TYPE_TREE_KEY; a tree that no
            // tab holds gives null.
            if (typeTree.equals(fragment.getArguments().getString(ResSortMemberFragment.TYPE_TREE_KEY))) {
                return (ResSortMemberFragment) fragment;
            }
        }
        return null;
    }
}
