/*
 * Tests of the study-circle screens that sign in as a fixture account, launch a screen, wait for
 * its lists to fill, click views, and then check both what is shown and the rows held by the test
 * server's tables. Navigation is followed rather than simulated: the intent an activity started is
 * taken with nextStarted, its target is checked, and that same intent is launched. Results travel
 * back the same way through returnResult. The circle ids (701 to 704) and user ids (1001, 1002,
 * 2002, 3001) match the server fixture data that the assertions read.
 */
package com.zaltaza.wisdom.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import com.wbl.wisdom.R;
import com.zaltaza.wisdom.social.activity.PublishDiscussActivity;
import com.zaltaza.wisdom.social.activity.PublishTopicActivity;
import com.zaltaza.wisdom.social.activity.StudyZoneActivity;
import com.zaltaza.wisdom.social.activity.TopicDetailActivity;
import com.zaltaza.wisdom.social.activity.ZoneDetailActivity;
import com.zaltaza.wisdom.social.activity.ZoneMemberActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.School;

/**
 * SO1, study circles: the circle page (joined and recommended circles), joining, a circle's
 * detail, its posts and replies, its members and following them.
 */
public class StudyCircleJobTest extends SocialJobTest {

    @Test
    public void joinARecommendedCircleAndOpenIt() throws Exception {
        signIn("teacher2", "123456");
        // A null intent means the page starts with no extras and builds its content only from the
        // signed-in account.
        StudyZoneActivity page = launch(StudyZoneActivity.class, null);
        Fragment zones = page.getSupportFragmentManager().findFragmentById(R.id.rl_container);
        final RecyclerView list = (RecyclerView) zones.getView().findViewById(R.id.recyclerView);
        // The rows are counted by the views they carry. Before the join, one row has tv_name and
        // three rows have tv_zoneName.
        waitFor("the circles", () -> texts(list, R.id.tv_zoneName).size() == 3);
        assertEquals("[数学研学圈]", texts(list, R.id.tv_name).toString());
        assertEquals("[语文教研圈, 家校共育圈, 数学研学圈]", texts(list, R.id.tv_zoneName).toString());

        // The position is found from the circle's name, so the click lands on that circle's row
        // whatever its index is.
        int chinese = positionOf(list, R.id.tv_zoneName, "语文教研圈");
        row(list, chinese).findViewById(R.id.iv_join).performClick();
        waitFor("the joined circle", () -> texts(list, R.id.tv_name).size() == 2);
        // The membership is checked in the server table as well as on screen: circle 701 with user
        // 1002, the id this account's actions are stored under.
        assertNotNull(rowOf("circleMembers", "circleId", "701", "userId", "1002"));
        assertEquals("[语文教研圈, 数学研学圈]", texts(list, R.id.tv_name).toString());

        // Joining moves the circle into the tv_name rows, so its position is looked up again
        // instead of reusing the earlier one.
        row(list, positionOf(list, R.id.tv_name, "语文教研圈")).performClick();
        // The detail screen is launched with the intent the row click produced, so the circle it
        // shows is the one the row passed on.
        Intent detailIntent = nextStarted(page);
        assertStarted(ZoneDetailActivity.class, detailIntent);
        final ZoneDetailActivity detail = launch(ZoneDetailActivity.class, detailIntent);
        final RecyclerView posts = detail.findViewById(R.id.recyclerView);
        // the header (name, state, members) and the posts come from separate requests
        waitFor("the circle and its posts", () -> texts(posts, R.id.tv_title).size() == 3
                && "语文教研圈".equals(((TextView) detail.findViewById(R.id.tv_zone_name)).getText().toString())
                && "已加入".equals(followText(detail))
                && "3".equals(((TextView) detail.findViewById(R.id.tv_zone_people)).getText().toString()));
        assertEquals("[热门帖子, 圈子内容]", texts(posts, R.id.tv_zone_section).toString());
        // The first title appears twice because the same post is listed under both section headers
        // shown above it.
        assertEquals("[古诗教学的三个小技巧, 期中语文复习安排, 古诗教学的三个小技巧]", texts(posts, R.id.tv_title).toString());
    }

