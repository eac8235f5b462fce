// Stands in for QuadFlask colorpicker's ColorPickerClickListener (com.github.QuadFlask:colorpicker, not served).
package com.flask.colorpicker.builder

import android.content.DialogInterface

interface ColorPickerClickListener {
    fun onClick(d: DialogInterface, lastSelectedColor: Int, allColors: Array<Int>)
}
