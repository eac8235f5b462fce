package com.base.toolslibrary.activity.light

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.click.FlashLightClickListener
import com.jyhy.qitubaihuajieyashi.R

/** Flashlight: the switch turns the camera's torch on and off; closing the page turns it off. */
class FlashLightActivity : AppCompatActivity() {

    private var torchOn = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_flash_light)
        val switchView = findViewById<TextView>(R.id.flash_light_switch)
        switchView.setOnClickListener {
            if (setTorch(!torchOn)) {
                switchView.setText(if (torchOn) R.string.flash_light_off else R.string.flash_light_on)
            }
        }
        findViewById<View>(R.id.flash_light_close).setOnClickListener(FlashLightClickListener(this, 0))
    }

    override fun onDestroy() {
        if (torchOn) setTorch(false)
        super.onDestroy()
    }

    /** Switches the torch of the first camera that has a flash; false when there is none. */
    private fun setTorch(on: Boolean): Boolean {
        val manager = getSystemService(Context.CAMERA_SERVICE) as CameraManager
        try {
            val id = manager.cameraIdList.firstOrNull {
                manager.getCameraCharacteristics(it).get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
            }
            if (id != null) {
                manager.setTorchMode(id, on)
                torchOn = on
                return true
            }
        } catch (e: Exception) {
        }
        Toast.makeText(this, R.string.flash_light_none, Toast.LENGTH_SHORT).show()
        return false
    }
}
