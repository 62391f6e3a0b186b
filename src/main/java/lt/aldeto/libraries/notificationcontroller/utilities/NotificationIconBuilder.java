package lt.aldeto.libraries.notificationcontroller.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.security.InvalidParameterException;

import lt.aldeto.libraries.notificationcontroller.utilities.general.ArrayUtils;
import lt.aldeto.libraries.notificationcontroller.utilities.general.BitmapUtils;
import lt.aldeto.libraries.notificationcontroller.utilities.general.ScreenHelper;

/**
 * A utility class to help with Notification icon building.
 */
public class NotificationIconBuilder {

    public static final String TAG = "NotificationIconBuilder";

    protected Context mContext;

    /**
     * Private constructor; instances come only from with(context), which returns a new builder
     * each call.
     */
    private NotificationIconBuilder(Context context) {
        this.mContext = context;
    }

    /**
     * Obtain an instance of the builder class.
     */
    public static NotificationIconBuilder with(Context context) {
        return new NotificationIconBuilder(context);
    }

    /**
     * Emulate an Android layer-list icon for notifications, since layer-list drawables are not allowed to be used directly
     * in notification images.
     * <p>
     * The passed in background color is used as the background of the icon.
     *
     * @param bitmapResourceIds list of resource ID's to Bitmaps to use.
     */
    public Bitmap buildLargeIconWithBackground(int backgroundColor, int... bitmapResourceIds) {

        // A null or empty id list is rejected before any lookup. InvalidParameterException is
        // unchecked, so callers are not forced to catch it.
        if (bitmapResourceIds == null || bitmapResourceIds.length <= 0) {
            throw new InvalidParameterException("No Drawable resource ID's provided...");
        }

        Drawable[] result = new Drawable[bitmapResourceIds.length];

        for (int i = 0; i < bitmapResourceIds.length; i++) {
            // ContextCompat.getDrawable throws Resources.NotFoundException for an id that does not
            // exist.
            result[i] = ContextCompat.getDrawable(mContext, bitmapResourceIds[i]);
        }

        return buildLargeIconWithBackground(backgroundColor, result);
    }

    /**
     * Emulate an Android <i>layer-list</i> icon for notifications, since layer-list drawables are not allowed to be used
     * directly in notification images.
     * <p>
     * This method will use the passed in background color as the background of the icon.
     *
     * @param drawables the list of drawables to use when creating the bitmap.
     */

    public Bitmap buildLargeIconWithBackground(int backgroundColor, Drawable... drawables) {

        if (drawables == null || drawables.length <= 0) {
            throw new InvalidParameterException("No Drawables provided...");
        }

        // The colour goes in at index 0. LayerDrawable draws index 0 first, so the given drawables
        // sit on top of the background.
        drawables = ArrayUtils.add(drawables, 0, new ColorDrawable(backgroundColor));

        return buildLargeIcon(drawables);
    }

    /**
     * @see NotificationIconBuilder#buildLargeIconWithBackground(int, int...)
     */
    public Bitmap buildLargeIcon(Drawable... drawables) {

        if (drawables == null || drawables.length <= 0) {
            throw new InvalidParameterException("No Drawables provided...");
        }

        // Layers are drawn in array order, so the first entry is the bottom and the last the top.
        LayerDrawable layerDrawable = new LayerDrawable(drawables);

        Bitmap largeIcon = BitmapUtils.convertToBitmap(layerDrawable);
        return resizeToNotificationLargeIconSize(mContext, largeIcon);
    }

    /**
     * Resize the bitmap to the notification large icon size of 64 x 64 dp.
     * TODO:    configure this parameter?
     */
    public static Bitmap resizeToNotificationLargeIconSize(Context context, Bitmap originalBitmap) {

        // A null or recycled bitmap is returned as is rather than throwing, so callers can receive
        // null.
        Bitmap resultingBitmap = originalBitmap;
        if (originalBitmap != null && !originalBitmap.isRecycled()) {
            int notificationLargeIconSize = Math.round(ScreenHelper.dpToPx(context, 64));
            // Scales only when either side differs. The output is always square, so a non-square
            // input is stretched. A bitmap already at size is returned as the same object.
            if (originalBitmap.getWidth() != notificationLargeIconSize ||
                    originalBitmap.getHeight() != notificationLargeIconSize) {
                resultingBitmap = Bitmap.createScaledBitmap(originalBitmap,
                        notificationLargeIconSize, notificationLargeIconSize, true);
            } else {
                Log.v(TAG, "No resizing is needed - return the original Bitmap unchanged...");
            }
        } else {
            Log.v(TAG, "Bitmap is invalid or recycled. Return the specified Bitmap instead of throwing an error...");
        }

        return resultingBitmap;
    }

}
