/*
 * Signals that an import file's format is not supported; it carries no message or cause.
 */
package lt.bratero.gpsfarmguide.measurement_import.geoconvert.exceptions

class NotSupportedFileFormatException : Exception() {
}
