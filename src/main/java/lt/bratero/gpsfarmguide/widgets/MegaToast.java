/*
 * Toast that shows a message in the tost_layout view instead of the platform's default toast view.
 * The text lives in a field, and every getView call copies it into the layout's TextView. The
 * static helpers build a toast, set its message and duration, show it at once and return it.
 */
package lt.bratero.gpsfarmguide.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import lt.bratero.farmisfieldnavigator.free.R;

public class MegaToast extends Toast {
	/**
	 * Starts empty, so a toast made with the one-argument constructor shows no text until
	 * setMessage is called.
	 */
	String text = "";

	/**
	 * Inflates the layout without setting any text in it.
	 */
	public MegaToast(Context context) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		@SuppressLint("InflateParams")
		View layout = inflater.inflate(R.layout.tost_layout, null);
		setView(layout);

	}

	public MegaToast(Context context, String message) {
		super(context);
		text = message;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		@SuppressLint("InflateParams")
		View layout = inflater.inflate(R.layout.tost_layout, null);
		TextView tv = (TextView) layout.findViewById(androidx.media.R.id.text);
		tv.setText(text);
		setView(layout);
	}

	/**
	 * Looks up the string resource first, then follows the same steps as the String overload.
	 */
	public static MegaToast showTextLong(Context context, int message) {
		String messageS = context.getString(message);
		MegaToast toast = new MegaToast(context, messageS);
		toast.setMessage(messageS);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.show();
		return toast;

	}

	public static MegaToast showTextLong(Context context, String message) {
		MegaToast toast = new MegaToast(context, message);
		toast.setMessage(message);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.show();

		return toast;

	}

	/**
	 * Same steps as showTextLong, but with the short duration.
	 */
	public static MegaToast showTextShort(Context context, String message) {
		MegaToast toast = new MegaToast(context, message);
		toast.setMessage(message);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.show();
		return toast;
	}

	/**
	 * Writes the stored text into the view each time it is read, so a setMessage call after
	 * construction still shows up in the view.
	 */
	@Override
	public View getView() {
		View view = super.getView();
		TextView tv = (TextView) view.findViewById(androidx.media.R.id.text);
		tv.setText(text);

		return view;

	}

	public void setMessage(String text) {
		this.text = text;
	}

}
