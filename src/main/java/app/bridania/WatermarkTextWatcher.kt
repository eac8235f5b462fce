/*
 * Live-updates the watermark preview as the user types. Before each edit the input error is
 * cleared. After the edit, the full current text is read back from the field. An empty field
 * re-arms the error and shows the plain source bitmap. Otherwise the text is padded according to
 * the line-break buttons, combined with the activity's colour and the size, rotation and alpha
 * seek bars into a new WatermarkText, and rendered over sourceBitmap into the preview.
 */
package app.bridania

import android.text.Editable
import android.text.TextWatcher
import com.ralrobex.pic_toolslibrary.ToolsWaterMarkActivity
import com.jyhy.qitubaihuajieyashi.R
import com.watermark.androidwm_light.Watermark
import com.watermark.androidwm_light.bean.WatermarkImage
import com.watermark.androidwm_light.bean.WatermarkText

class WatermarkTextWatcher(private val activity: ToolsWaterMarkActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Disabling the error before every change means it shows again only if onTextChanged finds
        // the field empty.
        activity.binding!!.watermarkInputLayout.setErrorEnabled(false)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The text is read from the field instead of from s, so the result matches what the field
        // holds after the edit.
        val text = "${activity.binding!!.watermarkInput.text}"
        if (android.text.TextUtils.isEmpty(text)) {
            activity.binding!!.watermarkInputLayout.setError(activity.getString(R.string.please_input_shuiying))
            activity.binding!!.watermarkInputLayout.setErrorEnabled(true)
            // Example: deleting the last character leaves "", so the preview drops back to the
            // unmarked sourceBitmap.
            activity.binding!!.preview.setImageBitmap(activity.sourceBitmap)
            return
        }
        // If none of b1, b2 or b3 is checked, watermarkText is not reassigned and the previous
        // text is rendered.
        if (activity.binding!!.lineBreakGroup.checkedButtonId == R.id.b1) {
            activity.watermarkText = "$text"
        } else if (activity.binding!!.lineBreakGroup.checkedButtonId == R.id.b2) {
            activity.watermarkText = "$text\n"
        } else if (activity.binding!!.lineBreakGroup.checkedButtonId == R.id.b3) {
            activity.watermarkText = "$text\n\n"
        }
        // watermarkParams is replaced on every keystroke, and the seek-bar values are sampled at
        // this moment.
        activity.watermarkParams = WatermarkText(activity.watermarkText)
        activity.watermarkParams!!.textColor = activity.watermarkColor
        activity.watermarkParams!!.textSize = activity.binding!!.textSizeSeekBar.progress
        activity.watermarkParams!!.position.rotation = activity.binding!!.rotationSeekBar.progress.toDouble()
        activity.watermarkParams!!.textAlpha = activity.binding!!.alphaSeekBar.progress
        // Only the one WatermarkText is drawn; the image list and extra-text list are empty.
        var renderer = Watermark(activity, activity.sourceBitmap, null, ArrayList<WatermarkImage>(), activity.watermarkParams!!, ArrayList<WatermarkText>(), true)
        activity.binding!!.preview.setImageBitmap(renderer.outputImage)
    }
}
