/*
 * Reads FAM text as a JSON object whose measures array holds one object per shape, and stores each
 * as a ShapeModel in measurementModels.
 */
package lt.aldeto.libraries.shape_import_android.readers

import lt.aldeto.libraries.shape_import_android.generators.FamMaker
import lt.aldeto.libraries.shape_import_android.models.ShapeModel

import org.json.JSONException
import org.json.JSONObject

class FamFileReader : AbsFileReader() {
    override fun read(fileText: String): Boolean {
        // Clearing first keeps an earlier read's results out of this one.
        measurementModels.clear()
        if (fileText.isEmpty()) return false

        try {
            val jsonArray = JSONObject(fileText)
                .getJSONArray(FamMaker.TAG_MEASURES)

            setTotalMeasurementCount(jsonArray.length())

            for (i in 0 until jsonArray.length()) {
                val jsonMeasure = jsonArray.getJSONObject(i)
                val measureModel = ShapeModel(jsonMeasure)
                measurementModels.add(measureModel)
            }
            return true
        } catch (e: JSONException) {
            // Only JSONException is caught; errors from type or coordinate parsing leave read,
            // keeping the models added so far.
            e.printStackTrace()
        }
        return false
    }

}
