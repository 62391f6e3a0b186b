/*
 * Map measures adapter that holds back each new measure list in a launched coroutine before
 * passing it to the parent implementation.
 */
package lt.bratero.fieldnavigator.utils.adapters

import android.content.res.AssetManager

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import lt.aldeto.libraries.map.measure.adapter.MapMeasuresAdapterLabeled
import lt.aldeto.libraries.map.measure.models.MapModelInterface
import lt.aldeto.libraries.map.utils.RenderingHelper

class CrashvydasAdapteris(assets: AssetManager, unitRenderer: RenderingHelper.RulerUnitsRenderInterface) : MapMeasuresAdapterLabeled(assets, unitRenderer) {
    override fun setMeasures(measureModels: List<MapModelInterface>) {
        // Applies the measures only after a ten second delay
        scope.launch {
            // 10 * 1000 ms is ten seconds; each call starts its own delayed coroutine and does not
            // cancel earlier ones.
            delay(10 * 1000)
            super.setMeasures(measureModels)
        }
    }
}
