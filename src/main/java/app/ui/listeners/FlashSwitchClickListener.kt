package app.ui.listeners

import android.view.View
import android.widget.ImageButton
import com.ralrobex.pic_toolslibrary.PictureGreyActivity
import com.ralrobex.scanlibrary.camera.SpyglassToolsActivity
import com.jyhy.qitubaihuajieyashi.R

/** 描述: 闪光灯模式切换按钮 */
class FlashSwitchClickListener(val target: Any, val caseIndex: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (caseIndex) {
            0 -> (target as ClickDelegateBase).onClick(v)
            1-> (target as PictureGreyActivity).onBackPressed()
            else-> {
                // flashMode is used here as a three-state flash mode. Each state sets its own
                // icon on the flash button.
                val activity = target as SpyglassToolsActivity
                // 循环切换：0 -> 2 -> 1 -> 0
                when(activity.flashMode){
                    0->{
                        activity.flashMode = 2
                        activity.findViewById<ImageButton>(R.id.flash_switch_button).setImageResource(R.drawable.stop_flash)
                    }
                    1->{
                        activity.flashMode = 0
                        activity.findViewById<ImageButton>(R.id.flash_switch_button).setImageResource(R.drawable.auto_flash)
                    }
                    2->{
                        activity.flashMode = 1
                        activity.findViewById<ImageButton>(R.id.flash_switch_button).setImageResource(R.drawable.open_flash)
                    }
                }
                // The camera restarts on every press, even when flashMode held a value outside 0
                // to 2 and was left unchanged.
                activity.startCamera()
            }
        }
    }
}
