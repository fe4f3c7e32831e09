/*
 * Static int flags, set from outside through the static setters, decide which ads show, and the
 * getters let other classes read them. Because they are static, every instance and every class
 * sees one shared copy for the life of the process. onCreate wires six buttons through
 * openOnClick, each starting its own activity. It then shows the StartApp ad if first is set and
 * startApp_In is 1, and clears first. onBackPressed shows the same ad object when startApp_Out is
 * 1, before the activity finishes.
 */
package tk.welbenor.truuussssas;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.startapp.android.publish.StartAppAd;

/**
 * The screen from which every other screen is opened. It holds the ad flags that SplashActivity
 * writes and the other screens read, and shows the StartApp ad on entering and on leaving.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Each flag defaults to 0. This class reads only startApp_In and startApp_Out, and compares
     * each with exactly 1.
     */
    private static int startApp = 0;
    private static int startApp_Ban = 0;
    private static int startApp_Inter = 0;
    private static int startApp_In = 0;
    private static int startApp_Out = 0;
    private static int admob_ban = 0;
    private static int admob_inter = 0;
    /**
     * Set by SplashActivity, and cleared once the main screen has opened after it.
     */
    private static boolean first = false;

    /**
     * Built once per instance with this activity as context; both the in ad and the out ad go
     * through it.
     */
    private StartAppAd startAppAd = new StartAppAd(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        openOnClick(R.id.btn_page1, New.class);
        openOnClick(R.id.btn_page2, NewMessage.class);
        openOnClick(R.id.btn_page3, NewMessageActivity.class);
        openOnClick(R.id.btn_page4, NewMessageActivityMain.class);
        openOnClick(R.id.btn_terms, Privacys.class);
        openOnClick(R.id.btn_about, Abouts.class);

        // The "in" ad shows only on the first opening after the splash.
        if (first && startApp_In == 1) {
            startAppAd.showAd();
        }
        // Cleared whether or not the ad showed, so any later onCreate skips the in ad, including a
        // recreated instance.
        first = false;
    }

    /**
     * screen is final so the anonymous listener can capture it; each click starts a fresh instance
     * of that class from this activity, with no extras.
     */
    private void openOnClick(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The ad is requested first, then super.onBackPressed runs its usual handling.
        if (startApp_Out == 1) {
            startAppAd.showAd();
        }
        super.onBackPressed();
    }

    public static int getStartApp() {
        return startApp;
    }

    public static void setStartApp(int value) {
        startApp = value;
    }

    public static int getStartApp_Ban() {
        return startApp_Ban;
    }

    public static void setStartApp_Ban(int value) {
        startApp_Ban = value;
    }

    public static int getStartApp_inter() {
        return startApp_Inter;
    }

    public static void setStartApp_Inter(int value) {
        startApp_Inter = value;
    }

    public static void setStartApp_In(int value) {
        startApp_In = value;
    }

    public static void setStartApp_Out(int value) {
        startApp_Out = value;
    }

    public static int getAdmob_Ban() {
        return admob_ban;
    }

    public static void setadmob_ban(int value) {
        admob_ban = value;
    }

    public static int getAdmob_Inter() {
        return admob_inter;
    }

    public static void setadmob_inter(int value) {
        admob_inter = value;
    }

    public static void setFirst(boolean value) {
        first = value;
    }
}
