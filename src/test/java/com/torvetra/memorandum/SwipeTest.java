/*
 * Swipes rows of MainActivity's list with synthetic touch events and checks the rows and the
 * database after each gesture. drag sends one ACTION_DOWN, steps evenly spaced ACTION_MOVE events
 * and an ACTION_UP at the last move's time and place. It then advances the main looper by one
 * second so any 200 ms slide animation and the removal that follows it can finish.
 */
package com.torvetra.memorandum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.torvetra.memorandum.db.SQLManager;
import com.torvetra.memorandum.ui.EditContentActivity;
import com.torvetra.memorandum.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.List;

public class SwipeTest extends AppTestCase {

    /** A drag on row from its middle, by dx in steps that take stepMillis each, then release. */
    private static void drag(ListView list, int row, int dx, int steps, long stepMillis) {
        View item = list.getChildAt(row);
        // The drag is centred on the list: it starts dx/2 left of the middle and ends dx/2 right
        // of it, so either direction stays inside the view.
        float x = list.getWidth() / 2f - dx / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= steps; i++) {
            // Move i sits i/steps of the way along, i times stepMillis after the down; with steps
            // 0 no move is sent and the up lands on the down point, which is a tap.
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + i * stepMillis,
                    MotionEvent.ACTION_MOVE, x + dx * i / (float) steps, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + steps * stepMillis,
                MotionEvent.ACTION_UP, x + dx, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void swipeEitherWayRemovesTheNoteAndShortDragOrTapDoNot() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = main.findViewById(R.id.things);
        List<String> before = rows(list);
        // The slow drags take 4 steps of 300 ms, about 1.2 s, so a 300 px list moves about 80
        // px/s, far under 600 px/s and decided by distance; the fast one covers about 80 px in 40
        // ms, about 2000 px/s.
        int third = list.getWidth() / 3;

        // Short of a third of the width and slow: it slides back.
        drag(list, 0, third - 20, 4, 300);
        assertEquals(before, rows(list));
        assertEquals(0f, list.getChildAt(0).getTranslationX(), 0f);
        assertEquals(3, SQLManager.getInstance().Query().size());

        // Past a third, slowly, to the right.
        drag(list, 1, third + 20, 4, 300);
        List<String> after = rows(list);
        assertEquals(2, after.size());
        // The right drag on row 1 removed exactly the second original row.
        assertFalse(after.contains(before.get(1)));
        assertEquals(2, SQLManager.getInstance().Query().size());

        // A short fast fling to the left.
        drag(list, 0, -(third - 20), 2, 20);
        // The fast fling on row 0 removed the first original row, leaving only the third.
        assertEquals(List.of(before.get(2)), rows(list));
        assertEquals(1, SQLManager.getInstance().Query().size());

        // A tap still opens the editor.
        drag(list, 0, 0, 0, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(EditContentActivity.class.getName(), intent.getComponent().getClassName());
        // The tap opens the last note, and its content extra ends that row's text after the date
        // and bar.
        assertTrue(before.get(2).endsWith(intent.getStringExtra("content")));
    }
}
