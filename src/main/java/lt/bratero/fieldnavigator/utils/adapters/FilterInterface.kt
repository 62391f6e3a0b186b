/*
 * Contract for deciding whether a single item passes a filter.
 */
package lt.bratero.fieldnavigator.utils.adapters

interface FilterInterface<DATA> {

    fun checkIfCorrespondsToFilter(item: DATA): Boolean

}