    @Test
    public void postATopicAndReplyToIt() throws Exception {
        signIn("teacher1", "123456");
        // Here the detail screen is opened directly with the circle id extra instead of through
        // the circle list.
        final ZoneDetailActivity detail = launch(ZoneDetailActivity.class, new Intent().putExtra("circleId", "701"));
        final RecyclerView posts = detail.findViewById(R.id.recyclerView);
        waitFor("the posts", () -> texts(posts, R.id.tv_title).size() == 3);

        detail.findViewById(R.id.rl_publish).performClick();
        Intent publishIntent = nextStarted(detail);
        PublishTopicActivity publish = launch(PublishTopicActivity.class, publishIntent);
        ((EditText) publish.findViewById(R.id.et_title)).setText("识字游戏");
        ((EditText) publish.findViewById(R.id.et_content)).setText("用卡片认生字");
        publish.findViewById(R.id.tv_right).performClick();
        // The publish screen finishes only after the post has been sent, so its finishing marks
        // the end of the request.
        waitFor("the post to be sent", publish::isFinishing);
        JsonObject post = server.school.find("circlePosts", "name", "识字游戏");
        // The author is stored as 1001, the id of the teacher1 account.
        assertEquals("1001", School.text(post, "userId"));
        // Handing the publish screen's result back to the detail screen is what triggers the toast
        // and the reload checked below.
        returnResult(detail, publishIntent, publish);
        assertEquals("发表成功", ShadowToast.getTextOfLatestToast());
        waitFor("the new post", () -> texts(posts, R.id.tv_title).size() == 4);
        // The new post is listed second, right after the copy of the first title that opens the
        // list, and before the older posts.
        assertEquals("[古诗教学的三个小技巧, 识字游戏, 期中语文复习安排, 古诗教学的三个小技巧]", texts(posts, R.id.tv_title).toString());
        // The counter reads 3 while four titles are listed, because one post is shown twice.
        waitFor("the post count", () -> "3".equals(((TextView) detail.findViewById(R.id.tv_zone_topic)).getText().toString()));

        // Adapter positions include the two section headers: 0 is the first header, 1 its post, 2
        // the second header, and 3 the first post below it, which is the new post. The title
        // checked on the next screen confirms this.
        row(posts, 3).performClick();
        Intent topicIntent = nextStarted(detail);
        final TopicDetailActivity topic = launch(TopicDetailActivity.class, topicIntent);
        waitFor("the post", () -> "识字游戏".equals(((TextView) topic.findViewById(R.id.tv_titles)).getText().toString()));
        // Opening the post counts as its first read.
        assertEquals("阅读：1", ((TextView) topic.findViewById(R.id.tv_readCount)).getText().toString());
        final RecyclerView replies = topic.findViewById(R.id.recyclerView);
        // The reply button sits in the list's first row, so the test waits until that row has been
        // laid out.
        waitFor("the reply button", () -> row(replies, 0) != null);
        row(replies, 0).findViewById(R.id.rl_discuss).performClick();
        Intent discussIntent = nextStarted(topic);
        PublishDiscussActivity discuss = launch(PublishDiscussActivity.class, discussIntent);
        ((EditText) discuss.findViewById(R.id.et_content)).setText("孩子们很喜欢");
        discuss.findViewById(R.id.ly_right).performClick();
        waitFor("the reply to be sent", discuss::isFinishing);
        // The reply is linked to the post by the id the server gave the post when it was stored.
        assertNotNull(rowOf("circleDiscusses", "postId", School.text(post, "id"), "content", "孩子们很喜欢"));
        returnResult(topic, discussIntent, discuss);
        waitFor("the reply", () -> texts(replies, R.id.tv_content).contains("孩子们很喜欢"));
        assertEquals("[王老师]", texts(replies, R.id.tv_name).toString());

        // Pressing back sets the topic screen's result. Returning that result makes the detail
        // screen show the new reply count on the same row 3.
        topic.onBackPressed();
        returnResult(detail, topicIntent, topic);
        assertEquals("评论：1", ((TextView) row(posts, 3).findViewById(R.id.tv_countDiscuss)).getText().toString());
    }

