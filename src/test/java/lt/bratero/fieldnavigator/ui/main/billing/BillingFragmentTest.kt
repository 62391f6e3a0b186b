/*
 * Reaches the billing, cool-down and field-limit screens through ScreenWalker, and checks the
 * shown texts and the navigation's current fragment. Two tests change the map view model's feature
 * manager directly until no free track is left. One of them then asks the map's state manager for
 * the cool-down dialog. The other walks from the drawer to a field and asks for a new navigation
 * there.
 */
package lt.bratero.fieldnavigator.ui.main.billing

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.ui.main.ScreenWalker
import lt.bratero.fieldnavigator.ui.main.map.fragment.MainMapFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The purchase and cool-down screens, for a free user: billing sells nothing here, so no price is offered. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h720dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BillingFragmentTest {

    @Test
    fun freeUserSeesTheFeaturesWithoutPrices() {
        val user = ScreenWalker()
        user.tap("Open navigation drawer")
        user.tap("Buy")

        assertTrue(user.screen is BillingFragment)
        // The feature text is found by what it shows and then compared by view id, so the test
        // passes only if that text sits in the view with id text.
        assertEquals(R.id.text, user.shown("Unlimited fields")?.id)
        // With no price from billing, the month button's label carries N/A where a price would be.
        assertEquals(R.id.subscribeMonth, user.shown("1 month for N/A")?.id)
    }

    @Test
    fun coolDownCountsDownToTheNextFreeRideAndLeadsToPurchase() {
        val user = ScreenWalker()
        user.insertField("Meadow")
        val map = user.screen as MainMapFragment
        // the free rides are taken, the last one just now
        val features = map.mViewModel.mFeatureManager
        // Calls trackStarted until the first value of the available-count flow reads zero;
        // runBlocking bridges both suspending calls into the test thread.
        while (runBlocking { features.getAvailableTrackCount().first() } > 0) runBlocking { features.trackStarted() }
        // single() throws unless exactly one field is stored, so this relies on the one field
        // inserted above.
        map.mMapStatesManager.requestShowFreeTrackCoolDownDialog(runBlocking { map.mViewModel.fieldsRepository.getFields().first() }.single())
        // Lets the requested dialog's navigation run before the current screen is read.
        user.settle()

        assertEquals(CoolDownPeriodFragment::class.java, user.screen.javaClass)
        // the refill comes five minutes after the last ride
        assertTrue(user.text("@id/coolTimer"), user.text("@id/coolTimer").matches(Regex("00: 0[0-4]: \\d\\d")))
        user.tap("@id/buyButton")
        assertTrue(user.screen is BillingFragment)
    }

    @Test
    fun withTheFreeRidesTakenCreateNewOnAFieldSaysSoAndWhenTheNextComes() {
        val user = ScreenWalker()
        user.insertField("Meadow")
        val features = (user.screen as MainMapFragment).mViewModel.mFeatureManager
        while (runBlocking { features.getAvailableTrackCount().first() } > 0) runBlocking { features.trackStarted() }
        user.tap("Open navigation drawer")
        user.tap("Fields")
        user.tap("Meadow")
        user.tap(user.app.getString(R.string.create_new))

        assertEquals("No free navigations left", user.text("@id/title"))
        assertEquals("Your next free navigation comes in", user.text("@id/limitInfo"))
        // The same remaining time is shown here without spaces, for example 00:04:59.
        assertTrue(user.text("@id/limitInfoTime"), user.text("@id/limitInfoTime").matches(Regex("00:0[0-4]:\\d\\d")))
    }

    @Test
    fun freeRidesPromoFromAFieldTellsItsOffers() {
        val user = ScreenWalker()
        user.insertField("Meadow")
        user.tap("Open navigation drawer")
        user.tap("Fields")
        user.tap("Meadow")
        user.tap(user.app.getString(R.string.create_new))
        user.tap(user.app.getString(R.string.free_rides_get))

        // Each expected string is also the assertion message, so a failure names the text that was
        // not found.
        for (text in listOf(R.string.free_rides_title, R.string.free_rides_message, R.string.free_rides_share_farmers, R.string.free_rides_post_community))
            assertNotNull(user.app.getString(text), user.shown(user.app.getString(text)))
    }
}
