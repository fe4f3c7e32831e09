// Stand-in for the StartApp SDK (not served here): an ad shown full screen, which writes a log
// line under the tag "StartAppAd" when shown.
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppAd {
    private final Context context;

    /** Made in a field initialiser, before onCreate: it only keeps the context. */
    public StartAppAd(Context context) {
        this.context = context;
    }

    /**
     * Only logs, where StartApp shows a full-screen ad.
     */
    public void showAd() {
        Log.d("StartAppAd", "shown over " + context.getClass().getSimpleName());
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
