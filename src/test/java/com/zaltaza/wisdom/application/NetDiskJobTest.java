/*
 * Tests the net disk screens against the school server's diskItems records. A test signs in, opens
 * NetDiskActivity and drives its folder dialog, its edit-mode popup menu and the UploadActivity
 * picker, then checks both the list on screen and what the server stored. Child screens are
 * launched by hand from the intents the disk starts, and the picker's result is handed back to the
 * disk explicitly. names, list and position are private helpers; row comes from AppCentreJobTest.
 */
package com.zaltaza.wisdom.application;

import static com.zaltaza.wisdom.application.AppCentreJobTest.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.wbl.wisdom.R;
import com.zaltaza.wisdom.JobTest;
import com.zaltaza.wisdom.app.AppConstants;
import com.zaltaza.wisdom.application.activity.NetDiskActivity;
import com.zaltaza.wisdom.application.activity.TransListActivity;
import com.zaltaza.wisdom.application.activity.UploadActivity;
import com.zaltaza.wisdom.application.fragment.DownloadListFragment;
import com.zaltaza.wisdom.application.model.NetDisk;
import com.zaltaza.wisdom.application.model.UploadFile;
import com.zaltaza.wisdom.base.model.GlobalToken;
import com.zaltaza.wisdom.network.ApiPaths;
import com.zaltaza.wisdom.utils.ProduceUtil;
import com.zaltaza.wisdom.utils.upload.UploadManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import standin.server.School;

/**
 * The net disk: browsing folders, adding and deleting them, uploading a file from the phone and
 * downloading one into the transfer list.
 */
public class NetDiskJobTest extends JobTest {

    @Test
    public void browseAddAFolderUploadAndDownload() throws Exception {
        signIn("teacher1", "123456");
        // The permissions are granted before launch so reading the picked file and writing the
        // download into the app's file directory are not refused.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NetDiskActivity disk = launch(NetDiskActivity.class, null);
        RecyclerView rows = disk.findViewById(R.id.recyclerView);
        // names reads the adapter's data, so the wait ends once the root's two items have loaded,
        // whether or not rows are laid out.
        waitFor("the disk", () -> names(rows).size() == 2);
        assertEquals(list("教案", "校歌.mp3"), names(rows));

        // A new folder.
        disk.findViewById(R.id.iv_newFolder).performClick();
        // The latest dialog is the new-folder prompt just opened; et_message takes the name and
        // tv_dialog_btn2 confirms it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_message)).setText("试卷");
        dialog.findViewById(R.id.tv_dialog_btn2).performClick();
        waitFor("the new folder", () -> names(rows).size() == 3);
        assertEquals("添加文件夹成功", ShadowToast.getTextOfLatestToast());
        // The new folder sits between the existing folder and the file, which checks the order the
        // app gives the list.
        assertEquals(list("教案", "试卷", "校歌.mp3"), names(rows));

        // Into a folder.
        row(rows, 0).performClick();
        Intent toFolder = nextStarted(disk);
        // 6001 is the server id of the 教案 folder, passed as the parent of the screen to open.
        assertEquals(6001L, toFolder.getLongExtra(NetDiskActivity.EXTRA_PARENT_ID, 0));
        // The disk only starts an intent, so the folder screen is launched from that intent to see
        // what the user would see.
        NetDiskActivity folder = launch(NetDiskActivity.class, toFolder);
        assertEquals("教案", ((TextView) folder.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView inside = folder.findViewById(R.id.recyclerView);
        waitFor("the folder", () -> names(inside).equals(list("第一单元")));

        // An upload of a file picked on the phone.
        byte[] lesson = "第一课 教学设计".getBytes("UTF-8");
        File picked = new File(Environment.getExternalStorageDirectory(), "lesson.txt");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(lesson);
        }
        disk.findViewById(R.id.iv_upload).performClick();
        Intent toPicker = nextStarted(disk);
        // The picker is started from the root disk, so its parent is "0" rather than the folder
        // opened above.
        assertEquals("0", toPicker.getStringExtra("parentId"));
        UploadActivity picker = launch(UploadActivity.class, toPicker);
        ListView files = picker.findViewById(R.id.lv_act_upload);
        int position = position(files, "lesson.txt");
        // performItemClick needs a row view, so one is made from the adapter for the picked
        // position before the click.
        files.performItemClick(files.getAdapter().getView(position, null, files), position, position);
        picker.findViewById(R.id.btn_act_upload).performClick();
        // Robolectric does not deliver results between activities launched on their own, so the
        // picker's result code and intent are passed back to the disk here, as onActivityResult
        // would receive them.
        shadowOf(disk).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitFor("the uploaded file", () -> names(rows).contains("lesson.txt"));
        JsonObject uploaded = server.school.find("diskItems", "name", "lesson.txt");
        assertEquals("txt", School.text(uploaded, "suffix"));
        // The server derives the suffix from the file name and records teacher1's id 1001 as
        // owner.
        assertEquals("1001", School.text(uploaded, "ownerId"));

        // A download of it, shown in the transfer list.
        disk.findViewById(R.id.bt_edit).performClick();
        int uploadedRow = names(rows).indexOf("lesson.txt");
        row(rows, uploadedRow).performClick();
        View menu = shadowOf(disk.getApplication()).getLatestPopupWindow().getContentView();
        menu.findViewById(R.id.tv_window_edit_downLoad).performClick();
        assertStarted(TransListActivity.class, nextStarted(disk));
        File saved = new File(AppConstants.FILE_DIR + "RES" + File.separator + "lesson.txt");
        // The wait needs the full length as well as existence, because the file can appear before
        // all bytes are written.
        waitFor("the downloaded file", () -> saved.exists() && saved.length() == lesson.length);
        assertArrayEquals(lesson, Files.readAllBytes(saved.toPath()));
        TransListActivity transfers = launch(TransListActivity.class, null);
        List<Fragment> pages = transfers.getSupportFragmentManager().getFragments();
        waitFor("the download list", () -> !pages.isEmpty() && pages.get(0).getView() != null);
        ListView downloads = ((DownloadListFragment) pages.get(0)).getView().findViewById(R.id.lv_frag_download);
        // The newest transfer is expected last in the list, so the last adapter position is read.
        View download = downloads.getAdapter().getView(downloads.getAdapter().getCount() - 1, null, downloads);
        assertEquals("lesson.txt", ((TextView) download.findViewById(R.id.tv_item_translate_name)).getText().toString());
    }

    @Test
    public void anUploadRefusedForAnExpiredSignIsSentAgainAfterSigningInAgain() throws Exception {
        signIn("teacher1", "123456");
        // A stored sign the server never issued: the upload is answered 401 and the app signs in again.
        GlobalToken.updateToken("never-issued");
        File picked = new File(Environment.getExternalStorageDirectory(), "lesson.txt");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write("第一课 教学设计".getBytes("UTF-8"));
        }
        // The upload is started directly through UploadManager with the stored token, so only the
        // refusal and the retry are exercised, not the picker.
        UploadManager.getInstance().startUpload(ProduceUtil.getUrl() + ApiPaths.uploadDisk, "1001", GlobalToken.getToken(), "0",
                "lesson.txt", picked.getPath(), false, false, null);
        // The row appearing on the server shows the upload went through after the refusal.
        waitFor("the uploaded file", () -> server.school.find("diskItems", "name", "lesson.txt") != null);
        assertEquals("1001", School.text(server.school.find("diskItems", "name", "lesson.txt"), "ownerId"));
    }

