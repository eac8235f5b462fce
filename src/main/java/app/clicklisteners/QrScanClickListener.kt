/*
 * Starts a QR-only barcode scan from the tools main screen when switchId is not 0, while id 0
 * delegates to a DelegatingClickListener. The branch fills an IntentIntegrator with prompt,
 * camera, orientation, beep and image options. It then builds the scan intent by hand from the
 * integrator's capture activity and extras. It launches that intent for a result under
 * IntentIntegrator.REQUEST_CODE, so the answer comes back to the activity's onActivityResult.
 */
package app.clicklisteners

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.ralrobex.pic_toolslibrary.CaptureScanActivity
import com.ralrobex.pic_toolslibrary.PicToolsMainActivity
import com.journeyapps.barcodescanner.CaptureActivity
import com.jyhy.qitubaihuajieyashi.R
import java.io.Serializable
import java.util.Arrays
import com.google.zxing.integration.android.IntentIntegrator

class QrScanClickListener(val target: Any, val switchId: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (switchId) {
            0 -> (target as DelegatingClickListener).onClick(v)
            else -> {
                val activity = target as PicToolsMainActivity
                val integrator = IntentIntegrator(activity)
                val desiredFormats = Arrays.asList("QR_CODE")
                // The prompt extra is added only when the string lookup gives a non-null value.
                val prompt: String? = activity.getString(R.string.scan_for_camera)
                if (prompt != null) {
                    integrator.addExtra("PROMPT_MESSAGE", prompt)
                }
                integrator.addExtra("SCAN_CAMERA_ID", 0)
                integrator.addExtra("SCAN_ORIENTATION_LOCKED", false)
                integrator.addExtra("BEEP_ENABLED", true)
                integrator.addExtra("BARCODE_IMAGE_ENABLED", true)
                integrator.setCaptureActivity(CaptureScanActivity::class.java)

                // CaptureScanActivity was just set, so this fallback to the library's
                // CaptureActivity runs only if the getter still returns null.
                if (integrator.captureActivity == null) {
                    integrator.setCaptureActivity(CaptureActivity::class.java)
                }
                val intent = Intent(activity, integrator.captureActivity)
                intent.action = "com.google.zxing.client.android.SCAN"
                if (desiredFormats != null) {
                    // Comma-separated list of the wanted barcode formats
                    val builder = StringBuilder()
                    for (format in desiredFormats) {
                        // A comma goes before every entry but the first, so the single QR_CODE
                        // entry gives exactly "QR_CODE".
                        if (builder.length > 0) {
                            builder.append(',')
                        }
                        builder.append(format)
                    }
                    intent.putExtra("SCAN_FORMATS", builder.toString())
                }
                // FLAG_ACTIVITY_CLEAR_TOP reuses a scan screen that is already in the task by
                // closing the activities above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET)
                // Copy the extra options into the intent according to their runtime type
                for ((key, value) in integrator.moreExtras) {
                    // Each value takes the first branch its type matches, and anything unmatched,
                    // including the String prompt, is stored as its toString text.
                    when {
                        value is Int || value is Long || value is Boolean || value is Double || value is Float ->
                                intent.putExtra(key, value as Serializable)
                        value is Bundle -> intent.putExtra(key, value)
                        value is IntArray -> intent.putExtra(key, value)
                        value is LongArray -> intent.putExtra(key, value)
                        value is BooleanArray -> intent.putExtra(key, value)
                        value is DoubleArray -> intent.putExtra(key, value)
                        value is FloatArray -> intent.putExtra(key, value)
                        value is Array<*> && value.isArrayOf<String>() ->
                                @Suppress("UNCHECKED_CAST")
                                intent.putExtra(key, value as Array<String>)
                        else -> intent.putExtra(key, value.toString())
                    }
                }
                // The request code lets the caller's result handler pick out the result of this
                // scan.
                activity.startActivityForResult(intent, IntentIntegrator.REQUEST_CODE)
            }
        }
    }
}
