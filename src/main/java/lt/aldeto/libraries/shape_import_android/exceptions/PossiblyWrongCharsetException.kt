/*
 * Exception signalling that text may have been read with the wrong charset; the five constructors
 * pass straight through to Exception's matching ones.
 */
package lt.aldeto.libraries.shape_import_android.exceptions

class PossiblyWrongCharsetException : Exception {
    constructor() : super()
    constructor(message: String?) : super(message)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
    constructor(message: String?, cause: Throwable?, enableSuppression: Boolean, writableStackTrace: Boolean)
            : super(message, cause, enableSuppression, writableStackTrace)

    constructor(cause: Throwable?) : super(cause)
}
