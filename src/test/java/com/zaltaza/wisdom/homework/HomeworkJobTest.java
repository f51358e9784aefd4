/*
 * Walks the homework screens as teacher and parent accounts, one activity at a time. Each screen
 * is launched with the intent the previous one started, and results are handed back by hand with
 * `receiveResult`, because Robolectric only records started activities and their results. Checks
 * read both the screens (texts, list sizes, visibility) and the `server.school` tables (tasks,
 * studentTasks, taskNotices, messages), so a release is verified where it is stored. Tests that
 * change seeded data, such as teachTenClasses or removing a teaching entry, do it before the
 * screen step that reads it. Taps, rows, picked files, toasts and the date picker come from
 * ScreenJobTest.
 */
package com.zaltaza.wisdom.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.wbl.wisdom.R;
import com.zaltaza.wisdom.MainActivity;
import com.zaltaza.wisdom.clock.ScreenJobTest;
import com.zaltaza.wisdom.homework.activity.ChooseCourseActivity;
import com.zaltaza.wisdom.homework.activity.ChooseCourseByReleaseOthersActivity;
import com.zaltaza.wisdom.homework.activity.ChooseTimeActivity;
import com.zaltaza.wisdom.homework.activity.ChooseTimeForNewJobActivity;
import com.zaltaza.wisdom.homework.activity.DraftActivity;
import com.zaltaza.wisdom.homework.activity.DraftBoxActivity;
import com.zaltaza.wisdom.homework.activity.DraftForNewJobActivity;
import com.zaltaza.wisdom.homework.activity.EditHomeWorkActivity;
import com.zaltaza.wisdom.homework.activity.EditHomeWorkForNewJobActivity;
import com.zaltaza.wisdom.homework.activity.HomeWorkDetailActivity;
import com.zaltaza.wisdom.homework.activity.HomeWorkFeedBackActivity;
import com.zaltaza.wisdom.homework.activity.HomeWorkHomePageActivity;
import com.zaltaza.wisdom.homework.activity.ParentWorkDetailActivity2;
import com.zaltaza.wisdom.homework.activity.ParentWorkListActivity;
import com.zaltaza.wisdom.homework.activity.ReleaseFailActivity;
import com.zaltaza.wisdom.homework.activity.ReleaseSuccessActivity;
import com.zaltaza.wisdom.homework.activity.ReleaseSuccessActivity2;
import com.zaltaza.wisdom.homework.activity.ReleaseTaskActivity;
import com.zaltaza.wisdom.homework.activity.ClassChoosePopup;
import com.zaltaza.wisdom.homework.model.SaveTaskInfo;
import com.zaltaza.wisdom.message.fragment.HomeWorkNoticeFragment;

import org.junit.Test;

import standin.server.School;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The homework (作业) jobs: a teacher assigns homework, publishes a draft, reviews the released
 * tasks and a pupil's answers; a parent answers and hands in a task.
 */
public class HomeworkJobTest extends ScreenJobTest {

