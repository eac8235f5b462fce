/*
 * Checks that ConfirmDialog reports to its Listener and closes itself. Two dialogs are shown on a
 * plain Activity, and each has one of its two buttons clicked, found by its label.
 */
package dialog

import android.app.Activity
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConfirmDialogTest {

    @Test
    fun okConfirmsAndCancelCancels() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val heard = mutableListOf<String>()
        // The first dialog gets the first label clicked and the second dialog the other label. The
        // heard list is therefore expected in that order.
        val dialogs = listOf("确定", "取消").map { button ->
            ConfirmDialog(activity, "删除？").apply {
                listener = object : ConfirmDialog.Listener {
                    override fun onConfirm() { heard += "confirm" }
                    override fun onCancel() { heard += "cancel" }
                }
                show()
                // findViewsWithText collects the views whose text contains the label. single()
                // asserts that exactly one such view exists in the dialog.
                ArrayList<View>().also { window!!.decorView.findViewsWithText(it, button, View.FIND_VIEWS_WITH_TEXT) }.single().performClick()
            }
        }
        assertEquals(listOf("confirm", "cancel"), heard)
        // Both buttons must dismiss their dialog as well as notify the listener.
        assertFalse(dialogs.any { it.isShowing })
    }
}
