/*
 * Drives the resource detail screen end to end against the test server. Each test signs in,
 * launches a detail screen from an intent carrying the resource id, and waits for the list adapter
 * to fill. It then taps rows, the title's right button and the popup that button builds, and
 * checks both the rendered rows and the rows the server stored. A screen started by a tap is read
 * back with nextStarted and launched in turn, so one flow can move from the detail to the comment
 * screen, the PDF reader or the player. Downloaded files are compared with the bytes their link
 * serves.
 */
package com.zaltaza.wisdom.resource;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wbl.wisdom.R;
import com.zaltaza.wisdom.app.BaseApplication;
import com.zaltaza.wisdom.resource.activity.AdvancedPlayActivity;
import com.zaltaza.wisdom.resource.activity.AudioPreviewActivity;
import com.zaltaza.wisdom.resource.activity.PdfActivity;
import com.zaltaza.wisdom.resource.activity.ResourceCommentActivity;
import com.zaltaza.wisdom.resource.activity.ResourceDetailActivity2;
import com.zaltaza.wisdom.resource.model.NewResource;
import com.zaltaza.wisdom.widget.coludplayer.BDCloudVideoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;

/**
 * The resource detail: view it, collect it, comment on it, read its PDF and download it; play a
 * video or an audio resource.
 */
public class ResourceDetailJobTest extends ResourceAreaTest {

    @Test
    public void detailCollectCommentReadAndDownload() throws Exception {
        signIn("teacher1", "123456");
        // Resource 7001 loads four adapter items for this account. Position 1 is the info row
        // holding the name, uploader and counts, and position 2 is the first comment; text()
        // counts these as adapter positions.
        ResourceDetailActivity2 detail = launch(ResourceDetailActivity2.class, detailIntent(7001));
        View root = detail.getWindow().getDecorView();
        BaseQuickAdapter items = adapter(root, R.id.recyclerView);
        waitFor("the detail", () -> items.getData().size() == 4);
        assertEquals("识字一 天地人", text(root, R.id.recyclerView, 1, R.id.tv_name));
        assertEquals("贡献者： 王老师", text(root, R.id.recyclerView, 1, R.id.tv_uploader));
        assertEquals("收藏:2", text(root, R.id.recyclerView, 1, R.id.tv_collectCount));
        assertEquals("可以再加些练习", text(root, R.id.recyclerView, 2, R.id.tv_commentContent));
        // Opening the detail is counted on the server: once the detail has loaded, the stored
        // browseCount for resource 7001 reads 13.
        assertEquals(13, server.school.get("resources", "id", "7001").get("browseCount").getAsInt());

        // collect through the bottom popup
        detail.findViewById(R.id.ly_right).performClick();
        // The right button builds the popup. Its collect label reads 收藏 while this account has not
        // collected the resource, and 取消收藏 once it has, as the later read and the parent1 test
        // show.
        TextView collect = (TextView) popup(detail).getContentView().findViewById(R.id.tv_collect);
        assertEquals("收藏", collect.getText().toString());
        collect.performClick();
        waitFor("the collect answer", () -> ShadowToast.showedToast("收藏成功"));
        // The collection is stored under user 1001, which is the id the server gives this account.
        // The info row's count goes from 2 to 3.
        assertEquals(1, server.school.where("collections", "userId", "1001").size());
        assertEquals("收藏:3", text(root, R.id.recyclerView, 1, R.id.tv_collectCount));

        // comment: the detail reloads with the new comment and score
        laidOut(root, R.id.recyclerView).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_comment).performClick();
        // The comment screen is the activity started by the info row's comment button; ly_right
        // submits the rating of 3 and the text.
        ResourceCommentActivity comment = launch(ResourceCommentActivity.class, nextStarted(detail));
        ((RatingBar) comment.findViewById(R.id.ratingBar)).setRating(3);
        ((EditText) comment.findViewById(R.id.et_comment)).setText("很实用");
        comment.findViewById(R.id.ly_right).performClick();
        // After the comment the detail reloads to five items, with the new comment first at
        // position 2. The info row shows 评分:4.0 while the stored score is 3.0, so the shown rating
        // is a figure the server works out rather than the score just sent.
        waitFor("the comment", () -> items.getData().size() == 5);
        assertEquals("很实用", text(root, R.id.recyclerView, 2, R.id.tv_commentContent));
        assertEquals("评分:4.0", text(root, R.id.recyclerView, 1, R.id.tv_score));
        assertEquals("3.0", server.school.where("resourceComments", "userId", "1001").get(0).get("score").getAsString());

