/*
 * Tests the parent class screens as parent1, whose child has student id 5001. A test opens the
 * class list or a class's detail page and reads the state button, the quota and the sign-up count.
 * It then taps the state button and checks the toast, whether the page finishes and the
 * trainSignUps records on the school server. Changing a trains record mid-test shows that the
 * detail page acts on the server's answer to the tap, not on what it showed when loaded.
 */
package com.zaltaza.wisdom.application;

import static com.zaltaza.wisdom.application.AppCentreJobTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.wbl.wisdom.R;
import com.zaltaza.wisdom.JobTest;
import com.zaltaza.wisdom.application.activity.ParentClassActivity;
import com.zaltaza.wisdom.application.activity.ParentClassDetailActivity;
import com.zaltaza.wisdom.application.activity.ParentClassSignResultActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The parent classes (家长课堂): browsing them, signing a child up and keeping the result.
 */
public class ParentClassJobTest extends JobTest {

    @Test
    public void browseSignUpAndSeeTheResult() throws Exception {
        signIn("parent1", "123456");
        ParentClassActivity classes = launch(ParentClassActivity.class, null);
        RecyclerView rows = classes.findViewById(R.id.recyclerView);
        // The header, then the three classes open to the first grade.
        waitFor("the classes", () -> rows.getAdapter().getItemCount() == 4);
        // Row 0 is the header, so the first class is read at row 1.
        assertEquals("亲子阅读课", text(row(rows, 1), R.id.tv_title));
        assertEquals("年级已报名0人", text(row(rows, 1), R.id.tv_signed));
        row(rows, 1).performClick();
        Intent toDetail = nextStarted(classes);
        assertEquals("5001", toDetail.getStringExtra(ParentClassDetailActivity.EXTRA_STUDENT_ID));
        // The detail intent carries both ids; the student id is the child's, so the sign-up is
        // made for the child, not the parent.
        assertEquals("801", toDetail.getStringExtra(ParentClassDetailActivity.EXTRA_TRAIN_ID));

        ParentClassDetailActivity detail = launch(ParentClassDetailActivity.class, toDetail);
        waitFor("the class", () -> "立即报名".equals(text(detail, R.id.tv_state)));
        assertEquals("亲子阅读课", text(detail, R.id.tv_className));
        assertEquals("一年级、二年级", text(detail, R.id.tv_grade));
        // The label and the number are separate views: tv_quota holds the text and tv_progress the
        // 30 seats left.
        assertEquals("年级剩余名额:", text(detail, R.id.tv_quota));
        assertEquals("30", text(detail, R.id.tv_progress));
        detail.findViewById(R.id.ll_state).performClick();
        waitFor("the sign-up", () -> ShadowToast.showedToast("报名成功"));
        // A successful sign-up closes the detail page and starts the result page, which is read
        // next from the same activity.
        assertTrue(detail.isFinishing());
        assertEquals(1, server.school.where("trainSignUps", "studentId", "5001").size());

        Intent toResult = nextStarted(detail);
        assertStarted(ParentClassSignResultActivity.class, toResult);
        ParentClassSignResultActivity result = launch(ParentClassSignResultActivity.class, toResult);
        assertEquals("一年级-一年级1班-张小明家长", text(result, R.id.tv_info));
        assertEquals("亲子阅读课", text(result, R.id.tv_course));

        // Back on the list the class counts the child; its page says so and leads to the result.
        ParentClassActivity again = launch(ParentClassActivity.class, null);
        RecyclerView rowsAgain = again.findViewById(R.id.recyclerView);
        waitFor("the classes again", () -> rowsAgain.getAdapter().getItemCount() == 4);
        assertEquals("年级已报名1人", text(row(rowsAgain, 1), R.id.tv_signed));
        // The earlier intent is reused, so this page loads the same class and now finds the child
        // signed up.
        ParentClassDetailActivity signed = launch(ParentClassDetailActivity.class, toDetail);
        waitFor("the signed-up state", () -> "已报名".equals(text(signed, R.id.tv_state)));
        // One seat fewer than the 30 shown before signing up.
        assertEquals("29", text(signed, R.id.tv_progress));
        signed.findViewById(R.id.ll_state).performClick();
        assertStarted(ParentClassSignResultActivity.class, nextStarted(signed));
    }

    @Test
    public void fullNotYetOpenAndJustFilledClassesCannotBeSignedUpFor() throws Exception {
        signIn("parent1", "123456");
        ParentClassDetailActivity full = detail("802");
        waitFor("the full class", () -> "名额已满".equals(text(full, R.id.tv_state)));
        // A full class hides the sign-up area entirely instead of showing a disabled button.
        assertEquals(View.GONE, full.findViewById(R.id.ll_signUp).getVisibility());

        ParentClassDetailActivity early = detail("803");
        waitFor("the countdown", () -> "即将开始".equals(text(early, R.id.tv_state)));
        assertEquals(View.VISIBLE, early.findViewById(R.id.countDownView).getVisibility());
        early.findViewById(R.id.ll_state).performClick();
        // Tapping before the start time must create no sign-up record for the child.
        assertTrue(server.school.where("trainSignUps", "studentId", "5001").isEmpty());

        // Open when shown, full when tapped: the server's status replaces the button.
        ParentClassDetailActivity open = detail("801");
        waitFor("the open class", () -> "立即报名".equals(text(open, R.id.tv_state)));
        JsonObject train = server.school.get("trains", "id", "801");
        // The seat total is set to zero on the server only after the page has shown the class as
        // open, so the page cannot know of the change before the tap.
        train.addProperty("personTotalNum", 0);
        open.findViewById(R.id.ll_state).performClick();
        waitFor("the refusal", () -> "名额已满".equals(text(open, R.id.tv_state)));
        // A refused sign-up keeps the page open and only swaps the button text.
        assertFalse(open.isFinishing());
        assertTrue(server.school.where("trainSignUps", "studentId", "5001").isEmpty());
    }

    /**
     * A class's page, opened as a push (type 22) opens it: by the class alone, for the parent's child.
     */
    private static ParentClassDetailActivity detail(String trainId) {
        return launch(ParentClassDetailActivity.class, new Intent().putExtra(ParentClassDetailActivity.EXTRA_TRAIN_ID, trainId));
    }
}
