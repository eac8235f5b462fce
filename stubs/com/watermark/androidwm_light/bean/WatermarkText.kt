// Stands in for androidwm-light's WatermarkText (com.huangyz0918:androidwm-light, not served): the text and how it is drawn.
package com.watermark.androidwm_light.bean

import android.graphics.Color

class WatermarkText(val text: String) {
    var textColor: Int = Color.BLACK
    var textAlpha: Int = 50
    /** In dp. */
    var textSize: Int = 20
    val position = WatermarkPosition()
}
