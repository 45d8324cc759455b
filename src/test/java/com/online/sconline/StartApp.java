/*
 * Launches the app and records the first screen that shows. With neither property set it starts at
 * the login activity; otherwise it logs in as an account from start.login or as a device from
 * start.imei. It then waits briefly, draws the window into a bitmap, writes it as a PNG and prints
 * the screen's class and title.
 */
package com.online.sconline;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.online.sconline.activities.ScLiveLoginActivity;
import com.online.sconline.activities.ScLiveMainActivity;
import com.online.sconline.activities.ScLiveMainImeiActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: launches the app from its launcher against the stand-in server,
 * optionally logs in (-Dstart.login=name:password or -Dstart.imei=imei:password), prints the
 * screen that shows and saves a picture of it to target/screens/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        String account = System.getProperty("start.login");
        String device = System.getProperty("start.imei");
        Activity shown;
        if (account != null) {
            // The part before the first colon is the name and the part after it the password. A
            // value without a colon fails here, and a password containing a colon is cut at it.
            shown = login(account.split(":")[0], account.split(":")[1], false, ScLiveMainActivity.class);
        } else if (device != null) {
            shown = login(device.split(":")[0], device.split(":")[1], true, ScLiveMainImeiActivity.class);
        } else {
            shown = startApp(ScLiveLoginActivity.class);
        }
        waitFor("the screen's first data", new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Returns true after 50 ms, giving background loads that pause before the main
                // looper is drained.
                Thread.sleep(50);
                return true;
            }
        });
        ShadowLooper.idleMainLooper();
        View root = shown.getWindow().getDecorView();
        // The NATIVE graphics mode makes the decor view actually render into the ARGB_8888 bitmap,
        // sized to the laid-out window.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File file = new File("target/screens/start.png");
        // Creates target/screens if it is missing, so the file can be opened.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screen shown: " + shown.getClass().getSimpleName() + " (" + shown.getTitle()
                + "), picture: " + file.getAbsolutePath());
    }
}
