/*
 * Renders a FocusTarget on a lite-mode hybrid Google map and hands back a bitmap of it through
 * onSnapshotReady, or reports through onSnapshotFailed. Each constructor builds the MapView,
 * drives its lifecycle to resumed and asks for the map asynchronously; a displayTarget call made
 * before the map arrives is parked in pendigPair and replayed once it does. When the target is
 * drawn, the map-loaded callback triggers getSnapShot while a 4-second failure timer runs; a
 * successful snapshot cancels that timer. Detaching from the window pauses, stops and destroys the
 * MapView.
 */
package lt.bratero.gpsfarmguide.utils.mapthumb

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import java.util.UUID
import lt.bratero.gpsfarmguide.utils.ScreenHelper
import lt.bratero.gpsfarmguide.utils.UtilsK
import lt.bratero.gpsfarmguide.utils.mapthumb.target.FocusTarget
import lt.bratero.gpsfarmguide.widgets.TouchBlockingLinearLayout

class MapThumbGenerationView : TouchBlockingLinearLayout {


    constructor(context: Context) : super(context) {
        mapView = MapView(context, options)
        attachMapView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mapView = MapView(context, options)
        attachMapView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        mapView = MapView(context, options)
        attachMapView()
    }

    var map: GoogleMap? = null
    /**
     * Holds only the most recent request made before the map was ready; a later call overwrites an
     * earlier one.
     */
    var pendigPair: Pair<String, FocusTarget>? = null
    val mapView: MapView

    var onSnapshotReady: ((view: MapThumbGenerationView, cacheKey: String, bitmap: Bitmap) -> Unit)? = null
    var onSnapshotFailed: ((view: MapThumbGenerationView, cacheKey: String) -> Unit)? = null

    var failRunnable: LocalRunnable? = null
    /**
     * Set when a target is drawn and cleared only after a successful snapshot.
     */
    var taskStartedAt: Long? = null

    fun displayTarget(cacheKey: String, target: FocusTarget) {
        if (map == null) {
            pendigPair = Pair(cacheKey, target)
            return
        }

        taskStartedAt = System.currentTimeMillis()
        pendigPair = null
        map?.clear()
        map?.let {
            target.addToMap(it)
        }
        // Fits the camera to the target bounds with 2 dp of padding converted to pixels.
        map?.moveCamera(CameraUpdateFactory.newLatLngBounds(
                target.getBounds(),
                ScreenHelper.dpToPx(2.0, getContext())))

        map?.setOnMapLoadedCallback {
            getSnapShot(cacheKey)
        }

        // Cancels the previous target's timer so it cannot report failure for this one; handler is
        // null while the view is not attached to a window, in which case no timer is posted.
        failRunnable?.let { handler?.removeCallbacks(it) }
        failRunnable = LocalRunnable(cacheKey) { s: String ->
            onSnapshotFailed?.invoke(this, s)
        }
        handler?.postDelayed(failRunnable!!, 4_000)

    }

    /**
     * A dark result is retried for retry 0, 1 and 2, each 150 ms apart, so at most four snapshots
     * are taken; the fourth is delivered even if it is still dark.
     */
    fun getSnapShot(cacheKey: String, retry: Int = 0) {
        map?.snapshot { bitmap ->
            if (bitmap != null) {
                // Retry a few times while the snapshot is still almost black
                if (UtilsK.brightness(bitmap) <= 10 && retry <= 2) {
                    handler?.postDelayed({
                        getSnapShot(cacheKey, retry + 1)
                    }, 150)
                    return@snapshot
                }
                taskStartedAt = null
                val failed = failRunnable
                if (failed != null) {
                    handler?.removeCallbacks(failed)
                }
                onSnapshotReady?.invoke(this, cacheKey, bitmap)
            } else {
                // A null bitmap reports failure immediately rather than waiting for the timer,
                // which is cancelled first so failure is not reported twice.
                failRunnable?.let { handler?.removeCallbacks(it) }
                failRunnable?.run()
            }
        }
    }

    val options: GoogleMapOptions
        get() {
            val options = GoogleMapOptions()
                    .mapType(GoogleMap.MAP_TYPE_HYBRID)
                    .camera(CameraPosition.fromLatLngZoom(LatLng(0.0, 0.0), 10f))
                    .mapToolbarEnabled(false)
                    .compassEnabled(false)
                    .tiltGesturesEnabled(false)
                    .zoomControlsEnabled(false)
                    .zoomGesturesEnabled(false)
                    .scrollGesturesEnabled(false)
                    .rotateGesturesEnabled(false)
                    .liteMode(true)
            return options
        }

    fun attachMapView() {
        // Gives each map view its own random content description.
        mapView.setContentDescription(UUID.randomUUID().toString())
        addView(mapView)
        mapView.onCreate(null)
        mapView.onStart()
        mapView.onResume()

        prepareMap()
    }

    fun prepareMap() {
        mapView.getMapAsync { googleMap ->
            map = googleMap

            googleMap.uiSettings.setAllGesturesEnabled(false)
            googleMap.uiSettings.setCompassEnabled(false)

            val pending = pendigPair
            if (pending != null) {
                displayTarget(pending.first, pending.second)
            }
        }
    }

    class LocalRunnable(var cacheKey: String, val failed: (String) -> Unit) : Runnable {
        override fun run() {
            failed.invoke(cacheKey)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mapView.onPause()
        mapView.onStop()
        mapView.onDestroy()
    }

}
