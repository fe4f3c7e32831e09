/*
 * Shows a bundled HTML page in a WebView, chosen by the blog1 string resource, under a toolbar
 * with the up arrow. It has the same optional AdMob and StartApp banners as the about screen, each
 * enabled only when its MainActivity flag equals 1. Links stay inside the WebView through
 * MyWebViewClient, which shows a progress dialog from each page start until that page finishes.
 * The back key first steps back through the WebView history. Only when none is left does the
 * static double-press flag, cleared 1500 ms later by a Timer, decide whether a second press shows
 * interstitials and finishes.
 */
package tk.welbenor.truuussssas;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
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

public class New extends AppCompatActivity {
    /**
     * StartApp ad object used for the exit interstitial and for the onPause and onResume
     * forwarding.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    /**
     * The Timer whose thread clears isQuit; onDestroy cancels it.
     */
    private Timer timer = new Timer();
    /**
     * Package-private, so the inner MyWebViewClient can replace it on each page start; onDestroy
     * also reads it. It holds at most the latest dialog.
     */
    ProgressDialog prDialog;
    private WebView mwebView;
    /**
     * Static, so all instances of this class share it and it outlives each of them; onDestroy
     * resets it for the next instance.
     */
    private static Boolean isQuit = false;
    private AdView adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_message);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);

        //ADMOB BANER
        adView = findViewById(R.id.adView);
        adView.setVisibility(View.GONE);
        Log.d("Admob BANNER","Status: " +MainActivity.getAdmob_Ban());
        // Only a value of 1 enables the banner; otherwise it stays gone and nothing is requested.
        if (MainActivity.getAdmob_Ban() ==1) {
            Log.d("Admob BANNER","Status: Setup Listener");
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    Log.d("Admob BANNER","Status: Banner onAdClosed");

                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {

                    Log.d("Admob BANNER","Status: Banner onAdFailedToLoad " +errorCode);

                    super.onAdFailedToLoad(errorCode);
                }

                @Override
                public void onAdLoaded() {
                    // The banner becomes visible only after an ad has loaded, so a failed load
                    // leaves no empty space.
                    adView.setVisibility(View.VISIBLE);
                    Log.d("Admob BANNER","Status: Banner onAdLoaded");

                    super.onAdLoaded();
                }

                @Override
                public void onAdOpened() {
                    Log.d("Admob BANNER","Status: Banner onAdOpened");

                    super.onAdOpened();
                }

                @Override
                public void onAdLeftApplication() {
                    Log.d("Admob BANNER","Status: Banner onAdLeftApplication");

                    super.onAdLeftApplication();
                }
            });

            AdRequest adRequestBanner = new AdRequest.Builder()
                    .build();
            adView.loadAd(adRequestBanner);
            Log.d("Admob BANNER","Status: Load Ads Request");
        }
        //ENDADMOB BANER

        //STARTAPP BANNER
        if (MainActivity.getStartApp_Ban() ==1) {
            FrameLayout stapLayout = findViewById(R.id.frame_startapp);
            // The StartApp banner is created in code and added to the frame_startapp container.
            Banner startAppBanner = new Banner(this);
            RelativeLayout.LayoutParams bannerParameters =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
            bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
            bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            stapLayout.addView(startAppBanner,bannerParameters);
        }
        //ENDSTARTAPP BANNER

        mwebView = findViewById(R.id.webView);
        // Must be set before loadUrl so that the first page already shows the progress dialog and
        // its links stay in this view.
        mwebView.setWebViewClient(new MyWebViewClient());
        // Pinch zoom is enabled, but the on-screen zoom buttons are hidden by the next line.
        mwebView.getSettings().setBuiltInZoomControls(true);
        mwebView.getSettings().setDisplayZoomControls(false);
        String html = "file:///android_asset/"+ getResources().getString(R.string.blog1) +".html";
        mwebView.getSettings().setJavaScriptEnabled(true);
        // Uses a cached copy of a resource when one exists, even if it has expired, and goes to
        // the network only for missing resources.
        mwebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mwebView.loadUrl(html);
    }


    /**
     * Acts only on ACTION_DOWN of the back key. When the WebView has history it goes back one page
     * and handled stays false. Otherwise handled becomes true and the double-press logic runs: a
     * press at 0 s arms isQuit, and a press within 1.5 s shows ads and finishes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if(mwebView.canGoBack()) {
                        mwebView.goBack();
                    } else {
                        handled = true;
                        if(!isQuit) {
                            isQuit = true;
                            Toast.makeText(getBaseContext(), "Press again to back!", Toast.LENGTH_SHORT).show();
                            TimerTask task = new TimerTask() {
                                @Override
                                public void run() {
                                    isQuit = false;
                                }
                            };
                            // Clears the flag after 1500 ms on the timer thread; a later press
                            // starts the window again.
                            timer.schedule(task,1500);
                        } else {
                            showInter();
                            finish();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        return handled;
    }

    /**
     * Each enabled network is asked separately, so both interstitials can be requested on the same
     * exit. The AdMob one appears only if AdmInters already has an ad loaded.
     */
    private void showInter(){
        Log.d("INTERS","VOID SHOW");
        if (MainActivity.getAdmob_Inter() == 1) {
            AdmInters.show();
        }
        if (MainActivity.getStartApp_inter() == 1) {
            startAppAd.showAd();

        }
    }

    //admob banner

    @Override
    protected void onPause() {
        // Pauses the banner before the activity pauses; onResume resumes it after the activity
        // resumes.
        if (adView != null && MainActivity.getAdmob_Ban() ==1 ) {
            adView.pause();
        }
        super.onPause();
        if (MainActivity.getStartApp() ==1) {
            startAppAd.onPause();
        }
    }
    @Override
    public void onResume(){
        super.onResume();
        if (MainActivity.getStartApp() ==1) {
            startAppAd.onResume();
        }
        if(adView != null && MainActivity.getAdmob_Ban() ==1) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        if (adView != null && MainActivity.getAdmob_Ban() ==1 ) {
            adView.destroy();
        }
        // Dismisses a dialog still open from a page that was loading when the activity ended, so
        // it doesn't stay on screen past the activity.
        if (prDialog != null){
            prDialog.dismiss();
        }
        // The pending task that clears isQuit is dropped with the timer, so it is cleared here.
        timer.cancel();
        isQuit = false;
        super.onDestroy();
    }
    //admob banner end


    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link, whatever its scheme, is loaded in this same WebView; returning true
            // marks the URL as handled here, so it isn't passed on to another app.
            view.loadUrl(url);
            return true;
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // A dialog is created on each page start, after any earlier one is dismissed, and
            // dismissed in onPageFinished.
            if (prDialog != null){
                prDialog.dismiss();
            }
            prDialog = new ProgressDialog(New.this);
            prDialog.setMessage("Please wait ...");
            prDialog.show();
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The null check covers a finish that arrives without an earlier start on this client.
            if (prDialog != null){
                prDialog.dismiss();
            }
        }
    }
}
