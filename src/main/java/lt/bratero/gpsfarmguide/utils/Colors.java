/*
 * Holds two named color constants stored as packed int values.
 */
package lt.bratero.gpsfarmguide.utils;

public class Colors {
    public static final int GREEN = 0x3f00ff00;
    public static final int TRANSPARENT = 0x00000000;
}
