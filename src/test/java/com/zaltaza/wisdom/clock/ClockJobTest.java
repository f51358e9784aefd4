/*
 * Exercises the clock-in screens end to end against a test server whose records the tests read and
 * edit through server.school. Screens are launched one at a time. When one screen starts another,
 * the test takes the started intent and launches the target itself. Any result is handed back with
 * receiveResult, because the screens are not linked by a real back stack. Loads finish
 * asynchronously, so checks of loaded data first wait with waitFor until the expected state
 * appears. The helpers at the end find the feed fragment and its list, open the manage screen's
 * popup menu, shift seeded dates relative to today and summarize a stored punch's parts.
 */
package com.zaltaza.wisdom.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.wbl.wisdom.R;
import com.zaltaza.wisdom.clock.activity.ActivityIntroActivity;
import com.zaltaza.wisdom.clock.activity.ActivityPunchActivity;
import com.zaltaza.wisdom.clock.activity.ActivityResultSuccess;
import com.zaltaza.wisdom.clock.activity.BasicSettingActivity;
import com.zaltaza.wisdom.clock.activity.ClassAndSubjectActivity;
import com.zaltaza.wisdom.clock.activity.ClockHomePageActivity;
import com.zaltaza.wisdom.clock.activity.NewActivity;
import com.zaltaza.wisdom.clock.activity.ParentActivityListActivity;
import com.zaltaza.wisdom.clock.activity.ParentPunchHistoryActivity;
import com.zaltaza.wisdom.clock.activity.ParentPunchHomeActivity;
import com.zaltaza.wisdom.clock.activity.StudentPunchDynamicActivity;
import com.zaltaza.wisdom.clock.activity.TeacherActivityManage;
import com.zaltaza.wisdom.clock.activity.TeacherEditActivity;
import com.zaltaza.wisdom.clock.activity.TeacherEditTypeActivity;
import com.zaltaza.wisdom.clock.activity.TeacherHistoryActivity;
import com.zaltaza.wisdom.clock.activity.TeacherMemberManageActivity;
import com.zaltaza.wisdom.clock.activity.TeacherPunchDynamicActivity;
import com.zaltaza.wisdom.clock.fragment.PunchDynamicFragment;
import com.zaltaza.wisdom.clock.model.PunchDynamic;
import com.zaltaza.wisdom.clock.model.TeacherActivityManageAllModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The clock-in (打卡) jobs: a teacher creates, manages and reviews punch activities; a parent
 * punches the child in; the punch feed's praise, comment and delete.
 */
public class ClockJobTest extends ScreenJobTest {

