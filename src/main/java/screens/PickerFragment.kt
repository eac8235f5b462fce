package screens

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.callbacks.PermissionCallback
import com.jyhy.qitubaihuajieyashi.R
import com.permissionx.guolindev.PermissionX

/**
 * Hosts the image picker: its button asks for the camera and image permissions, and
 * [app.callbacks.PermissionCallback] opens the picker from here once they are granted.
 */
class PickerFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_picker, container, false)
        val images = if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
        view.setOnClickListener {
            PermissionX.init(this).permissions(Manifest.permission.CAMERA, images).request(PermissionCallback(this))
        }
        return view
    }
}
