/*
 * Plain exception type with no message, cause or fields; only its class identifies it.
 */
package lt.bratero.gpsfarmguide.import_fields.geoconvert.exceptions

class NotSupportedFileFormatException : Exception() {
}
