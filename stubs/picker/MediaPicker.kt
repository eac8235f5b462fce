// Stands in for the unidentified image-picker library behind picker.MediaPicker (not served): picks an image through the system's pick intent.
package picker

import android.app.Activity
import android.content.Intent
import android.provider.MediaStore

/**
 * One pick request: set [options], then [start] it; the picked image comes back to the activity's
 * onActivityResult under the request code.
 */
class MediaPicker private constructor() {

    class Options {
        /** Offers the camera beside the gallery. */
        var cameraEnabled = false

        /** Asks the gallery to crop the picked image. */
        var cropEnabled = false

        /** Asks for a compressed image: the system's pick intent returns the file as stored. */
        var compressEnabled = false
    }

    val options = Options()

    fun start(activity: Activity, requestCode: Int) {
        val pick = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        if (options.cropEnabled) {
            pick.putExtra("crop", "true")
        }
        val intent = if (options.cameraEnabled) {
            Intent.createChooser(pick, null)
                .putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(Intent(MediaStore.ACTION_IMAGE_CAPTURE)))
        } else {
            pick
        }
        activity.startActivityForResult(intent, requestCode)
    }

    companion object {
        @JvmStatic
        fun create(): MediaPicker = MediaPicker()
    }
}
