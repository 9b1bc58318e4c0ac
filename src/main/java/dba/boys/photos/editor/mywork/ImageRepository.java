/*
 * Lists the image files in a folder named by the app_name string under the shared Pictures
 * directory, judged by extension alone, and reports the screen width in pixels. Paths come back in
 * the order listFiles gives, which is not sorted.
 */
package dba.boys.photos.editor.mywork;

import android.content.Context;
import android.os.Environment;

import dba.boys.photos.editor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Finds the images that the editor saved in its folder, named after the app, under the shared
 * Pictures directory.
 */
public class ImageRepository {
    private final Context context;

    public ImageRepository(Context context) {
        this.context = context;
    }

    /**
     * Absolute paths of the .jpg, .jpeg and .png files in the folder, in any case. A missing
     * folder gives an empty list.
     */
    public ArrayList<String> getImagePaths() {
        ArrayList<String> paths = new ArrayList<String>();
        File folder = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), context.getString(R.string.app_name));
        // listFiles gives null when the folder is missing or is not a directory, hence the early
        // empty return.
        File[] files = folder.listFiles();
        if (files == null) {
            return paths;
        }
        for (File file : files) {
            // Locale.ROOT keeps the lower-casing the same on every device locale, so upper-case
            // endings such as "JPG" still match.
            String name = file.getName().toLowerCase(Locale.ROOT);
            // isFile keeps out folders whose names end like images. The contents are never
            // checked.
            if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg")
                    || name.endsWith(".png"))) {
                paths.add(file.getAbsolutePath());
            }
        }
        return paths;
    }

    public int getScreenWidth() {
        // This is in raw pixels, not dp.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
