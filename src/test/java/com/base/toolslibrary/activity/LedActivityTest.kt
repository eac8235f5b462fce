/*
 * Checks the LED banner setup screen and the two banner screens it launches. Preview needs some
 * text; without it, the screen only shows a toast. In scrolling mode, Preview sends the text, the
 * background and text colours as hex strings, and the sd and dx values to Led1Activity, while
 * static mode goes to Led2Activity without sd. The banner screens are then built from the captured
 * intent to check what they render.
 */
package com.base.toolslibrary.activity

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.jyhy.qitubaihuajieyashi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LedActivityTest {

    /**
     * JUnit makes a new instance for every test, so each test starts with a freshly built
     * activity.
     */
    private val activity = Robolectric.buildActivity(LedActivity::class.java).setup().get()

    /**
     * Depth-first search for the first EditText in a view tree, used to reach the colour field
     * inside the dialog without knowing its id.
     */
    private fun editIn(v: View): EditText? = when (v) {
        is EditText -> v
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { editIn(v.getChildAt(it)) }
        else -> null
    }

    @Test
    fun backgroundColourDialogThenScrollingPreview() {
        activity.contentEdit.setText("你好")
        activity.findViewById<View>(R.id.led_background_color).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Colours are typed as #AARRGGBB strings; this one is opaque blue.
        editIn(dialog.window!!.decorView)!!.setText("#FF0000FF")
        // The positive button applies the typed value, and idling runs any work it posts before
        // the field is read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("#FF0000FF", activity.backgroundColor)
        // Choosing green sets the text colour, which the intent then carries as #FF00FF00.
        activity.findViewById<View>(R.id.led_text_green).performClick()
        activity.findViewById<View>(R.id.led_preview).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Led1Activity::class.java.name, intent.component!!.className)
        assertEquals("你好", intent.getStringExtra("nr"))
        assertEquals("#FF0000FF", intent.getStringExtra("bjys"))
        assertEquals("#FF00FF00", intent.getStringExtra("wzys"))
        // Nothing in this test sets sd or dx, so 5 and 50 are the screen's starting values.
        assertEquals(5, intent.getIntExtra("sd", -1))
        assertEquals(50, intent.getIntExtra("dx", -1))
        val led1 = Robolectric.buildActivity(Led1Activity::class.java, intent).setup().get()
        val text = led1.findViewById<TextView>(R.id.led1_text)
        assertEquals("你好", text.text.toString())
        // The banner parses the hex strings back into ARGB ints: #FF00FF00 becomes 0xFF00FF00.
        assertEquals(0xFF00FF00.toInt(), text.currentTextColor)
        assertEquals(0xFF0000FF.toInt(), (led1.findViewById<View>(R.id.led1_root).background as ColorDrawable).color)
        // the host runs the loop through at launch (INFINITE counts once): the text has scrolled out left
        assertEquals(-text.width.toFloat(), text.translationX)
    }

    @Test
    fun staticModeOpensTheStaticBanner() {
        activity.contentEdit.setText("LED")
        activity.findViewById<View>(R.id.led_mode_static).performClick()
        activity.findViewById<View>(R.id.led_preview).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Led2Activity::class.java.name, intent.component!!.className)
        // Static mode leaves sd out of the intent entirely, not just at a default value.
        assertFalse(intent.hasExtra("sd"))
        val text = Robolectric.buildActivity(Led2Activity::class.java, intent).setup().get()
            .findViewById<TextView>(R.id.led2_text)
        assertEquals("LED", text.text.toString())
        // No colour was chosen in this test, so 0xFFFF0000, opaque red, is the starting text
        // colour.
        assertEquals(0xFFFF0000.toInt(), text.currentTextColor)
    }

    @Test
    fun emptyTextOnlyToasts() {
        // The content field is left empty here, so Preview must only toast and start nothing.
        activity.findViewById<View>(R.id.led_preview).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("请输入文本内容", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
