/*
 * Checks the storage-permission gate in front of ToolsMainActivity's buttons. When both storage
 * permissions are granted before launch, each of the three buttons starts its screen directly.
 * When none are granted, a click first launches the system permission request, and denying every
 * permission starts nothing and shows a toast listing the denied permissions.
 */
package cn.hzw.doodledemo

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import cn.hzw.doodledemo.draw.DrawingListActivity
import cn.hzw.doodledemo.new_color.activity.GridViewActivity
import cn.hzw.doodledemo.saved.ui.WallpaperSavedListActivity
import com.jyhy.qitubaihuajieyashi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ToolsMainActivityTest {
    /**
     * The first test grants both permissions together; the second grants neither.
     */
    private val storage = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    @Test
    fun grantedButtonsOpenTheirScreens() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*storage)
        val activity = Robolectric.buildActivity(ToolsMainActivity::class.java).setup().get()
        // Each intent is consumed by nextStartedActivity, so every pass of the loop checks only
        // the screen its own button started.
        for ((button, screen) in listOf(R.id.btnDrawingList to DrawingListActivity::class.java,
                R.id.btnGridView to GridViewActivity::class.java, R.id.btnSavedWallpapers to WallpaperSavedListActivity::class.java)) {
            activity.findViewById<View>(button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(screen.name, shadowOf(activity).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun refusedShowsDeniedList() {
        val activity = Robolectric.buildActivity(ToolsMainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.btnGridView).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Under Robolectric a permission request shows up as a started activity with this action,
        // and reading it here also clears it before the result is delivered.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).nextStartedActivity.action)
        val asked = shadowOf(activity).lastRequestedPermission
        // The result is delivered by hand, with one denied entry for each requested permission so
        // that both arrays have the same length.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        shadowOf(Looper.getMainLooper()).idle()
        // Null means the denial started no screen.
        assertNull(shadowOf(activity).nextStartedActivity)
        // Only the start of the message is compared, so the rest of the denied list and its
        // closing bracket are not pinned.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("这些权限被拒绝: [android.permission.READ_EXTERNAL_STORAGE"))
    }
}
