/*
 * Drives the main list and the note editor through Robolectric, checking both the rows shown and
 * what SQLManager.Query returns. startMain builds MainActivity and runs the main looper;
 * openedEditor takes the Intent that the main screen last started and builds EditContentActivity
 * from it; backToMain pauses and resumes the same main activity and reads the list again. The
 * tests expect a fresh database to hold three starter notes, and they insert or delete through
 * SQLManager directly where a test needs another count.
 */
package com.torvetra.memorandum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrodor.activity.ShareActivity;
import com.torvetra.memorandum.bean.Things_Content;
import com.torvetra.memorandum.db.SQLManager;
import com.torvetra.memorandum.ui.EditContentActivity;
import com.torvetra.memorandum.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

public class NotesTest extends AppTestCase {
    private ActivityController<MainActivity> main;

    private ListView startMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // idle runs everything posted to the main looper so far, so the rows are read only after
        // that posted work is done.
        shadowOf(Looper.getMainLooper()).idle();
        return main.get().findViewById(R.id.things);
    }

    /** Opens the editor that the main screen asked for, and returns it. */
    private EditContentActivity openedEditor() {
        // getNextStartedActivity consumes the intent it returns, so each call sees the next
        // activity started, or null when there is none.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(EditContentActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(EditContentActivity.class, intent).setup().get();
    }

    private ListView backToMain() {
        // pause and resume run the activity's onPause and onResume, the calls it gets when an
        // editor opened over it closes.
        main.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        return main.get().findViewById(R.id.things);
    }

    @Test
    public void firstLaunchListsTheStarterNotesNewestFirst() {
        List<String> rows = rows(startMain());
        String[] starters = main.get().getResources().getStringArray(R.array.init_contetn);

        // Rows are expected newest first, so row i holds starters[2 - i]: with starters A, B, C
        // the list reads C, B, A, each dated 今天 followed by hour and minute.
        assertEquals(3, rows.size());
        for (int i = 0; i < 3; i++) {
            assertTrue(rows.get(i), rows.get(i).matches("今天\\d{2}:\\d{2} \\| " + starters[2 - i]));
        }
        assertEquals(3, SQLManager.getInstance().Query().size());
    }

    @Test
    public void addSavesTypedTextOnTopAndAnEmptyEditorSavesNothing() {
        startMain();
        // The three add buttons are tried in turn: the first note is saved through the editor's
        // back image, the second through the back key, and the third editor is left empty.
        int[] adds = {R.id.add, R.id.add_something, R.id.add_text};
        for (int i = 0; i < adds.length; i++) {
            main.get().findViewById(adds[i]).performClick();
            EditContentActivity editor = openedEditor();
            String shown = ((TextView) editor.findViewById(R.id.date)).getText().toString();
            // The editor shows a new note's date as year, month and day with 年月日 plus hour and
            // minute, while the list shows the saved date as yyyy-MM-dd HH:mm:ss.
            assertTrue(shown, shown.matches("\\d{4}年\\d{2}月\\d{2}日 \\d{2}:\\d{2}"));
            if (i == 2) {
                pressBack(editor);
                assertTrue(editor.isFinishing());
                // The loop ends after the empty editor, so the counts below are 3 starters plus 2
                // saved notes, 5.
                break;
            }
            type(editor, "note " + i);
            if (i == 0) {
                editor.findViewById(R.id.image_back).performClick();
            } else {
                pressBack(editor);
            }
            assertTrue(editor.isFinishing());
            assertEquals("事件添加成功", ShadowToast.getTextOfLatestToast());
            List<String> rows = rows(backToMain());
            assertTrue(rows.get(0), rows.get(0).matches(
                    "\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2} \\| note " + i));
        }
        assertEquals(5, backToMain().getAdapter().getCount());
        assertEquals(5, SQLManager.getInstance().Query().size());
    }

    @Test
    public void editReplacesTextInPlaceAndEmptiedTextDeletes() {
        ListView list = startMain();
        // Position 1 and id 1 act as a tap on the second row, whose starter text the editor must
        // then show.
        list.performItemClick(list.getChildAt(1), 1, 1);
        EditContentActivity editor = openedEditor();
        String[] starters = main.get().getResources().getStringArray(R.array.init_contetn);
        assertEquals(starters[1], ((EditText) editor.findViewById(R.id.setting_feedback_text))
                .getText().toString());
        type(editor, "changed");
        pressBack(editor);
        // The edited note keeps row index 1 and the count stays 3, so an edit replaces the note
        // and adds none.
        assertTrue(rows(backToMain()).get(1).endsWith("| changed"));
        assertEquals(3, SQLManager.getInstance().Query().size());

        list.performItemClick(list.getChildAt(1), 1, 1);
        editor = openedEditor();
        // Emptying the text and leaving by the back image deletes the note: 3 becomes 2 in both
        // the list and the database.
        type(editor, "");
        editor.findViewById(R.id.image_back).performClick();
        List<String> rows = rows(backToMain());
        assertEquals(2, rows.size());
        assertFalse(rows.toString().contains("changed"));
        assertEquals(2, SQLManager.getInstance().Query().size());
    }

    @Test
    public void deletingTheLastNoteInTheEditorHidesTheList() {
        SQLManager manager = SQLManager.getInstance();
        List<Things_Content> notes = manager.Query();
        // Two of the three stored notes are deleted before the list is built, so it opens with one
        // row.
        manager.Delete(notes.get(0).getTime());
        manager.Delete(notes.get(1).getTime());
        ListView list = startMain();
        list.performItemClick(list.getChildAt(0), 0, 0);
        EditContentActivity editor = openedEditor();
        type(editor, "");
        pressBack(editor);

        // With no notes left, the list itself is GONE rather than shown empty.
        assertEquals(View.GONE, backToMain().getVisibility());
        assertTrue(manager.Query().isEmpty());
    }

    @Test
    public void tenNotesShowTheCapInsteadOfTheEditorForTwoSeconds() {
        SQLManager manager = SQLManager.getInstance();
        // Seven inserted notes plus the three starters make ten, with the time strings 0 to 6 as
        // distinct row keys.
        for (int i = 0; i < 7; i++) {
            Things_Content note = new Things_Content();
            note.setTime(String.valueOf(i));
            note.setDate("2026-01-01 00:00:00");
            note.setContent("note " + i);
            manager.Insert(note);
        }
        startMain();
        View toast = main.get().findViewById(R.id.toast);
        assertEquals(View.GONE, toast.getVisibility());

        main.get().findViewById(R.id.add).performClick();
        // At ten notes the add button starts no activity and shows the R.id.toast view instead.
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        assertEquals(View.VISIBLE, toast.getVisibility());
        // Still visible at 1900 ms and gone by 2100 ms, which brackets a hide scheduled at two
        // seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(View.VISIBLE, toast.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.GONE, toast.getVisibility());
    }

    @Test
    public void shareActivityFinishesWithoutShareData() {
        // Built without an intent, ShareActivity shows "no share data" and finishes; an Intent
        // with a shareBundle extra, even an empty Bundle, keeps it open.
        ShareActivity empty = Robolectric.buildActivity(ShareActivity.class).setup().get();
        assertEquals("no share data", ShadowToast.getTextOfLatestToast());
        assertTrue(empty.isFinishing());

        Intent intent = new Intent().putExtra("shareBundle", new Bundle());
        ShareActivity shared = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        assertFalse(shared.isFinishing());
    }
}
