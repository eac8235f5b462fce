/*
 * Handles a colour picked in the colour-picker dialog. It stores the colour on the activity and
 * tints the colour card. It then rebuilds the text watermark from the input field, the line-break
 * choice and the size, rotation and alpha seek bars, and shows the rendered bitmap in the preview.
 * If the input is empty, it marks the input layout with an error and shows the plain source bitmap
 * instead.
 */
package app.bridania

import android.content.DialogInterface
import com.flask.colorpicker.builder.ColorPickerClickListener
import com.ralrobex.pic_toolslibrary.ToolsWaterMarkActivity
import com.jyhy.qitubaihuajieyashi.R
import com.watermark.androidwm_light.Watermark
import com.watermark.androidwm_light.bean.WatermarkImage
import com.watermark.androidwm_light.bean.WatermarkText

class ColorPickListener(private val activity: ToolsWaterMarkActivity) : ColorPickerClickListener {
    override fun onClick(dialog: DialogInterface, color: Int, allColors: Array<Int>) {
        // The colour is saved and the card tinted before the empty-text check, so the pick is kept
        // even when no preview can be drawn.
        activity.watermarkColor = color
        activity.binding!!.colorCard.setCardBackgroundColor(color)
        val text = "${activity.binding!!.watermarkInput.text}"
        if (android.text.TextUtils.isEmpty(text)) {
            activity.binding!!.watermarkInputLayout.setError(activity.getString(R.string.please_input_shuiying))
            activity.binding!!.watermarkInputLayout.setErrorEnabled(true)
            activity.binding!!.preview.setImageBitmap(activity.sourceBitmap)
            return
        }
        // The buttons b1, b2 and b3 append zero, one or two newlines; if none of them is checked,
        // watermarkText keeps its value from the last render.
        if (activity.binding!!.lineBreakGroup.checkedButtonId == R.id.b1) {
            activity.watermarkText = "$text"
        } else if (activity.binding!!.lineBreakGroup.checkedButtonId == R.id.b2) {
            activity.watermarkText = "$text\n"
        } else if (activity.binding!!.lineBreakGroup.checkedButtonId == R.id.b3) {
            activity.watermarkText = "$text\n\n"
        }
            activity.watermarkParams = WatermarkText(activity.watermarkText)
        activity.watermarkParams!!.textColor = activity.watermarkColor
        activity.watermarkParams!!.textSize = activity.binding!!.textSizeSeekBar.progress
        activity.watermarkParams!!.position.rotation = activity.binding!!.rotationSeekBar.progress.toDouble()
        activity.watermarkParams!!.textAlpha = activity.binding!!.alphaSeekBar.progress
        // The renderer gets sourceBitmap, the single WatermarkText in watermarkParams and empty
        // image and extra-text lists.
        var renderer = Watermark(activity, activity.sourceBitmap, null, ArrayList<WatermarkImage>(), activity.watermarkParams!!, ArrayList<WatermarkText>(), true)
        activity.binding!!.preview.setImageBitmap(renderer.outputImage)
    }
}
