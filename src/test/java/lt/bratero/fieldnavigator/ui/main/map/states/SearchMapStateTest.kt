/*
 * Both tests type a query into the map search, which is answered by the local servers started once
 * for the class. The first picks a suggestion and checks that the coordinates view shows the
 * place. The second checks that the error view is absent while the network is up and appears after
 * dropNetwork.
 */
package lt.bratero.fieldnavigator.ui.main.map.states

import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.ui.main.ScreenWalker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Searching the map for a place: the place search server answers, and the chosen place is shown; the network
 * error shows only while the phone has no network.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h720dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchMapStateTest {

    companion object {
        @BeforeClass @JvmStatic fun startServers() = servers.LocalServers.start()
    }

    @Test
    fun foundPlaceIsShown() {
        val user = ScreenWalker()
        user.tap("Search")
        user.type("@id/searchInput", "Kaunas")
        user.tap("Kaunas Kaunas County Lithuania")

        val place = user.shown("Lat, Lng: 54.8985, 23.9036")
        assertEquals(R.id.addressDetailsCoordinates, place?.id)
    }

    @Test
    fun networkErrorOnlyWithoutNetwork() {
        val user = ScreenWalker()
        user.tap("Search")
        user.type("@id/searchInput", "Kaunas")
        assertNotNull(user.shown("Kaunas Kaunas County Lithuania"))
        // find returns null when no view matches, so this proves no error view exists while the
        // network is up.
        assertNull(user.find { it.id == R.id.errorView })

        user.dropNetwork()
        assertEquals(R.id.errorView, user.shown(user.app.getString(R.string.error_network_io))?.id)
    }
}
