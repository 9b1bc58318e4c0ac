// Stand-in for a class of the Facebook Audience Network SDK, known here only by its shrunk name
// "i", which no registry serves. It only lets the project's code run: it takes the placement id
// it is given and reaches no ad service.
package com.facebook.ads;

import android.content.Context;

public class i {
    public i(Context context, String placementId) {
    }
}