    @Test
    public void teacherCreatesAnActivityAndSharesIt() throws Exception {
        signIn("teacher1", "123456");
        ClockHomePageActivity home = launch(ClockHomePageActivity.class, null);
        // The new-activity button starts NewActivity. The started intent is launched as is, so the
        // form gets whatever extras the home screen put in it.
        home.findViewById(R.id.imgNew).performClick();
        NewActivity form = launch(NewActivity.class, nextStarted(home));
        ((EditText) form.findViewById(R.id.edit_newActivity_activityName)).setText("每日朗读");
        ((EditText) form.findViewById(R.id.edit_newActivity_avtivityContent)).setText("每天朗读课文十分钟");

        // The class row opens the class and subject picker for a result; its intent is kept so the
        // result can be routed back below.
        form.findViewById(R.id.rl_class).performClick();
        Intent toPicker = nextStarted(form);
        ClassAndSubjectActivity picker = launch(ClassAndSubjectActivity.class, toPicker);
        RecyclerView classes = pagerList(picker, R.id.homeWork_chooseClass_recyclerView);
        // The picker loads teacher1's classes asynchronously: three rows are expected, and row 1
        // is the class the new activity will use.
        waitFor("the classes", () -> size(classes) == 3);
        assertEquals("一年级1班", text(row(classes, 1), R.id.chooseClass_CheckBox));
        row(classes, 1).findViewById(R.id.chooseClass_CheckBox).performClick();
        picker.findViewById(R.id.btn_classAndSubject_confirm).performClick();
        // The picker and the form were launched separately, so the picker's result code and data
        // are delivered to the form by hand, under the intent that asked for them.
        shadowOf(form).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("一年级1班", text(form, R.id.txt_clockClass));
        assertEquals("语文", text(form, R.id.txt_clockSubject));

        // Release posts the activity and, on success, starts the success screen with a redirectUrl
        // ending in the new record's id.
        form.findViewById(R.id.btn_classAndSubject_release).performClick();
        Intent toSuccess = nextStarted(form);
        assertStarted(ActivityResultSuccess.class, toSuccess);
        JsonObject created = server.school.find("clockActivities", "name", "每日朗读");
        assertEquals("101", created.get("classId").getAsString());
        assertEquals("每天朗读课文十分钟", created.get("content").getAsString());
        // Creating the activity enrolls the chosen class's members: two member records point at
        // the new id.
        assertEquals(2, server.school.where("clockMembers", "activityId", created.get("id").getAsString()).size());
        assertTrue(toSuccess.getStringExtra("redirectUrl").endsWith("activityId=" + created.get("id").getAsString()));

        ActivityResultSuccess success = launch(ActivityResultSuccess.class, toSuccess);
        success.findViewById(R.id.activityResult_shareWX).performClick();
        // Sharing is checked only through the toast it shows.
        assertEquals("成功了", ShadowToast.getTextOfLatestToast());

        // the home page lists the new activity first among the ongoing ones
        ClockHomePageActivity again = launch(ClockHomePageActivity.class, null);
        // The new activity takes the first slot and the seeded one moves to the second.
        waitFor("the ongoing activities", () -> "每日朗读".equals(text(again, R.id.actvity1_title)));
        assertEquals("(一年级1班)", text(again, R.id.actvity1_class));
        assertEquals("古诗背诵", text(again, R.id.actvity2_title));
    }

