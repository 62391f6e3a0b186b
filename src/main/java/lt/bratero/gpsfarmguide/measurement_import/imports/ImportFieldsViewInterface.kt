/*
 * Contract that the import screen implements for the presenter: it exposes the context and file
 * path, renders the converted list, reports and toggles the selection, and shows or dismisses the
 * importing, saving, retry and cancel prompts.
 */
package lt.bratero.gpsfarmguide.measurement_import.imports

import android.content.Context
import lt.bratero.gpsfarmguide.models.MeasuringModel

interface ImportFieldsViewInterface {
    val context: Context
    fun getImportFilePath(): String?
    fun displayFieldsList(fields: List<MeasuringModel>)
    fun switchSelectAll()
    fun getSelectedFields(): List<MeasuringModel>
    fun setEnabledImportButton(enabled: Boolean)
    fun showSelectedFieldsCount(size: Int)
    fun finishActivityActionCancel()
    fun showTryAgainWithError(error: Throwable)
    fun hideTryAgain()
    fun showImportingDialog()
    fun dismissImportIngDialog()
    fun showCancelConfirmationDialog()
    fun showSavingDialog()
    fun dismissSavingDialog()
    fun finishActivitySuccess()
}
