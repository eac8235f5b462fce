package app.listeners

import android.content.DialogInterface
import com.base.toolslibrary.activity.LedActivity
import com.flask.colorpicker.builder.ColorPickerClickListener

/** OK of the LED background colour dialog: keeps the colour as "#AARRGGBB" and refreshes the preview. */
class BackgroundColorListener(private val activity: LedActivity) : ColorPickerClickListener {
    override fun onClick(d: DialogInterface, lastSelectedColor: Int, allColors: Array<Int>) {
        activity.backgroundColor = String.format("#%08X", lastSelectedColor)
        activity.refreshPreview()
    }
}
