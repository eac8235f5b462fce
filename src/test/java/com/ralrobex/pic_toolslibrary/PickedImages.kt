package com.ralrobex.pic_toolslibrary

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import helper.LoadingDialogHelper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** Test images written to files, the system's answer to a pick, and waiting for background work. */
internal object PickedImages {

    /** A PNG file of [width] x [height] whose pixel (x, y) is [color](x, y). */
    fun png(name: String, width: Int, height: Int, color: (Int, Int) -> Int): File {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        for (y in 0 until height) for (x in 0 until width) bitmap.setPixel(x, y, color(x, y))
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** Grants storage access, taps [pick] and answers the picker it opens with [data]. */
    fun pick(activity: Activity, pick: View, data: Intent) {
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        pick.performClick()
        idle(100)
        val request = shadowOf(activity).nextStartedActivityForResult!!
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data)
    }

    fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Idles the main looper until [done], for at most 20 s. */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            idle(10)
        }
        check(done()) { "timed out" }
    }

    /**
     * The picture saved in [folder] under external storage, once the save has ended as the user sees
     * it: loading dialog closed, banner "已保存到…" with the file's path (needs ScanCallbackShadow).
     */
    fun saved(activity: Activity, folder: String): Bitmap {
        val dir = File(Environment.getExternalStorageDirectory(), folder).path
        fun banner() = texts(activity).firstOrNull { it.startsWith("已保存到") && it.contains(dir) }
        waitFor { banner() != null && !LoadingDialogHelper.loadingDialog.isShowing }
        return BitmapFactory.decodeFile(banner()!!.substring(banner()!!.indexOf(dir)))
    }

    /** The texts shown in the activity's window (Alerter banners included). */
    fun texts(activity: Activity): List<String> {
        fun walk(v: View): List<String> = (if (v is TextView && v.isShown) listOf(v.text.toString()) else emptyList()) +
            if (v is ViewGroup) (0 until v.childCount).flatMap { walk(v.getChildAt(it)) } else emptyList()
        return walk(activity.window.decorView)
    }
}
