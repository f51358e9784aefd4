package com.zaltaza.wisdom;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.wbl.wisdom.R;
import com.zaltaza.wisdom.utils.ProduceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URI;

import standin.server.StandInServer;

/**
 * Starts the app on its host (Robolectric) against the stand-in server and follows the screens it
 * opens: the launcher screen, the login screen and, with -Daccount=.. -Dpassword=.., the main screen
 * and its four tabs. Prints each screen's texts and saves its picture to target/start/. Not a test:
 * surefire's default pattern leaves it out; run it with mvn -B test -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    private final File out = new File("target/start");

    @Test
    public void start() throws Exception {
        StandInServer server = new StandInServer(URI.create(ProduceUtil.getUrl()).getPort());
        server.start();
        try {
            out.mkdirs();
            Activity welcome = Robolectric.buildActivity(WelcomeActivity2.class).setup().get();
            show(welcome, "");
            Activity login = open(welcome);
            if (login != null) {
                show(login, "");
            }
            String account = System.getProperty("account");
            String password = System.getProperty("password");
            if (login == null || account == null || password == null) {
                return;
            }
            ((EditText) login.findViewById(R.id.et_account)).setText(account);
            ((EditText) login.findViewById(R.id.et_password)).setText(password);
            login.findViewById(R.id.bt_login).performClick();
            Activity main = open(login);
            if (main == null) {
                System.out.println("sign-in opened no screen; last toast: " + ShadowToast.getTextOfLatestToast());
                return;
            }
            for (int id : new int[] {R.id.resource_main, R.id.app_main, R.id.message_main, R.id.me_main}) {
                View tab = main.findViewById(id);
                tab.performClick();
                idle(2000);
                show(main, main.getResources().getResourceEntryName(id) + " "
                        + ((TextView) tab.findViewById(R.id.name_tabbar)).getText());
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Builds the screen the app started from the given one (waiting up to 10 s) and lets it load.
     */
    private Activity open(Activity from) throws Exception {
        Intent next = null;
        for (int i = 0; i < 500 && next == null; i++) {
            idle(20);
            next = shadowOf(from).getNextStartedActivity();
        }
        if (next == null) {
            return null;
        }
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        idle(2000);
        return screen;
    }

    /**
     * Runs the main looper for the given time, so the answers of the screen's requests arrive.
     */
    private static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    private void show(Activity screen, String tab) throws Exception {
        String name = screen.getClass().getSimpleName() + (tab.isEmpty() ? "" : " " + tab);
        File png = new File(out, name.split(" ")[0] + (tab.isEmpty() ? "" : "-" + tab.split(" ")[0]) + ".png");
        System.out.println("== " + name + " (" + png + ")");
        View root = screen.getWindow().getDecorView();
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream file = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, file);
        }
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim().replaceAll("\\s+", " ");
            if (!text.isEmpty()) {
                System.out.println("  " + text);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
