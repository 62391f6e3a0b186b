/*
 * A title-less dialog for entering a decimal offset, built from a layout resource the caller
 * passes in. After construction, show(ctx, width, unit) fills the field and binds the buttons. Up
 * and down step the text by 0.1, Set parses it and hands the value to the OnSetListener, and
 * Cancel only closes. Nothing is sent to analytics.
 */
package lt.bratero.gpsfarmguide.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;

import lt.bratero.farmisfieldnavigator.free.R;

public class GpsCorrectionsChooserDialog extends Dialog {
    TextView units;
    EditText width_holder;
    Button up, down;
    Button set, cancel;
    TextView name;

    /**
     * May be null; Set then closes the dialog and only logs.
     */
    OnSetListener setListener;
    public interface OnSetListener{
        void onSet(double offset);
    }
    /**
     * The given layout must define units, width_holder, button_up, button_down, set, cancel and
     * name, because each is looked up by id and then used directly.
     */
    public GpsCorrectionsChooserDialog(Context context, OnSetListener setListener, int layout) {
        super(context);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.setContentView(layout);

        units = (TextView) findViewById(R.id.units);
        width_holder = (EditText) findViewById(R.id.width_holder);
        up = (Button) findViewById(R.id.button_up);
        down = (Button) findViewById(R.id.button_down);
        set = (Button) findViewById(R.id.set);
        cancel = (Button) findViewById(R.id.cancel);
        name = (TextView) findViewById(R.id.name);

        this.setListener = setListener;

    }

    /**
     * Writes to the layout's name view, since the window title feature was removed in the
     * constructor.
     */
    @Override
    public void setTitle(CharSequence title) {
        name.setText(title);
    }

    /**
     * The field is filled only after parsing with the default locale. "1.5" stays "1.5", "-0,2"
     * under a comma-decimal locale becomes "-0.2", and text with no leading number is shown as
     * given.
     */
    public void show(final Context ctx, String width, final String unit) {

        width_holder.setRawInputType(InputType.TYPE_CLASS_PHONE);

        final NumberFormat format = NumberFormat.getInstance();

        try {

            Number number = format.parse(width);
            double d = number.doubleValue();
            width_holder.setText(String.valueOf(d));

        } catch (ParseException e) {
            e.printStackTrace();
            width_holder.setText(width);
        }

        units.setText(unit);
        up.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                addValue(0.1);
            }
        });
        down.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                addValue(-0.1);
            }
        });
        set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String result_text = width_holder.getText().toString();
                // If there are both dots and commas, commas are thousand separators and get deleted
                if(result_text.contains(",") && result_text.contains(".")){
                    result_text = result_text.replace(",","");
                }
                // Replace commas with dots so the text parses as a double
                result_text = result_text.replace(",",".");
                // For example, "-0,3" becomes "-0.3" and gives -0.3, while "abc" throws, is
                // printed and returns with the dialog still open.
                double result = 0;
                if (!result_text.equals("")){
                    // Empty text gives 0. Other text that is not a number is rejected and the
                    // dialog stays open.
                    try {
                        result = Double.valueOf(result_text);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                // The dialog closes before the listener is called, so the listener runs with it
                // already dismissing.
                dismiss();
                if (setListener != null) {
                    setListener.onSet(result);
                } else {
                    Log.i("Eq_Width_diag", " naviOptions is null, but dialog is showing");
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        show();

    }

    /**
     * Adds value to the number in the field, parsed with the same comma and dot rules as Set.
     * Empty text starts from 0, so down from empty gives -0.1, and unparsable text is left
     * untouched.
     */
    private void addValue(double value) {
        String current_text = width_holder.getText().toString();
        // If there are both dots and commas, commas are thousand separators and get deleted
        if(current_text.contains(",") && current_text.contains(".")){
            current_text = current_text.replace(",","");
        }
        // Replace commas with dots so the text parses as a double
        current_text = current_text.replace(",",".");
        double current_value = 0;
        if (!current_text.equals("")){
            try {
                current_value = Double.valueOf(current_text);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return;
            }
        }
        current_value += value;

        final DecimalFormat df1 = new DecimalFormat("#0.00");
        // This text is replaced straight away by the block below, either with the parsed double or
        // with the same string in the catch.
        width_holder.setText(df1.format(current_value));

        final NumberFormat format = NumberFormat.getInstance();

        try {

            // Rounding through two decimals hides double drift: 0.3 minus 0.1 is
            // 0.19999999999999998, which formats as 0.20 and is shown as 0.2.
            Number number = format.parse(df1.format(current_value));
            double d = number.doubleValue();
            width_holder.setText(String.valueOf(d));

        } catch (ParseException e) {
            e.printStackTrace();
            width_holder.setText(df1.format(current_value));
        }
    }
}
