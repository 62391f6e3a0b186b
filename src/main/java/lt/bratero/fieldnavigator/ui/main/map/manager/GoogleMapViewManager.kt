/*
 * Owns a Google Maps MapView built for the given activity and gives the host one method per
 * lifecycle callback to forward to it. MapView expects these calls in lifecycle order, starting
 * with onCreate and ending with onDestroy, as the class comment requires.
 */
package lt.bratero.fieldnavigator.ui.main.map.manager

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.maps.MapView
import com.google.android.material.color.MaterialColors

/**
 * For this manager to operate it needs complete lifecycle routing.
 * - call in activity all lifecycle method that your activity has.
 */
open class GoogleMapViewManager constructor(
    val activity: AppCompatActivity
) {

    private val self: GoogleMapViewManager
        get() = this

    /**
     * The view is built when the manager is constructed, before onCreate runs. Its background is
     * the theme's colorBackground attribute, resolved from this view's context.
     */
    var mapView = MapView(activity).apply {
        setBackgroundColor(
            MaterialColors.getColor(
                this, android.R.attr.colorBackground,
            )
        )
    }

    // ---------------------------------------------
    // Lifecycle methods
    // ---------------------------------------------

    fun onCreate(instanceState: Bundle?){
        mapView.onCreate(instanceState)
    }

    fun onDestroy() {
        mapView.onDestroy()
    }

    fun onLowMemory() {
        mapView.onLowMemory()
    }

    fun onPause() {
        mapView.onPause()
    }

    fun onResume() {
        mapView.onResume()
    }

    fun onStart() {
        mapView.onStart()
    }

    fun onStop() {
        mapView.onStop()
    }

    fun saveInstanceState(outBundle: Bundle) {
        mapView.onSaveInstanceState(outBundle)
    }
}
