/*
 * Robolectric tests of MainActivity: each button starts its screen, the in ad shows once across
 * two creations, and the out ad shows on back only at flag 1. An ad counts as shown when a line
 * appears under the StartAppAd log tag. Because the flags are static and shared across tests, each
 * test sets the ones it depends on before building the activity.
 */
package tk.welbenor.truuussssas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachButtonOpensItsScreen() {
        // first may have been left true by another test, so it is cleared to keep the setup free
        // of the in ad.
        MainActivity.setFirst(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] buttons = {R.id.btn_page1, R.id.btn_page2, R.id.btn_page3, R.id.btn_page4,
                R.id.btn_terms, R.id.btn_about};
        Class<?>[] screens = {New.class, NewMessage.class, NewMessageActivity.class,
                NewMessageActivityMain.class, Privacys.class, Abouts.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so click i is matched to
            // screen i and not to an earlier one.
            assertEquals(screens[i].getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void inAdShowsOnTheFirstOpeningOnly() {
        MainActivity.setStartApp_In(1);
        MainActivity.setFirst(true);
        Robolectric.buildActivity(MainActivity.class).setup();
        // The second creation finds first already cleared by the first, so the count must stay at
        // 1.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, ShadowLog.getLogsForTag("StartAppAd").size());
    }

    @Test
    public void outAdShowsOnBackOnlyWhenItsFlagIsOne() {
        MainActivity.setFirst(false);
        MainActivity.setStartApp_Out(0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ScreensTest.pressBack(main);
        assertTrue(main.isFinishing());
        // Count 0 holds because Robolectric clears ShadowLog between tests.
        assertEquals(0, ShadowLog.getLogsForTag("StartAppAd").size());

        MainActivity.setStartApp_Out(1);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ScreensTest.pressBack(main);
        assertTrue(main.isFinishing());
        // Exactly 1, since the first instance, built at flag 0, logged nothing.
        assertEquals(1, ShadowLog.getLogsForTag("StartAppAd").size());
    }
}
