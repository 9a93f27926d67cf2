/*
 * Drives one fixed run: an account is registered on LoginFlow's shared server, and the launcher
 * intent is opened. The splash is shown and passed, and the login form is shown, filled and
 * submitted. The screen that follows is shown last. Each show idles the looper, gathers the
 * visible texts depth first, draws the decor view into a PNG numbered by a counter kept across
 * calls, and prints the class name, the file and the texts.
 */
package com.brirevel.moofit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brirevel.moofit.module.login.LoginFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The start (README): runs the manifest's launcher under Robolectric against the server stand-in,
 * through the splash and a login with an account made on the stand-in, and prints each screen
 * reached with its visible texts, writing target/start-N-Name.png. Not a test: surefire's
 * default includes do not match this name, so only -Dtest=StartRun runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {
    private static final String EMAIL = "moo@moofit.test";
    private static final String PASSWORD = "moofit1";
    /**
     * Incremented once per show, so files are numbered 1, 2, 3 in the order screens are reached.
     */
    private int screens;

    @Test
    public void start() throws Exception {
        String endpoint = LoginFlow.server().baseUrl();
        LoginFlow.server().addUser(EMAIL, PASSWORD);
        System.out.println("== server stand-in at " + endpoint + ", account " + EMAIL + " / " + PASSWORD);
        // The package manager resolves the manifest's launcher activity for this package, so the
        // run starts where a phone's home screen would.
        Intent launcher = LoginFlow.app().getPackageManager().getLaunchIntentForPackage(LoginFlow.app().getPackageName());
        Activity splash = LoginFlow.open(launcher);
        show(splash);
        LoginFlow.passSplash();
        Activity login = LoginFlow.next();
        show(login);
        LoginFlow.type(login, R.id.edit_user, EMAIL);
        LoginFlow.type(login, R.id.edit_paw, PASSWORD);
        LoginFlow.click(login, R.id.login);
        show(LoginFlow.next());
    }

    private void show(Activity activity) throws Exception {
        // Idled first so posted layout and work have run before texts are read and the view is
        // drawn.
        LoginFlow.idle();
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        screens++;
        String name = activity.getClass().getSimpleName();
        File png = new File("target/start-" + screens + "-" + name + ".png");
        // The decor view must already have a nonzero size; Bitmap.createBitmap rejects a zero
        // width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + activity.getClass().getName() + "  (" + png + ")");
        for (String text : texts) {
            System.out.println("   " + text);
        }
    }

    private static void collect(View view, List<String> texts) {
        // isShown also checks every ancestor, and returning here skips the whole subtree of a
        // hidden view.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            String text = tv.getText().toString();
            // An empty EditText is listed by its hint in brackets, so empty form fields still show
            // up.
            if (view instanceof EditText && text.isEmpty() && tv.getHint() != null) {
                text = "[" + tv.getHint() + "]";
            }
            if (!text.trim().isEmpty()) {
                texts.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
