/*
 * Converts a chosen file into field measurements on a background thread, shows them in the view,
 * keeps the import button and count in step with the user's selection, and saves the selected
 * fields to the database. The view supplies the context, file path and current selection, and
 * results come back on the main thread. Both the import and the save subscriptions are cleared in
 * onDestroy.
 */
package lt.bratero.gpsfarmguide.measurement_import.imports

import android.net.Uri
import android.os.Bundle
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import lt.bratero.gpsfarmguide.database.DB
import lt.bratero.gpsfarmguide.measurement_import.geoconvert.ImportFileTask
import lt.bratero.gpsfarmguide.models.MeasuringModel

class ImportFieldsPresenter(val mView: ImportFieldsViewInterface) {

    var loadedFields: List<MeasuringModel> = ArrayList()

    /**
     * Holds the import and save subscriptions so that onDestroy can cancel both with one clear().
     */
    private val disposables = CompositeDisposable()

    fun onViewPrepared() {
        getConvertedFields()
    }

    fun getConvertedFields() {
        mView.showImportingDialog()
        val uri = Uri.parse(mView.getImportFilePath())
        // Conversion runs on the io scheduler, and the callbacks move to the main thread because
        // every branch touches the view.
        disposables.add(ImportFileTask(mView.context, uri)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    loadedFields = it
                    mView.displayFieldsList(loadedFields)
                    // Retry calls this same method, so a prompt left by an earlier failure is
                    // hidden here.
                    mView.hideTryAgain()
                    mView.dismissImportIngDialog()
                },
                {
                    mView.showTryAgainWithError(it)
                    mView.dismissImportIngDialog()
                }
            ))
    }

    fun onSavedInstanceState(bundle: Bundle?) {}

    fun onRestoredInstanceState(bundle: Bundle?) {}

    fun onDestroy() {
        disposables.clear()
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
        // The selection is read back after toggling, so the button and count show the new state,
        // and zero selected disables import.
        mView.switchSelectAll()
        val selectedFields = mView.getSelectedFields()
        mView.setEnabledImportButton(selectedFields.isNotEmpty())
        mView.showSelectedFieldsCount(selectedFields.size)
    }

    fun onSelectionChanged(item: MeasuringModel, isSelected: Boolean) {
        // The count comes from the view's whole selection rather than from the single item passed
        // in.
        val selectedFields = mView.getSelectedFields()
        mView.setEnabledImportButton(selectedFields.isNotEmpty())
        mView.showSelectedFieldsCount(selectedFields.size)
    }

    fun onSaveClicked() {
        mView.showSavingDialog()
        val selectedFields = mView.getSelectedFields()
        // Models are saved in order on a new thread, and the first save that throws skips the
        // rest, while earlier saves stay stored.
        disposables.add(Observable
            .create<String> {
                try {
                    for (model in selectedFields) {
                        DB.getDB().saveMeasure(model)
                    }
                    // A single emission marks that every save has finished and triggers the
                    // success branch.
                    it.onNext("")
                } catch (e: Throwable) {
                    it.onError(e)
                }
            }
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    mView.finishActivitySuccess()
                    mView.dismissSavingDialog()
                }, {
                    it.printStackTrace()
                    mView.showTryAgainWithError(it)
                    mView.dismissSavingDialog()
                }
            ))
    }

    fun onRetryClicked() {
        getConvertedFields()
    }
}
