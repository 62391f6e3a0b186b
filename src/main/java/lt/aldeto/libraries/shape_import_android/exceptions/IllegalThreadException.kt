package lt.aldeto.libraries.shape_import_android.exceptions

/**
 * Thrown when work that may use the network is started on the UI thread.
 */
class IllegalThreadException(message: String?) : RuntimeException(message)
