package app.camera

import androidx.camera.core.CameraSelector

/**
 * The two lens choices of the camera screens, as the very selectors they start with.
 */
object DisplayMode {
    @JvmField val PRIMARY: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
    @JvmField val SECONDARY: CameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA
    @JvmField val DEFAULT: CameraSelector = PRIMARY
    @JvmField val ALTERNATE: CameraSelector = SECONDARY
}
