package lt.aldeto.libraries.notificationcontroller.utilities.general;

import android.content.Context;
import android.util.TypedValue;

public class ScreenHelper {

    /**
     * Density-independent pixels in screen pixels, e.g. 64 dp gives 192 px at 480 dpi.
     */
    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
