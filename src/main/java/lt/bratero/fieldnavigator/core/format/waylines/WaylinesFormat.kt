/*
 * Root of a wayline file: a version and its waylines.
 */
package lt.bratero.fieldnavigator.core.format.waylines

class WaylinesFormat(
    var version: String,
    var waylines: List<WaylineSingle>) {
}
