/*
 * Shows the app's terms page, an HTML file from the assets named by a string resource, in a
 * zoomable WebView under a toolbar, with optional AdMob and StartApp banners switched on by
 * MainActivity flags equal to 1. onCreate sets up the ads and loads the page. MyWebViewClient
 * keeps navigation inside the view and shows a dialog while a page loads. Back returns through
 * WebView history, and at the first page needs a second press within 1500 ms, tracked by the
 * static isQuit flag and the timer, before showing any enabled interstitials and closing.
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

public class Privacys extends AppCompatActivity {
    /**
     * Static, so every instance of this activity reads and writes the same value; it is true only
     * between a first back press at the first page and the timer reset 1500 ms later.
     */
    private static Boolean isQuit = false;
    private AdView adView;
    /**
     * Null until a page first starts loading; each load start swaps in a new dialog.
     */
    ProgressDialog prDialog;
    private WebView mwebView;

    /**
     * Created at field initialisation from this activity; it gets onPause and onResume only when
     * the StartApp flag is 1, and shows the StartApp interstitial.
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

        // Hidden from the start and shown only by onAdLoaded, so the banner takes no space when
        // disabled or when loading fails.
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
                    // The single place that reveals the banner; other callbacks only log.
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

        // The StartApp banner is built in code and placed in frame_startapp with rules for
        // horizontal centring and bottom alignment.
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
        // Installed before the first loadUrl, so that load also gets the progress dialog and link
        // handling.
        mwebView.setWebViewClient(new MyWebViewClient());
        mwebView.getSettings().setBuiltInZoomControls(true);
        mwebView.getSettings().setDisplayZoomControls(false);

        String url = "file:///android_asset/" + getResources().getString(R.string.termss)+".html";

        mwebView.getSettings().setJavaScriptEnabled(true);
        // Cached content is used even when expired, and the network only when nothing is cached.
        mwebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mwebView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A key other than back, or an action other than key-down, falls through to return false.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // When the WebView has history, one page is popped and the break leads to
                    // return false, leaving isQuit untouched.
                    if (mwebView.canGoBack()) {
                        mwebView.goBack();
                        break;
                    } else {
                        // First press at 0 ms shows the toast; a second at 800 ms closes the
                        // screen, while one at 1600 ms comes after the reset and starts a new
                        // window.
                        if (!isQuit) {
                            isQuit = true;
                            Toast.makeText(getBaseContext(), "Press again to back!", Toast.LENGTH_SHORT).show();
                            TimerTask task = new TimerTask() {
                                @Override
                                public void run() {
                                    isQuit = false;
                                }
                            };
                            // The task clears the flag on the timer thread after 1500 ms.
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
     * Initialised at construction like any instance field, so it exists before onKeyDown can
     * schedule on it.
     */
    private Timer timer = new Timer();

    /**
     * Shows the AdMob interstitial through AdmInters and then the StartApp one, each only when its
     * own flag is 1.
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

        // The AdMob banner pauses before super.onPause and the StartApp ad after it; the StartApp
        // call depends on the general StartApp flag.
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
        // Resume runs in the reverse order from pause: super first, then StartApp, then the AdMob
        // banner.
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
            // Returning true after loading the URL in this view keeps every link here instead of
            // opening it elsewhere.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // Each page start dismisses any earlier dialog and creates a fresh one stored in
            // prDialog for onPageFinished to dismiss.
            if (prDialog != null) {
                prDialog.dismiss();
            }
            prDialog = new ProgressDialog(Privacys.this);
            prDialog.setMessage("Please wait ...");
            prDialog.show();
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            super.onPageFinished(view, url);

            // Closes the dialog from the most recent onPageStarted; the reference is kept, so
            // onDestroy can dismiss it a second time.
            if (prDialog != null) {
                prDialog.dismiss();
            }
        }
    }

}
