/*
 * Flags invalid form input and reports a missing network connection to the user. setError puts the
 * message on the field and tints its background red, then attaches a watcher that turns the tint
 * gold once the text changes, so the red mark lasts only until the next edit.
 */
package lt.bratero.gpsfarmguide.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.gpsfarmguide.widgets.MegaToast;

public class Errors {
    public static void setError(final Context ctx, final EditText eText, String error){
        eText.setError(error);
        eText.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
        eText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change resets the tint, even if the new text is still invalid; this watcher
                // does not clear the error message.
                eText.getBackground().setColorFilter(ctx.getResources().getColor(R.color.gold), PorterDuff.Mode.SRC_ATOP);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Tells the user that the job needs an internet connection, which is missing.
     */
    public static void noConnection(Context ctx) {
        MegaToast.showTextLong(ctx, R.string.error_network_io);
    }
}
