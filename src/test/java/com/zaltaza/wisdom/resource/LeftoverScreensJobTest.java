/*
 * Each test builds its intents by hand and launches the screens directly, then waits for what they
 * load from the school server. Covered are the old detail and its PDF reader, strategy pushes
 * including a failing push id, a subject section, the recommendation fragment hosted in
 * QuestionnaireActivity and the condition picker. Further tests cover the QR scanner's tenant
 * check and the player and survey screens. Where a screen keeps its data only in a private list,
 * field reads that list by reflection.
 */
package com.zaltaza.wisdom.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wbl.wisdom.R;
import com.zaltaza.wisdom.app.BaseApplication;
import com.zaltaza.wisdom.resource.activity.PdfActivity;
import com.zaltaza.wisdom.resource.activity.QuestionnaireActivity;
import com.zaltaza.wisdom.resource.activity.QuestionnaireDetailActivity;
import com.zaltaza.wisdom.resource.activity.ResourceDetailActivity;
import com.zaltaza.wisdom.resource.activity.ResourceDetailActivity2;
import com.zaltaza.wisdom.resource.activity.ResourceSubjectActivity;
import com.zaltaza.wisdom.resource.activity.ScanQrCodeActivity;
import com.zaltaza.wisdom.resource.activity.SelectResConditionActivity;
import com.zaltaza.wisdom.resource.activity.SimplePlayerActivity;
import com.zaltaza.wisdom.resource.activity.StrategyResourceActivity;
import com.zaltaza.wisdom.resource.fragment.ResourceRecommendFragment;
import com.zaltaza.wisdom.resource.model.NewResource;
import com.zaltaza.wisdom.resource.model.ResourceSection;
import com.zaltaza.wisdom.widget.coludplayer.BDCloudVideoView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

/**
 * The resource screens nothing in the app opens any more: the old detail, strategy pushes, a
 * subject's resources, recommendations, the condition picker, the simple player, surveys and the
 * QR scanner. (LiveActivity cannot start: its presenter factory is null, which BaseActivity's
 * loader does not allow.)
 */
public class LeftoverScreensJobTest extends ResourceAreaTest {

    @Test
    public void leftoverScreensShowTheServersResources() throws Exception {
        signIn("teacher1", "123456");
        // The old detail takes its id as the String "7001", whereas ResourceDetailActivity2's
        // "params" extra is read back as an int.
        Intent old = new Intent(BaseApplication.getContext(), ResourceDetailActivity.class).putExtra("params", "7001");
        ResourceDetailActivity detail = launch(ResourceDetailActivity.class, old);
        TextView name = (TextView) detail.findViewById(R.id.tv_resourceName);
        waitFor("the old detail", () -> "识字一 天地人".equals(name.getText().toString()));
        // the document and its two comments
        assertEquals(3, ((List<?>) field(detail, "resourceItems")).size());
        // the document opens in the PDF reader, which gets the resource with its path
        laidOut(detail.getWindow().getDecorView(), R.id.rv_comments).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.iv_checkDocument).performClick();
        // The click's intent is read from the detail screen before the PDF screen is launched with
        // it.
        Intent read = nextStarted(detail);
        assertStarted(PdfActivity.class, read);
        assertEquals(7001L, ((NewResource) read.getParcelableExtra("resourceEntity")).getId().longValue());
        // Launching PdfActivity with the very intent the click produced makes it load the same
        // resource.
        launch(PdfActivity.class, read);
        waitFor("the PDF", () -> ShadowToast.showedToast("加载成功!"));

        Intent push = new Intent(BaseApplication.getContext(), StrategyResourceActivity.class).putExtra("strategyPushId", "81");
        StrategyResourceActivity strategy = launch(StrategyResourceActivity.class, push);
        TextView records = (TextView) strategy.findViewById(R.id.tv_recordCount);
        // The count text includes the spaces around the number.
        waitFor("the pushed resources", () -> "共有 3 条信息".equals(records.getText().toString()));
        assertEquals(3, ((List<?>) field(strategy, "resourceList")).size());
        // a failed first page is told, not shown as an empty list
        launch(StrategyResourceActivity.class, new Intent(push).putExtra("strategyPushId", "99"));
        // Push id 99 makes the server answer with a failure, whose message appears as a toast.
        waitFor("the failure", () -> ShadowToast.showedToast("记录不存在"));

