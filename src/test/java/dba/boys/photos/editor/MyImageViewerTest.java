/*
 * Fills the app's Pictures folder with two small PNGs and a text file, then starts MyImageViewer
 * through its whole lifecycle. The test checks that the toolbar title, the number of grid cells
 * and their width follow from the folder and the screen. Clicking the toolbar's image button must
 * then finish the activity.
 */
package dba.boys.photos.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.widget.GridView;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/**
 * A 360dp-wide screen at xxhdpi is 1080 pixels wide, which the column width below is derived from.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MyImageViewerTest {

    @Test
    public void showsTheSavedImagesInColumnsAndBackFinishes() throws Exception {
        File folder = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES),
                RuntimeEnvironment.getApplication().getString(R.string.app_name));
        folder.mkdirs();
        // "second.JPG" holds PNG data. The repository filters by name only, so it still counts as
        // an image.
        for (String name : new String[]{"first.png", "second.JPG"}) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
                Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)
                        .compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // The text file must be left out, which is why exactly two cells are expected.
        Files.write(new File(folder, "notes.txt").toPath(), "not an image".getBytes());

        MyImageViewer activity = Robolectric.buildActivity(MyImageViewer.class).setup().get();

        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        assertEquals("My Creation", toolbar.getTitle());
        GridView grid = (GridView) activity.findViewById(R.id.grid_view);
        assertEquals(2, grid.getCount());
        // 1080px wide at density 3: (1080 - 4 * 24) / 3
        assertEquals(328, grid.getColumnWidth());
        // Both cells are laid out as children, and the second has the same width as its column.
        assertEquals(2, grid.getChildCount());
        assertEquals(328, grid.getChildAt(1).getWidth());

        // Every ImageButton in the toolbar is clicked. The navigation button is expected to be one
        // of them and to finish the activity.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }
}
