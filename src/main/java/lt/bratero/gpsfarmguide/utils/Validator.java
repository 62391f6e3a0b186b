/*
 * Checks a required text field; when it is blank or whitespace only, it shows a "not filled" error
 * on it and returns true.
 */
package lt.bratero.gpsfarmguide.utils;

import android.content.Context;
import android.widget.EditText;

import lt.bratero.farmisfieldnavigator.free.R;

public class Validator {

	private Context ctx;

	public Validator(Context ctx) {
		this.ctx = ctx;
	}

	public boolean isEmpty(EditText eText) {
		if (Utils.isEmpty(eText)) {
			Errors.setError(ctx, eText, ctx.getString(R.string.not_filled));
			return true;
		} else
			return false;
	}
}
