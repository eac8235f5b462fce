package com.ralrobex.pic_toolslibrary

import android.os.Looper
import android.widget.TextView
import com.jyhy.qitubaihuajieyashi.R
import ka.SheetFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WelcomeActivityTest {

    @Test
    fun firstStartShowsVersionAndAgreementSheet() {
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("v1.0.0", activity.findViewById<TextView>(R.id.versionTv)!!.text.toString())
        val sheet = activity.supportFragmentManager.findFragmentByTag("dialog")
        assertTrue(sheet is SheetFragment && sheet.dialog!!.isShowing)
    }
}
