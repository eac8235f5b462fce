/*
 * Checks PCCompressActivity's flow. Tapping compress with no image shows the please-select
 * message. A picked PNG is then compressed at seek bar 30 into filesDir/toolsbox/compress under
 * the same name, and the page shows the output size, the save path and a share chooser carrying a
 * FileProvider URI.
 */
package com.ralrobex.pic_toolslibrary

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import com.jyhy.qitubaihuajieyashi.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PCCompressActivityTest {

    /**
     * Collects the text of every TextView under a view, depth first, so a message can be found
     * wherever it sits in the hierarchy.
     */
    private fun texts(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else listOfNotNull((v as? TextView)?.text?.toString())

    @Test
    fun compressesPickedImageAndSharesTheFile() {
        val activity = Robolectric.buildActivity(PCCompressActivity::class.java).setup().get()
        // READ_MEDIA_IMAGES is granted so that the pick button can start the GET_CONTENT request.
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        activity.findViewById<View>(R.id.compress_start).performClick()
        assertTrue(texts(activity.window.decorView).contains(activity.getString(R.string.please_select_pic)))

        val source = File(activity.cacheDir, "p.png")
        source.outputStream().use { Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        activity.findViewById<View>(R.id.compress_pick).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(source)))
        activity.findViewById<SeekBar>(R.id.compress_seek_bar).progress = 30
        activity.findViewById<View>(R.id.compress_start).performClick()

        // The output keeps the source name, p.png, under filesDir/toolsbox/compress.
        val out = File(activity.filesDir, "toolsbox/compress/p.png")
        assertEquals("Size : " + activity.formatSize(out.length()), activity.findViewById<TextView>(R.id.compress_size).text.toString())
        assertTrue(texts(activity.window.decorView).contains(activity.getString(R.string.save_to) + out.path))
        // The started intent wraps the share intent in EXTRA_INTENT, as a chooser does, and the
        // inner intent carries the file as EXTRA_STREAM.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The URI is the package name plus .fileprovider as authority, then a files segment and
        // the path under filesDir: files/toolsbox/compress/p.png.
        assertEquals(Uri.parse("content://${activity.packageName}.fileprovider/files/toolsbox/compress/p.png"),
            share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
    }
}
