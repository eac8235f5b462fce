package camerahelpers

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.ralrobex.scanlibrary.camera.NewCameraMagnifygActivity

/** The magnifier's frame analyser: frames are not processed, only released. */
class MagnifierFrameAnalyzer(val activity: NewCameraMagnifygActivity) : ImageAnalysis.Analyzer {
    override fun analyze(image: ImageProxy) {
        image.close()
    }
}
