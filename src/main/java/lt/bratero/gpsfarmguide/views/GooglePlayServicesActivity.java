/*
 * Gate activity that checks Google Play services at start. When the services are available it
 * forwards to SplashActivity in a new, cleared task. Otherwise the error code picks the title,
 * text and button shown: the button either sends the library's resolution PendingIntent with
 * request code 5 or closes the activity. onResume and onActivityResult check again, so returning
 * from an install, update or enable step moves on to SplashActivity.
 */
package lt.bratero.gpsfarmguide.views;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.gpsfarmguide.App;

public class GooglePlayServicesActivity extends BaseActivity {

    TextView title, errorText;
    Button actionButton;
    /**
     * -1 until the first check in onCreate; every later check overwrites it, and the resolution
     * intent is built from its latest value.
     */
    private int errorCode = -1;
    private GoogleApiAvailability googleApiAvailability;
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // Request code 5 must match the check in onActivityResult for the result to be
                // handled.
                PendingIntent pendingIntent = googleApiAvailability.getErrorResolutionPendingIntent(GooglePlayServicesActivity.this, errorCode, 5);
                // A null intent means the library offers no resolution for this code, so the user
                // gets a toast instead.
                if (pendingIntent != null)
                    pendingIntent.send();
                else {
                    Toast.makeText(GooglePlayServicesActivity.this, getString(R.string.updating_google_play_services_click_fail), Toast.LENGTH_SHORT).show();
                }
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
        }
    };

    View.OnClickListener exit = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        App.setContext(this);
        App.getTracker();

        title = (TextView) findViewById(R.id.title);
        errorText = (TextView) findViewById(R.id.error_text);
        actionButton = (Button) findViewById(R.id.action_button);
        googleApiAvailability = GoogleApiAvailability.getInstance();
        errorCode = googleApiAvailability.isGooglePlayServicesAvailable(this);
        // Each handled code gets its own title, text and button; only SERVICE_INVALID and
        // unresolvable codes offer just an exit.
        if (errorCode != ConnectionResult.SUCCESS) {

            switch (errorCode) {
                case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
                    title.setText(getString(R.string.common_google_play_services_update_title));
                    errorText.setText(getString(R.string.common_google_play_services_update_text, getString(R.string.app_name)));
                    actionButton.setText(getString(R.string.common_google_play_services_update_button));
                    actionButton.setOnClickListener(onClickListener);
                    break;
                case ConnectionResult.SERVICE_MISSING:
                    title.setText(getString(R.string.common_google_play_services_install_title));
                    errorText.setText(getString(R.string.common_google_play_services_install_text, getString(R.string.app_name)));
                    actionButton.setText(getString(R.string.common_google_play_services_install_button));
                    actionButton.setOnClickListener(onClickListener);
                    break;
                case ConnectionResult.SERVICE_DISABLED:
                    title.setText(getString(R.string.common_google_play_services_enable_title));
                    errorText.setText(getString(R.string.common_google_play_services_enable_text, getString(R.string.app_name)));
                    actionButton.setText(getString(R.string.common_google_play_services_enable_button));
                    actionButton.setOnClickListener(onClickListener);
                    break;
                case ConnectionResult.SERVICE_INVALID:
                    title.setText(getString(R.string.base_error));
                    errorText.setText(getString(R.string.common_google_play_services_unsupported_text, getString(R.string.app_name)));
                    actionButton.setText(getString(R.string.base_exit));
                    actionButton.setOnClickListener(exit);
                    break;
                default:
                    // Codes not listed above use the library's error string, with a resolve button
                    // only when the library says the user can fix it.
                    if (googleApiAvailability.isUserResolvableError(errorCode)) {
                        actionButton.setOnClickListener(onClickListener);
                        title.setText(getString(R.string.base_error));
                        errorText.setText(googleApiAvailability.getErrorString(errorCode));
                        actionButton.setText(getString(R.string.try_resolve));
                    } else {
                        title.setText(getString(R.string.base_error));
                        errorText.setText(googleApiAvailability.getErrorString(errorCode));
                        actionButton.setText(getString(R.string.base_exit));
                        actionButton.setOnClickListener(exit);
                    }
                    break;
            }

        } else {
            Intent intent = new Intent(GooglePlayServicesActivity.this, SplashActivity.class);
            // Clearing the task stops Back from returning to this gate screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.null_anim, R.anim.null_anim);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs again whenever the user comes back, for example from the Play Store, so a fixed
        // state goes straight on.
        errorCode = googleApiAvailability.isGooglePlayServicesAvailable(this);
        if (errorCode == ConnectionResult.SUCCESS) {
            Intent intent = new Intent(GooglePlayServicesActivity.this, SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.null_anim, R.anim.null_anim);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 5 triggers a fresh availability check; other
        // results leave the screen as it is.
        if (resultCode == RESULT_OK && requestCode == 5) {
            errorCode = googleApiAvailability.isGooglePlayServicesAvailable(this);
            if (errorCode == ConnectionResult.SUCCESS) {
                Intent intent = new Intent(GooglePlayServicesActivity.this, SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.null_anim, R.anim.null_anim);
            }
        }
    }
}
