/*
 * Checks that the typed preference wrappers return their default until set and read back what was
 * set. It also checks that they write to the SharedPreferences file named by their first argument,
 * under their key. Reading promo through the platform API confirms the file and key; the same key
 * in file other still gives the default 0.
 */
package lt.taltavo.magicpreferences

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MagicPreferencesTest {
    @Test
    fun typedValuesAreKeptUnderTheirKeyInTheirFile() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val openCount = MagicIntegerPreference("promo", "open_count", 0)
        // A null file name is accepted; this value is only checked through the wrapper.
        val delivered = MagicBooleanPreference(null, "invite_delivered", false)

        assertEquals(0, openCount.get(context))
        openCount.set(context, 4)
        delivered.set(context, true)

        assertEquals(4, openCount.get(context))
        assertEquals(4, context.getSharedPreferences("promo", Context.MODE_PRIVATE).getInt("open_count", -1))
        assertEquals(true, delivered.get(context))
        assertEquals(0, MagicIntegerPreference("other", "open_count", 0).get(context))
    }
}
