/*
 * Checks Utf8Activity's decode button. Valid percent-encoded input is decoded and shown in the
 * result area, an incomplete escape puts an error message in the result text, and empty input sets
 * the input field's error while the result area stays hidden.
 */
package com.base.toolslibrary.activity

import android.view.View
import com.jyhy.qitubaihuajieyashi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class Utf8ActivityTest {

    private val activity = Robolectric.buildActivity(Utf8Activity::class.java).setup().get()
    /**
     * Both fields are built once for each test instance, so every test starts with a new activity.
     */
    private val decode = activity.findViewById<View>(R.id.utf8_decode)

    @Test
    fun decodeShowsTheDecodedText() {
        // Both '+' and %20 must become spaces, and the three-byte escape must become a single
        // character, as in URL form decoding.
        activity.inputEdit.setText("a%20b+c%E4%BD%A0")
        decode.performClick()
        assertEquals(View.VISIBLE, activity.resultLayout.visibility)
        assertEquals("a b c你", activity.resultText.text.toString())
        activity.inputEdit.setText("bad%")
        decode.performClick()
        // "bad%" ends with an incomplete escape; only the word "escape" in the message is checked.
        assertTrue(activity.resultText.text.toString().contains("escape"))
    }

    @Test
    fun emptyInputShowsTheError() {
        decode.performClick()
        assertEquals(activity.getString(R.string.请输入文本内容), activity.inputLayout.error.toString())
        assertEquals(View.GONE, activity.resultLayout.visibility)
    }
}
