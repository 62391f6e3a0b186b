/*
 * Times a span in milliseconds: start() stamps the clock, and finish() returns the label with the
 * time since then.
 */
package lt.bratero.gpsfarmguide;

import android.util.Log;

import lt.bratero.gpsfarmguide.widgets.MegaToast;

public class TestTimeUtility {

	private long start;
	private long finish;
	MegaToast mtoast;
	
	public TestTimeUtility() {
		
	}
	
	public void start(){
		start = System.currentTimeMillis();
	}
	
	public String finish(String string) {
		finish = System.currentTimeMillis();
		
		// Example: the label "load" given 120 ms after start() gives "load :120".
		return string + " :" + String.valueOf(finish - start);
	}

	public void finishToCatLog(String string) {
		Log.i("TimeTest", finish(string));
	}
	
}
