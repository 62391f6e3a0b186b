/*
 * Creates, edits and deletes equipment presets through ScreenWalker. The width is checked three
 * ways: in the list row, on the detail screen, and in the equipment_preset table, read back with a
 * read-only SQL query. One test switches the default locale to German around the width step.
 * Another cancels one delete, then confirms a second.
 */
package lt.bratero.fieldnavigator.ui.main.equipment

import java.util.Locale
import lt.bratero.farmisfieldnavigator.free.R
import lt.bratero.fieldnavigator.ui.main.ScreenWalker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h720dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EquipmentScreensTest {

    @Test
    fun equipmentIsCreatedShownAndItsWidthEdited() {
        val phone = ScreenWalker()
        phone.tap("Open navigation drawer")
        phone.tap("Equipment")
        phone.tap("@id/addEquipment")
        phone.type("@id/measure_name", "Sprayer")
        phone.type("@id/widthTextInput", "24")
        // The increase button steps the typed 24 by 0.1, which gives the 24.1 m asserted after
        // saving.
        phone.tap("@id/widthIncrease")
        phone.tap("@id/bar_save")
        assertEquals("24.1 m", phone.text("@id/equipmentInfo"))

        phone.tap("Sprayer")
        assertEquals("24.1 m", phone.text("@id/equipmentWidth"))
        phone.tap("@id/equipmentEditButton")
        assertEquals("m", phone.text("@id/unitlabel"))
        phone.type("@id/widthTextInput", "18.5")
        phone.tap("@id/bar_save")
        assertEquals("18.5 m", phone.text("@id/equipmentWidth"))
        phone.back()
        assertEquals("18.5 m", phone.text("@id/equipmentInfo"))

        // query returns fractional numbers as Double and everything else as text, so name arrives
        // as a String and width as a Double. single() also fails if more than one preset row
        // exists.
        val (name, width) = phone.query("select name, width from equipment_preset").single()
        assertEquals("Sprayer", name)
        assertEquals(18.5, width as Double, 0.0001)
    }

    @Test
    fun widthStepsWhereTheDecimalSeparatorIsAComma() {
        val phone = ScreenWalker()
        phone.tap("Open navigation drawer")
        phone.tap("Equipment")
        phone.tap("@id/addEquipment")
        val locale = Locale.getDefault()
        // German formatting uses a comma as the decimal separator. The finally block puts the old
        // default back even when a step throws, so later tests in the same JVM keep it.
        Locale.setDefault(Locale.GERMANY)
        try {
            phone.type("@id/widthTextInput", "24")
            phone.tap("@id/widthIncrease")
        } finally {
            Locale.setDefault(locale)
        }
        // The field must still show a dot after the step, even though the step ran while the
        // default locale was German.
        assertEquals("24.1", phone.text("@id/widthTextInput"))
    }

    @Test
    fun rowWhoseDeleteWasCancelledStaysWhenAnotherIsDeleted() {
        val phone = ScreenWalker()
        phone.tap("Open navigation drawer")
        phone.tap("Equipment")
        for (name in listOf("Sprayer", "Seeder")) {
            phone.tap("@id/addEquipment")
            phone.type("@id/measure_name", name)
            phone.type("@id/widthTextInput", "12")
            phone.tap("@id/bar_save")
        }
        // Both rows' menu buttons are collected before any popup opens. menus[0] and menus[1]
        // follow window order, then view-tree order.
        val menus = phone.roots().flatMap { phone.all(it) }.filter { phone.idName(it) == "@id/menu" }
        phone.tap(menus[0])
        phone.touch("Delete")
        // The first delete is cancelled, so its row must survive the second delete.
        phone.tap("@id/cancel")
        phone.tap(menus[1])
        phone.touch("Delete")
        phone.tap(phone.app.getString(R.string.yes))
        phone.waitFor(2000)
        // Only the confirmed delete removes a row, leaving one of the two presets stored.
        assertEquals(1, phone.query("select name from equipment_preset").size)
    }
}
