/*
 * Holds a measure-system number with an ordered list of units of any type.
 */
package lt.bratero.fieldnavigator.data.preferences

class UnitsPreference<T>(val measurementSystem: Int, val units: List<T>)
