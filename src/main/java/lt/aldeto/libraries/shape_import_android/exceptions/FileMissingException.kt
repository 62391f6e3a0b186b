/*
 * Throwable carrying the list of missing file extensions, which every constructor requires beside
 * Throwable's message and cause forms. It extends Throwable, not Exception, so catching Exception
 * misses it.
 */
package lt.aldeto.libraries.shape_import_android.exceptions

class FileMissingException : Throwable {

    val missingExtensions: List<String>

    constructor(message: String?, cause: Throwable?, missingExtentions: List<String>) : super(message, cause) {
        this.missingExtensions = missingExtentions
    }

    constructor(message: String?, missingExtentions: List<String>) : super(message) {
        this.missingExtensions = missingExtentions
    }

    constructor(cause: Throwable?, missingExtentions: List<String>) : super(cause) {
        this.missingExtensions = missingExtentions
    }

    constructor(missingExtentions: List<String>) : super() {
        this.missingExtensions = missingExtentions
    }
}
