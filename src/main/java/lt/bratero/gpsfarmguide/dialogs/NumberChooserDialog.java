package lt.bratero.gpsfarmguide.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import lt.bratero.farmisfieldnavigator.free.R;
import lt.bratero.gpsfarmguide.utils.Errors;

/**
 * Dialog for one decimal number within a range. On OK it reports the number through
 * OnNumberSelectListener.
 */
public class NumberChooserDialog {

    public interface OnNumberSelectListener {
        void onNumberSelected(float number);
    }

    /**
     * Shows the current number for editing. OK closes the dialog only for a number from min to
     * max (both included); otherwise the field shows an error and the dialog stays open.
     */
    public static void show(final Context ctx, float number, final float min, final float max, final OnNumberSelectListener listener) {
        final EditText input = new EditText(ctx);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        input.setText(String.valueOf(number));

        final AlertDialog dialog = new AlertDialog.Builder(ctx)
                .setView(input)
                .setCancelable(true)
                .setPositiveButton(ctx.getString(R.string.ok), null)
                .setNegativeButton(ctx.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                })
                .create();

        // Positive button handled here so the dialog stays open while the number is not valid
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A decimal comma is read as a dot, so "2,5" is 2.5
                        String text = input.getText().toString().trim().replace(",", ".");
                        float value;
                        try {
                            value = Float.parseFloat(text);
                        } catch (NumberFormatException e) {
                            Errors.setError(ctx, input, ctx.getString(R.string.error_basic_invalid_number_description));
                            return;
                        }
                        if (value < min || value > max) {
                            Errors.setError(ctx, input, ctx.getString(R.string.error_input_number_out_of_bounds_title));
                            return;
                        }
                        dialog.dismiss();
                        listener.onNumberSelected(value);
                    }
                });
            }
        });
        dialog.show();
    }
}
