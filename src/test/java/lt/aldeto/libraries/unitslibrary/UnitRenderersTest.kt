/*
 * Checks how UnitVariableRenderer and UnitPerUnitVariableRenderer choose the unit a value is shown
 * in, and how a speed is rounded. It also checks subtraction between lengths in different units
 * and lookup of a unit by id. The renderers report what they show through valueChangedListener, so
 * the tests set the listener and the units before they assign value.
 */
package lt.aldeto.libraries.unitslibrary

import org.junit.Assert.assertEquals
import org.junit.Test

class UnitRenderersTest {
    private val units = Units.getInstance()

    /** What the speed renderer shows for a value, choosing between km/h and m/s. */
    private fun shownSpeed(value: UnitPerUnitVariable): UnitPerUnitVariable {
        var shown: UnitPerUnitVariable? = null
        UnitPerUnitVariableRenderer().apply {
            valueChangedListener = { shown = it }
            // The this@UnitRenderersTest label is needed because inside apply the renderer's own
            // units property shadows the test's field.
            units = listOf(Pair(this@UnitRenderersTest.units.KILOMETER, this@UnitRenderersTest.units.HOURS),
                Pair(this@UnitRenderersTest.units.METER, this@UnitRenderersTest.units.SECONDS))
            this.value = value
        }
        // !! fails the test if assigning value never called the listener.
        return shown!!
    }

    @Test
    fun renderersPickTheLargestUnitThatKeepsAWholeNumber() {
        var area: UnitVariable? = null
        UnitVariableRenderer().apply {
            valueChangedListener = { area = it }
            units = listOf(this@UnitRenderersTest.units.SQUARE_METERS, this@UnitRenderersTest.units.ARES, this@UnitRenderersTest.units.HECTARES)
            // 25,000 m² is 250 a or 2.5 ha, and the expected text is 2.5 ha.
            value = UnitVariable(25_000.0, this@UnitRenderersTest.units.SQUARE_METERS)
        }
        assertEquals("2.5 ha", area!!.roundedValue + " " + area!!.unitString)

        val speed = shownSpeed(UnitPerUnitVariable(50.0, units.KILOMETER, units.HOURS))
        // 50 km/h is 13.9 m/s, the smaller number that is still whole.
        assertEquals("13.889 m/s", speed.roundedValue + " " + speed.unitString)

        // 1 km minus 250 m is 0.75 in kilometres, the unit of the left operand.
        val length = UnitVariable(1.0, units.KILOMETER) - UnitVariable(250.0, units.METER)
        assertEquals("0.75", length.roundedValue)
    }

    @Test
    fun aSpeedBelowOneInTheFirstUnitIsShownInAUnitThatGivesAtLeastOne() {
        val speed = shownSpeed(UnitPerUnitVariable(0.5, units.METER, units.SECONDS))
        // 0.5 m/s is 1.8 km/h, the only conversion that is at least 1.
        assertEquals("km/h", speed.unitString)
        assertEquals(1.8, speed.value, 1e-9)
    }

    @Test
    fun aSpeedIsRoundedToTheNearestThousandth() {
        val speed = shownSpeed(UnitPerUnitVariable(5.0001, units.METER, units.SECONDS))
        // 5.0001 m/s is shown as 5 m/s, not rounded up to 5.001.
        assertEquals("5 m/s", speed.roundedValue + " " + speed.unitString)
    }

    @Test
    fun theGenericCountUnitIsFoundByItsId() {
        // getUnit looks up the generic count unit by the id string unit.
        assertEquals(units.UNIT, units.getUnit("unit"))
    }
}
