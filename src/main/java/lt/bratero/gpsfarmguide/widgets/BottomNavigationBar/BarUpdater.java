/*
 * Keeps the bottom statistics bar up to date while the loop runs. After run() is called, a Handler
 * posts a Runnable that reads location, worked area and path from the listener and pushes them
 * into the BottomBar held by Data. It then re-posts itself every 500 ms. stop() only clears the
 * flag, so the loop ends on its next tick. startTimer() sets the origin for the elapsed time
 * shown.
 */
package lt.bratero.gpsfarmguide.widgets.BottomNavigationBar;

import android.location.Location;
import android.os.Handler;

import lt.bratero.gpsfarmguide.Data;
import lt.bratero.gpsfarmguide.utils.Preferences;

public class BarUpdater {
	private Handler handler;
	private boolean running;
	private long startTime;
	private boolean timerStarted;

	RunnableTimeListener runnableTimeListener;

	public interface RunnableTimeListener {
		Location onLocationRequested();

		double onAreaRequested();

		double onPathRequested();
	}

	public BarUpdater(RunnableTimeListener rl) {
		super();
		handler = new Handler();
		this.runnableTimeListener = rl;
		running = false;
		timerStarted = false;

	}

	public void run() {
		running = true;
		// The first refresh happens 500 ms after this call, not immediately.
		handler.postDelayed(runnable, 500);
	}

	public void startTimer() {
		startTime = System.currentTimeMillis();
		timerStarted = true;
	}

	private Runnable runnable = new Runnable() {
		@Override
		public void run() {

			if (!running) {
				return;
			}

			if (runnableTimeListener != null) {
				Location l = runnableTimeListener.onLocationRequested();
				double area = runnableTimeListener.onAreaRequested();
				double path = runnableTimeListener.onPathRequested();
				BottomBar bx = Data.getInstance().getNavigationBottom();
				if (bx != null) {
					if(l != null){
						if("external_gps_provider".equalsIgnoreCase(l.getProvider())){
							// For the external provider the accuracy is shown as HDOP, and the
							// limit is halved: with a minimal accuracy of 10, readings above 5 are
							// marked insufficient.
							bx.setAccuracyValue(true, l.getAccuracy(), l.getAccuracy() > Preferences.Companion.getPreferences().getMinimalGPSAccuracy() / 2.0 ? true : false);
						}
						else{
							bx.setAccuracyValue(false, l.getAccuracy(), l.getAccuracy() > Preferences.Companion.getPreferences().getMinimalGPSAccuracy() ? true : false);
						}
						bx.setSpeedValue(l.getSpeed());
					}
					bx.setAreaValue(area);
					bx.setPathValue(path);
					if (timerStarted) {
						// Elapsed milliseconds since startTimer(); nothing is shown until the
						// timer has been started.
						bx.setTimeValue(System.currentTimeMillis() - startTime);
					}
				}
			}

			// Re-posting keeps the loop alive until stop() makes the running check return early.
			handler.postDelayed(this, 500);
		}
	};

	public void stop() {
		running = false;
	}

}
