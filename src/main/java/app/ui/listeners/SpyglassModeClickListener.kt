package app.ui.listeners

import android.view.View
import app.camera.DisplayMode
import com.ralrobex.scanlibrary.camera.SpyglassToolsActivity

/** 描述: 模式切换的按钮 */
class SpyglassModeClickListener(val target: Any, val caseIndex: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (caseIndex) {
            0 -> (target as ClickDelegateBase).onClick(v)
            else->{
                val activity = (target as SpyglassToolsActivity)
                // This toggles between the two display modes, and any value other than PRIMARY
                // becomes PRIMARY. The camera then restarts.
                activity.cameraSelector = if (DisplayMode.PRIMARY == activity.cameraSelector) DisplayMode.SECONDARY else DisplayMode.PRIMARY
                activity.startCamera()
            }
        }
    }
}
