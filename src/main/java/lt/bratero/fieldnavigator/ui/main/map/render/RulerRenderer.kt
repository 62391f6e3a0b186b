/*
 * Formats ruler distances and areas as text for the polygon editor, using two renderers from the
 * factory: one for distance units and one for area units. attach reads the current unit choices
 * from preferences, then keeps them updated by collecting both preference flows on the IO
 * dispatcher inside the caller's scope. Each render call stores the raw value in metres or square
 * metres on its renderer, then asks the renderer for a value in one of the chosen units.
 */
package lt.bratero.fieldnavigator.ui.main.map.render

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import lt.aldeto.libraries.map.measure.measures.edit.MapPolygonEditorRulered
import lt.aldeto.libraries.unitslibrary.UnitVariable
import lt.aldeto.libraries.unitslibrary.Units
import lt.bratero.fieldnavigator.data.preferences.PreferencesManager
import lt.bratero.fieldnavigator.di.factory.UnitsRenderersFactory

class RulerRenderer(var unitsRenderersFactory: UnitsRenderersFactory,
                    val preferencesManager: PreferencesManager,
                    val units: Units
) : MapPolygonEditorRulered.RulerUnitsRenderInterface {

    val renderer = unitsRenderersFactory.newInstanceOfUnitRenderer()
    val areaRenderer = unitsRenderersFactory.newInstanceOfUnitRenderer()

    fun attach(scope: CoroutineScope) {
        // Load the current units synchronously before following later changes
        runBlocking {
            renderer.units = preferencesManager.getDistanceUnits().first().units
            areaRenderer.units = preferencesManager.getAreaUnits().first().units
        }

        // The collector runs until the scope is cancelled; an error is printed and ends only this
        // collector, and the last units stay in place.
        scope.launch(Dispatchers.IO) {
            preferencesManager.getDistanceUnits()
                .onEach {
                    renderer.units = it.units
                }
                .catch { it.printStackTrace() }
                .collect()
        }
        scope.launch(Dispatchers.IO) {
            preferencesManager.getAreaUnits()
                .onEach {
                    areaRenderer.units = it.units
                }
                .catch { it.printStackTrace() }
                .collect()
        }
    }

    override fun renderArea(area: Double): String {
        // The raw area is in square metres with a two-decimal pattern and is stored on the
        // renderer before conversion.
        areaRenderer.value = UnitVariable(area, units.SQUARE_METERS, "#.##")
        // If no area units are set, the label is an empty string.
        return if (areaRenderer.units.isNotEmpty()) {
            val value = areaRenderer.getOptimalUnitVariable(areaRenderer.value!!, areaRenderer.units)
            "${value.roundedValue} ${value.unitString}"
        } else {
            ""
        }
    }

    override fun renderDistance(distance: Double): String {
        // This follows the same steps as renderArea, with metres as the base unit.
        renderer.value = UnitVariable(distance, units.METER, "#.##")
        return if (renderer.units.isNotEmpty()) {
            val value = renderer.getOptimalUnitVariable(renderer.value!!, renderer.units)
            "${value.roundedValue} ${value.unitString}"
        } else {
            ""
        }
    }
}
