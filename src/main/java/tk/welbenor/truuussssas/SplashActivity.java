/*
 * Reads ad settings from integer resources, resolves them into MainActivity's static flags, and
 * may prepare the AdMob interstitial. It then waits on a background thread before finishing and
 * opening MainActivity. The flag blocks run in order, each overwriting what earlier ones set, so
 * an AdMob flag of 1 turns the StartApp interstitial off.
 */
package tk.welbenor.truuussssas;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SplashActivity extends Activity {
    /**
     * Wait in milliseconds; it is set before the thread starts, so that thread sees the value.
     */
    private int waiter = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        MainActivity.setFirst(false);

        int stapp = getResources().getInteger(R.integer.stapp);
        int admob_ban = getResources().getInteger(R.integer.admob_ban);
        int admob_inter = getResources().getInteger(R.integer.admob_inter);
        int stapp_ban = getResources().getInteger(R.integer.stapp_ban);
        int stapp_inter = getResources().getInteger(R.integer.stapp_inter);

        MainActivity.setStartApp(stapp);

        int stin = getResources().getInteger(R.integer.stapp_in);
        int stout = getResources().getInteger(R.integer.stapp_out);

        // A stapp_in of 1 shortens the wait to 1500 ms; any other value gives 2500 ms.
        if (stin == 1) {
            waiter = 1500;
        } else {
            waiter = 2500;
        }

        // With every flag 1, these blocks set the StartApp interstitial to 1 and the AdMob one to
        // 0; the admob_inter block then reverses both, and the admob_ban block keeps that. With
        // all four flags 0, no block runs and earlier values stay.
        if (stapp_ban == 1) {
            MainActivity.setStartApp_Ban(stapp_ban);
            MainActivity.setadmob_ban(admob_ban);
            MainActivity.setadmob_inter(0);
            if (stapp_inter == 1) {
                MainActivity.setStartApp_Inter(1);
            } else {
                MainActivity.setStartApp_Inter(0);
            }
        }
        if (stapp_inter == 1) {
            MainActivity.setStartApp_Inter(stapp_inter);
            MainActivity.setadmob_ban(admob_ban);
            MainActivity.setadmob_inter(0);
            if (stapp_ban == 1) {
                MainActivity.setStartApp_Ban(1);
            } else {
                MainActivity.setStartApp_Ban(0);
            }
        }


        if (admob_inter == 1) {
            AdmInters.setInters(SplashActivity.this, getResources().getString(R.string.admob_inters));
            AdmInters.load();
            MainActivity.setadmob_inter(1);

            if (admob_ban == 1) {
                MainActivity.setadmob_ban(1);
            } else {
                MainActivity.setadmob_ban(0);
            }
            MainActivity.setStartApp_Ban(stapp_ban);

            MainActivity.setStartApp_Inter(0);
        }
        // When admob_inter is also 1 this block loads the interstitial too; with admob_inter 0 it
        // still sets the StartApp interstitial to 0.
        if (admob_ban == 1) {
            MainActivity.setadmob_ban(1);


            if (admob_inter == 1) {
                MainActivity.setadmob_inter(1);
                AdmInters.setInters(SplashActivity.this, getResources().getString(R.string.admob_inters));
                AdmInters.load();
            } else {
                MainActivity.setadmob_inter(0);
            }

            MainActivity.setStartApp_Ban(stapp_ban);
            MainActivity.setStartApp_Inter(0);
        }

        MainActivity.setStartApp_In(stin);
        MainActivity.setStartApp_Out(stout);

        MainActivity.setFirst(true);
        Thread splashThread = new Thread() {

            @Override
            public void run() {
                try {
                    int waited = 0;
                    // Sleeps in 100 ms steps, so 1500 ms takes 15 steps and 2500 ms takes 25.
                    while (waited < waiter) {
                        sleep(100);
                        waited += 100;
                    }
                } catch (InterruptedException e) {
                    // do nothing
                } finally {
                    // The finally block runs whether the wait finishes or is interrupted, so
                    // MainActivity is opened in both cases, and from this background thread.
                    SplashActivity.this.finish();
                    Intent i = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(i);
                }
            }
        };
        splashThread.start();

    }
}
