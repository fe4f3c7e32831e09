/*
 * Robolectric tests of the screens opened from MainActivity: pages load from bundled assets, links
 * stay in the WebView with a dialog while loading, back walks the WebView history before needing
 * two presses, and ads follow MainActivity's static flags. adsOff runs before every test, so each
 * test turns on only the flags it checks. Ads are counted through the lines the ad classes log
 * under their tags. MainActivityTest reuses pressBack.
 */
package tk.welbenor.truuussssas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.startapp.android.publish.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * The six screens that the main screen opens. Each back test leaves its own screen class, since
 * a screen's pending second press is static and lasts 1500 ms.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    private static final String ASSETS = "file:///android_asset/";

    /**
     * Both events are sent because Activity calls onBackPressed on the up event of a tracked back
     * key, so a down alone is not a full press.
     */
    static void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /**
     * Zeroes the banner and interstitial flags, which are static and may be left at 1 by another
     * test. startApp_In and startApp_Out keep whatever value they had.
     */
    @Before
    public void adsOff() {
        MainActivity.setStartApp(0);
        MainActivity.setadmob_ban(0);
        MainActivity.setadmob_inter(0);
        MainActivity.setStartApp_Ban(0);
        MainActivity.setStartApp_Inter(0);
    }

    @Test
    public void eachPageScreenLoadsItsBundledPage() throws Exception {
        // The arrays pair by index: screen i should load the asset named by string resource i plus
        // ".html", e.g. blog1 gives blog1.html.
        Class<?>[] screens = {New.class, NewMessage.class, NewMessageActivity.class,
                NewMessageActivityMain.class, Privacys.class};
        int[] pages = {R.string.blog1, R.string.blog2, R.string.blog3, R.string.blog4, R.string.termss};
        for (int i = 0; i < screens.length; i++) {
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class)).setup().get();
            String page = screen.getString(pages[i]) + ".html";
            WebView webView = screen.findViewById(R.id.webView);
            assertEquals(ASSETS + page, shadowOf(webView).getLastLoadedUrl());
            // open throws if the page is not bundled, so this checks that the file exists as well
            // as that its URL was requested.
            screen.getAssets().open(page).close();
        }
    }

    @Test
    public void linkStaysInTheWebViewAndTheDialogShowsWhileLoading() {
        New screen = Robolectric.buildActivity(New.class).setup().get();
        WebView webView = screen.findViewById(R.id.webView);
        WebViewClient client = shadowOf(webView).getWebViewClient();

        // true means the client handled the link itself by loading it into the same WebView, as
        // the next assertion checks.
        assertTrue(client.shouldOverrideUrlLoading(webView, ASSETS + "blog2.html"));
        assertEquals(ASSETS + "blog2.html", shadowOf(webView).getLastLoadedUrl());
        client.onPageStarted(webView, ASSETS + "blog2.html", null);
        // The latest dialog is the one shown from onPageStarted; onPageFinished must then dismiss
        // that same dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        client.onPageFinished(webView, ASSETS + "blog2.html");
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backWalksHistoryThenTakesTwoPressesWithin1500Ms() throws Exception {
        New screen = Robolectric.buildActivity(New.class).setup().get();
        WebView webView = screen.findViewById(R.id.webView);
        // The link is loaded the way a tap would load it, through the screen's client.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, ASSETS + "blog2.html");
        // The shadow keeps no history by itself: both pages are recorded as loaded.
        shadowOf(webView).pushEntryToHistory(ASSETS + "blog1.html");
        shadowOf(webView).pushEntryToHistory(ASSETS + "blog2.html");
        // With a page behind, the first back goes back in the WebView: one goBack, no finish and
        // no toast.
        pressBack(screen);
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(screen.isFinishing());
        assertEquals(0, ShadowToast.shownToastCount());

        // Now a press no longer goes back: it only shows the toast, and the next press within 1500
        // ms finishes the screen.
        pressBack(screen);
        assertFalse(screen.isFinishing());
        assertEquals("Press again to back!", ShadowToast.getTextOfLatestToast());
        pressBack(screen);
        assertTrue(screen.isFinishing());

        // Waits past the 1500 ms window. The pending press is static, so without the wait the
        // first press on a new New would finish it.
        Thread.sleep(1700);
        screen = Robolectric.buildActivity(New.class).setup().get();
        pressBack(screen);
        assertFalse("after 1500 ms a press is a first press again", screen.isFinishing());
    }

    @Test
    public void interstitialsShowByTheirFlagsWhenAScreenIsLeft() {
        // AdmInters gets the application context and the unit name "unit" and is loaded by hand,
        // so its first log line is that load.
        AdmInters.setInters(RuntimeEnvironment.getApplication(), "unit");
        AdmInters.load();
        MainActivity.setadmob_inter(1);
        NewMessage screen = Robolectric.buildActivity(NewMessage.class).setup().get();
        // The first press only arms the exit; the second leaves the screen, which shows the loaded
        // interstitial.
        pressBack(screen);
        pressBack(screen);
        assertTrue(screen.isFinishing());
        // Loaded by the test, shown on leaving, and loaded again as AdmInters' listener asks.
        assertEquals("[loaded unit, shown unit, loaded unit]", interstitialLog());
        // No StartApp ad, since adsOff set startApp_Inter to 0.
        assertEquals(0, ShadowLog.getLogsForTag("StartAppAd").size());

        MainActivity.setadmob_inter(0);
        MainActivity.setStartApp_Inter(1);
        Abouts abouts = Robolectric.buildActivity(Abouts.class).setup().get();
        pressBack(abouts);
        pressBack(abouts);
        assertTrue(abouts.isFinishing());
        assertEquals(1, ShadowLog.getLogsForTag("StartAppAd").size());
        // Still 3 means no new AdMob line: with admob_inter at 0, leaving Abouts shows only the
        // StartApp ad.
        assertEquals("no AdMob interstitial at 0", 3, ShadowLog.getLogsForTag("InterstitialAd").size());
    }

    /**
     * Joins the messages of all InterstitialAd log lines in order. A comma goes before every
     * message but the first, since the builder then holds only "[". E.g. "loaded unit" then "shown
     * unit" give "[loaded unit, shown unit]".
     */
    private static String interstitialLog() {
        StringBuilder log = new StringBuilder("[");
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("InterstitialAd")) {
            log.append(log.length() > 1 ? ", " : "").append(item.msg);
        }
        return log.append("]").toString();
    }

    @Test
    public void bannersShowOnlyWhenTheirFlagIsOne() {
        MainActivity.setadmob_ban(1);
        Privacys screen = Robolectric.buildActivity(Privacys.class).setup().get();
        // With only admob_ban at 1, the AdMob view stays visible and the StartApp frame stays
        // empty.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.adView).getVisibility());
        assertEquals(0, ((ViewGroup) screen.findViewById(R.id.frame_startapp)).getChildCount());

        MainActivity.setadmob_ban(0);
        MainActivity.setStartApp_Ban(1);
        NewMessageActivity other = Robolectric.buildActivity(NewMessageActivity.class).setup().get();
        // With only startApp_Ban at 1, the AdMob view is hidden and a StartApp Banner is put first
        // in the frame.
        assertEquals(View.GONE, other.findViewById(R.id.adView).getVisibility());
        ViewGroup frame = other.findViewById(R.id.frame_startapp);
        assertTrue(frame.getChildAt(0) instanceof Banner);
    }

    @Test
    public void aboutsShowsItsDetailWithItsToolbar() {
        Abouts abouts = Robolectric.buildActivity(Abouts.class).setup().get();
        // A non-null action bar shows the toolbar was installed as the support action bar.
        assertTrue(abouts.getSupportActionBar() != null);
        assertTrue(abouts.findViewById(R.id.toolbar).isShown());
    }

    @Test
    public void upArrowReturnsToTheMainScreen() {
        Class<?>[] screens = {New.class, NewMessage.class, NewMessageActivity.class,
                NewMessageActivityMain.class, Privacys.class, Abouts.class};
        for (Class<?> type : screens) {
            AppCompatActivity screen = Robolectric.buildActivity(type.asSubclass(AppCompatActivity.class)).setup().get();
            // clickMenuItem is true when the screen handles home. The parent read from the
            // manifest must be MainActivity for up to lead there.
            assertTrue(shadowOf(screen).clickMenuItem(android.R.id.home));
            assertEquals(MainActivity.class.getName(), NavUtils.getParentActivityName(screen));
        }
    }
}
