/*
 * Plain JUnit tests for the codes SelectInstance returns on registration. trySelect returns 1 and
 * offer returns true both before and after complete, which only stores the result. After cancel,
 * trySelect returns 2 and offer returns false.
 */
package coroutines.select

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SelectInstanceTest {

    @Test
    fun clausesRegisterFromTheStartAndCompleteOnlyStoresResult() {
        val select = SelectInstance<Int>()
        assertEquals(1, select.trySelect("a", null))
        assertTrue(select.offer("b", 2))
        select.complete(7)
        assertEquals(7, select.result)
        // complete does not end registration; the same code 1 comes back.
        assertEquals(1, select.trySelect("c", null))
    }

    @Test
    fun cancelEndsRegistration() {
        val select = SelectInstance<Int>()
        select.trySelect("a", null)
        select.cancel(null)
        assertEquals(2, select.trySelect("b", null))
        assertFalse(select.offer("c", null))
    }
}
