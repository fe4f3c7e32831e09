/*
 * Shows one HTML page bundled in the app's assets in a zoomable WebView, on a toolbar screen that
 * may also carry AdMob and StartApp banners, each enabled when its MainActivity getter returns 1.
 * onCreate sets up the ads and loads the page. MyWebViewClient keeps followed links in the same
 * WebView and shows a progress dialog during each load. The back key first walks WebView history,
 * then needs a second press within 1500 ms, tracked by the static isQuit flag and the timer,
 * before it shows any enabled interstitials and finishes.
 */
package tk.welbenor.truuussssas;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.banner.Banner;

import java.util.Timer;
import java.util.TimerTask;

public class NewMessageActivityMain extends AppCompatActivity {
    /**
     * Static, so it is shared by every instance of this activity; true means one back press at the
     * first page has been seen and the 1500 ms window for the second is open.
     */
    private static Boolean isQuit = false;
    private AdView adView;
    private WebView mwebView;
    /**
     * Stays null until the first page load starts; onPageStarted replaces it, and onPageFinished
     * or onDestroy dismisses it.
     */
    ProgressDialog prDialog;

    /**
     * Built at field initialisation; lifecycle calls reach it only when the StartApp flag is 1,
     * and showAd gives the StartApp interstitial.
     */
    private StartAppAd startAppAd = new StartAppAd(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_message);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        adView = findViewById(R.id.adView);

        // Kept gone until onAdLoaded makes it visible, so a disabled banner or one that never
        // loads takes no space.
        adView.setVisibility(View.GONE);
        Log.d("Admob BANNER", "Status: " + MainActivity.getAdmob_Ban());

        if (MainActivity.getAdmob_Ban() == 1) {
            Log.d("Admob BANNER", "Status: Setup Listener");

            adView.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    Log.d("Admob BANNER", "Status: Banner onAdClosed");
                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {

                    Log.d("Admob BANNER", "Status: Banner onAdFailedToLoad " + errorCode);
                    super.onAdFailedToLoad(errorCode);
                }

                @Override
                public void onAdLoaded() {
                    // Only a successful load reveals the banner; a failure is just logged and the
                    // view stays gone.
                    adView.setVisibility(View.VISIBLE);
                    Log.d("Admob BANNER", "Status: Banner onAdLoaded");
                    super.onAdLoaded();
                }

                @Override
                public void onAdOpened() {
                    Log.d("Admob BANNER", "Status: Banner onAdOpened");
                    super.onAdOpened();
                }

                @Override
                public void onAdLeftApplication() {
                    Log.d("Admob BANNER", "Status: Banner onAdLeftApplication");
                    super.onAdLeftApplication();
                }
            });

            adView.loadAd(new AdRequest.Builder().build());
            Log.d("Admob BANNER", "Status: Load Ads Request");
        }

        // The StartApp banner is created in code and added to the frame_startapp container with
        // layout rules asking for horizontal centring and bottom alignment.
        if (MainActivity.getStartApp_Ban() == 1) {
            // StartApp Banner Ad
            FrameLayout stapLayout = findViewById(R.id.frame_startapp);
            Banner startAppBanner = new Banner(this);

            RelativeLayout.LayoutParams bannerParameters =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
            bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            stapLayout.addView(startAppBanner, bannerParameters);
        }

        mwebView = findViewById(R.id.webView);
        // Set before loadUrl so that the first load already goes through MyWebViewClient and shows
        // the progress dialog.
        mwebView.setWebViewClient(new MyWebViewClient());
        mwebView.getSettings().setBuiltInZoomControls(true);
        mwebView.getSettings().setDisplayZoomControls(false);

        String url = "file:///android_asset/" + getResources().getString(R.string.blog4) + ".html";

        mwebView.getSettings().setJavaScriptEnabled(true);
        // LOAD_CACHE_ELSE_NETWORK takes a cached copy even when it has expired and goes to the
        // network only when there is none.
        mwebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mwebView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A key other than back, or an action other than key-down, reaches the final return false
        // so the default handling can run.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // With WebView history, back steps one page back and breaks out of the switch
                    // to return false, so it does not count toward leaving.
                    if (mwebView.canGoBack()) {
                        mwebView.goBack();
                        break;
                    } else {
                        // A press at 0 ms opens the window and a press at 1000 ms leaves, but a
                        // press at 2000 ms finds isQuit already reset at 1500 ms and shows the
                        // toast again.
                        if (!isQuit) {
                            isQuit = true;
                            Toast.makeText(getBaseContext(), "Press again to back!", Toast.LENGTH_SHORT).show();
                            TimerTask task = new TimerTask() {
                                @Override
                                public void run() {
                                    isQuit = false;
                                }
                            };
                            // The reset runs on the timer's own thread, not the UI thread, 1500 ms
                            // after this press.
                            timer.schedule(task, 1500);

                        } else {
                            showInter();
                            finish();
                        }
                    }
                    return true;
            }

        }
        return false;
    }

    /**
     * As an instance field it is set up at construction, before any key event arrives, even though
     * it is declared after onKeyDown.
     */
    private Timer timer = new Timer();

    /**
     * Both networks are asked to show when both flags are 1, AdMob first through the AdmInters
     * helper.
     */
    private void showInter() {
		Log.d("INTERS", "VOID SHOW");
        if (MainActivity.getAdmob_Inter() == 1) {
            AdmInters.show();
        }
        if (MainActivity.getStartApp_inter() == 1) {
            startAppAd.showAd();
        }
    }

    @Override
    protected void onPause() {

        // The banner is paused before super.onPause, while the StartApp ad is paused after it.
        if (adView != null) {
            if (MainActivity.getAdmob_Ban() == 1)
                adView.pause();
        }
        super.onPause();
        if (MainActivity.getStartApp() == 1)
            startAppAd.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lifecycle forwarding uses the general StartApp flag, not the banner or interstitial
        // flags.
        if (MainActivity.getStartApp() == 1)
            startAppAd.onResume();
        if (adView != null) {
            if (MainActivity.getAdmob_Ban() == 1)
                adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            if (MainActivity.getAdmob_Ban() == 1)
                adView.destroy();
        }
        if (prDialog != null) {
            prDialog.dismiss();
        }
        // The pending task that clears isQuit is dropped with the timer, so it is cleared here.
        timer.cancel();
        isQuit = false;
        super.onDestroy();
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps every link inside this WebView instead
            // of handing it to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // A new dialog is made on every page start, after any earlier one is dismissed, and
            // onPageFinished dismisses the one most recently stored.
            if (prDialog != null) {
                prDialog.dismiss();
            }
            prDialog = new ProgressDialog(NewMessageActivityMain.this);
            prDialog.setMessage("Please wait ...");
            prDialog.show();
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            super.onPageFinished(view, url);

            // Dismisses the dialog from the latest onPageStarted; the field keeps its reference,
            // so onDestroy may dismiss it again.
            if (prDialog != null) {
                prDialog.dismiss();
            }
        }
    }
}
