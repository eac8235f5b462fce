package app.camera.helpers

import android.graphics.Bitmap
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.ralrobex.scanlibrary.camera.SpyglassToolsActivity
import com.jyhy.qitubaihuajieyashi.R
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.util.ListenerSet

/**
 * Analyzer for SpyglassToolsActivity frames. invoke() instead treats activity as a Player.
 */
class SpyglassFrameAnalyzer(@JvmField val activity: Any?) : ImageAnalysis.Analyzer, ListenerSet.Event<Any> {
    override fun analyze(imageProxy: ImageProxy) {
        val activity = this.activity as SpyglassToolsActivity
        // While initialFlag is false, frames are closed unread, so that the next ones arrive.
        if (activity.initialFlag) {
            // bitmapBuffer is lateinit: it is created from the first frame
            val bufferReady = try {
                activity.bitmapBuffer
                true
            } catch (e: UninitializedPropertyAccessException) {
                false
            }
            // On the first frame only, rotationDegrees is recorded and the buffer is sized to that
            // frame. Later frames reuse that buffer.
            if (!bufferReady) {
                activity.rotationDegrees = imageProxy.imageInfo.rotationDegrees
                Log.d("测试", "方向：" + activity.rotationDegrees)
                activity.bitmapBuffer =
                    Bitmap.createBitmap(imageProxy.width, imageProxy.height, Bitmap.Config.ARGB_8888)
            }
            // use closes the proxy after conversion, even if convert() throws.
            imageProxy.use {
                activity.converter.convert(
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
        } else imageProxy.close()
    }

    override fun invoke(obj: Any) {
        val source = activity as Player
        val listener = obj as Player.Listener
        listener.onPlaybackSuppressionReasonChanged(source.playbackSuppressionReason)
    }
}
