package app.camera

import androidx.camera.core.ImageCapture

/**
 * A finished image save; its [callback] is told where the image went (BackgroundTask kind 0).
 */
class ImageSaveTask(val callback: Any?)

/** Passes a save result on to the capture's [target] callback. */
class SaveCallbackAdapter(val target: ImageCapture.OnImageSavedCallback)
