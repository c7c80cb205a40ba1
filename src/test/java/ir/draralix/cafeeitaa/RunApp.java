/*
 * Walks the app from SplashActivity through the first screen, login and code entry to the screens
 * that follow, with a local BackendServer and EitaaServer running. next opens whatever activity
 * the current screen started, so the walk depends on each screen starting the expected one. show
 * pumps the main looper before each capture, then prints the visible texts and saves a PNG.
 */
package ir.draralix.cafeeitaa;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;
import eitaa.EitaaServer;
import ir.draralix.cafeeitaa.activities.LoginActivity;
import ir.draralix.cafeeitaa.activities.SplashActivity;

/**
 * Starts the app under Robolectric from its launcher with the stand-in servers on 127.0.0.1, and
 * prints each screen it reaches, with a PNG of it under target/screens.
 * Run: mvn -q test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {
    @Test
    public void run() throws Exception {
        BackendServer backend = new BackendServer().start(8580);
        EitaaServer eitaa = new EitaaServer();
        eitaa.start(EitaaServer.DEFAULT_PORT);
        // The number used to sign in below must be registered with the Eitaa server first.
        eitaa.addUser("989121234567", "Ali", null, null);
        try {
            Activity splash = show(Robolectric.setupActivity(SplashActivity.class));
            Activity first = show(next(splash));
            first.findViewById(R.id.login_bt).performClick();
            LoginActivity login = (LoginActivity) show(next(first));
            // The login screen reached by tapping is closed and replaced by the one
            // LoginTest.requestCode returns for the registered number.
            login.finish();
            login = LoginTest.requestCode("989121234567");
            show(login);
            // The code the Eitaa server last issued for that number is typed in.
            LoginTest.typeCode(login, eitaa.lastCode("989121234567"));
            // Two further screens follow a successful code entry.
            show(next(show(next(login))));
        } finally {
            // Stopped in finally so a failing screen does not leave the ports bound.
            backend.stop();
            eitaa.stop();
        }
    }

    private static Activity next(Activity screen) throws Exception {
        Intent next = StartTest.nextStarted(screen);
        // The class comes from the started intent's component, and the same intent is passed on so
        // its extras reach the new screen.
        Class<?> type = Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(type.asSubclass(Activity.class), next).setup().get();
    }

    private static Activity show(Activity screen) throws Exception {
        for (int i = 0; i < 30; i++) { // lets images that load in the background arrive
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        View root = screen.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("screen: " + screen.getClass().getSimpleName() + texts);
        // The bitmap takes the decor view's laid-out size, and the view is drawn into it.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + screen.getClass().getSimpleName() + ".png");
        // Creates target/screens if it does not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return screen;
    }

    private static void collect(View view, StringBuilder texts) {
        // Any view not VISIBLE is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) return;
        // Non-empty texts are appended depth-first, each after a " | " separator.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.append(" | ").append(((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
    }
}
