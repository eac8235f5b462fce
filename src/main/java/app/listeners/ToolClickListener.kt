/*
 * Handles clicks for several tool screens, choosing the action by key. For key 2, with no current
 * image it shows an Alerter warning. Otherwise it shows a loading dialog and runs LowPolySaveTask
 * on a new thread. Any other key above 1 refreshes an ImgDetailsActivity.
 */
package app.listeners

import android.view.View
import com.tapadoo.alerter.Alerter
import helper.LoadingDialogHelper
import app.bridania.LowPolySaveTask
import app.ui.listeners.ClickDelegateBase
import com.base.toolslibrary.activity.LevelActivity
import com.ralrobex.pic_toolslibrary.PictureLowPolyActivity
import com.ralrobex.scanlibrary.img.ImgDetailsActivity
import com.jyhy.qitubaihuajieyashi.R

/**
 * The key picks both the action and the type target is cast to, so a key paired with the wrong object
 * throws ClassCastException on click.
 */
class ToolClickListener(val target: Any?, val key: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (key) {
            0 -> (target as LevelActivity).onBackPressed()
            1 -> (target as ClickDelegateBase).onClick(v)
            2 -> {
                val activity = target as PictureLowPolyActivity
                if (activity.currentImage == null) {
                    // 还没有可保存的图片时给出提示
                    val tipBar = Alerter.create(activity)
                    tipBar.setTitle("温馨提示")
                    tipBar.setText("请先选择或者生成图片")
                    tipBar.setBackgroundColorInt(activity.resources.getColor(R.color.error))
                    tipBar.show()
                } else {
                    // The loading dialog is shown before the thread starts, so it is already
                    // visible when saving begins off the click's thread.
                    LoadingDialogHelper.show(activity)
                    Thread(LowPolySaveTask(activity)).start()
                }
            }
            else -> {
                val activity = target as ImgDetailsActivity
                // With no selected image, the click does nothing.
                if (activity.selectedImage != null) {
                    activity.updateImage(true)
                }
            }
        }
    }

}
