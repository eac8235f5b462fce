/*
 * Calls takePhoto() on the held SpyglassToolsActivity whenever it is run.
 */
package app.camera.helpers

import com.ralrobex.scanlibrary.camera.SpyglassToolsActivity

class DelayedInitRunnable(
    @JvmField public val activity: SpyglassToolsActivity
) : Runnable {
    override fun run() {
        activity.takePhoto()
    }
}
