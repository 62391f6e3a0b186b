/*
 * Runs a callback on each map value, in key order.
 */
package lt.bratero.fieldnavigator.utils.system

@Suppress("UNCHECKED_CAST")
inline fun <T, Y> Map<T, Y>.forEachItem(onEach: (Y) -> Unit) {
    for (key in keys) {
        onEach(this[key] as Y)
    }
}
