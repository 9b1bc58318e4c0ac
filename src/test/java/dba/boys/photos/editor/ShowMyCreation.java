/*
 * Runs as a JUnit test so the viewer can be driven without a device. Native graphics mode lets the
 * draw call produce real pixels instead of a blank bitmap. The steps must run in order: fill the
 * folder, start the activity, print what the grid holds, then draw the laid-out window into a PNG.
 */
package dba.boys.photos.editor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/**
 * The start: copies the files of the folder given as -Dimages (none given: none) into the app's
 * folder, starts MyImageViewer as Android would, prints what it shows and saves a picture of the
 * window to target/my-creation.png. Run it with
 * mvn -q test -Dtest=ShowMyCreation -Dimages=FOLDER
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowMyCreation {
    @Test
    public void show() throws Exception {
        File folder = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES),
                RuntimeEnvironment.getApplication().getString(R.string.app_name));
        // The folder is created even when no images are given, so the viewer shows an empty grid
        // rather than none at all.
        folder.mkdirs();
        String images = System.getProperty("images");
        // If the property is missing, or names something that is not a readable directory, files
        // stays null and nothing is copied.
        File[] files = images == null ? null : new File(images).listFiles();
        if (files != null) {
            for (File file : files) {
                // Only plain files are copied. Subfolders are skipped, not searched.
                if (file.isFile()) {
                    // Each copy keeps its name, so the repository's extension filter still decides
                    // which copies become cells.
                    Files.copy(file.toPath(), new File(folder, file.getName()).toPath());
                }
            }
        }

        MyImageViewer activity = Robolectric.buildActivity(MyImageViewer.class).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.grid_view);
        System.out.println("Title: " + activity.getSupportActionBar().getTitle());
        // The width is in pixels, because GridView reports it that way.
        System.out.println("Column width: " + grid.getColumnWidth() + "px");
        for (int i = 0; i < grid.getCount(); i++) {
            // getItemAtPosition gives the adapter's item, here the file path.
            System.out.println("Cell " + i + ": " + grid.getItemAtPosition(i));
        }

        View window = activity.getWindow().getDecorView();
        // The picture takes the decor view's size after setup, so it matches the laid-out window.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(),
                Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        // The relative path resolves against the working directory. When run by Maven, that
        // directory is the project root, so the file lands in its target folder.
        File out = new File("target/my-creation.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Picture: " + out.getAbsolutePath());
    }
}