    @Test
    public void foldersAreUniquePerUserAndDeletingOneDeletesItsContents() throws Exception {
        signIn("teacher1", "123456");
        NetDiskActivity disk = launch(NetDiskActivity.class, null);
        RecyclerView rows = disk.findViewById(R.id.recyclerView);
        waitFor("the disk", () -> names(rows).size() == 2);

        // A second folder of the same name is refused.
        disk.findViewById(R.id.iv_newFolder).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_message)).setText("教案");
        dialog.findViewById(R.id.tv_dialog_btn2).performClick();
        // The refusal surfaces as the same toast used for network errors, so the server count
        // below is what proves no duplicate was stored.
        waitFor("the refusal", () -> ShadowToast.showedToast("添加文件夹失败，请检查网络设置"));
        assertEquals(1, server.school.where("diskItems", "name", "教案").size());

        // Deleting the folder takes its sub-folder with it.
        disk.findViewById(R.id.bt_edit).performClick();
        row(rows, 0).performClick();
        shadowOf(disk.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_window_edit_delete).performClick();
        waitFor("the deletion", () -> ShadowToast.showedToast("删除成功") && names(rows).size() == 1);
        assertEquals(list("校歌.mp3"), names(rows));
        // 第一单元 lived inside 教案; its removal from the server shows the delete reached the folder's
        // contents.
        assertTrue(server.school.where("diskItems", "name", "第一单元").isEmpty());

        // Another user's disk is empty.
        signIn("teacher2", "123456");
        NetDiskActivity empty = launch(NetDiskActivity.class, null);
        BaseQuickAdapter adapter = (BaseQuickAdapter)
                ((RecyclerView) empty.findViewById(R.id.recyclerView)).getAdapter();
        waitFor("the empty view", () -> adapter.getEmptyViewCount() == 1);
    }

    /**
     * Reads names from the adapter's data rather than from row views, so no layout is needed and
     * unbound items are included.
     */
    private static List<String> names(RecyclerView rows) {
        List<String> names = new ArrayList<>();
        BaseQuickAdapter adapter = (BaseQuickAdapter) rows.getAdapter();
        for (Object item : adapter.getData()) {
            names.add(((NetDisk) item).getName());
        }
        return names;
    }

    /**
     * Builds a mutable ArrayList so it compares equal to the list names() returns.
     */
    private static List<String> list(String... names) {
        List<String> list = new ArrayList<>();
        for (String name : names) {
            list.add(name);
        }
        return list;
    }

    private static int position(ListView files, String name) {
        for (int i = 0; i < files.getAdapter().getCount(); i++) {
            if (name.equals(((UploadFile) files.getAdapter().getItem(i)).getName())) {
                return i;
            }
        }
        // Fails the test with the missing name instead of returning a position that would click
        // the wrong file.
        throw new AssertionError(name + " not listed");
    }

}
