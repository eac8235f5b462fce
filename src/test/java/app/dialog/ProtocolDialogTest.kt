/*
 * Opens one ProtocolDialog per button on a bare activity, clicks agree in the first and cancel in
 * the second, and checks that each click reached the matching listener method and dismissed its
 * own dialog.
 */
package app.dialog

import android.app.Activity
import android.view.View
import com.jyhy.qitubaihuajieyashi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProtocolDialogTest {

    @Test
    fun agreeAndCancelReachTheListenerAndClose() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val heard = mutableListOf<String>()
        val dialogs = listOf(R.id.protocol_agree, R.id.protocol_cancel).map { button ->
            ProtocolDialog(activity, R.style.dialog).apply {
                show()
                // The listener is attached after show(), so the click handlers must look it up at
                // click time rather than when the dialog is shown.
                setDialogClickListener(object : ProtocolDialog.DialogClickListener {
                    override fun onCancel() { heard += "cancel" }
                    override fun onAgree() { heard += "agree" }
                })
                findViewById<View>(button).performClick()
            }
        }
        // The order follows the button list: the agree dialog is built and clicked before the
        // cancel one.
        assertEquals(listOf("agree", "cancel"), heard)
        assertFalse(dialogs.any { it.isShowing })
    }
}
