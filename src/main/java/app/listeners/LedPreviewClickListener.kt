/*
 * Handles clicks by key. Key 0 previews an LedActivity's text by starting Led1Activity or
 * Led2Activity, key 1 forwards to a ClickDelegateBase, and any other key finishes an
 * ImageSourceActivity. For key 0, the text, both colors and the size progress are copied into
 * Intent extras.
 */
package app.listeners

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import app.toast.ToastPoster
import app.toast.ToastTask
import app.ui.listeners.ClickDelegateBase
import com.base.toolslibrary.activity.Led1Activity
import com.base.toolslibrary.activity.Led2Activity
import com.base.toolslibrary.activity.LedActivity
import com.ralrobex.scanlibrary.img.ImageSourceActivity

class LedPreviewClickListener(val target: Any?, val key: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (key) {
            0 -> {
                val activity = target as LedActivity
                // Only an empty string is rejected; text made only of spaces passes and is
                // previewed.
                if (TextUtils.isEmpty(activity.contentEdit.text.toString())) {
                    ToastPoster.post(ToastTask("请输入文本内容", Toast.LENGTH_SHORT))
                } else {
                    val intent: Intent
                    // 速度设置可见时使用滚动显示，否则使用静态显示
                    if (activity.speedLayout.visibility == View.VISIBLE) {
                        intent = Intent(activity, Led1Activity::class.java)
                        intent.putExtra("nr", activity.contentEdit.text.toString())
                        intent.putExtra("bjys", activity.backgroundColor)
                        intent.putExtra("wzys", activity.textColor)
                        // Only Led1Activity receives the speed progress, under sd.
                        intent.putExtra("sd", activity.speedSeekBar.progress)
                    } else {
                        intent = Intent(activity, Led2Activity::class.java)
                        intent.putExtra("nr", activity.contentEdit.text.toString())
                        intent.putExtra("bjys", activity.backgroundColor)
                        intent.putExtra("wzys", activity.textColor)
                    }
                    // dx is added after the branch so both screens get the size progress; for
                    // example, 40 when the size bar sits at 40.
                    intent.putExtra("dx", activity.sizeSeekBar.progress)
                    activity.startActivity(intent)
                }
            }
            1 -> (target as ClickDelegateBase).onClick(v)
            else -> (target as ImageSourceActivity).finish()
        }
    }

}
