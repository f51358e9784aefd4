/*
 * Drives the parent-account screens end to end against the test server's school data, and checks
 * both the screens and the stored rows. Registration opens a web page, and a bridge message from
 * that page closes it. Binding runs from the name-and-code form through the student check screen
 * to a binding row. The children list unbinds its one child and then offers the bind form. The
 * webView helper digs the WebView out of the registration screen's container so its loaded address
 * and bridge can be reached.
 */
package com.zaltaza.wisdom.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.wbl.wisdom.R;
import com.zaltaza.wisdom.MainActivity;
import com.zaltaza.wisdom.login.activity.BindChildActivity;
import com.zaltaza.wisdom.login.activity.CheckStudentInfoActivity;
import com.zaltaza.wisdom.login.activity.LoginActivity;
import com.zaltaza.wisdom.login.activity.ParentRegistActivity;
import com.zaltaza.wisdom.mine.activity.MyChildActivity;
import com.zaltaza.wisdom.utils.BindUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

/**
 * Parents' accounts: registering on the web page, binding a child by name and bind code, and the
 * list of one's children (unbind, add).
 */
public class BindJobTest extends MineJobTest {

    @Test
    public void parentRegistersOnTheWebPageWhichClosesItself() throws Exception {
        LoginActivity login = launch(LoginActivity.class, null);
        login.findViewById(R.id.rv_parentRegister).performClick();
        Intent next = nextStarted(login);
        // The register row only starts the web screen, which is then launched from the very intent
        // the login screen built, so its extras reach it.
        assertStarted(ParentRegistActivity.class, next);

        ParentRegistActivity page = launch(ParentRegistActivity.class, next);
        WebView web = webView(page.findViewById(R.id.container));
        // The page must load exactly the address BindUtils builds for this screen, not merely some
        // address.
        assertEquals(BindUtils.getRegisterUrl(page), shadowOf(web).getLastLoadedUrl());

        // The page calls the bridge handler closePage once the parent has registered.
        Object bridge = shadowOf(web).getJavascriptInterface("__JsBridgeNative");
        // The bridge's class is only known at run time, so postMessage is looked up and called by
        // reflection with one JSON string naming the handler and its data.
        Method post = bridge.getClass().getMethod("postMessage", String.class);
        // setAccessible lets the call through even if the bridge class or its method is not
        // public.
        post.setAccessible(true);
        post.invoke(bridge, "{\"handlerName\":\"closePage\",\"data\":\"\"}");
        // waitFor polls until isFinishing holds, so the close may come after the bridge call has
        // returned.
        waitFor("the page to close", page::isFinishing);
        assertEquals("注册成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void parentWithoutChildBindsOneAndNextSignsInToTheMainScreen() throws Exception {
        // parent3 has no bound child yet, so signing in leads to the bind form; the same sign-in
        // at the end must reach MainActivity once the binding exists.
        assertStarted(BindChildActivity.class, signIn("parent3", "123456"));

        BindChildActivity bind = launch(BindChildActivity.class, null);
        ((EditText) bind.findViewById(R.id.et_name)).setText("陈小刚");
        ((EditText) bind.findViewById(R.id.et_code)).setText("A5003");
        // Name and bind code together must match a student; the match starts the check screen with
        // the student found.
        bind.findViewById(R.id.btn_confirm).performClick();
        Intent found = nextStarted(bind);
        assertStarted(CheckStudentInfoActivity.class, found);

        CheckStudentInfoActivity check = launch(CheckStudentInfoActivity.class, found);
        // The check screen shows what the server returned for code A5003: the student's name,
        // school and grade.
        assertEquals("陈小刚", text(check, R.id.tv_name));
        assertEquals("实验小学", text(check, R.id.tv_school));
        assertEquals("一年级", text(check, R.id.tv_grade));
        check.findViewById(R.id.tv_confirm).performClick();
        waitFor("the binding", check::isFinishing);
        assertEquals("绑定成功！", ShadowToast.getTextOfLatestToast());
        // Exactly one binding for parent 2003 must exist, and it must point at student 5003, so a
        // repeated or wrong bind fails here.
        assertEquals(1, server.school.where("bindings", "parentId", "2003").size());
        assertEquals("5003", server.school.find("bindings", "parentId", "2003").get("studentId").getAsString());

        assertStarted(MainActivity.class, signIn("parent3", "123456"));
    }

    @Test
    public void parentUnbindsAChildAndGoesOnToAddOne() throws Exception {
        signIn("parent1", "123456");
        MyChildActivity children = launch(MyChildActivity.class, null);
        // parent1 starts with one child; the wait covers the list loading from the server.
        waitFor("the children", () -> count(children, R.id.rl_myChild) == 1);
        View child = row(children, R.id.rl_myChild, 0).itemView;
        assertEquals("张小明", ((TextView) child.findViewById(R.id.myChilc_name)).getText().toString());
        assertEquals("实验小学", ((TextView) child.findViewById(R.id.myChild_school)).getText().toString());
        assertEquals("一年级1班", ((TextView) child.findViewById(R.id.myChild_className)).getText().toString());

        child.findViewById(R.id.myChild_unBind).performClick();
        // The unbind button only opens a confirm dialog; the dialog's confirm button sends the
        // request.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_myChild_confirm).performClick();
        waitFor("the unbind", () -> ShadowToast.showedToast("该学生已解绑"));
        assertTrue(server.school.where("bindings", "parentId", "2001").isEmpty());
        // The item count stays 1 while the adapter's data is empty, so the single item left is not
        // a child but an extra view the adapter adds.
        waitFor("the empty list", () -> count(children, R.id.rl_myChild) == 1
                && ((com.chad.library.adapter.base.BaseQuickAdapter) ((android.support.v7.widget.RecyclerView)
                children.findViewById(R.id.rl_myChild)).getAdapter()).getData().isEmpty());

        // With no child left, the title bar's right side offers to bind one, and pressing it opens
        // the bind form.
        assertEquals("绑定孩子", text(children, R.id.tv_right));
        press(children.findViewById(R.id.tv_right));
        assertStarted(BindChildActivity.class, nextStarted(children));
    }

    /**
     * Depth-first search for the first WebView under the view, the view itself included, or null
     * when there is none; a container holding a layout that holds the WebView returns it from the
     * second level.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