        // a later read shows the collection: the popup now offers to cancel it
        ResourceDetailActivity2 again = launch(ResourceDetailActivity2.class, detailIntent(7001));
        // A fresh detail screen for the same resource has its own adapter, so the wait reads that
        // adapter and not items, which belongs to the first screen.
        waitFor("the detail again", () -> adapter(again.getWindow().getDecorView(), R.id.recyclerView).getData().size() == 5);
        again.findViewById(R.id.ly_right).performClick();
        assertEquals("取消收藏", ((TextView) popup(again).getContentView().findViewById(R.id.tv_collect)).getText().toString());

        // the document opens in the PDF reader, which downloads it and can keep it
        tap(items, 0);
        // The tap went to row 0 of the first screen, so the started intent is taken from detail
        // rather than again. Its downUrl must equal the server's link for the resource file.
        Intent read = nextStarted(detail);
        assertStarted(PdfActivity.class, read);
        assertEquals(server.school.link("resource", "res/7001.pdf"), read.getStringExtra("downUrl"));
        PdfActivity pdf = launch(PdfActivity.class, read);
        waitFor("the PDF", () -> ShadowToast.showedToast("加载成功!"));
        assertEquals(View.VISIBLE, pdf.findViewById(R.id.pdfView).getVisibility());
        // The reader's download button saves a NewResource row keyed 7001 whose pdfPath names the
        // local file. That file must match the bytes the link serves, one for one.
        pdf.findViewById(R.id.iv_downLoad).performClick();
        NewResource saved = BaseApplication.getInstance().getDaoSession().getNewResourceDao().load(7001L);
        assertArrayEquals(stored(read.getStringExtra("downUrl")), Files.readAllBytes(new File(saved.getPdfPath()).toPath()));
    }

    @Test
    public void mediaResourcesPlayAndDownloadTheirFile() throws Exception {
        signIn("parent2", "123456");
        ResourceDetailActivity2 detail = launch(ResourceDetailActivity2.class, detailIntent(7005));
        View root = detail.getWindow().getDecorView();
        BaseQuickAdapter items = adapter(root, R.id.recyclerView);
        // video header, intro and the empty comment row
        waitFor("the detail", () -> items.getData().size() == 3);
        // Tapping the video header starts the player with the video link in videoUrl, not the PDF
        // reader.
        tap(items, 0);
        Intent play = nextStarted(detail);
        assertStarted(AdvancedPlayActivity.class, play);
        assertEquals(server.school.link("resource", "res/7005.mp4"), play.getStringExtra("videoUrl"));
        AdvancedPlayActivity player = launch(AdvancedPlayActivity.class, play);
        assertEquals("课文朗读 小小的船", ((TextView) player.findViewById(R.id.tv_top_title)).getText().toString());

        // a file that is not a document downloads straight from its link
        detail.findViewById(R.id.ly_right).performClick();
        // The popup's download answers with a toast. The saved row keeps the link in downUrl and
        // the local file path in pdfPath even for a video, and that file must not be empty.
        popup(detail).getContentView().findViewById(R.id.tv_downLoad).performClick();
        waitFor("the download", () -> ShadowToast.showedToast("已下载，请到我的-我的下载中查看"));
        NewResource saved = BaseApplication.getInstance().getDaoSession().getNewResourceDao().load(7005L);
        assertEquals(play.getStringExtra("videoUrl"), saved.getDownUrl());
        assertTrue(new File(saved.getPdfPath()).length() > 0);

        // as the downloads list opens an audio file
        Intent listen = new Intent(BaseApplication.getContext(), AudioPreviewActivity.class)
                .putExtra("audioName", "课文朗读 秋天").putExtra("audioUrl", server.school.link("resource", "res/7004.mp3"));
        // The audio screen is built by hand from the audioName and audioUrl extras, and its title
        // shows audioName.
        AudioPreviewActivity audio = launch(AudioPreviewActivity.class, listen);
        assertEquals("课文朗读 秋天", ((TextView) audio.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aVideoLeftWhilePreparingWaitsForTheScreenToComeBack() throws Exception {
        // This test does no sign-in: the player gets the video link and name straight from the
        // intent.
        Intent play = new Intent(BaseApplication.getContext(), AdvancedPlayActivity.class)
                .putExtra("videoUrl", server.school.link("resource", "res/7005.mp4")).putExtra("videoName", "课文朗读 小小的船");
        // An ActivityController drives the lifecycle one step at a time, so the screen can be
        // paused and stopped before the video has been prepared.
        ActivityController<AdvancedPlayActivity> player = Robolectric.buildActivity(AdvancedPlayActivity.class, play);
        // the screen goes to the background before the video is prepared
        player.create().start().postCreate(null).resume().pause().stop();
        // Idling the main looper lets the pending prepare callbacks run while the screen is
        // stopped.
        shadowOf(Looper.getMainLooper()).idle();
        // The video view is the first child of view_holder. It reaches STATE_PREPARED but must not
        // start playing while the screen is away.
        BDCloudVideoView video = (BDCloudVideoView) ((ViewGroup) player.get().findViewById(R.id.view_holder)).getChildAt(0);
        assertEquals(BDCloudVideoView.PlayerState.STATE_PREPARED, video.getCurrentPlayerState());
        assertFalse(video.isPlaying());
        // Restarting, starting and resuming the screen is what starts playback.
        player.restart().start().resume();
        assertTrue(video.isPlaying());
    }

    @Test
    public void collectedResourceCanBeRemovedAndClosedOneRefusesComments() throws Exception {
        // This account already holds a collection of 7001, so the popup offers to cancel it. After
        // cancelling, user 2001 has no collections left on the server.
        signIn("parent1", "123456");
        ResourceDetailActivity2 detail = launch(ResourceDetailActivity2.class, detailIntent(7001));
        waitFor("the detail", () -> adapter(detail.getWindow().getDecorView(), R.id.recyclerView).getData().size() == 4);
        detail.findViewById(R.id.ly_right).performClick();
        TextView collect = (TextView) popup(detail).getContentView().findViewById(R.id.tv_collect);
        assertEquals("取消收藏", collect.getText().toString());
        collect.performClick();
        waitFor("the answer", () -> ShadowToast.showedToast("取消收藏成功"));
        assertTrue(server.school.where("collections", "userId", "2001").isEmpty());

        // Resource 7003 refuses comments. Its comment button only shows a toast and starts no
        // screen, so getNextStartedActivity returns null.
        ResourceDetailActivity2 closed = launch(ResourceDetailActivity2.class, detailIntent(7003));
        View root = closed.getWindow().getDecorView();
        waitFor("the closed resource", () -> adapter(root, R.id.recyclerView).getData().size() == 3);
        laidOut(root, R.id.recyclerView).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_comment).performClick();
        assertEquals("当前资源处于禁言状态，无法评论", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(closed).getNextStartedActivity());

        // An id the server does not hold answers with the 资源不存在 toast.
        launch(ResourceDetailActivity2.class, detailIntent(9999));
        waitFor("the error", () -> ShadowToast.showedToast("资源不存在"));
    }

    @Test
    public void backFromADetailThatFailedToLoadClosesIt() throws Exception {
        signIn("parent1", "123456");
        ResourceDetailActivity2 missing = launch(ResourceDetailActivity2.class, detailIntent(9999));
        waitFor("the error", () -> ShadowToast.showedToast("资源不存在"));
        // Pressing back on a detail whose load failed finishes the screen.
        missing.onBackPressed();
        assertTrue(missing.isFinishing());
    }

    /**
     * The bytes the object store serves at the link.
     */
    static byte[] stored(String link) throws Exception {
        // Reads the link's stream to its end in 4096-byte chunks into one array;
        // try-with-resources closes the stream even when a read throws.
        try (InputStream in = new URL(link).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static Intent detailIntent(int resourceId) {
        // The detail reads the resource id from the int extra params; every launch here sets
        // position to 0.
        return new Intent(BaseApplication.getContext(), ResourceDetailActivity2.class)
                .putExtra("params", resourceId).putExtra("position", 0);
    }

    /**
     * The detail's bottom popup (collect, download, cancel), as the title's right button showed it.
     */
    private static PopupWindow popup(ResourceDetailActivity2 detail) throws Exception {
        // collectPopup is a private field filled by the right button's click, so it is read by
        // reflection. The non-null assertion fails the test if the button was not pressed first.
        Field field = ResourceDetailActivity2.class.getDeclaredField("collectPopup");
        field.setAccessible(true);
        PopupWindow popup = (PopupWindow) field.get(detail);
        assertNotNull(popup);
        return popup;
    }
}
