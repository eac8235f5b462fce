package app.bridania

import com.flask.colorpicker.OnColorSelectedListener

/** Selection events of the watermark colour dialog need no action: its OK button applies the colour. */
object WaterMarkColorSelectedListener : OnColorSelectedListener {
    override fun onColorSelected(selectedColor: Int) {
    }
}
