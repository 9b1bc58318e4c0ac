/*
 * Writes an 800x400 PNG to the cache, asks the adapter for a 100px cell with no view to recycle,
 * and checks the cell's square size, its crop mode and the size of the decoded bitmap. Native
 * graphics mode is needed so that BitmapFactory really decodes the file.
 */
package dba.boys.photos.editor.mywork;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageGridAdapterTest {

    @Test
    public void aCellIsASquareCentreCropOfThePictureScaledDown() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File image = new File(context.getCacheDir(), "wide.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(800, 400, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<String>();
        paths.add(image.getAbsolutePath());

        // A null convertView makes the adapter build a new cell. The GridView is only passed as
        // the parent.
        ImageView cell = (ImageView) new ImageGridAdapter(context, paths, 100)
                .getView(0, null, new GridView(context));

        assertEquals(100, cell.getLayoutParams().width);
        assertEquals(100, cell.getLayoutParams().height);
        assertEquals(ImageView.ScaleType.CENTER_CROP, cell.getScaleType());
        // Halved twice: the shorter side still covers the cell.
        Bitmap shown = ((BitmapDrawable) cell.getDrawable()).getBitmap();
        // With a sample size of 4, 800x400 becomes 200x100. A size of 8 would make the height 50,
        // below the 100px cell.
        assertEquals(200, shown.getWidth());
        assertEquals(100, shown.getHeight());
    }
}
