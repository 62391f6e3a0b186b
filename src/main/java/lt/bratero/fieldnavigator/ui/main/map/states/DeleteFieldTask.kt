/*
 * Deletes mMeasure's field through fieldsRepository; deleteFieldConfirmed calls it on the IO
 * dispatcher.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

internal fun FieldSelectedState.deleteField() {
    fieldsRepository.delete(mMeasure.field)
}
