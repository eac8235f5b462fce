/*
 * Click listener that forwards the click to a ClickHandler when switchId is 0. For any other value
 * it counts taps on an AboutToolActivity, and on every tenth tap it copies the device's ANDROID_ID
 * to the clipboard and shows it in a long toast.
 */
package app.clicklisteners

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.provider.Settings
import android.view.View
import android.widget.Toast
import com.ralrobex.pic_toolslibrary.AboutToolActivity

class ClipboardCopyListener(
    val target: Any,
    val switchId: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (switchId) {
            0 -> (target as ClickHandler).onClick(v)
            else -> {
                val activity = target as AboutToolActivity
                activity.clickCount += 1
                // The count is kept on the activity and resets on reaching 10, so the copy fires
                // on taps 10, 20, 30 and so on.
                if (activity.clickCount >= 10) {
                    activity.clickCount = 0
                    var deviceId: String? = ""
                    // Any failure in the lookup is swallowed and deviceId keeps its initial value,
                    // so the clipboard and toast still run.
                    try {
                        deviceId = Settings.System.getString(activity.contentResolver, Settings.Secure.ANDROID_ID)
                    } catch (ignored: Throwable) {
                    }
                    (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                        .setPrimaryClip(ClipData.newPlainText("Label", deviceId))
                    Toast.makeText(activity, "已复制到粘贴板：$deviceId", Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
