/*
 * Contract that the map activity implements for map states. It covers lookups of displayed
 * measures and adapter measures for map shapes, requests to show field dialogs, start navigation
 * or import and share fields, and control of camera, tilt, zoom, map type, permissions and
 * external GPS. MapState reaches these operations through its MapStatesManager methods of the same
 * names, such as checkPermissions, requestPermission, centerMeasure and centerBounds.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import android.os.Bundle

import androidx.lifecycle.ViewModelStoreOwner

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.Polyline

import lt.aldeto.libraries.map.measure.measures.CircleMeasure
import lt.aldeto.libraries.map.measure.measures.MapMeasure
import lt.aldeto.libraries.map.measure.measures.POIMeasure
import lt.aldeto.libraries.map.measure.measures.PolygonMeasure
import lt.aldeto.libraries.map.measure.measures.PolylineMeasure
import lt.aldeto.libraries.map.measure.models.MapModelInterface
import lt.bratero.fieldnavigator.data.database.embedds.FieldWithGroup
import lt.bratero.fieldnavigator.data.database.entity.ActivityTrackEntity
import lt.bratero.fieldnavigator.data.database.entity.WayLineEntity

/**
 * Main activity interface for map states.
 */
interface MapStateHostInterface {
    fun getDisplayedMeasure(mMeasure : MapModelInterface) : MapMeasure<*>?
    fun requestCompleted(request: String, result: Bundle)
    fun changeFieldsActiveState(active: Boolean)
    fun quitApplication()
    fun onDrawerMenuIconClicked()
    fun onCameraIdle()
    fun navigationDrawerLocked(locked: Boolean)
    fun backAwayFromRequest()
    /**
     * The argument defaults to null, so a state can be switched to without a Bundle.
     */
    fun changeStateTo(mapStateType: MapStateType, argument: Bundle? = null)
    fun locationPermissionGiven()
    val viewModelStoreOwner: ViewModelStoreOwner
    fun lockTilt()
    fun unLockTilt()
    fun zoomIn()
    fun zoomOut()


    /*
     ^^^^^^^^^^^^^^^^^^^^^^^^^^ Requests and data from map states ^^^^^^^^^^^^^^^^^^^^^^^^^^
     vvvvvvvvvvvvvvvvvvvvvvvvvv     Control of host map activity vvvvvvvvvvvvvvvvvvvvvvvvvvv
     */
    fun forgetExternalGpsReceiver()
    fun attemptToConnectExternalGPSReceiver()
    /**
     * Returns a map keyed by permission name; MapState.isLocationPermissionGiven expects an entry
     * for every requested permission.
     */
    fun checkPermissions(array : Array<String>) : Map<String, Boolean>
    fun requestPermission(array : Array<String>)
    fun requestEditFieldInfo(field : FieldWithGroup)
    fun requestShowFieldInfo(field : FieldWithGroup)
    fun requestShowFreeTrackCoolDownDialog(mMeasure: FieldWithGroup)
    fun requestShowNavLinesSelection(mMeasure: FieldWithGroup, mTrack: ActivityTrackEntity)
    fun requestNavigationLinesSelection(mMeasure: FieldWithGroup)
    /**
     * The track and the way line are both nullable, so navigation can start without either.
     */
    fun requestStartNavigation(mMeasure: FieldWithGroup, track: ActivityTrackEntity?, wayline: WayLineEntity?, waylineMode : Int)
    fun requestImportFields()
    fun requestShowFieldsList()
    /**
     * The flag matches the first element of MapState.externalGPsState.
     */
    fun requestShowExternalGpsSettings(isBluetooth : Boolean)
    fun requestShareFields(fields: List<FieldWithGroup>)
    fun requestKeepScreenOn(enable : Boolean)
    /**
     * Overloaded by shape type; each returns null when the adapter has no measure for that shape.
     */
    fun getMapMeasureFromAdapter(marker: Marker): POIMeasure?
    fun getMapMeasureFromAdapter(polyline: Polyline): PolylineMeasure?
    fun getMapMeasureFromAdapter(polygon: Polygon): PolygonMeasure?
    fun getMapMeasureFromAdapter(circle: Circle): CircleMeasure?
    fun centerMeasure(field: MapModelInterface)
    fun defaultMapLocationEnable(enable: Boolean)
    fun getMapType(): Int
    fun setMapType(mapType: Int)
    fun centerAllMeasures()

    val map: GoogleMap
    fun centerBounds(bounds: LatLngBounds)
}
