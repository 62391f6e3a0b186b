/*
 * Network failure as a Throwable. Either the server answered with a response code and message,
 * leaving thrownException null, or the call itself threw, leaving both response fields null.
 */
package lt.aldeto.libraries.shape_import_android.exceptions

class NetworkFailedException : Throwable {
    val responseCode: Int?
    val responseMessage: String?
    val thrownException: Throwable?

    constructor(responseCode: Int?, responseMessage: String?, message: String?) : super(message) {
        this.responseCode = responseCode
        this.responseMessage = responseMessage
        this.thrownException = null
    }

    constructor(thrownException: Throwable?, message: String?) : super(message) {
        this.responseCode = null
        this.responseMessage = null
        this.thrownException = thrownException
    }
}
