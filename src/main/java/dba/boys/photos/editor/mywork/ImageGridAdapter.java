/*
 * Supplies a GridView with one cell per image path, reading the path list live on every call, so
 * the grid shows the list as it stands. getView reuses a recycled ImageView when one is given and
 * otherwise builds a new square, centre-cropped cell. It then always decodes the file again
 * through decodeScaled on the calling thread. decodeScaled reads the bounds first and only then
 * the pixels.
 */
package dba.boys.photos.editor.mywork;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * One square ImageView a path, columnWidth on each side, showing the file's picture scaled down
 * and centre-cropped.
 */
public class ImageGridAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Held by reference, not copied: getCount and getItem read whatever the list holds when they
     * are called.
     */
    private final ArrayList<String> imagePaths;
    private final int columnWidth;

    public ImageGridAdapter(Context context, ArrayList<String> imagePaths, int columnWidth) {
        this.context = context;
        this.imagePaths = imagePaths;
        this.columnWidth = columnWidth;
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public Object getItem(int position) {
        return imagePaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes when paths are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes any recycled view came from this adapter, so it is an ImageView that
        // already has its size and scale type.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new GridView.LayoutParams(columnWidth, columnWidth));
        }
        // Decoded on every call, recycled view or not, so scrolling re-reads each file.
        imageView.setImageBitmap(decodeScaled(imagePaths.get(position)));
        return imageView;
    }

    /** Decodes at the largest power-of-two step down that still covers a cell on both sides. */
    private Bitmap decodeScaled(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight and loads no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Each step halves both sides while both halves still reach columnWidth. For 800x400 with
        // a 100px column, 1 goes to 2 (400 and 200 fit) and then to 4 (200 and 100 fit), and stops
        // because 100 and 50 do not both fit, giving 200x100.
        while (options.outWidth / (options.inSampleSize * 2) >= columnWidth
                && options.outHeight / (options.inSampleSize * 2) >= columnWidth) {
            options.inSampleSize *= 2;
        }
        // The second pass must turn bounds-only off, or it returns no bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
