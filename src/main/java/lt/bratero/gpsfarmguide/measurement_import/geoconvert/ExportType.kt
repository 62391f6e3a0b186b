/*
 * Enumerates two delivery modes: saving to the device or sending as an attachment.
 */
package lt.bratero.gpsfarmguide.measurement_import.geoconvert

enum class ExportType {
    SAVE_TO_DEVICE,
    SEND_AS_ATTACHMENT
}
