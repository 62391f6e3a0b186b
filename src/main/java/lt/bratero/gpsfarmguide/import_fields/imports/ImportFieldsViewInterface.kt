/*
 * Defines the screen operations the presenter calls: its dialogs, the field list and its
 * selection, the retry prompt, and ending the screen. The only values it reads from the view are
 * getSelectedFields and getImportFilePath.
 */
package lt.bratero.gpsfarmguide.import_fields.imports

interface ImportFieldsViewInterface {
    fun showImportingDialog()
    fun dismissImportIngDialog()
    fun showSelectedFieldsCount(cnt: Int)
    fun getSelectedFields(): List<ImportFieldModel>
    fun setEnabledImportButton(enabled: Boolean)
    fun switchSelectAll()
    fun displayFieldsList(loadedFields: List<ImportFieldModel>)
    fun getImportFilePath(): String
    fun hideTryAgain()

    fun showTryAgainWithError(error: Throwable)

    fun showCancelConfirmationDialog()
    fun finishActivityActionCancel()
    fun finishActivitySuccess()

    fun showSavingDialog()
    fun dismissSavingDialog()

}
