package app.camera.helpers

import android.graphics.Bitmap
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.ralrobex.scanlibrary.camera.SpyglassToolsActivity
import com.jyhy.qitubaihuajieyashi.R
import fe.v_2
import lc.b2_2
import lc.d2_2
import app.camera.m0_2
import app.camera.z1_2

/**
 * Analyzer for SpyglassToolsActivity frames. invoke() instead treats activity as b2_2.
 */
class SpyglassFrameAnalyzer(@JvmField val activity: Any?) : m0_2.a_2, v_2.a_2<Any?> {
    override fun a(imageProxy: z1_2) {
        val activity = this.activity as SpyglassToolsActivity
        // While initialFlag is false, frames are ignored.
        if (activity.initialFlag) {
            // bitmapBuffer is lateinit: it is created from the first frame
            val bufferReady = try {
                activity.bitmapBuffer
                true
            } catch (e: UninitializedPropertyAccessException) {
                false
            }
            // On the first frame only, pendingMode is recorded and the buffer is sized to that
            // frame. Later frames reuse that buffer.
            if (!bufferReady) {
                activity.pendingMode = imageProxy.D().d()
                Log.d("测试", "方向：" + activity.pendingMode)
                activity.bitmapBuffer =
                    Bitmap.createBitmap(imageProxy.width, imageProxy.height, Bitmap.Config.ARGB_8888)
            }
            // use closes the proxy after conversion, even if b() throws.
            imageProxy.use {
                activity.converter.b(
                    imageProxy.image!!,
                    activity.bitmapBuffer
                )
            }
            // The box is always placed at top 20 and left 30, with a size of 400 by 500, on every
            // frame.
            val params = activity.findViewById<View>(R.id.box_prediction)
                .layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = 20
            params.leftMargin = 30
            params.width = 400
            params.height = 500
        }
    }

    override fun invoke(obj: Any?) {
        val source = activity as b2_2
        val result = obj as d2_2.d_2
        result.x(source.m)
    }
}
