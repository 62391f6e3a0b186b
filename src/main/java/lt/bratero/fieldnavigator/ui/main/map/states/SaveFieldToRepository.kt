/*
 * Saves the field currently being measured through fieldsRepository and returns the Long that
 * saveField yields.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

internal fun FieldEditState.saveFieldToRepository(): Long {
    return fieldsRepository.saveField(mMeasure.field)
}
