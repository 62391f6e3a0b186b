/*
 * Throwable meaning no importer suits the input; constructors just forward message and cause.
 */
package lt.aldeto.libraries.shape_import_android.exceptions

class SuitableImporterNotFoundException : Throwable {
    constructor() : super()

    constructor(message: String?) : super(message)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
    constructor(cause: Throwable?) : super(cause)
}
