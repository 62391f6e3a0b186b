/*
 * Shows the splash layout, then after a 350 ms delay checks Google Play services and opens either
 * a Play services screen or the main drawer activity. The start runnable is built once in
 * onPostCreate, cancelled in onStop and posted again in onRestart, so a splash sent to the
 * background resumes its countdown on return.
 */
package lt.bratero.gpsfarmguide.views;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.gpsfarmguide.App;

public class SplashActivity  extends BaseActivity {

    protected Handler handler;
    private Runnable startRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.setContext(this);
        App.getTracker();


        setContentView(R.layout.activity_splash);
        overridePendingTransition(R.anim.fade_nowere, R.anim.fade_out);
        // Created here so the later post, remove and repost calls all use one main-thread handler.
        handler = new Handler();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);


        // Kept in a field so onStop can cancel this exact instance and onRestart can post it
        // again.
        startRunnable = new Runnable() {
            @Override
            public void run() {
                GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
                int result = googleAPI.isGooglePlayServicesAvailable(SplashActivity.this);
                if (result != ConnectionResult.SUCCESS) {
                    Intent i = new Intent(SplashActivity.this, GooglePlayServicesActivity.class);
                    startActivity(i);
                    // Finishing takes the splash off the back stack, so Back from the next screen
                    // does not land on it.
                    finish();
                } else {
                    startApp();
                }
            }
        };
        handler.postDelayed(startRunnable, 350l);



    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels a pending start while the screen is not visible, so no activity is launched from
        // the background.
        handler.removeCallbacks(startRunnable);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        handler.postDelayed(startRunnable, 350l);
    }

    public void startApp() {
        Intent intent = new Intent(SplashActivity.this, ActivityDrawer.class);
        startActivity(intent);
        finish();
    }
}
