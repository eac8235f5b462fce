// Stands in for QuadFlask colorpicker's ColorPickerView (com.github.QuadFlask:colorpicker, not served): the served HoloColorPicker wheel.
package com.flask.colorpicker

import android.content.Context
import com.larswerkman.holocolorpicker.ColorPicker

class ColorPickerView(context: Context) : ColorPicker(context) {
    enum class WHEEL_TYPE { FLOWER, CIRCLE }
}
