/*
 * Throwable for an unsupported measure type. It extends Throwable rather than Exception, and its
 * constructors forward message, cause and stack-trace flags unchanged.
 */
package lt.aldeto.libraries.shape_import_android.exceptions

class UnsupportedMeasureTypeException : Throwable {
    constructor() : super()
    constructor(message: String?) : super(message)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
    constructor(message: String?, cause: Throwable?, enableSuppression: Boolean, writableStackTrace: Boolean)
            : super(message, cause, enableSuppression, writableStackTrace)

    constructor(cause: Throwable?) : super(cause)
}
