package app.camera.helpers

import com.ralrobex.scanlibrary.camera.SpyglassToolsActivity

/**
 * Wraps takePhoto() as a Runnable so it can be scheduled rather than called directly.
 */
class DelayedInitRunnable(
    @JvmField public val `this$0`: SpyglassToolsActivity
) : Runnable {
    override fun run() {
        `this$0`.takePhoto()
    }
}
