package lt.aldeto.libraries.shape_import_android.exceptions

/**
 * The conversion server answered with something other than the file that was asked for.
 */
class UnexpectedServerResponseException(message: String? = null) : Throwable(message)
