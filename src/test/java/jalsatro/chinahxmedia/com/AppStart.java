/*
 * Runs a full app start under Robolectric. It starts the test server, opens the splash from the
 * launcher intent and advances the looper until the splash starts MainActivity. It then builds
 * that screen from the started intent, lets network answers arrive and saves the window as a PNG.
 */
package jalsatro.chinahxmedia.com;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

import jalsatro.chinahxmedia.com.ui.view.activity.MainActivity;
import jalsatro.chinahxmedia.com.ui.view.activity.SplashScreen;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): runs the app the way the host starts it, from its launcher
 * intent with the server stand-in answering, lets the splash pass to MainActivity and writes a
 * picture of the screen to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws IOException, InterruptedException {
        // Must run first: it sets the URL property the app's requests are sent to.
        TestServer.start();
        Intent launch = App.getAppContext().getPackageManager().getLaunchIntentForPackage("jalsatro.chinahxmedia.com");
        Activity splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
        // Two seconds of looper time covers the splash delay, which StartTest places between 1.9
        // and 2.1 s.
        TestServer.idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Twenty rounds of 100 ms looper time with 50 ms real sleeps give about one second of wall
        // time for background threads to post their results.
        for (int i = 0; i < 20; i++) { // the server's answers arrive from the network threads
            TestServer.idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        View decor = main.getWindow().getDecorView();
        // The decor's size comes from the layout done in setup; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The target directory must already exist, or the stream cannot be opened.
        try (OutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote target/main-screen.png");
    }
}
