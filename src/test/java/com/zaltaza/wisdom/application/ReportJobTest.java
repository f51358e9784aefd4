/*
 * Tests parent1's academic report preview and a teacher's exam report list against the school
 * server. subjectsOfParent1 reaches the subject list as the app centre does and returns it. The
 * tests then tap subjects and check the toast, the purchase popup and the preview page, which
 * saves the report under a name taken from the MD5 of its address. The exam tests launch
 * SelectExamActivity with a requestUrl and check the web page each report button opens. It reuses
 * the list helpers from AppCentreJobTest.
 */
package com.zaltaza.wisdom.application;

import static com.zaltaza.wisdom.application.AppCentreJobTest.child;
import static com.zaltaza.wisdom.application.AppCentreJobTest.fragment;
import static com.zaltaza.wisdom.application.AppCentreJobTest.list;
import static com.zaltaza.wisdom.application.AppCentreJobTest.names;
import static com.zaltaza.wisdom.application.AppCentreJobTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wbl.wisdom.R;
import com.zaltaza.wisdom.JobTest;
import com.zaltaza.wisdom.MainActivity;
import com.zaltaza.wisdom.application.activity.PreviewAcademicActivity;
import com.zaltaza.wisdom.application.activity.SelectExamActivity;
import com.zaltaza.wisdom.application.activity.SelectSubjectActivity;
import com.zaltaza.wisdom.application.activity.ThirdPartBackWebActivity;
import com.zaltaza.wisdom.application.fragment.AppMemberFragment;
import com.zaltaza.wisdom.application.fragment.NewAppFragment;
import com.zaltaza.wisdom.app.AppConstants;
import org.xutils.common.util.MD5;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

/**
 * The academic report preview and the exam report list.
 */
public class ReportJobTest extends JobTest {

    /**
     * An address whose list holds two exams; the empty-list test uses the address ending in 1001
     * instead.
     */
    private static final String EXAMS = "http://reports.example/ez/api/mobile/reportIndex/1000001/0/30";

