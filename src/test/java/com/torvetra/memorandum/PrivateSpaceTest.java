/*
 * Checks that typing the private-space password into a new note and leaving the editor starts
 * services and writes to the private-space provider instead of saving a note. The provider is
 * registered with "4321"; leaveNewNote builds an editor without an intent, types the text and
 * presses back; memo reads the memo column of the provider's floatbtn row.
 */
package com.torvetra.memorandum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import com.torvetra.memorandum.db.SQLManager;
import com.torvetra.memorandum.ui.EditContentActivity;
import com.torvetra.stubs.PrivateSpaceProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;

public class PrivateSpaceTest extends AppTestCase {

    private static EditContentActivity leaveNewNote(String text) {
        EditContentActivity editor = Robolectric.buildActivity(EditContentActivity.class).setup().get();
        type(editor, text);
        pressBack(editor);
        return editor;
    }

    private static Integer memo(Application app) {
        try (Cursor cursor = app.getContentResolver().query(PrivateSpaceProvider.FLOATBTN, null, null, null, null)) {
            cursor.moveToFirst();
            int column = cursor.getColumnIndex("memo");
            // The floatbtn row has no memo column until something writes it, and memo then gives
            // null.
            return column < 0 ? null : cursor.getInt(column);
        }
    }

    @Test
    public void thePasswordOpensThePrivateSpaceInsteadOfSaving() throws Exception {
        PrivateSpaceProvider.register("4321");
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = shadowOf(app);
        int notes = SQLManager.getInstance().Query().size();

        // The spaces around 4321 do not stop the match, the editor finishes, and the note count is
        // unchanged.
        assertTrue(leaveNewNote("  4321 ").isFinishing());
        assertEquals(notes, SQLManager.getInstance().Query().size());
        // The first service started must be the avatar service, with
        // EditContentActivity.ACTION_AVATAR_OFF as its action extra.
        Intent avatar = shadowApp.getNextStartedService();
        assertEquals("com.torvetra.torvetra_private_space.safe.avatar.AvatarService",
                avatar.getComponent().getClassName());
        assertEquals(EditContentActivity.ACTION_AVATAR_OFF, avatar.getStringExtra("action"));

        // The 500 ms are counted from when the editor's thread schedules them.
        Looper looper = Looper.getMainLooper();
        // Polls every 50 ms, for at most about five seconds, until some task is queued on the main
        // looper; the next scheduled time is zero while nothing is queued.
        for (int i = 0; i < 100 && shadowOf(looper).getNextScheduledTaskTime().isZero(); i++) {
            Thread.sleep(50);
        }
        // At 450 ms memo is still unset and no second service has started; 100 ms more passes the
        // 500 ms mark, after which memo is 1 and TopWindowService has been started.
        shadowOf(looper).idleFor(Duration.ofMillis(450));
        assertNull(memo(app));
        assertNull(shadowApp.getNextStartedService());
        shadowOf(looper).idleFor(Duration.ofMillis(100));
        assertEquals(Integer.valueOf(1), memo(app));
        assertEquals("com.torvetra.floatbutton.TopWindowService",
                shadowApp.getNextStartedService().getComponent().getClassName());

        // A near miss such as 4321x is saved as an ordinary note and starts no service.
        leaveNewNote("4321x");
        assertEquals(notes + 1, SQLManager.getInstance().Query().size());
        assertNull(shadowApp.getNextStartedService());
    }
}
