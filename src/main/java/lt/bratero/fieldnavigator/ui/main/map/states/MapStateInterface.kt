/*
 * Lifecycle and scene contract for a single map state, which combines map event callbacks with
 * measure-adapter update notifications. MapState supplies the shared behaviour, and concrete
 * states provide the layout, type, theme, inset and pre-detach hooks.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import android.os.Bundle
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.transition.Scene

import lt.aldeto.libraries.map.measure.adapter.MapMeasuresAdapter
import lt.bratero.fieldnavigator.ui.main.map.manager.MapStatesManager
import lt.bratero.fieldnavigator.ui.main.map.models.ActivityResult

interface MapStateInterface: MapEventListener, MapMeasuresAdapter.OnAdapterUpdateListener {
    val scene: Scene
    val isAttachedToHost : Boolean

    /**
     * The layout that MapState.inflateScene passes to Scene.getSceneForLayout.
     */
    @LayoutRes
    fun getLayoutRes(): Int
    fun getMapStateType(): MapStateType

    fun inflateScene(parent: ViewGroup)
    fun setMapStateManager(mapStateManager: MapStatesManager)
    fun onAttach()
    fun onColorThemeChanged(nightModeEnabled: Boolean)
    fun onSystemBackClicked() : Boolean
    fun onBackPressed() : Boolean
    fun onPreDetachFromView()
    fun onDetachedFromView()
    fun onInsetsSet(left: Int, top: Int, right: Int, bottom: Int)
    fun onDetach()
    fun onSaveInstanceState(outState: Bundle?): Boolean
    fun onInstanceStateRestored(savedInstanceState: Bundle?)
    fun setArgument(bundle: Bundle?)
    fun onActivityResult(activityResult: ActivityResult)
    fun shouldStateBlockNavigation(): Boolean
}
