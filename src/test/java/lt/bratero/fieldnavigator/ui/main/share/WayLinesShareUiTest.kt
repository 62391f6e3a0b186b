/*
 * Puts a field on the map, opens its way lines tab and saves an AB line into that field through
 * the tab's repository. It then shares the line from its row menu and compares the shared file's
 * JSON with one exact string. The line's field id comes from the tab fragment's arguments, so the
 * line belongs to the field that was tapped.
 */
package lt.bratero.fieldnavigator.ui.main.share

import android.content.Intent
import android.net.Uri
import android.view.View
import com.google.android.gms.maps.model.LatLng
import java.util.Date
import kotlinx.coroutines.runBlocking
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.data.database.entity.WayLineEntity
import lt.bratero.fieldnavigator.data.database.types.MultiLineWktModel
import lt.bratero.fieldnavigator.ui.main.ScreenWalker
import lt.bratero.fieldnavigator.ui.main.fields.FieldWayLinesFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A way line shared from its field's way lines tab: the share sheet gets a file holding the line. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h720dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WayLinesShareUiTest {

    @Test
    fun sharedWayLineFileHoldsTheLine() {
        // FileProvider keeps its roots in a static cache, which still holds an earlier test's data folder
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        val user = ScreenWalker()
        user.insertField("North field")
        user.tap("@id/mapUiCenterMeasures")
        user.tap("200,380")
        user.tap("@id/fieldInfoCard")
        user.tap("Way lines")
        val screen = user.screen as FieldWayLinesFragment
        // The geometry is one part of two points; the expected JSON lists them in this order as
        // the single inner points array, with type 1 for this AB line.
        val line = WayLineEntity(0, "Headland AB", screen.requireArguments().getLong("fieldId"), WayLineEntity.TYPE_AB_LINE,
            MultiLineWktModel(mutableListOf(mutableListOf(LatLng(54.901, 23.901), LatLng(54.904, 23.909)))), Date(), null, null)
        // saveWayline suspends; it runs under runBlocking on a new thread the test joins, so the
        // line is stored before its row is looked for.
        Thread { runBlocking { screen.mViewModel.wayLinesRepository.saveWayline(line) } }.apply { start() }.join()

        // The menu button is found through the parent of the view showing the line's name, so this
        // line's menu opens and not another row's.
        user.tap((user.shown("Headland AB")!!.parent as View).findViewById<View>(R.id.menu))
        user.choose("Share")
        user.tap("Share")
        // The file arrives as a content Uri in EXTRA_STREAM and is read through the activity's
        // content resolver, which needs FileProvider's roots to match this test's data folder.
        val file = user.shared().getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        val text = user.activity.contentResolver.openInputStream(file)!!.use { it.readBytes().decodeToString() }
        // The whole file is compared as one string, so key order, number formatting and the
        // absence of whitespace all matter.
        assertEquals("""{"version":"1.0.0","waylines":[{"name":"Headland AB","type":1,"points":[[""" +
            """{"latitude":54.901,"longitude":23.901},{"latitude":54.904,"longitude":23.909}]]}]}""", text)
    }
}
