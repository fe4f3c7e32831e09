// Stand-in for the AdMob SDK (not served here): an ad's listener, overridden by the app.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }
}
