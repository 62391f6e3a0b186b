/*
 * Opens a mail app with a prefilled offer to translate: the body names the device language in
 * display form and the subject carries its language code. If no app accepts the message/rfc822
 * send intent, a short toast says no email provider exists.
 */
package lt.bratero.gpsfarmguide.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import java.util.Locale;

import lt.bratero.farmisfieldnavigator.free.R;

public class SendEmailTranslations {

	private String emailBody;
	private String email = "translations@mail.example";

	public SendEmailTranslations() {
		// Built once at construction, while the subject reads the locale again at send time.
		emailBody = "Hi, i would like to translate app to my language, contact me.\n\n\n" +
				" my language is " + Locale.getDefault().getDisplayLanguage();
	}

	public void send(Context ctx) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("message/rfc822");
		intent.putExtra(Intent.EXTRA_EMAIL, new String[] { email });
		intent.putExtra(Intent.EXTRA_SUBJECT, "Translations: " + Locale.getDefault().getLanguage());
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
