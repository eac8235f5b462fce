/*
 * When every requested permission is granted, starts the media picker with camera, crop and
 * compression enabled; otherwise shows a long toast listing the denied permissions.
 */
package app.callbacks

import android.widget.Toast
import com.permissionx.guolindev.callback.RequestCallback
import picker.MediaPicker
import screens.PickerFragment

class PermissionCallback(val owner: Any?): RequestCallback {
    override fun onResult(granted: Boolean, list: List<String>, deniedList: List<String>) {
        // owner must be a PickerFragment, or the cast throws before either branch runs.
        val fragment = owner as PickerFragment
        if (granted) {
            val request = MediaPicker.create()
            val options = request.options
            options.cameraEnabled = true
            options.cropEnabled = true
            options.compressEnabled = true
            request.start(fragment.requireActivity(), 100)
        } else {
            Toast.makeText(fragment.activity, "这些权限被拒绝: $deniedList", Toast.LENGTH_LONG).show()
        }
    }
}
