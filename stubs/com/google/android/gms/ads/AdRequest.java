// Stand-in for the Google Mobile Ads request, which no registry here serves. It only lets the
// project's code run: a request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
