/*
 * Checks BitFlagSet's byte form, a round trip through it, and its all-of and any-of queries.
 */
package lt.aldeto.libraries.bitflags

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class BitFlagSetTest {
    @Test
    fun flagsSurviveTheByteFormAndAreReadTogether() {
        val flags = BitFlagSet.createNew().set(2, 6, 9)
        // Flag n is bit n mod 8 of byte n / 8, lowest bit first. Flags 2 and 6 give 0x04 + 0x40 =
        // 0x44, and flag 9 gives bit 1 of the second byte, 0x02.
        assertArrayEquals(byteArrayOf(0x44, 0x02), flags.toByteArray())

        val copy = BitFlagSet.createFrom(flags.toByteArray())
        assertEquals(flags, copy)
        assertTrue(copy.areSet(2, 6, 9))
        assertFalse(copy.areSet(2, 5))
        assertTrue(copy.areEitherSet(0, 9))
        assertFalse(copy.areEitherSet(0, 1))
    }
}
