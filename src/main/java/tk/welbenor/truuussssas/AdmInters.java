/*
 * Keeps one AdMob interstitial for the whole process in a static field. setInters creates it for
 * an ad unit and attaches a listener, load requests an ad when none is ready, and show displays it
 * only if one is loaded. After a shown ad is closed, the listener calls load so that a later show
 * finds a fresh ad. Since load and show both read the field that setInters assigns, setInters must
 * run first.
 */
package tk.welbenor.truuussssas;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdmInters {

    private static InterstitialAd inters;
    public static void setInters(Context context, String adUnitId) {
        inters = new InterstitialAd(context);
        inters.setAdUnitId(adUnitId);

        try {
            inters.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Requests the next ad at once, since the one just closed has been used and
                    // isLoaded is no longer true for it.
                    load();

                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    String message = "onAdFailedToLoad - code:" + errorCode;
                    Log.e("INTERS", message);
                    super.onAdFailedToLoad(errorCode);

                }
            });
        } catch (Exception e) {

        }
    }
    public static void load() {
        // Skips the request when an ad is already loaded, so repeated calls don't replace an ad
        // that is ready.
        if (!inters.isLoaded()) {
            AdRequest intReq = new AdRequest.Builder().build();
            inters.loadAd(intReq);
            Log.d("INTERS","LOADED & SHOW");

        }
    }
    public static void show() {
        // When no ad is loaded, show does nothing and reports no error.
        if (inters.isLoaded()) {
            inters.show();
        }
    }
}
