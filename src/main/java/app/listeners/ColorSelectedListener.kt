package app.listeners

import com.flask.colorpicker.OnColorSelectedListener

/** Colour selected in the LED colour dialog: nothing to do until OK. */
object ColorSelectedListener : OnColorSelectedListener {
    override fun onColorSelected(selectedColor: Int) {
    }
}
