/*
 * Robolectric test of the launch path. SplashActivity is started, and the main looper is idled in
 * 100 ms steps until another screen starts or 5000 ms pass. The test then checks the target, the
 * delay and the flags the splash leaves in MainActivity. It ends by creating MainActivity from the
 * splash's own intent to see the in ad shown once.
 */
package tk.welbenor.truuussssas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The app's start: the launcher screen through to the main screen (README's start command). */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void splashOpensMainScreenWithShippedAdSettings() throws Exception {
        long start = System.currentTimeMillis();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent next = null;
        // Real sleeps let wall-clock time pass, and idling runs the work posted to the main
        // looper. The 5000 ms bound ends the loop if no screen ever starts.
        while (next == null && System.currentTimeMillis() - start < 5000) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        long waited = System.currentTimeMillis() - start;
        assertNotNull("the splash opens no screen", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The upper bound leaves room for the 100 ms polling step and slack beyond a delay of at
        // least 1500 ms.
        assertTrue("waited " + waited + " ms", waited >= 1500 && waited < 2500);
        assertTrue(splash.isFinishing());

        // Every shipped setting is 1; the AdMob blocks run last and win over StartApp's interstitial.
        assertEquals(1, MainActivity.getStartApp());
        assertEquals(1, MainActivity.getAdmob_Ban());
        assertEquals(1, MainActivity.getAdmob_Inter());
        assertEquals(1, MainActivity.getStartApp_Ban());
        assertEquals(0, MainActivity.getStartApp_inter());
        // InterstitialAd lines are logged on load and on show, so at least one line means the
        // splash loaded an AdMob interstitial.
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").size() > 0);

        // The intent comes from the splash, and first was left set by it, so this creation alone
        // must log one StartAppAd line.
        Robolectric.buildActivity(MainActivity.class, next).setup();
        assertEquals("the \"in\" ad shows on entering", 1, ShadowLog.getLogsForTag("StartAppAd").size());
    }
}
