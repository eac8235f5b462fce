/*
 * Tests that ResultHost updates its status text from two kinds of result. One is a denied camera
 * permission. The other is a return from the app details settings screen, after which the
 * permission is read again.
 */
package ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.jyhy.qitubaihuajieyashi.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ResultHostTest {

    private val activity = Robolectric.buildActivity(ResultHost::class.java).setup().get()
    private val status = activity.findViewById<TextView>(R.id.result_host_status)

    @Test
    fun permissionResultIsPostedThenShown() {
        activity.findViewById<View>(R.id.result_host_request).performClick()
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        // Right after the callback the status is still empty, so the text is only set once the
        // main looper runs a posted task.
        assertEquals("", status.text.toString())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("相机权限被拒绝", status.text.toString())
    }

    @Test
    fun returnFromSettingsReadsThePermissionAgain() {
        activity.findViewById<View>(R.id.result_host_settings).performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.intent.action)
        // The permission is granted while the settings screen is open, so the status after return
        // shows the grant even though the result code is RESULT_CANCELED.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, Intent())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("相机权限已授予", status.text.toString())
    }
}
