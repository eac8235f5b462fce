// Stands in for androidwm-light's WatermarkImage (com.huangyz0918:androidwm-light, not served): only ever passed as an empty list or null.
package com.watermark.androidwm_light.bean

class WatermarkImage
