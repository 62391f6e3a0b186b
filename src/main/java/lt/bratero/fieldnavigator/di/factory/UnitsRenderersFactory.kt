/*
 * Builds a new unit renderer on every call, so no two callers of the factory ever share a renderer
 * instance.
 */
package lt.bratero.fieldnavigator.di.factory

import lt.aldeto.libraries.unitslibrary.UnitPerUnitVariableRenderer
import lt.aldeto.libraries.unitslibrary.UnitVariableRenderer

open class UnitsRenderersFactory {
    fun newInstanceOfUnitPerUnitRenderer(): UnitPerUnitVariableRenderer = UnitPerUnitVariableRenderer()

    fun newInstanceOfUnitRenderer(): UnitVariableRenderer = UnitVariableRenderer()
}
