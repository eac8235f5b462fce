/*
 * Exercises FirstEditPageActivity end to end with native graphics: the mode tabs, picking a photo,
 * cropping it in CropImagePageActivity and sizing the blend canvas to it, then the
 * storage-permission gate in front of SecondEditPageActivity. The pages hand data to each other
 * through shadow activity results and the companion statics croppedBitmap and pageBitmap. The crop
 * page must therefore confirm before the first page receives the crop result.
 */
package com.blendphotoeditor.blendphotoeditor.blendermixer.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.content.pm.PermissionGroupInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import com.jyhy.qitubaihuajieyashi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FirstEditPageActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Advances the main looper by 100 ms and runs the tasks that fall due, so posted layout and
     * permission callbacks land before the next assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    @Test
    fun photoTabPicksCropsAndSizesCanvasToImage() {
        shadowOf(app).grantPermissions(FirstEditPageActivity.STORAGE_PERMISSION)
        val page = Robolectric.buildActivity(FirstEditPageActivity::class.java).setup().get()
        idle()
        page.blendTab.performClick()
        // selectedMode holds the mode as a string: "1" after the blend tab and "0" after the
        // background tab.
        assertEquals("1", page.selectedMode)
        page.bgTab.performClick()
        assertEquals("0", page.selectedMode)
        page.photoTab.performClick()
        idle()
        val pick = shadowOf(page).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)

        val file = File(app.cacheDir, "wide.png")
        // The image is 200 by 100, twice as wide as it is tall, so the canvas check below can
        // expect height = width / 2.
        val picture = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        FileOutputStream(file).use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        val crop = shadowOf(page).nextStartedActivityForResult
        assertEquals(CropImagePageActivity::class.java.name, crop.intent.component!!.className)

        val cropPage = Robolectric.buildActivity(CropImagePageActivity::class.java, crop.intent).setup().get()
        idle()
        cropPage.findViewById<View>(R.id.crop_confirm).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(cropPage).resultCode)
        // Confirming hands the cropped image over through the static croppedBitmap, not the result
        // intent, which is why the result delivered below carries null data.
        assertNotNull(FirstEditPageActivity.croppedBitmap)

        shadowOf(page).receiveResult(crop.intent, Activity.RESULT_OK, null)
        idle()
        val area = page.findViewById<View>(R.id.first_edit_area)
        val params = page.blendCanvas.layoutParams
        // A 2:1 crop makes the canvas fill the area's width and take half of it as height. For
        // example, a 1000 px wide area gives a 1000 by 500 canvas.
        assertEquals(area.width, params.width)
        assertEquals(area.width / 2, params.height)

        val again = Robolectric.buildActivity(CropImagePageActivity::class.java, crop.intent).setup().get()
        again.findViewById<View>(R.id.crop_back).performClick()
        assertTrue(again.isFinishing)
    }

    @Test
    fun nextAsksStorageThenOpensSecondPageWithCanvas() {
        val page = Robolectric.buildActivity(FirstEditPageActivity::class.java).setup().get()
        idle()
        // The reason dialog shows the permission's group, which Robolectric's package manager lacks
        shadowOf(app.packageManager).addPermissionGroupInfo(PermissionGroupInfo().apply { name = "android.permission-group.READ_MEDIA_VISUAL"; labelRes = android.R.string.untitled })
        val next = page.findViewById<View>(R.id.first_edit_next)
        next.performClick()
        idle()
        // The negative button declines the request. The page then toasts the denied-permission
        // message, which names the permission, and starts no activity.
        ShadowDialog.getLatestDialog().findViewById<View>(com.permissionx.guolindev.R.id.negativeBtn).performClick()
        idle()
        assertEquals("这些权限被拒绝: [${FirstEditPageActivity.STORAGE_PERMISSION}]", ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(page).nextStartedActivity)

        shadowOf(app).grantPermissions(FirstEditPageActivity.STORAGE_PERMISSION)
        next.performClick()
        idle()
        assertEquals(SecondEditPageActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        // pageBitmap is rendered at the canvas's laid-out width and carries the composed page over
        // to SecondEditPageActivity.
        assertEquals(page.blendCanvas.width, FirstEditPageActivity.pageBitmap.width)
        page.findViewById<View>(R.id.first_edit_back).performClick()
        assertTrue(page.isFinishing)
    }
}
