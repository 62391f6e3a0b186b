package lt.bratero.fieldnavigator.ui.main.equipment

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

        val (name, width) = phone.query("select name, width from equipment_preset").single()
        assertEquals("Sprayer", name)
        assertEquals(18.5, width as Double, 0.0001)
    }
}
