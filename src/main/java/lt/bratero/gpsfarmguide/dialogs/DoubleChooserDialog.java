/*
 * A title-less dialog for choosing a decimal value, filled and shown through show(ctx, width,
 * unit) after construction. The up and down buttons step the text by 0.1. Set parses the text,
 * accepting either comma or dot decimals, reports the value to analytics and to the OnSetListener,
 * and closes. Cancel only closes.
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
import lt.bratero.gpsfarmguide.analytics.FireAnalytics;

public class DoubleChooserDialog extends Dialog {
	TextView units;
	EditText width_holder;
	Button up, down;
	Button set, cancel;
	TextView name;

	private FireAnalytics fireAnalytics;

	/**
	 * May be null; in that case Set still dismisses the dialog and then only logs.
	 */
	OnSetListener setListener;
	public interface OnSetListener{
		void onSet(double width);
	}
	public DoubleChooserDialog(Context context, OnSetListener setListener) {
		super(context);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.setContentView(R.layout.implement_width_selector);

		units = (TextView) findViewById(R.id.units);
		width_holder = (EditText) findViewById(R.id.width_holder);
		up = (Button) findViewById(R.id.button_up);
		down = (Button) findViewById(R.id.button_down);
		set = (Button) findViewById(R.id.set);
		cancel = (Button) findViewById(R.id.cancel);
		fireAnalytics = new FireAnalytics(context);
		name = (TextView) findViewById(R.id.name);

		this.setListener = setListener;

	}

	/**
	 * Writes to the layout's name view, since the window's own title feature is removed in the
	 * constructor.
	 */
	@Override
	public void setTitle(CharSequence title) {
		name.setText(title);
	}

	/**
	 * The incoming text is parsed with the default locale's NumberFormat and shown back as a Java
	 * double string, so under a comma-decimal locale "2,5" appears as "2.5". The button listeners
	 * are bound here on every call.
	 */
	public void show(final Context ctx, final String width, final String unit) {

		width_holder.setRawInputType(InputType.TYPE_CLASS_PHONE);
		width_holder.setText(width);
		final NumberFormat format = NumberFormat.getInstance();

		try {

			// parse reads only the leading number; text with no leading number throws, and the
			// catch shows it unchanged.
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
				// With the steps above, "1,234.5" parses as 1234.5 and "2,5" as 2.5.
				double result = 0;
				if (!result_text.equals("")){
					// Empty text gives 0. Any other text that is not a number is rejected and the
					// dialog stays open.
					try {
						result = Double.valueOf(result_text);
					} catch (NumberFormatException e) {
						return;
					}
				}
				fireAnalytics.sendMapImpWidthChange(result);
				// The dialog is dismissed before the callback runs, so the listener sees it
				// already closing.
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
	 * Steps the field by value, using the same comma and dot handling as Set. Unparsable text
	 * leaves the field unchanged, and empty text counts as 0, so pressing up on an empty field
	 * shows 0.1.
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
				return;
			}
		}
		current_value += value;

		// Rounding to two decimals removes double drift: 0.1 plus 0.2 is 0.30000000000000004,
		// which formats as 0.30 and is shown as 0.3.
		final DecimalFormat df1 = new DecimalFormat("#0.00");

		final NumberFormat format = NumberFormat.getInstance();
		try {
			// Formatting and parsing both use the default locale, so the round trip works whether
			// it writes "0,30" or "0.30". The field always gets the dot form.
			Number number = format.parse(df1.format(current_value));
			double d = number.doubleValue();
			width_holder.setText(String.valueOf(d));
		} catch (ParseException e) {
			e.printStackTrace();
			width_holder.setText(df1.format(current_value));
		}
	}
}