    @Test
    public void followAndUnfollowCircleMembers() throws Exception {
        signIn("teacher2", "123456");
        ZoneMemberActivity members = launch(ZoneMemberActivity.class, new Intent().putExtra("circleId", "701"));
        final RecyclerView list = members.findViewById(R.id.recyclerView);
        waitFor("the members", () -> texts(list, R.id.tv_name).size() == 2);
        assertEquals("[王老师, 赵校长]", texts(list, R.id.tv_name).toString());
        // The labels are in row order: the first member is not yet followed and the second member
        // already is.
        assertEquals("[添加关注, 已关注]", texts(list, R.id.tv_follow).toString());

        // Following happens at once, with no confirmation step.
        row(list, 0).findViewById(R.id.ll_follow).performClick();
        waitFor("the follow", () -> "已关注".equals(texts(list, R.id.tv_follow).get(0)));
        // In the follows table, userId is the follower (1002, this account) and byUserId is the
        // member being followed (1001).
        assertNotNull(rowOf("follows", "userId", "1002", "byUserId", "1001"));

        // Unfollowing asks for confirmation first. The second button of the dialog confirms it.
        row(list, 1).findViewById(R.id.ll_follow).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定不再关注此人？", ((TextView) confirm.findViewById(R.id.tv_message)).getText().toString());
        confirm.findViewById(R.id.tv_dialog_btn2).performClick();
        waitFor("the unfollow", () -> "添加关注".equals(texts(list, R.id.tv_follow).get(1)));
        assertFalse(confirm.isShowing());
        // The follow of the second member, id 3001, is removed from the server.
        assertNull(rowOf("follows", "userId", "1002", "byUserId", "3001"));
    }

    @Test
    public void joiningFollowsTheCirclesRules() throws Exception {
        // This account's rows are stored under user id 2002.
        signIn("parent2", "123456");
        final ZoneDetailActivity review = launch(ZoneDetailActivity.class, new Intent().putExtra("circleId", "702"));
        waitFor("the circle", () -> "立即加入".equals(followText(review)));
        review.findViewById(R.id.tv_zone_follow).performClick();
        waitFor("the review state", () -> "审核中".equals(followText(review)));
        assertEquals("已提交审核，请耐心等待", ShadowToast.getTextOfLatestToast());
        // Circle 702 takes the request but puts it under review: the membership row is written
        // with state "2" rather than being refused.
        assertEquals("2", School.text(rowOf("circleMembers", "circleId", "702", "userId", "2002"), "state"));

        final ZoneDetailActivity teachersOnly = launch(ZoneDetailActivity.class, new Intent().putExtra("circleId", "703"));
        waitFor("the circle", () -> "立即加入".equals(followText(teachersOnly)));
        teachersOnly.findViewById(R.id.tv_zone_follow).performClick();
        waitFor("the refusal", () -> ShadowToast.showedToast("该圈子不允许当前角色加入"));
        // Circle 703 refuses this account's role, so no membership row is written.
        assertNull(rowOf("circleMembers", "circleId", "703", "userId", "2002"));

        final ZoneDetailActivity noRoles = launch(ZoneDetailActivity.class, new Intent().putExtra("circleId", "704"));
        waitFor("the circle", () -> "立即加入".equals(followText(noRoles)));
        noRoles.findViewById(R.id.tv_zone_follow).performClick();
        waitFor("the refusal", () -> ShadowToast.showedToast("该圈子未设置角色权限"));
        // Circle 704 has no roles set, and after the refusal the button keeps its join label.
        assertEquals("立即加入", followText(noRoles));
    }

    @Test
    public void theOwnerCannotLeaveTheCircle() throws Exception {
        signIn("teacher1", "123456");
        final ZoneDetailActivity detail = launch(ZoneDetailActivity.class, new Intent().putExtra("circleId", "701"));
        waitFor("the circle", () -> "已加入".equals(followText(detail)));
        // For a member the button leaves the circle, and it asks for confirmation first.
        detail.findViewById(R.id.tv_zone_follow).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定退出\t语文教研圈?", ((TextView) confirm.findViewById(R.id.tv_message)).getText().toString());
        confirm.findViewById(R.id.tv_dialog_btn2).performClick();
        waitFor("the refusal", () -> ShadowToast.showedToast("圈主不能退出圈子"));
        // The owner's membership row stays, and the button still shows the joined state.
        assertNotNull(rowOf("circleMembers", "circleId", "701", "userId", "1001"));
        assertEquals("已加入", followText(detail));
    }

    /**
     * The label of the join button is the only way these tests read a circle's joining state.
     */
    private static String followText(ZoneDetailActivity detail) {
        return ((TextView) detail.findViewById(R.id.tv_zone_follow)).getText().toString();
    }
}
