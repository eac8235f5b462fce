/*
 * Analyzer attached to the camera's analysis use case; for each frame it only checks that the
 * activity reference is non-null.
 */
package app.camera.helpers

import com.ralrobex.scanlibrary.camera.NewMtCameraMaginActivity
import java.util.Objects
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy

class ImageAnalyzerCallback(
    val activity: NewMtCameraMaginActivity
) : ImageAnalysis.Analyzer {
    override fun analyze(imageProxy: ImageProxy) {
        Objects.requireNonNull(this.activity)
    }
}
