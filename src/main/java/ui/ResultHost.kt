/*
 * A screen with a status label and two buttons: one requests the camera permission, the other
 * opens this app's system settings page. Both launchers are created in property initializers,
 * before onCreate, as the Activity Result API requires registration before the activity starts.
 * Either path ends in onPermissionResult, which sets the label.
 */
package ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.callbacks.CameraPermissionCallback
import app.callbacks.SettingsReturnCallback
import com.jyhy.qitubaihuajieyashi.R

/**
 * Camera permission page: the permission request's result (CameraPermissionCallback) and the return
 * from the app's settings page (SettingsReturnCallback) are posted to [handler] and acted on there.
 */
class ResultHost : AppCompatActivity() {

    /**
     * Bound to the main looper, so work posted here runs on the UI thread, where statusText may be
     * set.
     */
    val handler = Handler(Looper.getMainLooper())

    @Suppress("UNCHECKED_CAST")
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(), CameraPermissionCallback(this) as ActivityResultCallback<Boolean>
    )
    @Suppress("UNCHECKED_CAST")
    private val settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), SettingsReturnCallback(this) as ActivityResultCallback<ActivityResult>
    )
    private lateinit var statusText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_result_host)
        // statusText is lateinit, so a result delivered before this assignment would throw.
        statusText = findViewById(R.id.result_host_status)
        findViewById<View>(R.id.result_host_request).setOnClickListener {
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }
        findViewById<View>(R.id.result_host_settings).setOnClickListener {
            // The package-scheme URI built from this app's own name opens its own details page.
            settingsLauncher.launch(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
        }
    }

    /** Shows whether the camera may be used. */
    fun onPermissionResult(granted: Boolean) {
        statusText.setText(if (granted) R.string.result_host_granted else R.string.result_host_denied)
    }

    /** Back from the settings page, where the permission may have changed. */
    fun onActivityResult() {
        // The settings page returns no permission state, so the live grant is read here instead.
        onPermissionResult(ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
    }
}