        // The section carries its name and its id "S2", the id the subject screen queries by.
        Intent section = new Intent(BaseApplication.getContext(), ResourceSubjectActivity.class)
                .putExtra("subjectSection", new ResourceSection("一年级数学同步", "S2"));
        ResourceSubjectActivity subject = launch(ResourceSubjectActivity.class, section);
        BaseQuickAdapter subjectRows = adapter(subject.getWindow().getDecorView(), R.id.recyclerView);
        // Two resources, matching the two under 一年级数学同步 on the older home.
        waitFor("the subject's resources", () -> subjectRows.getData().size() == 2);
        tap(subjectRows, 0);
        Intent open = nextStarted(subject);
        assertStarted(ResourceDetailActivity2.class, open);
        assertEquals(7009, open.getIntExtra("params", 0));

        // QuestionnaireActivity again only hosts the fragment, which is attached at once by
        // commitNow.
        QuestionnaireActivity host = launch(QuestionnaireActivity.class, null);
        ResourceRecommendFragment recommend = new ResourceRecommendFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, recommend).commitNow();
        BaseQuickAdapter recommended = adapter(recommend.getView(), R.id.recyclerView);
        // the header, then 教案 with one resource and 微课 with two
        waitFor("the recommendations", () -> recommended.getData().size() == 6);

        SelectResConditionActivity conditions = launch(SelectResConditionActivity.class, null);
        // The picker's 28 items are read right after launch, with no wait on the server.
        assertEquals(28, ((RecyclerView) conditions.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void scannerOpensOnlyThisTenantsResourceCodes() throws Exception {
        signIn("parent1", "123456");
        ScanQrCodeActivity scanner = launch(ScanQrCodeActivity.class, null);
        // the camera stand-in reads no code: the scan result is handed over as the scanner would
        scanner.onScanQRCodeSuccess("{\"type\":\"huanshuoyidongduan\",\"tenantId\":\"wanbailin\",\"resourceId\":\"7005\"}");
        // The scanner's own shadow records the activity it started.
        Intent open = shadowOf(scanner).getNextStartedActivity();
        assertStarted(ResourceDetailActivity2.class, open);
        // The resourceId "7005", a string in the JSON, arrives as the int extra 7005.
        assertEquals(7005, open.getIntExtra("params", 0));
        assertTrue(scanner.isFinishing());

        ScanQrCodeActivity other = launch(ScanQrCodeActivity.class, null);
        // Same type but tenant "another": a toast appears and nothing starts.
        other.onScanQRCodeSuccess("{\"type\":\"huanshuoyidongduan\",\"tenantId\":\"another\",\"resourceId\":\"7005\"}");
        assertEquals("只能扫描指定二维码", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(other).getNextStartedActivity());

        ScanQrCodeActivity text = launch(ScanQrCodeActivity.class, null);
        // Counting toasts proves a new one appears for "hello", because the latest toast already
        // has the same text from the previous scanner.
        int toasts = ShadowToast.shownToastCount();
        text.onScanQRCodeSuccess("hello");
        assertTrue(ShadowToast.shownToastCount() > toasts);
        assertEquals("只能扫描指定二维码", ShadowToast.getTextOfLatestToast());
        // A code that is not JSON also closes the scanner.
        assertTrue(text.isFinishing());
    }

    @Test
    public void playerAndSurveyScreensRun() throws Exception {
        signIn("teacher1", "123456");
        Intent play = new Intent(BaseApplication.getContext(), SimplePlayerActivity.class)
                .putExtra("videoUrl", server.school.link("resource", "res/7009.mp4"));
        SimplePlayerActivity player = launch(SimplePlayerActivity.class, play);
        // The video view is the first child added into view_holder.
        BDCloudVideoView video = (BDCloudVideoView) ((ViewGroup) player.findViewById(R.id.view_holder)).getChildAt(0);
        waitFor("the video to play", video::isPlaying);

        QuestionnaireActivity surveys = launch(QuestionnaireActivity.class, null);
        // The ll_parent row opens the parents' survey, and the survey page then shows 家长 as its
        // title.
        surveys.findViewById(R.id.ll_parent).performClick();
        Intent survey = nextStarted(surveys);
        assertEquals("https://www.wjx.cn/jq/20410641.aspx", survey.getStringExtra("url"));
        QuestionnaireDetailActivity page = launch(QuestionnaireDetailActivity.class, survey);
        assertEquals("家长", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
    }

    /**
     * getDeclaredField looks only at the runtime class, so a field declared in a superclass throws
     * NoSuchFieldException.
     */
    private static Object field(Object screen, String name) throws Exception {
        Field field = screen.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(screen);
    }
}
