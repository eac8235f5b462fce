package app.callbacks

import android.widget.Toast
import futures.FutureBridge
import permissions.PermissionResultListener
import picker.MediaPicker
import screens.PickerFragment

class PermissionCallback(val owner: Any?): FutureBridge.Attacher, PermissionResultListener {
    override fun attachCompleter(completer: FutureBridge.Completion): Any {
        // owner must be a PrecaptureControl here but a PickerFragment in onPermissionsResult;
        // another type throws ClassCastException.
        val control = owner as PrecaptureControl
        control.executor.execute(PrecaptureTask(control, completer, 0))
        return "triggerAePrecapture"
    }
    override fun onPermissionsResult(granted: Boolean, list: List<*>, deniedList: List<*>) {
        val fragment = owner as PickerFragment
        if (granted) {
            val request = MediaPicker.create()
            val options = request.options
            options.cameraEnabled = true
            options.cropEnabled = true
            options.compressEnabled = true
            // The picker result comes back under request code 100.
            request.start(fragment.i0(), 100)
        } else {
            // Lists the denied permissions in a long toast.
            Toast.makeText(fragment.e(), "这些权限被拒绝: $deniedList", Toast.LENGTH_LONG).show()
        }
    }
}
