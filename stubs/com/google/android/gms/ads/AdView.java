// Stand-in for the Google Mobile Ads banner view, which no registry here serves. It only lets the
// project's code run: it inflates from a layout as a blank view and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * This stub extends View, unlike the real AdView, which is a ViewGroup that hosts the ad.
 */
public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes the request and loads nothing: no ad service is reached. */
    public void loadAd(AdRequest adRequest) {
    }

    /** Releases the banner; this stand-in holds nothing to release. */
    public void destroy() {
    }
}
