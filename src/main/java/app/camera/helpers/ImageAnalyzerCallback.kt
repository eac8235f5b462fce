package app.camera.helpers

import com.ralrobex.scanlibrary.camera.NewMtCameraMaginActivity
import java.util.Objects
import app.camera.m0_2
import app.camera.z1_2

class ImageAnalyzerCallback(
    val activity: NewMtCameraMaginActivity
) : m0_2.a_2 {
    /**
     * Frames are not processed here; only the activity reference is checked for null.
     */
    override fun a(imageProxy: z1_2) {
        Objects.requireNonNull(this.activity)
    }
}
