// Stands in for QuadFlask colorpicker's OnColorSelectedListener (com.github.QuadFlask:colorpicker, not served).
package com.flask.colorpicker

interface OnColorSelectedListener {
    fun onColorSelected(selectedColor: Int)
}
