/*
 * Draws a tile-based set of navigation lines on a Google map and highlights one chosen line as a
 * red polyline. When the navigation is replaced, it builds the lines from the first two baseline
 * points, techWidth and the first boundary using the inherited crds helper. It stores that list
 * both in navigationLines and in the tile provider, then swaps the overlay on the main dispatcher
 * through the caller's job list. Removal clears the inherited state and schedules removal of the
 * map objects the same way. GUI updates are forwarded to an optional callback together with the
 * current techWidth.
 */
package lt.bratero.gpsfarmguide.sprayer.navigation

import android.graphics.Color
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileOverlayOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import lt.bratero.gpsfarmguide.sprayer.CCalcs
import lt.bratero.gpsfarmguide.sprayer.NavigationTileOverlay

class TileBasedNavigationManager : NavigationManager(CCalcs()){
    /**
     * Receives the same line list that is assigned to navigationLines in handleReplaceNavigation,
     * so the tiles and the highlighted polyline draw from one set.
     */
    var navProvider = NavigationTileOverlay()
    var navOverlay: TileOverlay? = null
    var polyline: Polyline? = null

    /**
     * Called with distance, side and the current techWidth on each updateNavigationGui call; when
     * it is null, the update is dropped.
     */
    var  navigationUpdateCallback: ((Double, Side, Double) -> Unit)? = null


    override suspend fun handleRemoveNavigation(
        jobsToCompleteAction: MutableList<Deferred<*>>, action: Action<ArgumentVoid>, scope: CoroutineScope
    ) {
        // Inherited state is cleared at once on the calling coroutine, while the map objects below
        // are touched only on the main dispatcher.
        navigationLines = null
        baseLine = null

        // Added to the caller's job list instead of being awaited here, so the caller decides when
        // the removal counts as complete.
        jobsToCompleteAction.add(scope.async(Dispatchers.Main) {
            navOverlay?.remove()
            navOverlay = null
            polyline?.remove()
            polyline = null

            lastindx = 0
        })
    }

    override suspend fun handleReplaceNavigation(
        jobsToCompleteAction: MutableList<Deferred<*>>,
        action: Action<ArgumentSetNavigationLines>,
        scope: CoroutineScope
    ) {
        // Two distinct leading baseline points are needed to define a direction; anything else,
        // including an empty or single-point baseline, falls through to removeNavigation().
        if ( action.actionArg.baseline.size >= 2 && action.actionArg.baseline[0] != action.actionArg.baseline[1]){
            techWidth = action.actionArg.techWidth
            baseLine = action.actionArg.baseline

            // Only the first boundary ring is passed; first() throws when the boundary list is
            // empty.
            val mp = crds.setShtirch4(action.actionArg.baseline[0], action.actionArg.baseline[1], action.actionArg.techWidth, action.actionArg.boundary.first())
            val sm = mutableListOf<List<LatLng>>()
            // Each map entry, key then value, becomes one two-point line; mp!! throws if
            // setShtirch4 returns null.
            mp!!.forEach { sm.add(mutableListOf(it.key,it.value)) }

            navigationLines = sm
            navProvider.setNavigationLines(sm)

            jobsToCompleteAction.add(scope.async(Dispatchers.Main) {
                // The old overlay is removed before the new one is added, so at most one
                // navigation tile layer sits on the map; zIndex 4 keeps it below the highlight
                // polyline at 5.
                if (navOverlay != null) navOverlay?.remove()
                navOverlay = map?.addTileOverlay(
                    TileOverlayOptions().tileProvider(
                        navProvider
                    ).zIndex(4f)
                )
            })
        } else removeNavigation()
    }

    override fun onCameraMove() {
        //unused
    }

    override fun onCameraIdle() {
        //unused
    }

    /**
     * Does the same cleanup as removal but runs it directly, so it has to run on the main thread,
     * and it finishes before the superclass tears down.
     */
    override fun onDestroy() {
        navOverlay?.remove()
        navOverlay = null
        polyline?.remove()
        polyline = null
        lastindx = 0
        super.onDestroy()
    }

    override fun selectCurrentNavigationLine(index: Int?) {
        // A null or negative index clears the highlight; otherwise the existing polyline is reused
        // and only its points change. With no navigationLines, or no map on first use, nothing is
        // drawn.
        if (index == null || index < 0) {
            polyline?.remove()
            polyline = null
        }
        else {

            navigationLines?.let { navigationLines ->
                if (polyline == null) {
                    polyline = map?.addPolyline(
                        PolylineOptions()
                            .addAll(navigationLines[index])
                            .color(Color.RED)
                            .width(7f)
                            .zIndex(5f)
                    )
                } else {
                    polyline!!.points = navigationLines[index]
                }
            }
        }
    }

    override fun updateNavigationGui(distance: Double, side: Side) {
        navigationUpdateCallback?.invoke(distance, side, techWidth)
    }
}
