/*
 * Sizes a wheel to exactly 1000px and sets it to red before each test. Touch events go straight to
 * onTouchEvent, and the tests read back the HSV colour the view sets. The disc sets hue and
 * saturation, the ring on the right sets value, and other spots or other actions leave the colour
 * alone. A last test round-trips the colour through saved state.
 */
package dba.boys.photos.editor.colorpicker;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A 1000px wheel: disc radius 290, value ring from 340 to 440 round the centre (500, 500).
 */
@RunWith(RobolectricTestRunner.class)
public class ColorWheelViewTest {
    private ColorWheelView wheel;

    @Before
    public void layOut() {
        wheel = new ColorWheelView(RuntimeEnvironment.getApplication());
        // EXACTLY fixes the measured size at 1000, whatever size the view would prefer, so the
        // radii in the class comment hold.
        int size = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY);
        wheel.measure(size, size);
        wheel.layout(0, 0, 1000, 1000);
        wheel.setColor(Color.RED);
    }

    private void touch(int action, float x, float y) {
        // onTouchEvent is called directly, skipping dispatch and any touch listener. The time
        // stamps of 0 do not matter here.
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void aTouchInTheDiscSetsHueFromTheAngleAndSaturationFromTheDistance() {
        // Straight below the centre, half the radius out: the angle 90 plus 180.
        touch(MotionEvent.ACTION_DOWN, 500, 645);
        // A distance of 145 out of 290 gives saturation 0.5. Value stays at 1 from the starting
        // red.
        assertEquals(Color.HSVToColor(new float[]{270, 0.5f, 1}), wheel.getColor());

        // A move counts as a touch too.
        touch(MotionEvent.ACTION_MOVE, 500, 500);
        // At the centre the distance is 0, so saturation is 0, and with value still 1 the colour
        // is white.
        assertEquals(Color.WHITE, wheel.getColor());
    }

    @Test
    public void aTouchOnTheRightRingSetsTheValue() {
        // Halfway between the top (0) and the right (0.5).
        touch(MotionEvent.ACTION_DOWN, 783, 217);
        // (783, 217) is 283 right and 283 up, about 400 from the centre, so inside the 340 to 440
        // ring. Hue 0 and saturation 1 are kept from red.
        assertEquals(Color.HSVToColor(new float[]{0, 1, 0.25f}), wheel.getColor());
    }

    @Test
    public void aTouchElsewhereChangesNothing() {
        touch(MotionEvent.ACTION_DOWN, 100, 500); // the left half, outside the disc
        // The point is 310 from the centre: past the disc's 290 but short of the ring's 340.
        touch(MotionEvent.ACTION_DOWN, 810, 500); // the gap between the disc and the ring
        touch(MotionEvent.ACTION_UP, 500, 500); // neither down nor move
        assertEquals(Color.RED, wheel.getColor());
    }

    @Test
    public void theSavedStateGivesTheColourBack() {
        wheel.setColor(Color.BLUE);
        // The state comes straight from onSaveInstanceState. It is restored into a view that was
        // never laid out, so the colour comes back without any layout.
        Parcelable state = wheel.onSaveInstanceState();

        ColorWheelView restored = new ColorWheelView(RuntimeEnvironment.getApplication());
        restored.onRestoreInstanceState(state);

        assertEquals(Color.BLUE, restored.getColor());
    }
}
