/*
 * Handles clicks by key. Key 0 URL-decodes the text in a Utf8Activity as UTF-8 and shows the
 * result, key 1 forwards to a ClickDelegateBase, and any other key finishes a PicStyleActivity.
 */
package app.listeners

import android.text.TextUtils
import android.view.View
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import app.ui.listeners.ClickDelegateBase
import com.base.toolslibrary.activity.Utf8Activity
import com.ralrobex.scanlibrary.img.PicStyleActivity
import com.jyhy.qitubaihuajieyashi.R
import java.net.URLDecoder

class UrlDecodeClickListener(val target: Any?, val key: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (key) {
            0 -> {
                val activity = target as Utf8Activity
                // Empty input marks the input layout with an error and leaves the result area as
                // it was.
                if (TextUtils.isEmpty(activity.inputEdit.text.toString())) {
                    activity.inputLayout.setError(activity.getString(R.string.请输入文本内容))
                    activity.inputLayout.setErrorEnabled(true)
                } else {
                    // The transition must begin before the visibility change below, so that change
                    // is animated.
                    TransitionManager.beginDelayedTransition(activity.contentLayout, AutoTransition())
                    activity.resultLayout.visibility = View.VISIBLE
                    try {
                        // For example "a%20b+c" decodes to "a b c". A bad escape such as a lone
                        // "%" throws, and the result shows why instead of the old text.
                        activity.resultText.setText(URLDecoder.decode(activity.inputEdit.text.toString(), "utf-8"))
                    } catch (e: Exception) {
                        activity.resultText.setText(e.message)
                    }
                }
            }
            1 -> (target as ClickDelegateBase).onClick(v)
            else -> (target as PicStyleActivity).finish()
        }
    }

}
