/*
 * Rebuilds and redisplays the text watermark each time a discrete seek bar's progress changes. The
 * listener keeps no state of its own. It reads the text, the line-break choice, the colour and the
 * size, rotation and alpha progress from the activity, and writes the new watermarkText and
 * watermarkParams back to it. When the input is empty, it skips rendering, shows an error on the
 * input layout and puts the original bitmap back in the preview.
 */
package app.bridania

import com.ralrobex.pic_toolslibrary.ToolsWaterMarkActivity
import com.jyhy.qitubaihuajieyashi.R
import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar
import com.watermark.androidwm_light.Watermark
import com.watermark.androidwm_light.bean.WatermarkImage
import com.watermark.androidwm_light.bean.WatermarkText

class DiscreteSeekRefreshListener(private val activity: ToolsWaterMarkActivity) :
    DiscreteSeekBar.OnProgressChangeListener {
    /**
     * The seekBar and value arguments are unused, so the result depends only on the current state
     * of the binding.
     */
    override fun onProgressChanged(seekBar: DiscreteSeekBar, value: Int, fromUser: Boolean) {
        val text = "${activity.binding!!.watermarkInput.text}"
        // An empty string also covers the case of whitespace-free deletion down to nothing; the
        // preview falls back to sourceBitmap so no outdated watermark stays visible.
        if (android.text.TextUtils.isEmpty(text)) {
            activity.binding!!.watermarkInputLayout.setError(activity.getString(R.string.please_input_shuiying))
            activity.binding!!.watermarkInputLayout.setErrorEnabled(true)
            activity.binding!!.preview.setImageBitmap(activity.sourceBitmap)
            return
        }
        // Choosing b1, b2 or b3 adds none, one or two trailing newlines to the text before it is
        // rendered.
        if (activity.binding!!.lineBreakGroup.checkedButtonId == R.id.b1) {
            activity.watermarkText = "$text"
        } else if (activity.binding!!.lineBreakGroup.checkedButtonId == R.id.b2) {
            activity.watermarkText = "$text\n"
        } else if (activity.binding!!.lineBreakGroup.checkedButtonId == R.id.b3) {
            activity.watermarkText = "$text\n\n"
        }
        // Each call makes a new WatermarkText, so no setting from an earlier render carries over
        // except through the activity's fields.
        activity.watermarkParams = WatermarkText(activity.watermarkText)
        activity.watermarkParams!!.textColor = activity.watermarkColor
        activity.watermarkParams!!.textSize = activity.binding!!.textSizeSeekBar.progress
        activity.watermarkParams!!.position.rotation = activity.binding!!.rotationSeekBar.progress.toDouble()
        activity.watermarkParams!!.textAlpha = activity.binding!!.alphaSeekBar.progress
        var renderer = Watermark(activity, activity.sourceBitmap, null, ArrayList<WatermarkImage>(), activity.watermarkParams!!, ArrayList<WatermarkText>(), true)
        activity.binding!!.preview.setImageBitmap(renderer.outputImage)
    }

    /**
     * Dragging starts and stops need no action, because every progress step already redraws.
     */
    override fun onStartTrackingTouch(seekBar: DiscreteSeekBar) {

    }

    override fun onStopTrackingTouch(seekBar: DiscreteSeekBar) {

    }
}
