package lt.bratero.gpsfarmguide.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import lt.bratero.farmisfieldnavigator.free.R;

/**
 * The contact-us email: the app's name and version go in the subject, the device and Android
 * version in the body, so a reply can tell which build was used.
 */
public class SendEmail {

	private String emailBody;
	private String emailSubject;
	private String email = "support@mail.example";

	public SendEmail(Context ctx) {
		String version = "";
		try {
			version = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException ignored) {
		}
		emailSubject = ctx.getString(R.string.app_name) + " " + version;
		emailBody = "\n\n\n" + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE;
	}

	public void send(Context ctx) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		// The rfc822 type limits the chooser to email apps. When none exists, a toast is shown
		// instead.
		intent.setType("message/rfc822");
		intent.putExtra(Intent.EXTRA_EMAIL, new String[] { email });
		intent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
		intent.putExtra(Intent.EXTRA_TEXT, emailBody);

		try {
			// Started directly: a chooser always resolves, so the catch would never run.
			ctx.startActivity(intent);
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(ctx, ctx.getText(R.string.no_email_provider),
					Toast.LENGTH_SHORT).show();
		}
	}
}
