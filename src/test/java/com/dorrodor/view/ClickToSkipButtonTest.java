/*
 * Draws a ClickToSkipButton with white text color into a 100 by 100 bitmap, using Robolectric's
 * native graphics so real pixels are produced, and passes if any pixel has a red channel above
 * 128.
 */
package com.dorrodor.view;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClickToSkipButtonTest {

    @Test
    public void theCloseLabelShowsOverTheBlackCircle() {
        ClickToSkipButton button = new ClickToSkipButton(RuntimeEnvironment.getApplication());
        button.setTextColor(Color.WHITE);
        // EXACTLY fixes the measured size at 100 px each way whatever the view would prefer, and
        // layout then places it at the bitmap's origin.
        int size = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
        button.measure(size, size);
        button.layout(0, 0, 100, 100);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        button.draw(new Canvas(bitmap));

        int labelPixels = 0;
        for (int x = 0; x < 100; x++) {
            for (int y = 0; y < 100; y++) {
                // A new ARGB_8888 bitmap starts fully transparent, with every channel 0, so only
                // pixels the button painted light enough can count.
                if (Color.red(bitmap.getPixel(x, y)) > 128) {
                    labelPixels++;
                }
            }
        }
        assertTrue(labelPixels > 0);
    }
}