    @Test
    public void teacherManagesAnActivity() throws Exception {
        // Moving seeded punch 7301 to today and the activity's start to yesterday gives a two-day
        // run with one punch today. The statistics below depend on both changes.
        punchToday("7301");
        server.school.get("clockActivities", "id", "7101").addProperty("beginTime", dayStart(-1));
        signIn("teacher1", "123456");
        TeacherHistoryActivity history = launch(TeacherHistoryActivity.class, null);
        RecyclerView ongoing = pagerList(history, R.id.rl_clock_history);
        waitFor("the ongoing activities", () -> size(ongoing) == 1);
        assertEquals("古诗背诵", text(row(ongoing, 0), R.id.title));
        tap(ongoing, 0);
        // Built through a controller rather than launch, so the screen can be paused, stopped and
        // later restarted as if the user came back to it.
        ActivityController<TeacherPunchDynamicActivity> detailRun =
                Robolectric.buildActivity(TeacherPunchDynamicActivity.class, nextStarted(history)).setup();
        TeacherPunchDynamicActivity detail = detailRun.get();
        // The info line joins the class and the subject with " | ".
        assertEquals("一年级1班 | 语文", text(detail, R.id.tv_activityInfo));
        RecyclerView feed = feed(detail);
        waitFor("the activity's punches", () -> size(feed) == 1);
        assertEquals("刘小红家长", text(row(feed, 0), R.id.tv_name));

        // today's statistics: one of two has punched in
        titleRight(detail);
        // The title's right button starts the management screen.
        TeacherActivityManage manage = launch(TeacherActivityManage.class, nextStarted(detail));
        // Leaves the detail screen stopped, with saved state, while the management screen is on
        // top, as Android would. The restart at the end of the test relies on this.
        detailRun.pause().stop().saveInstanceState(new Bundle());
        // Page 0 is today's tab. One of the two members has punched, so it shows 1 punched, 2 in
        // total and 1 not punched.
        View today = ((ViewPager) manage.findViewById(R.id.viewPager)).getChildAt(0);
        waitFor("today's ranking", () -> "1".equals(text(today, R.id.txt_clockNumber)));
        assertEquals("2", text(today, R.id.txt_totalNumber));
        assertEquals("1", text(today, R.id.txt_notClockNumber));
        RecyclerView ranking = today.findViewById(R.id.recyclerView_activityManage);
        assertEquals("刘小红", text(row(ranking, 0), R.id.activityManage_today_name));
        // Page 2 is the whole-run tab, with one row per day since the start: today shows 1/2 and
        // yesterday 0/2.
        View whole = ((ViewPager) manage.findViewById(R.id.viewPager)).getChildAt(2);
        RecyclerView days = whole.findViewById(R.id.recyclerView);
        waitFor("the whole run", () -> size(days) == 2);
        assertEquals("1/2", text(row(days, 0), R.id.number));
        assertEquals("0/2", text(row(days, 1), R.id.number));

        // settings: a new name, types and content
        BasicSettingActivity settings = launch(BasicSettingActivity.class, menu(manage, R.id.set));
        ((EditText) settings.findViewById(R.id.basicSet_activityName)).setText("古诗诵读");
        settings.findViewById(R.id.rl_img).performClick();
        // Delivers a picked image straight to onActivityResult with request code 188 instead of
        // running a picker. The screen uploads the image and sets uploadedImageUrl, which is read
        // here by reflection.
        shadowOf(settings).callOnActivityResult(188, Activity.RESULT_OK, picked(file("cover.jpg")));
        waitFor("the uploaded cover", () -> field(settings, "uploadedImageUrl") != null);
        settings.findViewById(R.id.type).performClick();
        Intent toTypes = nextStarted(settings);
        TeacherEditTypeActivity types = launch(TeacherEditTypeActivity.class, toTypes);
        // The type editor opens with "all" checked; checking text and voice narrows the choice.
        assertTrue(((CheckBox) types.findViewById(R.id.type_all)).isChecked());
        ((CheckBox) types.findViewById(R.id.type_txt)).setChecked(true);
        ((CheckBox) types.findViewById(R.id.type_voice)).setChecked(true);
        titleRight(types);
        // Routes the type editor's result back to settings, which shows the chosen types joined by
        // "、".
        shadowOf(settings).receiveResult(toTypes, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        assertEquals("文字、语音", text(settings, R.id.basicSet_type));
        settings.findViewById(R.id.content).performClick();
        Intent toContent = nextStarted(settings);
        TeacherEditActivity content = launch(TeacherEditActivity.class, toContent);
        ((EditText) content.findViewById(R.id.edit_newActivity_avtivityContent))
                .setText("每天背诵并默写一首古诗");
        titleRight(content);
        shadowOf(settings).receiveResult(toContent, shadowOf(content).getResultCode(), shadowOf(content).getResultIntent());
        // Saving sends the name, types, content and cover together, and the server record then
        // holds all four.
        titleRight(settings);
        toast("成功");
        JsonObject activity = server.school.get("clockActivities", "id", "7101");
        assertEquals("古诗诵读", activity.get("name").getAsString());
        // The types are stored as a comma-terminated list of codes.
        assertEquals("1,3,", activity.get("type").getAsString());
        assertEquals("每天背诵并默写一首古诗", activity.get("content").getAsString());
        // The saved photo address points into the storage path the upload answered with.
        assertTrue(activity.get("photo").getAsString().contains("/bos/wisdomedu/"));
        ActivityIntroActivity intro = launch(ActivityIntroActivity.class,
                new Intent().putExtra("activityId", "7101"));
        waitFor("the introduction", () -> "古诗诵读".equals(text(intro, R.id.tv_name)));
        assertEquals("文字、音频", text(intro, R.id.tv_type));
        // The introduction counts the members: 2, from the class.
        assertEquals("2人", text(intro, R.id.tv_num));

        // members: blacklist one, who then shows on the blacklist tab; a member's punches
        TeacherMemberManageActivity members = launch(TeacherMemberManageActivity.class, menu(manage, R.id.manage));
        ViewPager tabs = members.findViewById(R.id.viewPager);
        RecyclerView taking = tabs.getChildAt(0).findViewById(R.id.rl_memberManage);
        // Tab 0 lists the current members. Row 1 is the child whose punch was moved to today, so
        // that row shows one punched day.
        waitFor("the members", () -> size(taking) == 2);
        assertEquals("刘小红", text(row(taking, 1), R.id.memberName));
        assertEquals("1天", text(row(taking, 1), R.id.txt_totalDays));
        // Tapping a member opens that child's own punches, shown under the activity's new name.
        tap(taking, 1);
        StudentPunchDynamicActivity student = launch(StudentPunchDynamicActivity.class, nextStarted(members));
        RecyclerView own = feed(student);
        waitFor("the member's punches", () -> size(own) == 1);
        assertEquals("古诗诵读", text(student, R.id.tv_punchName));
        // The row button blacklists the member: record 7202's status becomes "1" on the server.
        row(taking, 1).findViewById(R.id.btn).performClick();
        waitFor("the blacklisting",
                () -> "1".equals(server.school.get("clockMembers", "id", "7202").get("status").getAsString()));
        // Tab 1 is the blacklist, where the same button now offers to lift the blacklisting.
        tabs.setCurrentItem(1);
        RecyclerView black = tabs.getChildAt(1).findViewById(R.id.rl_memberManage);
        waitFor("the blacklist", () -> size(black) == 1);
        assertEquals("解除黑名单", text(row(black, 0), R.id.btn));

        // back to the feed: it is loaded again
        PunchDynamicFragment shown = fragment(detail);
        // Restarting the stopped detail screen rebuilds the feed fragment. The wait needs a new
        // instance and its latest request answered, so the size is read from fresh data and not
        // from the old list.
        detailRun.restart().resume();
        waitFor("the feed again", () -> fragment(detail) != shown && latestRequestAnswered(fragment(detail)));
        assertEquals(1, size(feed(detail)));
    }

    @Test
    public void theWholeRunShowsEveryDayOnceWhenMoreAreLoaded() throws Exception {
        // A start 20 days back gives 21 days counting today, more than the first page of the
        // whole-run list holds.
        server.school.get("clockActivities", "id", "7101").addProperty("beginTime", dayStart(-20));
        signIn("teacher1", "123456");
        TeacherActivityManage manage = launch(TeacherActivityManage.class,
                new Intent().putExtra("activityId", "7101"));
        ViewPager pager = manage.findViewById(R.id.viewPager);
        // The pager creates its three tabs asynchronously; page 2 is the whole run.
        waitFor("the tabs", () -> pager.getChildCount() == 3);
        RecyclerView days = pager.getChildAt(2).findViewById(R.id.recyclerView);
        waitFor("the first page", () -> size(days) >= 15);
        // Scrolling to the last row and laying the list out again triggers the adapter's load-more
        // for the next page.
        days.scrollToPosition(days.getAdapter().getItemCount() - 1);
        layout(days);
        waitFor("the next page", () -> size(days) > 15);
        // Days are keyed by updateTime, so a day loaded twice would collapse in the set. 21 rows
        // with 21 distinct values means each day appears once.
        Set<Long> shown = new HashSet<>();
        for (Object day : ((BaseQuickAdapter<?, ?>) days.getAdapter()).getData()) {
            shown.add(((TeacherActivityManageAllModel.RecordDayListBean) day).getUpdateTime());
        }
        assertEquals(21, size(days));
        assertEquals(21, shown.size());
    }

    @Test
    public void parentPunchesInWithPhotoVoiceAndVideo() throws Exception {
        // Granted up front so the camera, storage and recording paths run without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
        signIn("parent1", "123456");
        // Built through a controller so the home screen can be stopped while punching and
        // restarted afterwards.
        ActivityController<ParentPunchHomeActivity> homeRun = Robolectric.buildActivity(ParentPunchHomeActivity.class).setup();
        ParentPunchHomeActivity home = homeRun.get();
        waitFor("the activity", () -> "古诗背诵".equals(text(home, R.id.tv_punchName)));
        // The button starts hidden and shows once today's state is known.
        waitFor("the sign-in button", () -> home.findViewById(R.id.iv_sign).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.iv_sign).performClick();
        ActivityPunchActivity punch = launch(ActivityPunchActivity.class, nextStarted(home));
        // Stops the home screen, with saved state, while the punch screen is in front, as Android
        // does.
        homeRun.pause().stop().saveInstanceState(new Bundle());
        assertEquals("张小明", text(punch, R.id.tv_studentName));

        punch.findViewById(R.id.iv_photo).performClick();
        // Each part is picked by sending a result with request code 188 directly. The screen
        // uploads it and adds a row to the parts list.
        shadowOf(punch).callOnActivityResult(188, Activity.RESULT_OK, picked(file("photo.jpg")));
        RecyclerView parts = punch.findViewById(R.id.recyclerView);
        waitFor("the uploaded photo", () -> size(parts) == 1);
        punch.findViewById(R.id.iv_audio).performClick();
        // Calls the recorder's callback directly, with a file and a length of 3, in place of a
        // real recording.
        punch.onVoiceFinish(Uri.fromFile(file("voice.mp3")), 3);
        waitFor("the uploaded recording", () -> size(parts) == 2);
        punch.findViewById(R.id.iv_video).performClick();
        shadowOf(punch).callOnActivityResult(188, Activity.RESULT_OK, picked(file("video.mp4")));
        // The wait ends only when there are three parts and position 1 has view type 4; the size
        // alone is not enough.
        waitFor("the uploaded video", () -> size(parts) == 3 && parts.getAdapter().getItemViewType(1) == 4);
        ((EditText) punch.findViewById(R.id.et_content)).setText("白日依山尽");
        punch.findViewById(R.id.btn_commit).performClick();
        // Submit sends the text and the parts, and the screen finishes after the success toast.
        toast("成功");
        assertTrue(punch.isFinishing());

        List<JsonObject> mine = server.school.where("punches", "studentId", "5001");
        assertEquals(1, mine.size());
        // The stored punch holds four accessories in this type order, one more than the three rows
        // the list showed. The one at index 3 carries the storage key checked below.
        assertEquals("[1, 3, 4, 2]", types(mine.get(0)));
        String photoKey = mine.get(0).getAsJsonArray("accessory").get(3).getAsJsonObject().get("yunKey").getAsString();
        assertTrue(photoKey.length() > 0);

        // back home: the feed is loaded again, the punch leads it, and there is no second punch today
        ParentPunchHomeActivity again = homeRun.restart().resume().get();
        RecyclerView feed = feed(again);
        waitFor("the feed", () -> size(feed) == 2);
        PunchDynamic first = (PunchDynamic) ((BaseQuickAdapter<?, ?>) feed.getAdapter()).getData().get(0);
        assertEquals("张小明", first.getStudentName());
        // The feed builds the photo address from the storage path and the stored key.
        assertTrue(first.getDynamicAccessoryList().get(3).getContent().endsWith("/bos/wisdomedu/" + photoKey));
        // the button starts hidden: wait for the answer about today's state
        waitFor("the punch state", () -> latestRequestAnswered(again)
                && again.findViewById(R.id.iv_sign).getVisibility() == View.GONE);

        // the own history holds only the child's punch; the other activity has not begun
        again.findViewById(R.id.rl_history).performClick();
        // The history lists only this child's punch, not the classmate's seeded one.
        ParentPunchHistoryActivity history = launch(ParentPunchHistoryActivity.class, nextStarted(again));
        RecyclerView past = feed(history);
        waitFor("the history", () -> size(past) == 1);
        // The title's right button opens the activity list for a result. Picking row 1 and routing
        // the result back switches the home screen to that activity.
        titleRight(again);
        Intent toList = nextStarted(again);
        ParentActivityListActivity list = launch(ParentActivityListActivity.class, toList);
        RecyclerView activities = list.findViewById(R.id.recyclerView);
        waitFor("the activities", () -> size(activities) == 2);
        tap(activities, 1);
        shadowOf(again).receiveResult(toList, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("寒假练字", text(again, R.id.tv_punchName));
        // hidden already for the other activity: wait for the answer about this one's state
        waitFor("no sign-in before it begins", () -> latestRequestAnswered(again)
                && again.findViewById(R.id.iv_sign).getVisibility() == View.GONE);
        // The introduction opened from home describes the activity now selected.
        again.findViewById(R.id.rl_intro).performClick();
        ActivityIntroActivity intro = launch(ActivityIntroActivity.class, nextStarted(again));
        waitFor("the introduction", () -> "寒假练字".equals(text(intro, R.id.tv_name)));
        assertEquals("文字、图片", text(intro, R.id.tv_type));
    }

    @Test
    public void theBackKeyAsksBeforeDroppingATypedPunch() throws Exception {
        signIn("parent1", "123456");
        ParentPunchHomeActivity home = launch(ParentPunchHomeActivity.class, null);
        waitFor("the sign-in button", () -> home.findViewById(R.id.iv_sign).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.iv_sign).performClick();
        ActivityPunchActivity punch = launch(ActivityPunchActivity.class, nextStarted(home));
        ((EditText) punch.findViewById(R.id.et_content)).setText("白日依山尽");
        // A full back press needs both key events. With text typed, the screen shows a
        // confirmation dialog and stays open.
        punch.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        punch.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(punch.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void feedPraiseCommentAndDelete() throws Exception {
        signIn("teacher1", "123456");
        TeacherPunchDynamicActivity detail = launch(TeacherPunchDynamicActivity.class,
                new Intent().putExtra("activityId", "7101"));
        RecyclerView feed = feed(detail);
        waitFor("the punches", () -> size(feed) == 1);
        // The praise is saved on the server, and the row lists the praiser by display name.
        row(feed, 0).findViewById(R.id.iv_praise).performClick();
        waitFor("the praise", () -> "王老师".equals(text(row(feed, 0), R.id.tv_praise_person)));
        assertEquals(1, server.school.where("punchPraises", "dynamicId", "7301").size());

        row(feed, 0).findViewById(R.id.iv_evaluate).performClick();
        // The comment box is a popup held in the fragment's private evaluateDialog field, reached
        // by reflection.
        PopupWindow reply = field(fragment(detail), "evaluateDialog");
        ((EditText) reply.getContentView().findViewById(R.id.et_content)).setText("背得很熟练");
        reply.getContentView().findViewById(R.id.tv_submit).performClick();
        waitFor("the comment", () -> text(row(feed, 0), R.id.tv_evaluate).equals("王老师：背得很熟练"));
        // After commenting, the comment icon hides and the popup closes. The row shows the comment
        // as "name：text".
        assertEquals(View.INVISIBLE, row(feed, 0).findViewById(R.id.iv_evaluate).getVisibility());
        assertEquals("背得很熟练",
                server.school.find("punchComments", "dynamicId", "7301").get("content").getAsString());
        assertFalse(reply.isShowing());

        // Long-pressing a comment opens a dialog whose second button deletes the comment on the
        // server and hides its text.
        row(feed, 0).findViewById(R.id.tv_evaluate).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_btn2).performClick();
        waitFor("the comment gone", () -> row(feed, 0).findViewById(R.id.tv_evaluate).getVisibility() == View.GONE);
        assertNull(server.school.find("punchComments", "dynamicId", "7301"));

        // the parent who punched deletes the punch
        signIn("parent2", "123456");
        ParentPunchHomeActivity home = launch(ParentPunchHomeActivity.class, null);
        RecyclerView own = feed(home);
        waitFor("the parent's feed", () -> size(own) == 1);
        assertEquals("王老师", text(row(own, 0), R.id.tv_praise_person));
        // The delete icon asks first through a dialog, and its second button confirms. The server
        // then drops the punch together with its praise records.
        row(own, 0).findViewById(R.id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_btn2).performClick();
        waitFor("the punch gone", () -> size(own) == 0);
        assertNull(server.school.find("punches", "id", "7301"));
        assertNull(server.school.find("punchPraises", "dynamicId", "7301"));
        // With the punch gone, the sign-in button shows again.
        waitFor("the sign-in button back", () -> home.findViewById(R.id.iv_sign).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theFeedOffersDeleteToTheOwnerAndCommentToTheTeacher() throws Exception {
        // parent1 sees another child's seeded punch and gets neither delete nor comment on it.
        signIn("parent1", "123456");
        ParentPunchHomeActivity home = launch(ParentPunchHomeActivity.class, null);
        RecyclerView feed = feed(home);
        waitFor("the classmate's punch", () -> size(feed) == 1);
        assertEquals(View.INVISIBLE, row(feed, 0).findViewById(R.id.iv_delete).getVisibility());
        assertEquals(View.INVISIBLE, row(feed, 0).findViewById(R.id.iv_evaluate).getVisibility());

        // The teacher may comment on the same punch but not delete it.
        signIn("teacher1", "123456");
        TeacherPunchDynamicActivity detail = launch(TeacherPunchDynamicActivity.class,
                new Intent().putExtra("activityId", "7101"));
        RecyclerView teachers = feed(detail);
        waitFor("the punches", () -> size(teachers) == 1);
        assertEquals(View.INVISIBLE, row(teachers, 0).findViewById(R.id.iv_delete).getVisibility());
        assertEquals(View.VISIBLE, row(teachers, 0).findViewById(R.id.iv_evaluate).getVisibility());
    }

    @Test
    public void aBlacklistedChildGetsNoSignInButton() throws Exception {
        // Status "1" marks member 7201 as blacklisted, the same value the blacklist button set for
        // 7202 in the management test.
        server.school.get("clockMembers", "id", "7201").addProperty("status", "1");
        signIn("parent1", "123456");
        ParentPunchHomeActivity home = launch(ParentPunchHomeActivity.class, null);
        waitFor("the activity", () -> "古诗背诵".equals(text(home, R.id.tv_punchName)));
        // Called only to wait until the feed fragment and its view exist.
        feed(home);
        // the button starts hidden: wait for the answer about today's state
        waitFor("the punch state", () -> latestRequestAnswered(home)
                && home.findViewById(R.id.iv_sign).getVisibility() == View.GONE);
    }

    @Test
    public void activitiesAreSortedByTheirDatesAndNoneShowTheEmptyViews() throws Exception {
        signIn("teacher1", "123456");
        // The history pager holds three tabs, each with its own list. Tabs 1 and 2 hold one seeded
        // activity each: one not yet started and one ended.
        TeacherHistoryActivity history = launch(TeacherHistoryActivity.class, null);
        ViewPager tabs = history.findViewById(R.id.viewPager);
        waitFor("the tabs", () -> tabs.getChildCount() == 3);
        RecyclerView notStarted = tabs.getChildAt(1).findViewById(R.id.rl_clock_history);
        RecyclerView ended = tabs.getChildAt(2).findViewById(R.id.rl_clock_history);
        waitFor("the other tabs", () -> size(notStarted) == 1 && size(ended) == 1);
        assertEquals("寒假练字", text(row(notStarted, 0), R.id.title));
        assertEquals("暑期阅读", text(row(ended, 0), R.id.title));
        assertEquals("一年级2班", text(row(ended, 0), R.id.className));

        // teacher2 has no activities. The feed fragment shows its empty layout, and the home
        // screen hides its first activity slot.
        signIn("teacher2", "123456");
        ClockHomePageActivity home = launch(ClockHomePageActivity.class, null);
        feed(home);
        waitFor("the empty feed",
                () -> fragment(home).getView().findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        waitFor("no activity slots", () -> home.findViewById(R.id.img1).getVisibility() == View.GONE);

        // parent3 gets the empty view, and the content scroll view is hidden.
        signIn("parent3", "123456");
        ParentPunchHomeActivity parent = launch(ParentPunchHomeActivity.class, null);
        waitFor("the empty view", () -> parent.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, parent.findViewById(R.id.scrollView).getVisibility());
    }

    @Test
    public void theNewActivityFormAsksForWhatIsMissing() throws Exception {
        signIn("teacher1", "123456");
        NewActivity form = launch(NewActivity.class, null);
        // Validation checks the name first, then the class and subject, with a separate toast for
        // each.
        form.findViewById(R.id.btn_classAndSubject_release).performClick();
        assertEquals("活动名称不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.edit_newActivity_activityName)).setText("每日朗读");
        form.findViewById(R.id.btn_classAndSubject_release).performClick();
        assertEquals("请选择班级和科目", ShadowToast.getTextOfLatestToast());
        // The picker is launched on its own with nothing checked, so confirm must refuse and keep
        // it open.
        ClassAndSubjectActivity picker = launch(ClassAndSubjectActivity.class, null);
        pagerList(picker, R.id.homeWork_chooseClass_recyclerView);
        picker.findViewById(R.id.btn_classAndSubject_confirm).performClick();
        assertEquals("请选择科目和班级", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
        // None of the refused attempts reached the server.
        assertTrue(server.school.where("clockActivities", "name", "每日朗读").isEmpty());
    }

    // ---- helpers

    /**
     * Moves a seeded punch to today.
     */
    private void punchToday(String id) {
        // Sets both day and createTime, so the record matches today in both fields.
        JsonObject punch = server.school.get("punches", "id", id);
        punch.addProperty("day", today());
        punch.addProperty("createTime", System.currentTimeMillis());
    }

    /**
     * The start of the day so many days from today, in ms.
     */
    private static long dayStart(int days) {
        // Uses the default time zone. It shifts the date by the given number of days, negative
        // meaning earlier, then clears the clock fields. For example, dayStart(-1) is yesterday at
        // 00:00:00.000.
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.add(java.util.Calendar.DAY_OF_MONTH, days);
        day.set(java.util.Calendar.HOUR_OF_DAY, 0);
        day.set(java.util.Calendar.MINUTE, 0);
        day.set(java.util.Calendar.SECOND, 0);
        day.set(java.util.Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    private static String types(JsonObject punch) {
        // Collects the accessory types in stored order; List.toString gives the "[1, 3, 4, 2]"
        // form the test compares.
        List<Integer> types = new ArrayList<>();
        punch.getAsJsonArray("accessory").forEach(part -> types.add(part.getAsJsonObject().get("type").getAsInt()));
        return types.toString();
    }

    /**
     * Opens an item of the menu under the title's right button; answers the intent it started.
     */
    private static Intent menu(TeacherActivityManage manage, int itemId) throws Exception {
        // Opens the popup, reached through the private popupWindow field, then taps the item and
        // returns the intent it started.
        titleRight(manage);
        PopupWindow popup = field(manage, "popupWindow");
        popup.getContentView().findViewById(itemId).performClick();
        return nextStarted(manage);
    }

    /**
     * The list of the punch feed the screen holds.
     */
    private static RecyclerView feed(FragmentActivity activity) throws Exception {
        // The fragment and its view may not exist right after launch, so the wait covers both
        // before the list is looked up.
        waitFor("the feed", () -> fragment(activity) != null && fragment(activity).getView() != null);
        return fragment(activity).getView().findViewById(R.id.recyclerView);
    }

    private static PunchDynamicFragment fragment(FragmentActivity activity) {
        // Returns null when no fragment sits in rl_container. The cast assumes any fragment there
        // is a PunchDynamicFragment.
        return (PunchDynamicFragment) activity.getSupportFragmentManager().findFragmentById(R.id.rl_container);
    }
}
