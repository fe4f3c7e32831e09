// Stand-in for the AdMob SDK (not served here): a full-screen ad that loads at once and, when
// shown, writes a log line under the tag "InterstitialAd" and closes again.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest adRequest) {
        loaded = true;
        Log.d("InterstitialAd", "loaded " + adUnitId);
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    /**
     * Opens and closes at once, unlike AdMob, whose onAdClosed waits for the user to dismiss the
     * ad.
     */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Log.d("InterstitialAd", "shown " + adUnitId);
        if (adListener != null) {
            adListener.onAdOpened();
            adListener.onAdClosed();
        }
    }
}
