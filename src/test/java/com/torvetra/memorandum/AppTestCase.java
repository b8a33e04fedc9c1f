package com.torvetra.memorandum;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torvetra.memorandum.db.DatabaseHelper;
import com.torvetra.memorandum.db.SQLManager;
import com.torvetra.memorandum.ui.EditContentActivity;
import com.torvetra.stubs.StatisticsServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs each test against a fresh database, with the usage report going to the statistics
 * stand-in instead of the address that the app names.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static StatisticsServer statisticsServer;

    @BeforeClass
    public static void startStatisticsServer() throws Exception {
        statisticsServer = new StatisticsServer();
        statisticsServer.pointProxyHere();
    }

    @AfterClass
    public static void stopStatisticsServer() {
        statisticsServer.stop();
    }

    /** The app's singletons outlive one test: they would keep the last test's database. */
    @Before
    public void resetSingletons() throws Exception {
        setStatic(DatabaseHelper.class, "sSingleton");
        setStatic(SQLManager.class, "instance");
    }

    /** CrashHandler would end the test JVM on an uncaught exception in any later thread. */
    @After
    public void removeCrashHandler() {
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    private static void setStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    protected static void type(EditContentActivity editor, String text) {
        ((EditText) editor.findViewById(R.id.setting_feedback_text)).setText(text);
    }

    protected static void pressBack(EditContentActivity editor) {
        editor.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** "date | content" of each row that the list shows. */
    protected static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView date = list.getChildAt(i).findViewById(R.id.date);
            TextView content = list.getChildAt(i).findViewById(R.id.content);
            rows.add(date.getText() + " | " + content.getText());
        }
        return rows;
    }
}
