package lt.bratero.fieldnavigator.ui.main.share

import android.content.Intent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import lt.bratero.fieldnavigator.ui.main.ScreenWalker
import lt.bratero.fieldnavigator.ui.main.map.fragment.MainMapFragment
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * A field shared as a link through the share server, and the link opened on the phone:
 * the import screen brings the field back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h720dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FieldsShareUiTest {

    companion object {
        @BeforeClass @JvmStatic fun startServers() = servers.LocalServers.start()
    }

    @Test
    fun sharedLinkImportsTheFieldBack() {
        val user = ScreenWalker()
        val fields = (user.screen as MainMapFragment).mViewModel.fieldsRepository
        user.insertField("North field")

        user.tap("@id/mapUiCenterMeasures")
        user.tap("200,380")
        user.tap("@id/fieldInfoCard")
        user.tap("@id/fieldShareButton")
        user.tap("Share")
        user.tap("Create link")
        // The link comes from the share server on its own thread, then goes to the system's share sheet.
        val link = user.shared().getStringExtra(Intent.EXTRA_TEXT)!!

        // The phone opens the link: the file behind it is handed to the app.
        user.openLink(link)
        user.tap("Select all")
        user.tap("@id/importButton")

        val names = runBlocking { fields.getFields().first() }.map { it.field.name }
        assertEquals(listOf("North field", "North field"), names)
    }
}
