/*
 * Saves each imported field as a database area when subscribed, then emits true. Subscribing runs
 * every insert synchronously on the calling thread and hands over an empty disposable, so
 * disposing cannot halt the loop, and the first failed insert ends it through onError.
 */
package lt.bratero.gpsfarmguide.import_fields.imports

import android.text.TextUtils

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposables

import java.util.UUID

import lt.bratero.gpsfarmguide.database.DB
import lt.bratero.gpsfarmguide.models.MeasuringModel
import lt.bratero.gpsfarmguide.models.PolygonModel

class FieldsDBImporter(private val list: List<ImportFieldModel>) : Single<Boolean>() {

    override fun subscribeActual(observer: SingleObserver<in Boolean>) {
        observer.onSubscribe(Disposables.empty())
        list.forEachIndexed { index, it ->
            val measuringModel = MeasuringModel(PolygonModel(), 2)
            measuringModel.id = 0
            // Unnamed shapes are named by list position, so the third entry, at index 2, becomes
            // "IMPORTED 2".
            measuringModel.name = if (TextUtils.isEmpty(it.shapeModel.name)) {
                "IMPORTED ${index}"
            } else {
                it.shapeModel.name
            }
            measuringModel.group = 0
            measuringModel.points = it.coordinatesList
            measuringModel.uniqueId = UUID.randomUUID().toString()
            try {
                DB.getDB().insertArea(measuringModel)
            } catch (e: Throwable) {
                // A failed insert reaches the presenter's error handler instead of crashing the
                // worker; the fields inserted before it stay.
                observer.onError(e)
                return
            }
        }
        observer.onSuccess(true)
    }
}
