package com.torvetra.memorandum;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.torvetra.stubs.PrivateSpaceProvider;
import com.torvetra.stubs.StatisticsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start, not a test: runs the app in Robolectric, its host here, as the README says.
 * Robolectric creates the application and the launcher activity that the manifest names; this
 * prints the rows that the list shows and saves the screen to target/screenshot.png. The
 * statistics stand-in gets the usage report; with -Dprivatespace.password=... the private-space
 * stand-in answers that password.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        StatisticsServer statisticsServer = new StatisticsServer();
        statisticsServer.pointProxyHere();
        String password = System.getProperty("privatespace.password");
        if (password != null) {
            PrivateSpaceProvider.register(password);
        }

        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println(app.getClass().getSimpleName() + " started " + launcher.getSimpleName());
        for (String row : AppTestCase.rows((ListView) activity.findViewById(R.id.things))) {
            System.out.println(row);
        }

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
                Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/screenshot.png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());

        for (int i = 0; i < 100 && statisticsServer.requests.isEmpty(); i++) {
            Thread.sleep(50);
        }
        statisticsServer.stop();
    }
}
