/*
 * Clicks the pick button of PickerActivity under Robolectric. With camera and image permissions
 * granted, it must start a chooser for result under request code 100, wrapping an ACTION_PICK
 * intent whose crop extra is the string true. With them refused, the permission result must
 * produce a long toast naming the denied permissions.
 */
package screens

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.Toast
import com.jyhy.qitubaihuajieyashi.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PickerFragmentTest {

    /**
     * JUnit creates a new instance for each test method, so each test gets a freshly set-up
     * activity.
     */
    private val activity = Robolectric.buildActivity(PickerActivity::class.java).setup().get()

    @Test
    fun grantedOpensThePickerUnderRequest100() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        activity.findViewById<View>(R.id.picker_pick).performClick()
        // Runs whatever the click posted on the main looper before the started activity is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(100, started.requestCode)
        assertEquals(Intent.ACTION_CHOOSER, started.intent.action)
        val pick = started.intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_PICK, pick.action)
        assertEquals("true", pick.getStringExtra("crop"))
    }

    @Test
    fun refusedShowsTheDeniedList() {
        activity.findViewById<View>(R.id.picker_pick).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(activity).lastRequestedPermission
        // Denies every permission the activity asked for, in the order it asked.
        val denied = IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("这些权限被拒绝: [${Manifest.permission.CAMERA}, ${Manifest.permission.READ_MEDIA_IMAGES}]", ShadowToast.getTextOfLatestToast())
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().duration)
    }
}
