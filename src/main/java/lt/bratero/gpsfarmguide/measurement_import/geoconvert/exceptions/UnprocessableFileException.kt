/*
 * Signals that an import file could not be read; it carries no message or cause.
 */
package lt.bratero.gpsfarmguide.measurement_import.geoconvert.exceptions

class UnprocessableFileException : Exception()