    @Test
    public void teacherAssignsHomeworkAndReleasesItToAnotherClass() throws Exception {
        signIn("teacher1", "123456");
        HomeWorkHomePageActivity home = launch(HomeWorkHomePageActivity.class, null);
        home.findViewById(R.id.homeWork_zyht_bzzy_img).performClick();
        ChooseCourseActivity course = launch(ChooseCourseActivity.class, nextStarted(home));
        // pagerList waits until the pager's first page exists and returns its class list; for
        // teacher1 it holds three rows.
        RecyclerView classes = pagerList(course, R.id.homeWork_chooseClass_recyclerView);
        waitFor("the classes", () -> size(classes) == 3);
        // Row 0 of this list picks every class, as allPicksEveryClassOfAListLongerThanTheScreen
        // shows, so ticking row 1 picks the single class 一年级1班 named on the draft screen.
        row(classes, 1).findViewById(R.id.chooseClass_CheckBox).performClick();
        titleRight(course);
        DraftForNewJobActivity draft = launch(DraftForNewJobActivity.class, nextStarted(course));
        assertEquals("您正在给一年级1班布置语文作业", text(draft, R.id.txt));

        draft.findViewById(R.id.homeWork_newHomeWork).performClick();
        Intent toEditor = nextStarted(draft);
        EditHomeWorkForNewJobActivity editor = launch(EditHomeWorkForNewJobActivity.class, toEditor);
        ((EditText) editor.findViewById(R.id.homeWork_edit)).setText("背诵《静夜思》");
        ((CheckBox) editor.findViewById(R.id.homeWork_edit_image)).setChecked(true);
        editor.findViewById(R.id.homeWork_addImg).performClick();
        // 0xbc is 188, the same request code the parent test uses for its photo. The intent built
        // by picked hands back the cache file as the gallery's choice.
        shadowOf(editor).callOnActivityResult(0xbc, Activity.RESULT_OK, picked(file("poem.jpg")));
        // The picture slot turns visible only after the upload answers, hence the poll.
        waitFor("the uploaded picture", () -> editor.findViewById(R.id.iv_rl1).getVisibility() == View.VISIBLE);
        titleRight(editor);
        // The editor's result goes back to the draft with the same intent that started the editor,
        // so the draft can match it to its own request.
        shadowOf(draft).receiveResult(toEditor, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals("背诵《静夜思》", text(row(draft.findViewById(R.id.homeWork_draft_recyclerView), 0),
                R.id.homwWork_draft_title));

        titleRight(draft);
        ChooseTimeForNewJobActivity time = launch(ChooseTimeForNewJobActivity.class, nextStarted(draft));
        time.findViewById(R.id.chooseTime).performClick();
        pickToday();
        // Picking today yields the date with " 23:59:59" appended, and the same string later
        // appears as the task's recoveryTime.
        assertEquals(today() + " 23:59:59", text(time, R.id.chooseTime_datePicker));
        titleRight(time);
        Intent toSuccess = nextStarted(time);
        assertStarted(ReleaseSuccessActivity.class, toSuccess);

        // newest takes the last task stored for class 101, which is the one just released.
        JsonObject task = newest("101");
        assertEquals("2", task.get("releaseStatus").getAsString());
        assertEquals(today() + " 23:59:59", task.get("recoveryTime").getAsString());
        JsonObject job = job(task, 0);
        // The job's type is stored as "1,", trailing comma included, after the picture option was
        // ticked in the editor.
        assertEquals("1,", job.get("type").getAsString());
        assertTrue(job.getAsJsonArray("jobAccessoryList").get(0).getAsJsonObject().get("accessoryUrl").getAsString()
                .contains("/bos/wisdomedu/"));
        String taskId = task.get("id").getAsString();
        // Two rows each in studentTasks and taskNotices, matching the two pupils; the release to
        // class 102 below yields one, as that class shows "/1" on the home page.
        assertEquals(2, server.school.where("studentTasks", "taskId", taskId).size());
        assertEquals(2, server.school.where("taskNotices", "taskId", taskId).size());
        // The message to user 2002 has procedure type 5 and a JSON extra naming the task and pupil
        // 5002; the parent's message tap at the end of this test leads from such a message to the
        // child's homework.
        JsonObject message = server.school.where("messages", "userId", "2002").get(0);
        assertEquals("5", message.get("bdMessageProcType").getAsString());
        assertEquals("{\"taskId\":\"" + taskId + "\",\"studentId\":\"5002\"}", message.get("extraMapJson").getAsString());

        // the same homework to the other class
        ReleaseSuccessActivity success = launch(ReleaseSuccessActivity.class, toSuccess);
        success.findViewById(R.id.btn_releaseOtherClass).performClick();
        ChooseCourseByReleaseOthersActivity others =
                launch(ChooseCourseByReleaseOthersActivity.class, nextStarted(success));
        RecyclerView otherClasses = others.findViewById(R.id.homeWork_chooseClass_recyclerView);
        waitFor("the classes", () -> size(otherClasses) == 3);
        // Row 2 is 一年级2班, the class not chosen in the first release.
        row(otherClasses, 2).findViewById(R.id.chooseClass_CheckBox).performClick();
        titleRight(others);
        DraftForNewJobActivity again = launch(DraftForNewJobActivity.class, nextStarted(others));
        assertEquals("您正在给一年级2班布置语文作业", text(again, R.id.txt));
        // No job is added here: the draft already holds the released job, and its content
        // reappears in class 102's task below.
        titleRight(again);
        ChooseTimeForNewJobActivity time2 = launch(ChooseTimeForNewJobActivity.class, nextStarted(again));
        time2.findViewById(R.id.chooseTime).performClick();
        pickToday();
        titleRight(time2);
        assertStarted(ReleaseSuccessActivity.class, nextStarted(time2));
        JsonObject other = newest("102");
        assertEquals("背诵《静夜思》", job(other, 0).get("content").getAsString());
        assertEquals(1, server.school.where("studentTasks", "taskId", other.get("id").getAsString()).size());

        // the home page lists both under today
        HomeWorkHomePageActivity later = launch(HomeWorkHomePageActivity.class, null);
        RecyclerView list = later.findViewById(R.id.homeWork_zyht_recyclerView);
        // Seven rows in all. Row 0 carries today's date, and rows 1 and 2 hold the two releases,
        // with class 102's newer task first.
        waitFor("the released tasks", () -> size(list) == 7);
        assertEquals(today(), text(row(list, 0), R.id.homeWork_releaseTask_date));
        assertEquals("一年级2班", text(row(list, 1), R.id.gradeName));
        assertEquals("/1", text(row(list, 1), R.id.studentNum1));
        assertEquals("一年级1班", text(row(list, 2), R.id.gradeName));

        // a parent's message tab leads to the child's new homework
        signIn("parent2", "123456");
        MainActivity main = launch(MainActivity.class, null);
        // The resource tab's fragment must exist first, so the bottom tabs are set up before the
        // message tab is tapped.
        waitFor("the home tab", () -> main.getSupportFragmentManager()
                .findFragmentByTag(MainActivity.RESOURCE_FRAGMENT_TAG) != null);
        main.findViewById(R.id.message_main).performClick();
        HomeWorkNoticeFragment tab = waitForFragment(main, MainActivity.MESSAGE_FRAGMENT_TAG);
        RecyclerView messages = tab.getView().findViewById(R.id.recyclerView);
        waitFor("the homework message", () -> size(messages) > 0);
        assertEquals("刘小红有新的语文作业，截止时间" + today() + " 23:59:59",
                text(row(messages, 0), R.id.tv_content));
        tap(messages, 0);
        Intent jump = nextStarted(main);
        // The message jump is expressed as an action string, not a component, and that intent is
        // what opens the parent's task list.
        assertEquals("com.wbl.wisdom.push.homwork_parent", jump.getAction());
        ParentWorkListActivity parentTask = launch(ParentWorkListActivity.class, jump);
        RecyclerView jobs = parentTask.findViewById(R.id.recyclerView);
        waitFor("the child's homework", () -> size(jobs) == 1);
        // size counts one job, yet the job is read at adapter position 1, because BaseQuickAdapter
        // puts header views before the data.
        assertEquals("背诵《静夜思》", text(row(jobs, 1), R.id.tv_content));
    }

    @Test
    public void teacherEditsAndPublishesADraft() throws Exception {
        signIn("teacher1", "123456");
        HomeWorkHomePageActivity home = launch(HomeWorkHomePageActivity.class, null);
        // This icon opens the draft box, which for teacher1 holds the single seeded draft, 7501.
        home.findViewById(R.id.homeWork_zyht_cgx_img).performClick();
        DraftBoxActivity box = launch(DraftBoxActivity.class, nextStarted(home));
        RecyclerView drafts = box.findViewById(R.id.recyclerView);
        waitFor("the drafts", () -> size(drafts) == 1);
        assertEquals("朗读课文第一课", text(row(drafts, 0), R.id.content1));
        tap(drafts, 0);
        DraftActivity draft = launch(DraftActivity.class, nextStarted(box));
        RecyclerView jobs = draft.findViewById(R.id.homeWork_draft_recyclerView);
        assertEquals("您正在给一年级1班布置语文作业", text(draft, R.id.txt));

        row(jobs, 0).findViewById(R.id.homwWork_draft_edit).performClick();
        Intent toEdit = nextStarted(draft);
        EditHomeWorkActivity edit = launch(EditHomeWorkActivity.class, toEdit);
        ((EditText) edit.findViewById(R.id.homeWork_edit)).setText("朗读课文第一课三遍");
        titleRight(edit);
        // Handing the edit result back with the original intent replaces the first job's text in
        // the draft's list.
        shadowOf(draft).receiveResult(toEdit, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        draft.findViewById(R.id.homeWork_newHomeWork).performClick();
        Intent toAdd = nextStarted(draft);
        EditHomeWorkActivity add = launch(EditHomeWorkActivity.class, toAdd);
        ((EditText) add.findViewById(R.id.homeWork_edit)).setText("预习第二课");
        titleRight(add);
        shadowOf(draft).receiveResult(toAdd, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        // Two jobs now: the edited one stays at position 0 and the newly added one follows it.
        assertEquals(2, size(jobs));
        assertEquals("朗读课文第一课三遍", text(row(jobs, 0), R.id.homwWork_draft_title));

        titleRight(draft);
        ChooseTimeActivity time = launch(ChooseTimeActivity.class, nextStarted(draft));
        // The expected text keeps its trailing spaces exactly as the screen builds it.
        assertEquals("一年级1班 | 语文    ", text(time, R.id.homeWork_chooseTime_textView));
        time.findViewById(R.id.chooseTime).performClick();
        pickToday();
        titleRight(time);
        // Publishing from a draft ends on ReleaseSuccessActivity2, not on the
        // ReleaseSuccessActivity of a new homework.
        assertStarted(ReleaseSuccessActivity2.class, nextStarted(time));
        // The draft is published in place: the same id 7501 now has releaseStatus 2 and both jobs,
        // with the edited text first.
        JsonObject task = server.school.get("tasks", "id", "7501");
        assertEquals("2", task.get("releaseStatus").getAsString());
        assertEquals(2, task.getAsJsonArray("jobs").size());
        assertEquals("朗读课文第一课三遍", job(task, 0).get("content").getAsString());
        assertEquals(2, server.school.where("studentTasks", "taskId", "7501").size());
        // The draft box, still alive, drops to zero rows after publishing; this is polled because
        // its reload is asynchronous.
        waitFor("the emptied draft box", () -> size(drafts) == 0);
    }

    @Test
    public void teacherReviewsReleasedTasksAndAPupilsAnswers() throws Exception {
        signIn("teacher1", "123456");
        ReleaseTaskActivity released = launch(ReleaseTaskActivity.class, null);
        RecyclerView list = released.findViewById(R.id.homeWork_releaseTask);
        waitFor("the released tasks", () -> size(list) == 4);
        // Row 0 holds the date "2020-09-02" and row 3 a task with 1 of 2 pupils submitted, the row
        // tapped next.
        assertEquals("2020-09-02", text(row(list, 0), R.id.homeWork_releaseTask_date));
        assertEquals("1", text(row(list, 3), R.id.submitNum));
        assertEquals("/2", text(row(list, 3), R.id.studentNum2));
        tap(list, 3);
        HomeWorkDetailActivity detail = launch(HomeWorkDetailActivity.class, nextStarted(released));
        waitFor("the task", () -> "一年级1班 | 语文".equals(text(detail, R.id.tv_taskInfo)));
        assertEquals("已读(1)", text(detail, R.id.tv_read));
        assertEquals("未读(1)", text(detail, R.id.tv_notRead));
        RecyclerView pupils = detail.findViewById(R.id.rv_student);
        assertEquals("张小明(张妈妈)", text(row(pupils, 0), R.id.homeWork_detail_name));
        assertEquals("已提交", text(row(pupils, 0), R.id.homeWork_detail_submit));
        // The unread tab refills the same list, so its first row now shows the pupil who has not
        // read the task.
        detail.findViewById(R.id.tv_notRead).performClick();
        assertEquals("刘小红", text(row(detail.findViewById(R.id.rv_student), 0), R.id.homeWork_detail_name));

        // Switching back to the read tab puts the submitting pupil at row 0 again before the check
        // button is tapped.
        detail.findViewById(R.id.tv_read).performClick();
        row(pupils, 0).findViewById(R.id.homeWork_detail_check).performClick();
        HomeWorkFeedBackActivity answers = launch(HomeWorkFeedBackActivity.class, nextStarted(detail));
        // The answers screen fills from a request, so the submitter line is polled until the
        // submit time shows.
        waitFor("the answers",
                () -> text(answers, R.id.tv_info).equals("由张小明(张妈妈)于2020-09-01 19:30:00提交"));
        RecyclerView jobs = answers.findViewById(R.id.recyclerView);
        assertEquals(1, size(jobs));

        // the task offered to the teacher's other classes
        detail.findViewById(R.id.btn_releaseOther).performClick();
        ChooseCourseByReleaseOthersActivity others = launch(ChooseCourseByReleaseOthersActivity.class, nextStarted(detail));
        // The course name travels with the intent from the detail screen, so the release-to-others
        // screen shows the task's course.
        assertEquals("语文", text(others, R.id.chooseClass_courseName));
        RecyclerView classes = others.findViewById(R.id.homeWork_chooseClass_recyclerView);
        waitFor("the classes", () -> size(classes) == 3);
    }

    @Test
    public void parentAnswersAndHandsInATask() throws Exception {
        // The photo answer uses the camera and storage; granting these permissions up front means
        // no permission request sits between the tap and the result below.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        signIn("parent2", "123456");
        // Opened as a notification would open it, with the task id and pupil id as extras.
        ParentWorkListActivity task = launch(ParentWorkListActivity.class,
                new Intent().putExtra("taskId", "7601").putExtra("stuId", "5002"));
        RecyclerView jobs = task.findViewById(R.id.recyclerView);
        waitFor("the task", () -> size(jobs) == 1);
        assertEquals("一年级1班(语文)作业通知", text(task, R.id.tv_name));
        assertEquals(View.VISIBLE, task.findViewById(R.id.rl_tips).getVisibility());
        assertEquals("去完成", text(row(jobs, 1), R.id.btn_state));
        // Merely opening the task marks the pupil's row as browsed and sets the notice's status to
        // 1 on the server.
        assertTrue(server.school.get("studentTasks", "id", "7622").get("browsed").getAsBoolean());
        assertEquals(1, server.school.get("taskNotices", "id", "7632").get("status").getAsInt());

        // tap hands 0 to the item listener, a data index, while row() reads adapter positions;
        // this is why the same job is read at row 1.
        tap(jobs, 0);
        Intent toJob = nextStarted(task);
        ParentWorkDetailActivity2 job = launch(ParentWorkDetailActivity2.class, toJob);
        waitFor("the job", () -> job.findViewById(R.id.iv_photo).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, job.findViewById(R.id.iv_voice).getVisibility());
        job.findViewById(R.id.iv_photo).performClick();
        // 188 is the request code the job screen receives the picked photo under; the answer then
        // appears in the job's own list after uploading.
        shadowOf(job).callOnActivityResult(188, Activity.RESULT_OK, picked(file("answer.jpg")));
        RecyclerView answers = job.findViewById(R.id.recyclerView);
        waitFor("the uploaded answer", () -> size(answers) == 1);
        job.findViewById(R.id.btn_commit).performClick();
        // Commit saves the answer and finishes the job screen, so isFinishing is the sign that the
        // save has answered.
        waitFor("the saved answer", () -> job.isFinishing());
        JsonObject pupil = server.school.get("studentTasks", "id", "7622");
        // Answers are stored in the pupil's studentTasks row under the job id 7611, each with its
        // uploaded file's URL.
        assertTrue(pupil.getAsJsonObject("answers").getAsJsonArray("7611").get(0).getAsJsonObject()
                .get("accessoryUrl").getAsString().contains("/bos/wisdomedu/"));
        // Passing the job screen's result back makes the task list refresh the job's state to
        // "已完成".
        shadowOf(task).receiveResult(toJob, shadowOf(job).getResultCode(), shadowOf(job).getResultIntent());
        waitFor("the job done", () -> "已完成".equals(text(row(jobs, 1), R.id.btn_state)));

        // The title button hands the whole task in: submitStatus goes to 2, the state reads "去修改",
        // and the button itself hides.
        titleRight(task);
        waitFor("the handed-in task", () -> "去修改".equals(text(row(jobs, 1), R.id.btn_state)));
        assertEquals(2, server.school.get("studentTasks", "id", "7622").get("submitStatus").getAsInt());
        assertEquals(View.GONE, task.findViewById(R.id.ly_right).getVisibility());
    }

    @Test
    public void releaseNeedsADeadlineAndFailsForAClassNoLongerTaught() throws Exception {
        signIn("teacher1", "123456");
        // Builds by hand the SaveTaskInfo that the earlier screens would pass: course 11 for class
        // 101, with one text job and no attachments.
        SaveTaskInfo info = new SaveTaskInfo();
        info.setCourseId("11");
        info.setCourseCode("11");
        info.setCourseName("语文");
        SaveTaskInfo.ClassListBean clazz = new SaveTaskInfo.ClassListBean();
        clazz.setClassId(101);
        clazz.setGradeName("一年级");
        clazz.setClassName("1班");
        info.setClassList(Collections.singletonList(clazz));
        SaveTaskInfo.JobListBean job = new SaveTaskInfo.JobListBean();
        job.setOrderNum(1);
        job.setType("-1");
        job.setContent("预习第三课");
        job.setJobAccessoryList(new ArrayList<>());
        info.setJobList(Collections.singletonList(job));
        ChooseTimeForNewJobActivity time = launch(ChooseTimeForNewJobActivity.class,
                new Intent().putExtra("saveTaskInfo", info));
        // Without a chosen deadline the release stops at a toast and starts no screen.
        titleRight(time);
        toast("请选择作业截止时间");

        // Removing teacher1's first teaching entry after the screen is open makes the server
        // refuse the release, which the failure screen and toast then report.
        server.school.get("users", "userId", "1001").getAsJsonArray("teaching").remove(0);
        time.findViewById(R.id.chooseTime).performClick();
        pickToday();
        titleRight(time);
        assertStarted(ReleaseFailActivity.class, nextStarted(time));
        toast("您不是一年级1班的语文老师");
        // Still three language tasks: the refused release stored nothing.
        assertTrue(server.school.where("tasks", "courseName", "语文").size() == 3);
    }

    @Test
    public void handingInNeedsEveryJobAnsweredBeforeTheDeadline() throws Exception {
        signIn("parent2", "123456");
        ParentWorkListActivity open = launch(ParentWorkListActivity.class,
                new Intent().putExtra("taskId", "7601").putExtra("stuId", "5002"));
        RecyclerView jobs = open.findViewById(R.id.recyclerView);
        waitFor("the task", () -> size(jobs) == 1);
        // Handing in with job 1 unanswered stops at a toast, and submitStatus stays 1.
        titleRight(open);
        toast("任务1还未完成");
        assertEquals(1, server.school.get("studentTasks", "id", "7622").get("submitStatus").getAsInt());

        // Task 7602 is past its deadline. Its list shows the end date, hides the hand-in button
        // and the tips, and makes each job's state button INVISIBLE, so the button still takes its
        // space.
        ParentWorkListActivity closed = launch(ParentWorkListActivity.class,
                new Intent().putExtra("taskId", "7602").putExtra("stuId", "5002"));
        RecyclerView past = closed.findViewById(R.id.recyclerView);
        waitFor("the past task", () -> size(past) == 1);
        assertEquals("作业截止日期:2020-09-05 23:59:59", text(closed, R.id.tv_endDate));
        assertEquals(View.GONE, closed.findViewById(R.id.ly_right).getVisibility());
        assertEquals(View.GONE, closed.findViewById(R.id.rl_tips).getVisibility());
        assertEquals(View.INVISIBLE, row(past, 1).findViewById(R.id.btn_state).getVisibility());
    }

    @Test
    public void releasedTasksFollowTheClassFilterAndNoneShowTheEmptyViews() throws Exception {
        signIn("teacher1", "123456");
        ReleaseTaskActivity released = launch(ReleaseTaskActivity.class, null);
        RecyclerView list = released.findViewById(R.id.homeWork_releaseTask);
        waitFor("the released tasks", () -> size(list) == 4);
        // classList is private and read by reflection. More than one entry means the classes
        // request has answered, so the chooser has rows to show.
        waitFor("the classes", () -> field(released, "classList") != null
                && ((java.util.List<?>) field(released, "classList")).size() > 1);
        released.findViewById(R.id.homeWork_releaseTask_class).performClick();
        ClassChoosePopup popup = field(released, "classChooser");
        RecyclerView classes = popup.getContentView().findViewById(R.id.chooseClassPopWindow);
        assertEquals("一年级2班", text(row(classes, 1), R.id.allClassName));
        // Choosing 一年级2班 filters the released list down to that class, which has no tasks here.
        tap(classes, 1);
        waitFor("the class's tasks", () -> size(list) == 0);
        assertEquals("一年级2班", text(released, R.id.homeWork_releaseTask_txtCLass));

        signIn("teacher2", "123456");
        DraftBoxActivity box = launch(DraftBoxActivity.class, null);
        RecyclerView drafts = box.findViewById(R.id.recyclerView);
        // The adapter counts one item while its data is empty, which is BaseQuickAdapter showing
        // its empty view.
        waitFor("the empty view", () -> drafts.getAdapter().getItemCount() == 1 && size(drafts) == 0);
        HomeWorkHomePageActivity home = launch(HomeWorkHomePageActivity.class, null);
        RecyclerView tasks = home.findViewById(R.id.homeWork_zyht_recyclerView);
        // On the home page an empty task list shows a footer instead, so the wait is on the footer
        // count and the data size is checked as zero.
        waitFor("the footer", () -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) tasks.getAdapter())
                .getFooterLayoutCount() == 1);
        assertEquals(0, size(tasks));
    }

    /**
     * teacher1 teaches language in eight classes more, ten in all: more than a screen holds.
     */
    private void teachTenClasses() {
        // Adds classes 103 to 110, named 一年级3班 to 一年级10班, with head teacher 1001, plus a course 11
        // teaching entry for each. With 101 and 102 this makes ten classes, and the list shows
        // eleven rows counting the pick-all row.
        JsonArray teaching = server.school.get("users", "userId", "1001").getAsJsonArray("teaching");
        for (int i = 3; i <= 10; i++) {
            String classId = String.valueOf(100 + i);
            server.school.insert("classes", School.row("id", classId, "schoolId", "541", "gradeLevel", "1",
                    "name", "一年级" + i + "班", "headTeacherId", "1001"));
            teaching.add(School.row("classId", classId, "courseId", "11"));
        }
    }

    @Test
    public void aClassIsPickedFromAListLongerThanTheScreen() throws Exception {
        // Seeding runs before signIn and launch, so the first class request already sees all ten
        // classes.
        teachTenClasses();
        signIn("teacher1", "123456");
        ChooseCourseActivity course = launch(ChooseCourseActivity.class, null);
        RecyclerView classes = pagerList(course, R.id.homeWork_chooseClass_recyclerView);
        // The wait also requires row 1 to be laid out, so the tap below finds a holder. Row 10 has
        // none, because it lies beyond what the laid-out list shows.
        waitFor("the classes", () -> size(classes) == 11 && classes.findViewHolderForAdapterPosition(1) != null);
        assertTrue(classes.findViewHolderForAdapterPosition(10) == null);
        classes.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.chooseClass_CheckBox).performClick();
        titleRight(course);
        DraftForNewJobActivity draft = launch(DraftForNewJobActivity.class, nextStarted(course));
        assertEquals("您正在给一年级1班布置语文作业", text(draft, R.id.txt));
    }

