/*
 * Robolectric test that the keyboard's enabled keys depend on which of three card editors has
 * focus, and that key clicks type into the focused editor.
 */
package app.clicklisteners

import android.widget.EditText
import com.jyhy.qitubaihuajieyashi.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ForwardingCardClickListenerTest {

    @Test
    fun focusEnablesTheKeysOfThatEditor() {
        val activity = Robolectric.buildActivity(ForwardingCardClickListener::class.java).setup().get()
        // Counts over every key in keyboard.keys, so the expected numbers change if keys are
        // added.
        val enabled = { activity.keyboard.keys.count { it.isEnabled } }
        val first = activity.findViewById<EditText>(R.id.card_edit_first)
        first.requestFocus()
        assertEquals(8, enabled())
        activity.findViewById<EditText>(R.id.card_edit_second).requestFocus()
        assertEquals(7, enabled())
        assertEquals(false, activity.keyboard.key8.isEnabled)
        activity.findViewById<EditText>(R.id.card_edit_third).requestFocus()
        assertEquals(0, enabled())
        // Focus goes back to the first editor before typing; clicks append in order, so 3 then 1
        // gives "31".
        first.requestFocus()
        activity.keyboard.key3.performClick()
        activity.keyboard.key1.performClick()
        assertEquals("31", first.text.toString())
    }
}
