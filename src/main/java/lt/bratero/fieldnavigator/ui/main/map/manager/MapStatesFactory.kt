/*
 * Creates MapState objects by type from an injected map of Providers, and hands each one the
 * optional Bundle argument before returning it.
 */
package lt.bratero.fieldnavigator.ui.main.map.manager

import android.os.Bundle

import javax.inject.Inject
import javax.inject.Provider

import lt.bratero.fieldnavigator.ui.main.map.states.MapState
import lt.bratero.fieldnavigator.ui.main.map.states.MapStateType

class MapStatesFactory @Inject constructor() {

    @Inject
    lateinit var creators: Map<MapStateType, @JvmSuppressWildcards Provider<MapState>>

    fun create(modelClass: MapStateType, argument: Bundle?): MapState {
        // An unmapped type throws IllegalArgumentException. Any exception from the provider or
        // from setArgument is wrapped in one as well.
        val creator = creators[modelClass]
                ?: throw IllegalArgumentException("unknonw model class $modelClass")
        try {
            val result = creator.get()
            result.setArgument(argument)
            return result
        } catch (e: Exception) {
            throw IllegalArgumentException(e)
        }
    }
}
