/*
 * Drives the app's web screens under Robolectric and checks what their web views load and how they
 * react to bridge calls from the page. Each test launches a screen with a "url" extra and finds
 * its BridgeWebView by walking the view tree. It then reads the last loaded URL from the shadow.
 * fromPage plays the page's part: it posts a handler call through the native bridge interface and
 * then drains the main looper, so a started screen or a finish request is visible to the next
 * assertion.
 */
package com.zaltaza.wisdom.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.wbl.wisdom.R;
import com.zaltaza.wisdom.JobTest;
import com.zaltaza.wisdom.application.activity.FilePreviewActivity;
import com.zaltaza.wisdom.application.activity.OAProcessActivity;
import com.zaltaza.wisdom.application.activity.ThirdPartBackWebActivity;
import com.zaltaza.wisdom.application.activity.ThirdPartWebActivity;
import com.zaltaza.wisdom.application.activity.XXJHActivity;

import org.json.JSONObject;
import org.junit.Test;

import java.lang.reflect.Method;

/**
 * The web apps: third-party pages and their JS bridge, the OA whole-process page and the XXJH module.
 */
public class WebAppJobTest extends JobTest {

    @Test
    public void thirdPartyWebAppsShowThePageAndAnswerItsBridge() throws Exception {
        signIn("manager1", "123456");
        String url = "http://oa.school.example/index?userId=3001";
        ThirdPartBackWebActivity page = launch(ThirdPartBackWebActivity.class, new Intent().putExtra("url", url));
        BridgeWebView web = webView(page);
        // The screen loads the "url" extra unchanged, query string included.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // The page asks to preview a file: the online preview opens it.
        fromPage(web, "downloadFile", new JSONObject().put("path", "http://oa.school.example/files/plan.docx").toString());
        // The downloadFile handler starts the preview screen instead of downloading, and tags the
        // intent with "OA" in its "come" extra.
        Intent preview = nextStarted(page);
        assertStarted(FilePreviewActivity.class, preview);
        assertEquals("OA", preview.getStringExtra("come"));
        FilePreviewActivity viewer = launch(FilePreviewActivity.class, preview);
        // The preview screen builds its address from a fixed prefix carrying the key for the "OA"
        // source, then appends the file address as given, without URL-encoding it.
        assertEquals("http://dcsapi.com?k=YOUR_DCS_APP_KEY_OA&url=http://oa.school.example/files/plan.docx",
                shadowOf(webView(viewer)).getLastLoadedUrl());

        // The page asks to close.
        fromPage(web, "closePage", "");
        // closePage finishes the screen itself and starts nothing.
        assertTrue(page.isFinishing());

        // Without the back arrow, the same bridge.
        ThirdPartWebActivity bare = launch(ThirdPartWebActivity.class, new Intent().putExtra("url", url));
        // ThirdPartWebActivity hides the back arrow; its bridge handlers behave like the back
        // variant's.
        assertEquals(View.GONE, bare.findViewById(R.id.iv_back).getVisibility());
        BridgeWebView bareWeb = webView(bare);
        assertEquals(url, shadowOf(bareWeb).getLastLoadedUrl());
        fromPage(bareWeb, "closePage", "");
        assertTrue(bare.isFinishing());
    }

    @Test
    public void aFileRequestWithoutAPathOpensNothing() throws Exception {
        ThirdPartWebActivity page = launch(ThirdPartWebActivity.class, new Intent().putExtra("url", "http://oa.school.example/"));
        BridgeWebView web = webView(page);
        // A JSON object without "path" and a payload that is not JSON at all must both be ignored
        // by downloadFile without throwing out of the bridge call.
        fromPage(web, "downloadFile", "{\"name\":\"plan.docx\"}");
        fromPage(web, "downloadFile", "not json");
        // With nothing started and the screen still open, neither request was taken as a preview
        // or a close.
        assertNull(shadowOf(page).getNextStartedActivity());
        assertFalse(page.isFinishing());
    }

    @Test
    public void oaWholeProcessPageShowsItsAddress() throws Exception {
        String url = "http://oa.school.example/process/all";
        OAProcessActivity page = launch(OAProcessActivity.class, new Intent().putExtra("url", url));
        WebView web = page.findViewById(R.id.webView);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // Without an address the page stays blank.
        OAProcessActivity blank = launch(OAProcessActivity.class, new Intent());
        // With no "url" extra the web view is never asked to load, so the shadow's last URL stays
        // null.
        assertNull(shadowOf((WebView) blank.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void xxjhModuleShowsItsHomePage() throws Exception {
        String url = "http://video.school.example/xxjh/";
        XXJHActivity page = launch(XXJHActivity.class, new Intent().putExtra("url", url));
        BridgeWebView web = webView(page);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The finish icon closes the XXJH screen directly.
        page.findViewById(R.id.iv_finish).performClick();
        assertTrue(page.isFinishing());
    }

    /**
     * The bridge web view the screen shows.
     */
    static BridgeWebView webView(Activity activity) {
        // The search starts at the decor view, so the web view is found however deeply the layout
        // nests it. The AssertionError fails the test with a clear message rather than a later
        // NullPointerException.
        BridgeWebView found = find(activity.getWindow().getDecorView());
        if (found == null) {
            throw new AssertionError("no web view");
        }
        return found;
    }

    /**
     * Depth-first in child order: returns the first BridgeWebView met, or null when the subtree
     * holds none.
     */
    private static BridgeWebView find(View view) {
        if (view instanceof BridgeWebView) {
            return (BridgeWebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                BridgeWebView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The page calls a handler the app registered, as its bridge script posts it.
     */
    static void fromPage(BridgeWebView web, String handler, String data) throws Exception {
        // The bridge library registers a JavaScript interface under this name. postMessage is
        // reached by reflection because its class is not referenced here, and setAccessible lets
        // the call through if that class is not public.
        Object bridge = shadowOf(web).getJavascriptInterface("__JsBridgeNative");
        Method post = bridge.getClass().getMethod("postMessage", String.class);
        post.setAccessible(true);
        // The message is a JSON object with handlerName and data. Data stays a string even when it
        // holds JSON itself, so downloadFile receives an escaped JSON string.
        post.invoke(bridge, new JSONObject().put("handlerName", handler).put("data", data).toString());
        // Handlers run on the main looper, so idling it makes their effects (started intents,
        // finishing) visible before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
