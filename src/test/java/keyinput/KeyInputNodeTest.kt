/*
 * Checks, under Robolectric, how an Android KeyEvent maps to a Compose Key and to a numeric event
 * type. It also checks that KeyInputNode hands the wrapped native event to its first callback and
 * returns that callback's result, while a null second callback makes onKeyEvent return false.
 */
package keyinput

import android.view.KeyEvent
import androidx.compose.ui.input.key.Key
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import androidx.compose.ui.input.key.KeyEvent as ComposeKeyEvent

@RunWith(RobolectricTestRunner::class)
class KeyInputNodeTest {

    @Test
    fun keyEventsMapToKeyAndType() {
        val down = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)
        assertEquals(Key.A, down.toKey())
        assertEquals(2, down.toKeyEventType())
        assertEquals(1, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A).toKeyEventType())
        // ACTION_MULTIPLE, here with a repeat count of 3, gives 0, after down gave 2 and up gave
        // 1.
        assertEquals(0, KeyEvent(0, 0, KeyEvent.ACTION_MULTIPLE, KeyEvent.KEYCODE_A, 3).toKeyEventType())
    }

    @Test
    fun nodeHandsTheNativeEventToItsCallbacks() {
        val native = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_B)
        val seen = mutableListOf<KeyEvent>()
        val node = KeyInputNode({ seen += it.nativeKeyEvent; true }, null)
        assertTrue(node.onPreKeyEvent(ComposeKeyEvent(native)))
        assertFalse(node.onKeyEvent(ComposeKeyEvent(native)))
        assertSame(native, seen.single())
    }
}
