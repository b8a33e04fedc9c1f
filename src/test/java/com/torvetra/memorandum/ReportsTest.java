/*
 * Checks three reports: the usage POST sent when MainActivity starts, that a DataToServer upload
 * to a dead port only logs, and that CrashHandler's instance is the default uncaught exception
 * handler.
 */
package com.torvetra.memorandum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.torvetra.memorandum.ui.MainActivity;
import com.torvetra.memorandum.utils.CrashHandler;
import com.torvetra.memorandum.utils.DataToServer;
import com.torvetra.stubs.StatisticsServer;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.net.ServerSocket;

public class ReportsTest extends AppTestCase {

    @Test
    public void startingTheAppPostsTheUsageReport() throws Exception {
        // statisticsServer is shared by the whole class, so requests from earlier tests are
        // cleared first.
        statisticsServer.requests.clear();
        Robolectric.buildActivity(MainActivity.class).setup();
        // The POST arrives asynchronously, so the test polls every 50 ms, for up to about five
        // seconds, before reading the first request.
        for (int i = 0; i < 100 && statisticsServer.requests.isEmpty(); i++) {
            Thread.sleep(50);
        }
        StatisticsServer.Request request = statisticsServer.requests.get(0);
        assertEquals("/api/v1.0/UploadAppStatistics", request.path);
        JSONObject body = new JSONObject(request.body);
        assertEquals("com.torvetra.memorandum", body.getString("package_name"));
        assertEquals("备忘录", body.getString("app_name"));
        // isNull holds when imei is JSON null or missing.
        assertTrue(body.isNull("imei"));
    }

    @Test
    public void aFailedUploadIsLoggedNotThrown() throws Exception {
        int closedPort;
        // Port 0 lets the system pick a free port, and closing the socket leaves nothing listening
        // there, so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        new DataToServer("{}", "http://127.0.0.1:" + closedPort + "/api").uploadFile();
        assertTrue(ShadowLog.getLogsForTag("DataToServer").get(0).msg.contains("failed"));
    }

    @Test
    public void theAppInstallsTheCrashHandler() {
        // Runs before AppTestCase's @After clears the default handler.
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
    }
}
