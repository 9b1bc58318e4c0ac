/*
 * Opens a ColorPickerDialog over a started MyImageViewer with red as its first colour. The
 * listener records every reported colour in a list. One test touches the wheel's centre and
 * presses OK. The other presses cancel. Each then checks what was reported and that the dialog
 * closed.
 */
package dba.boys.photos.editor.colorpicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import dba.boys.photos.editor.MyImageViewer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ColorPickerDialogTest {
    /**
     * JUnit makes a new instance for each test, so this list starts empty every time.
     */
    private final List<Integer> reported = new ArrayList<Integer>();

    /**
     * An activity is started only to give the dialog a window to attach to.
     */
    private ColorPickerDialog showPicker() {
        MyImageViewer activity = Robolectric.buildActivity(MyImageViewer.class).setup().get();
        ColorPickerDialog dialog = new ColorPickerDialog(activity, Color.RED,
                new ColorPickerDialog.OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int color) {
                        reported.add(color);
                    }
                });
        dialog.show();
        // Running the main looper's queue lets the dialog finish showing and laying out before its
        // views are read. Before that, the wheel may still have no size.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /**
     * The search is depth-first and returns the first ColorWheelView found, or null when the tree
     * holds none.
     */
    private static ColorWheelView findWheel(View view) {
        if (view instanceof ColorWheelView) {
            return (ColorWheelView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ColorWheelView wheel = findWheel(((ViewGroup) view).getChildAt(i));
                if (wheel != null) {
                    return wheel;
                }
            }
        }
        return null;
    }

    @Test
    public void okReportsTheTouchedColour() {
        ColorPickerDialog dialog = showPicker();
        ColorWheelView wheel = findWheel(dialog.getWindow().getDecorView());
        // This guards the touch below: with no layout, the centre would be (0, 0) and the touch
        // would land elsewhere.
        assertTrue(wheel.getWidth() > 0);

        // The disc's centre has no saturation: white at the starting red's full value.
        wheel.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN,
                wheel.getWidth() / 2, wheel.getHeight() / 2, 0));
        // Only OK hands the wheel's colour to the listener. The touch alone reports nothing, which
        // is why exactly one value is expected.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's dismissal is run from the queue before the dialog's state is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, reported.size());
        assertEquals(Color.WHITE, (int) reported.get(0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelReportsNothing() {
        ColorPickerDialog dialog = showPicker();

        // Cancel closes the dialog without calling the listener.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(reported.isEmpty());
        assertFalse(dialog.isShowing());
    }
}
