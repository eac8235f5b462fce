/*
 * Redraws the watermark preview when a button in a MaterialButtonToggleGroup changes state. The
 * group, checkedId and isChecked are not read. Instead, the line-break group's current checked
 * button decides how many newlines follow the input text. The rest follows the other listeners: an
 * empty input shows an error and the source bitmap, and otherwise a new WatermarkText is built
 * from the activity's colour and seek bars and rendered into the preview.
 */
package app.bridania

import com.ralrobex.pic_toolslibrary.ToolsWaterMarkActivity
import com.google.android.material.button.MaterialButtonToggleGroup
import com.jyhy.qitubaihuajieyashi.R
import com.watermark.androidwm_light.Watermark
import com.watermark.androidwm_light.bean.WatermarkImage
import com.watermark.androidwm_light.bean.WatermarkText

class WatermarkTypeListener(private val activity: ToolsWaterMarkActivity) : MaterialButtonToggleGroup.OnButtonCheckedListener {

    /**
     * Because isChecked is ignored, unchecking a button also triggers a full redraw, so one switch
     * of selection can render twice.
     */
    override fun onButtonChecked(group: MaterialButtonToggleGroup, checkedId: Int, isChecked: Boolean) {

        // The emptiness test and each branch below read the input text afresh rather than storing
        // it once.
        if (android.text.TextUtils.isEmpty("${activity.binding!!.watermarkInput?.text}")) {
            activity.binding!!.watermarkInputLayout.setError(activity.getString(R.string.please_input_shuiying));
            activity.binding!!.watermarkInputLayout?.setErrorEnabled(true);
            activity.binding!!.preview?.setImageBitmap(activity.sourceBitmap)
            return
        }
        // The checkedButtonId of lineBreakGroup is used, not checkedId, so the state after the
        // change decides the suffix.
        if (activity.binding!!.lineBreakGroup.checkedButtonId == R.id.b1) {
            activity.watermarkText = "${activity.binding!!.watermarkInput.text}"
        } else if (activity.binding!!.lineBreakGroup.checkedButtonId == R.id.b2) {
            activity.watermarkText = "${activity.binding!!.watermarkInput?.text}\n"
        } else if (activity.binding!!.lineBreakGroup.checkedButtonId == R.id.b3) {
            activity.watermarkText = "${activity.binding!!.watermarkInput?.text}\n\n"
        }
        // The rendered watermark uses watermarkColor as last set by the colour picker.
        activity.watermarkParams = WatermarkText(activity.watermarkText)
        activity.watermarkParams!!.textColor = activity.watermarkColor
        activity.watermarkParams!!.textSize = activity.binding!!.textSizeSeekBar.progress
        activity.watermarkParams!!.position.rotation = activity.binding!!.rotationSeekBar.progress.toDouble()
        activity.watermarkParams!!.textAlpha = activity.binding!!.alphaSeekBar.progress 
        var renderer = Watermark(activity, activity.sourceBitmap, null, ArrayList<WatermarkImage>(), activity.watermarkParams!!, ArrayList<WatermarkText>(), true)
        activity.binding!!.preview.setImageBitmap(renderer.outputImage)  
    }
}
