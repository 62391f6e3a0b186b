/*
 * Round-trips way-line files through the Gson-backed writer and parser. One test writes a
 * WaylinesFormat into an in-memory byte stream and parses those bytes back. The other parses a
 * literal JSON document. Both check the values on the parsed result.
 */
package lt.bratero.fieldnavigator.core.format.waylines

import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** A way-line file written and read back keeps its lines. */
class WaylinesFileTest {
    @Test
    fun writtenWaylinesReadBack() {
        // The writer fills this buffer and its bytes become the parser's input, so no file is
        // touched.
        val out = ByteArrayOutputStream()
        WaylinesWriter(Gson()).write(
            WaylinesFormat("1", listOf(WaylineSingle("North AB", 1, mutableListOf(listOf(LatLng(54.0, 25.0), LatLng(54.001, 25.0)))))),
            out)
        val read = WaylinesParser(Gson()).parse(ByteArrayInputStream(out.toByteArray()))
        assertEquals("1", read.version)
        assertEquals("North AB", read.waylines.single().name)
        // Index 1 is the second point of the only line, 54.001; the 1e-9 tolerance allows for the
        // trip through JSON text.
        assertEquals(54.001, read.waylines.single().getBaseLine()[1].latitude, 1e-9)
    }

    @Test
    fun readWaylinesAreApplicableToTheFieldUntilItsBoundsSayOtherwise() {
        // The document sets no applicableToField key, so the assertion checks the value a parsed
        // line gets when the file leaves it out.
        val file = """{"version":"1.0.0","waylines":[{"name":"Middle AB","type":1,"points":[[{"latitude":54.002,"longitude":23.002},{"latitude":54.008,"longitude":23.008}]]}]}"""
        val read = WaylinesParser(Gson()).parse(ByteArrayInputStream(file.toByteArray()))
        assertTrue(read.waylines.single().applicableToField)
    }
}
