package lt.aldeto.libraries.map.utils

/**
 * Thrown when a map object that must carry a tag has none.
 */
class NullTagException(message: String) : RuntimeException(message)
