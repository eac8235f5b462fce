// Stands in for androidwm-light's WatermarkPosition (com.huangyz0918:androidwm-light, not served): the rotation of a watermark.
package com.watermark.androidwm_light.bean

class WatermarkPosition {
    /** In degrees. */
    var rotation: Double = 0.0
}
