/*
 * Tests how often AppsPromo lets its promo dialog show, and that a shown dialog outlives activity
 * recreation. Both run on Robolectric activities whose main looper the test runs by hand before
 * looking fragments up.
 */
package lt.aldeto.libraries.apps_promo

import android.app.Application
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import lt.aldeto.libraries.apps_promo.models.AppPromoModel
import lt.aldeto.libraries.apps_promo.parent_interfaces.Callbacks
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppsPromoLimitsTest {
    @Test
    fun promoShowsAfterTheOpenCountAndNoMoreThanShowCountTimes() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val promo = AppsPromo(activity, "Our apps", Color.RED, false, false, "", "", "", "", "", 1, 0L, "", 1, 1, 0, "", "")
        val apps = listOf(AppPromoModel("Sprayer", "Calibrates sprayers", "lt.example.sprayer", ColorDrawable(Color.GREEN)))
        var shown = 0
        // Counts onShow calls; the other callbacks are not checked.
        val callbacks = object : Callbacks {
            override fun onShow() { shown++ }
            override fun onDismiss(interestLevel: Int) {}
            override fun onAppOpened(packageName: String) {}
        }

        // With the limits passed to the constructor, the first call is still below the open count.
        // The second call shows the promo, and the third is over the show count.
        val answers = (1..3).map { promo.showIf(apps, true, callbacks, activity) }
        // The dialog is added through queued main-thread work, so that work must run before the
        // lookup by tag.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(false, true, false), answers)
        assertEquals(1, shown)
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("AppsPromoDialog"))
    }

    @Test
    fun shownPromoDialogSurvivesActivityRecreation() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val dialog = AppPromoDialog()
        dialog.draw = ColorDrawable(Color.GREEN)
        // commitNow adds the dialog at once, so it is part of the fragment state that recreate
        // saves.
        controller.get().supportFragmentManager.beginTransaction().add(dialog, "AppsPromoDialog").commitNow()

        // recreate rebuilds the activity. controller.get() then returns the new one, whose
        // fragment manager must have restored the dialog.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(controller.get().supportFragmentManager.findFragmentByTag("AppsPromoDialog"))
    }
}
