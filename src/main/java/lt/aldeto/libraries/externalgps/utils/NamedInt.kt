package lt.aldeto.libraries.externalgps.utils

/**
 * A serial setting code with the name a list shows for it. Two items are equal when their codes
 * are, so a list position can be found from a bare code.
 */
class NamedInt(val name: String, val value: Int) {

    override fun toString(): String = name

    override fun equals(other: Any?): Boolean = other is NamedInt && other.value == value

    override fun hashCode(): Int = value
}
