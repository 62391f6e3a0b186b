/*
 * Holds shared notification settings: two vibration patterns and arrays of flag ids that are
 * applied together for common delivery modes.
 */
package lt.aldeto.libraries.notificationcontroller;

import lt.aldeto.libraries.notificationcontroller.utilities.general.ArrayUtils;

public final class NotificationConstants {

    /**
     * Default vibration pattern
     */
    public static final long[] DEFAULT_VIBRATION_PATTERN = new long[]{0, 1000, 500, 1000};

    /**
     * A shorter version of the pattern above
     */
    public static final long[] DEFAULT_BRIEF_VIBRATION_PATTERN = new long[]{0, 400, 200, 400};

    /**
     * Flag id combinations for common tasks
     */
    public static final int[] FLAG_COMBO_REGULAR_DELIVERY = new int[]{};
    /**
     * These read FLAG_COMBO_REGULAR_DELIVERY during class initialization, so that field must stay
     * declared above these two lines.
     */
    public static final int[] FLAG_COMBO_QUITE_DELIVERY = ArrayUtils.addAll(FLAG_COMBO_REGULAR_DELIVERY, 10, 12);
    public static final int[] FLAG_COMBO_SILENT_DELIVERY = ArrayUtils.addAll(FLAG_COMBO_REGULAR_DELIVERY, 10, 11);
    public static final int[] FLAG_COMBO_DISALLOW_SAVING = new int[]{1, 6};
    public static final int[] FLAG_COMBO_DELIVERY_LIMIT = new int[]{5, 6};

}
