/*
 * Redraws the watermark preview whenever a discrete seek bar reports new progress. Every setting
 * is read again from the activity's binding on each call, and the seek bar and value passed in are
 * not used. Empty input sets the error on the input layout and restores the bare source bitmap.
 * Otherwise a new WatermarkText replaces watermarkParams and is rendered over sourceBitmap into
 * the preview.
 */
package app.bridania

import com.ralrobex.pic_toolslibrary.ToolsWaterMarkActivity
import com.jyhy.qitubaihuajieyashi.R
import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar
import com.watermark.androidwm_light.Watermark
import com.watermark.androidwm_light.bean.WatermarkImage
import com.watermark.androidwm_light.bean.WatermarkText

class DiscreteSeekListener(private val activity: ToolsWaterMarkActivity) : DiscreteSeekBar.OnProgressChangeListener {
    /**
     * Only progress changes trigger a redraw; touch start and stop do nothing.
     */
    override fun onStartTrackingTouch(seekBar: DiscreteSeekBar) {}

    //--这个是滑动要显示的
    //---这个是刷新监听
    override fun onProgressChanged(seekBar: DiscreteSeekBar, value: Int, fromUser: Boolean) {
        // The value argument is ignored: size, rotation and alpha below come from each bar's own
        // progress, so a change to any of them is picked up the same way.
        val text = "${activity.binding!!.watermarkInput.text}"
        if (android.text.TextUtils.isEmpty(text)) {
            activity.binding!!.watermarkInputLayout.setError(activity.getString(R.string.please_input_shuiying))
            activity.binding!!.watermarkInputLayout.setErrorEnabled(true)
            // Showing sourceBitmap here clears any watermark drawn before the text was deleted.
            activity.binding!!.preview.setImageBitmap(activity.sourceBitmap)
            return
        }
        // Example: with text "ab" and b2 checked, watermarkText becomes "ab\n"; with no button
        // checked, it keeps its earlier value.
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
        // Rotation progress is an Int and is widened to Double for position.rotation.
        activity.watermarkParams!!.position.rotation = activity.binding!!.rotationSeekBar.progress.toDouble()
        activity.watermarkParams!!.textAlpha = activity.binding!!.alphaSeekBar.progress
        var renderer = Watermark(activity, activity.sourceBitmap, null, ArrayList<WatermarkImage>(), activity.watermarkParams!!, ArrayList<WatermarkText>(), true)
        activity.binding!!.preview.setImageBitmap(renderer.outputImage)


    }

    override fun onStopTrackingTouch(seekBar: DiscreteSeekBar) {}
}
