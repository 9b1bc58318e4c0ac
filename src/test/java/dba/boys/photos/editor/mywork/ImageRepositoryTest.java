/*
 * Creates empty files with assorted endings in the app's Pictures folder and checks that only
 * .jpg, .jpeg and .png names come back, in any letter case. A second test checks that a folder
 * never created gives an empty list.
 */
package dba.boys.photos.editor.mywork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import dba.boys.photos.editor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class ImageRepositoryTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void keepsEachImageEndingInAnyCaseAndNothingElse() throws Exception {
        File folder = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), context.getString(R.string.app_name));
        folder.mkdirs();
        // "d.png.txt" shows that the match is on the ending, not on ".png" anywhere in the name.
        // ".gif" is not among the kept endings. The files are empty, because only names are
        // checked.
        for (String name : new String[]{"a.jpg", "b.JPEG", "c.Png", "d.png.txt", "e.gif"}) {
            new File(folder, name).createNewFile();
        }

        // The results are compared as sets, because the repository keeps listFiles order, which is
        // not fixed.
        assertEquals(new HashSet<String>(Arrays.asList(
                        new File(folder, "a.jpg").getAbsolutePath(),
                        new File(folder, "b.JPEG").getAbsolutePath(),
                        new File(folder, "c.Png").getAbsolutePath())),
                new HashSet<String>(new ImageRepository(context).getImagePaths()));
    }

    @Test
    public void aMissingFolderGivesNoImages() {
        // No folder is made here, so listFiles gives null and the repository returns its empty
        // list.
        assertTrue(new ImageRepository(context).getImagePaths().isEmpty());
    }
}
