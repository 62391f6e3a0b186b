package lt.bratero.fieldnavigator.ui.main.billing

import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.ui.main.ScreenWalker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The purchase screen from the drawer, for a free user: billing sells nothing here, so no price is offered. */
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
        assertEquals(R.id.text, user.shown("Unlimited fields")?.id)
        assertEquals(R.id.subscribeMonth, user.shown("1 month for N/A")?.id)
    }
}
