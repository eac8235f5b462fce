package app.camera

import androidx.camera.core.ImageProxy

/**
 * Holds one image waiting to be processed; ActionRunnable kind 0 hands it to [process] once.
 */
abstract class PendingImageProcessor {
    var pendingImage: ImageProxy? = null

    abstract fun process(image: ImageProxy)
}