    @Test
    public void allPicksEveryClassOfAListLongerThanTheScreen() throws Exception {
        teachTenClasses();
        signIn("teacher1", "123456");
        ChooseCourseActivity course = launch(ChooseCourseActivity.class, null);
        SaveTaskInfo info = new SaveTaskInfo();
        info.setCourseId("11");
        // A SaveTaskInfo holding only the course id is enough for the release-to-others screen to
        // list the teacher's classes.
        ChooseCourseByReleaseOthersActivity others = launch(ChooseCourseByReleaseOthersActivity.class,
                new Intent().putExtra("saveTaskInfo", info));
        for (Activity screen : new Activity[] {course, others}) {
            // The new-homework screen keeps its list inside a pager page, while the
            // release-to-others screen has it directly in its layout.
            RecyclerView classes = screen == course ? pagerList(course, R.id.homeWork_chooseClass_recyclerView)
                    : screen.findViewById(R.id.homeWork_chooseClass_recyclerView);
            waitFor("the classes", () -> size(classes) == 11 && classes.findViewHolderForAdapterPosition(0) != null);
            assertTrue(classes.findViewHolderForAdapterPosition(10) == null);
            classes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.chooseClass_CheckBox).performClick();
            titleRight(screen);
            // Ticking row 0 on either screen puts all ten classes into the SaveTaskInfo carried by
            // the next intent, which is read without launching the draft.
            SaveTaskInfo picked = (SaveTaskInfo) nextStarted(screen).getSerializableExtra("saveTaskInfo");
            assertEquals(10, picked.getClassList().size());
        }
    }

    @Test
    public void aPictureDeletedFromADraftTaskLeavesTheOthersToPreview() throws Exception {
        // Adds three pictures to the first job of draft 7501 on the server before the teacher
        // signs in, so the edit screen shows them.
        JsonArray pictures = job(server.school.get("tasks", "id", "7501"), 0).getAsJsonArray("jobAccessoryList");
        for (String name : new String[] {"a", "b", "c"}) {
            pictures.add(School.row("id", 0, "name", name + ".jpg", "accessoryType", 1,
                    "accessoryUrl", "https://img.school.example/" + name + ".jpg", "transferStatus", 2));
        }
        signIn("teacher1", "123456");
        DraftBoxActivity box = launch(DraftBoxActivity.class, null);
        RecyclerView drafts = box.findViewById(R.id.recyclerView);
        waitFor("the drafts", () -> size(drafts) == 1);
        tap(drafts, 0);
        DraftActivity draft = launch(DraftActivity.class, nextStarted(box));
        row(draft.findViewById(R.id.homeWork_draft_recyclerView), 0).findViewById(R.id.homwWork_draft_edit).performClick();
        EditHomeWorkActivity edit = launch(EditHomeWorkActivity.class, nextStarted(draft));
        // After the first picture is deleted, the third slot is tapped. The previewer must receive
        // a one-element list under KEY_IMAGES holding only the c.jpg picture.
        edit.findViewById(R.id.iv_imgDelete1).performClick();
        edit.findViewById(R.id.iv_homework3).performClick();
        assertEquals(Collections.singletonList("https://img.school.example/c.jpg"),
                nextStarted(edit).getSerializableExtra("KEY_IMAGES"));
    }

    // ---- helpers

    @SuppressWarnings("unchecked")
    private static <T> T waitForFragment(MainActivity main, String tag) throws Exception {
        // Waits until the tagged fragment exists and has created its view. The unchecked cast is
        // erased, so a wrong type only fails with ClassCastException where the caller assigns the
        // result.
        waitFor("the tab " + tag, () -> main.getSupportFragmentManager().findFragmentByTag(tag) != null
                && main.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return (T) main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static JsonObject job(JsonObject task, int index) {
        // Takes the job at that index of the task's jobs array; an index outside the array throws.
        return task.getAsJsonArray("jobs").get(index).getAsJsonObject();
    }

    /**
     * The newest task of the class.
     */
    private JsonObject newest(String classId) {
        // Takes the last row for the class, which is the newest only while where returns rows in
        // insertion order; a class with no tasks makes get(-1) throw IndexOutOfBoundsException.
        List<JsonObject> tasks = server.school.where("tasks", "classId", classId);
        return tasks.get(tasks.size() - 1);
    }
}
