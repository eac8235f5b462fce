package app

import android.app.Application
import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraXConfig
import com.shared.preferences.GlobalPreferenceManager

/** The application: gives CameraX its Camera2 implementation (library manifests are not merged). */
class App : Application(), CameraXConfig.Provider {
    override fun getCameraXConfig(): CameraXConfig = Camera2Config.defaultConfig()

    /** Initialises the preferences behind SafePreferenceProperty once, before any screen reads them. */
    override fun onCreate() {
        super.onCreate()
        GlobalPreferenceManager.init(this)
    }
}
