/*
 * Shows the user's saved images in a fixed three-column grid under a toolbar whose back arrow
 * closes the screen, with an optional banner ad. onCreate sets the layout, then the toolbar and
 * ad, then builds the grid from the paths ImageRepository returns, and onDestroy releases the
 * banner.
 */
package dba.boys.photos.editor;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.GridView;

import com.facebook.ads.i;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import dba.boys.photos.editor.mywork.ImageGridAdapter;
import dba.boys.photos.editor.mywork.ImageRepository;

import java.util.ArrayList;

public class MyImageViewer extends AppCompatActivity {

    private ArrayList<String> imagePaths = new ArrayList<String>();
    private ImageGridAdapter adapter;
    private Toolbar toolbar;
    private GridView gridView;
    private int columnWidth;
    private ImageRepository imageScanner;
    private i facebookAd;
    private AdView adView;

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The whole toolbar setup is skipped when the layout has no toolbar view.
        if (toolbar != null) {
            toolbar.setTitle("My Creation");
            setSupportActionBar(toolbar);

            toolbar.setNavigationIcon(R.drawable.ic_back);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.boys_activity_my_imageview);

        setupToolbar();

        facebookAd = new i(this, AppConfig.facebookAdId);

        // The ad view is looked up and loaded only when ads are on; otherwise adView stays null,
        // which is why onDestroy checks it before destroying.
        if (AppConfig.adsEnabled) {
            adView = (AdView) findViewById(R.id.ad_view);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }

        try {
            gridView = (GridView) findViewById(R.id.grid_view);
            imageScanner = new ImageRepository(this);

            // Must run after imageScanner is created, since it reads the screen width from it, and
            // before the adapter is built, because it sets the columnWidth the adapter receives.
            setupGridView();

            imagePaths = imageScanner.getImagePaths();

            adapter = new ImageGridAdapter(this, imagePaths,
                    columnWidth);
            gridView.setAdapter(adapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    // Three fixed-width columns with 8dp padding and spacing
    private void setupGridView() {
        float padding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        // Four paddings cover the left and right edges plus the two gaps between three columns.
        // For example, a 1080 px screen at density 3 gives padding 24 and (1080 - 96) / 3 = 328 px
        // per column.
        columnWidth = (int) ((imageScanner.getScreenWidth() - (padding * 4)) / 3);
        gridView.setNumColumns(3);
        gridView.setColumnWidth(columnWidth);
        // NO_STRETCH keeps the computed column width instead of letting the grid widen the columns
        // to fill spare space.
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setPadding((int) padding, (int) padding, (int) padding,
                (int) padding);
        gridView.setHorizontalSpacing((int) padding);
        gridView.setVerticalSpacing((int) padding);
    }
}
