/*
 * Reads fields from the file path the view supplies, lets the user choose among them, and saves
 * the chosen ones, with all screen changes made through ImportFieldsViewInterface. ImportFileTask
 * runs on an IO thread and FieldsDBImporter on a new thread, and both report back on the Android
 * main thread. The list of fields the user sees comes from the last successful conversion. Every
 * subscription goes into one CompositeDisposable, which onDestroy empties.
 */
package lt.bratero.gpsfarmguide.import_fields.imports

import android.content.Context
import android.os.Bundle

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import lt.bratero.gpsfarmguide.import_fields.geoconvert.ImportFileTask

class ImportFieldsPresenter(
        val mView: ImportFieldsViewInterface,
        private val context: Context) {

    /**
     * Stays empty until the first successful conversion; a failed conversion leaves the previous
     * list in place.
     */
    var loadedFields: List<ImportFieldModel> = listOf()

    private val disposables = CompositeDisposable()

    fun onViewPrepared() {
        getConvertedFields()
    }

    fun getConvertedFields() {
        mView.showImportingDialog()
        val importFilePath = mView.getImportFilePath()

        val task = ImportFileTask(this@ImportFieldsPresenter.context, importFilePath)
        disposables.add(task
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    // The cast is unchecked, so the element types are only checked when the items
                    // are used.
                    @Suppress("UNCHECKED_CAST")
                    loadedFields = it as List<ImportFieldModel>
                    mView.displayFieldsList(loadedFields)
                    // The retry prompt is hidden only after the new list is shown, so a retry that
                    // succeeds removes the earlier error.
                    mView.hideTryAgain()
                    mView.dismissImportIngDialog()
                },
                        Consumer<Throwable> {
                            mView.showTryAgainWithError(it)
                            mView.dismissImportIngDialog()
                        }))
    }

    fun onCancelClicked() {
        mView.showCancelConfirmationDialog()
    }

    fun onBackClicked() {
        mView.showCancelConfirmationDialog()
    }

    fun cancelConfirmed() {
        mView.finishActivityActionCancel()
    }

    fun onSelectAllClicked() {
        // The selection is toggled first so the count and button state read afterwards reflect the
        // new selection.
        mView.switchSelectAll()
        val selectedFieldsList = mView.getSelectedFields()
        mView.setEnabledImportButton(selectedFieldsList.isNotEmpty())
        mView.showSelectedFieldsCount(selectedFieldsList.size)
    }

    /**
     * Neither parameter is read; the count and button state come from the view's current
     * selection.
     */
    fun onSelectionChanged(item: ImportFieldModel, selected: Boolean) {
        val selectedFieldsList = mView.getSelectedFields()
        mView.setEnabledImportButton(selectedFieldsList.isNotEmpty())
        mView.showSelectedFieldsCount(selectedFieldsList.size)
    }

    fun onSaveClicked() {
        mView.showSavingDialog()
        // Takes the selection as it is at the moment of the click.
        val selectedItems = mView.getSelectedFields()
        val task = FieldsDBImporter(selectedItems)
        disposables.add(task
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    mView.finishActivitySuccess()
                    mView.dismissSavingDialog()
                },
                        Consumer<Throwable> {
                            // A failed save uses the same retry-with-error display as a failed
                            // conversion.
                            mView.showTryAgainWithError(it)
                            mView.dismissSavingDialog()
                        }))
    }

    fun onRestoredInstanceState(bundle: Bundle?) {
    }

    fun onSavedInstanceState(bundle: Bundle?) {
    }

    fun onRetryClicked() {
        getConvertedFields()
    }

    fun onDestroy() {
        // Disposes any pending task so its callbacks no longer reach the view, and leaves the
        // container usable for later subscriptions.
        disposables.clear()
    }

}
