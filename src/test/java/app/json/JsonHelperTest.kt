/*
 * Tests JsonHelper's static helpers without an Android runtime. It checks lenient parsing that
 * must put the reader back to strict mode whether parsing succeeds or throws, inclusive range
 * checks against a Joda date field, argument checks that carry the given message, overflow-checked
 * long and int arithmetic, and equality that accepts nulls.
 */
package app.json

import com.google.gson.JsonParseException
import com.google.gson.stream.JsonReader
import org.joda.time.IllegalFieldValueException
import org.joda.time.chrono.ISOChronology
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.StringReader

class JsonHelperTest {

    @Test
    fun parseLenientAcceptsLooseJsonAndRestoresStrictness() {
        // The unquoted key and single-quoted value are accepted only when the reader is lenient.
        val reader = JsonReader(StringReader("{a: 'b'}"))
        assertEquals("b", JsonHelper.parseLenient(reader).asJsonObject["a"].asString)
        assertFalse(reader.isLenient)
        // The truncated input makes parsing throw, and strict mode must still be restored
        // afterwards, so the reset has to run on the failure path too.
        val bad = JsonReader(StringReader("{a:"))
        assertThrows(JsonParseException::class.java) { JsonHelper.parseLenient(bad) }
        assertFalse(bad.isLenient)
    }

    @Test
    fun checksRejectOutOfBoundsAndFalseArguments() {
        val month = ISOChronology.getInstanceUTC().monthOfYear()
        // Both ends of 1..12 pass, so the bounds are inclusive, and 13 is the first rejected
        // value.
        JsonHelper.checkBounds(month, 1, 1, 12)
        JsonHelper.checkBounds(month, 12, 1, 12)
        assertThrows(IllegalFieldValueException::class.java) { JsonHelper.checkBounds(month, 13, 1, 12) }
        JsonHelper.checkArgument(true, "bad")
        // The text passed in must come back unchanged as the exception message.
        assertEquals("bad", assertThrows(IllegalArgumentException::class.java) { JsonHelper.checkArgument(false, "bad") }.message)
    }

    @Test
    fun exactMathThrowsOnOverflowOnly() {
        // Each pair sits exactly on the boundary and then one past it: MAX-1 plus 1 fits, while
        // MAX plus 1 overflows, and likewise MIN+1 minus 1 against MIN minus 1.
        assertEquals(Long.MAX_VALUE, JsonHelper.addExact(Long.MAX_VALUE - 1, 1))
        assertThrows(ArithmeticException::class.java) { JsonHelper.addExact(Long.MAX_VALUE, 1) }
        assertEquals(Long.MIN_VALUE, JsonHelper.subtractExact(Long.MIN_VALUE + 1, 1))
        assertThrows(ArithmeticException::class.java) { JsonHelper.subtractExact(Long.MIN_VALUE, 1) }
        // Int.MIN_VALUE converts, while Int.MAX_VALUE + 1L, which is 2147483648, does not fit and
        // must throw.
        assertEquals(Int.MIN_VALUE, JsonHelper.toIntExact(Int.MIN_VALUE.toLong()))
        assertThrows(ArithmeticException::class.java) { JsonHelper.toIntExact(Int.MAX_VALUE + 1L) }
    }

    @Test
    fun equalHandlesNulls() {
        assertTrue(JsonHelper.equal(null, null))
        assertFalse(JsonHelper.equal(null, "a"))
        assertFalse(JsonHelper.equal("a", null))
        // A String built from a char array is a separate instance, so this checks value equality
        // rather than identity.
        assertTrue(JsonHelper.equal("a", String(charArrayOf('a'))))
    }
}
