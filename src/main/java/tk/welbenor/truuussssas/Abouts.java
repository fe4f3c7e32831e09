/*
 * An about screen built on the abouts_detail layout, with a toolbar whose up arrow is enabled and
 * up to two optional banners, each switched on only when a MainActivity flag equals 1. The AdMob
 * banner stays gone until its listener reports a loaded ad; the StartApp banner is built in code
 * and put into a frame. The back key uses a double-press window kept in a static flag. The first
 * press arms the flag and a Timer clears it 1500 ms later. A second press inside that window shows
 * interstitials through showInter and finishes the activity, while the lifecycle callbacks pause,
 * resume and destroy the ad objects.
 */
package tk.welbenor.truuussssas;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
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

public class Abouts extends AppCompatActivity {
    /**
     * StartApp ad object for this screen, used both to show an interstitial in showInter and to
     * receive the onPause and onResume calls.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    /**
     * One Timer per instance; its background thread runs the tasks that clear isQuit after the
     * double-press window ends.
     */
    private Timer timer = new Timer();
    ProgressDialog prDialog;
    private WebView mwebView;
    /**
     * Static, so it is shared by every instance of this class and outlives each one; that is why
     * onDestroy resets it.
     */
    private static Boolean isQuit = false;
    private AdView adView;
    /**
     * Sets up the layout, the toolbar and both optional banners; no content is loaded here beyond
     * the layout itself.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abouts_detail);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        // Depends on setSupportActionBar running first, so that getSupportActionBar returns the
        // bar backed by this toolbar.
        actionBar.setDisplayHomeAsUpEnabled(true);

        //ADMOB BANER
        adView = findViewById(R.id.adView);
        // Hidden from the start so that it takes no layout space; only onAdLoaded below makes it
        // visible, so a failed or disabled banner leaves no gap.
        adView.setVisibility(View.GONE);
        Log.d("Admob BANNER","Status: " +MainActivity.getAdmob_Ban());
        // Any flag value other than 1 leaves the banner gone and sends no request at all.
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
                    // The one place the banner is shown, once an ad has actually arrived.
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

            // A plain request with no extra targeting; the result comes back through the listener
            // above.
            AdRequest adRequestBanner = new AdRequest.Builder()
                    .build();
            adView.loadAd(adRequestBanner);
            Log.d("Admob BANNER","Status: Load Ads Request");
        }
        //ENDADMOB BANER

        //STARTAPP BANNER
        if (MainActivity.getStartApp_Ban() ==1) {
            FrameLayout stapLayout = findViewById(R.id.frame_startapp);
            // A StartApp banner created in code rather than in the layout, then added to the
            // frame_startapp container below.
            Banner startAppBanner = new Banner(this);
            RelativeLayout.LayoutParams bannerParameters =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
            bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
            bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            stapLayout.addView(startAppBanner,bannerParameters);
        }
        //ENDSTARTAPP BANNER

    }


    /**
     * Acts on the back key only, and returns false for every key. Example: a press at 0 s arms
     * isQuit, and a press at 1.0 s shows ads and finishes. With a press at 2.0 s instead, the flag
     * was already cleared at 1.5 s, so the toast shows again.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(!isQuit) {
                isQuit = true;
                Toast.makeText(getBaseContext(), "Press again to back!", Toast.LENGTH_SHORT).show();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        isQuit = false;
                    }
                };
                // Clears the flag 1500 ms later on the timer thread, which closes the window for
                // the second press.
                timer.schedule(task,1500);
            } else {
                showInter();
                finish();
            }
        }
        return false;
    }


    /**
     * Each network is checked on its own, so both interstitials can be asked to show when both
     * flags are 1. AdmInters.show does nothing unless an ad is loaded, and it needs
     * AdmInters.setInters to have run earlier in the process.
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
        // The banner is paused before the activity's own onPause and resumed after its onResume.
        // StartApp forwarding is gated by getStartApp, a separate flag from getStartApp_Ban and
        // getStartApp_inter.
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
        // Destroys the banner only under the same flag that set it up.
        if (adView != null && MainActivity.getAdmob_Ban() ==1 ) {
            adView.destroy();
        }
        // The pending task that clears isQuit is dropped with the timer, so it is cleared here.
        timer.cancel();
        isQuit = false;
        super.onDestroy();
    }
    //admob banner end
}
