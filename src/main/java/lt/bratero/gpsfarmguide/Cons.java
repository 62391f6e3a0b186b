/*
 * Holds fixed crash-reporting flags and maps each export format to the file extension used for it.
 */
package lt.bratero.gpsfarmguide;

import lt.bratero.gpsfarmguide.measurement_import.geoconvert.ExportFormat;

public class Cons {

    public static final Boolean CRASHLYTICS_LOGGING_STATUS = true;
    public static final Boolean CRASHLYTICS_CAUGHT_EXCEPTION_STATUS = false;
    /**
     * Both chained flags end up equal to the logging flag, which is true.
     */
    public static final Boolean CRASHLYTICS_USER_INFORMATION_STATUS = CRASHLYTICS_LOGGING_STATUS;
    public static final Boolean CRASHLYTICS_META_DATA_STATUS = CRASHLYTICS_USER_INFORMATION_STATUS;

    public static String getExtensionFromExportFormat(ExportFormat exportFormat) {
        // A null format makes the enum switch throw NullPointerException; any constant not listed
        // reaches the default and throws IllegalArgumentException.
        switch (exportFormat) {
            case EXPORT_TYPE_KML:
                return "kml";
            case EXPORT_TYPE_KMZ:
                return "kmz";
            case EXPORT_TYPE_PDF:
                return "pdf";
            case EXPORT_TYPE_GEO_JSON:
                return "geojson";
            case EXPORT_TYPE_ESRI_SHAPE_FILE:
                return "zip";
            default:
                throw new IllegalArgumentException("illegal argument");
        }
    }

}