    @Test
    public void previewAnAcademicReport() throws Exception {
        // The server answers every report unpaid; only the test pays for one.
        server.school.where("academicReports", "key", "reports/5001-chinese.pdf").get(0).addProperty("isPay", 1);
        SelectSubjectActivity subjects = subjectsOfParent1();
        RecyclerView rows = subjects.findViewById(R.id.recyclerView);
        // tv_state is visible on the paid subject's row.
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.tv_state).getVisibility());
        row(rows, 0).performClick();
        PopupWindow popup = shadowOf(subjects.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Tapping the popup's content view starts the preview with the report's link from the
        // server's wisdomedu store.
        popup.getContentView().performClick();
        Intent toPreview = nextStarted(subjects);
        assertEquals(server.school.link("wisdomedu", "reports/5001-chinese.pdf"), toPreview.getStringExtra("url"));

        PreviewAcademicActivity preview = launch(PreviewAcademicActivity.class, toPreview);
        waitFor("the report", () -> ShadowToast.showedToast("加载成功！"));
        assertEquals(View.VISIBLE, preview.findViewById(R.id.pdfView).getVisibility());
        // The saved file is named by the MD5 of the report address, so the same url always maps to
        // the same cached file.
        File saved = new File(AppConstants.FILE_DIR + "Academic" + File.separator + MD5.md5(toPreview.getStringExtra("url")));
        // Its contents are read as UTF-8 text and must include the subject's report title, which
        // shows the downloaded bytes were written rather than an empty file.
        assertTrue(new String(java.nio.file.Files.readAllBytes(saved.toPath()), "UTF-8").contains("语文 学情报告"));
    }

    @Test
    public void unpaidOrMissingReportsDoNotOpen() throws Exception {
        SelectSubjectActivity subjects = subjectsOfParent1();
        RecyclerView rows = subjects.findViewById(R.id.recyclerView);
        row(rows, 0).performClick();
        // Row 0 is unpaid in this test because nothing marks it paid, so it is refused with a
        // toast instead of a popup.
        assertEquals("暂无权限查看提分指南！", ShadowToast.getTextOfLatestToast());
        row(rows, 2).performClick();
        assertEquals("该指南还未生成！", ShadowToast.getTextOfLatestToast());
        // Neither refusal may open the popup, so none has been created at all.
        assertNull(shadowOf(subjects.getApplication()).getLatestPopupWindow());

        // A report the store no longer holds shows the empty view.
        PreviewAcademicActivity preview = launch(PreviewAcademicActivity.class,
                new Intent().putExtra("url", server.school.link("wisdomedu", "reports/gone.pdf")));
        // A link to a key the store does not hold makes the preview show ll_empty and hide the PDF
        // view.
        waitFor("the empty view", () -> preview.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, preview.findViewById(R.id.pdfView).getVisibility());
    }

    @Test
    public void examReportListOpensAnExamsReport() throws Exception {
        signIn("teacher1", "123456");
        SelectExamActivity exams = launch(SelectExamActivity.class, new Intent().putExtra("requestUrl", EXAMS));
        RecyclerView rows = exams.findViewById(R.id.recyclerView);
        waitFor("the exams", () -> rows.getAdapter().getItemCount() == 2);
        assertEquals("期中考试", ((TextView) row(rows, 0).findViewById(R.id.tv_examName)).getText().toString());
        // Each exam row has its own report buttons; iv_gradeReport opens that exam's report page,
        // here exam 301.
        row(rows, 0).findViewById(R.id.iv_gradeReport).performClick();
        Intent report = nextStarted(exams);
        assertStarted(ThirdPartBackWebActivity.class, report);
        assertEquals("http://reports.example/ez/report/301", report.getStringExtra("url"));
        // An exam without a grade list says so and opens nothing.
        row(rows, 1).findViewById(R.id.iv_gradeList).performClick();
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        // Checking the next started activity is null also confirms the grade report tap above left
        // no other intent pending.
        assertNull(shadowOf(exams).getNextStartedActivity());

        // An address with no exams shows the empty view.
        SelectExamActivity none = launch(SelectExamActivity.class,
                new Intent().putExtra("requestUrl", "http://reports.example/ez/api/mobile/reportIndex/1001/0/30"));
        BaseQuickAdapter adapter = (BaseQuickAdapter) ((RecyclerView) none.findViewById(R.id.recyclerView)).getAdapter();
        // This address yields no exams, which the adapter shows as one empty view.
        waitFor("the empty view", () -> adapter.getEmptyViewCount() == 1);
    }

    /**
     * Parent1's subjects, reached as the app centre opens them.
     */
    private SelectSubjectActivity subjectsOfParent1() throws Exception {
        signIn("parent1", "123456");
        MainActivity main = launch(MainActivity.class, null);
        main.findViewById(R.id.app_main).performClick();
        RecyclerView apps = list(child((NewAppFragment) fragment(main, MainActivity.WBL_APP_FRAGMENT_TAG), AppMemberFragment.class));
        // The parent's own app tab has four apps and no headers, so 学情报告 sits at index 2.
        waitFor("the parent's apps", () -> apps.getAdapter().getItemCount() == 4);
        assertEquals(Arrays.asList("作业", "打卡", "学情报告", "家长课堂"), names(apps));
        row(apps, 2).performClick();
        Intent toSubjects = nextStarted(main);
        SelectSubjectActivity subjects = launch(SelectSubjectActivity.class, toSubjects);
        RecyclerView rows = subjects.findViewById(R.id.recyclerView);
        // The count is asserted right after launch with no wait, so the three subjects must be
        // present as soon as the activity starts.
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("语文", ((TextView) row(rows, 0).findViewById(R.id.tv_subject)).getText().toString());
        return subjects;
    }
}
