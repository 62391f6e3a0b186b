/*
 * Fixed feature switches: testing off, tracks per field effectively unlimited.
 */
package lt.bratero.gpsfarmguide;

public class AppPermissions {
    public static boolean isTesting(){
        return false;
    }

    public static int tracksPerFieldLimit(){
        return Integer.MAX_VALUE;
    }
}
