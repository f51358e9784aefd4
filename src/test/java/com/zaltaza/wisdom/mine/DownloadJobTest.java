/*
 * Tests the downloads screen, which lists NewResource rows from the device database rather than
 * from the server. Each test inserts rows through the DAO before launching the screen. It then
 * checks where a row leads by its suffix type, and that a document whose cached file is missing is
 * fetched again and saved at its pdfPath. Deletion in edit mode must remove exactly the selected
 * rows from both the database and the list. The downloaded helper builds rows with a download
 * address on the test server and a cache path not yet written.
 */
package com.zaltaza.wisdom.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.wbl.wisdom.R;
import com.zaltaza.wisdom.app.BaseApplication;
import com.zaltaza.wisdom.greendao.gen.NewResourceDao;
import com.zaltaza.wisdom.mine.activity.DownloadActivity;
import com.zaltaza.wisdom.mine.activity.DownloadPreviewActivity;
import com.zaltaza.wisdom.resource.activity.AudioPreviewActivity;
import com.zaltaza.wisdom.resource.model.NewResource;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/**
 * Downloaded resources: the list the resource screens stored on the device, reading a document
 * there (fetched again when its file is gone), and deleting rows.
 */
public class DownloadJobTest extends MineJobTest {

    /**
     * The application's DAO session; rows inserted through it are what the screen launched next
     * reads.
     */
    private final NewResourceDao dao = BaseApplication.getInstance().getDaoSession().getNewResourceDao();

    @Test
    public void downloadedDocumentIsReadAndRowsAreDeleted() throws Exception {
        signIn("parent1", "123456");
        dao.insert(downloaded(7001L, "识字一 天地人", "1", "res/7001.pdf"));
        dao.insert(downloaded(7004L, "课文朗读 秋天", "4", "res/7004.mp3"));
        DownloadActivity downloads = launch(DownloadActivity.class, null);
        // The count is checked without waiting, so the screen must fill its list from the database
        // during launch.
        assertEquals(2, count(downloads, R.id.recyclerView));
        View document = row(downloads, R.id.recyclerView, 0).itemView;
        assertEquals("识字一 天地人", ((TextView) document.findViewById(R.id.tv_name)).getText().toString());

        tap(document);
        Intent open = nextStarted(downloads);
        assertStarted(DownloadPreviewActivity.class, open);
        DownloadPreviewActivity preview = launch(DownloadPreviewActivity.class, open);
        // The cache file is absent, so the preview fetches it from downUrl; the success toast
        // marks the end of that fetch.
        waitFor("the file", () -> ShadowToast.showedToast("加载成功"));
        File file = new File(dao.load(7001L).getPdfPath());
        // Decoding as ISO-8859-1 maps each byte to one char, so the header check works on binary
        // data.
        assertTrue(new String(Files.readAllBytes(file.toPath()), "ISO-8859-1").startsWith("%PDF"));
        assertEquals(View.VISIBLE, preview.findViewById(R.id.pdfView).getVisibility());

        tap(row(downloads, R.id.recyclerView, 1).itemView);
        Intent audio = nextStarted(downloads);
        assertStarted(AudioPreviewActivity.class, audio);
        // Suffix type 4 opens the audio preview, which gets the download address as audioUrl
        // rather than a local path.
        assertEquals(server.school.link("resource", "res/7004.mp3"), audio.getStringExtra("audioUrl"));

        assertEquals("编辑", text(downloads, R.id.tv_right));
        press(downloads.findViewById(R.id.tv_right));
        // Row 1 is 7004, so selecting it and confirming in the popup must leave only 7001, checked
        // in both the database and the list.
        tap(row(downloads, R.id.recyclerView, 1).itemView);
        tap(shadowOf(BaseApplication.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_content));
        assertEquals(1, dao.loadAll().size());
        assertEquals(1, count(downloads, R.id.recyclerView));
        assertEquals(Long.valueOf(7001), dao.loadAll().get(0).getId());
    }

    @Test
    public void aRowUncheckedAfterSelectAllIsKept() throws Exception {
        signIn("parent1", "123456");
        dao.insert(downloaded(7001L, "识字一 天地人", "1", "res/7001.pdf"));
        dao.insert(downloaded(7004L, "课文朗读 秋天", "4", "res/7004.mp3"));
        DownloadActivity downloads = launch(DownloadActivity.class, null);
        press(downloads.findViewById(R.id.tv_right));
        // Row 1 is selected first, then select all marks every row, and tapping row 1 again
        // unchecks it. The delete must remove only row 0 (7001), leaving 7004.
        tap(row(downloads, R.id.recyclerView, 1).itemView);
        assertEquals("全选", text(downloads, R.id.tv_left));
        press(downloads.findViewById(R.id.tv_left));
        tap(row(downloads, R.id.recyclerView, 1).itemView);
        tap(shadowOf(BaseApplication.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_content));
        assertEquals(1, dao.loadAll().size());
        assertEquals(Long.valueOf(7004), dao.loadAll().get(0).getId());
    }

    @Test
    public void aFileTheServerNoLongerHasAndAnUnknownTypeShowTheirMessages() throws Exception {
        signIn("parent1", "123456");
        dao.insert(downloaded(7007L, "识字素材包", "6", "res/7007.zip"));
        dao.insert(downloaded(7099L, "已删除的资源", "1", "res/7099.pdf"));
        DownloadActivity downloads = launch(DownloadActivity.class, null);
        tap(row(downloads, R.id.recyclerView, 0).itemView);
        // Suffix type 6 has no preview, so the row only shows a toast and starts nothing.
        assertEquals("暂不支持此类文件预览", ShadowToast.getTextOfLatestToast());

        tap(row(downloads, R.id.recyclerView, 1).itemView);
        DownloadPreviewActivity preview = launch(DownloadPreviewActivity.class, nextStarted(downloads));
        // 7099 is not on the server, so the fetch fails and the preview shows its empty layout
        // instead of a document.
        waitFor("the error", () -> ShadowToast.showedToast("文件出错了！"));
        assertEquals(View.VISIBLE, preview.findViewById(R.id.ll_empty).getVisibility());
    }

    /**
     * A row as the resource screens store a download (its file not on the device any more).
     */
    private NewResource downloaded(Long id, String name, String suffixType, String key) {
        // pdfPath names a cache file nobody has written, so opening the row forces a download; id
        // 7001, for example, gives 7001.pdf in the cache directory.
        NewResource resource = new NewResource();
        resource.setId(id);
        resource.setName(name);
        resource.setSuffixType(suffixType);
        resource.setDownUrl(server.school.link("resource", key));
        resource.setPdfPath(new File(BaseApplication.getContext().getCacheDir(), id + ".pdf").getPath());
        resource.setTime(System.currentTimeMillis());
        resource.setCreateTime("2019-03-01 08:00:00");
        return resource;
    }
}
