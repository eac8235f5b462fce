/*
 * Either opens a color dialog or swaps feedback panels on click, chosen by classID. With 0 the
 * activity must be a ToolsWaterMarkActivity, and a circular color wheel dialog opens at its
 * current watermarkColor. WaterMarkColorSelectedListener receives selections, and
 * ColorPickListener handles the confirm button. Any other classID hides the first feedback layout
 * of a FeedBackSettingActivity and shows the second.
 */
package app.bridania

import android.view.View
import android.widget.LinearLayout
import com.flask.colorpicker.ColorPickerView
import com.flask.colorpicker.builder.ColorPickerDialogBuilder
import com.ralrobex.pic_toolslibrary.ToolsWaterMarkActivity
import com.cln.setting.FeedBackSettingActivity
import com.jyhy.qitubaihuajieyashi.R
import androidx.appcompat.app.AppCompatActivity

class ColorPickerClickListener(
    activity: AppCompatActivity,
    val classID:Int

) : View.OnClickListener {

    /**
     * Stored untyped and cast in each branch, so a mismatched activity throws ClassCastException
     * only when clicked.
     */
    val context: Any = activity

    override fun onClick(view: View) {

        when(classID) {

            0 -> {
                context as ToolsWaterMarkActivity
                // The dialog is built from the clicked view's context, while strings, colors and
                // the start color come from the cast activity.
                ColorPickerDialogBuilder.with(view.context)
                    .apply {
                        setTitle(context.getString(R.string.shuiying_color))
                        initialColor(context.watermarkColor)
                        wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                        density(12)
                        setOnColorSelectedListener(WaterMarkColorSelectedListener)
                        setPositiveButton(
                            context.getString(R.string.ok_txt),
                            ColorPickListener(context)
                        )
                        setNegativeButton(
                            context.getString(R.string.cancel_txt),
                            NoOpClickListener.instance
                        )
                        showAlphaSlider(true)
                        showColorEdit(false)
                        setColorEditTextColor(context.resources.getColor(R.color.editTextColor))

                    }.build().show()
            }

            else -> {
                context as FeedBackSettingActivity
                context.findViewById<LinearLayout>(R.id.feed_back_layout_1).visibility = View.GONE
                context.findViewById<LinearLayout>(R.id.feed_back_layout_2).visibility = View.VISIBLE
            }

        }

    }

}
